/*
 * Drives MainActivity through startMain and checks how the app-management params fetched at start
 * shape the screen. It covers the reward entries in the side drawer, the native interstitial, and
 * the ad rows in the match list. It also covers the premium purchase checked through BillingStore,
 * and ad-free time bought with reward points. Tests that call startMain twice rely on the second
 * start reading what the first saved in settings. The last test dispatches a screen view through
 * Router to a tracker and waits until the server has recorded the resulting GET.
 */
package ovh.sauzanaprod.predictionfootbis;

import android.view.View;
import android.view.ViewGroup;

import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import analytics.Router;
import settings.AppSettings;
import settings.SettingsLoader;
import standin.StandInServer;
import store.BillingStore;
import tracking.AndroidPlatform;
import tracking.TrackerBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** App management, ads, rewards, premium and tracking. */
public class AppManagementTest extends AppTestBase {

    /**
     * Searches only under the included side-menu layout rather than the whole activity, so drawer
     * entries are looked up where the drawer keeps them.
     */
    private static View drawer(MainActivity activity, int id) {
        return activity.findViewById(R.id.include_menu_side).findViewById(id);
    }

    /**
     * Counts ad items in the adapter's list model rather than in the drawn views, so rows scrolled
     * off screen still count; zero means the list carries no ads.
     */
    private static long adRows(MainActivity activity) {
        return activity.matchAdapter.getItems().stream().filter(ObjRecyclerViewAbstract::isAd).count();
    }

    @Test
    public void loadedParamsShowTheRewardEntriesAndAreSaved() {
        MainActivity activity = startMain();
        assertEquals(View.VISIBLE, drawer(activity, R.id.ll_reward).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_no_ads_reward).getVisibility());
        assertTrue(activity.gestionAppManager.getParams().REWARD_ACTIVATE);
        // getTheme returns the params held by settings, so finding the campaign URL there shows
        // the fetched params were stored, not only kept by the manager.
        assertEquals("http://gestion.app.example/campaign/odds", activity.settings.getTheme().campaignUrl);
    }

    @Test
    public void nativeInterstitialShowsEverySecondListChangeAndATapClosesIt() {
        MainActivity activity = startMain();
        ViewGroup nativeAd = activity.findViewById(R.id.ll_native_inter);
        // Collapsing the header is the first list change and the interstitial appears only on the
        // second, so after one tap its container is still empty.
        row(activity, R.id.nom_competition, "England - Premier League").performClick();
        assertEquals(0, nativeAd.getChildCount());
        row(activity, R.id.nom_competition, "England - Premier League").performClick();
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals("Placeholder ad", text(nativeAd, R.id.tv_titre));
        // The call-to-action starts a view intent whose data is read back through nextStarted.
        nativeAd.findViewById(R.id.native_ad_call_to_action).performClick();
        assertEquals("http://gestion.app.example/api/", nextStarted(activity).getDataString());
        // A tap on the ad's root view closes it, which empties the container and sets it GONE.
        nativeAd.getChildAt(0).performClick();
        assertEquals(0, nativeAd.getChildCount());
        assertEquals(View.GONE, nativeAd.getVisibility());

        // Two refreshes, enough for another second change, must leave the container empty once the
        // activity is paused.
        activity.onPause();
        activity.gestionAppManager.refresh();
        activity.gestionAppManager.refresh();
        assertEquals(0, nativeAd.getChildCount());
    }

    @Test
    public void savedParamsPlaceAdRowsThatGoOnceThePremiumIsPaid() {
        // The first start fetches and saves the params; the second one reads them back, and those
        // saved params put two ad rows in the list, one of them at index 3.
        startMain();
        MainActivity activity = startMain();
        assertEquals(2, adRows(activity));
        assertTrue(activity.matchAdapter.getItems().get(3).isAd());
        assertEquals("Placeholder ad", text(rows(activity).get(3), R.id.tv_titre));
        // La Liga is saved as a favourite first, then a tap on the ad row at index 3 must leave
        // the item after it flagged favourite.
        model.Favorites favorites = activity.settings.getFavorites();
        favorites.add("Spain - La Liga");
        activity.settings.save(favorites);
        rows(activity).get(3).performClick();
        assertTrue(((model.AdItem) activity.matchAdapter.getItems().get(4)).item.favorite);

        // With nothing paid in the store, the premium entry changes nothing and both ad rows
        // remain.
        drawer(activity, R.id.ll_premium_member).performClick();
        assertEquals(2, adRows(activity));
        // setPaidForTest makes BillingStore report this SKU as bought, so the next tap removes
        // ads, hides the premium entry and leaves no ad rows.
        BillingStore.setPaidForTest("premium");
        drawer(activity, R.id.ll_premium_member).performClick();
        assertTrue(activity.settings.hasAdsRemoved());
        assertEquals(View.GONE, drawer(activity, R.id.ll_premium_member).getVisibility());
        assertEquals(0, adRows(activity));
    }

    @Test
    public void startChecksThePurchaseWithTheStore() {
        // The flag is set on a separately built AppSettings, but the following start checks the
        // store, finds nothing paid and clears it again.
        AppSettings settings = new AppSettings(new SettingsLoader(RuntimeEnvironment.getApplication()).load());
        settings.setAdsRemoved(true);
        MainActivity unpaid = startMain();
        assertFalse(unpaid.settings.hasAdsRemoved());
        assertEquals(View.VISIBLE, drawer(unpaid, R.id.ll_premium_member).getVisibility());

        // The SKU checked at start comes from the saved params: PREMIUM_SKU is changed and saved,
        // and that SKU is marked paid, so the next start keeps ads removed.
        ParamGestionApp params = unpaid.settings.getTheme();
        params.PREMIUM_SKU = "premium_lifetime";
        unpaid.settings.save(params);
        BillingStore.setPaidForTest("premium_lifetime");
        MainActivity paid = startMain();
        assertTrue(paid.settings.hasAdsRemoved());
        assertEquals(View.GONE, drawer(paid, R.id.ll_premium_member).getVisibility());
    }

    @Test
    public void savedAdFreeTimeHidesAdsWhenTheParamsFail() {
        // Ad-free time is saved before the params request is made to fail once, so zero ad rows
        // shows the saved time is honoured without fresh params.
        startMain().settings.addAdsFreeTime(3600);
        // Clearing the recorded requests makes the await below match the second start's params
        // POST, not the one sent by the first start.
        server.requests.clear();
        server.failOnce("gestion.app.example/getParams");
        MainActivity activity = startMain();
        StandInServer.await(() -> server.received("POST gestion.app.example/getParams"));
        assertEquals(0, adRows(activity));
    }

    @Test
    public void videoEarnsAPointThatBuysAdFreeDays() {
        MainActivity activity = startMain();
        // The reward page starts at 0 points and lists two spend options; the second option's
        // label states its price in points.
        drawer(activity, R.id.ll_reward).performClick();
        View panel = activity.findViewById(R.id.include_page_reward);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("0", text(panel, R.id.tv_points));
        ViewGroup options = panel.findViewById(R.id.ll_points);
        assertEquals(2, options.getChildCount());
        assertEquals("5 points = 7 days without ads", text(options.getChildAt(1), R.id.tv_points));

        // Watching a video adds one point, and the watch button stays visible for the next video.
        panel.findViewById(R.id.tv_regarder).performClick();
        assertEquals("1", text(panel, R.id.tv_points));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_regarder).getVisibility());

        // One point is too few for the second option, so a toast reports it and the count stays at
        // 1.
        options.getChildAt(1).findViewById(R.id.tv_spend).performClick();
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(panel, R.id.tv_points));

        // The first option is affordable: the point is spent, ad-free time is credited, and the
        // label shows 0 or 1 days then hours:minutes.
        options.getChildAt(0).findViewById(R.id.tv_spend).performClick();
        assertEquals("0", text(panel, R.id.tv_points));
        assertTrue(activity.settings.getTimeLeft() > 86000);
        assertTrue(text(panel, R.id.tv_temps_restant).matches("[01]d \\d\\d:\\d\\d"));
        // With ad-free time left, even two refreshes bring no interstitial and the list has no ad
        // rows.
        activity.gestionAppManager.refresh();
        activity.gestionAppManager.refresh();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_native_inter)).getChildCount());
        assertEquals(0, adRows(activity));
    }

    @Test
    public void screenViewReachesTheTracker() {
        // The tracker is built for its endpoint with site id 3; the await matches the query the
        // dispatch sends, with the site id, rec=1, the URL-encoded path and the title.
        Router.getInstance().screen("/main").title("Main").dispatch(TrackerBuilder
                .create("http://matomo.tracker.example/matomo.php", 3).build(AndroidPlatform.of(RuntimeEnvironment.getApplication())));
        StandInServer.await(() -> server.received("GET matomo.tracker.example/matomo.php idsite=3&rec=1&url=%2Fmain&action_name=Main"));
    }
}

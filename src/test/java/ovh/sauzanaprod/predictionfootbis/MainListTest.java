/*
 * Drives MainActivity under Robolectric against the inherited server, which answers the app's HTTP
 * requests from data files and records each request as one text line. Most tests start the
 * activity and act through its views or its dataLoader. They then call StandInServer.await, which
 * runs the main looper in 10 ms steps until a condition holds, before checking rows looked up by a
 * view id and its text. Request checks match substrings of the recorded lines, so a test that
 * clears server.requests first sees only its own calls. The last test calls MatchParser directly,
 * with settings loaded from the Robolectric application.
 */
package ovh.sauzanaprod.predictionfootbis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import model.MatchItem;
import parser.MatchParser;
import settings.AppSettings;
import settings.SettingsLoader;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main list, date tabs, columns, reload, up and back. */
public class MainListTest extends AppTestBase {

    /**
     * True only when the view's typeface is the very instance the font manager hands out as bold,
     * since == compares references; a bold face obtained any other way counts as not bold.
     */
    private static boolean bold(MainActivity activity, View row, int id) {
        return ((TextView) row.findViewById(id)).getTypeface() == activity.fontManager.getBoldTypeface();
    }

    /**
     * Of the date cells, the third shows and the fourth is hidden, and only the second has its
     * v_date marker visible, matching the selected date 2026-12-16. Arsenal's 55% is the single
     * highest of its three columns, so only column 1 is bold.
     */
    @Test
    public void defaultPageShowsDateTabsHeadersAndMatchRows() {
        MainActivity activity = startMain();
        ViewGroup dates = activity.findViewById(R.id.ll_dates);
        assertEquals(View.VISIBLE, dates.getChildAt(2).getVisibility());
        assertEquals(View.GONE, dates.getChildAt(3).getVisibility());
        assertEquals(View.VISIBLE, dates.getChildAt(1).findViewById(R.id.v_date).getVisibility());
        assertEquals(View.GONE, dates.getChildAt(0).findViewById(R.id.v_date).getVisibility());
        assertEquals("2026-12-16", activity.dateTabs.getSelectedDate().date);

        assertNotNull(row(activity, R.id.nom_competition, "England - Premier League"));
        assertNotNull(row(activity, R.id.nom_competition, "Spain - La Liga"));
        assertEquals("Safe bets", text(row(activity, R.id.titre, "Tips of the day"), R.id.type));
        View arsenal = row(activity, R.id.team1, "Arsenal");
        assertEquals("2", text(arsenal, R.id.score1));
        assertEquals("55%", text(arsenal, R.id.colonne1));
        assertTrue(bold(activity, arsenal, R.id.colonne1));
        assertFalse(bold(activity, arsenal, R.id.colonnex));
        // 45 / 45 / 10: a tie at the top makes nothing bold; two tips join their texts
        View liverpool = row(activity, R.id.team1, "Liverpool");
        assertFalse(bold(activity, liverpool, R.id.colonne1) || bold(activity, liverpool, R.id.colonnex));
        assertEquals("1X", text(liverpool, R.id.tips));
        // tv_cancel is hidden for a match that goes ahead, and carries its status padded with a
        // space on each side when it does not, as Barcelona's POSTPONED shows.
        assertEquals(View.GONE, liverpool.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(" POSTPONED ", text(row(activity, R.id.team1, "Barcelona"), R.id.tv_cancel));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_results).getVisibility());
    }

    @Test
    public void dateTabClearsTheListAndLoadsItsDate() {
        MainActivity activity = startMain();
        ViewGroup dates = activity.findViewById(R.id.ll_dates);
        // The click empties the adapter at once, before any answer arrives, so the count is 0 on
        // the next line; await then runs the looper until the 2026-12-17 page has filled it.
        dates.getChildAt(2).performClick();
        assertEquals(0, activity.matchAdapter.getItemCount());
        StandInServer.await(() -> activity.matchAdapter.getItemCount() > 0);
        // The server's key joins the request path's segments with '_', and received matches a
        // substring, so this finds the per-date request.
        assertTrue(server.received("GET www.stats.example/predictions_date_2026-12-17_competition"));
        assertNotNull(row(activity, R.id.team1, "Bayern"));
        assertEquals("2026-12-17", activity.dateTabs.getSelectedDate().date);
    }

    @Test
    public void emptyPageShowsNoResults() {
        MainActivity activity = startMain();
        ((ViewGroup) activity.findViewById(R.id.ll_dates)).getChildAt(0).performClick();
        StandInServer.await(() -> activity.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE);
        assertEquals(0, activity.matchAdapter.getItemCount());
    }

    @Test
    public void failedLoadShowsToastThenMaintenanceDialogWhoseYesRetries() {
        // failOnce answers the next request for this key with HTTP 500 and then forgets the key,
        // so the retry from the dialog gets the normal data file. Here await waits for the dialog
        // instead of for rows.
        server.failOnce("www.stats.example/predictions");
        MainActivity activity = build(MainActivity.class, null);
        StandInServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 500"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button closes the dialog and loads again; rows appearing proves the second
        // request succeeded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        StandInServer.await(() -> activity.matchAdapter.getItemCount() > 0);
        assertNotNull(row(activity, R.id.team1, "Arsenal"));
    }

    @Test
    public void columnChoiceShowsItsGroupAndLabel() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.iv_select_colonne).performClick();
        // Picking entry 1 of the column dialog shows group 2 and hides group 1, and entry 3 shows
        // group 4, so entry n maps to ll_colonne_num_(n+1) in these cases. The score views switch
        // too, with Arsenal's half-time 1-0 replacing the full-time 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Half time 1X2", text(activity.findViewById(R.id.include_bar_menu), R.id.tv_selected_colonnes));
        View arsenal = row(activity, R.id.team1, "Arsenal");
        assertEquals(View.VISIBLE, arsenal.findViewById(R.id.ll_colonne_num_2).getVisibility());
        assertEquals(View.GONE, arsenal.findViewById(R.id.ll_colonne_num_1).getVisibility());
        assertEquals("1", text(arsenal, R.id.score1));
        assertEquals("0", text(arsenal, R.id.score2));

        activity.findViewById(R.id.iv_select_colonne).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("Both teams to score", text(activity.findViewById(R.id.include_bar_menu), R.id.tv_selected_colonnes));
        assertEquals(View.VISIBLE, row(activity, R.id.team1, "Arsenal").findViewById(R.id.ll_colonne_num_4).getVisibility());
    }

    @Test
    public void reloadFetchesTheCurrentPageAgain() {
        MainActivity activity = startMain();
        // Clearing the log first means only the reload's request can match.
        server.requests.clear();
        activity.findViewById(R.id.iv_reload).performClick();
        // The trailing space matches the key followed by the separator in the recorded line, so a
        // per-date key such as predictions_date_... does not count.
        StandInServer.await(() -> server.received("GET www.stats.example/predictions "));
        StandInServer.await(() -> activity.matchAdapter.getItemCount() > 0);
    }

    @Test
    public void upScrollsTheListToTheTop() {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.listview);
        // A 60-pixel list holds only a few rows, so scrolling to the last item leaves a later
        // first visible position; idle runs the pending layout before the position is read.
        list.getLayoutParams().height = 60;
        list.requestLayout();
        list.scrollToPosition(activity.matchAdapter.getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        activity.findViewById(R.id.iv_up).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void backClosesTheNativeAdThenTheRewardPanelThenTheActivity() {
        MainActivity activity = startMain();
        activity.rewardPage.show();
        // With the reward panel open, two refreshes of the app manager leave one view in
        // ll_native_inter, the native ad that the first back press hides.
        activity.gestionAppManager.refresh();
        activity.gestionAppManager.refresh();
        ViewGroup nativeAd = activity.findViewById(R.id.ll_native_inter);
        assertEquals(1, nativeAd.getChildCount());
        // Each back press closes one layer: first the native ad while the reward panel stays, then
        // the panel while the activity stays, and only the third press finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, nativeAd.getVisibility());
        assertTrue(activity.rewardPage.isVisible());
        activity.onBackPressed();
        assertFalse(activity.rewardPage.isVisible());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadDuringALoadFetchesOnlyTheNewestDate() {
        MainActivity activity = startMain();
        int before = pageRequests().size();
        // Two loads are started back to back, the second while the first is pending. Only one more
        // page request goes out, for the later date. The wait is on the no-results view because
        // the 2026-12-15 page is empty.
        activity.dataLoader.loadForDate("2026-12-17");
        activity.dataLoader.loadForDate("2026-12-15");
        StandInServer.await(() -> activity.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE);
        assertEquals(before + 1, pageRequests().size());
        assertTrue(pageRequests().get(before).startsWith("GET www.stats.example/predictions_date_2026-12-15_competition"));
    }

    @Test
    public void dateTappedAfterTheRequestWentOutIsLoadedInItsPlace() {
        MainActivity activity = startMain();
        ViewGroup dates = activity.findViewById(R.id.ll_dates);
        dates.getChildAt(2).performClick();
        StandInServer.await(() -> server.received("predictions_date_2026-12-17_competition"));
        // Unlike the test above, this tap comes only after the 2026-12-17 request has reached the
        // server. The list still ends empty with the 2026-12-15 request sent, so the later date
        // wins even though the first answer has rows. The await accepts either outcome, and the
        // count check tells them apart.
        dates.getChildAt(0).performClick();
        StandInServer.await(() -> activity.matchAdapter.getItemCount() > 0
                || activity.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE);
        assertEquals(0, activity.matchAdapter.getItemCount());
        assertTrue(server.received("predictions_date_2026-12-15_competition"));
    }

    @Test
    public void parserMarksFavouritesAndRejectsAnEmptyPage() {
        // Settings come from the loader on the Robolectric application, and the favourite is saved
        // before the parser is built.
        AppSettings settings = new AppSettings(new SettingsLoader(org.robolectric.RuntimeEnvironment.getApplication()).load());
        model.Favorites favorites = settings.getFavorites();
        favorites.add("Cup");
        settings.save(favorites);
        MatchParser parser = new MatchParser(settings);
        // A competition whose name is among the favourites gets favorite true; one given no
        // matches yields an empty list, not null.
        List<MatchItem> items = parser.parseMatches("{\"competitions\":[{\"competition\":\"Cup\"},{\"competition\":\"League\"}]}");
        assertTrue(items.get(0).favorite);
        assertFalse(items.get(1).favorite);
        assertEquals(0, items.get(1).matches.size());
        // An empty extras text throws IllegalArgumentException; a non-JSON page such as an HTML
        // maintenance notice throws a RuntimeException, and assertThrows accepts any subclass of
        // it.
        assertThrows(IllegalArgumentException.class, () -> parser.parseExtras(""));
        assertThrows(RuntimeException.class, () -> parser.parseMatches("<html>maintenance</html>"));
    }
}

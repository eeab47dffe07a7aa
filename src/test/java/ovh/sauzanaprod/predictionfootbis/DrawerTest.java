/*
 * Exercises MainActivity's side drawer and the FAQ screen. It checks the day/night switch and its
 * restart, and the three prediction pages with their competition anchors and anchor scrolling. It
 * also checks the links, screens, share and consent forms the entries open, and the FAQ's
 * followable link. AppTestBase sets night mode off before each test and destroys the activities it
 * started, so the night restart here does not carry into later tests.
 */
package ovh.sauzanaprod.predictionfootbis;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side drawer and the FAQ screen. */
public class DrawerTest extends AppTestBase {

    private static View drawer(MainActivity activity, int id) {
        return activity.findViewById(R.id.include_menu_side).findViewById(id);
    }

    @Test
    public void dayNightSwitchSavesTheModeAndRestartsInIt() {
        MainActivity activity = startMain();
        SwitchCompat dayNight = (SwitchCompat) drawer(activity, R.id.swtch_day_night);
        assertFalse(dayNight.isChecked());
        // Checking the switch saves night mode, finishes the activity and starts MainActivity
        // again; that restart intent is then launched to check the saved mode is in force.
        dayNight.setChecked(true);
        assertTrue(activity.settings.isNightMode());
        assertTrue(activity.isFinishing());
        Intent restart = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity night = startMain(restart);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(((SwitchCompat) drawer(night, R.id.swtch_day_night)).isChecked());
        // Once night mode is set, the dn_ colour resolves from the night resources.
        assertEquals(0xFF121212, ContextCompat.getColor(night, R.color.dn_fond_blanc));
    }

    @Test
    public void eachPredictionRowLoadsItsOwnPage() {
        MainActivity activity = startMain();
        // Top predictions load their own page, giving two items and a single anchor.
        drawer(activity, R.id.prediction_top).performClick();
        StandInServer.await(() -> server.received("GET www.stats.example/top-predictions"));
        StandInServer.await(() -> activity.matchAdapter.getItemCount() == 2);
        assertEquals("Inter", text(row(activity, R.id.team1, "Inter"), R.id.team1));
        assertEquals(1, ((ViewGroup) drawer(activity, R.id.ll_ancres)).getChildCount());

        // The tips page sets tipsMode and has no anchors; the await also checks the second item is
        // Real Madrid, so it cannot pass on the earlier page's two items.
        drawer(activity, R.id.ll_tips).performClick();
        StandInServer.await(() -> server.received("GET www.stats.example/tips"));
        StandInServer.await(() -> activity.matchAdapter.getItemCount() == 2
                && ((model.AdItem) activity.matchAdapter.getItems().get(1)).data.team1.equals("Real Madrid"));
        assertTrue(activity.matchAdapter.tipsMode);
        assertEquals(0, ((ViewGroup) drawer(activity, R.id.ll_ancres)).getChildCount());

        // Normal predictions give six items and three anchors again, and choosing a page closes
        // the drawer.
        drawer(activity, R.id.prediction_normal).performClick();
        StandInServer.await(() -> activity.matchAdapter.getItemCount() == 6);
        assertEquals(3, ((ViewGroup) drawer(activity, R.id.ll_ancres)).getChildCount());
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void anchorScrollsTheListToItsCompetition() {
        MainActivity activity = startMain();
        ViewGroup anchors = (ViewGroup) drawer(activity, R.id.ll_ancres);
        assertEquals("England - Premier League", text(anchors.getChildAt(0), R.id.tv_anchor));
        assertEquals("Tips of the day", text(anchors.getChildAt(2), R.id.tv_anchor));
        RecyclerView list = activity.findViewById(R.id.listview);
        // The list is shrunk so it can no longer show every row under the tall test screen, and
        // the anchor tap must really scroll.
        list.getLayoutParams().height = 60;
        list.requestLayout();
        anchors.getChildAt(2).performClick();
        // Idling the main looper runs the scroll before the first visible position is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("Tips of the day", ((model.AdItem) activity.matchAdapter.getItems().get(position)).item.competition);
    }

    @Test
    public void rowsOpenTheirLinksScreensAndForms() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.iv_open_menu).performClick();
        // Sixty 16 ms frames, each followed by computeScroll, drive the drawer's opening animation
        // to its end under Robolectric's paused looper.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        drawer(activity, R.id.privacy).performClick();
        assertEquals("https://app.example/privacy_policy.html", nextStarted(activity).getDataString());
        drawer(activity, R.id.ll_faq).performClick();
        assertEquals(FaqActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        drawer(activity, R.id.share_app).performClick();
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Prediction Foot"));
        // Premium with nothing paid leaves ads on and the entry visible.
        drawer(activity, R.id.ll_premium_member).performClick();
        assertFalse(activity.settings.hasAdsRemoved());
        assertEquals(View.VISIBLE, drawer(activity, R.id.ll_premium_member).getVisibility());
        // The consent entry opens a dialog, and its positive button closes it once the looper has
        // run.
        drawer(activity, R.id.grpd).performClick();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(consent.isShowing());
    }

    @Test
    public void faqShowsItsTextWithAFollowableLinkAndBackCloses() {
        FaqActivity faq = build(FaqActivity.class, null);
        TextView text = faq.findViewById(R.id.tv_text_faq);
        assertTrue(text.getText().toString().contains("How are the predictions made?"));
        // The FAQ text is a Spanned whose first URL span points at the privacy page, and
        // LinkMovementMethod makes that link followable.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), URLSpan.class);
        assertEquals("https://app.example/privacy_policy.html", links[0].getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        faq.findViewById(R.id.iv_back).performClick();
        assertTrue(faq.isFinishing());
    }
}

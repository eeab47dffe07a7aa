package ovh.sauzanaprod.predictionfootbis;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import store.BillingStore;
import tools.AdMessenger;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for each test and drives the app's activities as Android would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public abstract class AppTestBase {
    protected StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        BillingStore.setPaidForTest(null);
        AdMessenger.setEnabled(true);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Destroys what the test started, so no activity of it follows the next test's night mode. */
    @After
    public void stopServer() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
        server.stop();
    }

    protected <T extends android.app.Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** MainActivity started, its page loaded and app-management params in force. */
    protected MainActivity startMain() {
        return startMain(null);
    }

    protected MainActivity startMain(Intent intent) {
        MainActivity activity = build(MainActivity.class, intent);
        StandInServer.await(() -> !activity.gestionAppManager.config.apiUrl.isEmpty() && (activity.matchAdapter.getItemCount() > 0
                || activity.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE));
        return activity;
    }

    /** The list's rows, once the frames that are due have been drawn. */
    protected static List<View> rows(MainActivity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.listview);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The first row that shows the text in the view with the id. */
    protected static View row(MainActivity activity, int id, String text) {
        for (View row : rows(activity)) {
            View view = row.findViewById(id);
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The requests so far, without Picasso's image fetches, which come whenever a picture is laid out. */
    protected List<String> pageRequests() {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> !r.contains("/img_")).collect(java.util.stream.Collectors.toList());
        }
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

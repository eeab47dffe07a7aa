// The app's start here: MainActivity under Robolectric, the host, against the stand-in server.
// It prints what the main screen shows. Run it with the README's start command.
package standin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        Robolectric.setupContentProvider(PicassoProvider.class); // the host creates the manifest's provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInServer.await(() -> activity.matchAdapter.getItemCount() > 0
                || activity.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        StringBuilder screen = new StringBuilder("Date tabs:");
        ViewGroup dates = activity.findViewById(R.id.ll_dates);
        for (int i = 0; i < dates.getChildCount(); i++) {
            View cell = dates.getChildAt(i);
            if (cell.getVisibility() != View.VISIBLE) continue;
            boolean selected = cell.findViewById(R.id.v_date).getVisibility() == View.VISIBLE;
            screen.append(selected ? "  [" : "  ").append(text(cell, R.id.tv_date)).append(selected ? "]" : "");
        }
        screen.append("\nColumns: ").append(text(activity.findViewById(R.id.include_bar_menu), R.id.tv_selected_colonnes));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.nom_competition) != null) {
                screen.append("\n== ").append(text(row, R.id.nom_competition));
            } else if (row.findViewById(R.id.type) != null) {
                screen.append("\n== ").append(text(row, R.id.titre)).append(" (").append(text(row, R.id.type)).append(")");
            } else if (row.findViewById(R.id.team1) != null) {
                screen.append(String.format("\n  %-6s %-12s %2s | %-12s %2s  tip %-4s  1 %s  X %s  2 %s %s", text(row, R.id.dateheure),
                        text(row, R.id.team1), text(row, R.id.score1), text(row, R.id.team2), text(row, R.id.score2), text(row, R.id.tips),
                        text(row, R.id.colonne1), text(row, R.id.colonnex), text(row, R.id.colonne2), text(row, R.id.tv_cancel)));
            } else if (row.findViewById(R.id.tv_titre) != null) {
                screen.append("\n  [ad] ").append(text(row, R.id.tv_titre));
            }
        }
        if (activity.findViewById(R.id.tv_no_results).getVisibility() == View.VISIBLE) screen.append("\n").append(text(activity.getWindow().getDecorView(), R.id.tv_no_results));
        System.out.println(screen);
        server.stop();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

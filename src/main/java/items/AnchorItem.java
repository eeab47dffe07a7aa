/*
 * Inflates a drawer row with the competition name, applies the activity's fonts, and reports a tap
 * on the row to the listener.
 */
package items;

import android.view.View;
import android.widget.TextView;

import model.MatchItem;
import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

/** A drawer row naming a competition; a tap reports it. */
public class AnchorItem {
    public interface Listener {
        void onPicked(MatchItem item);
    }

    View view;
    Listener listener;

    public AnchorItem(MainActivity activity, MatchItem item) {
        view = View.inflate(activity, R.layout.item_anchor, null);
        TextView name = view.findViewById(R.id.tv_anchor);
        name.setText(item.competition);
        activity.fontManager.apply(view);
        // The listener is read when the row is tapped, not when it is built, so setListener may
        // follow construction as long as it comes before the first tap.
        view.setOnClickListener(v -> listener.onPicked(item));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }
}

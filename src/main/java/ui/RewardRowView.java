/*
 * Shows one reward offer as a row: a sentence giving the points and days, and a spend button. The
 * button reports the offer to a SpendListener that is set afterwards through setListener.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

public class RewardRowView
{
    protected SpendListener listener;
    MainActivity activity;
    View view;
    public TextView points;
    public TextView spend;

    public interface SpendListener
    {
        void onSpend(int points, int days);
    }

    public RewardRowView(final MainActivity context, final int points, final int spend)
    {
        this.listener = null;
        this.activity = context;
        this.view = View.inflate(context, R.layout.ligne_reward, null);
        this.view.setOnClickListener(new View.OnClickListener()
        {
            // An empty click listener still makes the row clickable, so taps on it are consumed
            // here instead of reaching views behind it.
            public void onClick(View v) { }
        });
        this.points = (TextView) this.view.findViewById(R.id.tv_points);
        this.spend = (TextView) this.view.findViewById(R.id.tv_spend);
        this.points.setTypeface(context.fontManager.getBoldTypeface());
        this.spend.setTypeface(context.fontManager.getBoldTypeface());
        // Picks the pluralised string. 1 point for 1 day uses the singular form and 1 point for
        // several days uses the mixed form. Every other case, including 3 points for 1 day, uses
        // the plural-points, plural-days form.
        if (points == 1 && spend == 1) {
            this.points.setText(context.getString(R.string._x_point_x_day, String.valueOf(points), String.valueOf(spend)));
        } else if (points == 1 && spend > 1) {
            this.points.setText(context.getString(R.string._x_point_x_days, String.valueOf(points), String.valueOf(spend)));
        } else {
            this.points.setText(context.getString(R.string._x_points_x_days, String.valueOf(points), String.valueOf(spend)));
        }
        this.spend.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {
                // The listener is read when the click happens, so setListener must have been
                // called before the spend view can be tapped.
                listener.onSpend(points, spend);
            }
        });
    }

    public View getView()
    {
        return this.view;
    }

    public void setListener(SpendListener listener)
    {
        this.listener = listener;
    }
}

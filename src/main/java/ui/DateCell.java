/*
 * Binds one date entry to a tab cell view, reusing a given cell or inflating a new one, and
 * reports taps back with the cell's position. The caller then styles the cell as selected or not
 * through setChecked.
 */
package ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import model.DateEntry;

import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

import util.DateFormatter;
import util.FontManager;

public class DateCell {
    public interface SelectListener {
        void onSelected(int position);
    }
    MainActivity activity;
    FontManager fontProvider;
    DateEntry date;
    View root;
    SelectListener listener;
    TextView label;
    RelativeLayout background;
    View indicator;

    /**
     * A non-null cell is reused and rebound, so a recycled view gets a fresh click listener that
     * replaces any earlier one. The position is captured by that listener and passed unchanged to
     * onSelected.
     */
    public DateCell(MainActivity activity, FontManager fontProvider, int position, DateEntry date, SelectListener listener, View cell) {
        this.date = date;
        this.activity = activity;
        this.fontProvider = fontProvider;
        if (cell != null) {
            this.root = cell;
        } else {
            this.root = View.inflate(activity, R.layout.include_onglet_date_elt, null);
        }
        this.listener = listener;

        this.background = (RelativeLayout) this.root.findViewById(R.id.rl_date);
        this.label = (TextView) this.root.findViewById(R.id.tv_date);
        this.indicator = this.root.findViewById(R.id.v_date);
        this.label.setText(DateFormatter.formatDay(activity, date.date, "yyyy-MM-dd"));
        this.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelected(position);
            }
        });
    }

    /**
     * Checked shows the indicator and uses bold text in the selected colors. Unchecked hides the
     * indicator with GONE, so it takes no space, and uses regular text.
     */
    public void setChecked(boolean checked) {
        this.background.setBackgroundResource(checked ? R.color.dn_date_selected : R.color.gris_entete);
        this.indicator.setVisibility(checked ? View.VISIBLE : View.GONE);
        this.label.setTextColor(ContextCompat.getColor(this.activity, checked ? R.color.dn_txt_noir : R.color.blanc));
        this.label.setTypeface(checked ? this.fontProvider.getBold() : this.fontProvider.getRegular());
    }
}

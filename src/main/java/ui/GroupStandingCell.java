/*
 * Inflates a standings separator row for one group, writes the row's group name into its label and
 * applies the bold typeface across the inflated view.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.StandingRow;

import ovh.sauzanaprod.predictionfootbis.R;
import util.FontManager;

public class GroupStandingCell
{
    TextView label;
    Context context;
    RelativeLayout background;
    View view;

    public GroupStandingCell(Context context, FontManager fontManager, StandingRow standingRow)
    {
        this.context = context;
        // It is inflated with a null parent, so the view stays unattached until a caller adds it
        // through getView.
        this.view = View.inflate(context, R.layout.cell_team_standing_group, null);
        this.background = (RelativeLayout) this.view.findViewById(R.id.rl_fond);
        this.label = (TextView) this.view.findViewById(R.id.tv_libelle);
        this.label.setText(standingRow.groupName);
        FontManager.applyTypeface(this.view, fontManager.getBoldTypeface());
    }

    public View getView()
    {
        return this.view;
    }
}

/*
 * Builds one row of a standings table: either a column header row or a team row filled from a
 * StandingRow. Header rows keep the inflated column texts and only recolour them. Team rows copy
 * the position, name, matches, wins, draws, losses, goals and points, and are coloured gold when
 * highlighted. Both kinds use bold type when the given row is highlighted.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import model.StandingRow;

import ovh.sauzanaprod.predictionfootbis.R;
import util.FontManager;

public class TeamStandingCell
{
    TextView draws;
    TextView goals;
    TextView losses;
    TextView name;
    TextView played;
    TextView points;
    TextView position;
    Context context;
    RelativeLayout background;
    TextView wins;
    View view;

    public TeamStandingCell(Context context, FontManager fontManager, StandingRow standingRow, boolean isHeader, boolean transparentBackground)
    {
        this.context = context;
        this.view = View.inflate(context, R.layout.cell_team_standing, null);
        this.background = (RelativeLayout) this.view.findViewById(R.id.rl_fond);
        this.position = (TextView) this.view.findViewById(R.id.tv_position);
        this.name = (TextView) this.view.findViewById(R.id.tv_name);
        this.played = (TextView) this.view.findViewById(R.id.tv_m);
        this.wins = (TextView) this.view.findViewById(R.id.tv_w);
        this.draws = (TextView) this.view.findViewById(R.id.tv_d);
        this.losses = (TextView) this.view.findViewById(R.id.tv_l);
        this.goals = (TextView) this.view.findViewById(R.id.tv_sc);
        this.points = (TextView) this.view.findViewById(R.id.tv_points);
        // Callers pass true on alternate rows to get striped shading; false keeps the layout
        // background.
        if (transparentBackground) {
            this.background.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
        // A header row ignores the row's values, but standingRow must still be non-null because
        // its highlighted flag is read at the end.
        if (isHeader)
        {
            this.position.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            this.name.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            this.played.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            this.wins.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            this.draws.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            this.losses.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            this.goals.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            this.points.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
            FontManager.applyTextColor(this.view, ContextCompat.getColor(context, R.color.dn_txt_entete_standing));
        }
        else
        {
            this.position.setText(standingRow.position);
            this.name.setText(standingRow.teamName);
            this.played.setText(standingRow.played);
            this.wins.setText(standingRow.wins);
            this.draws.setText(standingRow.draws);
            this.losses.setText(standingRow.losses);
            this.goals.setText(standingRow.goals);
            this.points.setText(standingRow.points);
            // Highlighted rows get the gold colour here and bold type below; other rows get the
            // dark text colour and regular type.
            FontManager.applyTextColor(this.view, ContextCompat.getColor(context, standingRow.highlighted ? R.color.doree : R.color.dn_txt_noir));
        }
        // This is applied after the colours and for header rows too, so a header built from a
        // highlighted row is bold.
        FontManager.applyTypeface(this.view, standingRow.highlighted ? fontManager.getBoldTypeface() : fontManager.getRegularTypeface());
    }

    public View getView()
    {
        return this.view;
    }
}

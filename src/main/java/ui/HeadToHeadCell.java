/*
 * Builds one row of a head-to-head match list from a MatchResult. It inflates the row, styles each
 * side by comparing the two scores, then fills in the date, names, scores and an optional extra
 * line. All the work happens in the constructor; getView only returns the finished, unattached
 * view.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import model.MatchResult;

import ovh.sauzanaprod.predictionfootbis.R;
import util.DateFormatter;
import util.FontManager;

public class HeadToHeadCell
{
    Context context;
    LinearLayout background;
    TextView date;
    TextView team1Name;
    TextView score1;
    TextView score2;
    TextView team2Name;
    TextView extra;
    View view;

    public HeadToHeadCell(Context context, MatchResult matchResult, boolean transparentBackground, FontManager fontManager)
    {
        this.context = context;
        this.view = View.inflate(context, R.layout.cell_match_between_teams, null);
        // The theme is applied before the per-side typefaces below, so those later setTypeface
        // calls override whatever the theme put on the name and score views.
        fontManager.applyTheme(this.view);
        this.date = (TextView) this.view.findViewById(R.id.tv_date);
        this.team1Name = (TextView) this.view.findViewById(R.id.tv_team1);
        this.score1 = (TextView) this.view.findViewById(R.id.tv_score_1);
        this.score2 = (TextView) this.view.findViewById(R.id.tv_score_2);
        this.team2Name = (TextView) this.view.findViewById(R.id.tv_team2);
        this.extra = (TextView) this.view.findViewById(R.id.tv_extra);
        this.background = (LinearLayout) this.view.findViewById(R.id.rl_fond);
        // Only the transparent case is set here; otherwise the layout's own background stays,
        // which lets callers alternate row shading.
        if (transparentBackground) {
            this.background.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
        // Scores are strings parsed with Integer.valueOf, so a non-numeric score throws
        // NumberFormatException. Only a strict winner is drawn dark and bold; the other side, or
        // both sides on a draw, get the lose colour and regular type. For example, 2-1 styles team
        // 1 as the winner, while 1-1 styles neither side as a winner.
        if (Integer.valueOf(matchResult.score1) > Integer.valueOf(matchResult.score2))
        {
            this.team1Name.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.score1.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.team1Name.setTypeface(fontManager.getBoldTypeface());
            this.score1.setTypeface(fontManager.getBoldTypeface());
        }
        else
        {
            this.team1Name.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.score1.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.team1Name.setTypeface(fontManager.getRegularTypeface());
            this.score1.setTypeface(fontManager.getRegularTypeface());
        }
        if (Integer.valueOf(matchResult.score2) > Integer.valueOf(matchResult.score1))
        {
            this.team2Name.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.score2.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.team2Name.setTypeface(fontManager.getBoldTypeface());
            this.score2.setTypeface(fontManager.getBoldTypeface());
        }
        else
        {
            this.team2Name.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.score2.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.team2Name.setTypeface(fontManager.getRegularTypeface());
            this.score2.setTypeface(fontManager.getRegularTypeface());
        }
        this.date.setText(DateFormatter.formatDate(context, matchResult.date, "yyyy-MM-dd"));
        this.team1Name.setText(matchResult.team1);
        this.score1.setText(matchResult.score1);
        this.score2.setText(matchResult.score2);
        this.team2Name.setText(matchResult.team2);
        // An empty extra string hides the line with GONE so it takes no space. extra must be
        // non-null, since isEmpty is called on it.
        if (matchResult.extra.isEmpty()) {
            this.extra.setVisibility(View.GONE);
        } else
        {
            this.extra.setVisibility(View.VISIBLE);
            this.extra.setText(matchResult.extra);
        }
    }

    public View getView()
    {
        return this.view;
    }
}

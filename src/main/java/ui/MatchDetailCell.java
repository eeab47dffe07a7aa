/*
 * Builds the expanded detail panel for a match from an AdItem. It shows betting odds for full
 * time, half time, over/under goals and team-to-score, plus a short block per team with its logo,
 * recent form badges and average goals. The constructor inflates and themes the layout and wraps
 * the two team sub-views in TeamBlock helpers. It then copies each odds list into its text views
 * only when the list has the expected size, and binds each team's stats. getView returns the
 * unattached result.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Iterator;

import model.AdItem;
import model.FormBadgeBinder;
import model.TeamInfo;

import ovh.sauzanaprod.predictionfootbis.R;
import util.FontManager;

public class MatchDetailCell
{
    View view;
    Context context;
    /**
     * TeamBlock's constructor and bind both read this, so it must be set before any TeamBlock is
     * created.
     */
    FontManager theme;

    /**
     * This is an inner, non-static class so it can use the enclosing cell's theme. Each instance
     * wraps one team sub-view and finds its widgets by ids that both team sub-views share.
     */
    private class TeamBlock
    {
        public LinearLayout formLayout;
        public TextView avgScored;
        public TextView conceded;
        ImageView logo;
        public TextView teamName;

        public TeamBlock(View view)
        {
            this.teamName = (TextView) view.findViewById(R.id.tv_team_1);
            this.formLayout = (LinearLayout) view.findViewById(R.id.ll_carre);
            this.logo = (ImageView) view.findViewById(R.id.logo_team);
            this.avgScored = (TextView) view.findViewById(R.id.tv_avg_scored_value);
            this.conceded = (TextView) view.findViewById(R.id.tv_conceded_value);
            FontManager.applyTypeface(view, theme.getRegularTypeface());
        }

        /**
         * This is called with the block itself as teamBlock. The logo is requested only for a
         * non-empty URL; otherwise the image view keeps what it had. The form row is cleared first
         * and then gets one themed badge per lastResults entry, in list order, so binding again
         * does not duplicate badges.
         */
        public void bind(Context context, TeamBlock teamBlock, TeamInfo teamInfo)
        {
            teamBlock.teamName.setText(teamInfo.name);
            if (!teamInfo.logoUrl.equals(""))
            {
                Picasso.get().load(teamInfo.logoUrl).fit().centerInside().into(this.logo);
            }
            teamBlock.formLayout.removeAllViews();
            Iterator<String> it = teamInfo.lastResults.iterator();
            while (it.hasNext())
            {
                View form = View.inflate(context, R.layout.include_carre_wld, null);
                theme.applyBadgeTheme(form);
                FormBadgeBinder.bind(form, it.next());
                teamBlock.formLayout.addView(form);
            }
            teamBlock.avgScored.setText(teamInfo.avgScored);
            teamBlock.conceded.setText(teamInfo.avgConceded);
        }
    }

    LinearLayout columnsLayout;
    TextView fullTimeHomeOdds;
    TextView fullTimeDrawOdds;
    TextView fullTimeAwayOdds;
    TextView halfTimeHomeOdds;
    TextView halfTimeDrawOdds;
    TextView halfTimeAwayOdds;
    TextView over15;
    TextView over25;
    TextView over35;
    TextView under15;
    TextView under25;
    TextView under35;
    TextView bothTeamsScore;
    TextView oneTeamScore;
    TeamBlock team1Block;
    TeamBlock team2Block;

    public MatchDetailCell(Context context, AdItem adItem, FontManager theme)
    {
        this.context = context;
        // This is assigned before the TeamBlocks are constructed below, because their constructors
        // call theme.getRegularTypeface().
        this.theme = theme;
        this.view = View.inflate(context, R.layout.cell_match_sous_detail, null);
        theme.applyTheme(this.view);
        ((TextView) this.view.findViewById(R.id.tv_latest_bet_coefficients)).setTypeface(theme.getBoldTypeface());
        ((TextView) this.view.findViewById(R.id.tv_full_time_1_x_2)).setTypeface(theme.getBoldTypeface());
        ((TextView) this.view.findViewById(R.id.tv_half_time_1_x_2)).setTypeface(theme.getBoldTypeface());
        ((TextView) this.view.findViewById(R.id.tv_over_under_goals)).setTypeface(theme.getBoldTypeface());
        ((TextView) this.view.findViewById(R.id.tv_team_to_score)).setTypeface(theme.getBoldTypeface());
        ((TextView) this.view.findViewById(R.id.tv_briefly_team_info_for_10)).setTypeface(theme.getBoldTypeface());
        this.team1Block = new TeamBlock(this.view.findViewById(R.id.brief_ligne_team_1));
        this.team2Block = new TeamBlock(this.view.findViewById(R.id.brief_ligne_team_2));
        this.columnsLayout = (LinearLayout) this.view.findViewById(R.id.ll_trois_colonnes);
        this.fullTimeHomeOdds = (TextView) this.view.findViewById(R.id.tv_FullTime1x2_1);
        this.fullTimeDrawOdds = (TextView) this.view.findViewById(R.id.tv_FullTime1x2_x);
        this.fullTimeAwayOdds = (TextView) this.view.findViewById(R.id.tv_FullTime1x2_2);
        this.halfTimeHomeOdds = (TextView) this.view.findViewById(R.id.tv_HalfTime1x2_ht1);
        this.halfTimeDrawOdds = (TextView) this.view.findViewById(R.id.tv_HalfTime1x2_htx);
        this.halfTimeAwayOdds = (TextView) this.view.findViewById(R.id.tv_HalfTime1x2_ht2);
        this.over15 = (TextView) this.view.findViewById(R.id.tv_over15);
        this.under15 = (TextView) this.view.findViewById(R.id.tv_under15);
        this.over25 = (TextView) this.view.findViewById(R.id.tv_over25);
        this.under25 = (TextView) this.view.findViewById(R.id.tv_under25);
        this.over35 = (TextView) this.view.findViewById(R.id.tv_over35);
        this.under35 = (TextView) this.view.findViewById(R.id.tv_under35);
        this.bothTeamsScore = (TextView) this.view.findViewById(R.id.tv_bts);
        this.oneTeamScore = (TextView) this.view.findViewById(R.id.tv_ots);
        // Each odds group is copied only when its list has exactly the expected length. Full and
        // half time need 3 entries (home, draw, away); over/under needs 6, read as over and under
        // pairs at 1.5, 2.5 and 3.5; team-to-score needs 2 (both teams, one team). Any other
        // length leaves that group's texts as inflated.
        if (adItem.details.fullTime.size() == 3) {
            this.fullTimeHomeOdds.setText(adItem.details.fullTime.get(0).value);
            this.fullTimeDrawOdds.setText(adItem.details.fullTime.get(1).value);
            this.fullTimeAwayOdds.setText(adItem.details.fullTime.get(2).value);
        }
        if (adItem.details.halfTime.size() == 3) {
            this.halfTimeHomeOdds.setText(adItem.details.halfTime.get(0).value);
            this.halfTimeDrawOdds.setText(adItem.details.halfTime.get(1).value);
            this.halfTimeAwayOdds.setText(adItem.details.halfTime.get(2).value);
        }
        if (adItem.details.overUnder.size() == 6) {
            this.over15.setText(adItem.details.overUnder.get(0).value);
            this.under15.setText(adItem.details.overUnder.get(1).value);
            this.over25.setText(adItem.details.overUnder.get(2).value);
            this.under25.setText(adItem.details.overUnder.get(3).value);
            this.over35.setText(adItem.details.overUnder.get(4).value);
            this.under35.setText(adItem.details.overUnder.get(5).value);
        }
        if (adItem.details.teamToScore.size() == 2) {
            this.bothTeamsScore.setText(adItem.details.teamToScore.get(0).value);
            this.oneTeamScore.setText(adItem.details.teamToScore.get(1).value);
        }
        this.columnsLayout.requestLayout();
        // Team stats are bound last; team1 fills the first team sub-view and team2 the second.
        this.team1Block.bind(context, this.team1Block, adItem.stats.team1);
        this.team2Block.bind(context, this.team2Block, adItem.stats.team2);
    }

    public View getView() {
        return this.view;
    }
}

/*
 * Fills the two lists of a team statistics panel: the team's recent matches and its league
 * standings. bind prefixes the section titles with the given key and adds one MatchRow per recent
 * match. It then either shows a no-standings message or walks the standing rows. It inserts a
 * header row before each row at position 1, a separator for group rows, and a TeamStandingCell for
 * each team row.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import model.MatchResult;
import model.StandingRow;
import model.TeamStatsData;

import ovh.sauzanaprod.predictionfootbis.R;
import util.FontManager;

public class TeamStandingsSection
{
    TextView lastMatchTitle;
    TextView standingsSubtitle;
    LinearLayout last10Layout;
    LinearLayout standingsLayout;
    FontManager fontManager;
    public LinearLayout last10Group;
    public LinearLayout standingsGroup;

    public TeamStandingsSection(View view, FontManager fontManager)
    {
        this.fontManager = fontManager;
        this.last10Layout = (LinearLayout) view.findViewById(R.id.ll_last_10_match);
        this.lastMatchTitle = (TextView) view.findViewById(R.id.tv_last_match);
        this.standingsLayout = (LinearLayout) view.findViewById(R.id.ll_team_stantings);
        this.standingsTitle = (TextView) view.findViewById(R.id.tv_titre_team_standings);
        this.last10Group = (LinearLayout) view.findViewById(R.id.ll_group_last10_match);
        this.standingsGroup = (LinearLayout) view.findViewById(R.id.ll_group_team_standing);
        this.standingsSubtitle = (TextView) view.findViewById(R.id.tv_steam_standings);
        this.lastMatchTitle.setTypeface(fontManager.getBoldTypeface());
        this.standingsSubtitle.setTypeface(fontManager.getBoldTypeface());
    }

    TextView standingsTitle;

    public void bind(TeamStatsData teamStatsData, Context context, String key, boolean shouldDisplayStandingTitle)
    {
        // The prefix is built from the current title text, so calling bind twice on the same view
        // adds the key twice.
        this.lastMatchTitle.setText(key + " - " + this.lastMatchTitle.getText().toString());
        if (!shouldDisplayStandingTitle) {
            this.standingsSubtitle.setText(key + " - " + this.standingsSubtitle.getText().toString());
        }
        // n starts at -1 and is incremented first, so the first match has index 0.
        int n = -1;
        for (MatchResult matchResult : teamStatsData.lastMatches) {
            n++;
            // labels are read in reverse order relative to the matches
            MatchRow matchRow = new MatchRow(context, matchResult, n % 2 == 0, this.fontManager, teamStatsData.matchLabels.get(teamStatsData.matchLabels.size() - 1 - n));
            this.last10Layout.addView(matchRow.getView());
        }
        // An empty title means there is no table: only the message is shown and no rows are added.
        if (teamStatsData.standings.title.equals("")) {
            this.standingsTitle.setText(
                    context.getString(R.string.no_team_standings));
        } else
        {
            this.standingsTitle.setText(teamStatsData.standings.title);
            n = 0;
            Iterator<StandingRow> it = teamStatsData.standings.rows.iterator();
            while (it.hasNext()) {
                StandingRow standingRow = it.next();
                // Each row at position "1" gets a transparent header row placed before it, so each
                // group that restarts its numbering gets its own column header.
                if (standingRow.position.equals("1"))
                {
                    TeamStandingCell ligne = new TeamStandingCell(context, this.fontManager, standingRow, true, true);
                    this.standingsLayout.addView(ligne.getView());
                }
                if (standingRow.isGroup)
                {
                    GroupStandingCell ligneTeamStadingGroup = new GroupStandingCell(context, this.fontManager, standingRow);
                    this.standingsLayout.addView(ligneTeamStadingGroup.getView());
                    // n is reset to 0 here and bumped to 1 below, so the first team after a group
                    // is striped. Without any group row, the first team has n of 0 and is not
                    // striped.
                    n = 0;
                }
                else
                {
                    TeamStandingCell ligneTeamStandingCell = new TeamStandingCell(context, this.fontManager, standingRow, false, n % 2 != 0);
                    this.standingsLayout.addView(ligneTeamStandingCell.getView());
                }
                n++;
            }
        }
    }
}

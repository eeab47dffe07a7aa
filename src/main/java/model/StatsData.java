package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A match's stats: both teams, the head-to-head counts (wins of each team and draws) and rows,
 * and each team's stats.
 */
public class StatsData {
    public TeamInfo team1 = new TeamInfo();
    public TeamInfo team2 = new TeamInfo();
    public String team1Value = "0";
    public String drawValue = "0";
    public String team2Value = "0";
    public List<MatchResult> matches = new ArrayList<>();
    public TeamStatsData teamStats1 = new TeamStatsData();
    public TeamStatsData teamStats2 = new TeamStatsData();

    public int team1Count() {
        return Integer.parseInt(team1Value);
    }

    public int team2Count() {
        return Integer.parseInt(team2Value);
    }

    public int drawCount() {
        return Integer.parseInt(drawValue);
    }

    public int totalCount() {
        return team1Count() + team2Count() + drawCount();
    }
}

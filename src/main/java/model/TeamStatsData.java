package model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ovh.sauzanaprod.predictionfootbis.R;

/**
 * One team's part of the stats page: its last matches with their form letters, its standings
 * (team.id names the standings table) and its fact values.
 */
public class TeamStatsData {
    public TeamInfo team = new TeamInfo();
    public List<MatchResult> lastMatches = new ArrayList<>();
    public List<String> matchLabels = new ArrayList<>();
    public Standings standings = new Standings();
    public List<String> items = new ArrayList<>();

    public static class Standings {
        public String title = "";
        public List<StandingRow> rows = new ArrayList<>();
    }

    /** The label of fact row index, from the stats_facts array. */
    public static String valueAt(Context context, int index) {
        return context.getResources().getStringArray(R.array.stats_facts)[index];
    }
}

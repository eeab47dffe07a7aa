package model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * One match row: teams, scores, tips and the predicted percentages.
 */
public class MatchData {
    public String url = "";
    public String matchId = "";
    public String date = "";
    public String team1 = "";
    public String team2 = "";
    public String score1 = "";
    public String score2 = "";
    public String score1Second = "";
    public String score2Second = "";
    public String cancelReason = "";
    public List<Tip> tips = new ArrayList<>();
    public Percent fullTimeHome = new Percent();
    public Percent fullTimeDraw = new Percent();
    public Percent fullTimeAway = new Percent();
    public Percent halfTimeHome = new Percent();
    public Percent halfTimeDraw = new Percent();
    public Percent halfTimeAway = new Percent();
    public Percent over15 = new Percent();
    public Percent over25 = new Percent();
    public Percent over35 = new Percent();
    public Percent bothTeamsScore = new Percent();
    public Percent oneTeamScore = new Percent();
    public MatchResult matchResult = new MatchResult();

    public String getDate() {
        return date;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    /** Half-time scores, shown under the second column. */
    public String getScore1Second() {
        return score1Second;
    }

    public String getScore2Second() {
        return score2Second;
    }

    /**
     * A predicted percentage with the colour the page gives it.
     */
    public static class Percent extends FormBadgeBinder {
        public String color = "";

        public int getValue() {
            return value();
        }

        /** The page's colour, or grey when it gives none that parses. */
        public int getColor() {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return Color.GRAY;
            }
        }
    }
}

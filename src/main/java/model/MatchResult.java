package model;

/**
 * A match's result: as a head-to-head or last-match row, and as the match the details screen
 * shows (id, time, scores, the prediction and each team's percent).
 */
public class MatchResult {
    public String id_match = "";
    public String date = "";
    public String time = "";
    public String team1 = "";
    public String team2 = "";
    public String score1 = "";
    public String score2 = "";
    public String homeTeam = "";
    public String awayTeam = "";
    public String homeScore = "";
    public String awayScore = "";
    public String extra = "";
    public FormBadgeBinder prediction = new FormBadgeBinder();
    public FormBadgeBinder head_t = new FormBadgeBinder();
    public FormBadgeBinder head_ext = new FormBadgeBinder();

    public String t1_score() {
        return score1;
    }

    public String t2_score() {
        return score2;
    }
}

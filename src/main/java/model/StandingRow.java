package model;

/**
 * A standings row: a team's line, or a group separator when isGroup is set.
 */
public class StandingRow {
    public String position = "";
    public String teamName = "";
    public String played = "";
    public String wins = "";
    public String draws = "";
    public String losses = "";
    public String goals = "";
    public String points = "";
    public boolean highlighted = false;
    public boolean isGroup = false;
    public String groupName = "";
}

package model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A competition header or, when type is set, a tips header, with the match rows it holds. type
 * and result stay null unless the page gives them.
 */
public class MatchItem implements Comparator<MatchItem> {
    public String id = "";
    public String competition = "";
    public String picture = "";
    public String type = null;
    public String result = null;
    public boolean expanded = false;
    public boolean error = false;
    public boolean loaded = false;
    public boolean favorite = false;
    public List<MatchData> matches = new ArrayList<>();

    /**
     * Orders competitions by name, so the drawer lists its anchors alphabetically.
     */
    @Override
    public int compare(MatchItem a, MatchItem b) {
        return a.competition.compareToIgnoreCase(b.competition);
    }
}

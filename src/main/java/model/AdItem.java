package model;

import android.view.View;

import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of the match list: a header (item set) or a match row (data set), each knowing its
 * competition. A match row caches its loaded details, stats and detail view.
 */
public class AdItem extends ObjRecyclerViewAbstract {
    public MatchItem item = null;
    public MatchItem match = null;
    public String competition = "";
    public String imageUrl = "";
    public MatchData data = new MatchData();
    public MatchResult matchResult = new MatchResult();
    public boolean expanded = false;
    public MatchDetails details = null;
    public StatsData stats = null;
    public transient View detailView = null;

    /** Each header followed by its match rows. */
    public static List<ObjRecyclerViewAbstract> wrapAll(List<MatchItem> matches) {
        List<ObjRecyclerViewAbstract> rows = new ArrayList<>();
        for (MatchItem matchItem : matches) {
            AdItem header = new AdItem();
            header.item = matchItem;
            header.match = matchItem;
            header.competition = matchItem.competition;
            header.imageUrl = matchItem.picture;
            rows.add(header);
            rows.addAll(wrapMatches(Collections.singletonList(matchItem)));
        }
        return rows;
    }

    /** The match rows of the given competitions, without their headers. */
    public static List<ObjRecyclerViewAbstract> wrapMatches(List<MatchItem> competitions) {
        List<ObjRecyclerViewAbstract> rows = new ArrayList<>();
        for (MatchItem matchItem : competitions) {
            for (MatchData matchData : matchItem.matches) {
                AdItem row = new AdItem();
                row.match = matchItem;
                row.competition = matchItem.competition;
                row.imageUrl = matchItem.picture;
                row.data = matchData;
                row.matchResult = matchData.matchResult;
                rows.add(row);
            }
        }
        return rows;
    }
}

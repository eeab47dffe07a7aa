/*
 * Each public method goes through read(), which maps the JSON onto Page or BetPage with Gson and
 * rejects a null result. Each method then returns just one field, so getting both the dates and
 * the competitions of one page parses it twice. Only parseMatches uses AppSettings, to mark
 * favourites. baseUrl starts at the normal predictions address, and callers may set it to the top
 * or tips address.
 */
package parser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.DateEntry;
import model.Favorites;
import model.MatchDetails;
import model.MatchItem;
import model.StatsData;
import settings.AppSettings;

/**
 * Reads the stats site's JSON pages: a date page (its date tabs and competitions), a
 * competition's matches, a match's odds and stats. A page that doesn't parse throws.
 */
public class MatchParser {
    public static final String URL_NORMAL = "http://www.stats.example/predictions";
    public static final String URL_TOP = "http://www.stats.example/top-predictions";
    public static final String URL_TIPS = "http://www.stats.example/tips";
    public String baseUrl = URL_NORMAL;
    AppSettings appSettings;
    Gson gson = new Gson();

    /**
     * A key missing from the JSON leaves these initial empty lists in place, so the caller gets an
     * empty list, not null.
     */
    static class Page {
        List<DateEntry> dates = new ArrayList<>();
        List<MatchItem> competitions = new ArrayList<>();
    }

    static class BetPage {
        MatchDetails details = new MatchDetails();
        StatsData stats = new StatsData();
    }

    public MatchParser(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    <T> T read(String html, Class<T> type) {
        T page = gson.fromJson(html, type);
        // Gson yields null for an empty body, so an empty body throws here, while malformed JSON
        // throws Gson's own exception.
        if (page == null) throw new IllegalArgumentException("empty page");
        return page;
    }

    /** The competitions and tips headers, the favourite ones marked. */
    public List<MatchItem> parseMatches(String html) {
        List<MatchItem> competitions = read(html, Page.class).competitions;
        Favorites favorites = appSettings.getFavorites();
        // Overwrites any favourite flag given in the JSON; names must match exactly, so a
        // favourite "Ligue 1" marks only headers named "Ligue 1".
        for (MatchItem item : competitions) item.favorite = favorites.contains(item.competition);
        return competitions;
    }

    public List<DateEntry> parseExtras(String html) {
        return read(html, Page.class).dates;
    }

    public List<MatchItem> parseCompetitionMatches(String html) {
        return read(html, Page.class).competitions;
    }

    public MatchDetails parseMatchDetails(String html) {
        return read(html, BetPage.class).details;
    }

    public StatsData parseMatchStats(String html) {
        return read(html, BetPage.class).stats;
    }
}

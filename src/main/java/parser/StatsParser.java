package parser;

import com.google.gson.Gson;

import model.StatsData;

/** Reads a match's stats page; a page that doesn't parse throws. */
public class StatsParser {
    public StatsData parse(String html) {
        StatsData stats = new Gson().fromJson(html, StatsData.class);
        if (stats == null) throw new IllegalArgumentException("empty page");
        return stats;
    }
}

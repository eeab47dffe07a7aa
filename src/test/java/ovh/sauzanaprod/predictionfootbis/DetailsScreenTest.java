/*
 * Opens DetailsActivity with the intent that a tap on a match row in MainActivity produces, and
 * checks the stats screen the server's answer fills. The tests cover team info, the head-to-head,
 * each team's last matches, standings and facts, and the four tabs. They also cover the campaign's
 * odds offer with its tracking calls, a stats URL containing a space, and a failed load.
 * awaitStats waits for the progress view to turn INVISIBLE, which the last test shows also happens
 * when the load fails.
 */
package ovh.sauzanaprod.predictionfootbis;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import model.AdItem;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The details screen, its tabs and the odds offer. */
public class DetailsScreenTest extends AppTestBase {

    /**
     * Starts MainActivity, taps the team's row and returns the intent it tried to start, so a test
     * can open details as the app would or change the intent first.
     */
    private Intent tapRow(String team) {
        MainActivity main = startMain();
        row(main, R.id.team1, team).performClick();
        return nextStarted(main);
    }

    private DetailsActivity open(Intent intent) {
        return build(DetailsActivity.class, intent);
    }

    private static void awaitStats(DetailsActivity details) {
        StandInServer.await(() -> details.findViewById(R.id.progressLoading).getVisibility() == View.INVISIBLE);
    }

    /**
     * Counts the recorded requests containing the text, reading the list under the same lock
     * pageRequests uses.
     */
    private long count(String text) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.contains(text)).count();
        }
    }

    @Test
    public void rowTapOpensTheStatsOfItsMatch() {
        Intent intent = tapRow("Arsenal");
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The row's intent carries the page date in DATE alongside the match data.
        assertEquals("2026-12-16", intent.getStringExtra("DATE"));
        DetailsActivity details = open(intent);
        awaitStats(details);
        // The stats come from a POST for the match's stats page, which fills every section checked
        // below.
        assertTrue(server.received("POST www.stats.example/match_m1_stats"));
        assertEquals("Premier League", text(details.findViewById(android.R.id.content), R.id.tv_titre_competition));
        assertEquals("2 - 1", text(details.findViewById(android.R.id.content), R.id.tv_score));
        assertEquals("2026-12-16 20:45", text(details.findViewById(android.R.id.content), R.id.tv_date_heure));
        View team1 = details.findViewById(R.id.include_team_info_1);
        assertEquals("Arsenal", text(team1, R.id.tv_nom_equipe));
        assertEquals("55%", text(team1, R.id.tv_ft));
        // Only team 1 gets the web icon; team 2's stays INVISIBLE.
        assertEquals(View.VISIBLE, team1.findViewById(R.id.iv_web).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.include_team_info_2).findViewById(R.id.iv_web).getVisibility());
        View circle = details.findViewById(R.id.include_circle_value_color_team_draw);
        assertEquals("1", text(circle, R.id.tv_value));
        assertEquals("Draws", text(circle, R.id.tv_libelle));
        assertEquals(3, ((ViewGroup) details.findViewById(R.id.ll_matches_between_teams_found)).getChildCount());
        assertEquals(View.GONE, details.findViewById(R.id.tv_matches_between_teams_not_found).getVisibility());

        View stats1 = details.findViewById(R.id.include_stats_team_1);
        ViewGroup last = stats1.findViewById(R.id.ll_last_10_match);
        assertEquals(3, last.getChildCount());
        assertEquals("L", text(last.getChildAt(0), R.id.tv_carre));
        assertEquals("PL standings", text(stats1, R.id.tv_titre_team_standings));
        // The standings table holds a group label row, a header row, then team rows, five children
        // in all.
        ViewGroup standings = stats1.findViewById(R.id.ll_team_stantings);
        assertEquals(5, standings.getChildCount());
        assertEquals("Group A", text(standings.getChildAt(0), R.id.tv_libelle));
        assertEquals("Pts", text(standings.getChildAt(1), R.id.tv_points));
        assertEquals("Arsenal", text(standings.getChildAt(2), R.id.tv_name));
        ViewGroup facts = details.findViewById(R.id.ll_stats_facts);
        assertEquals(5, facts.getChildCount());
        assertEquals("Goals scored per match", text(facts.getChildAt(0), R.id.tv_libelle));
        assertEquals("1.4", text(facts.getChildAt(0), R.id.tv_value_team2));

        // The back icon finishes the activity.
        details.findViewById(R.id.iv_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void tabsShowOneSectionEachBeforeAndAfterTheStatsArrive() {
        DetailsActivity details = open(tapRow("Arsenal"));
        // Tapping the form tab before the stats arrive already hides the face-to-face section.
        details.findViewById(R.id.tv_forme).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.ll_facetoface).getVisibility());
        awaitStats(details);
        View stats1 = details.findViewById(R.id.include_stats_team_1);
        View stats2 = details.findViewById(R.id.include_stats_team_2);
        // After the stats load, the form tab shows last-match groups and hides the standings.
        assertEquals(View.VISIBLE, stats2.findViewById(R.id.ll_group_last10_match).getVisibility());
        assertEquals(View.GONE, stats1.findViewById(R.id.ll_group_team_standing).getVisibility());
        details.findViewById(R.id.tv_classement).performClick();
        assertEquals(View.VISIBLE, stats1.findViewById(R.id.ll_group_team_standing).getVisibility());
        // both teams share one standings table: the second is not shown again
        assertEquals(View.GONE, stats2.findViewById(R.id.ll_group_team_standing).getVisibility());
        assertEquals(View.GONE, stats1.findViewById(R.id.ll_group_last10_match).getVisibility());
        // Each tab shows its own section and hides the one the previous tab showed.
        details.findViewById(R.id.tv_statistiques).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_group_stats_facts_last_10).getVisibility());
        assertEquals(View.GONE, stats1.findViewById(R.id.ll_group_team_standing).getVisibility());
        details.findViewById(R.id.tv_facetoface).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_facetoface).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_group_stats_facts_last_10).getVisibility());
    }

    @Test
    public void activeCampaignShowsTheMatchOddsOnceWithItsTwoTrackingCalls() {
        DetailsActivity details = open(tapRow("Arsenal"));
        // The offer shows once the campaign answers, with its odds taken from that answer.
        StandInServer.await(() -> details.findViewById(R.id.include_odds_xbet).getVisibility() == View.VISIBLE);
        assertEquals("1.85", text(details.findViewById(R.id.include_odds_xbet), R.id.tv_odd_1));
        assertEquals("4.10", text(details.findViewById(R.id.include_odds_xbet), R.id.tv_odd_2));
        // A second updateOdds call must not repeat tracking: exactly one title call and one
        // impression call are recorded.
        details.updateOdds();
        StandInServer.await(() -> count("\"type\":\"impression\"") > 0 && count("\"type\":\"title\"") > 0);
        assertEquals(1, count("\"type\":\"title\",\"value\":\"Best odds tonight\""));
        assertEquals(1, count("\"value\":\"https://bookmaker.example/impression/7\""));
        // Tapping the offer starts a view intent for the campaign's link.
        details.findViewById(R.id.ll_xbet).performClick();
        assertEquals("https://bookmaker.example/offer", nextStarted(details).getDataString());
    }

    @Test
    public void inactiveCampaignKeepsTheOfferHidden() {
        // With the campaign answering has false, the await covers both the campaign request and
        // the stats load; the offer stays GONE and no tracking POST is sent.
        server.replace("gestion.app.example/campaign_odds", "{\"has\":false}");
        DetailsActivity details = open(tapRow("Arsenal"));
        StandInServer.await(() -> server.received("campaign_odds"));
        awaitStats(details);
        assertEquals(View.GONE, details.findViewById(R.id.include_odds_xbet).getVisibility());
        assertEquals(0, count("POST gestion.app.example/track"));
    }

    @Test
    public void statsUrlWithASpaceIsRetriedEncoded() throws Exception {
        // The second match's page is served under the spaced path and the intent's URL is replaced
        // by a spaced one; the screen must still load it and show Everton as team 2.
        String page = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/www.stats.example/match_m2_stats.json")), "UTF-8");
        server.replace("www.stats.example/match_m 2_stats", page);
        Intent intent = tapRow("Liverpool");
        intent.putExtra("URL", "http://www.stats.example/match/m 2/stats");
        DetailsActivity details = open(intent);
        awaitStats(details);
        assertTrue(server.received("POST www.stats.example/match_m 2_stats"));
        assertEquals("Everton", text(details.findViewById(R.id.include_team_info_2), R.id.tv_nom_equipe));
    }

    @Test
    public void failedStatsLoadShowsAToastAndHidesTheProgress() {
        // The match data from a real row tap is reused with a URL the server has no page for, so
        // only the stats load fails.
        AdItem item = new Gson().fromJson(tapRow("Arsenal").getStringExtra("LinearizCompetMatch"), AdItem.class);
        Intent intent = new Intent().putExtra("URL", "http://www.stats.example/match/none/stats")
                .putExtra("DATE", "2026-12-16").putExtra("LinearizCompetMatch", new Gson().toJson(item));
        DetailsActivity details = open(intent);
        awaitStats(details);
        // The failure shows a toast with the HTTP 404 status, and the head-to-head section shows
        // its not-found text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 404"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_matches_between_teams_not_found).getVisibility());
    }
}

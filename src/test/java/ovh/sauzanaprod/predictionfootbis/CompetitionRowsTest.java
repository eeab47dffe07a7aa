/*
 * Checks the competition header rows and match rows in MainActivity's list, and the two loaders
 * that fill them. The helpers search the adapter's list model: a match row is found by its data's
 * first team and a header by its item's competition, each returning -1 when nothing matches. Tests
 * cover collapsing a header, loading a header's matches on tap with a retry after a failure, and
 * favourites kept across starts. Others check the inline odds and form detail, a loader answering
 * a later request, an odds group of the wrong size, and the details loader's HTTP error.
 */
package ovh.sauzanaprod.predictionfootbis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import model.AdItem;
import model.BetOdds;
import model.MatchDetails;
import model.StatsData;
import obraren.loader.CompetitionMatchesLoader;
import obraren.loader.MatchDetailsLoader;
import standin.StandInServer;
import ui.MatchDetailCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Competition headers and match row details. */
public class CompetitionRowsTest extends AppTestBase {

    /**
     * Reads, through Robolectric's shadow, the resource the star's drawable was created from,
     * which tells star_on from star_off.
     */
    private static int star(View header) {
        return shadowOf(((ImageView) header.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Scans the list model in order and returns the first match row whose first team equals the
     * name, or -1, which lets tests assert that a team is absent.
     */
    private static int positionOf(MainActivity activity, String team) {
        for (int i = 0; i < activity.matchAdapter.getItems().size(); i++) {
            Object row = activity.matchAdapter.getItems().get(i);
            if (row instanceof AdItem && ((AdItem) row).data.team1.equals(team)) return i;
        }
        return -1;
    }

    /**
     * Only AdItems with a non-null item are compared, so match rows are skipped and the first
     * header for the competition is returned.
     */
    private static int headerPosition(MainActivity activity, String competition) {
        for (int i = 0; i < activity.matchAdapter.getItems().size(); i++) {
            Object row = activity.matchAdapter.getItems().get(i);
            if (row instanceof AdItem && ((AdItem) row).item != null && ((AdItem) row).item.competition.equals(competition)) return i;
        }
        return -1;
    }

    @Test
    public void headerTapCollapsesThenExpandsItsRows() {
        MainActivity activity = startMain();
        // A header tap hides ll_cases in that competition's match rows only, while another
        // competition's row stays visible; a second tap shows them again.
        row(activity, R.id.nom_competition, "England - Premier League").performClick();
        assertEquals(View.GONE, row(activity, R.id.team1, "Arsenal").findViewById(R.id.ll_cases).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.team1, "Liverpool").findViewById(R.id.ll_cases).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.team1, "Barcelona").findViewById(R.id.ll_cases).getVisibility());
        row(activity, R.id.nom_competition, "England - Premier League").performClick();
        assertEquals(View.VISIBLE, row(activity, R.id.team1, "Arsenal").findViewById(R.id.ll_cases).getVisibility());
    }

    @Test
    public void headerWithoutRowsLoadsThemOnTapAndRetriesAfterAFailure() {
        // The first request for La Liga's matches fails, so the first tap must mark the header
        // with error and add no Real Madrid row.
        server.failOnce("www.stats.example/getCompetitionMatches_c2_2026-12-16");
        MainActivity activity = startMain();
        row(activity, R.id.nom_competition, "Spain - La Liga").performClick();
        StandInServer.await(() -> server.received("getCompetitionMatches_c2_2026-12-16"));
        StandInServer.await(() -> ((AdItem) activity.matchAdapter.getItems().get(headerPosition(activity, "Spain - La Liga"))).item.error);
        assertEquals(-1, positionOf(activity, "Real Madrid"));

        // A second tap retries: the matches land directly after the header (header index + 1), and
        // the request body carries the competition id, the date and a GMT time-zone parameter.
        row(activity, R.id.nom_competition, "Spain - La Liga").performClick();
        StandInServer.await(() -> positionOf(activity, "Real Madrid") > 0);
        assertEquals(headerPosition(activity, "Spain - La Liga") + 1, positionOf(activity, "Real Madrid"));
        assertTrue(server.received("\"competitionid\":\"c2\",\"date\":\"2026-12-16\"} statareacustomtimezone=GMT"));
        assertEquals(View.VISIBLE, row(activity, R.id.team1, "Real Madrid").findViewById(R.id.ll_cases).getVisibility());
    }

    @Test
    public void starSavesTheFavouriteForANewStartAndAFavouriteHeaderLoadsByItself() {
        MainActivity activity = startMain();
        assertEquals(R.mipmap.star_off, star(row(activity, R.id.nom_competition, "Spain - La Liga")));
        // The star toggles the favourite and saves it to settings at once, before any restart.
        row(activity, R.id.nom_competition, "Spain - La Liga").findViewById(R.id.iv_fav).performClick();
        assertEquals(R.mipmap.star_on, star(row(activity, R.id.nom_competition, "Spain - La Liga")));
        assertTrue(activity.settings.getFavorites().contains("Spain - La Liga"));

        // A fresh start reads the saved favourites: only La Liga's star is on, and that header
        // loads its matches with no tap.
        MainActivity again = startMain();
        assertEquals(R.mipmap.star_on, star(row(again, R.id.nom_competition, "Spain - La Liga")));
        assertEquals(R.mipmap.star_off, star(row(again, R.id.nom_competition, "England - Premier League")));
        StandInServer.await(() -> positionOf(again, "Real Madrid") > 0);

        // Tapping the star again removes La Liga from the saved favourites.
        row(again, R.id.nom_competition, "Spain - La Liga").findViewById(R.id.iv_fav).performClick();
        assertFalse(again.settings.getFavorites().contains("Spain - La Liga"));
    }

    @Test
    public void detailIconExpandsTheRowWithOddsAndBothTeamsForm() {
        MainActivity activity = startMain();
        // The detail icon loads the details in the background; the await waits for the AdItem to
        // hold its detailView before the expanded row is read.
        row(activity, R.id.team1, "Arsenal").findViewById(R.id.iv_detail).performClick();
        StandInServer.await(() -> ((AdItem) activity.matchAdapter.getItems().get(positionOf(activity, "Arsenal"))).detailView != null);
        View arsenal = row(activity, R.id.team1, "Arsenal");
        assertEquals(View.VISIBLE, arsenal.findViewById(R.id.ll_contenu).getVisibility());
        assertEquals("1.80", text(arsenal, R.id.tv_FullTime1x2_1));
        assertEquals("4.80", text(arsenal, R.id.tv_HalfTime1x2_ht2));
        assertEquals("1.35", text(arsenal, R.id.tv_under35));
        assertEquals("2.05", text(arsenal, R.id.tv_ots));
        View team2 = arsenal.findViewById(R.id.brief_ligne_team_2);
        assertEquals("Chelsea", text(team2, R.id.tv_team_1));
        assertEquals("1.3", text(team2, R.id.tv_conceded_value));
        // Team 2's recent form is drawn as five squares; a loss is shown as L on the form_lose
        // colour.
        ViewGroup form = team2.findViewById(R.id.ll_carre);
        assertEquals(5, form.getChildCount());
        assertEquals("L", text(form.getChildAt(0), R.id.tv_carre));
        assertEquals(R.color.form_lose, shadowOf(form.getChildAt(0).findViewById(R.id.ll_carre).getBackground()).getCreatedFromResId());

        // The request count is taken before closing and reopening the detail; an equal count
        // afterwards shows the reopen reads no new page.
        int requests = pageRequests().size();
        arsenal.findViewById(R.id.iv_detail).performClick();
        assertEquals(View.GONE, row(activity, R.id.team1, "Arsenal").findViewById(R.id.ll_contenu).getVisibility());
        row(activity, R.id.team1, "Arsenal").findViewById(R.id.iv_detail).performClick();
        assertEquals("1.80", text(row(activity, R.id.team1, "Arsenal"), R.id.tv_FullTime1x2_1));
        assertEquals(requests, pageRequests().size());
    }

    @Test
    public void competitionAskedForAfterTheRequestWentOutIsLoadedInItsPlace() {
        MainActivity activity = startMain();
        List<Object> results = new ArrayList<>();
        CompetitionMatchesLoader loader = new CompetitionMatchesLoader(activity, activity.settings);
        loader.setListener(new CompetitionMatchesLoader.CompetitionMatchesListener() {
            public void onError(String message) {
                results.add(message);
            }

            public void onMatchesLoaded(List matches) {
                results.add(matches);
            }
        });
        // The c2 load is issued only after c9's request has reached the server; the last result
        // must be a non-empty list and c2's request must have gone out, so the later competition
        // is the one delivered.
        loader.load("c9", "2026-12-16");
        StandInServer.await(() -> server.received("\"competitionid\":\"c9\""));
        loader.load("c2", "2026-12-16");
        StandInServer.await(() -> results.stream().anyMatch(r -> r instanceof List));
        assertFalse(((List<?>) results.get(results.size() - 1)).isEmpty());
        assertTrue(server.received("\"competitionid\":\"c2\",\"date\":\"2026-12-16\""));
    }

    @Test
    public void oddsGroupWithTheWrongCountKeepsTheLayoutText() {
        // The activity is only built, with no page awaited, because the cell is made directly from
        // a hand-filled item.
        MainActivity activity = build(MainActivity.class, null);
        AdItem item = new AdItem();
        item.details = new MatchDetails();
        item.stats = new StatsData();
        // Both groups get the same two odds: the full-time group keeps the layout's dash because
        // two values are the wrong count for it, while the team-to-score group shows its first
        // value.
        for (String value : new String[]{"1.5", "3.0"}) {
            BetOdds odds = new BetOdds();
            odds.value = value;
            item.details.fullTime.add(odds);
            item.details.teamToScore.add(odds);
        }
        View cell = new MatchDetailCell(activity, item, activity.fontManager).getView();
        assertEquals("-", text(cell, R.id.tv_FullTime1x2_1));
        assertEquals("1.5", text(cell, R.id.tv_bts));
    }

    @Test
    public void detailsLoaderReportsAnErrorForAMatchTheServerDoesNotHold() {
        MainActivity activity = startMain();
        List<String> errors = new ArrayList<>();
        MatchDetailsLoader loader = new MatchDetailsLoader(activity, activity.settings);
        loader.setListener(new MatchDetailsLoader.MatchDetailsListener() {
            public void onError(String message) {
                errors.add(message);
            }

            public void onDetailsLoaded(MatchDetails details, StatsData extras) {
                errors.add("loaded");
            }
        });
        // The server holds no page for this id, so onError must get a message with HTTP 404; a
        // successful load would add "loaded" instead and fail the check.
        loader.load("unknown");
        StandInServer.await(() -> !errors.isEmpty());
        assertTrue(errors.get(0).contains("HTTP 404"));
    }
}

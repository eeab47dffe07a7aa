/*
 * Shows the detail screen for one match, built from a match item passed as JSON in the intent
 * extras. onCreate applies the stored night-mode choice before super.onCreate, fills the header
 * from that item and starts a StatsLoader on the "URL" extra. When the stats arrive they replace
 * statsDetails and fillStats binds them to the views. In parallel, GestionAppManager is started;
 * its onParamsLoaded callback runs loadCampaign, and a campaign whose has flag is set leads to
 * facetoface loading the odds. updateOdds runs after each of those two loads and shows the odds
 * block only when both a campaign and exactly three odds are present.
 */
package ovh.sauzanaprod.predictionfootbis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ravencorp.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cache.CampaignCache;

import gestion.GestionAppListener;

import obraren.loader.MatchDetailsLoader;
import obraren.loader.StatsLoader;

import model.AdItem;
import model.MatchDetails;
import model.MatchResult;
import model.StatsData;
import model.TeamStatsData;

import nativead.NativeListener;

import promo.CampaignLoader;
import promo.EventTracker;

import settings.AppSettings;
import settings.GestionAppManager;
import settings.SettingsLoader;

import util.ApiParams;
import util.FontManager;

public class DetailsActivity extends AppCompatActivity {


    /**
     * Wraps the odds and promo block; onCreate hides it and after that only updateOdds sets its
     * visibility.
     */
    View oddsContainer;

    LinearLayout statsFactsLayout;
    public LinearLayout faceToFaceLayout;
    public LinearLayout last10StatsLayout;
    LinearLayout matchesFoundLayout;

    TextView matchesNone;
    TextView scoreText;
    TextView ftpct;
    TextView faceToFaceNone;
    TextView dateTimeText;
    TextView odd2Text;
    TextView odd1Text;
    TextView compTitleTxt;
    TextView oddXText;
    ImageView compImg;
    ProgressBar mProgressBar;
    View rulesLayout;
    View xbetLayout;

    public AppSettings parameters;
    GestionAppManager gestionAppManager;
    StatsLoader detailsLoader;

    ui.CircularStatCell t1StatsView;
    ui.CircularStatCell tNStatsView;
    ui.CircularStatCell t2StatsView;
    ui.TeamHeaderCell t1DetailsView;
    ui.TeamHeaderCell t2DetailsView;
    public ui.TeamStandingsSection statsDetailsViewTeam1;
    public ui.TeamStandingsSection statsDetailsViewTeam2;
    ui.StatsTabs detailTabs;
    public FontManager fontManager;
    AdItem compet;

    /**
     * Starts as an empty StatsData so the field is never null before loading; onStatsLoaded
     * replaces it with the loaded data before fillStats reads it.
     */
    public StatsData statsDetails = new StatsData();
    /**
     * Set by the campaign callback and may be null, including when that load returned no campaign;
     * updateOdds checks for null before use.
     */
    Campagne campagne;
    MatchDetails oddsDetail;
    /**
     * Latches after the first visible display so the two impression events in updateOdds are sent
     * at most once per activity instance.
     */
    boolean oddsIvt = false;

    /**
     * Loads match details for the current match id and keeps only the details argument; statsData
     * is ignored. Errors are swallowed, so oddsDetail stays null and the odds block stays hidden.
     */
    private void facetoface() {
        MatchDetailsLoader loader = new MatchDetailsLoader(this, parameters);
        loader.setListener(new MatchDetailsLoader.MatchDetailsListener() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onDetailsLoaded(MatchDetails details, StatsData statsData) {
                oddsDetail = details;
                updateOdds();
            }
        });
        loader.load(compet.matchResult.id_match);
    }

    /**
     * Runs from onParamsLoaded, where gestionAppManager's params and config are available for the
     * two URLs. The callback calls updateOdds even when the campaign is null, which hides the
     * block; only a campaign with has set goes on to fetch odds.
     */
    private void loadCampaign() {
        CampaignLoader loader = new CampaignLoader(
                this,
                gestionAppManager.getParams().apiUrl,
                gestionAppManager.config.campaignUrl);
        loader.setListener(new CampaignLoader.Listener() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onCampaignLoaded(Campagne campaign) {
                campagne = campaign;
                updateOdds();
                if (campagne != null && campagne.has) {
                    facetoface();
                }
            }
        });
        loader.load();
    }

    /**
     * Must run after statsDetails holds loaded data. A team header is marked as favoured only when
     * its head value is strictly greater than the other's, so equal values mark neither team.
     */
    private void fillStats() {
        t1DetailsView.bind(
                statsDetails.team1,
                compet.matchResult.head_t,
                compet.matchResult.head_t.value() > compet.matchResult.head_ext.value(),
                this);
        t2DetailsView.bind(
                statsDetails.team2,
                compet.matchResult.head_ext,
                compet.matchResult.head_ext.value() > compet.matchResult.head_t.value(),
                this);
        // A failure in any of the three circle bindings is printed and skips the remaining
        // circles, but the head-to-head rows, standings and facts below are still bound.
        try {
            t1StatsView.bind(
                    statsDetails.team1Value,
                    isHighest(statsDetails.team1Count(), statsDetails.team2Count(), statsDetails.drawCount()),
                    this,
                    statsDetails.totalCount(),
                    statsDetails.team1.name);
            tNStatsView.bind(
                    statsDetails.drawValue,
                    isHighest(statsDetails.drawCount(), statsDetails.team2Count(), statsDetails.team1Count()),
                    this,
                    statsDetails.totalCount(),
                    getString(R.string.draw_matches));
            t2StatsView.bind(
                    statsDetails.team2Value,
                    isHighest(statsDetails.team2Count(), statsDetails.team1Count(), statsDetails.drawCount()),
                    this,
                    statsDetails.totalCount(),
                    statsDetails.team2.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        matchesNone.setVisibility(statsDetails.matches.isEmpty() ? View.VISIBLE : View.GONE);

        // ind alternates the row style: rows 0, 2, 4… get true and rows 1, 3… get false.
        int ind = 0;
        for (MatchResult match : statsDetails.matches) {
            ui.HeadToHeadCell row = new ui.HeadToHeadCell(this, match, (ind % 2 == 0), fontManager);
            matchesFoundLayout.addView(row.getView());
            ind++;
        }
        // The last flag is true only when both standings entries refer to the same team id; the
        // second section always gets false.
        statsDetailsViewTeam1.bind(
                statsDetails.teamStats1,
                this,
                statsDetails.team1.name,
                statsDetails.teamStats1.team.id.equals(statsDetails.teamStats2.team.id));
        statsDetailsViewTeam2.bind(
                statsDetails.teamStats2,
                this,
                statsDetails.team2.name,
                false);
        addStatsFacts();
    }

    /**
     * Pairs item i of team 1 with item i of team 2 and a label from TeamStatsData.valueAt for the
     * same index. teamStats2.items must have at least as many entries as teamStats1.items, or
     * get(ind) throws.
     */
    private void addStatsFacts() {
        int ind = 0;
        for (String fact : statsDetails.teamStats1.items) {
            ui.StatFactCell row = new ui.StatFactCell(this, fontManager,
                    TeamStatsData.valueAt(this, ind), statsDetails.team1.name, statsDetails.team2.name, fact,
                    statsDetails.teamStats2.items.get(ind));
            statsFactsLayout.addView(row.getView());
            ind++;
        }
    }

    // true when value beats both others, or beats one and ties the other
    static boolean isHighest(int value, int a, int b) {
        // Example with team1=5, team2=3, draw=5: isHighest(5,3,5) and isHighest(5,3,5) for the
        // draw are both true and team2 is false, so both tied leaders are highlighted. With 4,4,4
        // all three calls return false and nothing is highlighted.
        return ((value > a && value > b) || (value > a && value == b) || (value > b && value == a));
    }

    /**
     * Visibility needs a campaign with has set and exactly three odds. The three views share that
     * one value, so they always show or hide together.
     */
    void updateOdds() {
        int visibility = (campagne != null && campagne.has && oddsDetail != null && oddsDetail.odds.size() == 3) ? View.VISIBLE : View.GONE;

        oddsContainer.setVisibility(visibility);
        xbetLayout.setVisibility(visibility);
        rulesLayout.setVisibility(visibility);
        // The listener is replaced on every call and reads campagne.link when tapped. The layout
        // can only be tapped while visible, and it is only visible when campagne is non-null.
        xbetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(campagne.link));
                DetailsActivity.this.startActivity(intent);
            }
        });
        // The odds texts are filled whenever three odds exist, even if the campaign keeps the
        // block hidden. The order is 1, X, 2.
        if (oddsDetail != null && oddsDetail.odds.size() == 3) {
            odd1Text.setText(oddsDetail.odds.get(0).value);
            oddXText.setText(oddsDetail.odds.get(1).value);
            odd2Text.setText(oddsDetail.odds.get(2).value);
        }

        // The first tracker, built with true, records the custom promo title. The second, built
        // with false, hits the impression link. The flag is set afterwards so later calls skip
        // both.
        if (visibility == View.VISIBLE && !oddsIvt) {
            EventTracker eventTracker = new EventTracker(new ApiParams(this, parameters.getSessionInfo(this), getString(R.string.link_api_gestion_app)), true);
            eventTracker.track(campagne.promo_custom.titre);
            eventTracker  = new EventTracker(new ApiParams(this, parameters.getSessionInfo(this), getString(R.string.link_api_gestion_app)), false);
            eventTracker.track(campagne.link_impression);
            oddsIvt = true;
        }
    }

    /**
     * Settings are loaded and the night mode is set before super.onCreate, so the theme is chosen
     * before the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SettingsLoader settingsLoader = new SettingsLoader(this);
        AppSettings startup = new AppSettings(settingsLoader.load());
        parameters = startup;
        // A WebView is built on the application context and discarded at once; any failure is only
        // printed.
        try {
            WebView webView = new WebView(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameters.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        try {
            FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fontManager = new FontManager(getAssets());
        FontManager.applyTo(getWindow().getDecorView(), fontManager.getAppTypeface());
        // getExtras() must be non-null and carry "URL", "LinearizCompetMatch" and "DATE", or these
        // reads throw or yield null.
        String urlStats = getIntent().getExtras().getString("URL");

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.gris_entete));

        compet = new Gson().fromJson(getIntent().getExtras().getString("LinearizCompetMatch"), AdItem.class);
        Log.i("DEBUG", "url=" + urlStats);

        rulesLayout = findViewById(R.id.ll_rules);
        odd2Text = findViewById(R.id.tv_odd_2);
        odd1Text = findViewById(R.id.tv_odd_1);
        oddXText = findViewById(R.id.tv_odd_x);
        mProgressBar = findViewById(R.id.progressLoading);
        matchesNone = findViewById(R.id.tv_matches_between_teams_not_found);
        matchesFoundLayout = findViewById(R.id.ll_matches_between_teams_found);
        last10StatsLayout = findViewById(R.id.ll_group_stats_facts_last_10);
        compImg = findViewById(R.id.iv_image_competition);
        compTitleTxt = findViewById(R.id.tv_titre_competition);
        faceToFaceLayout = findViewById(R.id.ll_facetoface);
        faceToFaceNone = findViewById(R.id.tv_null_ft);
        dateTimeText = findViewById(R.id.tv_date_heure);
        scoreText = findViewById(R.id.tv_score);
        statsFactsLayout = findViewById(R.id.ll_stats_facts);
        oddsContainer = findViewById(R.id.include_odds_xbet);
        xbetLayout = findViewById(R.id.ll_xbet);

        faceToFaceNone.setTypeface(fontManager.getTypeface());
        odd2Text.setTypeface(fontManager.getTypeface());
        odd1Text.setTypeface(fontManager.getTypeface());
        oddXText.setTypeface(fontManager.getTypeface());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView teamHeadtitre = (TextView) findViewById(R.id.tv_match_betweens_teams);
        teamHeadtitre.setTypeface(fontManager.getTypeface());
        TextView last10Title = (TextView) findViewById(R.id.tv_stats_facts_last_10);
        last10Title.setTypeface(fontManager.getTypeface());
        // A second AppSettings is read from storage. This one, not parameters, is what
        // GestionAppManager receives below.
        AppSettings appSettings = new AppSettings(new SettingsLoader(this).load());

        statsDetailsViewTeam1 = new ui.TeamStandingsSection(findViewById(R.id.include_stats_team_1), fontManager);
        statsDetailsViewTeam2 = new ui.TeamStandingsSection(findViewById(R.id.include_stats_team_2), fontManager);
        detailTabs = new ui.StatsTabs(findViewById(R.id.include_onglet_detail), this, fontManager);
        // Drops the text before the first "-" and rejoins the rest. For example, "France - Ligue
        // 1" becomes "Ligue 1" after trim, and "A-B-C" becomes "B-C". A title without "-" is shown
        // whole.
        List<String> chaine = new ArrayList<String>(Arrays.asList(compet.competition.split("-")));
        if (chaine.size() > 1) {
            chaine.remove(0);
            compTitleTxt.setText(TextUtils.join("-", chaine).trim());
        } else {
            compTitleTxt.setText(compet.competition);
        }

        // No image load is made for an empty URL, so the view keeps its layout default.
        if (!compet.imageUrl.equals("")) {
            Picasso.get().load(compet.imageUrl).fit().centerCrop().into(compImg);
        }

        // The prediction percentage is shown with a "%" suffix in the face-to-face text view.
        faceToFaceNone.setText(compet.matchResult.prediction.percent + "%");
        dateTimeText.setText(getIntent().getExtras().getString("DATE") + " " + compet.matchResult.time);
        scoreText.setText(compet.matchResult.t1_score() + " - " + compet.matchResult.t2_score());

        t1DetailsView = new ui.TeamHeaderCell(findViewById(R.id.include_team_info_1), fontManager);
        t2DetailsView = new ui.TeamHeaderCell(findViewById(R.id.include_team_info_2), fontManager);
        t1StatsView = new ui.CircularStatCell(findViewById(R.id.include_circle_value_color_team_1));
        t2StatsView = new ui.CircularStatCell(findViewById(R.id.include_circle_value_color_team_2));
        tNStatsView = new ui.CircularStatCell(findViewById(R.id.include_circle_value_color_team_draw));
        detailsLoader = new StatsLoader(this);
        // On both success and error the progress bar becomes INVISIBLE rather than GONE, so it
        // keeps its space. On error the message is shown as a toast and fillStats is not called.
        detailsLoader.setListener(new StatsLoader.StatsListener() {
            @Override
            public void onError(String error) {
                Toast.makeText(DetailsActivity.this, error, Toast.LENGTH_SHORT).show();
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStatsLoaded(StatsData data) {
                mProgressBar.setVisibility(View.INVISIBLE);
                statsDetails = data;
                fillStats();

            }
        });
        // The stats load starts before GestionAppManager exists. The stats path and the odds path
        // are independent and can finish in either order.
        detailsLoader.load(urlStats);
        // Of all these callbacks, only onParamsLoaded does anything: it starts the campaign and
        // odds chain.
        gestionAppManager = new GestionAppManager(
                getApplication(),
                this,
                appSettings.getSessionInfo(this),
                true,
                getString(R.string.link_api_gestion_app),
                appSettings,
                new FontManager(getAssets()),
                new GestionAppListener.Callbacks() {
                    public void onClose() {
                    }

                    public void onRefresh() {
                    }

                    public void onDismiss() {
                    }

                    public void onParamsLoaded(ParamGestionApp params) {
                        loadCampaign();
                    }

                    public void onCampaignLoaded(Campagne campaign) {
                    }

                    public void onReady() {
                    }

                    public void onLoadingChanged(boolean loading) {
                    }

                    public void onClickNative() {
                    }

                    public void onItemClicked(ObjRecyclerViewAbstract item) {
                    }

                    public void onItemShown(ObjRecyclerViewAbstract item) {
                    }
                },
                null,
                new CampaignCache.Listener() {
                    @Override
                    public void onCampaignCached(Campagne campaign) {

                    }
                },
                new NativeListener.Callback() {
                    @Override
                    public void onNativeReady() {
                    }
                }
        );
        // Only the container is hidden here; xbetLayout and rulesLayout keep their layout
        // visibility until updateOdds first runs.
        oddsContainer.setVisibility(View.GONE);
        // Called last, once every view and listener that the manager's callbacks may reach has
        // been set up.
        gestionAppManager.start();
    }
}

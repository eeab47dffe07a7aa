/*
 * Runs the reward overlay. It shows the point balance and the remaining ad-free time, a button to
 * watch a rewarded video, and one row per reward option that trades points for ad-free time.
 * Option rows are built lazily on the first refresh, from the app info's reward parameters.
 * Spending points updates settings, then refreshes this panel, the ads state and the match list.
 */
package ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ravencorp.ravenesslibrary.gestionapp.objet.RewardParameters;

import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

import util.CountDown;

public class RewardPanel {
    MainActivity activity;
    /**
     * True until the first refresh adds the option rows, so the rows are added only once per
     * panel.
     */
    boolean firstRun = true;
    View root;
    TextView pointsText;
    TextView watchButton;
    TextView noVideoText;
    TextView timeLeftText;
    ImageView closeButton;
    LinearLayout pointsRow;

    public RewardPanel(View cell, MainActivity activity) {
        this.activity = activity;
        this.root = cell;
        // Swallows clicks so they don't reach the views behind the panel
        this.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        this.pointsText = (TextView) this.root.findViewById(R.id.tv_points);
        this.watchButton = (TextView) this.root.findViewById(R.id.tv_regarder);
        this.noVideoText = (TextView) this.root.findViewById(R.id.tv_no_video);
        this.timeLeftText = (TextView) this.root.findViewById(R.id.tv_temps_restant);
        this.closeButton = (ImageView) this.root.findViewById(R.id.iv_fermer);
        this.pointsRow = (LinearLayout) this.root.findViewById(R.id.ll_points);
        // The watch button starts hidden; showWatchAd reveals it and hides the no-video text.
        this.watchButton.setVisibility(View.GONE);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        // The button is hidden and the no-video text shown before the video is requested, so it
        // can't be tapped again until showWatchAd runs.
        this.watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
                watchButton.setVisibility(View.GONE);
                noVideoText.setVisibility(View.VISIBLE);
                activity.gestionAppManager.ads.showRewardedVideo();
            }
        });
    }

    /**
     * Reads the reward options when called; each row's spend callback goes to buyTime with the
     * values that row reports.
     */
    private void addRewardOptions() {
        RewardParameters params = this.activity.gestionAppManager.getAppInfo().getRewardParameters();
        params.debug();
        for (RewardParameters.OneParam p: params.params) {
            RewardRowView rewardRow = new RewardRowView(activity, p.nbVideo, p.nbJours);
            rewardRow.setListener(new RewardRowView.SpendListener() {
                @Override
                public void onSpend(int points, int timeInSecond) {
                    buyTime(points, timeInSecond);
                }
            });
            pointsRow.addView(rewardRow.getView());
        }
    }

    public void showWatchAd() {
        watchButton.setVisibility(View.VISIBLE);
        noVideoText.setVisibility(View.GONE);
    }

    public void hide() {
        this.root.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return this.root.getVisibility() == View.VISIBLE;
    }

    public void show() {
        this.root.setVisibility(View.VISIBLE);
        this.refresh();
    }

    /**
     * The cost is checked against the balance first; with too few points nothing changes and a
     * toast appears. Example: balance 10, cost 4, second argument 1 adds 86400 seconds and leaves
     * a balance of 6.
     */
    public void buyTime(int pointToSpend, int timeInSecond) {
        int points = this.activity.settings.getPoints();
        if (points >= pointToSpend) {
            // The second argument counts days, so it is converted to seconds here
            this.activity.settings.addAdsFreeTime(timeInSecond * 86400);
            this.activity.settings.setPoints(points - pointToSpend);
            this.refresh();
            this.activity.gestionAppManager.refreshAdsState();
            this.activity.matchAdapter.refresh();
        } else {
            Toast.makeText(activity, activity.getString(R.string.not_enought_points), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the option rows on first use. Zero or negative time left shows the literal "0" instead
     * of a countdown string.
     */
    public void refresh() {
        if (this.firstRun) {
            this.addRewardOptions();
            this.firstRun = false;
        }

        long timeLeft = this.activity.settings.getTimeLeft();
        this.pointsText.setText(String.valueOf(this.activity.settings.getPoints()));
        Log.i("MY_DEBUG_REWARD", "isAdsRemoved=" + this.activity.settings.isAdsRemoved());
        Log.i("MY_DEBUG_REWARD", "timeLeft=" + timeLeft);
        Log.i("MY_DEBUG_REWARD", "(new MyCountDown(timeLeft)).getString(mainActivity, false)=" + (new CountDown(timeLeft)).getString(this.activity, false));
        if (timeLeft > 0L) {
            this.timeLeftText.setText(new CountDown(timeLeft).getShortString());
        } else {
            this.timeLeftText.setText("0");
        }

    }
}

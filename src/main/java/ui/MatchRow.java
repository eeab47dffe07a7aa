/*
 * Builds one row of a recent-match list from a MatchResult. It inflates a fresh cell, fills in the
 * date, team names and scores, and shows a form badge whose text and background both come from
 * formPoint. The side with the strictly higher score is drawn bold in the normal text color. The
 * other side, and both sides on a draw, use the losing color and regular weight.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ovh.sauzanaprod.predictionfootbis.R;

import model.FormBadgeBinder;
import model.MatchResult;
import util.DateFormatter;
import util.FontManager;

public class MatchRow {
    Context context;
    View root;
    TextView dateText;
    TextView homeTeam;
    TextView homeScore;
    TextView awayTeam;
    TextView awayScore;
    TextView extraText;
    RelativeLayout background;
    LinearLayout formBadge;
    TextView formText;

    /**
     * lightBackground only switches to the light color; when it is false, the layout's own
     * background stays. Both scores are parsed with Integer.valueOf, so a null or non-numeric
     * score throws NumberFormatException and no row is built.
     */
    public MatchRow(Context context, MatchResult result, boolean lightBackground, FontManager fontProvider, String formPoint) {
        this.context = context;
        this.root = View.inflate(context, R.layout.cell_last_10_matchs, null);
        fontProvider.applyToCell(this.root);
        this.dateText = (TextView) this.root.findViewById(R.id.tv_date);
        this.homeTeam = (TextView) this.root.findViewById(R.id.tv_team1);
        this.homeScore = (TextView) this.root.findViewById(R.id.tv_score_1);
        this.awayScore = (TextView) this.root.findViewById(R.id.tv_score_2);
        this.awayTeam = (TextView) this.root.findViewById(R.id.tv_team2);
        this.extraText = (TextView) this.root.findViewById(R.id.tv_extra);
        this.background = (RelativeLayout) this.root.findViewById(R.id.rl_fond);
        this.formBadge = (LinearLayout) this.root.findViewById(R.id.ll_carre);
        this.formText = (TextView) this.root.findViewById(R.id.tv_carre);
        if (lightBackground) {
            this.background.setBackgroundColor(ContextCompat.getColor(context, R.color.dn_fond_blanc));
        }

        // The extra text and the badge text are always bold, whatever the scores are.
        this.extraText.setTypeface(fontProvider.getBold());
        this.formText.setTypeface(fontProvider.getBold());
        this.formText.setText(formPoint);
        this.formBadge.setBackgroundResource(FormBadgeBinder.backgroundFor(formPoint));

        // Example: 2–1 makes the home side bold and the away side the losing color; 1–1 gives both
        // sides the losing color.
        if (Integer.valueOf(result.homeScore) > Integer.valueOf(result.awayScore)) {
            this.homeTeam.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.homeScore.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.homeTeam.setTypeface(fontProvider.getBold());
            this.homeScore.setTypeface(fontProvider.getBold());
        } else {
            this.homeTeam.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.homeScore.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.homeTeam.setTypeface(fontProvider.getRegular());
            this.homeScore.setTypeface(fontProvider.getRegular());
        }

        if (Integer.valueOf(result.awayScore) > Integer.valueOf(result.homeScore)) {
            this.awayTeam.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.awayScore.setTextColor(ContextCompat.getColor(context, R.color.dn_txt_noir));
            this.awayTeam.setTypeface(fontProvider.getBold());
            this.awayScore.setTypeface(fontProvider.getBold());
        } else {
            this.awayTeam.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.awayScore.setTextColor(ContextCompat.getColor(context, R.color.dn_team_lose));
            this.awayTeam.setTypeface(fontProvider.getRegular());
            this.awayScore.setTypeface(fontProvider.getRegular());
        }

        this.dateText.setText(DateFormatter.formatDate(context, result.date, "yyyy-MM-dd"));
        this.homeTeam.setText(result.homeTeam);
        this.homeScore.setText(result.homeScore);
        this.awayScore.setText(result.awayScore);
        this.awayTeam.setText(result.awayTeam);
        // An empty extra hides its view and returns early. isEmpty is called on result.extra, so
        // it must be non-null.
        if (result.extra.isEmpty()) {
            this.extraText.setVisibility(View.GONE);
            return;
        }
        this.extraText.setVisibility(View.VISIBLE);
        this.extraText.setText(result.extra);
    }

    /**
     * Returns the root view inflated by the constructor.
     */
    public View getView() {
        return this.root;
    }
}

/*
 * Drives four tabs on the details screen. Tapping a tab stores it as current, and updateTabs
 * restyles all four labels and toggles the activity's sections so that only that tab's content
 * shows. Face-to-face is current at the start, and the constructor applies it once so labels and
 * sections begin in step.
 */
package ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ovh.sauzanaprod.predictionfootbis.DetailsActivity;
import ovh.sauzanaprod.predictionfootbis.R;

import util.FontManager;

public class StatsTabs {
    DetailsActivity activity;
    TextView faceToFaceTab;
    TextView formTab;
    TextView rankingTab;
    TextView statsTab;
    /**
     * The current tab; each click handler sets it, then calls updateTabs.
     */
    Tab tab = Tab.FACE_TO_FACE;

    enum Tab {
        FACE_TO_FACE,
        FORME,
        CLASSEMENT,
        STATISTIQUES
    };

    public StatsTabs(View root, DetailsActivity activity, FontManager fontProvider) {
        this.activity = activity;
        this.faceToFaceTab = (TextView) root.findViewById(R.id.tv_facetoface);
        this.formTab = (TextView) root.findViewById(R.id.tv_forme);
        this.rankingTab = (TextView) root.findViewById(R.id.tv_classement);
        this.statsTab = (TextView) root.findViewById(R.id.tv_statistiques);
        fontProvider.apply(root);
        this.faceToFaceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab = Tab.FACE_TO_FACE;
                updateTabs();
            }
        });
        this.formTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab = Tab.FORME;
                updateTabs();
            }
        });
        this.rankingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab = Tab.CLASSEMENT;
                updateTabs();
            }
        });
        this.statsTab.setOnClickListener(this::onStatsClick);
        this.updateTabs();
    }

    private void onStatsClick(View view) {
        tab = Tab.STATISTIQUES;
        updateTabs();
    }

    /**
     * Sets both color and weight every time, so a tab going from active to inactive is fully
     * reset. setTypeface with a null family uses the default family with that style, replacing any
     * font applied earlier by fontProvider.
     */
    public void styleTab(TextView view, boolean active) {
        if (active) {
            view.setTextColor(ContextCompat.getColor(this.activity, R.color.doree));
            view.setTypeface(null, Typeface.BOLD);
        } else {
            view.setTextColor(ContextCompat.getColor(this.activity, R.color.dn_txt_noir));
            view.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * The form and ranking tabs each toggle one group in each team's view, while the face-to-face
     * and statistics tabs each toggle a single layout.
     */
    public void updateTabs() {
        this.styleTab(this.faceToFaceTab, tab == Tab.FACE_TO_FACE);
        this.styleTab(this.formTab, tab == Tab.FORME);
        this.styleTab(this.rankingTab, tab == Tab.CLASSEMENT);
        this.styleTab(this.statsTab, tab == Tab.STATISTIQUES);
        this.activity.faceToFaceLayout.setVisibility(tab == Tab.FACE_TO_FACE ? View.VISIBLE : View.GONE);
        this.activity.statsDetailsViewTeam1.last10Group.setVisibility(tab == Tab.FORME ? View.VISIBLE : View.GONE);
        this.activity.statsDetailsViewTeam2.last10Group.setVisibility(tab == Tab.FORME ? View.VISIBLE : View.GONE);
        this.activity.statsDetailsViewTeam1.standingsGroup.setVisibility(tab == Tab.CLASSEMENT ? View.VISIBLE : View.GONE);
        // The second team's ranking shows only when the teams' league ids differ. This requires
        // both teams' standings ids to be non-null.
        this.activity.statsDetailsViewTeam2.standingsGroup.setVisibility((tab == Tab.CLASSEMENT && !activity.statsDetails.teamStats1.team.id.equals(activity.statsDetails.teamStats2.team.id)) ? View.VISIBLE : View.GONE);
        this.activity.last10StatsLayout.setVisibility(tab == Tab.STATISTIQUES ? View.VISIBLE : View.GONE);
    }
}

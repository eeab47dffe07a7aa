/*
 * Wires the side drawer's rows to actions on the main activity: switching the prediction filter
 * and reloading, opening the FAQ and privacy pages, sharing, buying premium, the consent form and
 * the day/night theme. The row handlers for navigation, premium, consent, share and filters close
 * the left drawer afterwards. It also fills a list of anchor rows for matches that have no result,
 * and passes a picked one to the registered AnchorListener. The activity's settings, dataLoader,
 * matchAdapter and drawerLayout are read when a click happens, so they are shared with the rest of
 * the screen.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Collections;
import java.util.List;

import items.AnchorItem;
import model.MatchItem;

import ovh.sauzanaprod.predictionfootbis.FaqActivity;
import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

import util.InAppManager;
import util.LinkOpener;

public class DrawerMenu {
   MainActivity activity;
   LinearLayout grpdRow;
   LinearLayout rewardRow;
   LinearLayout normalPredictionRow;
   LinearLayout topPredictionRow;
   LinearLayout anchorsRow;
   LinearLayout premiumRow;
   LinearLayout privacyRow;
   LinearLayout shareRow;
   LinearLayout tipsRow;
   LinearLayout faqRow;
   SwitchCompat dayNightSwitch;
   TextView dayNightText;
   View premiumSeparator;
   View rewardSeparator;
   /**
    * Null until setListener runs. pickAnchor calls it without a check, so it must be set before
    * any anchor row is tapped.
    */
   protected AnchorListener listener = null;

   public DrawerMenu(MainActivity activity, View root) {
      this.activity = activity;
      // Swallows clicks so they don't reach the views behind the menu
      root.setOnClickListener(DrawerMenu::ignoreClick);
      this.privacyRow = (LinearLayout) root.findViewById(R.id.privacy);
      this.rewardRow = (LinearLayout) root.findViewById(R.id.ll_reward);
      this.dayNightSwitch = (SwitchCompat) root.findViewById(R.id.swtch_day_night);
      this.anchorsRow = (LinearLayout) root.findViewById(R.id.ll_ancres);
      this.premiumRow = (LinearLayout) root.findViewById(R.id.ll_premium_member);
      this.normalPredictionRow = (LinearLayout) root.findViewById(R.id.prediction_normal);
      this.topPredictionRow = (LinearLayout) root.findViewById(R.id.prediction_top);
      this.shareRow = (LinearLayout) root.findViewById(R.id.share_app);
      this.premiumSeparator = root.findViewById(R.id.v_premium_member);
      this.dayNightText = (TextView) root.findViewById(R.id.tv_day_night);
      this.tipsRow = (LinearLayout) root.findViewById(R.id.ll_tips);
      this.faqRow = (LinearLayout) root.findViewById(R.id.ll_faq);
      this.rewardSeparator = root.findViewById(R.id.v_reward);
      this.grpdRow = (LinearLayout) root.findViewById(R.id.grpd);
      activity.fontManager.apply(root);
      // The switch is set before its listener is attached, so restoring the saved value does not
      // restart the activity.
      this.dayNightSwitch.setChecked(this.activity.settings.isNightMode());
      this.dayNightSwitch.setOnCheckedChangeListener(this::onDayNightChanged);
      this.normalPredictionRow.setOnClickListener(this::onNormalPredictionClick);
      this.privacyRow.setOnClickListener(this::onPrivacyClick);
      this.topPredictionRow.setOnClickListener(this::onTopPredictionClick);
      this.tipsRow.setOnClickListener(this::onTipsClick);
      this.faqRow.setOnClickListener(this::onFaqClick);
      this.shareRow.setOnClickListener(this::onShareClick);
      this.premiumRow.setOnClickListener(this::onPremiumClick);
      this.grpdRow.setOnClickListener(this::onGrpdClick);
      // The consent row's visibility is decided only once, here, from the ads-removed setting.
      if (this.activity.settings.isAdsRemoved()) {
         this.grpdRow.setVisibility(View.GONE);
      }

      this.rewardRow.setOnClickListener(this::onRewardClick);
   }

   private static void ignoreClick(View it) {
   }

   /**
    * Saves the choice first, then finishes this activity and starts a new MainActivity with
    * CLEAR_TOP and NEW_TASK. The screen is rebuilt, and this switch then reads the saved value.
    */
   private void onDayNightChanged(CompoundButton button, boolean isChecked) {
      this.activity.settings.setNightMode(isChecked);
      this.activity.finish();
      Intent iMain = new Intent(this.activity, MainActivity.class);
      iMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      iMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.activity.startActivity(iMain);
   }

   private void onRewardClick(View it) {
      this.activity.rewardPage.show();
      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   /**
    * The normal, top and tips handlers differ only in the filter mode and the adapter's tipsMode
    * flag. tipsMode also decides whether showAnchors lists anything. Each handler reloads with an
    * empty date string.
    */
   private void onNormalPredictionClick(View it) {
      this.activity.matchAdapter.tipsMode = false;
      this.activity.dataLoader.filters.setNormal();
      this.activity.dataLoader.loadForDate("");
      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   private void onPrivacyClick(View it) {
      Intent webViewIntent = new Intent(
    "android.intent.action.VIEW",
    Uri.parse("https://app.example/privacy_policy.html")
);

      this.activity.startActivity(webViewIntent);
   }

   private void onTopPredictionClick(View it) {
      this.activity.matchAdapter.tipsMode = false;
      this.activity.dataLoader.filters.setTop();
      this.activity.dataLoader.loadForDate("");
      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   private void onTipsClick(View it) {
      this.activity.matchAdapter.tipsMode = true;
      this.activity.dataLoader.filters.setTips();
      this.activity.dataLoader.loadForDate("");
      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   private void onFaqClick(View it) {
      Intent tipsIntent = new Intent(this.activity, FaqActivity.class);
      this.activity.startActivity(tipsIntent);
      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   /**
    * The drawer closes before the share attempt, so it closes even if building or starting the
    * intent throws. Any exception is only printed.
    */
   private void onShareClick(View it) {
      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);

      try {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setType("text/plain");
         intent.putExtra(
             "android.intent.extra.TEXT",
             LinkOpener.buildShareText(this.activity.getString(R.string.link_api_gestion_app), this.activity)
         );
         this.activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * If inAppManager is null, nothing is bought, but the drawer still closes.
    */
   private void onPremiumClick(View it) {
      InAppManager inAppManager = this.activity.inAppManager;
      if (inAppManager != null) {
         inAppManager.buyPremium(this.activity.gestionAppManager.getAppInfo());
      }

      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   /**
    * A failure to show the consent form is printed and swallowed, and the drawer closes either
    * way.
    */
   private void onGrpdClick(View it) {
      try {
         this.activity.gestionAppManager.ads.showConsentForm();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   private void pickAnchor(MatchItem item) {
      this.listener.onAnchorPicked(item);
      this.activity.drawerLayout.closeDrawer(Gravity.LEFT);
   }

   public void hidePremium() {
      this.premiumSeparator.setVisibility(View.GONE);
      this.premiumRow.setVisibility(View.GONE);
   }

   public void setListener(AnchorListener listener) {
      this.listener = listener;
   }

   /**
    * In tips mode the row is only emptied. Otherwise tips is sorted in place, which changes the
    * caller's list, using a MatchItem instance as comparator. One AnchorItem is added for each
    * match whose result is null; matches with a result are skipped.
    */
   public void showAnchors(List<MatchItem> tips) {
      if (this.activity.matchAdapter.tipsMode) {
         this.anchorsRow.removeAllViews();
         this.anchorsRow.invalidate();
      } else {
         Collections.sort(tips, new MatchItem());
         this.anchorsRow.removeAllViews();

         for (MatchItem match : tips) {
            if (match.result == null) {
               AnchorItem anchorView = new AnchorItem(this.activity, match);
               anchorView.setListener(picked -> pickAnchor(picked));
               this.anchorsRow.addView(anchorView.getView());
            }
         }

         this.anchorsRow.invalidate();
      }
   }

   public void showReward() {
      this.rewardSeparator.setVisibility(View.VISIBLE);
      this.rewardRow.setVisibility(View.VISIBLE);
   }

   /**
    * Only opens the left drawer; any exception is printed and swallowed.
    */
   public void refreshRewards() {
      try {
         this.activity.drawerLayout.openDrawer(Gravity.LEFT);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public interface AnchorListener {
      void onAnchorPicked(MatchItem item);
   }
}

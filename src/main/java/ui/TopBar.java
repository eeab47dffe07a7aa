/*
 * Wires the main screen's top bar buttons to the activity. The menu button opens the side drawer;
 * the others open the column dialog, restart loading with a half-second spin, or start a premium
 * purchase. The reward button starts hidden and is a public field, so it can be shown from
 * outside.
 */
package ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

import util.InAppManager;

public class TopBar {
   protected Listener listener = null;
   MainActivity activity;
   public TextView selectedColumns;
   public ImageView rewardButton;
   ImageView menuButton;
   ImageView columnButton;
   ImageView dateButton;
   ImageView reloadButton;

   public TopBar(MainActivity activity, View root) {
      this.activity = activity;
      // Swallows clicks so they don't reach the views behind the bar
      root.setOnClickListener(TopBar::ignoreClick);
      this.selectedColumns = (TextView) root.findViewById(R.id.tv_selected_colonnes);
      this.menuButton = (ImageView) root.findViewById(R.id.iv_open_menu);
      this.columnButton = (ImageView) root.findViewById(R.id.iv_select_colonne);
      this.dateButton = (ImageView) root.findViewById(R.id.iv_date);
      this.reloadButton = (ImageView) root.findViewById(R.id.iv_reload);
      this.rewardButton = (ImageView) root.findViewById(R.id.iv_no_ads_reward);
      this.rewardButton.setVisibility(View.GONE);
      this.selectedColumns.setTypeface(activity.fontManager.getBold());
      this.menuButton.setOnClickListener(this::onMenuClick);
      this.columnButton.setOnClickListener(this::onColumnClick);
      this.dateButton.setOnClickListener(TopBar::onDateClick);
      this.reloadButton.setOnClickListener(this::onReloadClick);
      this.rewardButton.setOnClickListener(this::onRewardClick);
   }

   private static void ignoreClick(View view) {
   }

   private void onMenuClick(View view) {
      this.activity.sideMenu.refreshRewards();
   }

   private void onColumnClick(View view) {
      this.activity.showColumnDialog();
   }

   private static void onDateClick(View view) {
   }

   /**
    * Loading starts before the spin. The pivot is half the button's current size, computed with
    * integer division, so a 45-pixel width pivots at 22. fillAfter keeps the final angle, which is
    * 360 degrees and so looks the same as the start.
    */
   private void onReloadClick(View view) {
      this.activity.dataLoader.startLoading();
      Animation animation;
      animation = new RotateAnimation(0.0F, 360.0F, (float)(this.reloadButton.getWidth() / 2), (float)(this.reloadButton.getHeight() / 2));
      animation.setDuration(500L);
      animation.setFillAfter(true);
      this.reloadButton.startAnimation(animation);
   }

   /**
    * With no in-app manager the tap does nothing.
    */
   private void onRewardClick(View view) {
      InAppManager inAppManager = this.activity.inAppManager;
      if (inAppManager != null) {
         inAppManager.buyPremium(this.activity.gestionAppManager.getAppInfo());
      }
   }

   public void setListener(Listener listener) {
      this.listener = listener;
   }

   public interface Listener {
   }
}

/*
 * Drives a RecyclerView list that mixes four kinds of row: competition headers, match rows, tips
 * headers and ad slots. Every non-ad entry in the shared items list is an AdItem, and its view
 * type depends on whether AdItem.item and item.type are set. A header whose load failed can start
 * a CompetitionMatchesLoader, and the loaded matches are inserted right after that header in
 * items. A match row reads the expanded flag of the nearest header above it to decide whether its
 * cases are hidden. When a match row is expanded it fetches MatchDetails through a
 * MatchDetailsLoader and keeps the built detail view on the item for later binds. The filter tab
 * and compactMode choose which statistic columns each match row shows.
 */
package app.prediction.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import model.AdItem;
import model.Favorites;
import model.MatchData;
import model.MatchDetails;
import model.MatchItem;
import model.StatsData;

import settings.AppSettings;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;
import recycler.NativeAdHolderBase;
import recycler.NativeAdViewHolder;

import obraren.loader.CompetitionMatchesLoader;
import obraren.loader.MatchDetailsLoader;

import ui.MatchDetailCell;

import ovh.sauzanaprod.predictionfootbis.DetailsActivity;
import ovh.sauzanaprod.predictionfootbis.MainActivity;
import ovh.sauzanaprod.predictionfootbis.R;

import util.DateFormatter;
import util.FontManager;
import util.NativeAdConfig;

public class MatchListAdapter extends BaseAdapter {
    /**
     * Day that was last passed to setItems; startLoadingDetails sends it with each competition
     * request, so call setItems before any header can load.
     */
    private String date;
    /**
     * When true, column 1 stays visible on every tab and only its three full-time texts follow the
     * tab; see bindMatch.
     */
    public boolean compactMode=false;
    public boolean tipsMode=false;
    /**
     * Selected statistics tab; bindMatch reads it on every bind to pick the visible column and the
     * score source.
     */
    private Tab filter = Tab.UN;
    private ProgressBar progressBar;
    protected OnDataChangedListener listener;
    /**
     * Competitions marked as favourite; the star click changes it and saves it through
     * dataManager, and setItems reloads it from dataManager.
     */
    private Favorites favorites;
    private AppSettings dataManager;
    FontManager theme;
    MainActivity activity;

    /**
     * Starts with an empty items list, so getItemCount is 0 until setItems is called.
     */
    public MatchListAdapter(MainActivity pActivity, ProgressBar progressBar, AppSettings dataManager, OnDataChangedListener dataChangedListener,ParamGestionApp paramGestionApp,FontManager theme,RecyclerView recycler) {
        super(paramGestionApp,recycler);
        listener = dataChangedListener;
        activity = pActivity;
        this.theme=theme;
        this.dataManager = dataManager;
        this.progressBar = progressBar;
        items = new ArrayList<ObjRecyclerViewAbstract>();
        favorites = dataManager.getFavorites();
    }

    /**
     * Rebinds every row, because the tab only takes effect when bindMatch runs again.
     */
    public void setFilter(Tab tab){
        filter = tab;
        notifyDataSetChanged();
    }

    public List<ObjRecyclerViewAbstract> getItems() {
        return items;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the whole list with AdItem.wrapAll(matches) and hides the progress bar. It requests
     * no rebind itself, so the caller must notify the adapter. Favorites is read again so the
     * stars match what was last saved.
     */
    public void setItems(List matches, String pDate) {
        date = pDate;
        items = AdItem.wrapAll(matches);
        setLoading(true);
        progressBar.setVisibility(View.INVISIBLE);
        favorites = dataManager.getFavorites();
    }

    /**
     * Tab order maps to match columns: UN shows column 1, DEUX column 2 and the second score pair,
     * TROIS column 3 and QUATRE column 4.
     */
    public enum Tab {
        UN, DEUX, TROIS, QUATRE;
    }

    @Override
    public void refreshAds() {

    }

    @Override
    public View createAdView(ViewGroup adRecyclerView, int height) {
        return super.createAdView(adRecyclerView, height);
    }

    @Override
    public View createAdMobView(ViewGroup adRecyclerView) {
        return LayoutInflater.from(adRecyclerView.getContext())
                .inflate(R.layout.cell_ads_admob, adRecyclerView, false);
    }

    @Override
    public View createNativeAdView(ViewGroup adRecyclerView) {
        return LayoutInflater.from(adRecyclerView.getContext())
                .inflate(R.layout.cell_ads, adRecyclerView, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ad entries keep the base adapter's type. For other entries, an item with a type is a tips
     * header (2), an item without a type is a competition header (0), and no item at all means a
     * match row (1). Example: an AdItem whose item is set but whose item.type is null returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        int superType=super.getItemViewType(position);
        if (items.get(position).isAd()) {
            return superType;
        }
        else if(((AdItem) items.get(position)).item!=null&&((AdItem) items.get(position)).item.type!=null){
            return 2;
        }
        else if(((AdItem) items.get(position)).item!=null){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public View createSimpleAdView(ViewGroup adRecyclerView) {
        return LayoutInflater.from(adRecyclerView.getContext())
                .inflate(R.layout.cell_ads, adRecyclerView, false);
    }

    @Override
    public BaseViewHolder createAdMobHolder(View adView, int height) {
        return new AdHolder(adView,height);
    }

    @Override
    public BaseViewHolder createNativeHolder(View adView, int height) {
        return new NativeAdHolder(adView,height);
    }

    @Override
    public BaseViewHolder createCompactNativeHolder(View adView, int height) {
        return new NativeAdHolder(adView,height);
    }

    /**
     * The base class binds first. Any exception thrown while binding a row is printed and skipped,
     * and that row keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        try {
            ObjRecyclerViewAbstract item = items.get(position);
            int type = holder.getItemViewType();
            if (type == 0) {
                ((CompetitionHolder) holder).bindCompetition((AdItem) item);
            } else if (type == 1) {
                ((MatchHolder) holder).bindMatch((AdItem) item, position);
            } else if (type == 2) {
                ((TipsHolder) holder).bindTips((AdItem) item);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The base adapter's holder is created for every type, but it is returned only for types other
     * than 0, 1 and 2, which means the ad types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder=super.onCreateViewHolder(parent, type);
        switch (type) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_competition, parent, false);
                return new CompetitionHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_match, parent, false);
                return new MatchHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_type_tips, parent, false);
                return new TipsHolder(view);
            }
            default:
                break;
        }
        return holder;
    }

    /**
     * Holder for a competition header: a picture, the competition name and a favourite star.
     */
    public class CompetitionHolder extends RecyclerView.ViewHolder {
        TextView competitionName;
        ImageView  pictureView;
        ImageView favoriteIcon;
        LinearLayout casesLayout;
        View rootView;

        public CompetitionHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            favoriteIcon = (ImageView) itemView.findViewById(R.id.iv_fav);
            pictureView = (ImageView) itemView.findViewById(R.id.imageView_picture);
            competitionName = (TextView) itemView.findViewById(R.id.nom_competition);
            casesLayout = (LinearLayout) itemView.findViewById(R.id.ll_cases);
            FontManager.applyFont(rootView,theme.getRegularTypeface());
        }

        /**
         * Tapping the header retries a failed load. Otherwise it flips the expanded flag, rebinds
         * the list and notifies the listener, and the match rows below then read that flag.
         */
        public void bindCompetition(AdItem ad) {
            MatchItem item = ad.item;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.error&&!item.loaded) {
                        startLoadingDetails(item, new CompetitionMatchesLoader(activity, dataManager));

                    } else {
                        item.expanded=!item.expanded;
                        notifyDataSetChanged();
                        listener.onDataChanged();
                    }
                }
            });
            // A favourite header whose load failed and has not finished starts loading again as
            // soon as it is bound, with no tap needed.
            if (item.favorite) {
                favoriteIcon.setImageResource(R.mipmap.star_on);
                if (item.error&&!item.loaded) {
                    startLoadingDetails(item, new CompetitionMatchesLoader(activity, dataManager));
                }
            } else {
                favoriteIcon.setImageResource(R.mipmap.star_off);
            }
            // Favourites are keyed by the competition name. The flag flips only after the set
            // changes, the set is saved, and the rebind redraws the star.
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.favorite) {

                        favorites.remove(item.competition);
                    } else {
                        favorites.add(item.competition);
                    }
                    item.favorite = !item.favorite;

                    dataManager.save(favorites);

                    notifyDataSetChanged();
                }
            });

            // Picasso rejects an empty path, so an empty picture skips the load and clears the
            // picture a recycled holder still shows.
            if (!item.picture.equals("")) {
                Picasso.get().load(item.picture).fit().centerCrop().into(pictureView);
            } else {
                Picasso.get().cancelRequest(pictureView);
                pictureView.setImageDrawable(null);
            }

            competitionName.setText("");
            competitionName.setText(item.competition);



        }

    }

    /**
     * Clears error before the request goes out. Because bind only loads when error is set and
     * loaded is not, binding the row again while the request is pending starts no second load.
     */
    private void startLoadingDetails(MatchItem item, CompetitionMatchesLoader loader) {
        item.expanded=false;
        item.error=false;
        loader.setListener(new CompetitionMatchesLoader.CompetitionMatchesListener() {

            @Override
            public void onError(String error) {
              // No rebind happens here, so the restored error flag and expanded state show on the
              // next bind, and a tap can then retry.
              item.error=true;
              item.expanded=true;
            }

            @Override
            public void onMatchesLoaded(List matches) {
                // index counts every entry, ads included, so it stays equal to the header's
                // position in items. Example: a header at index 3 gets its matches inserted from
                // index 4 onward.
                int index = 0;
                for (ObjRecyclerViewAbstract itemCursor : items) {
                    if (!itemCursor.isAd()) {
                        MatchItem matchItem = ((AdItem) itemCursor).item;

                        // Matching is by item id. If no header matches, nothing is inserted, but
                        // loaded is still set to true below.
                        if (matchItem != null && matchItem.id.equals(item.id)) {

                            items.addAll(index + 1, AdItem.wrapMatches(matches));
                            break;
                        }
                    }

                    index++;
                }
                setLoading(false);
                item.loaded=true;
                item.expanded=false;
                notifyDataSetChanged();
            }
        });
        // The id and the date stored by setItems select which matches are loaded.
        loader.load(item.id, date);
    }
    /**
     * Holder for a tips header row; it shows the item's type and its competition name.
     */
    public class TipsHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        TextView titleText;
        View rootView;

        public TipsHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            titleText = (TextView) itemView.findViewById(R.id.titre);
            typeText = (TextView) itemView.findViewById(R.id.type);
            FontManager.applyFont(rootView,theme.getRegularTypeface());
        }

        public void bindTips(AdItem ad) {
            MatchItem item = ad.item;

            typeText.setText(item.type);
            titleText.setText(item.competition);
        }
    }
    /**
     * Passes the ad layout's views to NativeAdHolderBase and starts loading at once. A load that
     * throws shows its message in a toast and leaves the holder with no ad.
     */
    public abstract class BaseNativeAdHolder extends NativeAdHolderBase {

        public BaseNativeAdHolder(View view, int height) {
            super(activity, view, (ImageView) view.findViewById(R.id.native_icon_image), (TextView) view.findViewById(R.id.tv_titre),
                    (TextView) view.findViewById(R.id.tv_description), (TextView) view.findViewById(R.id.tv_sponsored),
                    view.findViewById(R.id.native_ad_call_to_action), (MediaView) view.findViewById(R.id.native_media_admob), (NativeAdView) view.findViewById(R.id.una));
            try {
                loadAd(height,null);
            } catch (Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Used for both full and compact native ad slots. The NativeAdConfig is built from the key in
     * the activity's settings and the link_api_gestion_app string.
     */
    public class NativeAdHolder extends NativeAdViewHolder {

        public NativeAdHolder(View view, int height) {
            super(activity, view, new NativeAdConfig(activity,activity.settings.getNativeAdKey(activity),activity.getString(R.string.link_api_gestion_app)),
                    (ImageView) view.findViewById(R.id.native_icon_image), (ImageView) view.findViewById(R.id.native_cover_image), (TextView) view.findViewById(R.id.tv_titre),
                    (TextView) view.findViewById(R.id.tv_description), (TextView) view.findViewById(R.id.tv_sponsored),
                    view.findViewById(R.id.native_ad_call_to_action), (RelativeLayout) view.findViewById(R.id.rl_view),(RelativeLayout) view.findViewById(R.id.rl_image));
            try {
                loadAd(height,null);
            } catch (Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        @Override
        public int getIconResource() {
            return R.mipmap.ic_launcher;
        }

        @Override
        public String getAppName() {
            return activity.getString(com.ironsource.sdk.mediation.R.string.app_name);
        }
    }
    /**
     * Holder returned for AdMob slots; it adds nothing to BaseNativeAdHolder.
     */
    class AdHolder extends BaseNativeAdHolder {
        AdHolder(View view, int height) {
            super(view, height);
        }
    }
    /**
     * Called after a header or match expand toggle and after opening details, so the host can
     * react to changes in the list state.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }
    /**
     * Holder for one match row: date, scores, teams, cancel reason, tips, four columns of
     * percentage statistics and an expandable detail area.
     */
    public class MatchHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView dateText;
        TextView score1Text;
        TextView score2Text;
        TextView team1Text;
        TextView team2Text;
        TextView cancelText;
        TextView tipsText;

        TextView odds1Text;
        TextView oddsXText;
        TextView odds2Text;

        TextView htOdds1Text;
        TextView htOddsXText;
        TextView htOdds2Text;

        TextView over15Text;
        TextView over25Text;
        TextView over35Text;

        TextView bttsText;
        TextView otsText;

        LinearLayout column1Layout;
        LinearLayout column2Layout;
        LinearLayout column3Layout;
        LinearLayout column4Layout;
        LinearLayout casesLayout;
        LinearLayout scoreLayout;

        ImageView detailIcon;
        LinearLayout contentLayout;

        public MatchHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            cancelText = (TextView) itemView.findViewById(R.id.tv_cancel);

            dateText = (TextView) itemView.findViewById(R.id.dateheure);
            team1Text = (TextView) itemView.findViewById(R.id.team1);
            score1Text = (TextView) itemView.findViewById(R.id.score1);
            score2Text = (TextView) itemView.findViewById(R.id.score2);
            team2Text = (TextView) itemView.findViewById(R.id.team2);

            tipsText = (TextView) itemView.findViewById(R.id.tips);

            odds1Text = (TextView) itemView.findViewById(R.id.colonne1);
            oddsXText = (TextView) itemView.findViewById(R.id.colonnex);
            odds2Text = (TextView) itemView.findViewById(R.id.colonne2);

            htOdds1Text = (TextView) itemView.findViewById(R.id.colonneht1);
            htOddsXText = (TextView) itemView.findViewById(R.id.colonnehtx);
            htOdds2Text = (TextView) itemView.findViewById(R.id.colonneht2);

            over15Text = (TextView) itemView.findViewById(R.id.colonne15);
            over25Text = (TextView) itemView.findViewById(R.id.colonne25);
            over35Text = (TextView) itemView.findViewById(R.id.colonne35);

            bttsText = (TextView) itemView.findViewById(R.id.colonnebts);
            otsText = (TextView) itemView.findViewById(R.id.colonneots);

            casesLayout = (LinearLayout) itemView.findViewById(R.id.ll_cases);
            scoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_score);
            column1Layout = (LinearLayout) itemView.findViewById(R.id.ll_colonne_num_1);
            column2Layout = (LinearLayout) itemView.findViewById(R.id.ll_colonne_num_2);
            column3Layout = (LinearLayout) itemView.findViewById(R.id.ll_colonne_num_3);
            column4Layout = (LinearLayout) itemView.findViewById(R.id.ll_colonne_num_4);

            detailIcon = (ImageView) itemView.findViewById(R.id.iv_detail);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_contenu);
            FontManager.applyFont(rootView,theme.getRegularTypeface());
        }
        /**
         * Flipping expanded and rebinding lets bindMatch show or hide the detail area and switch
         * the more and less icon.
         */
        private void toggleTips(AdItem item, View view) {
            item.expanded = !item.expanded;
            notifyDataSetChanged();
            listener.onDataChanged();
        }

        /**
         * Sends the match URL, the date selected in the activity's date tabs formatted as
         * yyyy-MM-dd, and the whole AdItem serialised with Gson.
         */
        private void openDetails(AdItem item, View view){
            Intent i = new Intent(activity, DetailsActivity.class);
            Bundle extras = new Bundle();
            extras.putString("URL", item.data.url);
            extras.putString("DATE", DateFormatter.format(activity,activity.dateTabs.getSelectedDate().date,"yyyy-MM-dd"));
            Gson gson=new Gson();
            String asAdjson=gson.toJson(item);
            extras.putString("LinearizCompetMatch",asAdjson);
            i.putExtras(extras);
            activity.startActivity(i);
            listener.onDataChanged();
        }
        /**
         * Every view is set on every bind because holders are recycled. A value left unset would
         * keep what the previous match showed.
         */
        public void bindMatch(AdItem item, int position) {
            MatchData data=item.data;

            // The nearest competition header above this row decides whether the row is collapsed
            boolean hideView = false;
            // Starts at the row's own position, but a match entry has a null item and is passed
            // over. Ads are skipped as well. With no header above, hideView stays false.
            for(int i = position; i >= 0; i--) {
                ObjRecyclerViewAbstract o = (ObjRecyclerViewAbstract) items.get(i);
                if (!o.isAd() && ((AdItem) o).item != null) {
                    hideView = ((AdItem) o).item.expanded;
                    break;
                }
            }
            casesLayout.setVisibility(hideView ? View.GONE : View.VISIBLE);

            dateText.setText(data.getDate());

            // On tab DEUX the second score pair is shown; every other tab shows the main score.
            if (filter == Tab.DEUX) {
                score1Text.setText(data.getScore1Second());
                score2Text.setText(data.getScore2Second());
            } else {
                score1Text.setText(data.getScore1());
                score2Text.setText(data.getScore2());
            }
            if (score1Text.getText().toString().isEmpty()&&score2Text.getText().toString().isEmpty()) {
                score1Text.setText("");
                score2Text.setText("");

            }
            // The reason is padded and upper-cased, so "postponed" becomes " POSTPONED ".
            cancelText.setVisibility(data.cancelReason.isEmpty() ? View.GONE : View.VISIBLE);
            cancelText.setText(data.cancelReason.isEmpty() ? "" : (" " + data.cancelReason.toUpperCase() + " "));

            team1Text.setText("");
            team2Text.setText("");
            // An empty tip list leaves the tip text empty and its background cleared.
            tipsText.setText(data.tips.isEmpty() ? "" : data.tips.get(0).text);
            // With two or more tips, the first two texts are joined and the second tip sets the
            // background. Example: texts "1" and "X" show "1X" with the background of tip 2. Tips
            // after the second are ignored.
            if (data.tips.size()>1){
                tipsText.setText(data.tips.get(0).text+data.tips.get(1).text);
            }
            if (data.tips.size()>1){
                tipsText.setBackgroundResource(data.tips.get(1).getBackgroundResource());
            }else{
                tipsText.setBackgroundResource(data.tips.isEmpty() ? 0 : data.tips.get(0).getBackgroundResource());
            }Log.i("MY_DEBUG","color tips ="+data.tips);

            // Each percentage is bold only when its value is strictly above both rivals in its
            // group. Example: home 40, draw 40 and away 20 leave all three regular.
            odds1Text.setText(data.fullTimeHome.percent + "%");
            odds1Text.setTextColor(data.fullTimeHome.getColor());
            odds1Text.setTypeface(data.fullTimeHome.getValue() > data.fullTimeDraw.getValue() && data.fullTimeHome.getValue() > data.fullTimeAway.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            oddsXText.setText(data.fullTimeDraw.percent + "%");
            oddsXText.setTextColor(data.fullTimeDraw.getColor());
            oddsXText.setTypeface(data.fullTimeDraw.getValue() > data.fullTimeHome.getValue() && data.fullTimeDraw.getValue() > data.fullTimeAway.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            odds2Text.setText(data.fullTimeAway.percent + "%");
            odds2Text.setTextColor(data.fullTimeAway.getColor());
            odds2Text.setTypeface(data.fullTimeAway.getValue() > data.fullTimeHome.getValue() && data.fullTimeAway.getValue() > data.fullTimeDraw.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            htOdds1Text.setText(data.halfTimeHome.percent + "%");
            htOdds1Text.setTextColor(data.halfTimeHome.getColor());
            htOdds1Text.setTypeface(data.halfTimeHome.getValue() > data.halfTimeDraw.getValue() && data.halfTimeHome.getValue() > data.halfTimeAway.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            htOddsXText.setText(data.halfTimeDraw.percent + "%");
            htOddsXText.setTextColor(data.halfTimeDraw.getColor());
            htOddsXText.setTypeface(data.halfTimeDraw.getValue() > data.halfTimeHome.getValue() && data.halfTimeDraw.getValue() > data.halfTimeAway.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            htOdds2Text.setText(data.halfTimeAway.percent + "%");
            htOdds2Text.setTextColor(data.halfTimeAway.getColor());
            htOdds2Text.setTypeface(data.halfTimeAway.getValue() > data.halfTimeDraw.getValue() && data.halfTimeAway.getValue() > data.halfTimeHome.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            over15Text.setText(data.over15.percent + "%");
            over15Text.setTextColor(data.over15.getColor());
            over15Text.setTypeface(data.over15.getValue() > data.over25.getValue() && data.over15.getValue() > data.over35.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            over25Text.setText(data.over25.percent + "%");
            over25Text.setTextColor(data.over25.getColor());
            over25Text.setTypeface(data.over25.getValue() > data.over15.getValue() && data.over25.getValue() > data.over35.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            over35Text.setText(data.over35.percent + "%");
            over35Text.setTextColor(data.over35.getColor());
            over35Text.setTypeface(data.over35.getValue() > data.over15.getValue() && data.over35.getValue() > data.over25.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            // Both-teams-score and one-team-score are compared only with each other, so a tie
            // leaves both regular.
            bttsText.setText(data.bothTeamsScore.percent + "%");
            bttsText.setTextColor(data.bothTeamsScore.getColor());
            bttsText.setTypeface(data.bothTeamsScore.getValue() > data.oneTeamScore.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            otsText.setText(data.oneTeamScore.percent + "%");
            otsText.setTextColor(data.oneTeamScore.getColor());
            otsText.setTypeface(data.oneTeamScore.getValue() > data.bothTeamsScore.getValue() ? theme.getBoldTypeface() : theme.getRegularTypeface());
            // In compact mode column 1 is always shown but its 1X2 texts appear only on tab UN.
            // Otherwise the texts are always shown and the whole column follows tab UN.
            if (compactMode) {
                column1Layout.setVisibility(View.VISIBLE);
                odds1Text.setVisibility(filter == Tab.UN ? View.VISIBLE : View.GONE);
                oddsXText.setVisibility(filter == Tab.UN ? View.VISIBLE : View.GONE);
                odds2Text.setVisibility(filter == Tab.UN ? View.VISIBLE : View.GONE);
            } else {
                odds1Text.setVisibility(View.VISIBLE);
                oddsXText.setVisibility(View.VISIBLE);
                odds2Text.setVisibility(View.VISIBLE);
                column1Layout.setVisibility(filter == Tab.UN ? View.VISIBLE : View.GONE);
            }
            // Columns 2 to 4 each appear only on their own tab, so outside compact mode exactly
            // one column is visible.
            column2Layout.setVisibility(filter == Tab.DEUX ? View.VISIBLE : View.GONE);
            column3Layout.setVisibility(filter == Tab.TROIS ? View.VISIBLE : View.GONE);
            column4Layout.setVisibility(filter == Tab.QUATRE ? View.VISIBLE : View.GONE);

            // Detail
            detailIcon.setOnClickListener(v -> toggleTips(item, v));
            detailIcon.setImageResource(item.expanded ? R.mipmap.less : R.mipmap.more);

            rootView.setOnClickListener(view -> openDetails(item,view));

            // A new loader is created on each bind, and load is called only when the row is
            // expanded, not hidden, and has no details yet.
            MatchDetailsLoader loader = new MatchDetailsLoader(activity,dataManager);
            if (!item.expanded || hideView) {
                contentLayout.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                if (item.details == null) {
                    loader.load(item.data.matchId);
                } else {
                    // An Android view can have only one parent, and the cached detail view may
                    // still sit in another recycled holder, so it is detached before it is added
                    // here.
                    if (item.detailView.getParent()!=null){
                        ((ViewGroup)item.detailView.getParent()).removeView(item.detailView);
                    }
                    contentLayout.removeAllViews();
                    contentLayout.addView(item.detailView);
                }
            }

            if (item.details == null || !item.expanded || hideView) {
                loader.setListener(new MatchDetailsLoader.MatchDetailsListener() {

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onDetailsLoaded(MatchDetails details, StatsData statsData) {
                        item.details = details;
                        item.stats = statsData;

                        MatchDetailCell detailCell = new MatchDetailCell(activity, item, theme);
                        item.detailView = detailCell.getView();

                        contentLayout.removeAllViews();
                        contentLayout.addView(item.detailView);

                        notifyDataSetChanged();
                    }
                });
            }
            // The team names are set last, after being cleared above, so the row always ends up
            // showing this match's teams.
            team1Text.setText(data.team1);
            team2Text.setText(data.team2);
        }
    }

   }

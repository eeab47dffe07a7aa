/*
 * The constructor takes the saved params and applies the saved ad state before any network call.
 * start then fetches fresh params on a BackgroundTask and, on success, swaps them in, saves them,
 * reapplies the ad state and reports them. refresh counts list changes to pace the interstitial in
 * ll_native_inter.
 */
package settings;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import java.util.HashMap;

import ads.AdListener;
import cache.CampaignCache;
import gestion.GestionAppListener;
import model.Favorites;
import nativead.NativeListener;
import ovh.sauzanaprod.predictionfootbis.R;
import tools.AdMessenger;
import util.BackgroundTask;
import util.FontManager;
import util.HttpClient;

/**
 * Loads the app's params from the app-management server, shows the native interstitial as often
 * as they say, and stops the ads while premium or ad-free time applies, from the saved state at once.
 */
public class GestionAppManager {
    /**
     * Holds the saved params at first, then the loaded ones; getParams and getAppInfo both return
     * it.
     */
    public ParamGestionApp config;
    public AdListener ads;
    Activity activity;
    String userId;
    boolean detailsScreen;
    String url;
    AppSettings settings;
    FontManager fontManager;
    GestionAppListener.Callbacks callbacks;
    boolean paused = false;
    /**
     * Only calls that pass the checks in refresh count, and nothing in this class resets it.
     */
    int refreshCount = 0;

    public GestionAppManager(Application application, Activity activity, String userId, boolean detailsScreen,
                             String url, AppSettings settings, FontManager fontManager,
                             GestionAppListener.Callbacks callbacks, AdListener.Callbacks adCallbacks,
                             CampaignCache.Listener cacheListener, NativeListener.Callbacks nativeCallbacks) {
        this.activity = activity;
        this.userId = userId;
        this.detailsScreen = detailsScreen;
        this.url = url;
        this.settings = settings;
        this.fontManager = fontManager;
        this.callbacks = callbacks;
        this.config = settings.getTheme();
        this.ads = new AdListener(activity, adCallbacks);
        // refreshAdsState needs the settings assigned above. resume also registers the ad click
        // listener, so ad taps are reported before init is called.
        refreshAdsState();
        resume();
    }

    public void init() {
        start();
    }

    /** Loads the params, then reports them on the main thread. */
    public void start() {
        new BackgroundTask() {
            ParamGestionApp params;

            @Override
            protected void doInBackground() {
                try {
                    JsonObject object = new JsonObject();
                    object.addProperty("action", "getParams");
                    object.addProperty("session", userId);
                    HashMap<String, String> fields = new HashMap<>();
                    fields.put("object", object.toString());
                    // The request is a form with one field, object, whose value is the JSON
                    // {action: getParams, session: userId}; the reply is parsed as
                    // ParamGestionApp.
                    params = new Gson().fromJson(new HttpClient(activity).post(url, fields), ParamGestionApp.class);
                } catch (Exception e) {
                    // Any network or parse failure leaves params null, so onPostExecute keeps the
                    // current config.
                    Log.w("GestionAppManager", "params not loaded: " + e.getMessage());
                }
            }

            @Override
            public void onPostExecute() {
                // This also covers an empty reply, which Gson turns into null.
                if (params == null) return;
                config = params;
                settings.save(params);
                refreshAdsState();
                // The rewarded video is loaded only once params arrive, and only when they enable
                // it.
                if (config.REWARD_ACTIVATE) ads.loadRewardedVideo();
                callbacks.onParamsLoaded(config);
            }
        };
    }

    public ParamGestionApp getParams() {
        return config;
    }

    public ParamGestionApp getAppInfo() {
        return config;
    }

    public Favorites getFavorites() {
        return settings.getFavorites();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // A tapped ad arrives as the row that BaseAdapter tagged on its view and is cast to a list
        // row.
        AdMessenger.setClickListener(ad -> callbacks.onItemSelected((ObjRecyclerViewAbstract) ad));
    }

    boolean adsAllowed() {
        // Ads are allowed only without premium and once getTimeLeft is zero or below.
        return !settings.hasAdsRemoved() && settings.getTimeLeft() <= 0;
    }

    /** Turns the ads off while premium or ad-free time applies, and on again after. */
    public void refreshAdsState() {
        AdMessenger.setEnabled(adsAllowed());
        if (!adsAllowed()) hideNative();
    }

    public void removeAds() {
        refreshAdsState();
    }

    /** Called on each list change: every NATIVE_INTER_FREQUENCY-th shows the native interstitial. */
    public void refresh() {
        // With NATIVE_INTER_FREQUENCY 3, the 3rd, 6th and 9th counted changes show the ad. A
        // frequency of 0 or less turns it off.
        if (detailsScreen || paused || !adsAllowed() || config.NATIVE_INTER_FREQUENCY <= 0) return;
        refreshCount++;
        if (refreshCount % config.NATIVE_INTER_FREQUENCY == 0) showNative();
    }

    void showNative() {
        LinearLayout container = activity.findViewById(R.id.ll_native_inter);
        // The previous ad is removed first, so only one is shown at a time.
        container.removeAllViews();
        View ad = View.inflate(activity, R.layout.cell_ads, null);
        AdMessenger.fill(ad, ad.findViewById(R.id.tv_titre), ad.findViewById(R.id.tv_description),
                ad.findViewById(R.id.tv_sponsored));
        // A tap on the ad body and a tap on its call-to-action button go to different callbacks.
        ad.setOnClickListener(v -> callbacks.onClickNative());
        ad.findViewById(R.id.native_ad_call_to_action).setOnClickListener(v -> callbacks.onLinkClicked());
        fontManager.apply(ad);
        container.addView(ad);
        container.setVisibility(View.VISIBLE);
    }

    void hideNative() {
        LinearLayout container = activity.findViewById(R.id.ll_native_inter);
        if (container == null) return;
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}

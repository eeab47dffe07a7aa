package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import java.util.UUID;

import model.Favorites;

/**
 * The app's saved settings: night mode, favourites, the last app-management params, premium,
 * reward points and ad-free time.
 */
public class AppSettings {
    SharedPreferences preferences;

    public AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isNightMode() {
        return preferences.getBoolean("night_mode", false);
    }

    /** The same setting as isNightMode. */
    public boolean isDarkMode() {
        return isNightMode();
    }

    public void setNightMode(boolean night) {
        preferences.edit().putBoolean("night_mode", night).apply();
    }

    public void markLaunched() {
        preferences.edit().putInt("launches", preferences.getInt("launches", 0) + 1).apply();
    }

    /** A random id made on first use and kept. */
    public String getUserId(Context context) {
        String id = preferences.getString("user_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("user_id", id).apply();
        }
        return id;
    }

    /** The user id and the app's package, as the app-management server's calls carry them. */
    public String getSessionInfo(Context context) {
        return getUserId(context) + ";" + context.getPackageName();
    }

    public String getNativeAdKey(Context context) {
        return preferences.getString("native_ad_key", "");
    }

    public Favorites getFavorites() {
        Favorites favorites = new Gson().fromJson(preferences.getString("favorites", "{}"), Favorites.class);
        return favorites;
    }

    public void save(Favorites favorites) {
        preferences.edit().putString("favorites", new Gson().toJson(favorites)).apply();
    }

    /** The last app-management params, or empty ones before any load. */
    public ParamGestionApp getTheme() {
        return new Gson().fromJson(preferences.getString("params", "{}"), ParamGestionApp.class);
    }

    public void save(ParamGestionApp params) {
        preferences.edit().putString("params", new Gson().toJson(params)).apply();
    }

    public boolean hasAdsRemoved() {
        return preferences.getBoolean("ads_removed", false);
    }

    /** The same setting as hasAdsRemoved. */
    public boolean isAdsRemoved() {
        return hasAdsRemoved();
    }

    public void setAdsRemoved(boolean removed) {
        preferences.edit().putBoolean("ads_removed", removed).apply();
    }

    /** A closed video earns one point. */
    public void recordInterstitial() {
        setPoints(getPoints() + 1);
    }

    public int getPoints() {
        return preferences.getInt("points", 0);
    }

    public void setPoints(int points) {
        preferences.edit().putInt("points", points).apply();
    }

    /** Adds seconds of ad-free time, after the time still left. */
    public void addAdsFreeTime(long seconds) {
        long start = Math.max(System.currentTimeMillis(), preferences.getLong("ads_free_until", 0L));
        preferences.edit().putLong("ads_free_until", start + seconds * 1000L).apply();
    }

    /** Seconds of ad-free time left; zero or less when none. */
    public long getTimeLeft() {
        return (preferences.getLong("ads_free_until", 0L) - System.currentTimeMillis()) / 1000L;
    }
}

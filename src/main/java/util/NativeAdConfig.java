package util;

import android.content.Context;

/** What a native ad row asks the ad network with: its key and the app-management server. */
public class NativeAdConfig {
    public Context context;
    public String adKey;
    public String apiUrl;

    public NativeAdConfig(Context context, String adKey, String apiUrl) {
        this.context = context;
        this.adKey = adKey;
        this.apiUrl = apiUrl;
    }
}

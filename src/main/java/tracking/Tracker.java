/*
 * Each hit's query URL is built on the caller's thread. The request is then handed to one shared
 * single-thread executor, so hits from every Tracker go out one at a time.
 */
package tracking;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends hits to the tracking server in the background, in order. A hit that can't reach it is
 * dropped with a log line.
 */
public class Tracker {
    /**
     * This is static, so all trackers share it and their hits queue behind one another.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    final String url;
    final int siteId;
    final AndroidPlatform platform;

    Tracker(String url, int siteId, AndroidPlatform platform) {
        this.url = url;
        this.siteId = siteId;
        this.platform = platform;
    }

    public void send(Map<String, String> hit) {
        // Every hit starts with idsite and rec=1. Each value is URL-encoded and each key is left
        // as given, so {action_name: "a b"} adds &action_name=a+b.
        StringBuilder query = new StringBuilder(url).append("?idsite=").append(siteId).append("&rec=1");
        try {
            for (Map.Entry<String, String> entry : hit.entrySet()) {
                query.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a standard charset, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
        sender.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code >= 400) Log.w("Tracker", "hit dropped, HTTP " + code);
            } catch (Exception e) {
                Log.w("Tracker", "hit dropped: " + e);
            }
        });
    }
}

package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ovh.sauzanaprod.predictionfootbis.R;
import settings.AppSettings;

/** Opens links and writes the text that shares the app. */
public class LinkOpener {

    /** Opens the link in a browser, in a new task when asked. */
    public static void open(Activity activity, AppSettings settings, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static String buildShareText(String url, Activity activity) {
        return activity.getString(R.string.share_text, activity.getString(R.string.app_name), url);
    }
}

package util;

import android.content.Context;

import ovh.sauzanaprod.predictionfootbis.R;

/** A duration in seconds, written as days, hours and minutes. */
public class CountDown {
    long seconds;

    public CountDown(long seconds) {
        this.seconds = Math.max(0L, seconds);
    }

    /** Such as "2d 03:15". */
    public String getShortString() {
        return String.format(java.util.Locale.US, "%dd %02d:%02d", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60);
    }

    /** Such as "2 days 3 hours 15 minutes", with seconds when asked. */
    public String getString(Context context, boolean withSeconds) {
        String text = context.getString(R.string.countdown, seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60);
        return withSeconds ? text + " " + context.getString(R.string.countdown_seconds, seconds % 60) : text;
    }
}

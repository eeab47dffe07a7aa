package tracking;

import android.content.Context;

/** What a tracker tells of the app it runs in. */
public class AndroidPlatform {
    public final String packageName;

    AndroidPlatform(String packageName) {
        this.packageName = packageName;
    }

    public static AndroidPlatform of(Context context) {
        return new AndroidPlatform(context.getPackageName());
    }
}

// Stand-in for Firebase Analytics, which can't be had here: getInstance gives one instance that
// only logs that it was initialised; nothing leaves this machine.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
            Log.i("FirebaseAnalytics", "initialised for " + context.getPackageName());
        }
        return instance;
    }
}

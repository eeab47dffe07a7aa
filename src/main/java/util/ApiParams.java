package util;

import android.content.Context;

/** What each call to the app-management server carries: its URL, the session and the app. */
public class ApiParams {
    public Context context;
    public String session;
    public String url;

    public ApiParams(Context context, String session, String url) {
        this.context = context;
        this.session = session;
        this.url = url;
    }
}

/*
 * track() builds a JSON object with action, type, value and the session from ApiParams, wraps its
 * text in a single form field named object, and posts it to the ApiParams URL on a background
 * task. A failure is only logged, and nothing is reported back, so onPostExecute does nothing.
 */
package promo;

import android.util.Log;

import com.google.gson.JsonObject;

import java.util.HashMap;

import util.ApiParams;
import util.BackgroundTask;
import util.HttpClient;

/**
 * Reports a promotion event to the app-management server: its title when built with true, its
 * impression link when built with false.
 */
public class EventTracker {
    ApiParams apiParams;
    boolean title;

    public EventTracker(ApiParams apiParams, boolean title) {
        this.apiParams = apiParams;
        this.title = title;
    }

    public void track(String value) {
        JsonObject object = new JsonObject();
        object.addProperty("action", "track");
        // The flag set at construction picks the type: new EventTracker(p, true).track("x") sends
        // type "title", while false sends "impression".
        object.addProperty("type", title ? "title" : "impression");
        object.addProperty("value", value);
        object.addProperty("session", apiParams.session);
        // The form fields are built on the calling thread before the task starts, so the
        // background step only reads them.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("object", object.toString());
        new BackgroundTask() {
            @Override
            protected void doInBackground() {
                try {
                    new HttpClient(apiParams.context).post(apiParams.url, fields);
                } catch (Exception e) {
                    Log.w("EventTracker", "event dropped: " + e.getMessage());
                }
            }

            @Override
            public void onPostExecute() {
            }
        };
    }
}

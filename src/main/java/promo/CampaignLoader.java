/*
 * load() fetches campaignUrl on a background task and parses the body with Gson into a Campagne.
 * When the task ends it reports either that campaign or the message of the exception from fetching
 * or parsing. The listener is read only at the end, so setListener must run before the task
 * finishes for anything to be reported.
 */
package promo;

import android.content.Context;

import com.google.gson.Gson;
import com.ravencorp.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

import util.BackgroundTask;
import util.HttpClient;

/** Loads the promotion campaign that the app-management params name. */
public class CampaignLoader {
    public interface Listener {
        void onError(String error);

        void onCampaignLoaded(Campagne campaign);
    }

    Context context;
    String apiUrl;
    String campaignUrl;
    Listener listener;

    public CampaignLoader(Context context, String apiUrl, String campaignUrl) {
        this.context = context;
        this.apiUrl = apiUrl;
        this.campaignUrl = campaignUrl;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        new BackgroundTask() {
            Campagne campaign;
            String error = "";

            @Override
            protected void doInBackground() {
                try {
                    campaign = new Gson().fromJson(new HttpClient(context).get(campaignUrl), Campagne.class);
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null", so onError never
                    // receives a null.
                    error = String.valueOf(e.getMessage());
                }
            }

            @Override
            public void onPostExecute() {
                if (listener == null) return;
                // A body that parses to null, such as an empty one, also ends here, and error
                // stays the empty string.
                if (campaign == null) listener.onError(error);
                else listener.onCampaignLoaded(campaign);
            }
        };
    }
}

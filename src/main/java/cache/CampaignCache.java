/*
 * Declares the callback that is given a campaign once it is cached.
 */
package cache;

import com.ravencorp.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

public class CampaignCache {
    public interface Listener {
        void onCampaignCached(Campagne campaign);
    }
}

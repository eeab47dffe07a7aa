// Replacement for the app-management library's campaign (not served by any registry): the fields
// that the app reads, filled by Gson from the app-management server's answer.
package com.ravencorp.ravenesslibrary.gestionapp.autopromo.objet;

/** A promotion campaign: whether it runs, its link, its impression link and its texts. */
public class Campagne {
    public boolean has = false;
    public String link = "";
    public String link_impression = "";
    public PromoCustom promo_custom = new PromoCustom();

    public static class PromoCustom {
        public String titre = "";
    }
}

// Replacement for the app-management library's list entry type (not served by any registry):
// the members that the app calls, written from its callers.
package com.ravencorp.ravenesslibrary.gestionapp.objet;

/** An entry of a list that mixes the app's rows and ad rows. */
public abstract class ObjRecyclerViewAbstract {
    /** True for an ad row. */
    public boolean isAd() {
        return false;
    }
}

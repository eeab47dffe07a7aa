package gestion;

import com.ravencorp.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;

/** What the app-management manager reports; a screen overrides what it uses. */
public class GestionAppListener {
    public interface Callbacks {
        default void onStart() {}

        /** An ad row was tapped. */
        default void onItemSelected(ObjRecyclerViewAbstract item) {}

        default void onItemLongPress(ObjRecyclerViewAbstract item) {}

        default void onParamsLoaded(ParamGestionApp param) {}

        default void onCampaignLoaded(Campagne campaign) {}

        default void onConnectionChanged(boolean connected) {}

        default void onRetry() {}

        /** The native interstitial's link was tapped. */
        default void onLinkClicked() {}

        default void onClose() {}

        /** The native interstitial was tapped. */
        default void onClickNative() {}
    }
}

/*
 * Packs two popup flags into a new Bundle. The flags are never assigned in this class, so both are
 * always false.
 */
package popup;

import android.os.Bundle;

public abstract class PopupSettings {

    private static boolean showPrePopup  = false;
    private static boolean showPostPopup = false;

    public static Bundle createPopupBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_pre_popup" , showPrePopup);
        bundle.putBoolean("show_post_popup", showPostPopup);
        return bundle;
    }

}

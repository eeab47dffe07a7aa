package util;

import android.app.Activity;

import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import settings.AppSettings;
import settings.SettingsLoader;
import store.BillingStore;

/**
 * The premium purchase that removes the ads. At start the store is asked whether it is paid: paid
 * removes the ads, unpaid while the settings still say removed reactivates them.
 */
public class InAppManager {
    public interface Callbacks {
        void onAdsRemoved();

        void onAdsReactivated();
    }

    public static final String DEFAULT_SKU = "premium";
    Activity activity;
    Callbacks callbacks;

    public InAppManager(Activity activity, Callbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
        AppSettings settings = new AppSettings(new SettingsLoader(activity).load());
        if (BillingStore.isPurchased(sku(settings.getTheme()))) {
            callbacks.onAdsRemoved();
        } else if (settings.hasAdsRemoved()) {
            callbacks.onAdsReactivated();
        }
    }

    /** The product the params name, else DEFAULT_SKU: bought and checked under the same one. */
    static String sku(ParamGestionApp appInfo) {
        return appInfo.PREMIUM_SKU.isEmpty() ? DEFAULT_SKU : appInfo.PREMIUM_SKU;
    }

    public void buyPremium(ParamGestionApp appInfo) {
        BillingStore.purchase(sku(appInfo), purchased -> {
            if (purchased) callbacks.onAdsRemoved();
        });
    }
}

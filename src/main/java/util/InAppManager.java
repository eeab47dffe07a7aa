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
        if (BillingStore.isPurchased(DEFAULT_SKU)) {
            callbacks.onAdsRemoved();
        } else if (settings.hasAdsRemoved()) {
            callbacks.onAdsReactivated();
        }
    }

    public void buyPremium(ParamGestionApp appInfo) {
        String sku = appInfo.PREMIUM_SKU.isEmpty() ? DEFAULT_SKU : appInfo.PREMIUM_SKU;
        BillingStore.purchase(sku, purchased -> {
            if (purchased) callbacks.onAdsRemoved();
        });
    }
}

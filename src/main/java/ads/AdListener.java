/*
 * Relays rewarded-video and consent-form events to the activity's Callbacks. loadRewardedVideo
 * reports loaded and then ready at once, with no wait in between. showRewardedVideo gives
 * AdMessenger a listener that forwards shown and closed, and loads again after each close. When
 * callbacks is null, every event is dropped.
 */
package ads;

import android.app.Activity;

import tools.AdMessenger;

/** The rewarded video and the consent form, reported to the activity's callbacks. */
public class AdListener {
    public interface Callbacks {
        void onAdLoaded();

        void onAdReady();

        void onAdClosed();

        void onAdShown();
    }

    Activity activity;
    Callbacks callbacks;

    public AdListener(Activity activity, Callbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public void loadRewardedVideo() {
        // Both events fire back to back in this order, or neither fires when there are no
        // callbacks.
        if (callbacks == null) return;
        callbacks.onAdLoaded();
        callbacks.onAdReady();
    }

    /** Once closed, the next video is loaded. */
    public void showRewardedVideo() {
        AdMessenger.showRewardedVideo(new AdMessenger.VideoListener() {
            @Override
            public void onShown() {
                if (callbacks != null) callbacks.onAdShown();
            }

            @Override
            public void onClosed() {
                if (callbacks != null) callbacks.onAdClosed();
                // The closed event is reported before the reload, so the screen sees closed, then
                // loaded, then ready.
                loadRewardedVideo();
            }
        });
    }

    public void showConsentForm() {
        AdMessenger.showConsentForm(activity);
    }
}

// Stand-in for the ad network (Google Mobile Ads), which can't be had here: a plain placeholder
// ad is ready at once, a video reports shown then closed, and the consent form closes. Nothing
// leaves this machine.
package tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class AdMessenger {
    private static boolean enabled = true;
    private static ClickListener clickListener;

    public interface ClickListener {
        void onAdClicked(Object ad);
    }

    public interface VideoListener {
        void onShown();

        void onClosed();
    }

    public static void initialize(Activity activity, String appKey, String userId) {
        Log.i("AdMessenger", "stand-in ad network ready");
    }

    /** Whether ads may show at all; the app turns them off for premium and ad-free time. */
    public static void setEnabled(boolean adsEnabled) {
        enabled = adsEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /** Fills an ad view with the placeholder ad; a tap on it reports the view's tag. */
    public static void fill(View adView, TextView title, TextView description, TextView sponsored) {
        title.setText("Placeholder ad");
        description.setText("An ad would stand here.");
        sponsored.setText("Sponsored");
        adView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onAdClicked(adView.getTag());
        });
    }

    public static void showRewardedVideo(VideoListener listener) {
        listener.onShown();
        listener.onClosed();
    }

    public static void showConsentForm(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Consent form").setPositiveButton("OK", null).show();
    }
}

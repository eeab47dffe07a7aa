package recycler;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import tools.AdMessenger;

/** An ad row laid out for the ad network's own native ad view. */
public abstract class NativeAdHolderBase extends BaseViewHolder {
    protected ImageView icon;
    protected TextView title;
    protected TextView description;
    protected TextView sponsored;
    protected View callToAction;
    protected MediaView media;
    protected NativeAdView adView;

    public NativeAdHolderBase(Activity activity, View view, ImageView icon, TextView title, TextView description,
                              TextView sponsored, View callToAction, MediaView media, NativeAdView adView) {
        super(view);
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.sponsored = sponsored;
        this.callToAction = callToAction;
        this.media = media;
        this.adView = adView;
    }

    /** Fills the row with the network's ad; a tap reports the row. */
    public void loadAd(int height, Object listener) {
        AdMessenger.fill(itemView, title, description, sponsored);
    }
}

/*
 * Holds the views of an ad row laid out by the app. Subclasses supply the icon resource and the
 * app name, and loadAd fills the texts through AdMessenger before signing the row with that icon
 * and name.
 */
package recycler;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tools.AdMessenger;
import util.NativeAdConfig;

/** An ad row laid out by the app, with its icon and name under the ad. */
public abstract class NativeAdViewHolder extends BaseViewHolder {
    protected NativeAdConfig config;
    protected ImageView icon;
    protected ImageView cover;
    protected TextView title;
    protected TextView description;
    protected TextView sponsored;
    protected View callToAction;
    protected RelativeLayout contentLayout;
    protected RelativeLayout imageLayout;

    /**
     * Each view comes in already looked up, so the holder finds nothing itself.
     */
    public NativeAdViewHolder(Activity activity, View view, NativeAdConfig config, ImageView icon, ImageView cover,
                              TextView title, TextView description, TextView sponsored, View callToAction,
                              RelativeLayout contentLayout, RelativeLayout imageLayout) {
        super(view);
        this.config = config;
        this.icon = icon;
        this.cover = cover;
        this.title = title;
        this.description = description;
        this.sponsored = sponsored;
        this.callToAction = callToAction;
        this.contentLayout = contentLayout;
        this.imageLayout = imageLayout;
    }

    /**
     * Shown in the icon view by loadAd, after the ad has been filled.
     */
    public abstract int getIconResource();

    public abstract String getAppName();

    /** Fills the row with the network's ad, signed with the app's icon and name. */
    public void loadAd(int height, Object listener) {
        // Fill must come first: the sponsored line it writes is read back and extended. If fill
        // wrote S, the line ends as S, then " - ", then the app name.
        AdMessenger.fill(itemView, title, description, sponsored);
        icon.setImageResource(getIconResource());
        sponsored.setText(sponsored.getText() + " - " + getAppName());
    }
}

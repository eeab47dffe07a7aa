package recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import java.util.ArrayList;
import java.util.List;

import model.AdItem;
import model.Favorites;
import settings.GestionAppManager;
import tools.AdMessenger;

/**
 * A list of the app's rows with an ad row every NATIVE_LIST_FREQUENCY rows, of the kind that
 * NATIVE_LIST_TYPE names. Subclasses build the ad views and holders.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_NATIVE = 3;
    public static final int TYPE_ADMOB = 4;
    public static final int TYPE_COMPACT = 5;
    protected List<ObjRecyclerViewAbstract> items = new ArrayList<>();
    protected ParamGestionApp params;
    protected RecyclerView recycler;
    boolean adsEnabled = true;

    public static class AdRow extends ObjRecyclerViewAbstract {
        public int type;

        @Override
        public boolean isAd() {
            return true;
        }
    }

    public BaseAdapter(ParamGestionApp params, RecyclerView recycler) {
        this.params = params;
        this.recycler = recycler;
    }

    /** With newPage, the ad rows are placed in the new list; then the list is redrawn. */
    public void setLoading(boolean newPage) {
        if (newPage) placeAds();
        notifyDataSetChanged();
    }

    private void placeAds() {
        items.removeIf(ObjRecyclerViewAbstract::isAd);
        int frequency = params.NATIVE_LIST_FREQUENCY;
        if (!adsEnabled || !AdMessenger.isEnabled() || frequency <= 0) return;
        for (int i = frequency; i <= items.size(); i += frequency + 1) {
            AdRow row = new AdRow();
            row.type = params.NATIVE_LIST_TYPE;
            items.add(i, row);
        }
    }

    /** Places the ad rows again, as the ads state now allows. */
    public void refresh() {
        refreshAds();
        setLoading(true);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void destroy() {
        items.clear();
    }

    public void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
        refresh();
    }

    /** Marks the headers of the favourite competitions. */
    public void onFavoritesChanged(Favorites favorites, GestionAppManager manager) {
        params = manager.getParams();
        for (ObjRecyclerViewAbstract row : items) {
            if (!row.isAd() && ((AdItem) row).item != null) {
                ((AdItem) row).item.favorite = favorites.contains(((AdItem) row).item.competition);
            }
        }
        notifyDataSetChanged();
    }

    public abstract void refreshAds();

    public View createAdView(ViewGroup adRecyclerView, int height) {
        return createNativeAdView(adRecyclerView);
    }

    public abstract View createAdMobView(ViewGroup adRecyclerView);

    public abstract View createNativeAdView(ViewGroup adRecyclerView);

    public abstract View createSimpleAdView(ViewGroup adRecyclerView);

    public abstract BaseViewHolder createAdMobHolder(View adView, int height);

    public abstract BaseViewHolder createNativeHolder(View adView, int height);

    public abstract BaseViewHolder createCompactNativeHolder(View adView, int height);

    @Override
    public int getItemViewType(int position) {
        ObjRecyclerViewAbstract row = items.get(position);
        return row.isAd() ? ((AdRow) row).type : 0;
    }

    /** Ad holders only; null for the subclass's own types. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (type) {
            case TYPE_NATIVE:
                return createNativeHolder(createAdView(parent, height), height);
            case TYPE_ADMOB:
                return createAdMobHolder(createAdMobView(parent), height);
            case TYPE_COMPACT:
                return createCompactNativeHolder(createSimpleAdView(parent), height);
            default:
                return null;
        }
    }

    /** An ad row's view keeps its row, which a tap on the ad reports. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).isAd()) holder.itemView.setTag(items.get(position));
    }
}

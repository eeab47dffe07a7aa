/*
 * Hosts the main match-list screen. onCreate loads settings first because the night mode depends
 * on them, then builds the view helpers, the match adapter and the date loader. It also creates
 * the app-management and in-app purchase managers, which report back through callbacks. The
 * loader's results feed the date tabs, the adapter and the side-menu anchors. Settings are shared
 * by nearly every helper and record launches, shown interstitials and whether ads were removed.
 * Dialogs, back presses and lifecycle events are routed to the native-ad container, the reward
 * panel and the managers.
 */
package ovh.sauzanaprod.predictionfootbis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ravencorp.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.ravencorp.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import java.util.List;

import app.prediction.adapter.MatchListAdapter;
import tracking.AndroidPlatform;
import tracking.Tracker;
import tracking.TrackerBuilder;
import analytics.Router;
import model.AdItem;
import model.MatchItem;
import settings.AppSettings;
import settings.GestionAppManager;
import settings.SettingsLoader;
import tools.AdMessenger;
import util.FontManager;
import util.InAppManager;
import util.LinkOpener;
import gestion.GestionAppListener;
import obraren.loader.DateMatchesLoader;
import ui.DatesPanel;
import ui.DrawerMenu;
import ui.RewardPanel;
import ui.TopBar;
import ads.AdListener;
import nativead.NativeListener;

public class MainActivity extends AppCompatActivity
{
        /**
         * The maintenance dialog's confirm button uses this loader to restart loading.
         */
        public DateMatchesLoader dataLoader;
        public MatchListAdapter matchAdapter;
        ImageView upButton;
        public DrawerLayout drawerLayout;
        RecyclerView recyclerView;
        private ActionBarDrawerToggle drawerToggle;
        public RewardPanel rewardPage;
        public FontManager fontManager;
        public DatesPanel dateTabs;
        public DrawerMenu sideMenu;
        TopBar bottomBar;
        TextView noResultsText;
        public AppSettings settings;
        public InAppManager inAppManager;
        public GestionAppManager gestionAppManager;
        /**
         * Container for a native ad; onBackPressed treats any child view in it as an ad being
         * shown.
         */
        private LinearLayout nativeContainer;
    private Tracker tracker;

    /**
     * Builds the tracker lazily on the first call and returns that same instance afterwards; the
     * method is synchronized so two threads calling at once cannot each build one.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = TrackerBuilder.create(
                            "https://matomo.tracker.example/matomo.php", 3)
                    .build(AndroidPlatform.of(this));
        }
        return tracker;
    }

    public void hideNativeAd()
        {
            // Views are removed as well as hidden, so the child count drops to zero and the next
            // back press no longer stops here.
            nativeContainer.removeAllViews();
            nativeContainer.setVisibility(View.GONE);
        }

        public void showMaintenanceDialog()
        {
            try
            {
                // Both buttons get a null listener here, so the negative button just closes the
                // dialog; the positive button's behaviour is replaced once the dialog is shown.
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder( this )
                        .setTitle( getString( R.string.server_maintenance ) )
                        .setPositiveButton( R.string.oui, null )
                        .setNegativeButton( R.string.non, null )
                        .create();
                // getButton only returns the dialog's buttons after it is shown, so the positive
                // button's click handler is installed from onShow.
                dialog.setOnShowListener( new android.content.DialogInterface.OnShowListener()
                {
                    @Override
                    public void onShow( android.content.DialogInterface dialogInterface )
                    {
                        android.widget.Button button = dialog.getButton( android.content.DialogInterface.BUTTON_POSITIVE );
                        button.setOnClickListener( new android.view.View.OnClickListener()
                        {
                            @Override
                            public void onClick( android.view.View view )
                            {
                                // Loading restarts before the dialog closes; a new error will call
                                // showMaintenanceDialog again and open a fresh dialog.
                                dataLoader.startLoading();
                                dialog.dismiss();
                            }
                        } );
                    }
                } );
                dialog.show();
            }
            catch ( Exception e )
            {
                // Any exception while building or showing the dialog is printed and not thrown, so
                // a failure here does not crash the screen.
                e.printStackTrace();
            }
        }

        public void showColumnDialog()
        {
            java.util.ArrayList<String> items = new java.util.ArrayList<String>();
            items.add( getString( R.string.final_time_score ) );
            items.add( getString( R.string.half_time_score ) );
            items.add( getString( R.string.goals_in_match ) );
            items.add( getString( R.string.teams_score_in_match ) );

            // The order of items in this array fixes the indexes checked in onClick, so adding or
            // reordering entries means changing both.
            final CharSequence[] colorItems = items.toArray( new CharSequence[items.size()] );
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.select_column));
            builder.setItems(colorItems, new android.content.DialogInterface.OnClickListener()
            {
                public void onClick(android.content.DialogInterface dialog, int item)
                {
                    // The tapped index picks the adapter's column and the label in the bar. For
                    // example, tapping the second entry gives item 1, which selects Tab.DEUX and
                    // shows the half-time label. Index 3, or any other value, falls through to the
                    // last branch.
                    if (item == 0)
                    {
                        matchAdapter.setFilter( MatchListAdapter.Tab.UN);
                        bottomBar.selectedColumns.setText(R.string.final_time_score);
                    }
                    else if (item == 1)
                    {
                        matchAdapter.setFilter( MatchListAdapter.Tab.DEUX);
                        bottomBar.selectedColumns.setText(R.string.half_time_score);
                    }
                    else if (item == 2)
                    {
                        matchAdapter.setFilter( MatchListAdapter.Tab.TROIS);
                        bottomBar.selectedColumns.setText(R.string.goals_in_match);
                    }
                    else
                    {
                        matchAdapter.setFilter( MatchListAdapter.Tab.QUATRE);
                        bottomBar.selectedColumns.setText(R.string.teams_score_in_match);
                    }
                }
            });
            android.app.AlertDialog alert = builder.create();
            alert.show();
        }

        @Override
        public void onBackPressed()
        {
            // Back closes the layers in order: first a native ad if one is in the container, then
            // a visible reward panel, and only then the default behaviour. Exceptions from the
            // default handling are printed.
            if(nativeContainer.getChildCount() > 0)
                hideNativeAd();
            else if(rewardPage.isVisible())
                rewardPage.hide();
            else
                try {
                    super.onBackPressed();
                }catch (Exception ex) {ex.printStackTrace();}
        }

        @Override
        public void onConfigurationChanged( android.content.res.Configuration newConfig )
        {
            super.onConfigurationChanged( newConfig );

            // Forwarded so the drawer toggle can update its indicator for the new configuration.
            drawerToggle.onConfigurationChanged( newConfig );
        }

        @Override
        protected void onCreate( android.os.Bundle savedInstanceState )
        {
            // Settings must exist before super.onCreate, because the night mode chosen from them
            // has to be set first.
            settings = new AppSettings( new SettingsLoader(this).load() );

            try {
                // A WebView is created on the application context and discarded; a failure is
                // printed so it cannot stop startup.
                new android.webkit.WebView (getApplicationContext());
            } catch (Exception ex) {ex.printStackTrace();}

            // The default night mode is set before super.onCreate, so it is already in place when
            // AppCompat builds the activity.
            if(settings.isDarkMode())
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES);
            else
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO);

            super.onCreate( savedInstanceState );

            // The layout must be set before any of the findViewById lookups below.
            setContentView( R.layout.activity_main );

            try {
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
            } catch (Exception ex) {ex.printStackTrace();}

            // Sends a screen view for the main screen through the lazily created tracker.
            Router.getInstance()
                    .screen("/main")
                    .title("Main")
                    .dispatch(this.getTracker());


            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, R.color.gris_entete)
            );

            fontManager = new FontManager( getAssets() );
            // Applies the loaded fonts to the whole view tree under the window's decor view.
            FontManager.apply(getWindow().getDecorView(), fontManager.getFonts());
            rewardPage = new RewardPanel( findViewById( R.id.include_page_reward ), this );
            noResultsText = ( TextView ) findViewById( R.id.tv_no_results );
            nativeContainer = (LinearLayout) findViewById(R.id.ll_native_inter);

            upButton = ( ImageView ) findViewById( R.id.iv_up );
            upButton.setOnClickListener( new android.view.View.OnClickListener()
            {
                @Override
                public void onClick( android.view.View view )
                {
                    // Scrolls to the top only when the adapter has items, so a tap does nothing on
                    // an empty list.
                    if ( matchAdapter.getItems().size() > 0 )
                        recyclerView.scrollToPosition( 0 );
                }
            } );

            drawerLayout = ( DrawerLayout ) findViewById( R.id.drawer_layout );
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                    R.string.drawer_open, R.string.drawer_close)
            {

                @Override
                public void onDrawerOpened( android.view.View drawerView )
                {
                    super.onDrawerOpened( drawerView );
                    // The options menu is rebuilt whenever the drawer opens or closes, so it
                    // reflects the drawer's state.
                    invalidateOptionsMenu();
                }
                @Override
                public void onDrawerClosed( android.view.View drawerView )
                {
                    super.onDrawerClosed( drawerView );
                    invalidateOptionsMenu();
                }
            };
            drawerToggle.setDrawerIndicatorEnabled( true );
            drawerLayout.setDrawerListener( drawerToggle );

            // Records this launch in the settings.
            settings.markLaunched();

            dateTabs = new DatesPanel( findViewById( R.id.include_onglet_date ),
                    this, fontManager );

            sideMenu = new DrawerMenu( this, findViewById( R.id.include_menu_side ) );
            sideMenu.setListener( new DrawerMenu.AnchorListener()
            {
                public void onAnchorPicked( MatchItem item )
                {
                    try
                    {
                        // pos counts every adapter item, ads included, so it stays equal to the
                        // item's adapter position. When a match with the picked id is found, the
                        // list scrolls to put it at the top. For example, with an ad at index 0
                        // and the match at index 1, the scroll goes to position 1.
                        int pos = 0;
                        for(ObjRecyclerViewAbstract objRecyclerViewAbstract : matchAdapter.getItems()){
                            if(!objRecyclerViewAbstract.isAd()){
                                AdItem ad = (AdItem) objRecyclerViewAbstract;
                                MatchItem matchItemIn = ad.match;
                                if(matchItemIn != null && matchItemIn.id.equals(item.id)){
                                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                                    break;
                                }
                            }
                            pos++;
                        }
                    }
                    catch ( Exception e )
                    {
                        // Any failure during the search or the scroll is printed, and the list
                        // stays where it is.
                        e.printStackTrace();
                    }
                }
            } );

            MatchListAdapter.OnDataChangedListener listener = new MatchListAdapter.OnDataChangedListener(){
                public void onDataChanged(){
                    // gestionAppManager is read from the activity field when the callback runs, so
                    // it resolves to the manager assigned later in this method.
                    gestionAppManager.refresh();
                }
            };
            bottomBar = new TopBar( this, findViewById( R.id.include_bar_menu ) );
            bottomBar.setListener( new TopBar.Listener()
            {
            } );

            android.widget.ProgressBar progressBar = ( android.widget.ProgressBar ) findViewById( R.id.progressLoading );

            recyclerView = ( RecyclerView ) findViewById( R.id.listview );

            // The adapter shares the progress bar and settings with the loader created below and
            // gets the data-changed listener built above.
            matchAdapter = new MatchListAdapter(this, progressBar, settings, listener, settings.getTheme(), fontManager, recyclerView);
            recyclerView.setAdapter(matchAdapter);
            recyclerView.setAdapter(matchAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            dataLoader = new DateMatchesLoader( this, settings, progressBar );
            dataLoader.setListener( new DateMatchesLoader.DateMatchesListener(){
                @Override
                public void onMatchesLoaded( List items,
                                             List tabList )
                {
                    // The dates are set first, because the selected date read from dateTabs on the
                    // next line decides how the adapter uses the new items.
                    dateTabs.setDates( tabList );
                    matchAdapter.setItems( items, dateTabs.getSelectedDate().date );
                    sideMenu.showAnchors( items );
                    // The no-results text shows only when the loaded list is empty and is hidden
                    // on every other load.
                    if ( items.isEmpty() )
                        noResultsText.setVisibility( View.VISIBLE );
                    else
                        noResultsText.setVisibility( View.GONE );
                }

                @Override
                public void onError( String message )
                {
                    // The error message is shown briefly, then the maintenance dialog offers to
                    // retry loading.
                    Toast.makeText( MainActivity.this, message, Toast.LENGTH_SHORT ).show();
                    showMaintenanceDialog();
                }
            });
            // Starts the first load; its results or its error come back through the listener set
            // just above.
            dataLoader.loadForDate("");
            AdMessenger.initialize(this, "","");

            // The manager reports parameters, item selections, link clicks, native-ad clicks and
            // ad events back to this screen through the callback objects passed here.
            gestionAppManager = new GestionAppManager(getApplication(),
                    this,
                    settings.getUserId(this),
                    false,
                    getString(R.string.link_api_gestion_app),
                    settings,
                    new FontManager(getAssets()),
                    new GestionAppListener.Callbacks() {
                        @Override
                        public void onStart() {}

                        @Override
                        public void onItemSelected(ObjRecyclerViewAbstract item) {
                            // On a selection, the manager's current favourites are pushed to the
                            // adapter, together with the manager itself.
                            matchAdapter.onFavoritesChanged(gestionAppManager.getFavorites(),gestionAppManager);
                        }

                        @Override
                        public void onItemLongPress(ObjRecyclerViewAbstract item) {
                        }

                        @Override
                        public void onParamsLoaded(ParamGestionApp param) {

                            // The reward entry in the side menu needs both conditions: ads not
                            // removed and rewards switched on in the loaded parameters. The reward
                            // button in the bar only needs ads not removed.
                            if ( ! settings.hasAdsRemoved() && param.REWARD_ACTIVATE )
                                sideMenu.showReward();
                            if( ! settings.hasAdsRemoved() )
                                bottomBar.rewardButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCampaignLoaded(Campagne campaign) {

                        }
                        @Override
                        public void onConnectionChanged(boolean connected) {

                        }

                        @Override
                        public void onRetry() {

                        }

                        @Override
                        public void onLinkClicked() {
                            // Opens the app-management link from the string resources, using the
                            // current settings.
                            LinkOpener.open(
                            MainActivity.this, settings,
                                    getString(R.string.link_api_gestion_app), true);
                        }

                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onClickNative() {
                            hideNativeAd();
                        }
                    },
                    new AdListener.Callbacks() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdReady() {
                            // Once a rewarded ad is ready, the reward panel switches to offering
                            // it.
                            rewardPage.showWatchAd();
                        }

                        @Override
                        public void onAdClosed() {
                            // A closed ad is recorded in the settings before the reward panel
                            // refreshes, so the refresh sees the new count.
                            settings.recordInterstitial();
                            rewardPage.refresh();
                        }

                        @Override
                        public void onAdShown() {

                        }
                    },
                    null,
                    new NativeListener.Callbacks() {
                        @Override
                        public void onNativeLoaded() {

                        }
                    });

            // Called only after the constructor, so the manager starts with every callback already
            // in place.
            gestionAppManager.init();

            inAppManager = new InAppManager(this,
                    new InAppManager.Callbacks() {
                        @Override
                        public void onAdsRemoved() {
                            android.util.Log.i("DEBUG",
                                    "myInApp.setOnEventListenerInApp.hasAdsRemoved");

                            // The removal is stored in the settings first, then passed on to the
                            // manager, the side menu and the adapter so that ads stop everywhere.
                            settings.setAdsRemoved( true );
                            gestionAppManager.removeAds();
                            sideMenu.hidePremium();

                            matchAdapter.setAdsEnabled(false);
                        }

                        @Override
                        public void onAdsReactivated() {
                            android.util.Log.i("DEBUG_MY_INAPP",
                                    "myInApp.setOnEventListenerInApp.reactiveAds");
                            // Reactivation only clears the stored flag; the manager, the side menu
                            // and the adapter are left as they are.
                            settings.setAdsRemoved( false );
                        }
                    });
            // Covers ads removed before this launch: the stored flag hides the premium entry
            // without waiting for a purchase event.
            if ( settings.hasAdsRemoved() )
                sideMenu.hidePremium();
        }

        @Override
        public void onDestroy()
        {
            // The adapter is destroyed before the activity's own teardown in super.onDestroy.
            matchAdapter.destroy();
            super.onDestroy();
        }

        @Override
        public void onPause()
        {
            super.onPause();
            // Pauses the manager together with the activity; onResume resumes it again.
            gestionAppManager.pause();
        }


        @Override
        protected void onPostCreate( android.os.Bundle savedInstanceState )
        {
            super.onPostCreate( savedInstanceState );
            // Called after the state is restored, so the drawer indicator matches whether the
            // drawer is open or closed.
            drawerToggle.syncState();
        }

        @Override
        public void onResume()
        {
            super.onResume();
            // Resumes the manager that onPause paused.
            gestionAppManager.resume();
        }
    }

/*
 * Runs the home screen of a video status maker. It fetches a catalogue of video templates with
 * Retrofit, splits it into five category lists and shows the chosen one in a two-column staggered
 * grid; when ads are enabled, null placeholders for ad slots go at every fifth position. Tapping a
 * template reuses or downloads its video file, checks that the file holds a video track, and opens
 * ImagesSelectionActivity with its path, sometimes after an interstitial ad. Alongside this it
 * builds a navigation drawer, loads native ads, fills AppCenterShare's static lists from a
 * promotion feed, sells an ad-removal purchase, and shows an exit dialog with a smiley rating on
 * back press. Most state lives in fields shared by the network callbacks and the click handlers,
 * so init must run before any of them touches a view.
 */
package com.video.status.music.photo.effects.maker.editing.activity;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appcenter.model.AdModel;
import com.appcenter.model.CategoryModel;
import com.appcenter.model.SubCatModel;
import com.appcenter.utils.AppCenterShare;
import com.appcenter.utils.WebserviceHelper;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hsalf.smilerating.SmileRating;
import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.adapter.DrawerListAdapter;
import com.video.status.music.photo.effects.maker.editing.adapter.MvhomeAdapter;
import com.video.status.music.photo.effects.maker.editing.api.APIRequest;
import com.video.status.music.photo.effects.maker.editing.comman.DownloadFileFromURL;
import com.video.status.music.photo.effects.maker.editing.comman.GridSpacingItemDecoration;
import com.video.status.music.photo.effects.maker.editing.comman.Share;
import com.video.status.music.photo.effects.maker.editing.comman.StorageHelper;
import com.video.status.music.photo.effects.maker.editing.comman.Utils;
import com.video.status.music.photo.effects.maker.editing.comman.comman.AppHelper;
import com.video.status.music.photo.effects.maker.editing.comman.comman.SharedPrefs;
import com.video.status.music.photo.effects.maker.editing.model.MVModel;
import com.video.status.music.photo.effects.maker.editing.model.Mymodel;
import com.video.status.music.photo.effects.maker.editing.model.NavDrawerItem;
import com.video.status.music.photo.effects.maker.editing.statusbar.StatusBarCompat;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IBillingHandler so the billing library reports purchase events back to this activity.
 * Implements OnClickListener so the five category tabs and the retry panel all go through one
 * handler, onClick.
 */
public class MainLayorActivity extends Activity implements View.OnClickListener, BillingProcessor.IBillingHandler {


    private static final int WINDOW_MANAGER_REQUEST_CODE = 35;
    /**
     * Request codes that onRequestPermissionsResult switches on. They decide which permission is
     * asked for again and which name appears in the settings dialog.
     */
    public static final int CAMERA_PERMISSION_CODE = 33;
    public static final int STORAGE_PERMISSION_CODE = 36;

    Activity activity;
    private Context mContext;
    /**
     * Each category has a clickable tab holding a select child and an unselect child. The visible
     * unselect child marks the active tab, and every tab change in this class leaves just one
     * unselect child visible.
     */
    LinearLayout love, greeting, music, lyrical, festival,festival_select,festival_unselect, lnoffline, ln_again,lyrical_select,music_select,
            lyrical_unselect,love_unselect,greeting_unselect,love_select,greeting_select,music_unselect;
    private ListView mDrawerList;
    DrawerLayout mDrawerLayout;
    TextView maintext, tv_usenow;
    ImageView iv_remove_Ads;
    /**
     * Per-category template lists. callrequeststatus refills them from the catalogue response, and
     * onClick hands them to setList when a tab is tapped.
     */
    public ArrayList<MVModel.List1> alldatalist = new ArrayList<>();
    public ArrayList<MVModel.List1> greetinglist = new ArrayList<>();
    public ArrayList<MVModel.List1> musiclist = new ArrayList<>();
    public ArrayList<MVModel.List1> lyricallist = new ArrayList<>();
    public ArrayList<MVModel.List1> festivallist = new ArrayList<>();
    public ArrayList<MVModel.List1> Lovelist = new ArrayList<>();
    /**
     * Second copy of the love category. fillData makes selectedList refer to this very list
     * object, so later setList calls clear and refill it.
     */
    public  ArrayList<MVModel.List1> Lovelist2 = new ArrayList<>();
    /**
     * The items the adapter currently shows. After setList it can contain null entries marking ad
     * slots, and the template click handler indexes into it by adapter position.
     */
    public ArrayList<MVModel.List1> selectedList = new ArrayList<>();
    /**
     * Product id of the ad-removal purchase and the billing license key. Both are read from string
     * resources in init before the BillingProcessor is built.
     */
    String ProductKey = "";
    String LicenseKey = "";
    private ImageView menu;

    RecyclerView rcv_trading_ser;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    DownloadFileFromURL downloadFileFromURL;
    MvhomeAdapter mvhomeAdapter;
    BillingProcessor billingProcessor;
    ProgressDialog upgradeDialog;
    Animation rotation;
    private TypedArray navMenuIcons;
    private String[] navMenuTitles;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private DrawerListAdapter adapter;

    private View mHeader;
    private int tempCount;
    /**
     * Positions in the category list, before any insertion, where setList puts a null ad
     * placeholder.
     */
    private ArrayList<Integer> adSlotIndices = new ArrayList<>();
    private AdLoader adLoader;
    /**
     * Links opened by the exit dialog's yes button. The entry at the stored URL_INDEX is opened,
     * then the index advances and wraps to 0.
     */
    public static String[] EXIT_URLs = {"https://play.google.com/store/apps/developer?id=Example+Developer&hl=en"};
    public static String EXIT_URL = EXIT_URLs[0];

    //Ads related code
    public static final int NUMBER_OF_ADS = 5;
    /**
     * Receives the loaded native ads from insertAdsInMenuItems, spread out by an even offset.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Native ads collected one by one as the loader's success callback fires.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    /**
     * Re-applies immersive sticky mode each time the window regains focus, because another window
     * taking focus can make the system bars reappear. The layout flags keep content laid out as if
     * the bars were hidden, so the screen does not jump when they show. These flags exist only
     * from KitKat on, hence the version check.
     */
    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            View decorView = getWindow().getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flags);
        }

    }
    /**
     * Order matters here. init assigns iv_remove_Ads, lnoffline and rcv_trading_ser, which the
     * listener setup and apicall use right after, so init must come first. The drawer header is
     * added before its adapter is set, inside custom_menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layor);
        activity = this;
        mContext = this;
        // Initialises the mobile ads SDK with the app id before loadNativeAds and the interstitial
        // paths make any ad request.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        init();
        iv_remove_Ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseItem();
            }
        });
        apicall();
        loadNativeAds();
        // Request code 1 matches neither CAMERA_PERMISSION_CODE nor STORAGE_PERMISSION_CODE.
        // onRequestPermissionsResult therefore handles this request through its default branches.
        checkAndRequestStoragePermissions(1);

        //Navedrawer
        menu = findViewById(R.id.menu1);
        mDrawerList = findViewById(R.id.drawer_list);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.mipmap.drawer_shadow, GravityCompat.START);
        mDrawerList.setItemChecked(0, true);
        menu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu button only opens the drawer. When the drawer is already visible, only
                // a log line happens, so closing is left to swipes or to an item click in
                // drawer_menu_item.
                if (mDrawerLayout.isDrawerVisible(Gravity.LEFT)){
                    Log.e("mDrawermenu", "---12---a->-");

                } else {
                    Log.e("mDrawermenu", "---12---b->-");
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        // custom_menu adds the header and only then sets the adapter through drawer_menu_item. On
        // older platform versions, ListView accepts a header only if it is added before
        // setAdapter.
        custom_menu();
    }

    /**
     * Load native ads in the items list.
     */
    private void loadNativeAds() {

        // Requests NUMBER_OF_ADS unified native ads in one batch. The success and failure
        // callbacks both check isLoading, so insertAdsInMenuItems runs after the loader reports
        // the batch finished, using whichever ads succeeded.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);

    }

    /**
     * Spreads the collected ads evenly through mRecyclerViewItems. The offset is the item count
     * per ad plus one, and each ad goes offset slots after the previous one. With 10 items and 5
     * ads, the offset is 10 / 5 + 1 = 3, so ads land at 0, 3, 6, 9 and 12, and each earlier insert
     * shifts the rest so two items sit between ads. With no items the offset is 1 and the ads fill
     * slots 0 to 4.
     */
    private void insertAdsInMenuItems() {
        // Returns early when every request failed, which also keeps the division below from
        // dividing by zero.
        if (mNativeAds.size() <= 0) {
            return;
        }

        int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (UnifiedNativeAd ad : mNativeAds) {
            mRecyclerViewItems.add(index, ad);
            index = index + offset;
        }
        Log.e("testdrive","---nativeadview----");
    }

    /**
     * Builds the drawer header: a fixed title, the bundled font, and the drawer icon loaded
     * through Glide at 200 by 200 pixels. It then adds the header and fills the items. The header
     * is added once; later calls to drawer_menu_item only replace the adapter.
     */
    private void custom_menu() {
        LayoutInflater minflater = getLayoutInflater();
        mHeader = minflater.inflate(R.layout.navigation_list_header, mDrawerList, false);
        TextView prfName = mHeader.findViewById(R.id.txtProfileName);
        ImageView prfPhoto = mHeader.findViewById(R.id.imgProfileImage);
        prfName.setText("Xoyo Video Status Maker");
        prfName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BerlinSansFBDemiBold.ttf"));

        Glide.with(MainLayorActivity.this)
                .load(R.drawable.drawer_icon)
                .override(200, 200)
                .placeholder(R.drawable.ic_arrow)
                .into(prfPhoto);

        mDrawerList.addHeaderView(mHeader);
        drawer_menu_item();
    }

    /**
     * Builds the drawer items from parallel title and icon resource arrays, matched by index;
     * getResourceId gives -1 when an entry has no resource. Entry 2 is included only while ads are
     * shown, so the list has four or five items. onProductPurchased calls this method again so
     * that entry is dropped after purchase.
     */
    private void drawer_menu_item() {
        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_title);

        // nav drawer icons from resources
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        navDrawerItems = new ArrayList<NavDrawerItem>();


        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        if (Share.isNeedToAdShow(getApplicationContext())) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        }

        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
        // Releases the TypedArray after all ids are read. A recycled TypedArray must not be read
        // again, so this call has to stay after the last getResourceId.
        navMenuIcons.recycle();

        adapter = new DrawerListAdapter(activity, navDrawerItems);
        mDrawerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Every item click only closes the drawer; the clicked position does not choose an action.
        adapter.setEventListener(new DrawerListAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                Log.e("Onitemclick", "item_applock_clicked");
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onDeleteMember(int member) {
            }

        });


    }

    /**
     * Checks connectivity through Utils. When online, it shows the grid, starts the catalogue
     * request, and also starts the promotion fetch while ads are on. When offline, it shows the
     * offline panel, whose retry button calls this method again.
     */
    private void apicall()
    {
        if(Utils.isNetworkAvailable(activity,true,false))
        {

            lnoffline.setVisibility(View.GONE);
            rcv_trading_ser.setVisibility(View.VISIBLE);
            // Asks the catalogue endpoint for this app name with sort value 1; the response
            // arrives asynchronously in callrequeststatus's callback.
            callrequeststatus("statusmaker", 1);
            if (Share.isNeedToAdShow(getApplicationContext()))
            {
                // GetAdData parses on a background thread and stores its results in
                // AppCenterShare's static lists; nothing on this screen waits for it.
                new GetAdData().execute();
            }
        }else
        {
            lnoffline.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Binds views and creates the billing processor from the license key. It also sets up the
     * remove-ads button, the default love-tab state, the click listeners, fonts and the two-column
     * grid. apicall and fillData rely on the views assigned here, so this must run first.
     */
    private void init()
    {
        maintext = findViewById(R.id.maintext);

        love = findViewById(R.id.love);
        greeting = findViewById(R.id.greeting);
        music = findViewById(R.id.music);
        lyrical = findViewById(R.id.lyrical);
        festival = findViewById(R.id.festival);
        lnoffline = findViewById(R.id.ln_offline);
        ln_again = findViewById(R.id.ln_again);
        tv_usenow = findViewById(R.id.tv_usenow);
        iv_remove_Ads = findViewById(R.id.iv_remove_Ads);

        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);

        // Passing this activity as the handler makes the library call onProductPurchased,
        // onBillingError and the other IBillingHandler methods below.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();


        // The shaking remove-ads button is shown only while ads are shown, and is hidden
        // otherwise.
        if (Share.isNeedToAdShow(this))
        {
            iv_remove_Ads.setVisibility(View.VISIBLE);
            rotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            rotation.setRepeatCount(Animation.ABSOLUTE);
            iv_remove_Ads.startAnimation(rotation);
        } else {
            iv_remove_Ads.setVisibility(View.GONE);
        }

        love_select=findViewById(R.id.love_select);
        love_unselect=findViewById(R.id.love_unselect);


        greeting_select=findViewById(R.id.greeting_select);
        greeting_unselect=findViewById(R.id.greeting_unselect);

        music_select=findViewById(R.id.music_select);
        music_unselect=findViewById(R.id.music_unselect);


        lyrical_select=findViewById(R.id.lyrical_select);
        lyrical_unselect=findViewById(R.id.lyrical_unselect);

        festival_select=findViewById(R.id.festival_select);
        festival_unselect=findViewById(R.id.festival_unselect);

        //jsut list icon
        love_unselect.setVisibility(View.VISIBLE);
        greeting_unselect.setVisibility(View.GONE);
        music_unselect.setVisibility(View.GONE);
        lyrical_unselect.setVisibility(View.GONE);
        festival_unselect.setVisibility(View.GONE);

        // Starts with love as the active tab, matching fillData, which first shows the love items
        // from Lovelist2.
        love_select.setVisibility(View.GONE);
        greeting_select.setVisibility(View.VISIBLE);
        music_select.setVisibility(View.VISIBLE);
        lyrical_select.setVisibility(View.VISIBLE);
        festival_select.setVisibility(View.VISIBLE);

        love.setOnClickListener(this);
        greeting.setOnClickListener(this);
        music.setOnClickListener(this);
        lyrical.setOnClickListener(this);
        festival.setOnClickListener(this);

        lnoffline.setOnClickListener(this);
        ln_again.setOnClickListener(this);
        // The font is created from assets once and shared by the title and the retry label.
        final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/BerlinSansFBDemiBold.ttf");
        maintext.setTypeface(typeface);
        tv_usenow.setTypeface(typeface);
        tv_usenow.setText("TRY AGAIN");

        rcv_trading_ser=findViewById(R.id.rcv_trading_ser);
        // The spacing decoration is set up for 2 columns, matching the two spans of the staggered
        // layout manager below.
        rcv_trading_ser.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // This gap strategy lets the layout move items between the two columns to close gaps that
        // uneven item heights leave while scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rcv_trading_ser.setLayoutManager(staggeredGridLayoutManager);

}

    /**
     * Shows a progress dialog, then enqueues the catalogue request. Retrofit delivers callbacks on
     * the Android main thread, so the callbacks can touch views directly. Every outcome hides the
     * dialog. Success fills the lists and shows the love category; a false status or a failure
     * shows the offline panel.
     */
    private void callrequeststatus(final String appName, final int shortBy)
    {
        BaseActivity.ShowProgressDialog(activity, getString(R.string.please_wait));
        Call<MVModel>  call = APIRequest.getClient().UserRequestStatus(appName,shortBy);
        Log.e("MainAPIResponce", "URL===>" + call.request().url());
        call.enqueue(new Callback<MVModel>() {
            @Override
            public void onResponse(Call<MVModel> call, Response<MVModel> response)
            {
                final MVModel homeModel = response.body();
                // An HTTP error status has no body: it is shown as a failed call.
                if (homeModel == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Log.e("MainAPIResponce", "-1----" + homeModel.getMessage());
                Log.e("MainAPIResponce", "-2----" + homeModel.getData());
                Log.e("MainAPIResponce", "-3----" + homeModel.getStatus());

                // Status is compared by its text form, ignoring case, so only a value that prints
                // as true counts as success.
                if (homeModel.getStatus().toString().equalsIgnoreCase("true"))
                {


                    BaseActivity.hideProgressDialog();
                    Log.e("MainAPIResponce", "--Api-calling-->>>>true" + response.body());



                    // Every list is cleared before refilling, so a retry through ln_again does not
                    // duplicate entries.
                    alldatalist.clear();
                    Lovelist.clear();
                    Lovelist2.clear();
                    greetinglist.clear();
                    musiclist.clear();
                    lyricallist.clear();
                    festivallist.clear();


                    // Categories are taken by position in data: 0 is lyrical, 1 music, 2 love
                    // (copied into both Lovelist and Lovelist2), 3 greeting and 4 festival. The
                    // get(4) below needs at least five groups.
                    lyricallist.addAll(homeModel.getData().get(0).getList());
                    musiclist.addAll(homeModel.getData().get(1).getList());
                    Lovelist.addAll(homeModel.getData().get(2).getList());

                    Lovelist2.addAll(homeModel.getData().get(2).getList());

                    greetinglist.addAll(homeModel.getData().get(3).getList());
                    festivallist.addAll(homeModel.getData().get(4).getList());



                    Log.e(TAG, "onResponse: Lovelist ad data" + Lovelist.size());

                    Log.e("MainAPIResponce", "--Api-calling--00000>>>>true"+homeModel.getMessage());
                    Log.e("MainAPIResponce", "--Api-calling--getdata>>>>true"+homeModel.getData());

                    Log.e(TAG, "onResponse: before ad data" + alldatalist.size());



                //jsut list icon
                        love_unselect.setVisibility(View.VISIBLE);
                        // Resets the tab markers to love, because fillData shows that category.
                        greeting_unselect.setVisibility(View.GONE);
                        music_unselect.setVisibility(View.GONE);
                        lyrical_unselect.setVisibility(View.GONE);
                        festival_unselect.setVisibility(View.GONE);


                        love_select.setVisibility(View.GONE);
                        greeting_select.setVisibility(View.VISIBLE);
                        music_select.setVisibility(View.VISIBLE);
                        lyrical_select.setVisibility(View.VISIBLE);
                        festival_select.setVisibility(View.VISIBLE);


                    // fillData builds a fresh adapter each time, so a successful retry replaces
                    // the previous one.
                    fillData();

                } else {


                    BaseActivity.hideProgressDialog();
                    Log.e("response", "-2----" + response.body().getMessage());
                    lnoffline.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<MVModel> call, Throwable t) {

                // Network errors end here, and so do HTTP errors through the null-body check; both
                // leave the offline panel visible.
                BaseActivity.hideProgressDialog();
                lnoffline.setVisibility(View.VISIBLE);
                Log.e(TAG, t.toString());
                Log.e("response", "-3----" + t.toString());
            }
        });

    }

    /**
     * Creates the grid adapter with the template click handler and shows Lovelist2 with no ad
     * placeholders. Placeholders are added only by setList, which later tab clicks use.
     */
    private void fillData()
    {
        mvhomeAdapter = new MvhomeAdapter(getApplicationContext(), new MvhomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position)
            {
                Log.e("data", "position --> " + position);
                // The tapped position and the template's image count are stored in Share statics,
                // which remain set after this activity moves on.
                Share.num = position;
                Log.e("data", "position --> " + Share.itempath);
                Log.e("data", "imgurl --> " + selectedList.get(position).getThumb_url());
                Log.e("data", "videopath --> " + selectedList.get(position).getVideo_url());

                Log.e("currentitem", "-----item-->---->>>" + Share.num);
                Share.itemnum = selectedList.get(position).getTotalimages();

                Log.e("currentitem", "-----item-->-home--000->>>" + Share.itemnum);
                // Share.mysavelist is reset so it holds only the tapped template's urls.
                Share.mysavelist.clear();
                Mymodel mm=new Mymodel();
                mm.setVideo_url(selectedList.get(position).getVideo_url());
                mm.setZip_url(selectedList.get(position).getZip_url());
                mm.setAudio_url(selectedList.get(position).getCreated());


                Share.mysavelist.add(mm);

                final String videoUrl = selectedList.get(position).getVideo_url();
                // StorageHelper maps the remote url to a local file path. A usable file already at
                // that path is reused instead of downloaded again.
                final String videoPath = StorageHelper.getDownloadPath(mContext, videoUrl);


                try {


                    final File videoFile = new File(videoPath);
                    // An existing file counts only if MediaMetadataRetriever reports a video
                    // track. Otherwise control falls through to the online check and the download
                    // path.
                    if (videoFile.exists()) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(mContext, Uri.fromFile(new File(videoPath)));
                        String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                        retriever.release();
                        if ("yes".equals(hasVideo)) {

                            // With ads on, requestNewInterstitial picks the route. False opens the
                            // next screen at once; true defers opening it to the interstitial's
                            // onAdClosed.
                            if (Share.isNeedToAdShow(getApplicationContext()))
                            {
                                if (!MainAppclass.getInstance().requestNewInterstitial())
                                {
                                    Share.videopath = videoPath;
                                    Intent intent = new Intent(getApplicationContext(), ImagesSelectionActivity.class);
                                    intent.putExtra("keypath", videoPath);
                                    startActivity(intent);
                                } else {
                                    MainAppclass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                        public void onAdClosed() {
                                            super.onAdClosed();

                                            // The closed interstitial is detached and cleared, and
                                            // a new one is requested through LoadAds before the
                                            // next screen opens.
                                            MainAppclass.getInstance().mInterstitialAd.setAdListener(null);
                                            MainAppclass.getInstance().mInterstitialAd = null;
                                            MainAppclass.getInstance().ins_adRequest = null;
                                            MainAppclass.getInstance().LoadAds(); // load new IntertitalAds
                                            Share.videopath = videoPath;
                                            Intent intent = new Intent(getApplicationContext(), ImagesSelectionActivity.class);
                                            intent.putExtra("keypath", videoPath);
                                            startActivity(intent);
                                        }

                                        public void onAdFailedToLoad(int error) {
                                            super.onAdFailedToLoad(error);
                                        }

                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                        }
                                    });
                                }
                            } else {
                                Share.videopath = videoPath;
                                Intent intent = new Intent(getApplicationContext(), ImagesSelectionActivity.class);
                                intent.putExtra("keypath", videoPath);
                                startActivity(intent);
                            }

                            // Returns so that a usable cached file never reaches the online check
                            // or the download below.
                            return;
                        }
                    }
                    // Only a missing or unusable file needs the network; without it the user gets
                    // a toast and nothing else changes.
                    if (!AppHelper.isOnline(mContext)) {
                        Toast.makeText(mContext, "Please enable internet connection, and try again later", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The download runs as an asynchronous task. onDownload fires when it ends,
                    // repeats the video-track check on the new file, and then navigates the same
                    // way as the cached path.
                    downloadFileFromURL = new DownloadFileFromURL(mContext, true, new DownloadFileFromURL.DownloadListener() {
                        @Override
                        public void onDownload(boolean success) {
                            // Success needs the listener's flag and a non-empty file. Otherwise
                            // the partial file is deleted so the next tap does not treat it as
                            // cached.
                            if (videoFile.exists() && videoFile.length() > 0 && success) {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(mContext, Uri.fromFile(new File(videoPath)));
                                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                                try {
                                    retriever.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if ("yes".equals(hasVideo)) {
                                    Toast.makeText(mContext, "Download successfully..", Toast.LENGTH_SHORT).show();
                                    // navigate to the image selection screen
                                    if (Share.isNeedToAdShow(getApplicationContext()))
                                    {
                                        if (!MainAppclass.getInstance().requestNewInterstitial())
                                        {
                                            Share.videopath = videoPath;
                                            Intent intent = new Intent(getApplicationContext(), ImagesSelectionActivity.class);
                                            intent.putExtra("keypath", videoPath);
                                            startActivity(intent);
                                        } else {
                                            MainAppclass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    super.onAdClosed();

                                                    MainAppclass.getInstance().mInterstitialAd.setAdListener(null);
                                                    MainAppclass.getInstance().mInterstitialAd = null;
                                                    MainAppclass.getInstance().ins_adRequest = null;
                                                    MainAppclass.getInstance().LoadAds(); // load new IntertitalAds
                                                    Share.videopath = videoPath;
                                                    Intent intent = new Intent(getApplicationContext(), ImagesSelectionActivity.class);
                                                    intent.putExtra("keypath", videoPath);
                                                    startActivity(intent);
                                                }

                                                public void onAdFailedToLoad(int error) {
                                                    super.onAdFailedToLoad(error);
                                                }

                                                public void onAdLoaded() {
                                                    super.onAdLoaded();
                                                }
                                            });
                                        }
                                    } else {
                                        Share.videopath = videoPath;
                                        Intent intent = new Intent(getApplicationContext(), ImagesSelectionActivity.class);
                                        intent.putExtra("keypath", videoPath);
                                        startActivity(intent);
                                    }

                                } else {
                                    Toast.makeText(mContext, "Download failed..! please connect to the internet", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                new File(videoPath).delete();
                                Toast.makeText(mContext, "Downloading failed..", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Cancelling deletes the partial file and stops the task. Any exception
                        // raised while doing so is ignored.
                        @Override
                        public void onCancel() {
                            try {
                                new File(videoPath).delete();
                                downloadFileFromURL.cancel(true);
                            } catch (Exception ex) {
                            }
                        }
                    });
                    downloadFileFromURL.execute(videoUrl, videoPath);
                } catch (Exception ex) {
                    new File(videoPath).delete();

                    Log.e("MainAct11111","------"+ex.toString());

                    Toast.makeText(activity,"Something went to wrong, Please try again...",Toast.LENGTH_SHORT).show();

                }
            }
        });

        Log.e("onResponse", "---1-onResponse--lovelist-" + selectedList.size());

         // From here on, selectedList and Lovelist2 are the same object. The clear and null
         // inserts in setList therefore also change Lovelist2, while Lovelist keeps the plain love
         // items for the love tab.
         selectedList=Lovelist2;


        Log.e("onResponse", "---2-onResponse--lovelist-" + Lovelist2.size());

        mvhomeAdapter.setTreading_List(selectedList);
        rcv_trading_ser.setAdapter(mvhomeAdapter);

    }

    /**
     * Parses the promotion JSON into AppCenterShare statics. data entries for other packages
     * become AdModel items, and app_center and home become categories with sub-category lists. The
     * first more_apps group replaces more_apps_data, and native_add supplies one image and one
     * store link. Any non-empty string returns true even if parsing fails, while an empty or null
     * response returns false.
     */
    public boolean readResponse(String jsonResponse) {
        try {

            if (!jsonResponse.equals("")) {
                // The three lists are cleared before parsing, so an error part way through leaves
                // them holding only the entries read before it.
                AppCenterShare.al_ad_data.clear();
                AppCenterShare.al_app_center_home_data.clear();
                AppCenterShare.al_app_center_data.clear();

                try {
                    JSONObject jObject = new JSONObject(jsonResponse);
                    String status = jObject.getString("status");

                    // Status "1" means the payload is present. Any other value sets APD_FLAG to
                    // false and leaves the cleared lists empty.
                    if (status.equals("1")) {

                        JSONArray data = jObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jobj = data.getJSONObject(i);
                            String pkgname = jobj.getString("package_name");

                            // Entries whose package matches this app are skipped, so the app never
                            // promotes itself.
                            if (!(getApplicationContext().getPackageName().equals(pkgname))) {
                                AdModel adModel = new AdModel();
                                adModel.setApp_link(jobj.getString("app_link"));
                                adModel.setThumb_image(jobj.getString("thumb_image"));
                                adModel.setFull_thumb_image(jobj.getString("full_thumb_image"));
                                adModel.setPackage_name(jobj.getString("package_name"));
                                adModel.setName(jobj.getString("name"));

                                AppCenterShare.al_ad_data.add(adModel);
                            }
                        }
                        JSONArray app_center = jObject.getJSONArray("app_center");
                        for (int i = 0; i < app_center.length(); i++) {
                            JSONObject jobj = app_center.getJSONObject(i);
                            CategoryModel cModel = new CategoryModel();
                            cModel.setId(jobj.getString("id"));
                            cModel.setName(jobj.getString("name"));
                            cModel.setIs_active(jobj.getString("is_active"));

                            ArrayList<SubCatModel> subCategoryList = new ArrayList<SubCatModel>();

                            JSONArray sub_cat = jobj.getJSONArray("sub_category");
                            for (int j = 0; j < sub_cat.length(); j++) {
                                JSONObject jObject1 = sub_cat.getJSONObject(j);
                                SubCatModel subCatModel = new SubCatModel();

                                subCatModel.setId(jObject1.getString("id"));
                                subCatModel.setApp_id(jObject1.getString("app_id"));
                                subCatModel.setPosition(jObject1.getString("position"));
                                subCatModel.setName(jObject1.getString("name"));
                                subCatModel.setIcon(jObject1.getString("icon"));
                                subCatModel.setStar(jObject1.getString("star"));
                                subCatModel.setInstalled_range(jObject1.getString("installed_range"));
                                subCatModel.setApp_link(jObject1.getString("app_link"));
                                subCatModel.setBanner(jObject1.getString("banner"));

                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("name"));

                                subCategoryList.add(subCatModel);
                            }
                            cModel.setSub_category(subCategoryList);
                            AppCenterShare.al_app_center_data.add(cModel);
                        }

                        JSONArray home = jObject.getJSONArray("home");
                        for (int i = 0; i < home.length(); i++) {
                            JSONObject jobj = home.getJSONObject(i);
                            CategoryModel cModel = new CategoryModel();
                            cModel.setId(jobj.getString("id"));
                            cModel.setName(jobj.getString("name"));
                            cModel.setIs_active(jobj.getString("is_active"));

                            ArrayList<SubCatModel> subCategoryList = new ArrayList<SubCatModel>();

                            JSONArray sub_cat = jobj.getJSONArray("sub_category");
                            for (int j = 0; j < sub_cat.length(); j++) {
                                JSONObject jObject1 = sub_cat.getJSONObject(j);
                                SubCatModel subCatModel = new SubCatModel();

                                subCatModel.setId(jObject1.getString("id"));
                                subCatModel.setApp_id(jObject1.getString("app_id"));
                                subCatModel.setPosition(jObject1.getString("position"));
                                subCatModel.setName(jObject1.getString("name"));
                                subCatModel.setIcon(jObject1.getString("icon"));
                                subCatModel.setStar(jObject1.getString("star"));
                                subCatModel.setInstalled_range(jObject1.getString("installed_range"));
                                subCatModel.setApp_link(jObject1.getString("app_link"));
                                subCatModel.setBanner(jObject1.getString("banner"));


                                subCategoryList.add(subCatModel);

                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("name"));
                            }
                            cModel.setSub_category(subCategoryList);
                            AppCenterShare.al_app_center_home_data.add(cModel);
                        }

                        JSONArray more_apps_array = jObject.getJSONArray("more_apps");

                        // Only the first more_apps group is read. When the array is empty,
                        // more_apps_data keeps its previous contents.
                        if (more_apps_array.length() > 0) {
                            JSONObject more_app_obj = more_apps_array.getJSONObject(0);

                            ArrayList<SubCatModel> more_app_data = new ArrayList<SubCatModel>();

                            JSONArray sub_cat = more_app_obj.getJSONArray("sub_category");
                            for (int i = 0; i < sub_cat.length(); i++) {
                                JSONObject jObject1 = sub_cat.getJSONObject(i);
                                SubCatModel subCatModel = new SubCatModel();

                                subCatModel.setId(jObject1.getString("id"));
                                subCatModel.setApp_id(jObject1.getString("app_id"));
                                subCatModel.setPosition(jObject1.getString("position"));
                                subCatModel.setName(jObject1.getString("name"));
                                subCatModel.setIcon(jObject1.getString("icon"));
                                subCatModel.setStar(jObject1.getString("star"));
                                subCatModel.setInstalled_range(jObject1.getString("installed_range"));
                                subCatModel.setApp_link(jObject1.getString("app_link"));
                                subCatModel.setBanner(jObject1.getString("banner"));

                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("banner"));
                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("icon"));
                                Log.i("BAnner", "onPostExecute: " + jObject1.getString("name"));

                                more_app_data.add(subCatModel);
                            }

                            AppCenterShare.more_apps_data.clear();
                            AppCenterShare.more_apps_data.addAll(more_app_data);
                        }


                        // native_add must be present: getJSONObject throws when it is missing, and
                        // the throw skips the APD_FLAG update below.
                        JSONObject native_add = jObject.getJSONObject("native_add");
                        Log.e("TAG", "arr_nativ_add-----" + native_add.toString());

                            AppCenterShare.ntv_img = native_add.getString("image");
                            AppCenterShare.ntv_inglink = native_add.getString("playstore_link");
                            Log.e("TAG", "Image " + AppCenterShare.ntv_img + " ---0--- " + AppCenterShare.ntv_inglink);


                        // APD_FLAG becomes true only after every section has parsed without an
                        // exception.
                        AppCenterShare.APD_FLAG = true;

                    } else {
                        AppCenterShare.APD_FLAG = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached even after a caught parse error, so true means a non-empty response
                // arrived, not that it parsed.
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }
    /**
     * Fetches the promotion feed for this package on a background thread. It saves the raw text in
     * the app-center preferences under Ad_data, then parses it with readResponse. No onPostExecute
     * is defined, so the returned Boolean is not used on the main thread.
     */
    private class GetAdData extends AsyncTask<String, Void, Boolean> {
        String response;

        @Override
        protected Boolean doInBackground(String... strings) {
            Log.i("pkgName", "doInBackground: " + getPackageName());
            try {
                String URLStr = "https://adserver.example/artwork_apps/api/AdvertiseNewApplications/17/"
                        + "com.video.status.music.photo.effects.maker.editing";
                // Spaces are replaced with %20 by hand because java.net.URL does not escape them.
                URLStr = URLStr.replaceAll(" ", "%20");
                URL url = new URL(URLStr);
                Log.i("URLLLLLL", "doInBackground: " + URLStr);
                response = WebserviceHelper.GET(url);
                Log.i("response", "doInBackground: " + response);
                com.appcenter.utils.SharedPrefs.save(mContext, "Ad_data", response);
                return readResponse(response);
            } catch (Exception e) {
                onBackPressed();
                finish();

                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Recursively deletes the contents of path, depth first so each directory is empty before its
     * own delete, but leaves path itself in place. It returns true whatever the individual deletes
     * did. When path is missing or is not a directory, listFiles gives null and nothing happens.
     */
    public boolean deleteFolder(String path) {

        final File[] files = new File(path).listFiles();

        if (files != null) {
            for (File file : files) {
                Log.e("deleteFolder: ", "file.isDirectory() ==> " + file.isDirectory());
                if (file.isDirectory()) {
                    deleteFolder(file.getAbsolutePath());
                    file.delete();
                } else {
                    file.delete();
                }
            }
        }
        return true;
    }


    /**
     * Removes the app's cache directory tree through deleteDir and logs any exception instead of
     * throwing it.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back never leaves the screen directly: it shows the exit dialog, whose no button ends the
     * app.
     */
    @Override
    public void onBackPressed() {
        openExitDialog();
        Log.e("onback","------>");
    }

    /**
     * Shows a dialog without a title, on a transparent background, with a smiley rating and yes
     * and no buttons. No sends the user to the home screen and ends the process. Yes opens the
     * current exit link and keeps the dialog. GOOD or GREAT opens the store page; other ratings
     * only thank the user.
     */
    private void openExitDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.choose_category_alert1);

        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        final Button btnYes = dialog.findViewById(R.id.btn_yes);
        final Button btnNo = dialog.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // A home intent with NEW_TASK, CLEAR_TOP and CLEAR_TASK brings up the launcher in
                // its own task just before the process exits.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                System.exit(0);
                finish();
              }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    try {
                        // The stored index picks a link only while it is in range. With the single
                        // entry in EXIT_URLs, index 0 opens it; 0 is not below 1 - 1, so 0 is
                        // saved again and the same link opens on every press.
                        if (SharedPrefs.getInt(MainLayorActivity.this, "URL_INDEX") < EXIT_URLs.length) {
                            EXIT_URL = EXIT_URLs[SharedPrefs.getInt(MainLayorActivity.this, "URL_INDEX")];
                            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(EXIT_URL));
                            startActivity(browserIntent);
                        }
                        if (SharedPrefs.getInt(MainLayorActivity.this, "URL_INDEX") < EXIT_URLs.length - 1) {
                            SharedPrefs.save(MainLayorActivity.this, "URL_INDEX", SharedPrefs.getInt(MainLayorActivity.this, "URL_INDEX") + 1);
                        } else {
                            SharedPrefs.save(MainLayorActivity.this, "URL_INDEX", 0);
                        }
                    } catch (ActivityNotFoundException anfe) {
                        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(EXIT_URL));
                        MainLayorActivity.this.startActivity(browserIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Only GOOD and GREAT lead to the store; BAD, OKAY and TERRIBLE show a thank-you toast and
        // keep the dialog open.
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // reselected is false when user selects different smiley that previously selected one
                // true when the same smiley is selected.
                // Except if it first time, then the value will be false.
                switch (smiley) {
                    case SmileRating.BAD:
                        Toast.makeText(MainLayorActivity.this, "Thanks for review",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmileRating.GOOD:
                        rate_app();
                        break;
                    case SmileRating.GREAT:
                        rate_app();
                        break;
                    case SmileRating.OKAY:
                        Toast.makeText(MainLayorActivity.this, "Thanks for review",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case SmileRating.TERRIBLE:
                        Toast.makeText(MainLayorActivity.this, "Thanks for review",
                                Toast.LENGTH_SHORT).show();

                        break;
                }
            }
        });


        dialog.show();

    }

    /**
     * Opens the store app through the market scheme. When no app handles that scheme, it falls
     * back to the Play Store web page for this package.
     */
    private void rate_app() {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Deletes a file or a whole tree, depth first. It returns false as soon as any child fails,
     * which leaves later siblings and the parent in place. A null path, or one that is neither a
     * file nor a directory, returns false.
     */
    public static boolean deleteDir(File dir) {

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {

                    Log.e("response", "-3---s-");
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Handles the five category tabs and the retry button. Each tab branch swaps the select and
     * unselect children so only its own marker shows, then passes its list to setList. If that
     * list is empty, for example before the catalogue has loaded, the offline panel shows instead
     * and the grid keeps the previous category.
     */
    @Override
    public void onClick(View v) {
        if (v == love) {


            Log.e("Onclickview", "----love---");

            love_unselect.setVisibility(View.VISIBLE);
            greeting_unselect.setVisibility(View.GONE);
            music_unselect.setVisibility(View.GONE);
            lyrical_unselect.setVisibility(View.GONE);
            festival_unselect.setVisibility(View.GONE);


            love_select.setVisibility(View.GONE);
            greeting_select.setVisibility(View.VISIBLE);
            music_select.setVisibility(View.VISIBLE);
            lyrical_select.setVisibility(View.VISIBLE);
            festival_select.setVisibility(View.VISIBLE);

            // Lovelist is used here, not Lovelist2, because Lovelist2 is the object selectedList
            // points to after fillData.
            if(Lovelist!=null && !Lovelist.isEmpty()) {

                setList(Lovelist);
                Log.e("Onclickview", "----lovelist--1-" + Lovelist.size());
            }else
            {
                lnoffline.setVisibility(View.VISIBLE);
            }

        } else if (v == greeting) {
            Log.e("Onclickview", "----greeting---");

            love_unselect.setVisibility(View.GONE);
            greeting_unselect.setVisibility(View.VISIBLE);
            music_unselect.setVisibility(View.GONE);
            lyrical_unselect.setVisibility(View.GONE);
            festival_unselect.setVisibility(View.GONE);


            love_select.setVisibility(View.VISIBLE);
            greeting_select.setVisibility(View.GONE);
            music_select.setVisibility(View.VISIBLE);
            lyrical_select.setVisibility(View.VISIBLE);
            festival_select.setVisibility(View.VISIBLE);

            if(greetinglist!=null && !greetinglist.isEmpty()) {
                setList(greetinglist);
                Log.e("Onclickview", "----greetinglist--1-" + greetinglist.size());
            }else
            {

                lnoffline.setVisibility(View.VISIBLE);
            }

        } else if (v == music) {
            Log.e("Onclickview", "----music---");

            love_unselect.setVisibility(View.GONE);
            greeting_unselect.setVisibility(View.GONE);
            music_unselect.setVisibility(View.VISIBLE);
            lyrical_unselect.setVisibility(View.GONE);
            festival_unselect.setVisibility(View.GONE);


            love_select.setVisibility(View.VISIBLE);
            greeting_select.setVisibility(View.VISIBLE);
            music_select.setVisibility(View.GONE);
            lyrical_select.setVisibility(View.VISIBLE);
            festival_select.setVisibility(View.VISIBLE);


            if(musiclist!=null && !musiclist.isEmpty()) {
                setList(musiclist);
                Log.e("Onclickview", "----greetinglist--1-" + musiclist.size());
            }else
            {

                lnoffline.setVisibility(View.VISIBLE);
            }

        } else if (v == lyrical) {
            Log.e("Onclickview", "----lyrical---");

            love_unselect.setVisibility(View.GONE);
            greeting_unselect.setVisibility(View.GONE);
            music_unselect.setVisibility(View.GONE);
            lyrical_unselect.setVisibility(View.VISIBLE);
            festival_unselect.setVisibility(View.GONE);


            love_select.setVisibility(View.VISIBLE);
            greeting_select.setVisibility(View.VISIBLE);
            music_select.setVisibility(View.VISIBLE);
            lyrical_select.setVisibility(View.GONE);
            festival_select.setVisibility(View.VISIBLE);


            if(lyricallist!=null && !lyricallist.isEmpty()) {
                setList(lyricallist);
                Log.e("Onclickview", "----greetinglist--1-" + lyricallist.size());
            }else
            {

                lnoffline.setVisibility(View.VISIBLE);
            }

        } else if (v == festival) {
            Log.e("Onclickview", "----festival---");


            love_unselect.setVisibility(View.GONE);
            greeting_unselect.setVisibility(View.GONE);
            music_unselect.setVisibility(View.GONE);
            lyrical_unselect.setVisibility(View.GONE);
            festival_unselect.setVisibility(View.VISIBLE);
            festival_select.setVisibility(View.GONE);


            love_select.setVisibility(View.VISIBLE);
            greeting_select.setVisibility(View.VISIBLE);
            music_select.setVisibility(View.VISIBLE);
            lyrical_select.setVisibility(View.VISIBLE);
            festival_select.setVisibility(View.GONE);



            if(festivallist!=null && !festivallist.isEmpty()) {
                setList(festivallist);
                Log.e("Onclickview", "----greetinglist--1-" + festivallist.size());
            }else
            {

                lnoffline.setVisibility(View.VISIBLE);
            }

        }  else if (v == ln_again) {
            apicall();
        }

    }

    /**
     * Copies the given category into selectedList. When ads are shown, it inserts a null
     * placeholder at every fifth position, then hands the result to the adapter and refreshes it.
     */
    public void setList(ArrayList<MVModel.List1> arraylist) {


        // Clearing selectedList also clears Lovelist2, since they are the same list. Passing
        // Lovelist2 in would therefore empty it before addAll reads it, and the grid would show
        // nothing.
        selectedList.clear();
        adSlotIndices.clear();

        Log.e(TAG, "onResponse: lovelist--l-->"+Lovelist.size());
        Log.e(TAG, "onResponse: arraylist---->"+arraylist.size());
        selectedList.addAll(arraylist);
        Log.e(TAG, "onResponse: selectedList---->"+selectedList.size());
        if(selectedList.size()>0) {
            for (int j = 0; j < selectedList.size(); j++) {
                // Marks indices 4, 9, 14 and so on of the copied list; a list with fewer than five
                // items gets no ad slots.
                if (j % 5 == 4) {
                    adSlotIndices.add(j);
                }
            }
        }
        if (Share.isNeedToAdShow(getApplicationContext()))
        {
            for (int j = 0; j < adSlotIndices.size(); j++) {

                // Each insert goes in ascending index order and shifts every later item right by
                // one, so the stored indices end up as every fifth slot of the grown list. With 10
                // items adSlotIndices is [4, 9]; after both inserts the list has 12 entries, with
                // nulls at 4 and 9 and four real items between them. The adapter receives these
                // null entries and must accept them.
                selectedList.add(adSlotIndices.get(j), null);
            }
        }

        Log.e(TAG, "onResponse: after ad size" + selectedList.size());
        Log.e(TAG, "onResponse: after ad data" + selectedList.toString());
        mvhomeAdapter.setTreading_List(selectedList);
        mvhomeAdapter.notifyDataSetChanged();

    }

    /**
     * Requests both storage permissions together and returns false only when neither write nor
     * read is granted. If either one is granted, it returns true without asking.
     */
    private boolean checkAndRequestStoragePermissions(int request_code) {
        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED && readPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, request_code);
            return false;
        }
        return true;
    }

    /**
     * Asks for the camera permission when it is not granted and returns whether it was already
     * granted.
     */
    private boolean checkAndRequestPermissions(int request_code) {
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, request_code);
            return false;
        }
        return true;
    }
    /**
     * Reacts when any result is denied. A permission for which the system still offers a rationale
     * is requested again. A permission still not granted without that rationale counts as never
     * ask again, and that case leads to a dialog that can open the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // CAMERA_PERMISSION_CODE, STORAGE_PERMISSION_CODE
        if (permissions.length == 0)
            return;

        boolean allPermissionsGranted = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }

        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // A true rationale flag means the user denied without choosing never ask again, so
                // the request is repeated for the matching code. Request code 1 falls to default
                // and is not repeated.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    switch (requestCode) {
                        case CAMERA_PERMISSION_CODE:
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);

                            break;
                        case STORAGE_PERMISSION_CODE:
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);

                            break;
                        default:
                            break;

                    }

                } else {
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                String permission_message = "";
                // Picks the permission name for the message. Request code 1, used by onCreate and
                // by the dialog below, matches neither case and leaves the name empty.
                switch (requestCode) {
                    case CAMERA_PERMISSION_CODE:
                        permission_message = "camera";
                        break;
                    case STORAGE_PERMISSION_CODE:
                        permission_message = "storage";
                        break;
                    default:
                        break;

                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Permissions Required")
                        .setMessage("Please allow permission for " + permission_message + ".")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The button labelled Cancel asks for storage again with request
                                // code 1.
                                checkAndRequestStoragePermissions(1);
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Open Setting screen
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                // NEW_TASK starts the settings page in its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

            }
        }
    }


    /**
     * Asks the user to confirm, then starts the purchase flow for ProductKey. The result returns
     * through onActivityResult, which hands it to the billing processor, and a successful purchase
     * reaches onProductPurchased. With no billing processor, it closes any progress dialog and
     * shows an error alert instead.
     */
    private void purchaseItem() {

        if (billingProcessor != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            alertDialog.setTitle(R.string.app_name).
                    setMessage(getString(R.string.remove_ad_msg)).
                    setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            upgradeDialog = ProgressDialog.show(MainLayorActivity.this,
                                    "Please wait", "", true);
                            billingProcessor.purchase(MainLayorActivity.this,
                                    ProductKey, "");
                            upgradeDialog.dismiss();
                            Log.e("onProductPurchased", "Purchased-----0");

                        }
                    }).
                    setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                                upgradeDialog.dismiss();
                            }
                        }
                    }).
                    setCancelable(false);
            alertDialog.create().show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
            Share.showAlert(this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * The billing processor gets the result first. super runs only when the processor exists and
     * does not handle that result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
        Log.e(TAG, "resultCode :" + resultCode);
    }

    /**
     * Saves is_ads_removed and hides the remove-ads button. It then switches to the greeting tab
     * and rebuilds its list through setList and the drawer through drawer_menu_item; both recheck
     * Share.isNeedToAdShow. Finally it confirms the purchase with an alert.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        Log.e("onProductPurchased", "Purchased");
        SharedPrefs.savePref(this,"is_ads_removed",true);
        removeAds();


        love_unselect.setVisibility(View.GONE);
        greeting_unselect.setVisibility(View.VISIBLE);
        music_unselect.setVisibility(View.GONE);
        lyrical_unselect.setVisibility(View.GONE);
        festival_unselect.setVisibility(View.GONE);


        love_select.setVisibility(View.VISIBLE);
        greeting_select.setVisibility(View.GONE);
        music_select.setVisibility(View.VISIBLE);
        lyrical_select.setVisibility(View.VISIBLE);
        festival_select.setVisibility(View.VISIBLE);



        setList(greetinglist);




        drawer_menu_item();

        Share.showAlert(this, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    private void removeAds() {
        iv_remove_Ads.setVisibility(View.GONE);
        Log.e("onProductPurchased", "Purchased---1");

    }

    /**
     * No action is taken on purchase restore, billing errors or billing initialisation.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

}

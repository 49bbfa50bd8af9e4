/*
 * Drives MainLayorActivity, the home screen, under Robolectric against the template server that
 * Host runs on a local port. The tests cover loading and tabs, the offline panel, template
 * downloads, the drawer, remove-ads, the exit dialog, the start-up permission request, ad-data
 * parsing, ad slots and folder deletion. launch starts the screen and home also waits for the
 * grid's adapter, since the answer arrives on the main looper. cell lays the grid out so its rows
 * exist, goOffline makes AppHelper.isOnline false, and next consumes the activities the screen
 * starts. Tests that change shared statics, such as Share, AppCenterShare, EXIT_URLs or the served
 * folder, set them back.
 */
package com.video.status.music.photo.effects.maker.editing;

import static android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.appcenter.utils.AppCenterShare;
import com.google.gson.Gson;
import com.hsalf.smilerating.SmileRating;
import com.sun.net.httpserver.HttpServer;
import com.video.status.music.photo.effects.maker.editing.activity.ImagesSelectionActivity;
import com.video.status.music.photo.effects.maker.editing.activity.MainLayorActivity;
import com.video.status.music.photo.effects.maker.editing.activity.MyvideoActivity;
import com.video.status.music.photo.effects.maker.editing.comman.Share;
import com.video.status.music.photo.effects.maker.editing.comman.StorageHelper;
import com.video.status.music.photo.effects.maker.editing.model.MVModel;
import com.video.status.music.photo.effects.maker.editing.model.NavDrawerItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Gives each test fresh empty folders. Served through Host.serve, an empty folder makes the
     * server answer status false.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Grants both storage permissions up front so the screen starts without a permission request.
     * storagePermissionAskedAtStart shows what happens without them.
     */
    private static MainLayorActivity launch() throws Exception {
        Host.serveTemplates();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start and resume, so the template request is already under way when
        // this returns.
        return Robolectric.buildActivity(MainLayorActivity.class).setup().get();
    }

    private static MainLayorActivity home() throws Exception {
        MainLayorActivity a = launch();
        // The adapter is set only once a good template answer has been handled. After 20 s the
        // test fails.
        Host.idleUntil("the templates", 20000, () -> rv(a).getAdapter() != null);
        return a;
    }

    private static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.rcv_trading_ser);
    }

    /**
     * Robolectric lays nothing out by itself. Measuring and laying out the list at 1080 by 5000 px
     * makes it bind view holders for the positions that fit, so findViewHolderForAdapterPosition
     * returns a holder rather than null.
     */
    private static View cell(Activity a, int position) {
        RecyclerView rv = rv(a);
        int exact = View.MeasureSpec.EXACTLY;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exact), View.MeasureSpec.makeMeasureSpec(5000, exact));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Each call removes the intent it returns, so repeated calls walk through the started
     * activities in order. Null means nothing more was started.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Ten rounds of running the looper and sleeping 50 ms, about half a second, so background work
     * can post a result before a test asserts that nothing happened.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void goOffline(Context c) {
        // A DISCONNECTED active network makes info.isConnected() false, so AppHelper.isOnline
        // answers false from here on.
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static List<String> drawerTitles(Activity a) {
        // The drawer list wraps its row adapter in a HeaderViewListAdapter because it has one
        // header view, and the count is asserted.
        HeaderViewListAdapter h = (HeaderViewListAdapter) ((ListView) a.findViewById(R.id.drawer_list)).getAdapter();
        assertEquals(1, h.getHeadersCount());
        List<String> titles = new ArrayList<>();
        // Titles come from the wrapped adapter, so the header is not counted.
        for (int i = 0; i < h.getWrappedAdapter().getCount(); i++) titles.add(((NavDrawerItem) h.getWrappedAdapter().getItem(i)).getTitle());
        return titles;
    }

    private static View row(Activity a, int position) {
        ListView lv = a.findViewById(R.id.drawer_list);
        // Builds a fresh row view from the wrapped adapter. The click tests rely on the row view
        // carrying its own click handler.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(position, null, lv);
    }

    private static ArrayList<MVModel.List1> items(int n) {
        ArrayList<MVModel.List1> list = new ArrayList<>();
        // Goes through Gson so the private fields get filled. Item i gets video t<i>_1.mp4 and i+1
        // photos, so items(3) gives t0, t1 and t2 with 1, 2 and 3 photos.
        for (int i = 0; i < n; i++) list.add(new Gson().fromJson("{\"video_url\":\"http://localhost:18765/files/love/t" + i + "_1.mp4\",\"totalimages\":" + (i + 1) + "}", MVModel.List1.class));
        return list;
    }

    private static String store(Activity a) {
        return "details?id=" + a.getPackageName();
    }

    /** Job: the launcher fills the grid with the love templates and each tab shows its own category. */
    @Test
    public void homeLoadsAndSwitchesTabs() throws Exception {
        MainLayorActivity a = home();
        // The served sample has one template per category, so the love grid has one cell.
        assertEquals(1, rv(a).getAdapter().getItemCount());
        assertTrue(a.selectedList.get(0).getVideo_url().endsWith("/love_1.mp4"));
        // On the love tab love_unselect is the visible view of the pair and love_select the hidden
        // one. Switching tabs flips this, as the assertion after the greeting click shows.
        assertEquals(View.VISIBLE, vis(a, R.id.love_unselect));
        assertEquals(View.GONE, vis(a, R.id.love_select));
        a.findViewById(R.id.greeting).performClick();
        assertEquals(1, rv(a).getAdapter().getItemCount());
        assertTrue(a.selectedList.get(0).getVideo_url().endsWith("/greeting_2.mp4"));
        // The greeting template's count of 2 comes through as totalimages.
        assertEquals(2, a.selectedList.get(0).getTotalimages());
        assertEquals(asList(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE), asList(vis(a, R.id.love_unselect),
                vis(a, R.id.love_select), vis(a, R.id.greeting_unselect), vis(a, R.id.greeting_select)));
        a.findViewById(R.id.love).performClick();
        assertTrue(a.selectedList.get(0).getVideo_url().endsWith("/love_1.mp4"));
        assertEquals(View.VISIBLE, vis(a, R.id.love_unselect));
    }

    /** Job: a false status, a failed call, an HTTP error or no network shows the offline panel; Try again reloads the grid. */
    @Test
    public void offlinePanelAndTryAgain() throws Exception {
        // The finally block serves the sample templates again, so a failed assertion does not
        // leave later tests without a server.
        try {
            // An empty served folder makes the server answer status false.
            Host.serve(tmp.newFolder());
            MainLayorActivity a = launch();
            View again = a.findViewById(R.id.ln_again);
            Host.idleUntil("the false status", 20000, () -> vis(a, R.id.ln_offline) == View.VISIBLE);
            // With status false no adapter is set, so the grid stays empty.
            assertNull(rv(a).getAdapter());
            // Serving null stops the server, so the next request cannot connect at all.
            Host.serve(null);
            again.performClick();
            // Try again hides the panel at once, before its request has an answer.
            assertEquals(View.GONE, vis(a, R.id.ln_offline));
            Host.idleUntil("the failed call", 20000, () -> vis(a, R.id.ln_offline) == View.VISIBLE);
            // A plain JDK server on the same port that answers every path with 500 and no body,
            // since -1 means no response body.
            HttpServer error = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Host.PORT), 0);
            error.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
            error.start();
            try {
                again.performClick();
                Host.idleUntil("the HTTP error", 20000, () -> vis(a, R.id.ln_offline) == View.VISIBLE);
                // The loading dialog must be closed again after the HTTP error.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            } finally {
                // stop(0) releases the port at once, so Host.serve can bind it on the next line.
                error.stop(0);
            }
            Host.serve(Host.TEMPLATES);
            again.performClick();
            Host.idleUntil("the templates", 20000, () -> rv(a).getAdapter() != null);
            assertEquals(1, rv(a).getAdapter().getItemCount());
            assertEquals(View.GONE, vis(a, R.id.ln_offline));
            // Offline, Try again checks the network first. The toast and the visible panel are
            // asserted right away, with no request made.
            goOffline(a);
            again.performClick();
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, vis(a, R.id.ln_offline));
        } finally {
            Host.serve(Host.TEMPLATES);
        }
    }

    /** Job: tapping a template downloads it and opens photo pick with its path and photo count; a second tap reuses the file. */
    @Test
    public void templateTapDownloadsAndOpensPhotoPick() throws Exception {
        MainLayorActivity a = home();
        // The download path is derived from the template's URL. The test uses it to check where
        // the file lands.
        String path = StorageHelper.getDownloadPath(a, a.selectedList.get(0).getVideo_url());
        // Registered before the tap so the metadata retriever reports a video track for the file
        // that is about to be downloaded.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(a, Uri.fromFile(new File(path))), METADATA_KEY_HAS_VIDEO, "yes");
        // Shared statics from earlier tests are cleared, so the assertions below can only pass
        // through this tap.
        Share.itemnum = 0;
        Share.videopath = null;
        cell(a, 0).performClick();
        // peek leaves the intent in the queue for next() on the following line.
        Host.idleUntil("the download", 20000, () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pick = next(a);
        assertEquals(ImagesSelectionActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(path, pick.getStringExtra("keypath"));
        assertEquals(path, Share.videopath);
        // itemnum takes the template's photo count, which is 1 for love_1.
        assertEquals(1, Share.itemnum);
        assertEquals("Download successfully..", ShadowToast.getTextOfLatestToast());
        // The download is complete: its length equals that of the served file.
        assertEquals(new File(Host.TEMPLATES, "love/love_1.mp4").length(), new File(path).length());
        // The file now exists, so the second tap opens photo pick right away, with no download and
        // no wait.
        cell(a, 0).performClick();
        assertEquals(path, next(a).getStringExtra("keypath"));
    }

    /** Errors: a failed download removes the partial file and opens nothing; offline a tap downloads nothing. */
    @Test
    public void templateTapDownloadErrors() throws Exception {
        MainLayorActivity a = home();
        // Three bytes written at the download path stand for a file already there before the tap.
        File file = new File(StorageHelper.getDownloadPath(a, a.selectedList.get(0).getVideo_url()));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        try {
            // The empty folder has no template file, so the download fails.
            Host.serve(tmp.newFolder());
            cell(a, 0).performClick();
            Host.idleUntil("the failed download", 20000, () -> "Downloading failed..".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Host.serve(Host.TEMPLATES);
        }
        // After the failure the file at the download path is gone, and no activity was started.
        assertFalse(file.exists());
        assertNull(next(a));
        // Offline, the tap only toasts. No dialog stays open, and after settle there is still no
        // file and no started activity.
        goOffline(a);
        cell(a, 0).performClick();
        assertEquals("Please enable internet connection, and try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertFalse(file.exists());
        assertNull(next(a));
    }

    /** Job: the drawer shows its header and rows; each row opens its screen. */
    @Test
    public void drawerRows() throws Exception {
        // Uses launch, not home, because the drawer does not depend on the templates.
        MainLayorActivity a = launch();
        assertEquals(asList(a.getResources().getStringArray(R.array.nav_drawer_title)), drawerTitles(a));
        // Row 0 is the current screen, so tapping it opens nothing.
        row(a, 0).performClick();
        assertNull(next(a));
        row(a, 1).performClick();
        assertEquals(MyvideoActivity.class.getName(), next(a).getComponent().getClassName());
        // Row 3 shares the app: a chooser wrapping an ACTION_SEND whose text is the app's web
        // store link.
        row(a, 3).performClick();
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/" + store(a), send.getStringExtra(Intent.EXTRA_TEXT));
        row(a, 4).performClick();
        assertEquals("market://" + store(a), next(a).getDataString());
        // Row 2 is tapped last because it leaves the remove-ads dialog open.
        row(a, 2).performClick();
        assertEquals(a.getString(R.string.remove_ad_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Job: remove-ads answered unpaid keeps the ads; a delivered purchase removes them from button, drawer and grid. */
    @Test
    public void removeAdsUnpaidThenPurchased() throws Exception {
        MainLayorActivity a = home();
        a.findViewById(R.id.iv_remove_Ads).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.remove_ad_msg), shadowOf(ask).getMessage());
        // The positive button starts a purchase. No purchase is delivered here, so the loading
        // dialog ends up closed and the ads stay.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Share.isNeedToAdShow(a));
        assertEquals(View.VISIBLE, vis(a, R.id.iv_remove_Ads));
        // While ads show, the drawer has five rows, the remove-ads row among them.
        assertEquals(5, drawerTitles(a).size());
        // Calls the purchase callback directly with product id remove_ads and no purchase details.
        a.onProductPurchased("remove_ads", null);
        assertFalse(Share.isNeedToAdShow(a));
        assertEquals(View.GONE, vis(a, R.id.iv_remove_Ads));
        // After the purchase the remove-ads row is gone, leaving four rows.
        assertEquals(asList("Home", "My Videos", "Share App", "Rate Us"), drawerTitles(a));
        assertEquals(a.getString(R.string.remove_ads_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(a.selectedList.get(0).getVideo_url().endsWith("/greeting_2.mp4"));
        // Without ads, ten items stay ten cells with no null slot, while setListAdSlots gets
        // twelve for the same input with ads.
        a.setList(items(10));
        assertEquals(10, a.selectedList.size());
        assertFalse(a.selectedList.contains(null));
    }

    /** Job: back opens the exit dialog: Yes turns through EXIT_URLs, good smileys rate, bad thanks, No goes home and exits. */
    @Test
    public void exitDialog() throws Exception {
        MainLayorActivity a = launch();
        // Back shows the exit dialog rather than closing the screen.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_yes).performClick();
        Intent web = next(a);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(MainLayorActivity.EXIT_URLs[0], web.getDataString());
        String[] urls = MainLayorActivity.EXIT_URLs;
        // Three known URLs are swapped in to watch the order: the Yes taps must give indexes 0, 1,
        // 2 and then 0 again.
        MainLayorActivity.EXIT_URLs = new String[]{"https://x.example/0", "https://x.example/1", "https://x.example/2"};
        try {
            for (int i : new int[]{0, 1, 2, 0}) {
                d.findViewById(R.id.btn_yes).performClick();
                assertEquals("https://x.example/" + i, next(a).getDataString());
            }
        } finally {
            // Both statics are restored, EXIT_URL to the first URL, so later tests start from the
            // first one.
            MainLayorActivity.EXIT_URLs = urls;
            MainLayorActivity.EXIT_URL = urls[0];
        }
        // Each smiley is clicked as the SmileRating child at the index of its rating constant.
        ViewGroup smileys = d.findViewById(R.id.smile_rating);
        for (int good : new int[]{SmileRating.GOOD, SmileRating.GREAT}) {
            smileys.getChildAt(good).performClick();
            assertEquals("market://" + store(a), next(a).getDataString());
        }
        // A bad rating only thanks the user and opens nothing.
        smileys.getChildAt(SmileRating.BAD).performClick();
        assertEquals("Thanks for review", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        SecurityManager old = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException, so the JVM
        // running the tests keeps going and the exit status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkPermission(Permission p, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // btn_no is expected to end in System.exit, so reaching fail means it never did.
            d.findViewById(R.id.btn_no).performClick();
            fail("btn_no did not exit");
        } catch (SecurityException e) {
            // The message carries the exit status, here 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The earlier security manager is put back even when the assertion fails.
            System.setSecurityManager(old);
        }
        // The home intent was queued before the exit call, so it can still be read after the
        // exception.
        Intent home = next(a);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(d.isShowing());
    }

    /** Job: a fresh start asks for the storage permissions; with one of them granted nothing is asked. */
    @Test
    public void storagePermissionAskedAtStart() throws Exception {
        Host.serveTemplates();
        // No permissions are granted here, so the start asks for WRITE and then READ.
        MainLayorActivity a = Robolectric.buildActivity(MainLayorActivity.class).setup().get();
        assertEquals(asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Granting only READ is enough for a second start to ask for nothing.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(shadowOf(Robolectric.buildActivity(MainLayorActivity.class).setup().get()).getLastRequestedPermission());
    }

    /** Rule: readResponse fills the ad lists from status "1", clears the flag on "0", ignores "" and keeps the flag on a missing section. */
    @Test
    public void readResponseOnAdData() throws Exception {
        // Not set up: readResponse needs no lifecycle step.
        MainLayorActivity a = Robolectric.buildActivity(MainLayorActivity.class).get();
        // sub is one app entry. cat is a category list holding that entry. ad is an ad whose
        // package name is filled in below.
        String sub = "{\"id\":\"1\",\"app_id\":\"2\",\"position\":\"1\",\"name\":\"S\",\"icon\":\"i\",\"star\":\"4\",\"installed_range\":\"1K\",\"app_link\":\"l\",\"banner\":\"b\"}";
        String cat = "[{\"id\":\"1\",\"name\":\"C\",\"is_active\":\"1\",\"sub_category\":[" + sub + "]}]";
        String ad = "{\"app_link\":\"l\",\"thumb_image\":\"t\",\"full_thumb_image\":\"f\",\"name\":\"N\",\"package_name\":\"%s\"}";
        // Two ads, one naming this app's own package and one another app. more_apps holds two
        // entries. The closing brace is left off so each call can add its own ending.
        String full = "{\"status\":\"1\",\"data\":[" + String.format(ad, a.getPackageName()) + "," + String.format(ad, "other.app")
                + "],\"app_center\":" + cat + ",\"home\":" + cat + ",\"more_apps\":[{\"sub_category\":[" + sub + "," + sub + "]}]";
        // These lists and the flag are statics shared across tests, so they are cleared first.
        AppCenterShare.more_apps_data.clear();
        AppCenterShare.APD_FLAG = false;
        assertTrue(a.readResponse(full + ",\"native_add\":{\"image\":\"img\",\"playstore_link\":\"pl\"}}"));
        assertTrue(AppCenterShare.APD_FLAG);
        // Only one of the two ads is kept: the one for other.app, so the ad naming this app is
        // dropped.
        assertEquals(1, AppCenterShare.al_ad_data.size());
        assertTrue(new Gson().toJson(AppCenterShare.al_ad_data).contains("\"other.app\""));
        // more_apps_data holds the two entries from more_apps' sub_category.
        assertEquals(asList(1, 1, 2), asList(AppCenterShare.al_app_center_data.size(), AppCenterShare.al_app_center_home_data.size(), AppCenterShare.more_apps_data.size()));
        assertTrue(new Gson().toJson(AppCenterShare.al_app_center_home_data).contains("\"sub_category\":[{\"id\":\"1\",\"app_id\":\"2\""));
        assertEquals(asList("img", "pl"), asList(AppCenterShare.ntv_img, AppCenterShare.ntv_inglink));
        // An empty string returns false and leaves the lists as they were.
        assertFalse(a.readResponse(""));
        assertEquals(1, AppCenterShare.al_ad_data.size());
        // Status 0 still returns true, but it clears the flag and the ad list.
        assertTrue(a.readResponse("{\"status\":\"0\"}"));
        assertFalse(AppCenterShare.APD_FLAG);
        assertTrue(AppCenterShare.al_ad_data.isEmpty());
        // Without native_add the call returns true, and the flag stays false as the call before
        // left it.
        assertTrue(a.readResponse(full + "}"));
        assertFalse(AppCenterShare.APD_FLAG);
    }

    /** Rule: with ads, setList puts an ad slot at every fifth place; an ad slot ignores taps, the cells after it keep their items. */
    @Test
    public void setListAdSlots() throws Exception {
        MainLayorActivity a = home();
        // Four items get no slot, since the first slot would sit at the fifth place.
        a.setList(items(4));
        assertEquals(4, a.selectedList.size());
        assertFalse(a.selectedList.contains(null));
        a.setList(items(10));
        // Ten items give twelve cells: items 0 to 3, a slot at 4, items 4 to 7 at 5 to 8, a slot
        // at 9, then items 8 and 9 at 10 and 11.
        assertEquals(12, rv(a).getAdapter().getItemCount());
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < a.selectedList.size(); i++) if (a.selectedList.get(i) == null) slots.add(i);
        assertEquals(asList(4, 9), slots);
        // Cell 11 therefore holds item 9.
        assertTrue(a.selectedList.get(11).getVideo_url().endsWith("/t9_1.mp4"));
        // An ad slot ignores the tap, so nothing opens.
        cell(a, 4).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(next(a));
        // Offline keeps the tap from downloading. The photo count of cell 5, which holds item 4
        // with 5 photos, is still recorded.
        goOffline(a);
        cell(a, 5).performClick();
        assertEquals(5, Share.itemnum);
    }

    /** Rule: deleteDir removes a whole tree (false for null or a missing path); deleteFolder empties a folder but keeps it. */
    @Test
    public void deleteDirAndDeleteFolder() throws Exception {
        // Builds a tree a/b/f plus a file g under a fresh folder.
        File root = tmp.newFolder();
        new File(root, "a/b").mkdirs();
        Files.write(new File(root, "a/b/f").toPath(), new byte[1]);
        Files.write(new File(root, "g").toPath(), new byte[1]);
        MainLayorActivity a = Robolectric.buildActivity(MainLayorActivity.class).get();
        // deleteFolder empties the folder but keeps it, and also returns true for a path that does
        // not exist.
        assertTrue(a.deleteFolder(root.getPath()));
        assertTrue(root.isDirectory());
        assertEquals(0, root.list().length);
        assertTrue(a.deleteFolder(new File(root, "missing").getPath()));
        new File(root, "a/b").mkdirs();
        Files.write(new File(root, "a/b/f").toPath(), new byte[1]);
        // deleteDir removes the whole tree including root, and answers false once it is gone and
        // for null.
        assertTrue(MainLayorActivity.deleteDir(root));
        assertFalse(root.exists());
        assertFalse(MainLayorActivity.deleteDir(root));
        assertFalse(MainLayorActivity.deleteDir(null));
    }
}

/*
 * Runs the making flow under Robolectric on real files: photo pick, song list, trim screen,
 * render, share and My Videos. The ffmpeg and ffprobe on the machine build the inputs and check
 * the outputs. The Media provider, registered under the media authority, answers the song list's
 * MediaStore audio queries from a static row list. Screens hand data on through statics such as
 * Share.itemnum, Share.audiourl and SaveVideoActivity.pathimg5, and through the is_adds
 * preference, which records whether the render uses a trimmed song. The helpers at the end make
 * the templates, photos, songs and saved videos, and render waits for the screen's closing toast.
 */
package com.video.status.music.photo.effects.maker.editing;

import static android.Manifest.permission.MODIFY_AUDIO_SETTINGS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.video.status.music.photo.effects.maker.editing.MultyImages.ImageData;
import com.video.status.music.photo.effects.maker.editing.activity.Displayvideo_activity;
import com.video.status.music.photo.effects.maker.editing.activity.FinalScreen;
import com.video.status.music.photo.effects.maker.editing.activity.ImagesSelectionActivity;
import com.video.status.music.photo.effects.maker.editing.activity.MainAppclass;
import com.video.status.music.photo.effects.maker.editing.activity.MyvideoActivity;
import com.video.status.music.photo.effects.maker.editing.activity.SaveVideoActivity;
import com.video.status.music.photo.effects.maker.editing.audiolist.AudioCutterGallery;
import com.video.status.music.photo.effects.maker.editing.audiolist.FileSaveDialog;
import com.video.status.music.photo.effects.maker.editing.audiolist.GlobalFile;
import com.video.status.music.photo.effects.maker.editing.audiolist.MusicAdapter;
import com.video.status.music.photo.effects.maker.editing.comman.Share;
import com.video.status.music.photo.effects.maker.editing.comman.SharedPrefs;
import com.video.status.music.photo.effects.maker.editing.comman.StorageHelper;
import com.video.status.music.photo.effects.maker.editing.comman.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The making flow, photo pick to saved video, and My Videos, on real files and the machine's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class MakingFlowTest {
    /**
     * Shared by the helpers, which resolve every relative file name against ext.
     */
    private Application app;
    private File ext;

    /**
     * Runs before each test and resets the state that survives between tests.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ext = Environment.getExternalStorageDirectory();
        // Points the public directory at the same root, so paths from either storage call match,
        // as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(ext.toPath()); // one storage root, as on a device
        // rows and mPlayer are statics, so a row or player from an earlier test would otherwise
        // leak into this one.
        Media.rows.clear();
        MusicAdapter.mPlayer = null;
        // media is the authority of MediaStore URIs, so the song list's audio queries reach the
        // Media class below.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Job 1: the picker wants exactly Share.itemnum photos, copies them in pick order, points the render at the template, asks for the audio permissions, then opens the song list; cancel goes back. */
    @Test
    public void photoPickCopiesPhotosAndOpensSongList() throws Exception {
        // Copies the sample template to its download path, as a tap on the home screen would have
        // left it.
        File tpl = template();
        // The picker must then insist on exactly two photos.
        Share.itemnum = 2;
        File blue = photo("DCIM/blue.jpg", "blue"), red = photo("DCIM/red.jpg", "red");
        ImagesSelectionActivity pick = Robolectric.buildActivity(ImagesSelectionActivity.class,
                new Intent(app, ImagesSelectionActivity.class).putExtra("keypath", tpl.getPath())).setup().get();
        // picker() takes and checks the GET_CONTENT intent the screen started. Answering with one
        // photo only brings the toast.
        shadowOf(pick).receiveResult(picker(), RESULT_OK, picked(blue));
        assertEquals("Please select 2 photos", ShadowToast.getTextOfLatestToast());
        // Red is picked before blue, so the copies must come in that order.
        shadowOf(pick).receiveResult(picker(), RESULT_OK, picked(red, blue));
        List<ImageData> sel = MainAppclass.getInstance().getSelectedImages();
        assertEquals(2, sel.size());
        File[] order = {red, blue};
        for (int i = 0; i < 2; i++) {
            File copy = new File(sel.get(i).imagePath);
            // Each copy sits in the MVMaker folder of the storage root and has the same bytes as
            // its source.
            assertEquals(new File(ext, "MVMaker"), copy.getParentFile());
            assertArrayEquals(Files.readAllBytes(order[i].toPath()), Files.readAllBytes(copy.toPath()));
        }
        // The template path goes to both render statics.
        assertEquals(tpl.getPath(), SaveVideoActivity.pathimg5);
        assertEquals(tpl.getPath(), SaveVideoActivity.audio);
        ShadowActivity.PermissionsRequest req = shadowOf(pick).getLastRequestedPermission();
        assertEquals(Arrays.asList(RECORD_AUDIO, MODIFY_AUDIO_SETTINGS), Arrays.asList(req.requestedPermissions));
        // Under Robolectric a permission request shows up as a started activity with this action.
        // Because next() takes the first queue entry, nothing was started before it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction()); // nothing else before the answer
        // Answering granted opens the song list and finishes the picker.
        pick.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(AudioCutterGallery.class.getName(), next().getComponent().getClassName());
        assertTrue(pick.isFinishing());

        ImagesSelectionActivity cancelled = Robolectric.buildActivity(ImagesSelectionActivity.class,
                new Intent(app, ImagesSelectionActivity.class).putExtra("keypath", tpl.getPath())).setup().get();
        // A cancelled pick closes the screen.
        shadowOf(cancelled).receiveResult(picker(), RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }

    /** Job 2: the song list shows the .mp3 rows of MediaStore newest first, previews a row, refuses a song under 30 s and opens the trim screen for a longer one; it releases every player it makes, and an unreadable song gets an alert. */
    @Test
    public void songListShowsMp3NewestFirstAndOpensTrimScreen() throws Exception {
        // The old song lasts 60 s and the fresh one 10 s. Their date_added values, 100 and 200,
        // put the fresh one first.
        File old = song("Music/old.mp3", 60), fresh = song("Music/new.mp3", 10);
        row(old, 100, 60);
        // The m4a row has the highest date but is not an mp3, so the list leaves it out and shows
        // two rows.
        row(new File(ext, "Music/voice.m4a"), 300, 60);
        row(fresh, 200, 10);
        AudioCutterGallery list = songList();
        RecyclerView rv = list.findViewById(R.id.mrecycle_audio_list);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
        // Lays out the list so rows 0 and 1 exist as child views.
        layout(rv);
        View newRow = rv.getChildAt(0), oldRow = rv.getChildAt(1);
        assertEquals("new.mp3", ((TextView) newRow.findViewById(R.id.textView1)).getText().toString());
        assertEquals("old.mp3", ((TextView) oldRow.findViewById(R.id.textView1)).getText().toString());

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer made from here on, so the test can check that all of them end
        // released.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        View play = oldRow.findViewById(R.id.ic_play), pause = oldRow.findViewById(R.id.ic_pause);
        // Play starts the preview and swaps the play icon for the pause icon, and pause swaps them
        // back.
        play.performClick();
        assertTrue(MusicAdapter.mPlayer.isPlaying());
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        pause.performClick();
        assertFalse(MusicAdapter.mPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick(); // the stopped preview is replaced
        newRow.findViewById(R.id.ic_play).performClick(); // the playing preview is replaced

        // Tapping the 10 s song is refused because it is under 30 s, and peek shows nothing was
        // started.
        newRow.performClick();
        assertEquals("Audio duration must be at least 30 sec..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        play.performClick();
        // The add button on the 60 s row opens the trim screen with the song's path as pos and its
        // name as title.
        oldRow.findViewById(R.id.IvaddAudio).performClick();
        Intent trim = next();
        assertEquals(FinalScreen.class.getName(), trim.getComponent().getClassName());
        assertEquals(old.getPath(), trim.getStringExtra("pos"));
        assertEquals("old.mp3", trim.getStringExtra("title"));
        // Every player created since the listener was set must be released. The count is asserted
        // as well, so a change in how many players the list makes shows up here.
        assertEquals(8, players.size());
        for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());

        // Makes the old song fail to load in the player. Position 1 is the old song in the
        // newest-first order.
        ShadowMediaPlayer.addException(DataSource.toDataSource(old.getPath()), new IOException("unreadable"));
        list.onClick(1);
        assertEquals(app.getString(R.string.currpted_Audio), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** Job 2: with no .mp3 in MediaStore the list says so; Skip keeps the template's sound (is_adds "true") and opens the render. */
    @Test
    public void songListWithoutMp3ShowsEmptyAndSkipOpensRender() throws Exception {
        // Only a non-mp3 row exists, so the list has nothing to show.
        row(new File(ext, "Music/voice.m4a"), 300, 60);
        AudioCutterGallery list = songList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.noVideoFound).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.mrecycle_audio_list).getVisibility());
        // Skip keeps the template's own sound: it stores is_adds as true and goes straight to the
        // render.
        list.findViewById(R.id.ln_skip).performClick();
        assertEquals("true", SharedPrefs.getString(app, "is_adds"));
        assertEquals(SaveVideoActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    /** Job 3: the trim screen shows the 30 s window, the range bar moves it, and Export cuts 30 s from its start with FFmpeg and opens the render; its players are released. */
    @Test
    public void trimScreenExportsThirtySecondsAndOpensRender() throws Exception {
        File long60 = song("Music/long.mp3", 60);
        row(long60, 1, 60);
        // Export writes the cut into MVMaker, a folder the photo pick makes first.
        new File(ext, "MVMaker").mkdirs(); // made by the photo pick
        RecyclerView rv = songList().findViewById(R.id.mrecycle_audio_list);
        layout(rv);
        // Tapping the 60 s row queues the trim screen's intent, which next() hands to
        // buildActivity.
        rv.getChildAt(0).performClick();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        ActivityController<FinalScreen> screen = Robolectric.buildActivity(FinalScreen.class, next()).setup();
        // Pausing and resuming again is expected to release the first visit's players and make new
        // ones.
        screen.pause().resume(); // a second visit replaces the first one's players
        FinalScreen trim = screen.get();
        // Running the looper delivers the player's prepared callback, which fills the time labels.
        shadowOf(getMainLooper()).idle(); // the player reports prepared
        TextView from = trim.findViewById(R.id.audiocurrentduration1), to = trim.findViewById(R.id.audiocurrentduration);
        // On a 60 s song the 30 s window is 50 % of the bar, as getGapPercentage(60000) gives. It
        // starts at 0, so the labels read 0:00 and 0:30.
        assertEquals("0:00 - 0:30", from.getText() + " - " + to.getText());
        CrystalRangeSeekbar bar = trim.findViewById(R.id.rangeSeekbar);
        // Gives the bar a 1080 by 144 px size so touch positions mean something.
        layout(bar);
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        // Dragging from the left edge to the full width pushes the window to the end, while it
        // keeps its 30 s length: 0:30 to 1:00.
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth());
        assertEquals("0:30 - 1:00", from.getText() + " - " + to.getText());

        trim.findViewById(R.id.tv_usenow).performClick();
        // The wait also ends on an onFailure toast, so a failed FFmpeg run fails on the next
        // assertion rather than by timing out.
        Host.idleUntil("the export", 30000, () -> shadowOf(app).peekNextStartedActivity() != null
                || "onFailure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SaveVideoActivity.class.getName(), next().getComponent().getClassName());
        // Share.audiourl points at the cut, which must be in MVMaker.
        File cut = new File(Share.audiourl);
        assertEquals(new File(ext, "MVMaker").getCanonicalFile(), cut.getCanonicalFile().getParentFile());
        // ffprobe measures the cut at 30 s, give or take half a second of encoder padding.
        assertEquals(30, Double.parseDouble(probe(cut, "format=duration")), 0.5);
        // vish marks a trimmed song for the render, as opposed to true after Skip.
        assertEquals("vish", SharedPrefs.getString(app, "is_adds"));
        assertTrue(trim.isFinishing());
        screen.pause().stop().destroy();
        // Advances the clock a second after destroy, so any range check still posted would run.
        // None may run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // no range check runs on
        // Four players are expected across the two visits, and all must be released.
        assertEquals(4, players.size());
        for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }

    /** Job 4: the render turns the photo and template into a video, merges the trimmed song into XoyoVideoMaker/mvmaker<millis>.mkv, shows progress and plays it; MVMaker is removed. */
    @Test
    public void renderMergesTrimmedSongIntoSavedVideo() throws Exception {
        // Stands in place of the trimmed song the trim screen would leave: 30 s, in MVMaker.
        Share.audiourl = song("MVMaker/mv_audio1.mp3", 30).getPath();
        SaveVideoActivity save = render("vish", template().getPath());
        assertEquals("Video Create Successfully", ShadowToast.getTextOfLatestToast());
        File video = saved();
        // ffprobe lists one stream per line as codec and type, joined with a bar. This expects an
        // h264 video and the trimmed song as mp3.
        assertEquals("h264,video|mp3,audio", probe(video, "stream=codec_name,codec_type"));
        // The render removes its MVMaker working folder once the video is saved.
        assertFalse(new File(ext, "MVMaker").exists());
        assertEquals(View.VISIBLE, save.findViewById(R.id.ln_videview).getVisibility());
        // Progress must have moved past 1 and may not pass 100, and the label shows the same value
        // with a percent sign.
        int progress = ((NumberProgressBar) save.findViewById(R.id.number_progress_bar)).getProgress();
        assertTrue("progress " + progress, progress > 1 && progress <= 100);
        assertEquals(progress + "%", ((TextView) save.findViewById(R.id.tv_per)).getText().toString());
        // The finished screen plays the saved file.
        assertEquals(video.getPath(), shadowOf((VideoView) save.findViewById(R.id.myvideo)).getVideoURIString());
    }

    /** Job 4: after Skip (is_adds "true") the saved video carries the template's own sound, and the flag is reset. */
    @Test
    public void renderAfterSkipMergesTemplateSound() throws Exception {
        render("true", template().getPath());
        assertEquals("Video Create Successfully", ShadowToast.getTextOfLatestToast());
        // After Skip the audio stream is aac, meaning the template's own sound is kept.
        assertEquals("h264,video|aac,audio", probe(saved(), "stream=codec_name,codec_type"));
        // The render sets the flag back to false, so the next render does not skip again.
        assertEquals("false", SharedPrefs.getString(app, "is_adds"));
    }

    /** Job 4: a failed FFmpeg command (missing template) toasts, removes MVMaker and closes the screen; the next render screen starts afresh. */
    @Test
    public void renderFailureToastsAndFinishes() throws Exception {
        Share.audiourl = song("MVMaker/mv_audio1.mp3", 30).getPath();
        // The template path names no file, so the FFmpeg command fails.
        SaveVideoActivity save = render("vish", new File(ext, "File/missing.mp4").getPath());
        assertEquals("Something went to wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());
        assertFalse(new File(ext, "MVMaker").exists());
        // A new render screen started afresh is closed by back at once, with no confirmation.
        SaveVideoActivity again = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
        again.onBackPressed(); // before its render starts there is nothing to confirm
        assertTrue(again.isFinishing());
    }

    /** Job 5: WhatsApp share sends a content:// stream of the video to com.whatsapp, or says it is missing; the link button opens a chooser. */
    @Test
    public void shareSendsVideoToWhatsAppOrChooser() throws Exception {
        // A saved video named by a millisecond timestamp, which the retriever reports as having a
        // video track.
        File video = video("1700000000000", true);
        Displayvideo_activity show = Robolectric.buildActivity(Displayvideo_activity.class,
                new Intent(app, Displayvideo_activity.class).putExtra("path", video.getPath())).setup().get();
        // With the target package not installed, the share only toasts and starts nothing.
        show.findViewById(R.id.share_whats_app).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Installs a package record with its application info, so the package manager reports the
        // target package as installed.
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        wa.applicationInfo = new ApplicationInfo();
        wa.applicationInfo.packageName = wa.packageName;
        shadowOf(app.getPackageManager()).installPackage(wa);
        show.findViewById(R.id.share_whats_app).performClick();
        Intent send = next();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        // The video goes out as a content URI from the app's own file provider, not as a file
        // path.
        assertStreamIs(video, send);
        // The read grant lets the receiving app open that URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The link button sends the same stream through a system chooser.
        show.findViewById(R.id.share_link).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertStreamIs(video, chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    /** Job 6: My Videos lists the .mkv videos newest first (drops files without video or unreadable), a tap plays one in a loop, delete removes it and reloads, none left shows the empty panel. */
    @Test
    public void myVideosListsPlaysAndDeletes() throws Exception {
        // Four saved videos named by timestamp. Only older and newer report a video track, and the
        // retriever throws for unreadable.
        File older = video("1700000000000", true), newer = video("1700000009999", true);
        File broken = video("1700000005000", false), unreadable = video("1700000007000", false);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(app, Uri.fromFile(unreadable)), new IllegalArgumentException("unreadable"));
        // A file without the .mkv ending in the same folder must not be listed.
        Files.write(new File(newer.getParentFile(), "notes.txt").toPath(), new byte[1]);
        MyvideoActivity my = Robolectric.buildActivity(MyvideoActivity.class).setup().get();
        RecyclerView rv = my.findViewById(R.id.rcv_images);
        // Only older and newer are listed, and the file without a video track is deleted.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(broken.exists());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ln_rv_video).getVisibility());
        layout(rv);
        // The first row is the newest video, whose path goes in the path extra.
        rv.getChildAt(0).performClick();
        Intent play = next();
        assertEquals(newer.getPath(), play.getStringExtra("path"));

        Displayvideo_activity show = Robolectric.buildActivity(Displayvideo_activity.class, play).setup().get();
        ShadowVideoView vv = shadowOf((VideoView) show.findViewById(R.id.myvideo));
        assertEquals(newer.getPath(), vv.getVideoURIString());
        assertEquals(ShadowVideoView.START, vv.getCurrentVideoState());
        ((VideoView) show.findViewById(R.id.myvideo)).stopPlayback();
        vv.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, vv.getCurrentVideoState());

        // Deleting removes the file and reloads the list, so it drops to one row.
        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertFalse(newer.exists());
        assertEquals(1, rv.getAdapter().getItemCount());
        // Lays out again because the reload rebuilt the rows.
        layout(rv);
        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertFalse(older.exists());
        assertEquals(0, rv.getAdapter().getItemCount());
        // With no videos left, the empty panel shows.
        assertEquals(View.VISIBLE, my.findViewById(R.id.ln_no_video).getVisibility());
    }

    /** Job 7: the file name dialog refuses an empty name with an alert, drops a typed "." and sends a typed name back through its Message. */
    @Test
    public void fileSaveDialogSendsTypedName() {
        Activity host = Robolectric.buildActivity(MyvideoActivity.class).setup().get();
        Object[] got = new Object[1];
        // Stores the message's obj. It returns true when obj is set, which marks the message
        // handled.
        Handler h = new Handler(getMainLooper(), m -> (got[0] = m.obj) != null);
        // The Message is built with what 1 means in the dialog left as it is. The dialog hands the
        // typed name back in the message's obj.
        FileSaveDialog dialog = new FileSaveDialog(host, host.getResources(), "song", Message.obtain(h, 1));
        dialog.show();
        EditText name = dialog.findViewById(R.id.dialogfilename);
        // A typed dot is dropped at once, leaving the field empty.
        name.getText().append(".");
        assertEquals("", name.getText().toString());
        // An empty name brings the no_filename alert, and the dialog stays open.
        dialog.findViewById(R.id.filenew).performClick();
        assertEquals(host.getString(R.string.no_filename), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(dialog.isShowing());
        name.getText().append("My song");
        // The dot is dropped here too, so the name stays My song.
        name.getText().append(".");
        dialog.findViewById(R.id.filenew).performClick();
        // The message is delivered through the main looper, so it has to run before got[0] is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals("My song", got[0].toString());
        assertFalse(dialog.isShowing());
    }

    /** Rule: time labels and FFmpeg times ("m:ss", "h:mm:ss"), percentage to time without int overflow, and the 30 s window as a percentage capped at 100. */
    @Test
    public void utilitiesTimeRules() {
        Utilities u = new Utilities();
        // Whole seconds only: 999 ms is 0 s. 3725000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("0:00", u.milliSecondsToTimer(999));
        assertEquals("1:05", u.milliSecondsToTimer(65000));
        assertEquals("1:02:05", u.milliSecondsToTimer(3725000));
        assertEquals(30000, u.progressToTimer(50, 60000));
        // 100 times 30000000 is 3e9, past the int range. Only the long product in progressToTimer
        // keeps it right.
        assertEquals(30000000, u.progressToTimer(100, 30000000));
        // 30000 * 100 / 60000 is 50. A track of 30 s or less gets the full 100.
        assertEquals(50, u.getGapPercentage(60000));
        assertEquals(100, u.getGapPercentage(30000));
        assertEquals(100, u.getGapPercentage(10000));
    }

    /** Rule: render progress is time= over the video's length (7 s a slide), 0 for lines without speed, and the bar ignores values over 100. */
    @Test
    public void renderProgressRules() throws Exception {
        // One selected photo, so the video runs 7 s by the test's rule.
        MainAppclass.getInstance().getSelectedImages().add(new ImageData("slide.jpg"));
        // Only create, so no render starts while the test calls the progress code directly.
        SaveVideoActivity save = Robolectric.buildActivity(SaveVideoActivity.class).create().get();
        // getProgress is private, so it is reached by reflection.
        Method p = SaveVideoActivity.class.getDeclaredMethod("getProgress", String.class, long.class);
        p.setAccessible(true);
        String line = "frame=  312 fps=118 q=12.0 size=  7kB time=00:00:12.48 bitrate=  8.6kbits/s speed=1x";
        // An FFmpeg line without speed= is not a progress line and gives 0.
        assertEquals(0L, p.invoke(save, "Stream #0:0 -> #0:0 time=00:00:12.48", 30L));
        // Whole seconds over the length: 12 of 30 s is 12 * 100 / 30 = 40, not 41.6 rounded.
        assertEquals(40L, p.invoke(save, line, 30L));
        // ExecuteCallback is a private inner class, so its constructor takes the outer activity
        // and is opened by reflection.
        Constructor<?> c = Class.forName(SaveVideoActivity.class.getName() + "$ExecuteCallback").getDeclaredConstructor(SaveVideoActivity.class);
        c.setAccessible(true);
        ExecuteBinaryResponseHandler cb = (ExecuteBinaryResponseHandler) c.newInstance(save);
        // 3 s of the 7 s video is 3 * 100 / 7 = 42 %.
        cb.onProgress("frame=   87 fps=118 q=12.0 size=  7kB time=00:00:03.48 bitrate=  8.6kbits/s speed=1x");
        cb.onProgress(line);
        // The second line gives 12 * 100 / 7 = 171 %, which the bar ignores, so it still shows 42.
        assertEquals(42, ((NumberProgressBar) save.findViewById(R.id.number_progress_bar)).getProgress());
        assertEquals("42%", ((TextView) save.findViewById(R.id.tv_per)).getText().toString());
    }

    /** Rule: video/audio by the MIME type of the last extension, any case; a path without a dot is neither. */
    @Test
    public void globalFileMediaKindRules() {
        // Registers the two mappings, so MimeTypeMap can turn these endings into MIME types.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        // The dot in a.b is ignored because only the last ending counts, and upper case MP4 still
        // matches.
        assertTrue(GlobalFile.IsVideoFile(app, "/sdcard/a.b/Clip.MP4"));
        assertFalse(GlobalFile.IsVideoFile(app, "/sdcard/song.mp3"));
        // A path with no dot has no ending, so it is neither video nor audio.
        assertFalse(GlobalFile.IsVideoFile(app, "/sdcard/mp4"));
        assertTrue(GlobalFile.IsAudioFile(app, "/sdcard/Song.Mp3"));
        assertFalse(GlobalFile.IsAudioFile(app, "/sdcard/clip.mp4"));
        assertFalse(GlobalFile.IsAudioFile(app, "/sdcard/mp3"));
    }

    /** Rule: file sizes in B/KB/MB with one decimal and durations as hh:mm:ss (hours within a day), in both lists. */
    @Test
    public void sizeAndDurationFormatRules() {
        MusicAdapter adapter = new MusicAdapter(app, new ArrayList<>(), null);
        for (String s : new String[]{AudioCutterGallery.readableFileSize(0), MusicAdapter.readableFileSize(0)}) assertEquals("0", s);
        // 1536 bytes is 1536 / 1024 = 1.5 KB, and 1572864 bytes is 1572864 / 1048576 = 1.5 MB.
        for (String s : new String[]{AudioCutterGallery.readableFileSize(1536), MusicAdapter.readableFileSize(1536)}) assertEquals("1.5 KB", s);
        for (String s : new String[]{AudioCutterGallery.readableFileSize(1572864), MusicAdapter.readableFileSize(1572864)}) assertEquals("1.5 MB", s);
        // 90061000 ms is one day plus 1 h 1 min 1 s. The day is dropped, giving 01:01:01.
        assertEquals("01:01:01", new AudioCutterGallery().convert(90061000));
        assertEquals("01:01:01", adapter.convert(90061000));
    }

    // ---- helpers: the device's part and real inputs

    /** MediaStore's audio table as the device has it; honours the "date_added DESC" order asked for. */
    public static class Media extends ContentProvider {
        /**
         * Each row array follows this column order, and query finds a column's value by its index
         * here.
         */
        static final String[] COLS = {"_id", "_data", "album", "album_id", "date_added", "_display_name", "mime_type", "_size", "duration"};
        /**
         * Static because the provider instance and the tests share it. setUp clears it.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
            List<Object[]> r = new ArrayList<>(rows);
            // Sorts a copy, and only for exactly date_added DESC, on column 4 from newest down.
            // Any other sort keeps insertion order.
            if (sort != null && sort.trim().equalsIgnoreCase("date_added DESC")) r.sort((a, b) -> Long.compare((long) b[4], (long) a[4]));
            MatrixCursor c = new MatrixCursor(proj);
            for (Object[] row : r) {
                MatrixCursor.RowBuilder b = c.newRow();
                // Fills only the asked columns. A name not in COLS gives index -1, and the row
                // access then throws.
                for (String col : proj) b.add(row[Arrays.asList(COLS).indexOf(col)]);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Adds a MediaStore row for f with ids counting from 1. The mime type follows the ending, and
     * the duration is secs in ms. The size is read from disk, so it is 0 for a file that does not
     * exist, such as the m4a rows.
     */
    private void row(File f, long dateAdded, int secs) {
        String name = f.getName();
        Media.rows.add(new Object[]{(long) Media.rows.size() + 1, f.getPath(), "Album", 1L, dateAdded, name,
                name.endsWith(".mp3") ? "audio/mpeg" : "audio/mp4", f.length(), secs * 1000L});
    }

    private AudioCutterGallery songList() throws Exception {
        // Granted first so the song list loads straight away without asking.
        shadowOf(app).grantPermissions(RECORD_AUDIO, MODIFY_AUDIO_SETTINGS, READ_EXTERNAL_STORAGE);
        AudioCutterGallery list = Robolectric.buildActivity(AudioCutterGallery.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.mrecycle_audio_list);
        View none = list.findViewById(R.id.noVideoFound);
        // Loading ends either with an adapter or with the empty view shown.
        Host.idleUntil("the songs", 10000, () -> rv.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        return list;
    }

    /** Renders 1 photo under the template with is_adds as given and waits for the closing toast. */
    private SaveVideoActivity render(String isAdds, String template) throws Exception {
        // One blue photo in MVMaker is the only selected image, so the video is one slide long.
        File photo = photo("MVMaker/img_0_1.jpg", "blue");
        MainAppclass.getInstance().getSelectedImages().add(new ImageData(photo.getPath()));
        SaveVideoActivity.pathimg5 = SaveVideoActivity.audio = template;
        // isAdds picks the audio: vish uses Share.audiourl, true keeps the template's sound.
        SharedPrefs.save(app, "is_adds", isAdds);
        SaveVideoActivity save = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
        // Advances the clock 800 ms so work the screen posts with a delay can run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        // Any toast marks the end, the success and the failure toast alike. A render may take up
        // to 90 s.
        Host.idleUntil("the render", 90000, () -> ShadowToast.getTextOfLatestToast() != null);
        return save;
    }

    private File saved() {
        // Exactly one saved file is expected, named mvmaker, a 13-digit millisecond timestamp and
        // .mkv.
        File[] out = new File(ext, "XoyoVideoMaker").listFiles(File::isFile);
        assertEquals(1, out.length);
        assertTrue(out[0].getName(), out[0].getName().matches("mvmaker\\d{13}\\.mkv"));
        return out[0];
    }

    private Intent picker() {
        // Consumes the picker intent and checks it asks for images with multiple selection
        // allowed.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
        assertEquals("image/*", i.getType());
        assertTrue(i.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        return i;
    }

    private static Intent picked(File... photos) {
        // The first photo starts the clip and the rest are added after it, so the pick order is
        // kept.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photos[0]));
        for (int i = 1; i < photos.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(photos[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    private Intent next() {
        // Fails with a message if nothing was started, rather than returning null.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", i);
        return i;
    }

    private void assertStreamIs(File video, Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        // Querying the URI through the app's own resolver shows the provider maps it back to the
        // saved file: the name and size must match.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) { // the provider finds the file
            assertTrue(c.moveToFirst());
            assertEquals(video.getName(), c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(video.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    /** A saved .mkv in XoyoVideoMaker; the retriever says whether it has a video track. */
    private File video(String millis, boolean hasVideo) throws Exception {
        File f = new File(ext, "XoyoVideoMaker/mvmaker" + millis + ".mkv");
        f.getParentFile().mkdirs();
        // Writes the timestamp as the file body, so the file is not empty.
        Files.write(f.toPath(), millis.getBytes());
        if (hasVideo) ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(f)),
                MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        return f;
    }

    private File template() throws Exception {
        File src = new File("target/templates/love/love_1.mp4");
        // Builds the sample templates with the same script Host runs, if they are not there yet.
        if (!src.exists()) assertEquals(0, new ProcessBuilder("bash", "stubs/server/make-templates.sh", "target/templates").inheritIO().start().waitFor());
        // Copies the template to the download path of a love_1 URL, the place where the app looks
        // for a downloaded template.
        File t = new File(StorageHelper.getDownloadPath(app, "http://localhost/love/love_1.mp4"));
        t.getParentFile().mkdirs();
        Files.copy(src.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return t;
    }

    private File photo(String name, String colour) throws Exception {
        // A single 540 by 960 frame of the given colour. FFmpeg picks the image format from the
        // name's ending.
        return ff(name, "-f", "lavfi", "-i", "color=c=" + colour + ":s=540x960", "-frames:v", "1");
    }

    /** A real mp3 of secs seconds; the media player knows its length, as the device's would. */
    private File song(String name, int secs) throws Exception {
        // A 440 Hz sine of secs seconds, encoded as mp3.
        File f = ff(name, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + secs, "-c:a", "libmp3lame");
        // Registers the length with the media player, so it can prepare the file and report secs *
        // 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(secs * 1000, 0));
        return f;
    }

    private File ff(String name, String... args) throws Exception {
        File out = new File(ext, name);
        out.getParentFile().mkdirs();
        // -y overwrites an earlier file, -nostdin keeps FFmpeg from reading the console, and the
        // log shows errors only. The output path goes last.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        run(cmd.toArray(new String[0]));
        return out;
    }

    private static String probe(File f, String entries) throws Exception {
        // csv=p=0 drops the section name. Each output line becomes one part joined by a bar, such
        // as h264,video|mp3,audio.
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", f.getPath()).trim().replace('\n', '|');
    }

    private static String run(String... cmd) throws Exception {
        // Error output is merged into the output, so the failure message carries FFmpeg's own
        // text.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // A nonzero exit fails the test with the full command and its output.
        assertEquals(String.join(" ", cmd) + "\n" + out, 0, p.waitFor());
        return out;
    }

    private static void layout(View v) {
        // Lists get 1080 by 1920 px, enough for the rows the tests tap. Other views, such as the
        // range bar, get 1080 by 144.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                v instanceof RecyclerView ? 1920 : 144, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Touches at x, halfway down the view, with the same down time and event time.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to the pool once it has been dispatched.
        e.recycle();
    }
}

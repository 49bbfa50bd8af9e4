/*
 * Renders a slideshow video from the images chosen earlier and shows it for playback and sharing.
 * onCreate collects the selected image paths plus a fixed overlay clip into images, and after a
 * short delay MvMaker builds one FFmpeg command that zooms, concatenates and overlays them into a
 * silent file. ExecuteCallback reports progress by parsing FFmpeg's time= output and, on success,
 * starts a second command that adds a music track. MergeCallback then removes the MVMaker work
 * folder and loops the result in the VideoView. The field vishal carries the current output path
 * through both passes, and the share buttons and back handling act on it.
 */
package com.video.status.music.photo.effects.maker.editing.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.comman.NativeAdvanceHelper;
import com.video.status.music.photo.effects.maker.editing.comman.Share;
import com.video.status.music.photo.effects.maker.editing.comman.ShareHelper;
import com.video.status.music.photo.effects.maker.editing.comman.SharedPrefs;
import com.video.status.music.photo.effects.maker.editing.statusbar.StatusBarCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SaveVideoActivity extends Activity implements View.OnClickListener {


    static String final_video_paths;

    /**
     * Input paths in FFmpeg input order: each selected image, then pathimg5 last; the filter graph
     * addresses inputs by these indexes, so the overlay must stay at the end.
     */
    ArrayList<String> images = new ArrayList<>();

    ImageView share_whats_app, share_inst, share_facebook, share_link, img_back;

    FFmpeg ffmpeg;
    /**
     * Path that sharing, playback and cleanup act on; MvMaker sets it to an .mkv inside MVMaker,
     * and ExecuteCallback.onSuccess replaces it with the merged output before the second pass
     * starts.
     */
    String vishal;

    Activity activity;
    private MainAppclass application;
    /**
     * Output of the first, silent pass and the video input of the merge.
     */
    String final_video_path;
    TextView tv_per;
    private NumberProgressBar numberProgressBar;
    public static String im1 = "/storage/emulated/0/DCIM/Camera/IMG_1.jpg";
    /**
     * Fixed music file used in the merge while the "is_adds" preference is "true".
     */
    public static String audio = "/storage/emulated/0/File/sampleuser/mv_alphaaudio.mp3";
    /**
     * Side-by-side color/alpha clip added as the last FFmpeg input and laid over the slideshow.
     */
    public static String pathimg5 = "/storage/emulated/0/File/sampleuser/mv_alphavideo.mp4";

    LinearLayout ln_progress, ln_share, ln_videoview, ln_adView, ln_videview, ln_addview, ln_adsf;

    VideoView myvideo;
    /**
     * Starts true, so leaving before encoding begins needs no confirmation.
     */
    public boolean leaveWithoutAsking = true;
    String filterGraph;
    /**
     * Captures the run of digits, letters, underscores and colons after time=; a '.' ends the
     * match, so fractions of a second are dropped.
     */
    Pattern pattern = Pattern.compile("time=([\\d\\w:]+)");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_video);

        activity = SaveVideoActivity.this;
        application = MainAppclass.getInstance();
        numberProgressBar = findViewById(R.id.number_progress_bar);
        tv_per = findViewById(R.id.tv_per);

        ln_adsf = findViewById(R.id.ln_adsf);
        if (Share.isNeedToAdShow(getApplicationContext())) {
            ln_adsf.setVisibility(View.VISIBLE);
            NativeAdvanceHelper.loadAd(activity, findViewById(R.id.fl_adplaceholder));
        } else {
            ln_adsf.setVisibility(View.GONE);
        }

        ln_progress = findViewById(R.id.ln_progress);
        ln_share = findViewById(R.id.ln_share);
        ln_videoview = findViewById(R.id.ln_videoview);
        ln_adView = findViewById(R.id.ln_adView);
        ln_videview = findViewById(R.id.ln_videview);
        ln_addview = findViewById(R.id.ln_addview);
        // The progress and ad area shows until the first pass succeeds; the video area replaces it
        // then.
        ln_addview.setVisibility(View.VISIBLE);
        ln_videview.setVisibility(View.GONE);

        share_whats_app = findViewById(R.id.share_whats_app);
        share_inst = findViewById(R.id.share_inst);
        share_facebook = findViewById(R.id.share_facebook);
        share_link = findViewById(R.id.share_link);
        img_back = findViewById(R.id.img_back);

        share_whats_app.setOnClickListener(this);
        share_inst.setOnClickListener(this);
        share_facebook.setOnClickListener(this);
        share_link.setOnClickListener(this);
        img_back.setOnClickListener(this);

        ImageView imageViews = findViewById(R.id.imageViews);
        Glide.with(this).load(R.raw.gear).into(imageViews);

        // Loads the FFmpeg binary before MvMaker runs 800 ms later; the load callbacks do nothing,
        // so a failed load is not shown to the user.
        ffmpeg = FFmpeg.getInstance(this);
        load_ffmpeg();
        myvideo = findViewById(R.id.myvideo);


        // Same MVMaker folder that MvMaker writes the first pass into and that each exit path
        // deletes.
        File sdRootPath = Environment.getExternalStorageDirectory();
        String FolderName = "/MVMaker";
        File fileFolder = new File(sdRootPath, FolderName);

        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }

        // Copies only the paths and keeps the selection order, which becomes the slide order.
        for (int i = 0; i < application.getSelectedImages().size(); i++) {

            images.add(application.getSelectedImages().get(i).imagePath);
        }

        // The overlay clip goes last, so its input index is images.size() - 1.
        images.add(pathimg5);

        // With no selected images nothing is encoded and leaveWithoutAsking keeps its value.
        if (application.getSelectedImages().size() != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Back within the delay finishes the screen; nothing is rendered then.
                    if (!isFinishing()) {
                        MvMaker();
                    }
                }
            }, 800);
        } else {
            Log.e("savefianlscreen", "--------save--img--path---0->");
        }
    }



    /**
     * On a device where the binary is unsupported, FFmpegNotSupportedException is caught and
     * nothing else happens.
     */
    public void load_ffmpeg() {
        try {
            ffmpeg.loadBinary(new LoadBinaryCallback());
        } catch (FFmpegNotSupportedException e) {

        }
    }

    /**
     * Every share button passes vishal, so it shares whatever path vishal holds at the moment of
     * the click.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.share_whats_app:
                ShareHelper.share(SaveVideoActivity.this, vishal, ShareHelper.WHATSAPP, false);
                break;
            case R.id.share_inst:
                ShareHelper.share(SaveVideoActivity.this, vishal, ShareHelper.INSTAGRAM, false);
                break;
            case R.id.share_facebook:

                ShareHelper.share(SaveVideoActivity.this, vishal, ShareHelper.FACEBOOK, false);


                break;
            case R.id.share_link:

                ShareHelper.share(SaveVideoActivity.this, vishal, false);
                break;
            case R.id.img_back:
                onBackPressed();
                break;

        }

    }


    @Override
    public void onBackPressed() {
        // Confirmation is needed only while encoding, when leaveWithoutAsking is false.
        if (!leaveWithoutAsking) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialog);
            builder.setMessage(R.string.leave_page);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // Stops whichever pass is running before its files are removed.
                    ffmpeg.killRunningProcesses();

                    // File collapses the doubled slash, so this is the same MVMaker folder created
                    // in onCreate.
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + "/MVMaker");
                    deleteFolder(dir.getAbsolutePath());
                    // deleteFolder empties the folder only, so the folder itself is removed here.
                    dir.delete();
                    // During the first pass vishal is inside MVMaker; during the merge it is the
                    // partly written final file, which this removes.
                    new File(vishal).delete();

                    SaveVideoActivity.this.finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    dialog.cancel();
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.show();

        } else if (leaveWithoutAsking) {

            // Still clears MVMaker, for example when back comes before the 800 ms delay ends;
            // after a successful save the folder is already gone and this does nothing.
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + "/MVMaker");
            deleteFolder(dir.getAbsolutePath());
            dir.delete();

            SaveVideoActivity.this.finish();
        }

    }




    /**
     * getPackageInfo returns normally for an installed package and throws NameNotFoundException
     * otherwise, which decides the result.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }


    private void MvMaker() {


        // leaveWithoutAsking is false while encoding; back then asks before leaving, and the merge
        // success sets it true again.
        leaveWithoutAsking = false;
        // Named with the current time so repeated saves don't overwrite each other; used as output
        // only when "is_adds" is not "true".
        String videoPath = Environment
                .getExternalStorageDirectory()
                + "/MVMaker//" + "mv_video" + System.currentTimeMillis() + ".mp4";
        File MainFolder = new File(Environment.getExternalStorageDirectory() + "/" + "/MVMaker");
        if (!MainFolder.exists()) {
            MainFolder.mkdirs();
        }
        // Inside MVMaker, so the first pass is removed with that folder after the merge.
        vishal = new File(MainFolder, System.currentTimeMillis() + ".mkv").getAbsolutePath();


        // When "is_adds" is "true" the silent first pass writes an .mkv; otherwise it writes an
        // .mp4. Both are inside MVMaker, which is deleted after the merge.
        if (SharedPrefs.getString(SaveVideoActivity.this, "is_adds").equals("true")) {

            final_video_path = vishal;

            Log.e("isaddsoutaudio", "----path---1-" + vishal);
            Log.e("isaddsoutaudio", "----path---2-" + final_video_path);

        } else {


            final_video_path = videoPath;
            Log.e("isaddsoutaudio", "----path---3-" + final_video_path);


        }


        Log.e("videopathorg", "---1---path----" + images.size());
        Log.e("videopathorg", "---2---path----" + final_video_path);

        File outputDir = SaveVideoActivity.this.getApplicationContext().getCacheDir();
        try {
            File.createTempFile("prefix", "extension", outputDir);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Two slots per input (-i and path) plus seven for -filter_complex, the graph, -preset,
        // ultrafast, -map, [final_video] and the output; with three selected images, images holds
        // four paths and the array has 4 * 2 + 7 = 15 slots, filled exactly.
        String cmd[] = new String[(images.size()) * 2 + 7];
        int inOption = 0;

        Log.e("testimagessize", "-----img---11--" + images.size());


        for (int j = 0; j < images.size(); j++) {

            Log.e("testimagessize", "-----img---11--" + images.get(j));
            cmd[inOption++] = "-i";
            cmd[inOption++] = images.get(j);

        }



        cmd[inOption++] = "-filter_complex";

        // The last input is a side-by-side color/alpha video used as an overlay above the zoomed, concatenated images
        filterGraph = "[" + (images.size() - 1) + "]split=2[color][alpha]; [color]crop=iw/2:ih:0:0[color]; [alpha]crop=iw/2:ih:iw/2:0[alpha]; [color][alpha]alphamerge[ovrly]; ";

        // x is the first slide index and y numbers the scaled streams; both start at 0, so input
        // [i] becomes [i_scaled].
        int x = 0;
        int y = 0;

        for (int i = x; i < images.size() - 1; i++) {
            // Each slide is forced to 540x960 with square pixels so concat gets matching frame
            // sizes.
            filterGraph += "[" + i + "]scale=" + 540 + ":" + 960 + ",setsar=1[" + y + "_scaled]; ";
            y++;
        }

        for (int a = x; a < images.size() - 1; a++) {
            // zoompan turns each still into 25 * 7 = 175 frames: the zoom jumps from its initial 1
            // to 1.2, then drops 0.0015 per frame to the 1.001 floor, reached after about (1.2 -
            // 1.001) / 0.0015 ≈ 133 frames, a slow zoom out.
            filterGraph += "[" + a + "_scaled]zoompan=z='if(lte(zoom,1.0),1.2,max(1.001,zoom-0.0015))':d=25*7:s=540x960[v" + a + "]; ";
        }

        for (int i = x; i < images.size() - 1; i++) {
            filterGraph += "[v" + i + "]";
        }

        // n counts slides only, not the overlay, so four inputs give concat=n=3; the overlay's
        // alpha-merged clip is then placed at the top-left corner.
        filterGraph += "concat=n=" + (images.size() - 1) + ":v=1:a=0,format=yuv420p[concatenated_video]; [concatenated_video][ovrly]overlay=0:0[final_video]";
        Log.e("test", "---" + filterGraph);

        Log.e("test", "-----img--->>>1>>>--" + (inOption - 1));

        // The whole graph is passed as one argument, so its spaces and quotes reach FFmpeg
        // unsplit.
        cmd[inOption++] = filterGraph;
        cmd[inOption++] = "-preset";
        cmd[inOption++] = "ultrafast";
        // Only the overlaid stream is mapped and no audio is, so the first pass is silent.
        cmd[inOption++] = "-map";
        cmd[inOption++] = "[final_video]";
        cmd[inOption++] = final_video_path;

        execute(cmd);

    }


    /**
     * If a command is already running, this one is not started and only a stack trace is printed,
     * so no callback follows.
     */
    public void execute(String[] query) {
        try {
            ffmpeg.execute(query, new ExecuteCallback());
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }
    }

    /**
     * videoLength is in seconds; "time=00:00:12.48" yields 12 s, so with a 30 s
     * length this returns 12 * 100 / 30 = 40.
     */
    private long getProgress(String log, long videoLength) {

        // Only lines containing "speed" are treated as progress lines; any other line gives 0,
        // which onProgress ignores.
        if (log.contains("speed")) {



            // regular expression to match time pattern HH:mm:ss
            Matcher matcher = pattern.matcher(log);

            // looks for the first match in the log string
            matcher.find();

            // time in the matched string
            String progress = matcher.group(1);
            Log.d("videopath", "getProgress: tempTime " + progress);

            // break current time information in sections (HH mm ss)
            String[] temp = progress.split(":");

            // calculate the current time in seconds
            long hour = Long.parseLong(temp[0]);
            long min = Long.parseLong(temp[1]);
            long sec = Long.parseLong(temp[2]);
            // Example: 00:01:05 gives 0 + 60 + 5 = 65 s. The division below never sees zero during
            // encoding, because MvMaker only runs with at least one selected image, making
            // videoLength at least 7.
            long currentTime = TimeUnit.HOURS.toSeconds(hour) + TimeUnit.MINUTES.toSeconds(min) + sec;

            // calculate the progress value
            long result = currentTime * 100 / videoLength;


            Log.d("videopath", "currentTime -> " + currentTime + "s % -> " + result);

            // return the progress value
            return result;
        } else {
            return 0;
        }
    }

    /**
     * MergeCallback keeps outputPath, but its onSuccess scans and plays vishal, which holds the
     * same path at that point.
     */
    public void executeMerge(String[] query, String outputPath) {
        try {
            ffmpeg.execute(query, new MergeCallback(outputPath));
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Recursively deletes everything under path but not path itself; a missing path or
     * non-directory makes listFiles return null and nothing happens. Failed deletes are not
     * checked, and the result is always true.
     */
    public boolean deleteFolder(final String path) {
        File files[] = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                Log.e("deleteFolder: ", "file.isDirectory() ==> " + f.isDirectory());
                if (f.isDirectory()) {
                    deleteFolder(f.getAbsolutePath());
                    f.delete();
                } else {
                    f.delete();
                }
            }
        }
        return true;
    }


    /**
     * Output length in seconds; getProgress divides by it.
     */
    private long getVideoLength() {
        // each slide lasts 25 * 7 frames at 25 fps, and the overlay clip (the last input) adds none
        return 7 * (images.size() - 1);
    }


    /**
     * Handles the second pass, which copies the first pass's video and the music into the final
     * file.
     */
    class MergeCallback extends ExecuteBinaryResponseHandler {

        String outputPath;


        /**
         * Leaves outputPath null.
         */
        MergeCallback() {

        }


        public MergeCallback(String outputPath) {
            this.outputPath = outputPath;
        }

        @Override
        public void onSuccess(String s) {

            Log.e("myvideopath", "-on------s11111-play--path----" + s);
            Log.e("myvideopath", "-on------s11111-play--path--->>>>>12-");


            // Asks the media scanner to index the finished file so gallery apps can list it.
            MediaScannerConnection.scanFile(SaveVideoActivity.this,
                    new String[]{vishal},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });


            // Removes the silent first pass and anything else in MVMaker, since the merged file
            // lives elsewhere.
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + "/MVMaker");
            deleteFolder(dir.getAbsolutePath());
            dir.delete();

            // Encoding is over, so back no longer asks and no longer deletes vishal.
            leaveWithoutAsking = true;
            ln_addview.setVisibility(View.GONE);
            ln_videview.setVisibility(View.VISIBLE);

            Toast.makeText(activity, "Video Create Successfully", Toast.LENGTH_SHORT).show();

            Log.e("myvideopath", "-on------mp4--->>>>>12-" + vishal);

            Uri uri = Uri.parse(vishal);
            myvideo.setVideoURI(uri);

            myvideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    myvideo.start();
                }
            });
            // Reloading the same URI and restarting on completion makes playback loop.
            myvideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Uri uri = Uri.parse(vishal);
                    myvideo.setVideoURI(uri);
                    myvideo.start();
                }
            });


        }

        @Override
        public void onProgress(String s) {
            Log.d("Progress###===>", "" + s);

        }

        @Override
        public void onStart() {

        }

        /**
         * Unlike a first-pass failure, this leaves the files, the screen and leaveWithoutAsking =
         * false in place.
         */
        @Override
        public void onFailure(String s) {
            Toast.makeText(SaveVideoActivity.this, "Something went to wrong", Toast.LENGTH_SHORT).show();
            Log.e("myvideopath", "Progress###==11111111=>" + s);
        }

        @Override
        public void onFinish() {

        }

    }


    /**
     * Handles the silent first pass: it drives the progress bar and starts the audio merge.
     */
    class ExecuteCallback extends ExecuteBinaryResponseHandler {

        /**
         * Computed when execute creates this handler, after images is filled.
         */
        long videoLength = getVideoLength();

        @Override
        public void onStart() {

            // Shows a nonzero value at once, before FFmpeg prints its first time= line.
            numberProgressBar.incrementProgressBy(1);
            tv_per.setText("1%");

        }

        @Override
        public void onSuccess(String s) {

            Log.e("ghghghghgh", "----path----" + vishal);

            // Chooses the music: the fixed audio file once, after which the flag is set to "false"
            // so later saves use Share.audiourl.
            if (SharedPrefs.getString(SaveVideoActivity.this, "is_adds").equals("true")) {

                Log.e("myvideopath", "-----path---11111111111111");
                ln_addview.setVisibility(View.GONE);
                ln_videview.setVisibility(View.VISIBLE);

                File dir = new File(Environment.getExternalStorageDirectory() + "/XoyoVideoMaker/mvmaker/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // From here on vishal names the merged output, not the first pass.
                vishal = new File(dir + "" + System.currentTimeMillis() + ".mkv").getAbsolutePath();

                Log.e("myvideopath", "-1--f1---path---->>" + final_video_path);
                Log.e("myvideopath", "-1--f2---path---->>" + audio);
                Log.e("myvideopath", "-1--f3---path---->>" + vishal);
                Log.e("myvideopath", "-1----path---" + Share.audiourl);

                // Streams are copied, not re-encoded; -map keeps the slideshow's first video
                // stream and the music's first audio stream, and -shortest ends at the shorter
                // one, so a 21 s slideshow over 30 s of music gives 21 s.
                String[] cmd = {"-i", final_video_path, "-i", audio, "-map", "0:v:0", "-map", "1:a:0",
                        "-codec:v", "copy", "-codec:a", "copy", "-strict", "experimental", "-shortest", vishal};
                executeMerge(cmd, vishal);
                SharedPrefs.save(SaveVideoActivity.this, "is_adds", "false");

            } else {

                Log.e("myvideopath", "-2----path---2222222222");
                ln_addview.setVisibility(View.GONE);
                ln_videview.setVisibility(View.VISIBLE);

                File dir = new File(Environment.getExternalStorageDirectory() + "/XoyoVideoMaker/mvmaker/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                vishal = new File(dir + "" + System.currentTimeMillis() + ".mkv").getAbsolutePath();

                Log.e("myvideopath", "-2--f1---path---->>" + final_video_path);
                Log.e("myvideopath", "-2--f2---path---->>" + Share.audiourl);
                Log.e("myvideopath", "-2--f3---path---->>" + vishal);
                Log.e("myvideopath", "-2----path---" + Share.audiourl);

                // Same merge, but with the music from Share.audiourl.
                String[] cmd = {"-i", final_video_path, "-i", Share.audiourl, "-map", "0:v:0", "-map", "1:a:0",
                        "-codec:v", "copy", "-codec:a", "copy", "-strict", "experimental", "-shortest", vishal};
                executeMerge(cmd, vishal);
            }

        }

        @Override
        public void onProgress(String s) {

            Log.d("Progress###===>", "" + videoLength);
            int progress = (int) getProgress(s, videoLength);
            {
                // Values of 0 and anything past 100 (time past the expected length) leave the bar
                // unchanged.
                if (progress <= 100 && progress > 0) {
                    numberProgressBar.setProgress(progress);
                    tv_per.setText(progress + "%");
                }
            }

        }

        @Override
        public void onFailure(String s) {
            Toast.makeText(SaveVideoActivity.this, "Something went to wrong", Toast.LENGTH_SHORT).show();
            // Stops FFmpeg, deletes MVMaker and the first-pass file, then closes the screen.
            ffmpeg.killRunningProcesses();

            File dir = new File(Environment.getExternalStorageDirectory() + "/" + "/MVMaker");
            deleteFolder(dir.getAbsolutePath());
            dir.delete();
            new File(vishal).delete();

            SaveVideoActivity.this.finish();

            Log.e("onfail", "---1111111111111------>" + s);

        }

        @Override
        public void onFinish() {
        }

    }


    /**
     * Every callback is empty, so the result of loading the binary is not acted on.
     */
    class LoadBinaryCallback extends LoadBinaryResponseHandler {

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFinish() {
        }

    }


}

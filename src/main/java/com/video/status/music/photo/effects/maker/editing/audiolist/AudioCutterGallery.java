/*
 * Lists the device's MP3 files and lets the user pick one to edit. onCreate checks the audio
 * permissions and storage read access. A LoadAudio task then rebuilds the static musicList from
 * MediaStore off the UI thread and hands it to a single-column MusicAdapter. A tap reaches
 * onClick(int), which accepts only .mp3 files of at least 30 seconds and opens FinalScreen with
 * the path and title, unless the skip button has already sent the user to SaveVideoActivity. The
 * adapter's preview player is stopped on each way out, and helpers for FFmpeg commands, a
 * progress-bar download and time and size formatting sit alongside.
 */
package com.video.status.music.photo.effects.maker.editing.audiolist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.google.android.gms.ads.AdView;
import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.activity.FinalScreen;
import com.video.status.music.photo.effects.maker.editing.activity.SaveVideoActivity;
import com.video.status.music.photo.effects.maker.editing.comman.SharedPrefs;
import com.video.status.music.photo.effects.maker.editing.statusbar.StatusBarCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioCutterGallery extends Activity implements MusicAdapter.OnItemClick {
    /**
     * Static so that LoadAudio, which fills it, and onClick, which indexes it by adapter position,
     * share one list; each load replaces it with a fresh instance in onPreExecute.
     */
    static ArrayList<Music> musicList;

    /**
     * Set to the newest instance in onCreate and used as the context for toasts, alert dialogs and
     * the relaunch intent.
     */
    public static Activity mActivity;

    public AudioCutterGallery() {
    }

    private Toolbar toolbar;

    Context mcontext;

    String save_path;

    RecyclerView mRvAudioList;
    Cursor musiccursor;

    /**
     * Request code that onRequestPermissionsResult matches; it must stay equal in both places for
     * a storage grant to start loading.
     */
    final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 100;

    /**
     * Cleared and refilled on every checkAndRequestPermissionsAudio call, so it holds only the
     * audio permissions missing at the last check.
     */
    private List<String> listPermissionsNeededAudio = new ArrayList<>();

    TextView noVideoFound;
    private ImageView iv_back, ic_share;
    private MusicAdapter lMusicAdapter;

    FFmpeg mFFmpeg = null;


    LinearLayout ln_skip, ln_skipnext;
    /**
     * Starts true and is cleared by the skip button; onClick opens FinalScreen only while it is
     * still true, so a pick made after skipping does nothing.
     */
    private boolean viewd = true;
    RelativeLayout rl_addview, rl_listview;



    private ImageView iv_more_app;

    private AdView adView;

    private ProgressDialog pd;
    private NumberProgressBar numberProgressBar;




    /**
     * Creates every missing directory on the path and returns its absolute form; the path is
     * returned whether or not the directories could be created.
     */
    public  static String createDirIfNotExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        StatusBarCompat.translucentStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        mActivity = this;
        mcontext = this;

        // One shared FFmpeg instance; commandExecute later runs commands on it once the binary
        // loaded below is ready.
        mFFmpeg = FFmpeg.getInstance(this);
        ln_skip = findViewById(R.id.ln_skip);
        ln_skipnext = findViewById(R.id.ln_skipnext);

        rl_addview = findViewById(R.id.rl_addview);
        rl_listview = findViewById(R.id.rl_listview);
        numberProgressBar = findViewById(R.id.number_progress_bar);

        ln_skip.setVisibility(View.VISIBLE);
        // Skipping leaves the picker: any preview playing in the adapter is stopped, the is_adds
        // flag is saved as "true", SaveVideoActivity is opened and this screen finishes.
        ln_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ln_skip.setVisibility(View.GONE);
                ln_skipnext.setVisibility(View.VISIBLE);

                if (lMusicAdapter != null &&lMusicAdapter.mPlayer != null && lMusicAdapter.mPlayer.isPlaying()) {
                    lMusicAdapter.mPlayer.stop();
                    lMusicAdapter.mPlayer.release();
                    // The released player is replaced rather than nulled, so later checks such as
                    // the one in onBackPressed call isPlaying on a fresh player and not on a
                    // released one.
                    lMusicAdapter.mPlayer = new MediaPlayer();
                }

                viewd = false;
                SharedPrefs.save(AudioCutterGallery.this,"is_adds","true");

                Intent i = new Intent(getApplicationContext(), SaveVideoActivity.class);
                startActivity(i);

                finish();

            }
        });


        try {
            // Loading is asynchronous and its outcome is only logged; an exception thrown while
            // starting it is printed and onCreate goes on.
            mFFmpeg.loadBinary(new FFmpegLoadBinaryResponseHandler() {
                @Override
                public void onStart() {
                }
                @Override
                public void onFailure() {
                    Log.e("Failure","onFailure in Initialize");
                }
                @Override
                public void onSuccess() {
                    Log.e("Success","onSuccess in Initialize");
                }
                @Override
                public void onFinish() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // checkAndRequestPermissionsAudio only checks MODIFY_AUDIO_SETTINGS and RECORD_AUDIO; when
        // both are held, storage read access is handled here and the list views are bound.
        if (checkAndRequestPermissionsAudio()) {
            mRvAudioList = findViewById(R.id.mrecycle_audio_list);
            noVideoFound = findViewById(R.id.noVideoFound);
            iv_back = findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // no runtime permissions before Marshmallow
                new LoadAudio().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {

                // Without READ_EXTERNAL_STORAGE the load waits for onRequestPermissionsResult;
                // with it, the list loads at once.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Both branches send the same request, so whether a rationale would be shown
                    // changes nothing here.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                  } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }

                }else {
                    new LoadAudio().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } else {

            // Reached when either audio permission is missing; the second check repeats the first,
            // and the app's launch intent is then started with FLAG_ACTIVITY_CLEAR_TOP.
            if (!checkAndRequestPermissionsAudio()) {

                Intent mStartActivity = mActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(mActivity.getBaseContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(mStartActivity);

            }
        }

    }

    /**
     * Returns true only when both MODIFY_AUDIO_SETTINGS and RECORD_AUDIO are granted; it records
     * the missing ones in listPermissionsNeededAudio but does not request them.
     */
    private boolean checkAndRequestPermissionsAudio() {
        listPermissionsNeededAudio.clear();
        {

            int modifyAudioSettings = ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);
            int recordAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            if (modifyAudioSettings != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeededAudio.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }


            if (recordAudio != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeededAudio.add(Manifest.permission.RECORD_AUDIO);
            }



            if (!listPermissionsNeededAudio.isEmpty()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Loads the MP3 list in three steps: onPreExecute replaces musicList on the UI thread,
     * doInBackground fills it from MediaStore, and onPostExecute shows either the list or the
     * empty message.
     */
    public class LoadAudio extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... voids) {
            init_phone_music_grid();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            musicList = new ArrayList<>();

            progressDialog = new ProgressDialog(AudioCutterGallery.this);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // No MP3 was found, so the list is hidden and the noVideoFound text is shown instead.
            if(musicList.size()== 0){
                mRvAudioList.setVisibility(View.GONE);
                noVideoFound.setVisibility(View.VISIBLE);
            }else{
                // A span count of 1 lays the grid out as a single column.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
                mRvAudioList.setLayoutManager(gridLayoutManager);

                // Passing this activity as the OnItemClick listener routes item taps to
                // onClick(int) with the adapter position.
                lMusicAdapter = new MusicAdapter(getApplicationContext(), musicList,AudioCutterGallery.this);
                mRvAudioList.setAdapter(lMusicAdapter);
                mRvAudioList.setVisibility(View.VISIBLE);
                noVideoFound.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Checks the tapped track before opening the editor: the extension must be .mp3, MediaPlayer
     * must be able to open the file, and the track must last at least 30 whole seconds.
     */
    @Override
    public void onClick(int position) {

        // Takes everything from the last dot onward; every entry passed the .mp3 filter in
        // init_phone_music_grid, so the path has a dot and the substring cannot start at -1.
        String  extension = musicList.get(position).getmusicPath().substring(musicList.get(position).getmusicPath().lastIndexOf("."));
        Log.e("alex--->>", "onClick: "+extension );
        if (!extension.equalsIgnoreCase(".mp3"))
        {
            Toast.makeText(AudioCutterGallery.mActivity, "Please select .mp3 songs", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (extension.equalsIgnoreCase(".mp3")) {
                Log.e("mp3songcutter", "---------getmusicPath-----0-->" + musicList.get(position).getmusicPath());
                Log.e("mp3songcutter", "---------getTitle-----0-->" + musicList.get(position).getTitle());
                Log.e("mp3songcutter", "---------getDuration-----0-->" + musicList.get(position).getDuration());
                // A throwaway player is created only to read the duration and is released straight
                // after.
                MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.parse(musicList.get(position).getmusicPath()));
                // create() answers null for a file that cannot be prepared.
                if (mediaPlayer == null) {
                    seterror(getString(R.string.currpted_Audio));
                    return;
                }
                int duration = mediaPlayer.getDuration();
                // Converts milliseconds to whole seconds by truncation: 29 999 ms becomes 29 and
                // is rejected by the check below, while 30 000 ms becomes 30 and passes.
                duration = duration / 1000;
                mediaPlayer.release();
                Log.i("duration", duration + "");
                if (duration < 30) {
                    Toast.makeText(mcontext, "Audio duration must be at least 30 sec..", Toast.LENGTH_SHORT).show();

                } else {
                    // Once skip has cleared viewd, a valid pick is only logged.
                    if(viewd) {
                    Intent mainAct = new Intent(this, FinalScreen.class);
                    mainAct.putExtra("pos", musicList.get(position).getmusicPath());
                    mainAct.putExtra("title", musicList.get(position).getTitle());
                    startActivity(mainAct);
                    finish();
                   }else {
                       Log.i("duration", "-111111-------------");
                   }

                }

            }
        }
    }

    /**
     * Downloads the URL given as the first argument into a fixed file name under a fixed folder on
     * external storage and drives numberProgressBar with the percentage. It then opens
     * SaveVideoActivity and finishes; because the name is fixed, each download overwrites the
     * previous file.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private String fileName;
        private String rootPath;
        private boolean isDownloaded;

        /**
         * Before starting background thread
         * Advance the progress bar
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            numberProgressBar.incrementProgressBy(1);
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This connection is used only for the content length; the bytes come from
                // url.openStream(), which opens a second connection to the same URL.
                connection.connect();

                // getting file length
                int lengthOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                fileName = "alphavideo.mp4";

                //Prepend prefix to file name
                fileName = "mv" + "_" + fileName;

                //External directory path to save file
                rootPath = Environment.getExternalStorageDirectory()
                        + "/File/alexmorgan/";

                //Create folder if it does not exist
                File folder = new File(rootPath);

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Output stream to write file
                OutputStream output = new FileOutputStream(rootPath + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Percent done from the bytes read so far: 512 of 2048 bytes gives (512 * 100)
                    // / 2048 = 25. total is a long, so total * 100 does not overflow an int for
                    // files larger than about 21 MB.
                    total += count;
                    // publishing the progress...
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    //Log message
                    Log.d("fianalactivity", "Progress: " + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // Any failure ends the task with this message, and onPostExecute still opens
                // SaveVideoActivity because it only logs the message.
                return "Something went wrong";
            }

            return "Downloaded at: " + rootPath + fileName;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as a string from publishProgress and is parsed back to the integer
            // percentage.
            numberProgressBar.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * open the save screen
         * *
         */
        @Override
        protected void onPostExecute(String message) {
            numberProgressBar.clearFocus();
            // Same exit as the skip button: the is_adds flag is saved and SaveVideoActivity
            // replaces this screen.
            SharedPrefs.save(AudioCutterGallery.this,"is_adds","true");

            Intent i = new Intent(getApplicationContext(), SaveVideoActivity.class);
            startActivity(i);

            finish();

            Log.e("downloadpath", "-------path------" + message);

        }
    }

    /**
     * Shows a non-cancelable alert that only the OK button dismisses; onClick uses it when
     * MediaPlayer cannot open the chosen file.
     */
    @Override
    public void seterror(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("Alert");
        builder.setMessage("" + message);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Runs an FFmpeg command on the shared instance. On success it closes this screen and any
     * FinalScreen held in FinalScreen.mActivity, then opens a new FinalScreen with spath and
     * title; on failure it shows an alert. An exception while starting the command, such as
     * FFmpegCommandAlreadyRunningException when one is already running, is logged.
     */
    private void commandExecute(String[] cmd, int duration, final String spath, final String title) {

        try {
            mFFmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {

                @Override
                public void onFailure(String s) {
                    super.onFailure(s);

                    Log.e("robin--->>", "onFailure: " + s);

                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(AudioCutterGallery.this);
                    builder.setTitle("Alert");
                    builder.setMessage(R.string.inFailur);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();

                }

                @Override
                public void onSuccess(String s) throws FFmpegCommandAlreadyRunningException {
                    super.onSuccess(s);

                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                            // Finishes this screen and any FinalScreen still held in its
                            // static mActivity. A new FinalScreen is then opened with
                            // spath and title.
                            finish();

                            if(FinalScreen.mActivity != null){
                                FinalScreen.mActivity.finish();
                            }
                            Intent mainAct = new Intent(AudioCutterGallery.this, FinalScreen.class);

                            mainAct.putExtra("pos", spath);
                            mainAct.putExtra("title", title);
                            startActivity(mainAct);

                    Log.e("mp3songcutter", "---------cuter-----1-->");
                }

                @Override
                public void onProgress(String progress) {

                    Log.e("robin--->>", "onProgress: " + progress);
                }

                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "Exception in Video Fast Service" + e.getMessage());
            e.printStackTrace();
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage read request code is handled: a grant starts LoadAudio, and a denial,
        // or a cancelled request with an empty result array, finishes the screen.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new LoadAudio().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else {
                    finish();

                }


            }

        }
    }

    /**
     * Runs on LoadAudio's background thread and appends to the musicList that onPreExecute
     * created. Rows come newest first by DATE_ADDED, and only paths ending in .mp3, in any letter
     * case, are kept; each Music is built from the cursor's current row.
     */
    private void init_phone_music_grid() {
        System.gc();
        // DISPLAY_NAME, MIME_TYPE and SIZE are taken from Images.Media, but both classes inherit
        // these columns from MediaStore.MediaColumns, so the names match the audio table.
        String[] proj = { MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Audio.Media.DURATION};
        musiccursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null,
                null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        if (musiccursor != null && musiccursor.moveToFirst()) {

            do {
                int  data = musiccursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                // A path with no dot yields an empty extension here and is skipped.
                String extension = getFileExtension(musiccursor.getString(data));
                if(extension.equalsIgnoreCase(".mp3")){
                    musicList.add(new Music(musiccursor, this));
                }

            } while (musiccursor.moveToNext());
        }
        // Closed whether or not it had rows.
        if (musiccursor != null) {
            musiccursor.close();
        }
    }



    /**
     * Returns the text from the last dot onward, keeping its case; for example, "/music/song.MP3"
     * gives ".MP3". A path with no dot makes substring start at -1 and throw, and a null path
     * throws too; both are caught and the empty string is returned.
     */
    public String getFileExtension(String path) {
        String extension = "";
        try {
            extension = path.substring(path.lastIndexOf("."));
        } catch (Exception e) {
            Log.e("Err", e.toString());
        }
        return extension;
    }

    @SuppressLint("DefaultLocale")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public String convert(long millis) {
        // Formats as hh:mm:ss, taking each part modulo its unit: 3 725 000 ms gives "01:02:05",
        // and hours wrap at 24, so 25 hours shows as "01".
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis) % 24, TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    public static String readableFileSize(long size) {
        // A non-positive size returns "0" with no unit, which also keeps log10 from seeing zero or
        // a negative number.
        if (size <= 0) {
            return "0";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is floor(log base 1024 of size). Example: 1 572 864 gives index 2 and "1.5
        // MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On request code 20 with RESULT_OK, any preview is stopped, the child's "path" extra is
        // passed back as this activity's own RESULT_OK result, and the screen closes.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            if (lMusicAdapter != null && lMusicAdapter.mPlayer != null && lMusicAdapter.mPlayer.isPlaying()) {
                lMusicAdapter.mPlayer.stop();
                lMusicAdapter.mPlayer.release();
                lMusicAdapter.mPlayer = new MediaPlayer();
            }
            String path = data.getStringExtra("path");
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops a playing preview before leaving, so the audio does not go on after the screen
        // finishes.
        if (lMusicAdapter != null && lMusicAdapter.mPlayer != null && lMusicAdapter.mPlayer.isPlaying()) {
            lMusicAdapter.mPlayer.stop();
            lMusicAdapter.mPlayer.release();
            lMusicAdapter.mPlayer = new MediaPlayer();
        }
        finish();
    }


    @Override
    public void onClick(String obj) {
    }
}

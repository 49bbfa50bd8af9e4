/*
 * Plays an audio file, lets the user choose a range on a range seek bar, and exports a clip with
 * FFmpeg before opening SaveVideoActivity. onCreate binds views, loads the ad and reads the "pos"
 * path and "title" extras. On each resume, getInit prepares a second player, mMediaPlayer, on the
 * same file. playSong resets and starts mp and schedules a 100 ms check that keeps playback inside
 * the selected range. The range listener converts seek bar values to milliseconds through
 * Utilities and seeks both players and the video. onPause stops the check and the playback, and
 * onDestroy releases both players.
 */
package com.video.status.music.photo.effects.maker.editing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.comman.NativeAdvanceHelper;
import com.video.status.music.photo.effects.maker.editing.comman.Share;
import com.video.status.music.photo.effects.maker.editing.comman.SharedPrefs;
import com.video.status.music.photo.effects.maker.editing.comman.Utilities;
import com.video.status.music.photo.effects.maker.editing.statusbar.StatusBarCompat;

import java.io.File;
import java.io.IOException;

public class FinalScreen extends Activity implements OnProgressBarListener {
    private MediaPlayer mp;
    TextView tv_usenow, tv_usenows,tv_nameaudio;
    VideoView mVideoView;
    ImageView buttonplay, img_back;
    MediaPlayer mpvv;
    TextView tv_download;
    LinearLayout ln_start, ln_starts, ln_skip, ln_usenow, ln_ads;
    String final_audio_path, titleName;
    Activity activity;
    TextView audiocurrentduration, audiocurrentduration1;
    RelativeLayout seekBarLayout,seekBarLayout1;

    /**
     * This class never assigns it, so it keeps its default 0 and the range listener seeks the
     * video to 0 ms.
     */
    int prog_min;
    private CrystalRangeSeekbar rangeSeekbar;

    /**
     * audiopath comes from the "pos" extra and is the single source file for mp, mMediaPlayer and
     * the FFmpeg input.
     */
    String audiopath,audiopathvis;

    private Utilities utils;
    int vid_dur;
    boolean finish_vid = false;
    /**
     * Runs the range-check runnable. onPause removes it and playSong posts it again.
     */
    private Handler handler;
    Handler mHandler = new Handler();
    TextView tv_ads;

    LinearLayout ln_startpr;
    /**
     * Second player on the same audio, built by getInit. The range listener mutes it before
     * restarting it, so only mp is heard.
     */
    MediaPlayer mMediaPlayer;

    /**
     * Seek target for mMediaPlayer in the range listener. This class never changes it from 0.
     */
    int audio_min_prog = 0;

    /** Latest instance; AudioCutterGallery finishes it before opening a new one. */
    public static Activity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_screen);
        activity = this;
        mActivity = this;
        handler = new Handler();

        mVideoView = findViewById(R.id.videoView1);
        buttonplay = findViewById(R.id.buttonplay);
        tv_usenow = findViewById(R.id.tv_usenow);
        tv_usenows = findViewById(R.id.tv_usenows);
        audiocurrentduration1 = findViewById(R.id.audiocurrentduration1);
        audiocurrentduration = findViewById(R.id.audiocurrentduration);
        ln_usenow = findViewById(R.id.ln_usenow);
        ln_ads = findViewById(R.id.ln_ads);
        rangeSeekbar = findViewById(R.id.rangeSeekbar);
        ln_skip = findViewById(R.id.ln_skip);
        img_back = findViewById(R.id.img_back);
        ImageView iv=findViewById(R.id.imageView);

        Glide.with(FinalScreen.this).load(R.raw.disc).into(iv);

        Typeface bolds = Typeface.createFromAsset(getAssets(), "fonts/BerlinSansFBDemiBold.ttf");
        tv_usenow.setTypeface(bolds);
        tv_usenows.setTypeface(bolds);
        tv_usenow.setText("Export");
        tv_usenows.setText("Export");

        tv_download = findViewById(R.id.tv_download);
        ln_startpr = findViewById(R.id.ln_startpr);
        ln_start = findViewById(R.id.ln_start);
        ln_starts = findViewById(R.id.ln_starts);
        ln_start.setVisibility(View.VISIBLE);
        ln_starts.setVisibility(View.GONE);
        tv_download.setTypeface(bolds);


        // Share decides whether ads show. When they do not, the ad container is hidden instead of
        // left empty.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            NativeAdvanceHelper.loadSmallNativeAd(activity, findViewById(R.id.fl_adplaceholder));
        } else {
            ln_ads.setVisibility(View.GONE);
        }


        numberProgressBar = findViewById(R.id.number_progress_bar);
        numberProgressBar.setOnProgressBarListener(this);

        tv_nameaudio = findViewById(R.id.nameaudio);

        // The starting intent must carry extras, or this bundle is null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        audiopath = bundle.getString("pos");
        titleName = bundle.getString("title");
    }
    @Override
    protected void onResume() {
        tv_nameaudio.setText(titleName);
        Share.play1=audiopathvis;
        Log.e("response","-3---s-"+ Share.play1);

        vid_dur = mVideoView.getDuration();

        // getInit runs on every resume, so mMediaPlayer is rebuilt on each visit.
        getInit();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Export swaps the start panel for the progress panel and starts the FFmpeg job, which
        // runs asynchronously. It then stops the video while the job continues.
        tv_usenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ln_start.setVisibility(View.GONE);
                ln_starts.setVisibility(View.VISIBLE);

                exportAudio();

                if (mVideoView.isPlaying()) {
                    mVideoView.stopPlayback();
                }
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

        // A fresh player is created on each resume, in place of the last visit's. playSong resets
        // and prepares it.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();

        utils = new Utilities();

        playSong();

        // Seek bar values go through String and Integer.valueOf, which holds only for whole
        // numbers. A value printed as "12.0" would make valueOf throw. progressToTimer converts
        // each value against the audio duration in milliseconds.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void valueChanged(Number minValue, Number maxValue) {

                int totalDuration = mp.getDuration();
                int seekPosition = utils.progressToTimer(Integer.valueOf(String.valueOf(minValue)), totalDuration);
                int seekPosition1 = utils.progressToTimer(Integer.valueOf(String.valueOf(maxValue)), totalDuration);

                audiocurrentduration1.setText(utils.milliSecondsToTimer(seekPosition));
                audiocurrentduration.setText(utils.milliSecondsToTimer(seekPosition1));

                // mp jumps to the new range start and plays. The second player is muted before it
                // is started and rewound.
                mp.seekTo(seekPosition);
                mp.start();
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(0, 0);

                }
                mVideoView.start();
                mVideoView.seekTo(prog_min);

                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                    mMediaPlayer.seekTo(audio_min_prog);

                }
            }
        });


        super.onResume();
    }

    private NumberProgressBar numberProgressBar;

    @Override
    public void onProgressChange(int current, int max) {
        // A Toast with the app name appears once the progress bar reaches its maximum.
        if (current == max) {
            Toast.makeText(getApplicationContext(), getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeAdvanceHelper.onDestroy();
        // Both players are released and set to null, so the export callbacks' null checks see that
        // they are gone.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        // The range check stops here; playSong starts it again on resume.
        handler.removeCallbacks(runnable);
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        super.onPause();
    }

    public void playSong() {

        try {
            // reset returns mp to the idle state so setDataSource is allowed. prepare() is
            // synchronous, so mp is ready for start() as soon as it returns.
            mp.reset();
            mp.setDataSource(audiopath);
            mp.prepare();
            mp.start();


            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The gap percentage is derived from the audio duration. It fixes the minimum
                    // distance between the two thumbs and sets the labels shown by updateRange.
                    int GapPer = utils.getGapPercentage(mp.getDuration());
                    Log.i("onPrepared", "GapPer: " + GapPer);
                    rangeSeekbar.setFixGap(GapPer);
                    updateRange(GapPer);
                }
            });

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            // First range check after 100 ms. The runnable then reposts itself.
            handler.postDelayed(runnable, 100);


        } catch (IllegalArgumentException e) {
            // On any of these failures the error is only printed. The range check is not
            // scheduled, and mp stays in whatever state the failing call left it.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The start label is always progress 0. The end label is the gap percentage, both converted
     * against mp's duration.
     */
    public void updateRange(int GapPercentage) {
        int totalDuration = mp.getDuration();
        int seekPosition = utils.progressToTimer(0, totalDuration);
        int seekPosition1 = utils.progressToTimer(GapPercentage, totalDuration);


        audiocurrentduration1.setText(utils.milliSecondsToTimer(seekPosition));
        audiocurrentduration.setText(utils.milliSecondsToTimer(seekPosition1));
    }


    /**
     * Every 100 ms, while mp plays, the selected min and max are converted to milliseconds. Once
     * the position passes the end, mp jumps back to the start, so playback loops inside the range.
     * The runnable reposts even when mp is not playing, until onPause removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mp.isPlaying()) {
                int totalDuration = mp.getDuration();
                int EndPosition = utils.progressToTimer(Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMaxValue())), totalDuration);
                int StartPosition = utils.progressToTimer(Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMinValue())), totalDuration);
                Log.i("AAAAA", "run: " + EndPosition);
                Log.i("AAAAA", "run: " + utils.milliSecondsToTimer(EndPosition));
                if ((mp.getCurrentPosition() > EndPosition)) {
                    Toast.makeText(activity, "DONE", Toast.LENGTH_SHORT).show();
                    mp.seekTo(StartPosition);
                }
            }
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onBackPressed() {
        // The video is paused and the second player stopped before asking, so nothing keeps
        // playing behind the dialog. Choosing No leaves them that way.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            buttonplay.setImageResource(R.drawable.ic_audio_play);
        }

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setMessage(R.string.leave_page);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mVideoView.isPlaying()) {
                    mVideoView.stopPlayback();
                }
                // Yes stops the video and mp, then closes the screen.
                mp.stop();
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialog.cancel();
            }
        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Empties the folder recursively but does not delete the folder itself. Each subfolder is
     * emptied before its delete, because File.delete fails on a non-empty directory. A missing
     * path or a non-directory gives a null list, so nothing is deleted. The result is true
     * whatever the individual deletes return.
     */
    public boolean deleteFolder(String folderPath) {

        File folder = new File(folderPath);
        File[] filesList = folder.listFiles();
        if (filesList != null) {
            for (File file : filesList) {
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

    public void getInit() {

        // The player is stored in the field only after prepare() succeeds, in place of the last
        // visit's. On failure mMediaPlayer keeps its previous value, which the null checks
        // elsewhere rely on.
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(audiopath);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();

            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.release();
            }
            this.mMediaPlayer = mMediaPlayer;

        } catch (IOException e) {
            mMediaPlayer.release();
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(FinalScreen.this);
            builderSingle.setTitle("Alert");
            builderSingle.setMessage(R.string.currpted_Audio);
            builderSingle.setCancelable(false);
            builderSingle.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builderSingle.show();
        }
    }

    private void exportAudio() {


        // A name built from the current time in milliseconds gives each export its own file under
        // MVMaker on external storage. Share.audiourl keeps that path for later screens.
        final_audio_path = Environment.getExternalStorageDirectory() + "/MVMaker//" + "mv_audio" + System.currentTimeMillis() + ".mp3";
        Log.e("finalpath", "---------path----" + final_audio_path);
        Share.audiourl = final_audio_path;
        int totalDuration = mp.getDuration();
        // Start and end are converted the same way as in the range check, against mp's duration.
        int StartPosition = utils.progressToTimer(Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMinValue())), totalDuration);
        int EndPosition = utils.progressToTimer(Integer.valueOf(String.valueOf(rangeSeekbar.getSelectedMaxValue())), totalDuration);

        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        try {
            String from = utils.milliSecondsToTimer(StartPosition);
            String to = utils.milliSecondsToTimer(EndPosition);
            // "-ss" before "-i" seeks the input to the range start. "-t 30" limits the output to
            // 30 seconds. "-c copy" copies the audio stream without re-encoding.
            String cmd[] = new String[]{"-ss", from, "-t", "30", "-i", audiopath, "-c", "copy", "-preset", "ultrafast", final_audio_path};
            Log.e("AAAAA", "onFailure: " + final_audio_path);
            // execute returns at once, and the handler callbacks arrive later. If another FFmpeg
            // command is still running, it throws FFmpegCommandAlreadyRunningException, which is
            // shown as a Toast.
            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {

                @Override
                public void onStart() {
                    Toast.makeText(FinalScreen.this, "Start", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgress(String message) {
                }

                @Override
                public void onFailure(String message) {
                    Log.e("AAAAA", "onFailure: " + message);
                    Toast.makeText(FinalScreen.this, "onFailure", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onSuccess(String message) {
                    Toast.makeText(FinalScreen.this, "Audio trimmed Successfully", Toast.LENGTH_SHORT).show();
                    // On success the "is_adds" preference is saved before leaving.
                    SharedPrefs.save(FinalScreen.this, "is_adds", "vish");

                    // Both players are stopped before leaving, where they are still there: getInit may
                    // have failed, and a screen left during the export has released them.
                    if (FinalScreen.this.mMediaPlayer != null) {
                        FinalScreen.this.mMediaPlayer.stop();
                    }
                    if (mp != null) {
                        mp.stop();
                    }

                    // The finished export opens SaveVideoActivity and closes this screen.
                    Intent moveIntent = new Intent(FinalScreen.this.getApplicationContext(), SaveVideoActivity.class);
                    startActivity(moveIntent);
                    finish();



                }

                @Override
                public void onFinish() {
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When set on a player, it stores the prepared player in mpvv and silences it.
     */
    class MutedPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mpvv) {
            FinalScreen.this.mpvv = mpvv;
            FinalScreen.this.mpvv.setVolume(0, 0);
        }
    }
}

/*
 * Plays the video whose path arrives in the "path" intent extra, loops it, and offers share
 * buttons for several apps plus a back button. onCreate only binds the views. onResume reads the
 * path, starts playback and attaches every click and completion listener. onClick passes the
 * stored path to ShareHelper. Clicks can only arrive after onResume has set vishpath.
 */
package com.video.status.music.photo.effects.maker.editing.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.comman.ShareHelper;
import com.video.status.music.photo.effects.maker.editing.statusbar.StatusBarCompat;

public class Displayvideo_activity extends Activity implements View.OnClickListener {
    ImageView share_whats_app, share_inst, share_facebook, share_link;
    String vishpath;
    VideoView myvideo;
    /**
     * Holds this activity, so the anonymous and listener code can pass it to ShareHelper as the
     * share context.
     */
    Activity activity;
    ImageView mbackvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_displayvideo_activity);

        activity = this;

        share_whats_app = findViewById(R.id.share_whats_app);
        share_inst = findViewById(R.id.share_inst);
        share_facebook = findViewById(R.id.share_facebook);
        share_link = findViewById(R.id.share_link);

        myvideo = findViewById(R.id.myvideo);

        mbackvideo = findViewById(R.id.mbackvideo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_whats_app:
                // The ShareHelper constant chooses the target app. The same path and flag go to
                // every target.
                ShareHelper.share(activity, vishpath, ShareHelper.WHATSAPP, false);
                break;

            case R.id.share_inst:
                ShareHelper.share(activity, vishpath, ShareHelper.INSTAGRAM, false);
                break;
            case R.id.share_facebook:
                ShareHelper.share(activity, vishpath, ShareHelper.FACEBOOK, false);
                break;

            case R.id.share_link:
                // Uses the ShareHelper overload that takes no app constant.
                ShareHelper.share(activity, vishpath, false);
                break;

            case R.id.mbackvideo:
                onBackPressed();
                break;
        }

    }

    /**
     * Returns true when the package manager finds info for the package. A NameNotFoundException,
     * printed here, gives false.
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


    @Override
    protected void onResume() {

        // Requires the starting intent to carry extras. Without them getExtras() returns null and
        // this line throws. The path is read again on every resume.
        vishpath = getIntent().getExtras().getString("path");
        Log.e("uripath", "-----path----f1-->" + vishpath);

        Uri uri = Uri.parse(vishpath);
        myvideo.setVideoURI(uri);
        myvideo.start();
        // Listeners are set again on each resume. Each call replaces the listener before it with
        // the same object.
        mbackvideo.setOnClickListener(this);
        share_whats_app.setOnClickListener(this);
        share_inst.setOnClickListener(this);
        share_facebook.setOnClickListener(this);
        share_link.setOnClickListener(this);

        // When playback ends, the same URI is set again and started, so the video loops until the
        // screen is left.
        myvideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Uri uri = Uri.parse(vishpath);

                myvideo.setVideoURI(uri);
                myvideo.start();

            }
        });
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same action the back image triggers through
        // onClick.
        finish();
    }
}

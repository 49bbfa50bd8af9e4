/*
 * Shows the `.mkv` videos saved in a public external-storage folder as a two-column grid, or an
 * empty-state layout when there are none. `onCreate` binds the views and hands the `al_my_photos`
 * list to the adapter, and each `onResume` rebuilds that list through `setData` before choosing
 * which layout to show. `setData` keeps files that `isvideo` confirms have a video track, deletes
 * the rest and sorts the survivors. The adapter's `onClick` callback triggers the same rescan.
 */
package com.video.status.music.photo.effects.maker.editing.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.adapter.MyPhotosAdapter;
import com.video.status.music.photo.effects.maker.editing.statusbar.StatusBarCompat;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class MyvideoActivity extends Activity implements MyPhotosAdapter.OnItemClick {
    ImageView img_back;
    LinearLayout ln_no_video;
    LinearLayout ln_rv_video;
    Activity activity;
    Context mcontext;
    /**
     * This exact list object goes to the adapter in `onCreate`, so `setData` clears and refills it
     * in place rather than assigning a new list.
     */
    private ArrayList<File> al_my_photos = new ArrayList<>();
    private File[] allFiles;
    private MyPhotosAdapter myPhotosAdapter;
    private RecyclerView rcv_images;
    private GridLayoutManager gridLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvideo);
        activity = this;
        mcontext = this;

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rcv_images = findViewById(R.id.rcv_images);
        ln_no_video = findViewById(R.id.ln_no_video);
        ln_rv_video = findViewById(R.id.ln_rv_video);

        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        rcv_images.setLayoutManager(gridLayoutManager);
        myPhotosAdapter = new MyPhotosAdapter(mcontext, al_my_photos,this);
        rcv_images.setAdapter(myPhotosAdapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        fileList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
        Log.e("Arraysize", "-----size----" + al_my_photos.size());
        // Runs after `setData`, so the choice reflects the folder contents as of this resume.
        if (al_my_photos == null || al_my_photos.isEmpty()) {
            ln_no_video.setVisibility(View.VISIBLE);
            ln_rv_video.setVisibility(View.GONE);
        } else {
            ln_no_video.setVisibility(View.GONE);
            ln_rv_video.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True only when the metadata key reads "yes"; a file with no such key gives null, and
     * `"yes".equals(null)` yields false without an exception.
     */
    public boolean isvideo(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mcontext, Uri.fromFile(file));
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            return "yes".equals(hasVideo);
        } catch (RuntimeException e) {
            // A file the retriever cannot read counts as no video too.
            return false;
        } finally {
            // Sits in `finally`, so the retriever is released on the true, false and exception
            // exits alike.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void setData() {
        File saveFiles = new File(Environment.getExternalStoragePublicDirectory("XoyoVideoMaker"), "");

        al_my_photos.clear();

        if (saveFiles.exists()) {
            // The suffix match is case sensitive, so a file named `clip.MKV` is skipped;
            // `listFiles` can also return null, which the check below handles.
            allFiles = saveFiles.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".mkv");
                }
            });

            if (allFiles != null && allFiles.length > 0) {
                Log.e("Path===1=>>", "setData: ");

                for (int i = 0; i < allFiles.length; i++) {
                    BitmapFactory.decodeFile(String.valueOf(allFiles[i]));
                    Log.e("Path===2=>>", "setData: "+ isvideo(allFiles[i]));
                    // Files without a video track are removed from the folder
                    if (isvideo(allFiles[i])) {
                        al_my_photos.add(allFiles[i]);
                    } else {
                        allFiles[i].delete();
                    }
                }

                // Files compare by path name, so reverse order puts `b.mkv` ahead of `a.mkv`.
                Collections.sort(al_my_photos, Collections.reverseOrder());
                Log.e("Path===3=>>", "setData: ");
            } else {
                // `onResume` sets the same visibilities again after this returns, since it checks
                // the list, which is empty here.
                ln_no_video.setVisibility(View.VISIBLE);
                ln_rv_video.setVisibility(View.GONE);
                Log.e("Path===4=>>", "setData: ");
            }

        } else {
            // With no folder the list stays cleared, so `onResume` shows the empty-state layout.
            Log.e("Path===5=>>", "setData: ");
        }
        // Told on every path, an emptied list included, so the grid shows no stale cells.
        myPhotosAdapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(boolean isDeleted) {
        // The flag is not read; any click from the adapter causes a full rescan of the folder.
        setData();
    }
}

package com.video.status.music.photo.effects.maker.editing.comman;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class StorageHelper {

    /**
     * Where a template is downloaded: the app's own "templates" folder, named after the URL's last
     * path segment, so the same URL always maps to the same file.
     */
    public static String getDownloadPath(Context context, String url) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String name = url != null ? Uri.parse(url).getLastPathSegment() : null;
        return new File(new File(dir, "templates"), name != null ? name : "template").getAbsolutePath();
    }
}

package com.video.status.music.photo.effects.maker.editing.comman;

import android.app.Activity;
import android.widget.Toast;

import com.video.status.music.photo.effects.maker.editing.comman.comman.AppHelper;

public class Utils {

    /**
     * When offline, optionally tells the user with a toast and optionally finishes the activity.
     */
    public static boolean isNetworkAvailable(Activity activity, boolean showToast, boolean finishIfOffline) {
        if (AppHelper.isOnline(activity)) {
            return true;
        }
        if (showToast) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        if (finishIfOffline) {
            activity.finish();
        }
        return false;
    }
}

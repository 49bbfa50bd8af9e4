/*
 * Reports whether the device has a connected network. It reads the system ConnectivityManager's
 * active network and is read by the offline checks, such as Utils.isNetworkAvailable.
 */
package com.video.status.music.photo.effects.maker.editing.comman.comman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppHelper {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network end up as null here, so either
        // case makes isOnline return false.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}

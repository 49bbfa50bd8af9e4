/*
 * Stores boolean and int flags in the preferences file named by comman.SharedPrefs.PREFS_NAME.
 * Values written here can be read through either class.
 */
package com.video.status.music.photo.effects.maker.editing.comman.comman;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean and int preferences, in the same file as comman.SharedPrefs.
 */
public class SharedPrefs {

    /**
     * Opens the shared file in private mode on each call, so no handle is cached between calls.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(
                com.video.status.music.photo.effects.maker.editing.comman.SharedPrefs.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePref(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // getPref right after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPref(Context context, String key) {
        // A key never saved reads as false, and getInt below reads one as 0.
        return prefs(context).getBoolean(key, false);
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}

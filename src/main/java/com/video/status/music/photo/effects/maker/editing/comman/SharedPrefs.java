package com.video.status.music.photo.effects.maker.editing.comman;

import android.content.Context;

/**
 * String preferences. comman.comman.SharedPrefs uses the same file.
 */
public class SharedPrefs {

    public static final String PREFS_NAME = "video_status_prefs";

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}

package com.video.status.music.photo.effects.maker.editing.comman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.video.status.music.photo.effects.maker.editing.model.Mymodel;

import java.util.ArrayList;

/**
 * State shared between the screens of one making flow, and the ad switch.
 */
public class Share {

    public static int num;
    public static String itempath;
    public static int itemnum;
    public static ArrayList<Mymodel> mysavelist = new ArrayList<>();
    public static String videopath;
    public static String play1;
    public static String audiourl;

    /**
     * True until the remove-ads purchase has been saved.
     */
    public static boolean isNeedToAdShow(Context context) {
        return !com.video.status.music.photo.effects.maker.editing.comman.comman.SharedPrefs.getPref(context, "is_ads_removed");
    }

    public static void showAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}

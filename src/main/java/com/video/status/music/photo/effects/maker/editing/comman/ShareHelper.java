package com.video.status.music.photo.effects.maker.editing.comman;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a saved file through a FileProvider URI, to one app or through the system chooser.
 */
public class ShareHelper {
    public static final String WHATSAPP = "com.whatsapp";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String FACEBOOK = "com.facebook.katana";

    /**
     * Sends the file to packageName; if that app is missing, only a toast is shown.
     */
    public static void share(Activity activity, String path, String packageName, boolean isImage) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, appName(packageName) + " is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = buildIntent(activity, path, isImage);
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }

    /**
     * Lets the user choose the app.
     */
    public static void share(Activity activity, String path, boolean isImage) {
        activity.startActivity(Intent.createChooser(buildIntent(activity, path, isImage), "Share via"));
    }

    private static Intent buildIntent(Activity activity, String path, boolean isImage) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Log.e("ShareHelper", "share: " + uri);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isImage ? "image/*" : "video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static String appName(String packageName) {
        if (WHATSAPP.equals(packageName)) {
            return "WhatsApp";
        } else if (INSTAGRAM.equals(packageName)) {
            return "Instagram";
        } else if (FACEBOOK.equals(packageName)) {
            return "Facebook";
        }
        return packageName;
    }
}

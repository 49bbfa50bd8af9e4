/*
 * Base activity that gives subclasses a spinner progress dialog per instance and a static one
 * shared by any activity. showDialog and dismissDialog manage the instance dialog, which onDestroy
 * also dismisses. ShowProgressDialog and hideProgressDialog manage the static dialog, and each new
 * one replaces the last.
 */
package com.video.status.music.photo.effects.maker.editing.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Set to this activity at construction and used as the context for the instance dialog.
     */
    protected Activity mContext = this;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Any dialog still showing is dismissed first, so at most one instance dialog is visible. The
     * cancel flag decides whether the user can cancel it with the back key.
     */
    protected void showDialog(String title,boolean cancel) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(cancel);
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    protected void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the instance dialog does not outlive the window of the destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void loge(String text) {
        Log.e(TAG, "loge: " + text);
    }


    /**
     * One static dialog for all activities, held between ShowProgressDialog and
     * hideProgressDialog.
     */
    public static ProgressDialog dialog;

    public static void ShowProgressDialog(Activity activity, String str) {

        // Hiding first means a second call replaces the first dialog instead of stacking on it.
        hideProgressDialog();

        try {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(str);
            dialog.setCancelable(false);

            // The dialog is built and stored even for a finishing activity but is shown only if
            // the activity is still running.
            if (!activity.isFinishing()) {
                Log.e("finish","finish");
                dialog.show();

            }

        } catch (Exception e) {
            // A failure in building or showing is only printed, and dialog may still hold the new
            // object.
            e.printStackTrace();
        }
    }

    /**
     * Also drops the dialog, so it keeps no activity reachable. A dialog left showing by an activity
     * that was destroyed has no window any more, and dismissing it throws.
     */
    public static void hideProgressDialog() {

        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        dialog = null;
    }
}

package com.video.status.music.photo.effects.maker.editing.comman;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.video.status.music.photo.effects.maker.editing.api.APIRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads params[0] to the file params[1], optionally behind a cancellable progress dialog.
 */
public class DownloadFileFromURL extends AsyncTask<String, Integer, Boolean> {

    public interface DownloadListener {
        void onDownload(boolean success);

        void onCancel();
    }

    private final Context context;
    private final boolean showProgress;
    private final DownloadListener listener;
    private ProgressDialog progressDialog;

    public DownloadFileFromURL(Context context, boolean showProgress, DownloadListener listener) {
        this.context = context;
        this.showProgress = showProgress;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onCancel();
                }
            });
            progressDialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        File file = new File(params[1]);
        try {
            Response<ResponseBody> response = APIRequest.getClient().downloadFile(params[0]).execute();
            if (!response.isSuccessful() || response.body() == null) {
                Log.e("DownloadFileFromURL", "download failed: " + response.code());
                return false;
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (ResponseBody body = response.body();
                 InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
            return !isCancelled();
        } catch (Exception e) {
            Log.e("DownloadFileFromURL", "download failed: " + e);
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressDialog != null) {
            progressDialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        dismissProgress();
        listener.onDownload(result);
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

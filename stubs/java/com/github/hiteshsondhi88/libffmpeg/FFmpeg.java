// Stand-in for the FFmpeg Android wrapper library (not rebuilt here): hands each command to the machine's ffmpeg program found on PATH.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs "ffmpeg -y -nostdin <cmd...>" on a background thread, one command at a time. Every
 * callback is posted on its own to the main looper: onStart, onProgress per output line,
 * onSuccess (exit 0) or onFailure (with all the output), onFinish. The command no longer counts
 * as running when onSuccess/onFailure arrive, so the next one can be started from there.
 */
public class FFmpeg {
    private static final String TAG = "FFmpeg";
    private static FFmpeg instance;

    private Process process;
    private boolean running;
    private boolean killed;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Checks on a background thread that "ffmpeg -version" runs and exits with 0. */
    public void loadBinary(final FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        post(handler::onStart);
        new Thread(() -> {
            boolean ok;
            try {
                Process p = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
                p.getOutputStream().close();
                read(p, null, null);
                ok = p.waitFor() == 0;
            } catch (Exception e) {
                Log.w(TAG, "ffmpeg is not usable", e);
                ok = false;
            }
            final boolean found = ok;
            post(() -> {
                if (found) {
                    handler.onSuccess();
                } else {
                    handler.onFailure();
                }
            });
            post(handler::onFinish);
        }, "ffmpeg-version").start();
    }

    public void execute(String[] cmd, final FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        synchronized (this) {
            if (running) {
                throw new FFmpegCommandAlreadyRunningException("another ffmpeg command is still running");
            }
            running = true;
            killed = false;
        }
        final List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin"));
        args.addAll(Arrays.asList(cmd));
        post(handler::onStart);
        new Thread(() -> run(args, handler), "ffmpeg").start();
    }

    private void run(List<String> args, final FFmpegExecuteResponseHandler handler) {
        StringBuilder output = new StringBuilder();
        int code = -1;
        try {
            Process p;
            synchronized (this) {
                if (killed) {
                    throw new InterruptedException("killed before it started");
                }
                p = process = new ProcessBuilder(args).redirectErrorStream(true).start();
            }
            p.getOutputStream().close();
            read(p, output, handler);
            code = p.waitFor();
        } catch (Exception e) {
            output.append(e).append('\n');
        }
        synchronized (this) {
            running = false;
            process = null;
        }
        final boolean ok = code == 0;
        final String text = output.toString();
        post(() -> {
            if (!ok) {
                handler.onFailure(text);
                return;
            }
            try {
                handler.onSuccess(text);
            } catch (FFmpegCommandAlreadyRunningException e) {
                Log.w(TAG, "onSuccess could not start its next command", e);
            }
        });
        post(handler::onFinish);
    }

    /** Reads the merged output into all (if given) and posts each non-empty line split on \r or \n. */
    private static void read(Process p, StringBuilder all, final FFmpegExecuteResponseHandler handler) throws Exception {
        try (Reader in = new InputStreamReader(p.getInputStream(), "UTF-8")) {
            StringBuilder line = new StringBuilder();
            char[] buf = new char[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                for (int i = 0; i < n; i++) {
                    char c = buf[i];
                    if (all != null) {
                        all.append(c);
                    }
                    if (c != '\r' && c != '\n') {
                        line.append(c);
                    } else if (line.length() > 0) {
                        progress(handler, line);
                    }
                }
            }
            if (line.length() > 0) {
                progress(handler, line);
            }
        }
    }

    private static void progress(final FFmpegExecuteResponseHandler handler, StringBuilder line) {
        final String s = line.toString();
        line.setLength(0);
        if (handler != null) {
            post(() -> handler.onProgress(s));
        }
    }

    public synchronized boolean isFFmpegCommandRunning() {
        return running;
    }

    /**
     * Destroys the running ffmpeg process. Its handler then gets onFailure (the exit code is not
     * 0) and onFinish as usual. Returns whether a command was running.
     */
    public synchronized boolean killRunningProcesses() {
        if (!running) {
            return false;
        }
        killed = true;
        if (process != null) {
            process.destroy();
        }
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

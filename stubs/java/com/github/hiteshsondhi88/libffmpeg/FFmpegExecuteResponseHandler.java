// Stand-in for the FFmpeg Android wrapper library (not rebuilt here): hands each command to the machine's ffmpeg program found on PATH.
package com.github.hiteshsondhi88.libffmpeg;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

public interface FFmpegExecuteResponseHandler {
    void onStart();

    /** One line of ffmpeg's merged stdout/stderr. */
    void onProgress(String message);

    /** All of ffmpeg's output; the exit code was not 0. */
    void onFailure(String message);

    /** All of ffmpeg's output; the exit code was 0. May start the next command. */
    void onSuccess(String message) throws FFmpegCommandAlreadyRunningException;

    void onFinish();
}

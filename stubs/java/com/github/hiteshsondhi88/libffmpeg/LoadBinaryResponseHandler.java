// Stand-in for the FFmpeg Android wrapper library (not rebuilt here): hands each command to the machine's ffmpeg program found on PATH.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler implements FFmpegLoadBinaryResponseHandler {
    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFinish() {
    }
}

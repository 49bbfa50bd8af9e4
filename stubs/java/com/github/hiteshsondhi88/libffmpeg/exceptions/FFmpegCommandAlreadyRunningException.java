// Stand-in for the FFmpeg Android wrapper library (not rebuilt here): hands each command to the machine's ffmpeg program found on PATH.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}

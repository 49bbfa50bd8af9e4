package com.video.status.music.photo.effects.maker.editing.comman;

import java.util.Locale;

/**
 * Time helpers for the audio range screen.
 */
public class Utilities {

    /**
     * "m:ss", or "h:mm:ss" from one hour on; both are valid FFmpeg time values.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long total = milliseconds / 1000;
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Time in ms at the given percentage of a track of totalDuration ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }

    /**
     * 30 s as a percentage of the track, at most 100.
     */
    public int getGapPercentage(int totalDuration) {
        if (totalDuration <= 30000) {
            return 100;
        }
        return (int) (30000L * 100 / totalDuration);
    }
}

/*
 * Holds static helpers for the audio and video pickers. One reads a media item's metadata into a
 * map of strings. Others build the app folder path under external storage, or tell video and audio
 * files apart by the MIME type of their file extension.
 */
package com.video.status.music.photo.effects.maker.editing.audiolist;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GlobalFile {

    public static final String Music = "Music";
    public static final String Notifications = "Notifications";
    public static final String Ringtones = "Ringtones";
    public static final String Alarms = "Alarms";
    public static final String AudioVideoMixer = "/AudioVideoMixerCutter/";

    /**
     * Returns keys Duration, Title, Height, Width and Date. extractMetadata gives null when the
     * file lacks a key, so values may be null. For an audio file the Height and Width entries are
     * typically null.
     */
    public static Map<String,String> getFileDetail(Context context, Uri mUri) {

        Map<String,String> DataList = new HashMap<>();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, mUri);

            String duration =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String Title =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String Height =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String Width =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String Date =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);

            DataList.put("Duration",duration);
            DataList.put("Title",Title);
            DataList.put("Height",Height);
            DataList.put("Width",Width);
            DataList.put("Date",Date);
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return DataList;
    }

    /**
     * The app folder is the external storage root joined with "/AudioVideoMixerCutter/". File
     * drops the trailing slash when it builds the path.
     */
    public static File getAudioCutterDir() {
        return new File(Environment.getExternalStorageDirectory() + AudioVideoMixer);
    }
    public static String getAudioCutterDirPath() {
        return getAudioCutterDir().getAbsolutePath();
    }

    /**
     * The extension is the text after the last dot. For "clip.MP4" the split gives ["clip","MP4"],
     * "mp4" maps to video/mp4, and the result is true. A path with no dot uses the whole path as
     * the extension, the lookup normally finds no type, and the result is false. The context
     * argument is not read.
     */
    public static Boolean IsVideoFile(Context context, String Path) {

        String[] a = Path.split("\\.");
        String extension = a[a.length - 1];
        if (extension != null) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            if (mimeType == null) {
                return false;
            } else if (mimeType.startsWith("video/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * This works the same way as IsVideoFile but checks for an audio/ prefix. For example
     * "song.mp3" maps to audio/mpeg and gives true. It also logs the MIME type it finds.
     */
    public static Boolean IsAudioFile(Context context, String Path) {

        String[] a = Path.split("\\.");
        String extension = a[a.length - 1];
        if (extension != null) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            Log.e("TAG====>>>>", "IsAudioFile: "+mimeType );
            if (mimeType == null) {
                return false;
            } else if (mimeType.startsWith("audio/")) {
                return true;
            }
        }
        return false;
    }

}

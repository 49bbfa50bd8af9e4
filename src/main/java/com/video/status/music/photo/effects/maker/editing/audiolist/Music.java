/*
 * Holds one audio item read from a MediaStore audio cursor. The constructor copies the cursor's
 * current row into final fields, so each instance is a fixed snapshot.
 */
package com.video.status.music.photo.effects.maker.editing.audiolist;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class Music {

	 private final String title;
	 private final String musicPath;
	 private final String mimeType;
	 private final long duration;
	 private final int id;
	 private final int size;

	 /**
	  * The cursor must already sit on a row. DISPLAY_NAME and SIZE use getColumnIndexOrThrow, so a
	  * projection without them throws IllegalArgumentException. The context argument is not read.
	  */
	 public Music(Cursor cursor, Context context) {
		  this.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
		  this.musicPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
		  this.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
		  // DURATION is stored in milliseconds, which is the unit convert in the adapter expects.
		  this.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
		  this.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
		  this.size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
	 }

	 public String getTitle() { return title; }
	 public String getmusicPath() { return musicPath; }
	 public String getMimeType() { return mimeType; }
	 public long getDuration() { return duration; }
	 public int getid() { return id; }
	 public int getsize() { return size; }

	 /**
	  * The labels read "Movie" and "moviePath", and size is left out of the text.
	  */
	 @Override public String toString() {
		  return "Movie [title=" + title + ", moviePath=" + musicPath + ", mimeType=" + mimeType + ", duration="
					+ duration + ", id=" + id + "]";
	 }
}

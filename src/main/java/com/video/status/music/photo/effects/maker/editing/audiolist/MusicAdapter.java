/*
 * Binds a list of Music rows into a RecyclerView. Each row has a play/pause preview, an add button
 * and a row click. Every adapter shares one static MediaPlayer for previews. mLastposition records
 * which row shows the pause icon, and each play tap and each completion redraws the affected rows
 * from it. Picking a row or pressing add first prepares a separate throwaway player to prove the
 * file is playable. It then reports the position through OnItemClick, and a failure sends the
 * corrupt-audio text to seterror instead.
 */
package com.video.status.music.photo.effects.maker.editing.audiolist;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.status.music.photo.effects.maker.editing.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        TextView tv_filename;

        ImageView ic_play;
        ImageView ic_pause;
        ImageView IvaddAudio;
        /**
         * This is set to the adapter position at bind time.
         */
        int id;

        public MyViewHolder(View view) {
            super(view);
            this.imageview = view.findViewById(R.id.imageView1);
            this.ic_play = view.findViewById(R.id.ic_play);
            this.ic_pause = view.findViewById(R.id.ic_pause);
            this.tv_filename = view.findViewById(R.id.textView1);
            this.IvaddAudio = view.findViewById(R.id.IvaddAudio);
        }
    }

    ArrayList<Music> songList;
    Context context;
    OnItemClick itemClick;
    /**
     * Static, so one preview player exists for every adapter instance and it outlives any single
     * list.
     */
    public static MediaPlayer mPlayer;
    /**
     * This is the position of the row showing the pause icon, or -1 when no row is playing.
     */
    private int mLastposition = -1;

    public MusicAdapter(Context context, ArrayList<Music> songList, OnItemClick itemClick) {
        this.context = context;
        this.songList = songList;
        this.itemClick = itemClick;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_music_list, parent, false));
    }

    /**
     * Each listener captures the position of this bind. A rebind replaces them, so they always
     * refer to the row's current data.
     */
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_filename.setText(this.songList.get(position).getTitle());
        holder.id = position;
        holder.ic_play.setTag("play");
        // Only the row equal to mLastposition shows pause. Both other branches show play.
        if (mLastposition==position){
            holder.ic_play.setVisibility(View.GONE);
            holder.ic_pause.setVisibility(View.VISIBLE);
        }else {
            if (mLastposition==-1){
                holder.ic_play.setVisibility(View.VISIBLE);
                holder.ic_pause.setVisibility(View.GONE);
            }else {
                holder.ic_play.setVisibility(View.VISIBLE);
                holder.ic_pause.setVisibility(View.GONE);
            }
        }

        holder.ic_play.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        // The previous row is redrawn before mLastposition changes so it returns
                        // to the play icon. For example, when the last row was 2 and row 5 is
                        // tapped, row 2 rebinds with play and row 5 rebinds with pause.
                        notifyItemChanged(mLastposition);

                        mLastposition=position;
                        notifyItemChanged(mLastposition);

                        // Any existing player is released, playing or not, so a new one is always
                        // built below. A second tap on the same row restarts from the beginning.
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                        } else {
                            if (mPlayer != null && !mPlayer.isPlaying()) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                        }
                        if (mPlayer == null) {
                            try {
                                mPlayer = new MediaPlayer();
                                mPlayer.setDataSource(songList.get(position).getmusicPath());
                                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // prepare runs synchronously on the UI thread and throws
                                // IOException for a file it cannot read.
                                mPlayer.prepare();
                                mPlayer.start();
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
                                        // On completion the finished player is released and
                                        // replaced by a fresh, unprepared MediaPlayer rather than
                                        // null. mLastposition returns to -1, and every row is
                                        // redrawn with play. The next play tap then releases that
                                        // idle player and builds a new one.
                                        Log.e("Digan--->>", "onCompletion: ==>"+mp.getDuration());

                                        if (mp.isPlaying()) {
                                            mp.stop();
                                        }
                                        if (mPlayer != null) {
                                            if (mPlayer.isPlaying()) {
                                                mPlayer.stop();
                                            }
                                            mp.release();
                                            mPlayer = null;
                                            mPlayer = new MediaPlayer();


                                            Log.e("Digan--->>", "onCompletion: ==>"+mLastposition);

                                            mLastposition = -1;

                                            Log.e("Digan--->>", "onCompletion: ==>"+mLastposition);
                                        }
                                        MusicAdapter.this.notifyDataSetChanged();
                                    }
                                });
                            } catch (IOException e) {
                                mLastposition = -1;
                                showFinalAlert(context.getString(R.string.currpted_Audio));
                                holder.ic_play.setVisibility(View.VISIBLE);
                                holder.ic_pause.setVisibility(View.GONE);
                                return;
                            }
                        }
                        if (mPlayer == null) {
                            mLastposition = -1;
                            showFinalAlert(context.getString(R.string.currpted_Audio));
                            holder.ic_play.setVisibility(View.VISIBLE);
                            holder.ic_pause.setVisibility(View.GONE);
                            return;
                        }

                        mPlayer.start();

                        // This holder is updated directly as well, so the icon changes before the
                        // queued rebind runs.
                        holder.ic_play.setVisibility(View.GONE);
                        holder.ic_pause.setVisibility(View.VISIBLE);

                    }
                });

        holder.ic_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop is used rather than pause, and the player is not released here. The next
                // play tap releases it and starts the track from the beginning. Other rows are not
                // redrawn.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();

                    holder.ic_pause.setVisibility(View.GONE);
                    holder.ic_play.setVisibility(View.VISIBLE);

                    mLastposition=-1;

                }else {
                    holder.ic_pause.setVisibility(View.GONE);
                    holder.ic_play.setVisibility(View.VISIBLE);
                    mLastposition=-1;
                }


            }
        });

        holder.IvaddAudio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A preview player that is stopped but not playing is left for the next play tap
                // to release.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
                // Preparing a player checks that the file is playable before it is picked
                try {
                    // A player of its own, so the preview player is untouched. It exists only to
                    // test that the file prepares, and is released after.
                    MediaPlayer testPlayer = new MediaPlayer();
                    testPlayer.setDataSource(songList.get(position).getmusicPath());
                    testPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    testPlayer.prepare();
                    testPlayer.release();
                    // The selection is reported only after prepare succeeds, so a file that cannot
                    // be read never reaches onClick(int).
                    itemClick.onClick(position);
                } catch (IOException e) {
                    showFinalAlert(context.getString(R.string.currpted_Audio));
                }

            }
        });

        // The whole row behaves the same as the add button.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                        }
                        try {
                            MediaPlayer testPlayer = new MediaPlayer();
                            testPlayer.setDataSource(songList.get(position).getmusicPath());
                            testPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            testPlayer.prepare();
                            testPlayer.release();
                            itemClick.onClick(position);
                        } catch (IOException e) {
                            showFinalAlert(context.getString(R.string.currpted_Audio));
                        }

                    }
                });
    }

    /**
     * No dialog is shown here. The message is passed to the listener's seterror for the screen to
     * display.
     */
    private void showFinalAlert(String msg) {
        itemClick.seterror("" + msg);
    }

    @SuppressLint({"DefaultLocale"})
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public String convert(long duration) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration) % 24, TimeUnit.MILLISECONDS.toMinutes(duration) % 60, TimeUnit.MILLISECONDS.toSeconds(duration) % 60);
    }

    /**
     * digitGroups is the whole part of log base 1024 of the size, and it selects the unit. For
     * example 1536 gives 1.058, which rounds down to 1, and 1536/1024 gives "1.5 KB". A size of
     * 500 gives 0 and "500 B". Zero or negative sizes return "0".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(size / Math.pow(1024.0d, digitGroups)) + " " + new String[]{"B", "KB", "MB", "GB", "TB"}[digitGroups];
    }

    public int getItemCount() {
        return this.songList.size();
    }

    /**
     * onClick(int) receives the chosen row's position, and seterror receives the corrupt-audio
     * message.
     */
    public interface OnItemClick {
        void onClick(int i);

        void onClick(String str);

        void seterror(String str);
    }
}

package com.video.status.music.photo.effects.maker.editing.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.activity.Displayvideo_activity;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved videos. A tap plays the video; the delete icon removes the file and tells the
 * host, which reloads the list.
 */
public class MyPhotosAdapter extends RecyclerView.Adapter<MyPhotosAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb, iv_delete;

        public MyViewHolder(View view) {
            super(view);
            iv_thumb = view.findViewById(R.id.iv_thumb);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

    Context context;
    ArrayList<File> al_my_photos;
    OnItemClick itemClick;

    public MyPhotosAdapter(Context context, ArrayList<File> al_my_photos, OnItemClick itemClick) {
        this.context = context;
        this.al_my_photos = al_my_photos;
        this.itemClick = itemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_video, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final File file = al_my_photos.get(position);
        Glide.with(context).load(file).into(holder.iv_thumb);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Displayvideo_activity.class);
                intent.putExtra("path", file.getAbsolutePath());
                context.startActivity(intent);
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MyPhotosAdapter", "delete: " + file + " -> " + file.delete());
                itemClick.onClick(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_my_photos.size();
    }

    /**
     * Told after a video was deleted.
     */
    public interface OnItemClick {
        void onClick(boolean isDeleted);
    }
}

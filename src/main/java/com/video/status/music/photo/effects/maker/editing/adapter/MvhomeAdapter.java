package com.video.status.music.photo.effects.maker.editing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.model.MVModel;

import java.util.ArrayList;

/**
 * Template thumbnails of the home grid. A null entry in the list is an ad slot, which ignores taps.
 */
public class MvhomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TEMPLATE = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private final OnItemClickListener listener;
    private ArrayList<MVModel.List1> treadingList = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public MvhomeAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTreading_List(ArrayList<MVModel.List1> list) {
        treadingList = list != null ? list : new ArrayList<MVModel.List1>();
    }

    @Override
    public int getItemViewType(int position) {
        return treadingList.get(position) == null ? TYPE_AD : TYPE_TEMPLATE;
    }

    @Override
    public int getItemCount() {
        return treadingList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_mvhome_ad, parent, false)) {
            };
        }
        return new TemplateHolder(inflater.inflate(R.layout.row_mvhome, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateHolder) {
            Glide.with(context).load(treadingList.get(position).getThumb_url()).into(((TemplateHolder) holder).iv_thumb);
        }
    }

    class TemplateHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumb;

        TemplateHolder(final View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        listener.onItemClick(itemView, position);
                    }
                }
            });
        }
    }
}

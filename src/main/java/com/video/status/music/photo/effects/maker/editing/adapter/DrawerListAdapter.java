package com.video.status.music.photo.effects.maker.editing.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.activity.MyvideoActivity;
import com.video.status.music.photo.effects.maker.editing.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * Drawer rows. A tap tells the listener and opens what the row's title names.
 */
public class DrawerListAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<NavDrawerItem> navDrawerItems;
    private EventListener eventListener;

    public interface EventListener {
        void onItemViewClicked(int position);

        void onDeleteMember(int member);
    }

    public DrawerListAdapter(Activity activity, ArrayList<NavDrawerItem> navDrawerItems) {
        this.activity = activity;
        this.navDrawerItems = navDrawerItems;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_drawer, parent, false);
        }
        ImageView iv_icon = convertView.findViewById(R.id.iv_icon);
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        final NavDrawerItem item = navDrawerItems.get(position);
        iv_icon.setImageResource(item.getIcon());
        tv_title.setText(item.getTitle());
        // The ListView has a header, so the row reports its own position rather than the ListView's.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemViewClicked(position);
                }
                open(item.getTitle());
            }
        });
        return convertView;
    }

    private void open(String title) {
        // Titles, not positions: "Remove Ads" is missing once ads are removed.
        String[] titles = activity.getResources().getStringArray(R.array.nav_drawer_title);
        String storeLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        if (title.equals(titles[1])) {
            activity.startActivity(new Intent(activity, MyvideoActivity.class));
        } else if (title.equals(titles[2])) {
            // The remove-ads button's listener runs the purchase flow.
            View removeAds = activity.findViewById(R.id.iv_remove_Ads);
            if (removeAds != null) {
                removeAds.performClick();
            }
        } else if (title.equals(titles[3])) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, storeLink);
            activity.startActivity(Intent.createChooser(share, title));
        } else if (title.equals(titles[4])) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            }
        }
    }
}

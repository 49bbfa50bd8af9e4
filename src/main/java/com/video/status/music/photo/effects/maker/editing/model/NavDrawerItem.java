package com.video.status.music.photo.effects.maker.editing.model;

/**
 * One drawer entry: a title and an icon resource id.
 */
public class NavDrawerItem {

    private final String title;
    private final int icon;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}

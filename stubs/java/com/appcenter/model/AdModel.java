// Stand-in for the maker's cross-promotion library (not served by any registry): data holders, shared lists and a plain HTTP GET.
package com.appcenter.model;

public class AdModel {
    private String app_link;
    private String thumb_image;
    private String full_thumb_image;
    private String package_name;
    private String name;

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setFull_thumb_image(String full_thumb_image) {
        this.full_thumb_image = full_thumb_image;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

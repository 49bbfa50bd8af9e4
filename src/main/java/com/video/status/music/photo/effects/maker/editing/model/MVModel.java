/*
 * Gson fills these classes from the template server's JSON by matching field names. The answer
 * holds a status, a message and a list of categories, each with its templates.
 */
package com.video.status.music.photo.effects.maker.editing.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Template server answer, filled by Gson: a status, a message and the template categories.
 */
public class MVModel {

    /**
     * Boxed, so this stays null when the JSON has no status and callers must check for that.
     */
    private Boolean status;
    private String message;
    private List<Data> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One category and its templates.
     */
    public static class Data {
        /**
         * Snake-case names below must match the JSON keys, because Gson maps by field name.
         */
        private ArrayList<List1> list;

        public ArrayList<List1> getList() {
            return list;
        }
    }

    /**
     * One video template.
     */
    public static class List1 {
        private String thumb_url;
        private String video_url;
        private String zip_url;
        private String created;
        /**
         * Keeps the default 0 when the JSON leaves the key out.
         */
        private int totalimages;

        public String getThumb_url() {
            return thumb_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getZip_url() {
            return zip_url;
        }

        public String getCreated() {
            return created;
        }

        public int getTotalimages() {
            return totalimages;
        }
    }
}

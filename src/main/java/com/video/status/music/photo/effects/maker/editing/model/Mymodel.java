/*
 * Holds one template's video, zip and audio URLs, each written through its own setter.
 */
package com.video.status.music.photo.effects.maker.editing.model;

/**
 * The template picked on the home screen.
 */
public class Mymodel {

    private String video_url;
    private String zip_url;
    private String audio_url;

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setZip_url(String zip_url) {
        this.zip_url = zip_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}

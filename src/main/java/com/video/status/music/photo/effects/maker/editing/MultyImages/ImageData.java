package com.video.status.music.photo.effects.maker.editing.MultyImages;

/**
 * One selected photo: the path of its copy in the MVMaker folder.
 */
public class ImageData {
    public String imagePath;

    public ImageData(String imagePath) {
        this.imagePath = imagePath;
    }
}

package com.dranonex.htyapp.modle.config;

/** Media type codes for PictureSelector.openGallery; the values are the picture library's. */
public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    /** 1 image, 2 video, 3 audio, from a mime type such as "video/mp4". */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return 2;
        if (pictureType != null && pictureType.startsWith("audio")) return 3;
        return 1;
    }
}

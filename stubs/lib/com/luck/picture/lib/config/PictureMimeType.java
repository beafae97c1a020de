// Stand-in for the old PictureSelector API's config.PictureMimeType.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    /** openGallery type: pictures only. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** 1 for a picture, 2 for a video. A media with no known type (e.g. a stored URL) counts as a picture. */
    public static int pictureToVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video") ? 2 : PictureConfig.TYPE_IMAGE;
    }
}

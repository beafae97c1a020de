// Stand-in for the old PictureSelector API's config.PictureConfig.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** pictureToVideo answer for a picture. */
    public static final int TYPE_IMAGE = 1;
    /** selectionMode: several pictures at once. */
    public static final int MULTIPLE = 2;
    /** Request code of a pick, answered in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
}

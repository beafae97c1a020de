// Stand-in for the old PictureSelector API's config.PictureConfig.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** selectionMode: several pictures at once. */
    public static final int MULTIPLE = 2;
}

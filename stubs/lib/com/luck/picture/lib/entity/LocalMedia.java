// Stand-in for the old PictureSelector API's entity.LocalMedia: one picked (or stored) picture.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String pictureType;

    /** A readable file path, or the URL of a picture that is already stored. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The MIME type, e.g. "image/png"; null when unknown. */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    // This stand-in neither crops nor compresses, so there is never a cut or a compressed copy.

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project: only the members the app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** Chooser mode for images. */
    public static int ofImage() {
        return 1;
    }
}

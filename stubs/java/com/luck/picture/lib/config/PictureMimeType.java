/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType (not served):
 * ofImage() with its value in 2.x (PictureConfig.TYPE_IMAGE).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}

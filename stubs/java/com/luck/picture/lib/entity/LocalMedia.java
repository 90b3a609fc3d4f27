/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (not served): a picked
 * picture's file path and its compressed path (equal to the path when it was not compressed).
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}

package com.example.businessvideo.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture picker's image engine (one instance). The picker hands picking to the system's image
 * picker, which draws its own thumbnails, so ImageEngine asks nothing of it to load with Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}

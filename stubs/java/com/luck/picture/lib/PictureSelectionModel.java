/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel (not served): the
 * chain's setters, and forResult, which asks the system's image picker (ACTION_GET_CONTENT,
 * image/*, several when maxSelectNum > 1) for a result. The settings obtainMultipleResult needs
 * (compress, minimumCompressSize, maxSelectNum) and the application context are kept statically
 * from the last forResult. The engine, selection mode, preview and aspect ratio are taken and not
 * used: the system picker has none of them.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    static Context context;
    static boolean compress;
    static int minimumCompressSize;
    static int maxSelectNum;

    private final Activity activity;
    private boolean doCompress;
    private int minKb = 100;
    private int max = 9;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.max = max;
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        doCompress = compress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minKb = kb;
        return this;
    }

    public void forResult(int requestCode) {
        context = activity.getApplicationContext();
        compress = doCompress;
        minimumCompressSize = minKb;
        maxSelectNum = max;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}

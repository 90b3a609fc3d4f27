/*
 * Recompresses an image file into a JPEG in a chosen directory through the CompressHelper library
 * and returns the new file's path.
 */
package com.dralero.common_base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nanchen.compresshelper.CompressHelper;

import java.io.File;

/**
 * 图片压缩工具类
 */

public class ImageUtils {
    public static String compress(Context context, String compressedFileName, File originFile, String destinationDir) {
        // Quality 100 keeps full JPEG quality, so any size change comes from format conversion or
        // the builder's other defaults.
        File file = new CompressHelper.Builder(context)
                .setQuality(100)
                .setFileName(compressedFileName)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(destinationDir)
                .build()
                .compressToFile(originFile);
        return file.getPath();
    }
}

/*
 * Static helpers for reading the device's total RAM from the kernel, checking for a camera, and
 * copying text to the clipboard with a confirmation toast.
 */
package com.dralero.common_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;

public class AndroidUtils {

    /**
     * 获取系统总内存
     */
    public static float getTotalMemory() {
        // Stays 0 if the file cannot be read or parsed, so a failure returns 0.
        long initial_memory = 0;
        try {
            // /proc/meminfo读出的内核信息进行解释
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            // The first meminfo line looks like "MemTotal:   3903420 kB", so splitting on
            // whitespace puts the number at index 1.
            String[] arrayOfString = firstLine.split("\\s+");
            initial_memory = Integer.valueOf(arrayOfString[1]);// 返回的内存单位为KB
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer division turns KB into whole MB before the float conversion, e.g. 3903420 / 1024
        // gives 3811, not 3811.93.
        return initial_memory/1024;
    }

    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static void copy(Context context, String content) {
        // The label is null; after setting the clip it always shows a toast.
        ClipboardManager cmbs = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, content);
        cmbs.setPrimaryClip(clipData);
        ToastUtils.shortToast(context,"已复制!");
    }
}

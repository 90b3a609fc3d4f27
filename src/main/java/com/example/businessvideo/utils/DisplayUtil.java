/*
 * Converts between dp or sp and pixels with a density or font scale the caller supplies, adding
 * 0.5 before truncating; for example, dip2px(10, 2.75f) gives 27.5 + 0.5, which is 28.
 */
package com.example.businessvideo.utils;

public class DisplayUtil {

    public static int dip2px(float dpValue, float scale) {
        return (int) (dpValue * scale + 0.5f);
    }
    public static int px2dip(float pxValue, float scale) {
        return (int) (pxValue / scale + 0.5f);
    }
    public static int px2sp(float pxValue, float fontScale) {
        return (int) (pxValue / fontScale + 0.5f);
    }
    public static int sp2px(float spValue, float fontScale) {
        return (int) (spValue * fontScale + 0.5f);
    }
}

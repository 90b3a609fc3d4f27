/*
 * Logs messages at error level under the fixed tag "TAG".
 */
package com.dralero.common_base.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "TAG";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

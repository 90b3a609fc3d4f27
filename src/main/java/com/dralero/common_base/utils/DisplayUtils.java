/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.dralero.common_base.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

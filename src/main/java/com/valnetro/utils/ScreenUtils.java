/*
 * Reads the display size in pixels and the status bar height. Each method queries the system anew
 * and keeps no state.
 */
package com.valnetro.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
        // This utility class is not publicly instantiable
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If the WindowManager is null the metrics stay unfilled and the result is 0.
        DisplayMetrics display = new DisplayMetrics();
        if (wm != null) {
            // getMetrics gives the app's usable area, which can leave out system bars such as
            // navigation.
            wm.getDefaultDisplay().getMetrics(display);
        }
        return display.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(display);
        }
        return display.widthPixels;
    }

    public static int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the platform dimension by name; an id of 0 means not found, so the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}

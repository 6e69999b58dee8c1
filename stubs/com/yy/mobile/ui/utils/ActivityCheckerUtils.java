package com.yy.mobile.ui.utils;

import android.app.Activity;

/** Stand-in for the host's activity check: an activity that exists and is neither finishing nor destroyed. */
public class ActivityCheckerUtils {
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

package com.yy.mobile.ui.utils;

import android.content.Context;

/** Stand-in for the host's dimension helper: dp to pixels through the display metrics. */
public class DimensUtils {
    public static int dip2pixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

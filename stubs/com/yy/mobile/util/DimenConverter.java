package com.yy.mobile.util;

import android.content.Context;

/** Stand-in for the host's dimension helper. */
public class DimenConverter {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

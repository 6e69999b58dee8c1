package com.yy.mobile.ui.utils;
/** Stand-in for the host's single toast: shows the text in the app's toast, replacing the last one. */

import android.content.Context;
import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

public class SingleToastUtil {
    private static Toast last;

    public static void showToast(String text) {
        Context context = BasicConfig.getInstance().getAppContext();
        if (last != null) {
            last.cancel();
        }
        last = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        last.show();
    }
}

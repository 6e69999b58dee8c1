package com.yy.mobile.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host's image helpers: draws a drawable resource into a bitmap of the asked size. */
public class ImageUtil {
    public static BitmapDrawable getBitmapDrawableFromResource(int width, int height, int resId) {
        Resources res = BasicConfig.getInstance().getAppContext().getResources();
        Drawable drawable = resId == 0 ? null : res.getDrawable(resId, null);
        int w = width > 0 ? width : drawable != null ? Math.max(1, drawable.getIntrinsicWidth()) : 1;
        int h = height > 0 ? height : drawable != null ? Math.max(1, drawable.getIntrinsicHeight()) : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return new BitmapDrawable(res, bitmap);
    }
}

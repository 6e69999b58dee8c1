package com.yy.mobile.imageloader.transform;
/** Stand-in for the host's image loader: blurs a loaded bitmap with this radius. */

public class YYBlurBitmapTransformation extends YYBitmapTransformation {
    public final float radius;

    public YYBlurBitmapTransformation(float radius) {
        this.radius = radius;
    }
}

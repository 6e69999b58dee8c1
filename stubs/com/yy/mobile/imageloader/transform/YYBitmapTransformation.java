package com.yy.mobile.imageloader.transform;
/** Stand-in for the host's image loader: a transformation applied to a loaded bitmap. */

public abstract class YYBitmapTransformation {
}

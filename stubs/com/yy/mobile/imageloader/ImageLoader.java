package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.transform.YYBitmapTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host's image loader. There is no network here: a URL is only recorded (the view keeps
 * its placeholder); a resource id is set on the view.
 */
public class ImageLoader {
    private static final Map<String, BitmapDrawable> BITMAP_CACHE = new ConcurrentHashMap<>();
    private static final List<String> REQUESTED_URLS = Collections.synchronizedList(new ArrayList<String>());

    public static void loadImage(ImageView view, String url) {
        REQUESTED_URLS.add(url);
    }

    public static void loadImage(ImageView view, String url, int defaultResId) {
        view.setImageResource(defaultResId);
        loadImage(view, url);
    }

    public static void loadImageBackgroundResource(int resId, RecycleImageView view, ImageConfig config) {
        view.setBackgroundResource(resId);
    }

    public static void loadImageBackgroundResource(int resId, View view, ImageConfig config) {
        view.setBackgroundResource(resId);
    }

    public static void loadImage(String url, ImageView view, ImageConfig config, int defaultResId) {
        loadImage(view, url, defaultResId);
    }

    public interface BitmapLoadListener {
        void onResourceReady(Bitmap bitmap);

        void onLoadFailed(Exception exception);
    }

    public static BitmapDrawable getBitmapFromCache(String url, ImageConfig config) {
        return url == null ? null : BITMAP_CACHE.get(url);
    }

    public static void addBitmapToCache(String url, BitmapDrawable drawable, ImageConfig config) {
        BITMAP_CACHE.put(url, drawable);
    }

    /** No network here: the request is recorded and the listener is not called back. */
    public static void loadBitmap(Context context, String url, BitmapLoadListener listener) {
        REQUESTED_URLS.add(url);
    }

    public static void loadImageResource(int resId, RecycleImageView view, ImageConfig config) {
        view.setImageResource(resId);
    }

    public static BitmapDrawable getBitmapDrawableFromResource(int resId, ImageConfig config) {
        return ImageUtil.getBitmapDrawableFromResource(config.getWidth(), config.getHeight(), resId);
    }

    /** A request built step by step: the view, the URL, its placeholder and transformations. */
    public static class Builder {
        private final ImageView view;
        private final String url;
        private final int placeholderResId;

        private Builder(ImageView view, String url, int placeholderResId) {
            this.view = view;
            this.url = url;
            this.placeholderResId = placeholderResId;
        }

        public static Builder obtain(ImageView view, String url, int placeholderResId) {
            return new Builder(view, url, placeholderResId);
        }

        /** No bitmap is loaded here, so there is nothing to transform. */
        public Builder setTransform(YYBitmapTransformation[] transforms) {
            return this;
        }

        public void load() {
            loadImage(view, url, placeholderResId);
        }
    }

    /** The URLs asked for so far, oldest first. */
    public static List<String> getRequestedUrls() {
        return new ArrayList<>(REQUESTED_URLS);
    }
}

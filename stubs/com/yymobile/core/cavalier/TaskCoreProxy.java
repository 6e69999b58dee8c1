package com.yymobile.core.cavalier;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host's task helper: counts the combo clicks it reports and answers medal drawables
 * that the host's part has loaded (there is no network here).
 */
public class TaskCoreProxy {
    private static final AtomicInteger CLICKS = new AtomicInteger();
    private static final Map<String, Drawable> MEDALS = new ConcurrentHashMap<>();

    public static TaskCoreProxy newInstance() {
        return new TaskCoreProxy();
    }

    public void uploadClickEvent() {
        CLICKS.incrementAndGet();
    }

    public static int getUploadedClicks() {
        return CLICKS.get();
    }

    public static void putMedalDrawable(String url, Drawable drawable) {
        MEDALS.put(url, drawable);
    }

    public Drawable getMedalDrawableByUrl(String url) {
        return url == null ? null : MEDALS.get(url);
    }
}

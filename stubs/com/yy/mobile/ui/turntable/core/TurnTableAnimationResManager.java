package com.yy.mobile.ui.turntable.core;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the host's turntable animation files. There is no network here: a download stays in the
 * queue until the host's part says where the file was put (onDownloaded).
 */
public class TurnTableAnimationResManager {
    private static final TurnTableAnimationResManager INSTANCE = new TurnTableAnimationResManager();
    private final Set<String> downloadQueue = new CopyOnWriteArraySet<>();
    private final Map<String, String> files = new ConcurrentHashMap<>();

    public static TurnTableAnimationResManager getInstance() {
        return INSTANCE;
    }

    public boolean urlIsInDownloadQueue(String url) {
        return downloadQueue.contains(url);
    }

    public String getY2AFilePath(String url) {
        return files.get(url);
    }

    public void download(String url, String name, boolean unzip) {
        downloadQueue.add(url);
    }

    public void onDownloaded(String url, String path) {
        downloadQueue.remove(url);
        files.put(url, path);
    }
}

package com.yy.mobile.ui.utils;

import android.content.Context;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/** Stand-in for the host's SVGA loader: records each URL asked for and answers a parsed animation (no network). */
public class SvgaUtil {
    public static final List<String> REQUESTED_URLS = new CopyOnWriteArrayList<>();

    public static Observable<SVGAVideoEntity> parserSvgaUrl(Context context, String url) {
        REQUESTED_URLS.add(url);
        return Observable.fromCallable(SVGAVideoEntity::new);
    }
}

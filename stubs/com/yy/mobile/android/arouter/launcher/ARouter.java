package com.yy.mobile.android.arouter.launcher;

import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host's router: records each link navigated to (no page opens here). */
public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final List<Uri> navigated = new CopyOnWriteArrayList<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri, navigated);
    }

    public List<Uri> getNavigated() {
        return navigated;
    }
}

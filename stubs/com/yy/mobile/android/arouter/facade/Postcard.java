package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/** Stand-in for the host router's postcard: a link about to be navigated to. */
public class Postcard {
    private final Uri uri;
    private final List<Uri> navigated;

    public Postcard(Uri uri, List<Uri> navigated) {
        this.uri = uri;
        this.navigated = navigated;
    }

    public void navigation(Context context) {
        navigated.add(uri);
    }
}

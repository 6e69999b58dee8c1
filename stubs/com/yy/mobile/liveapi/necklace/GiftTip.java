package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.view.View;

/** Stand-in for the host's gift guide tip: a bubble with a text on a bead's view. */
public class GiftTip {
    public interface Anchor {
        View get();
    }

    private final Anchor anchor;
    private String shownText;

    public GiftTip(Bead bead, Activity activity, Anchor anchor) {
        this.anchor = anchor;
    }

    public void show(String text) {
        if (anchor.get() != null) {
            shownText = text;
        }
    }

    public void dismiss() {
        shownText = null;
    }

    /** The text on screen, null when the tip is not shown. */
    public String getShownText() {
        return shownText;
    }
}

package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Stand-in for the host's gift guide tip: a bubble with a text below a bead's view. */
public class GiftTip {
    public interface Anchor {
        View get();
    }

    private final Anchor anchor;
    private final PopupWindow popup;

    public GiftTip(Bead bead, Activity activity, Anchor anchor) {
        this.anchor = anchor;
        popup = new PopupWindow(new TextView(activity), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(String text) {
        View view = anchor.get();
        if (view != null && view.getWindowToken() != null) {
            ((TextView) popup.getContentView()).setText(text);
            popup.showAsDropDown(view);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}

package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Stand-in for the host's bead tip: a bubble below a bead's view, shown for a while; a tap on it calls onClick(). */
public abstract class BeadTips {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissal = this::dismiss;
    private final PopupWindow popup;

    public BeadTips(Bead bead, Activity activity) {
        if (activity == null) {
            popup = null;
            return;
        }
        TextView bubble = new TextView(activity);
        bubble.setOnClickListener(v -> onClick());
        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract View getAnchorView();

    public void onClick() {
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show(long durationMs) {
        View anchor = getAnchorView();
        if (popup == null || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        popup.showAsDropDown(anchor);
        handler.removeCallbacks(dismissal);
        handler.postDelayed(dismissal, durationMs);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
        handler.removeCallbacks(dismissal);
    }
}

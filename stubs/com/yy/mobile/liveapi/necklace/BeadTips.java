package com.yy.mobile.liveapi.necklace;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for the host's bead tip: a bubble on a bead's view, shown for a while; a tap on it calls onClick(). */
public abstract class BeadTips {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissal = this::dismiss;
    private final Activity activity;
    private boolean showing;

    public BeadTips(Bead bead, Activity activity) {
        this.activity = activity;
    }

    public abstract View getAnchorView();

    public void onClick() {
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(long durationMs) {
        if (activity == null || getAnchorView() == null) {
            return;
        }
        showing = true;
        handler.removeCallbacks(dismissal);
        handler.postDelayed(dismissal, durationMs);
    }

    public void dismiss() {
        showing = false;
        handler.removeCallbacks(dismissal);
    }
}

package com.yy.mobile.liveapi.necklace;

import android.view.View;

import com.yy.android.sniper.api.event.EventCompat;

/**
 * Stand-in for the host's bead: one button of the necklace (the live room's bottom bar). It has its necklace
 * context, creates its view once, and is told of create/destroy, visibility and orientation.
 */
public abstract class Bead implements EventCompat {
    private final NecklaceContext necklace;
    private boolean viewCreated;
    private View view;

    public Bead(NecklaceContext necklace) {
        this.necklace = necklace;
    }

    public NecklaceContext getNecklace() {
        return necklace;
    }

    /** The bead's view, created (onCreateView, then onViewCreated) on the first call. */
    public View getView() {
        if (!viewCreated) {
            viewCreated = true;
            view = onCreateView();
            if (view != null) {
                onViewCreated(view);
            }
        }
        return view;
    }

    public void onCreate() {
    }

    public abstract View onCreateView();

    public void onViewCreated(View view) {
    }

    public void onDestroy() {
    }

    public void onOrientationChange(boolean isLandscape) {
    }

    public void onVisibleChange(boolean visible, int position) {
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}

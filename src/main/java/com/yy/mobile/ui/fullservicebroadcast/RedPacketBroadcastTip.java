/*
 * Manages one text view that is added hidden to a container, shown with new text on demand, and
 * hidden again five seconds later or when hide is called. attach should come before create so that
 * the tip uses the activity as its context. showTip does nothing until create has built the view.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;

/**
 * 民间传递-发红包结果提醒: a tip bubble in the live room with the diamond red-packet reminder; it hides itself
 * after a while, or when the gift button is tapped.
 */
public class RedPacketBroadcastTip {
    private static final long SHOW_MS = 5000;

    private Activity activity;
    private TextView tipView;
    /**
     * One shared runnable, so it can be taken off the queue when the tip is reshown or hidden
     * early.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** Puts the (hidden) tip into the container, once. */
    public void create(Bundle savedInstanceState, ViewGroup container) {
        if (tipView != null && tipView.getParent() == container) {
            return;
        }
        // Moving to another container drops the old view from its parent and builds a fresh one
        // rather than reusing it.
        if (tipView != null && tipView.getParent() != null) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        // Without attach, the container's own context is used.
        Context context = activity != null ? activity : container.getContext();
        tipView = BcAnimationView.newBannerText(context);
        tipView.setBackgroundResource(R.drawable.bc_common_bg);
        tipView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) ResolutionUtils.convertDpToPixel(32, context));
        params.topMargin = (int) ResolutionUtils.convertDpToPixel(88, context);
        container.addView(tipView, params);
    }

    public void showTip(String text) {
        if (tipView == null) {
            return;
        }
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
        tipView.bringToFront();
        // Clearing the pending hide before posting restarts the five-second window: a tip shown at
        // 0 s and again at 3 s hides at 8 s.
        tipView.removeCallbacks(hideTask);
        tipView.postDelayed(hideTask, SHOW_MS);
    }

    public void hide() {
        if (tipView != null) {
            tipView.removeCallbacks(hideTask);
            tipView.setVisibility(View.GONE);
        }
    }
}

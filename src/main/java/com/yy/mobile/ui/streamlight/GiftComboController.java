/*
 * A process-wide singleton that holds at most one combo TextView, because showSmallCombo first
 * removes any earlier one. showSmallCombo builds the button and arms a timeout. clickSmallCombo
 * re-arms that timeout and forwards the tap to the listener. removeSmallCombo detaches the button
 * and cancels the timeout. The smallCombo field is the shared state, and null means no button is
 * up. hide and show only toggle visibility and leave the timer running, so a hidden button can
 * still time out.
 */
package com.yy.mobile.ui.streamlight;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;

/**
 * The small "send again" button shown after the user sent a small gift. It stays for a while, or until removed,
 * and a tap on it (or clickSmallCombo) runs the click listener and keeps it up a while longer.
 */
public class GiftComboController {

    /**
     * The button is removed five seconds after it is shown or after its last click.
     */
    private static final long SMALL_COMBO_TIME_OUT = 5000;

    /**
     * An eager instance, so every caller of getInstance shares one button and one listener.
     */
    private static final GiftComboController instance = new GiftComboController();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A single Runnable instance lets removeCallbacks cancel exactly the pending timeout.
     */
    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            removeSmallCombo();
        }
    };

    private TextView smallCombo;

    private View.OnClickListener smallComboClickListener;

    public static GiftComboController getInstance() {
        return instance;
    }

    /** Shows the button in parent, bottomDp above its bottom right corner. */
    public void showSmallCombo(int type, int bottomDp, ViewGroup parent) {
        // Clears any earlier button and its pending timeout, so repeated calls never stack buttons
        // or timers.
        removeSmallCombo();
        smallCombo = new TextView(parent.getContext());
        smallCombo.setBackgroundResource(R.drawable.combo_vip_plus);
        smallCombo.setGravity(Gravity.CENTER);
        smallCombo.setTextColor(0xFF212121);
        smallCombo.setText(R.string.str_small_combo);
        smallCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSmallCombo();
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(bottomDp, parent.getContext());
        parent.addView(smallCombo, lp);
        // Posts on the main looper, so the removal runs on the UI thread.
        handler.postDelayed(timeOut, SMALL_COMBO_TIME_OUT);
    }

    public void setSmallComboClickListener(View.OnClickListener listener) {
        smallComboClickListener = listener;
    }

    /** Whether no small combo is up (it timed out or was removed). */
    public boolean checkSmallComboTimeOut() {
        return smallCombo == null;
    }

    public void clickSmallCombo() {
        if (smallCombo == null) {
            return;
        }
        // Cancelling and reposting restarts the countdown from this click: a tap at 4 s moves
        // removal from 5 s to 9 s.
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, SMALL_COMBO_TIME_OUT);
        if (smallComboClickListener != null) {
            // The listener receives the combo TextView as its clicked view.
            smallComboClickListener.onClick(smallCombo);
        }
    }

    public void removeSmallCombo() {
        handler.removeCallbacks(timeOut);
        // The parent check lets removal run even when the view was already detached elsewhere.
        if (smallCombo != null && smallCombo.getParent() != null) {
            ((ViewGroup) smallCombo.getParent()).removeView(smallCombo);
        }
        // Null marks "no button", which checkSmallComboTimeOut and clickSmallCombo both rely on.
        smallCombo = null;
    }

    public void hide() {
        if (smallCombo != null) {
            smallCombo.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (smallCombo != null) {
            smallCombo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is cleared too, so after this a new button's taps only reset its timer until
     * setSmallComboClickListener is called again.
     */
    public void dispose() {
        removeSmallCombo();
        smallComboClickListener = null;
    }
}

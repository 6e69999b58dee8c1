/*
 * Builds a horizontal row on the common banner background holding one banner-styled text view;
 * setSid only swaps that view's text, so callers pass the channel string already formatted.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.content.Context;
import android.text.SpannableString;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * The banner row of a BroadcastAnimationView that shows the channel ("频道：sid").
 */
public class BroadcastLinearLayout extends LinearLayout {
    private final TextView sidText;

    public BroadcastLinearLayout(Context context) {
        super(context);
        setBackgroundResource(R.drawable.bc_common_bg);
        sidText = BcAnimationView.newBannerText(context);
        addView(sidText);
    }

    /**
     * The spans of the given text are kept as they are.
     */
    public void setSid(SpannableString sid) {
        sidText.setText(sid);
    }
}

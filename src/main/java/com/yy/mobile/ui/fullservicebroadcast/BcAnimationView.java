package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;

/**
 * 全服礼物广播 (bcType 0): a banner with the gift text that slides in, stays, and slides out.
 */
public class BcAnimationView extends RelativeLayout {
    static final long SLIDE_MS = 600;
    static final long STAY_MS = 6000;

    private final TextView banner;
    private AnimatorSet animator;

    public BcAnimationView(Context context) {
        super(context);
        banner = newBannerText(context);
        addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) ResolutionUtils.convertDpToPixel(32, context)));
    }

    public View getBanner() {
        return banner;
    }

    /** Level 4 gets the diamond background, levels 2 and 3 the common one (their colours are in the text). */
    public void setBannerData(int level, long sid, SpannableString text) {
        onDestroy();
        banner.setTag(sid);
        banner.setBackgroundResource(level >= 4 ? R.drawable.bc_diamond_bg : R.drawable.bc_common_bg);
        banner.setText(text);
    }

    public void updateBannerSpan(SpannableString text) {
        banner.setText(text);
    }

    public void play() {
        onDestroy();
        animator = slideThrough(banner, getResources().getDisplayMetrics().widthPixels);
    }

    public void onDestroy() {
        animator = stop(animator, banner);
    }

    static TextView newBannerText(Context context) {
        TextView text = new TextView(context);
        int padding = (int) ResolutionUtils.convertDpToPixel(10, context);
        text.setPadding(padding, 0, padding, 0);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setClickable(true);
        return text;
    }

    /** Slides the view in from the right, keeps it, then slides it out to the left and hides it. */
    static AnimatorSet slideThrough(final View view, int width) {
        view.setVisibility(VISIBLE);
        ObjectAnimator in = ObjectAnimator.ofFloat(view, TRANSLATION_X, width, 0).setDuration(SLIDE_MS);
        ObjectAnimator out = ObjectAnimator.ofFloat(view, TRANSLATION_X, 0, -width).setDuration(SLIDE_MS);
        out.setStartDelay(STAY_MS);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(in, out);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    view.setVisibility(INVISIBLE);
                }
            }
        });
        set.start();
        return set;
    }

    /** Cancels a running slide and puts the view back in place; gives null for the field it came from. */
    static AnimatorSet stop(AnimatorSet animator, View view) {
        if (animator != null) {
            animator.cancel();
        }
        view.setTranslationX(0);
        view.setVisibility(VISIBLE);
        return null;
    }
}

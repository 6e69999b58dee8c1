package com.yy.mobile.ui.fullservicebroadcast;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * Activity broadcast (hot balloon, cherry blossom, red packet, hour rank, common animation): a text banner that
 * slides through, and a banner row below it for the channel of the hour rank.
 */
public class BroadcastAnimationView extends RelativeLayout {
    private static final String TAG = "BroadcastAnimationView";

    private final TextView banner;
    private final BroadcastLinearLayout realBanner;
    private AnimatorSet animator;
    private AnimatorSet bannerAnimator;

    public BroadcastAnimationView(Context context) {
        super(context);
        banner = BcAnimationView.newBannerText(context);
        addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) ResolutionUtils.convertDpToPixel(32, context)));
        realBanner = new BroadcastLinearLayout(context);
        realBanner.setVisibility(GONE);
        addView(realBanner);
    }

    public View getBanner() {
        return banner;
    }

    /**
     * Style by (type, level): the diamond levels (diamond red packet 4, hot balloon 4/5, diamond cherry blossom
     * 65282) get the diamond background, the others the common one. The background URL of a common (100)
     * broadcast is not loaded here (no network): it keeps the common background.
     */
    public void setBannerData(long sid, SpannableString text, int type, int level, String bgUrl) {
        onDestroy();
        realBanner.setVisibility(GONE);
        banner.setTag(sid);
        boolean diamond = level == 4 || level == 5 || level == 65282;
        banner.setBackgroundResource(diamond ? R.drawable.bc_diamond_bg : R.drawable.bc_common_bg);
        banner.setText(text);
        MLog.info(TAG, "setBannerData type=" + type + ", level=" + level + ", bgUrl=" + bgUrl);
    }

    public void play() {
        animator = BcAnimationView.stop(animator, banner);
        animator = BcAnimationView.slideThrough(banner, getScreenWidth());
    }

    /** There is no y2a player here: the file is checked and the banner slides through in its place. */
    public void playCommonY2aAnimation(String path) {
        playEffect(path);
    }

    /** There is no svga player here: the file is checked and the banner slides through in its place. */
    public void playCommonSvgaAnimation(String path) {
        playEffect(path);
    }

    private void playEffect(String path) {
        if (path == null || !new File(path).isFile()) {
            MLog.info(TAG, "effect file missing: " + path);
            return;
        }
        play();
    }

    public BroadcastLinearLayout getRealBanner() {
        return realBanner;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void playBannerAnimation() {
        bannerAnimator = BcAnimationView.stop(bannerAnimator, realBanner);
        bannerAnimator = BcAnimationView.slideThrough(realBanner, getScreenWidth());
    }

    public void onDestroy() {
        animator = BcAnimationView.stop(animator, banner);
        if (bannerAnimator != null) {
            bannerAnimator.cancel();
            bannerAnimator = null;
        }
    }
}

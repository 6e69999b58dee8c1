/*
 * Scales and fades each page linearly with its distance from the centre, capped at one page.
 * Position 0.5 gives scale 0.93 and alpha 0.75; position 1 or beyond gives 0.86 and 0.5.
 */
package com.yy.mobile.ui.mobilelive.clipviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Side pages shrink to 0.86 and fade to 0.5 as they leave the centre. */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.86f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}

/*
 * Checks the week-star badge drawable. Its intrinsic size is 40 by 22 dp until bounds are set, and
 * from then on the intrinsic width follows the bounds. Drawing paints the label centered
 * horizontally, in color #FFBB00 at 12 dp.
 */
package com.yy.mobile.ui.weekstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.yy.android.sniper.apt.darts.HostRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class VivoWeekStarImageUtilTest {
    @Rule
    public final HostRule host = new HostRule();

    @Test
    public void theBadgePaintsWeekStarInTheMiddleOfItsBounds() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        Drawable badge = VivoWeekStarImageUtil.INSTANCE.getWeekStarImage0(context);
        assertEquals(Math.round(40 * density), badge.getIntrinsicWidth());
        assertEquals(Math.round(22 * density), badge.getIntrinsicHeight());

        badge.setBounds(0, 0, 100, 50);
        // Width now reports the 100 px bounds instead of the 40 dp default.
        assertEquals(100, badge.getIntrinsicWidth());
        Canvas canvas = new Canvas();
        badge.draw(canvas);
        ShadowCanvas.TextHistoryEvent text = shadowOf(canvas).getDrawnTextEvent(0);
        assertEquals("周星", text.text);
        // x is 50, half of the 100 px width, so the text is drawn centered on that point.
        assertEquals(50f, text.x, 0f);
        assertEquals(Color.parseColor("#FFBB00"), text.paint.getColor());
        assertEquals(Math.round(12 * density), text.paint.getTextSize(), 0.5f);
    }
}

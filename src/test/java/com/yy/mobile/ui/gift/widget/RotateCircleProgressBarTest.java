/*
 * Checks RotateCircleProgressBar's spin under Robolectric. With the choreographer paused, frames
 * come only as play advances the main looper, so the angle can be read at fixed times during and
 * after rotation.
 */
package com.yy.mobile.ui.gift.widget;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import com.yy.android.sniper.apt.darts.HostRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RotateCircleProgressBarTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Advances ms in 10 ms steps so frames land throughout; an ms that is not a multiple of 10
     * rounds up, so play(5) still runs one 10 ms step.
     */
    private static void play(int ms) {
        for (int t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, MILLISECONDS);
        }
    }

    @Test
    public void itTurnsOnceIn1200msAndGoesOnUntilStopped() {
        ShadowChoreographer.setPaused(true); // frames come as the clock goes
        RotateCircleProgressBar bar = new RotateCircleProgressBar(RuntimeEnvironment.getApplication());
        bar.startRotate();
        play(600);
        assertEquals(180f, bar.getRotation(), 10f);
        play(1200);
        // Another 1200 ms is one full turn, so the angle is back near 180, which shows the spin
        // went on rather than stopping.
        assertEquals(180f, bar.getRotation(), 10f);

        bar.stopRotate();
        float stopped = bar.getRotation();
        play(300);
        assertEquals(stopped, bar.getRotation(), 0f);
    }
}

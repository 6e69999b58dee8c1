/*
 * Checks that SceneGiftSVGAPresenter lays one SVGA animation view over an icon in a container, and
 * that a second play replaces the first animation instead of adding another view. Each play goes
 * through a helper that passes three recording lambdas and then drains the main looper. The shared
 * calls list also records the click listener, so it ends as one ordered log of callbacks and
 * clicks, checked at the end.
 */
package com.yy.mobile.ui.profile.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.ui.utils.SvgaUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SceneGiftSVGAPresenterTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Shared log of callback and click names in the order they fire. The final assertion compares
     * its whole string form.
     */
    private final List<String> calls = new ArrayList<>();

    private void play(SceneGiftSVGAPresenter presenter, String url) {
        // Kotlin function types need a Unit return, so each lambda goes through add instead of
        // calling calls.add, which returns a boolean.
        presenter.playSvgaAnim(url, () -> add("start"), () -> add("finish"), () -> add("error"));
        // Drains pending main-thread work so that what playSvgaAnim queued has run before the test
        // inspects the views.
        ShadowLooper.idleMainLooper();
    }

    private Unit add(String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }

    @Test
    public void playsTheSceneGiftAnimationOnceOverTheIcon() {
        // REQUESTED_URLS is static and outlives a single test, so it is cleared first. The final
        // check expects exactly the two non-empty URLs.
        SvgaUtil.REQUESTED_URLS.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View icon = new View(activity);
        // Starts GONE, so the later INVISIBLE check shows the presenter changed the icon itself.
        icon.setVisibility(View.GONE);
        container.addView(icon);
        activity.setContentView(container);
        SceneGiftSVGAPresenter presenter = new SceneGiftSVGAPresenter(activity, container, icon);
        presenter.setOnClickListener(v -> calls.add("click"));

        play(presenter, "https://svga/a.svga");
        // The first finish in the log comes from ending animation a. The container still holds
        // only the icon plus one animation view.
        play(presenter, "https://svga/b.svga");
        assertEquals(2, container.getChildCount());
        SVGAImageView anim = (SVGAImageView) container.getChildAt(1);
        assertEquals(48, anim.getLayoutParams().width);
        assertEquals(1, anim.getLoops());
        assertTrue(anim.isAnimating() && anim.getDrawable() instanceof SVGADrawable);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        // Two steps are fed, but the log expects start only once.
        anim.getCallback().onStep(0, 0.0);
        anim.getCallback().onStep(1, 0.1);
        anim.performClick();
        // Stopping reports finish and removes the animation view, which leaves just the icon.
        presenter.stopSvgaAnim();
        assertEquals(1, container.getChildCount());
        // An empty URL reports error and is not added to REQUESTED_URLS.
        play(presenter, "");
        assertEquals("[https://svga/a.svga, https://svga/b.svga]", SvgaUtil.REQUESTED_URLS.toString());
        assertEquals("[finish, start, click, finish, error]", calls.toString());
    }
}

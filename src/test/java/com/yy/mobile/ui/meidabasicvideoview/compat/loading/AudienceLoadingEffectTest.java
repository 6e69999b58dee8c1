/*
 * Checks which AudienceLoadingEffect Spdt gives for each flavor and what each effect does to a
 * root FrameLayout and a loading ImageView. The fields are new for each test method, so every test
 * starts with a fresh root and loading view.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teldafen.mobile.spdt.Spdt;
import com.teldafen.mobile.spdt.annotation.LAOTIE;
import com.teldafen.mobile.spdt.annotation.MEIPAI;
import com.teldafen.mobile.spdt.annotation.OPPO;
import com.teldafen.mobile.spdt.annotation.VIVO;
import com.teldafen.mobile.spdt.annotation.XIAOMI;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudienceLoadingEffectTest {
    @Rule
    public final HostRule host = new HostRule();

    private final FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
    private final ImageView loading = new ImageView(RuntimeEnvironment.getApplication());

    /**
     * Sets the flavor before asking Spdt for the implementation; the flavor set here is the one
     * this lookup uses.
     */
    private AudienceLoadingEffect effectOf(Object flavor) {
        Spdt.setFlavor(flavor);
        return Spdt.of(AudienceLoadingEffect.class);
    }

    @Test
    public void eachFlavourGetsItsEffect() {
        assertEquals(SnapshotEffect.class, effectOf(new MEIPAI()).getClass());
        assertEquals(SnapshotEffect.class, effectOf(new OPPO()).getClass());
        assertEquals(NoEffect.class, effectOf(new XIAOMI()).getClass());
        assertEquals(NoEffect.class, effectOf(new LAOTIE()).getClass());
        assertEquals(NoEffect.class, effectOf(new VIVO()).getClass());
        assertEquals(YYEffect.class, effectOf(new Object()).getClass());
    }

    @Test
    public void yyEffectShowsAndAnimatesItsViewUntilStopped() {
        // A two-frame AnimationDrawable lets the test see whether start and stop really run and
        // halt the animation.
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(1), 100);
        animation.addFrame(new ColorDrawable(2), 100);
        loading.setImageDrawable(animation);
        loading.setVisibility(View.GONE);
        AudienceLoadingEffect effect = effectOf(new Object());

        effect.startLoading(root, loading, "snapshot", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(animation.isRunning());
        effect.stopLoading(root, loading, "snapshot");
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(animation.isRunning());
    }

    @Test
    public void snapshotEffectShowsTheDrawableElseTheLoadingBackground() {
        AudienceLoadingEffect effect = effectOf(new OPPO());
        ColorDrawable drawable = new ColorDrawable(3);
        effect.startLoading(root, loading, null, drawable);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertSame(drawable, loading.getDrawable());
        assertNull(root.getBackground());

        effect.startLoading(root, loading, "", null);
        assertEquals(R.drawable.live_room_loading_bg, shadowOf(root.getBackground()).getCreatedFromResId());
        root.setBackground(null);
        effect.startLoading(root, loading, null, null);
        assertEquals(R.drawable.live_room_loading_bg, shadowOf(root.getBackground()).getCreatedFromResId());

        effect.stopLoading(root, loading, null);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void noEffectKeepsTheLoadingViewHidden() {
        AudienceLoadingEffect effect = effectOf(new VIVO());
        effect.startLoading(root, loading, "snapshot", new ColorDrawable(4));
        // A new ImageView is VISIBLE by default, so GONE here means startLoading hid it, and it
        // set no drawable even though one was passed.
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(loading.getDrawable());
    }
}

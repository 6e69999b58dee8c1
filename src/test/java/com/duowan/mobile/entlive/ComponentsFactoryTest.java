/*
 * Tests the live-room component factory generated for this plug-in. It checks which container
 * config each base config extends and which components each config lists. It also checks that
 * every listed component's wrapper builds that exact fragment class and gives a container only for
 * the configs that list it. Wrappers are looked up through the factory and instantiated by
 * reflection. HostRule resets the host before each test. The last test mounts the replay control,
 * obtained through Spdt, into a real activity and inspects its seek bar.
 */
package com.duowan.mobile.entlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.duowan.mobile.basemedia.watchlive.template.container.config.*;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.teldafen.mobile.spdt.Spdt;
import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.container.config.GeneralContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.OppoAudienceContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.SocialContainerConfig;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;
import com.yy.social.ui.LoadingComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentsFactoryTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * JUnit 4 builds a new test instance per test method, so each test gets its own factory.
     */
    private final ComponentsFactory factory = new ComponentsFactoryIpml_pluginunionlive();

    /**
     * Looks up the wrapper class the factory registered for the component and creates a fresh
     * wrapper through its declared no-argument constructor. The reflective call throws if no such
     * constructor exists or it cannot be accessed.
     */
    private AbstractComponentWrapper<?> wrapper(Class<? extends IComponent> component) throws Exception {
        return factory.getWrapper(component).getDeclaredConstructor().newInstance();
    }

    @Test
    public void socialRoomGetsItsComponentsThroughTheirWrappers() throws Exception {
        // getExtendConfig maps a base config to the concrete container config that extends it.
        assertSame(SocialContainerConfig.class, factory.getExtendConfig(SocialBaseConfig.class));
        List<Class<? extends IComponent>> components = factory.getComponents(SocialBaseConfig.class);
        // The list is ordered: it must hold exactly 11 components with LoadingComponent first.
        assertEquals(11, components.size());
        assertSame(LoadingComponent.class, components.get(0));
        // One Bundle is shared by every creation. assertSame then proves each fragment keeps that
        // exact object as its arguments, not a copy.
        Bundle arguments = new Bundle();
        for (Class<? extends IComponent> component : components) {
            Fragment made = wrapper(component).creatInstance(arguments);
            // assertSame on the classes rejects a subclass or any other fragment type.
            assertSame(component, made.getClass());
            assertSame(arguments, made.getArguments());
        }
    }

    @Test
    public void eachWrapperPlacesItsComponentInExactlyTheConfigsThatListIt() throws Exception {
        // These nine configs form the universe: every component listed anywhere is checked against
        // all nine.
        List<Class<? extends ContainerConfig>> configs = Arrays.asList(OppoBaseConfig.class, PrepareBaseConfig.class,
                SocialBaseConfig.class, VivoBaseConfig.class, EntertainmentBaseConfig.class, GeneralBaseConfig.class,
                MeiPaiMultiBaseConfig.class, MeiPaiBaseConfig.class, ReplayContainerConfig.class);
        // Counts (listing config, component) pairs, so a component listed by two configs is
        // counted twice.
        int placed = 0;
        for (Class<? extends ContainerConfig> listing : configs) {
            for (Class<? extends IComponent> component : factory.getComponents(listing)) {
                AbstractComponentWrapper<?> wrapper = wrapper(component);
                for (Class<? extends ContainerConfig> config : configs) {
                    boolean listed = factory.getComponents(config).contains(component);
                    // getInitConfig must return non-null exactly when the config's list contains
                    // the component. Otherwise the wrapper would give a container in a room that
                    // never mounts it, or none in a room that does. The message names the pair
                    // that failed.
                    assertEquals(component + " in " + config, listed, wrapper.getInitConfig(config) != null);
                }
                placed++;
            }
        }
        // The expected total is 72, the combined size of the nine configs' lists as walked above.
        assertEquals(12 + 11 + 9 + 21 + 15 + 1 + 2 + 1, placed);
    }

    @Test
    public void onlyTheOppoAndMeiPaiRoomsGiveTheVideoArguments() {
        AudienceVideoViewFragmentWrapper wrapper = new AudienceVideoViewFragmentWrapper();
        // For OppoAudienceContainerConfig, the bundle carries the config's simple class name under
        // "container_config".
        assertEquals("OppoAudienceContainerConfig",
                wrapper.getConfigBundle(new OppoAudienceContainerConfig()).getString("container_config"));
        // A GeneralContainerConfig gets an empty bundle from this wrapper.
        assertTrue(wrapper.getConfigBundle(new GeneralContainerConfig()).isEmpty());
        // In the general room the video fragment goes into the basic_live_video_component view.
        assertEquals(R.id.basic_live_video_component, wrapper.getInitConfig(GeneralBaseConfig.class).getResourceId());
    }

    @Test
    public void replayPageFromSpdtMountsItsControlWithTheFlavoursSeekBar() throws Exception {
        // Resolves the SpdtReplayContainer implementation for the flavour HostRule set.
        SpdtReplayContainer replay = Spdt.of(SpdtReplayContainer.class);
        ComponentsFactory replayFactory = replay.getComponentsFactory();
        // getConfig turns the runtime class of the replay container's config into the
        // ContainerConfig key the factory lists components under.
        Class<? extends ContainerConfig> config = replayFactory.getConfig(replay.getReplayConfigContainer().getClass());
        // That key lists ReplayControlFragment and nothing else.
        assertEquals(Collections.singletonList(ReplayControlFragment.class), replayFactory.getComponents(config));

        AbstractComponentWrapper<?> wrapper = wrapper(ReplayControlFragment.class);
        // The wrapper's init config for this key gives the id of the view the control must be
        // added to.
        int container = wrapper.getInitConfig(config).getResourceId();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        // Without a view carrying this id in the content, the fragment transaction would fail
        // because it finds no container.
        view.setId(container);
        activity.setContentView(view);
        // The fragment's arguments are whatever the wrapper puts in the bundle for a
        // ReplayContainerConfig.
        Fragment fragment = wrapper.creatInstance(wrapper.getConfigBundle(new ReplayContainerConfig()));
        // commitNow runs the transaction synchronously, so the fragment's views exist before the
        // lookup below.
        activity.getSupportFragmentManager().beginTransaction().add(container, fragment).commitNow();

        SeekBar seekBar = view.findViewById(R.id.mediacontroller_progress);
        assertTrue(seekBar.isShown());
        // Robolectric's shadow records which resource built the progress drawable. The assertion
        // needs replay_seek_bar_progress.
        assertEquals(R.drawable.replay_seek_bar_progress,
                shadowOf(seekBar.getProgressDrawable()).getCreatedFromResId());
    }
}

/*
 * Drives the plug-in's component factories under Robolectric and prints one line per mounted
 * fragment. start() resets the core manager and registers the generated Darts factory before any
 * component is made. It then calls mount() twice: for the live room it passes the base config for
 * lookups and the factory's extend config for the bundles, and for the replay page one config
 * plays both parts. mount() builds a fresh activity each time, so the two runs share no views or
 * fragments.
 */
package com.yy.mobile.plugin.pluginunionlive.start;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.teldafen.mobile.spdt.Spdt;
import com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yymobile.core.ICoreManagerBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of loading the plug-in: registers its Darts factory (the host's own cores are stand-ins made
 * on request), then mounts the components that the plug-in's factory lists for a live room of the base config
 * named by -Dconfig (EntertainmentBaseConfig by default) and for the replay page, each through its wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginStart {
    /**
     * Package prefix; the -Dconfig value is appended to it, so that value must be a simple class
     * name in this package.
     */
    private static final String CONFIGS = "com.duowan.mobile.basemedia.watchlive.template.container.config.";

    @Test
    public void start() throws Exception {
        ICoreManagerBase.reset();
        ICoreManagerBase.registerDartsFactory(new pluginunionlive$$$DartsFactory$$$proxy());

        // An unknown name throws ClassNotFoundException, and a class outside ContainerConfig makes
        // asSubclass throw ClassCastException, so a bad -Dconfig fails the test before anything
        // mounts.
        Class<? extends ContainerConfig> base = Class.forName(CONFIGS + System.getProperty("config",
                "EntertainmentBaseConfig")).asSubclass(ContainerConfig.class);
        ComponentsFactory factory = new ComponentsFactoryIpml_pluginunionlive();
        System.out.println("== live room of " + base.getSimpleName());
        // The base class picks the components and their InitConfig; the class from getExtendConfig
        // is the one instantiated for the argument bundles.
        mount(factory, base, factory.getExtendConfig(base));

        SpdtReplayContainer replay = Spdt.of(SpdtReplayContainer.class);
        AbstractComponentContainer container = replay.getReplayConfigContainer();
        // The replay config comes from the container's class, not from the -Dconfig property.
        Class<? extends ContainerConfig> config = replay.getComponentsFactory().getConfig(container.getClass());
        System.out.println("== replay page: " + replay.getClass().getSimpleName() + ", "
                + container.getClass().getSimpleName() + " of " + config.getSimpleName());
        // The same class goes in twice because the replay page has no separate extend config.
        mount(replay.getComponentsFactory(), config, config);
    }

    private static void mount(ComponentsFactory factory, Class<? extends ContainerConfig> base,
                              Class<? extends ContainerConfig> roomConfig) throws Exception {
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed right away.
        FragmentActivity activity = Robolectric.buildActivity(LiveTemplateActivity.class).setup().get();
        FrameLayout room = new FrameLayout(activity);
        activity.setContentView(room);
        // Needs a no-argument constructor; reflection exceptions propagate and end the test.
        ContainerConfig config = roomConfig.getDeclaredConstructor().newInstance();
        int count = 0;
        for (Class<? extends IComponent> component : factory.getComponents(base)) {
            // Each wrapper class also needs a no-argument constructor, as every wrapper here has.
            AbstractComponentWrapper<?> wrapper = factory.getWrapper(component).getDeclaredConstructor().newInstance();
            InitConfig init = wrapper.getInitConfig(base);
            // A ContainerConfig instance is passed, so the non-deprecated overload runs; the
            // wrappers here return an empty Bundle from it, never null, which keeps
            // arguments.isEmpty() below from failing.
            Bundle arguments = wrapper.getConfigBundle(config);
            Fragment fragment = wrapper.creatInstance(arguments);
            String where = "headless";
            // Resource id 0 means no container view, so the fragment is added by tag only.
            if (init.getResourceId() == 0) {
                activity.getSupportFragmentManager().beginTransaction().add(fragment, component.getName()).commitNow();
            } else {
                // The container view is made once per id, so components that share an id go into
                // the same FrameLayout.
                if (room.findViewById(init.getResourceId()) == null) {
                    FrameLayout view = new FrameLayout(activity);
                    view.setId(init.getResourceId());
                    room.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                activity.getSupportFragmentManager().beginTransaction()
                        .add(init.getResourceId(), fragment, component.getName()).commitNow();
                where = "R.id." + activity.getResources().getResourceEntryName(init.getResourceId());
            }
            // Example: TouchComponentWrapper, with InitConfig(400, 0) and an empty bundle, prints
            // TouchComponent, the room config's name, level 400 in headless, and no arguments
            // part.
            System.out.printf("%-30s %-28s level %d in %s%s%n", fragment.getClass().getSimpleName(),
                    config.getClass().getSimpleName(), init.getLevel(), where,
                    arguments.isEmpty() ? "" : ", arguments " + arguments);
            count++;
        }
        // The child count equals the number of distinct non-zero resource ids met, since only the
        // container views made above are added to room.
        System.out.println(count + " components mounted, " + room.getChildCount() + " container views");
    }
}

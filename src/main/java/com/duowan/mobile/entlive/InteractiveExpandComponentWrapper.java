/*
 * Creates InteractiveExpandComponent fragments, and is the one wrapper here that names a container
 * view. For SocialBaseConfig, EntertainmentBaseConfig and GeneralBaseConfig it gives level 400 and
 * R.id.interactive_expand_component, so PluginStart's mount puts the fragment into a FrameLayout
 * with that id and creates that view on first use.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;

import java.util.HashMap;

public class InteractiveExpandComponentWrapper extends AbstractComponentWrapper<InteractiveExpandComponent> {

    public InteractiveExpandComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // The non-zero id sends mount down the container-view branch, which prints
        // R.id.interactive_expand_component as the location.
        mConfigs.put(SocialBaseConfig.class, new InitConfig(400, R.id.interactive_expand_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.interactive_expand_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, R.id.interactive_expand_component));
    }

    @Override
    public final InteractiveExpandComponent creatInstance(Bundle bundle) {
        InteractiveExpandComponent ret = new InteractiveExpandComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        // Empty on every call, so mount prints no arguments part for this fragment.
        Bundle argument = new Bundle();
        return argument;
    }
}

/*
 * Creates PluginsDanMuComponent instances with a caller-supplied Bundle and registers no container
 * config class.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.plugins.PluginsDanMuComponent;

import java.util.HashMap;

public class PluginsDanMuComponentWrapper extends AbstractComponentWrapper<PluginsDanMuComponent> {

    /**
     * 400 goes to super, and mConfigs is set to a new HashMap with no entries added afterwards.
     */
    public PluginsDanMuComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    @Override
    public final PluginsDanMuComponent creatInstance(Bundle bundle) {
        PluginsDanMuComponent ret = new PluginsDanMuComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Returns an empty Bundle for any config argument, without reading it.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

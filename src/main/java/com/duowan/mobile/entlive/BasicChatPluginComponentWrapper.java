/*
 * Creates BasicChatPluginComponent instances for the template framework, handing each one the
 * caller's Bundle, and registers no container config class.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;

import java.util.HashMap;

public class BasicChatPluginComponentWrapper extends AbstractComponentWrapper<BasicChatPluginComponent> {

    /**
     * Passes 400 to the base class and installs an empty map, so no config class has an entry for
     * this wrapper.
     */
    public BasicChatPluginComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    @Override
    public final BasicChatPluginComponent creatInstance(Bundle bundle) {
        BasicChatPluginComponent ret = new BasicChatPluginComponent();
        ret.setArguments(bundle);
        return ret;
    }

    /**
     * Returns null for any class; the ContainerConfig overload below returns a new empty Bundle on
     * each call instead.
     */
    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

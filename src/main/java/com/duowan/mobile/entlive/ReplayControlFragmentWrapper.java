/*
 * Supplies ReplayControlFragment instances, registered only under ReplayContainerConfig with the
 * resource id R.id.replay_control_component. The caller's Bundle is attached to each instance.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainerConfig;

import java.util.HashMap;

public class ReplayControlFragmentWrapper extends AbstractComponentWrapper<ReplayControlFragment> {

    public ReplayControlFragmentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // ReplayContainerConfig is the only key. Unlike the other wrappers here, it is not one of
        // the shared base configs.
        mConfigs.put(ReplayContainerConfig.class, new InitConfig(400, R.id.replay_control_component));
    }

    /**
     * Declared final; returns a new fragment on each call.
     */
    @Override
    public final ReplayControlFragment creatInstance(Bundle bundle) {
        ReplayControlFragment ret = new ReplayControlFragment();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Returns a new empty Bundle regardless of config, null included.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

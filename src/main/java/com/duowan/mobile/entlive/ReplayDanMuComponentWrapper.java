/*
 * Builds ReplayDanMuComponent instances with the Bundle passed in and registers no container
 * config class.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.danmumvp.ReplayDanMuComponent;

import java.util.HashMap;

public class ReplayDanMuComponentWrapper extends AbstractComponentWrapper<ReplayDanMuComponent> {

    /**
     * Leaves mConfigs empty after passing 400 to super, so no config class maps to an InitConfig.
     */
    public ReplayDanMuComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    /**
     * Creates a new instance on each call, with the bundle set through setArguments.
     */
    @Override
    public final ReplayDanMuComponent creatInstance(Bundle bundle) {
        ReplayDanMuComponent ret = new ReplayDanMuComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Returns a fresh empty Bundle for any config.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

/*
 * Provides MicOrderComponent instances, registered only for GeneralBaseConfig, with the caller's
 * Bundle attached to each. A new instance is made on every request.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mic.MicOrderComponent;

import java.util.HashMap;

public class MicOrderComponentWrapper extends AbstractComponentWrapper<MicOrderComponent> {

    public MicOrderComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // The only key is GeneralBaseConfig, mapped to InitConfig(400, 0), which matches the 400
        // passed to super.
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, 0));
    }

    /**
     * Declared final, so subclasses cannot replace this construction step.
     */
    @Override
    public final MicOrderComponent creatInstance(Bundle bundle) {
        MicOrderComponent ret = new MicOrderComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Creates a new empty Bundle on each call and ignores config.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

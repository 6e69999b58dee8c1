/*
 * Creates NSStreamLightComponent instances, each given the caller's Bundle, with no container
 * config registered.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.streamlight.NSStreamLightComponent;

import java.util.HashMap;

public class NSStreamLightComponentWrapper extends AbstractComponentWrapper<NSStreamLightComponent> {

    /**
     * No config entries are added after the empty map is assigned.
     */
    public NSStreamLightComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    /**
     * The bundle goes through setArguments before the instance is returned, and a null bundle is
     * handed on as is.
     */
    @Override
    public final NSStreamLightComponent creatInstance(Bundle bundle) {
        NSStreamLightComponent ret = new NSStreamLightComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Returns a new empty Bundle for any config.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

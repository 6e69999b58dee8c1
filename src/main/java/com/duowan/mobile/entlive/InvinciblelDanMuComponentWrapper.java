/*
 * Builds InvinciblelDanMuComponent instances, each with the Bundle it is given, and registers them
 * for no container config class.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.live.module.InvincibleDanmu.InvinciblelDanMuComponent;

import java.util.HashMap;

public class InvinciblelDanMuComponentWrapper extends AbstractComponentWrapper<InvinciblelDanMuComponent> {

    /**
     * Only the value 400 reaches the base class, and mConfigs is replaced by a new empty HashMap.
     */
    public InvinciblelDanMuComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    /**
     * Creates a new object per call; the wrapper keeps no reference to it.
     */
    @Override
    public final InvinciblelDanMuComponent creatInstance(Bundle bundle) {
        InvinciblelDanMuComponent ret = new InvinciblelDanMuComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

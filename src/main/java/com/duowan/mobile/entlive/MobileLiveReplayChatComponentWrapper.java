/*
 * Builds MobileLiveReplayChatComponent instances with a given Bundle. The config map stays empty,
 * so no container config class is registered.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayChatComponent;

import java.util.HashMap;

public class MobileLiveReplayChatComponentWrapper extends AbstractComponentWrapper<MobileLiveReplayChatComponent> {

    /**
     * Passes 400 to super and assigns a new empty map.
     */
    public MobileLiveReplayChatComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    @Override
    public final MobileLiveReplayChatComponent creatInstance(Bundle bundle) {
        MobileLiveReplayChatComponent ret = new MobileLiveReplayChatComponent();
        ret.setArguments(bundle);
        return ret;
    }

    /**
     * This deprecated overload returns null for every class, so its callers must handle a null
     * result.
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

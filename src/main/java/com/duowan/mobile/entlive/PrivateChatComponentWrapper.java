/*
 * Builds PrivateChatComponent instances, registered only under EntertainmentBaseConfig, each
 * holding the Bundle it was created with.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;

import java.util.HashMap;

public class PrivateChatComponentWrapper extends AbstractComponentWrapper<PrivateChatComponent> {

    public PrivateChatComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // The single key EntertainmentBaseConfig maps to InitConfig(400, 0). No other config class
        // has an entry, and neither does a subclass of it under a direct get.
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, 0));
    }

    /**
     * Returns a distinct object on each call.
     */
    @Override
    public final PrivateChatComponent creatInstance(Bundle bundle) {
        PrivateChatComponent ret = new PrivateChatComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Returns a new empty Bundle on each call; config is unused.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

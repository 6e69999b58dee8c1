/*
 * Lets the component factory create BaseChannelDanMuComponent fragments. Its map has InitConfig
 * entries for SocialBaseConfig and GeneralBaseConfig only, both with level 400 and resource id 0,
 * so PluginStart's mount adds the fragment without a container view.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;

import java.util.HashMap;

public class BaseChannelDanMuComponentWrapper extends AbstractComponentWrapper<BaseChannelDanMuComponent> {

    public BaseChannelDanMuComponentWrapper() {
        super(400);
        // Keyed by base config class; EntertainmentBaseConfig has no entry here.
        mConfigs = new HashMap();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, 0));
    }

    @Override
    public final BaseChannelDanMuComponent creatInstance(Bundle bundle) {
        // Each call builds a new fragment that carries the given bundle as its arguments.
        BaseChannelDanMuComponent ret = new BaseChannelDanMuComponent();
        ret.setArguments(bundle);
        return ret;
    }

    /**
     * Always returns null; a caller holding a config instance reaches the overload below instead.
     */
    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Returns a fresh empty Bundle on each call, whatever config is passed.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

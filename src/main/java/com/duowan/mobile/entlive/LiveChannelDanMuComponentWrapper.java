/*
 * Creates LiveChannelDanMuComponent fragments for OppoBaseConfig and EntertainmentBaseConfig, both
 * at level 400 with resource id 0. The fragment is therefore added without a container view, and
 * it gets an empty argument bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;

import java.util.HashMap;

public class LiveChannelDanMuComponentWrapper extends AbstractComponentWrapper<LiveChannelDanMuComponent> {

    public LiveChannelDanMuComponentWrapper() {
        super(400);
        // The keys differ from BaseChannelDanMuComponentWrapper's: EntertainmentBaseConfig and
        // OppoBaseConfig here, SocialBaseConfig and GeneralBaseConfig there.
        mConfigs = new HashMap();
        mConfigs.put(OppoBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, 0));
    }

    @Override
    public final LiveChannelDanMuComponent creatInstance(Bundle bundle) {
        LiveChannelDanMuComponent ret = new LiveChannelDanMuComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // Returns null; only the instance overload gives a bundle.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

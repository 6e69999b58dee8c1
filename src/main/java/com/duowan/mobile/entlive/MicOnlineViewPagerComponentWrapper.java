/*
 * Lets the factory build MicOnlineViewPagerComponent and look up its per-config settings. The
 * constructor maps five base configs to InitConfig values, creatInstance attaches a given Bundle
 * as the new component's arguments, and getConfigBundle adds nothing beyond an empty Bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;

import java.util.HashMap;

public class MicOnlineViewPagerComponentWrapper extends AbstractComponentWrapper<MicOnlineViewPagerComponent>{

    public MicOnlineViewPagerComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // The second InitConfig value is 0 for every config, where the other wrappers in this
        // package pass an R.id value. The first value is 300 for General and Social and 500 for
        // Entertainment, Vivo and Oppo.
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(300,0));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(500,0));
        mConfigs.put(SocialBaseConfig.class, new InitConfig(300,0));
        mConfigs.put(VivoBaseConfig.class, new InitConfig(500,0));
        mConfigs.put(OppoBaseConfig.class, new InitConfig(500,0));
    }

    @Override
    public final MicOnlineViewPagerComponent creatInstance(Bundle bundle) {
        MicOnlineViewPagerComponent ret = new MicOnlineViewPagerComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // This overload returns null for every input; the instance overload returns an empty,
        // non-null Bundle.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

/*
 * Lets the factory build LiveNoticeComponent and look up its per-config settings. The constructor
 * maps five base config classes to InitConfig values. creatInstance makes a new component that
 * carries the given Bundle. Neither getConfigBundle overload adds arguments of its own.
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
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;

import java.util.HashMap;

public class LiveNoticeComponentWrapper extends AbstractComponentWrapper<LiveNoticeComponent> {

    public LiveNoticeComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // Every entry uses the same view id. Only the first value varies: 300 for General and
        // Social, 400 for Entertainment, Vivo and Oppo. These five keys are exactly the configs
        // whose factory lists contain LiveNoticeComponent.
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(300, R.id.basic_live_notice_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_notice_component));
        mConfigs.put(SocialBaseConfig.class, new InitConfig(300, R.id.basic_live_notice_component));
        mConfigs.put(VivoBaseConfig.class, new InitConfig(400, R.id.basic_live_notice_component));
        mConfigs.put(OppoBaseConfig.class, new InitConfig(400, R.id.basic_live_notice_component));
    }

    @Override
    public final LiveNoticeComponent creatInstance(Bundle bundle) {
        // Each call builds a new component, and the Bundle passed in becomes its arguments.
        LiveNoticeComponent ret = new LiveNoticeComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // This overload returns null for every input, whereas the instance overload below returns
        // an empty, non-null Bundle.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

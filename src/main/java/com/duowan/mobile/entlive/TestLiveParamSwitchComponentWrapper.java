/*
 * Registers, for each of four container config classes, an InitConfig pair of a number and a
 * layout id, and builds TestLiveParamSwitchComponent instances that receive a Bundle of arguments.
 * The map and the factory method are used through AbstractComponentWrapper, and getConfigBundle
 * supplies the Bundle, which is empty for any given config.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiMultiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;

import java.util.HashMap;

public class TestLiveParamSwitchComponentWrapper extends AbstractComponentWrapper<TestLiveParamSwitchComponent> {

    {
        // Java runs this initializer after super(400) returns, so this map replaces anything the
        // superclass constructor left in mConfigs. Vivo gets 100 and the other three get 400, and
        // both MeiPai config classes share one view id.
        mConfigs = new HashMap<>();
        mConfigs.put(VivoBaseConfig.class, new InitConfig(100, R.id.vivo_live_param_switch_component));
        mConfigs.put(OppoBaseConfig.class, new InitConfig(400, R.id.oppo_live_param_switch_component));
        mConfigs.put(MeiPaiBaseConfig.class, new InitConfig(400, R.id.meipai_live_param_switch_component));
        mConfigs.put(MeiPaiMultiBaseConfig.class, new InitConfig(400, R.id.meipai_live_param_switch_component));
    }

    public TestLiveParamSwitchComponentWrapper() {
        super(400);
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // Callers of this class-keyed overload must handle null, while the instance overload below
        // returns a non-null empty Bundle.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }

    @Override
    public final TestLiveParamSwitchComponent creatInstance(Bundle bundle) {
        TestLiveParamSwitchComponent ret = new TestLiveParamSwitchComponent();
        ret.setArguments(bundle);
        return ret;
    }
}

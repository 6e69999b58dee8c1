/*
 * Registers BasicFuncitonComponent with the template framework for two container config types, and
 * builds a new instance on each call with the given Bundle attached as its arguments.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;

import java.util.HashMap;

public class BasicFuncitonComponentWrapper extends AbstractComponentWrapper<BasicFuncitonComponent> {

    public BasicFuncitonComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // Both entries pair the same 400 passed to super with R.id.basic_live_function_component.
        // Keys are exact Class objects, so a direct map get with a subclass of either config does
        // not match them.
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.basic_live_function_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, R.id.basic_live_function_component));
    }

    @Override
    public final BasicFuncitonComponent creatInstance(Bundle bundle) {
        BasicFuncitonComponent ret = new BasicFuncitonComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Ignores config and returns a new empty Bundle, so callers can fill it without affecting the
     * result of any other call.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

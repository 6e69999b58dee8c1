/*
 * Provides ProgramInfoFragment instances for the Entertainment and General base configs, pairing
 * each config with the resource id R.id.program_info_component. The given Bundle is attached to
 * each instance.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.programinfo.ProgramInfoFragment;

import java.util.HashMap;

public class ProgramInfoFragmentWrapper extends AbstractComponentWrapper<ProgramInfoFragment> {

    public ProgramInfoFragmentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // Both keys share the same values, InitConfig(400, R.id.program_info_component), and the
        // 400 matches the value given to super.
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, R.id.program_info_component));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, R.id.program_info_component));
    }

    /**
     * Each call constructs a new fragment and sets the bundle as its arguments before returning
     * it.
     */
    @Override
    public final ProgramInfoFragment creatInstance(Bundle bundle) {
        ProgramInfoFragment ret = new ProgramInfoFragment();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Config is ignored, and the result is always a fresh empty Bundle.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

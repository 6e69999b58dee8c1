/*
 * Provides SocialProgramInfoFragment instances, registered only for SocialBaseConfig, each built
 * with the Bundle given to creatInstance.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.programinfo.SocialProgramInfoFragment;

import java.util.HashMap;

public class SocialProgramInfoFragmentWrapper extends AbstractComponentWrapper<SocialProgramInfoFragment> {

    public SocialProgramInfoFragmentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // There is one entry, InitConfig(400, 0), whereas ProgramInfoFragmentWrapper uses a
        // resource id as the second value for its configs.
        mConfigs.put(SocialBaseConfig.class, new InitConfig(400, 0));
    }

    /**
     * Creates a new fragment on each call; the wrapper stores none of them.
     */
    @Override
    public final SocialProgramInfoFragment creatInstance(Bundle bundle) {
        SocialProgramInfoFragment ret = new SocialProgramInfoFragment();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Returns an empty Bundle for any config, null included.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

/*
 * Creates TouchComponent fragments with an empty argument bundle. It registers level 400 and
 * resource id 0 for SocialBaseConfig, EntertainmentBaseConfig and GeneralBaseConfig, so under each
 * of them the fragment is mounted headless and added to the fragment manager by tag.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.touch.TouchComponent;

import java.util.HashMap;

public class TouchComponentWrapper extends AbstractComponentWrapper<TouchComponent> {

    public TouchComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, 0));
    }

    @Override
    public final TouchComponent creatInstance(Bundle bundle) {
        // A fresh fragment on each call; the wrapper keeps no reference to it.
        TouchComponent ret = new TouchComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Ignores config and returns a new empty Bundle each time.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

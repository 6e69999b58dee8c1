package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.HashMap;

/**
 * Stand-in for the host's live-room template: the generated maker of one component, with the
 * {@link InitConfig} of each base config that lists it.
 */
public abstract class AbstractComponentWrapper<T extends Fragment & IComponent> {
    protected HashMap<Class<? extends ContainerConfig>, InitConfig> mConfigs = new HashMap<>();
    protected final int mDefaultLevel;

    public AbstractComponentWrapper(int defaultLevel) {
        mDefaultLevel = defaultLevel;
    }

    public abstract T creatInstance(Bundle bundle);

    public abstract Bundle getConfigBundle(Class<? extends ContainerConfig> config);

    public abstract Bundle getConfigBundle(ContainerConfig config);

    public InitConfig getInitConfig(Class<? extends ContainerConfig> config) {
        return mConfigs.get(config);
    }
}

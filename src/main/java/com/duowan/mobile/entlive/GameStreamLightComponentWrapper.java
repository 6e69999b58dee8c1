/*
 * Creates GameStreamLightComponent instances with a caller-supplied Bundle and registers no
 * container config class.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.streamlight.GameStreamLightComponent;

import java.util.HashMap;

public class GameStreamLightComponentWrapper extends AbstractComponentWrapper<GameStreamLightComponent> {

    /**
     * Only 400 reaches the base class, and the map stays empty.
     */
    public GameStreamLightComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    @Override
    public final GameStreamLightComponent creatInstance(Bundle bundle) {
        GameStreamLightComponent ret = new GameStreamLightComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Passing a null literal to getConfigBundle would not compile: both overloads accept null, and
     * neither parameter type is more specific than the other.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

/*
 * Wraps TreasureChestComponent for the live-room template with the same shape as the stream-light
 * wrapper: creatInstance hands the bundle to a new component as its arguments. Unlike that
 * wrapper, the constructor fills the config map. Both getConfigBundle forms ignore their argument:
 * the deprecated one returns null and the other a new empty Bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;

import java.util.HashMap;

public class TreasureChestComponentWrapper extends AbstractComponentWrapper<TreasureChestComponent> {

    public TreasureChestComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
        // The map is keyed by config class, so each of the Oppo, Vivo and entertainment configs
        // holds one InitConfig(400, 0); putting the same class again would replace its entry.
        mConfigs.put(OppoBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(VivoBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, 0));
    }

    @Override
    public final TreasureChestComponent creatInstance(Bundle bundle) {
        TreasureChestComponent ret = new TreasureChestComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        // No config value reaches the bundle, so the component's arguments stay empty.
        Bundle argument = new Bundle();
        return argument;
    }
}

/*
 * Lets the component factory build ChatEmotionComponent fragments. It registers the same
 * InitConfig, level 400 with resource id 0 (no container view), for SocialBaseConfig,
 * EntertainmentBaseConfig and GeneralBaseConfig, and gives each fragment an empty argument bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;

import java.util.HashMap;

public class ChatEmotionComponentWrapper extends AbstractComponentWrapper<ChatEmotionComponent> {

    public ChatEmotionComponentWrapper() {
        super(400);
        // One entry per base config, so a mount under any of these three adds the fragment
        // headless.
        mConfigs = new HashMap();
        mConfigs.put(SocialBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(400, 0));
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(400, 0));
    }

    @Override
    public final ChatEmotionComponent creatInstance(Bundle bundle) {
        // A new instance on every call, with its arguments set before it is returned for
        // committing.
        ChatEmotionComponent ret = new ChatEmotionComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // Returns null; mount's bundle comes from the instance overload.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

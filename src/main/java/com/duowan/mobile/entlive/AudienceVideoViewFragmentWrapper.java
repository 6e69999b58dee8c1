/*
 * Describes how the factory builds AudienceVideoViewFragment and configures it. The constructor
 * keys an InitConfig to each base config class that uses the component. creatInstance builds a new
 * component that carries a given Bundle. getConfigBundle builds that Bundle from a container
 * config instance, and only OppoAudienceContainerConfig and MeiPaiContainerConfig instances add
 * arguments of their own.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.MeiPaiBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.container.config.MeiPaiContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.container.config.OppoAudienceContainerConfig;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

import java.util.HashMap;

public class AudienceVideoViewFragmentWrapper extends AbstractComponentWrapper<AudienceVideoViewFragment> {

    /**
     * The keys are the four base configs whose lists in ComponentsFactoryIpml_pluginunionlive
     * contain AudienceVideoViewFragment, and each gets the same values: 100 and the video
     * component view id.
     */
    public AudienceVideoViewFragmentWrapper() {
        super(500);
        mConfigs = new HashMap();
        mConfigs.put(GeneralBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
        mConfigs.put(EntertainmentBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
        mConfigs.put(OppoBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
        mConfigs.put(MeiPaiBaseConfig.class, new InitConfig(100, R.id.basic_live_video_component));
    }

    @Override
    public final AudienceVideoViewFragment creatInstance(Bundle bundle) {
        // Each call builds a new instance, so two calls never share one component or its
        // arguments.
        AudienceVideoViewFragment ret = new AudienceVideoViewFragment();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        // This class-keyed overload returns null for every input; only the instance overload below
        // yields arguments.
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        // The cast to Object lets instanceof compile however ContainerConfig and the concrete
        // class relate. A null config fails both checks and gets an empty Bundle.
        if ((Object) config instanceof OppoAudienceContainerConfig) {
            Bundle nonStaticArgument = ((OppoAudienceContainerConfig) (Object) config).initAudienceVideoViewFragment();
            if (nonStaticArgument != null) {
                argument.putAll(nonStaticArgument);
            }
        }

        // This is a separate check, not else-if. If a config matched both, putAll here would
        // overwrite any same-named keys that the Oppo block added.
        if ((Object) config instanceof MeiPaiContainerConfig) {
            Bundle nonStaticArgument = ((MeiPaiContainerConfig) (Object) config).initAudienceVideoViewFragment();
            if (nonStaticArgument != null) {
                argument.putAll(nonStaticArgument);
            }
        }
        // Example: a GeneralContainerConfig matches neither branch, so the result is an empty
        // Bundle, not null.
        return argument;
    }
}

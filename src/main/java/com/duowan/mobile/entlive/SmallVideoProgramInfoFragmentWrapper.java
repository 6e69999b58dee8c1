/*
 * Creates SmallVideoProgramInfoFragment instances with a caller-supplied Bundle. Unlike
 * ProgramInfoFragmentWrapper and SocialProgramInfoFragmentWrapper, it registers no container
 * config class.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;

import java.util.HashMap;

public class SmallVideoProgramInfoFragmentWrapper extends AbstractComponentWrapper<SmallVideoProgramInfoFragment> {

    /**
     * Only 400 goes to super, and the config map stays empty.
     */
    public SmallVideoProgramInfoFragmentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    /**
     * Returns a new fragment on each call, with the bundle set as its arguments.
     */
    @Override
    public final SmallVideoProgramInfoFragment creatInstance(Bundle bundle) {
        SmallVideoProgramInfoFragment ret = new SmallVideoProgramInfoFragment();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    /**
     * Always returns a fresh empty Bundle.
     */
    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

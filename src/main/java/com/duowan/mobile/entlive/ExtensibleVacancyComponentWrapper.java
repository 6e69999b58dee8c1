/*
 * Creates ExtensibleVacancyComponent fragments with an empty argument bundle. Unlike the other
 * wrappers here, it leaves its config map empty, so it gives no InitConfig entry for any base
 * config.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent;

import java.util.HashMap;

public class ExtensibleVacancyComponentWrapper extends AbstractComponentWrapper<ExtensibleVacancyComponent> {

    public ExtensibleVacancyComponentWrapper() {
        super(400);
        mConfigs = new HashMap();
    }

    @Override
    public final ExtensibleVacancyComponent creatInstance(Bundle bundle) {
        // A new fragment on each call; the bundle passed in becomes its arguments unchanged.
        ExtensibleVacancyComponent ret = new ExtensibleVacancyComponent();
        ret.setArguments(bundle);
        return ret;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        Bundle argument = new Bundle();
        return argument;
    }
}

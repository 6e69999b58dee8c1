package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host's live-room template: a plug-in's generated registry of its components. */
public abstract class ComponentsFactory {
    protected final Map<Class<? extends IComponent>, Class<? extends AbstractComponentWrapper>> mComponentWrappers = new HashMap<>();
    protected final Map<Class<? extends ContainerConfig>, List<Class<? extends IComponent>>> mConfigToComponentMap = new HashMap<>();
    protected final Map<Class<? extends AbstractComponentContainer>, Class<? extends ContainerConfig>> mContainerToConfigMap = new HashMap<>();
    protected final Map<Class<? extends ContainerConfig>, Class<? extends ContainerConfig>> mConfigExtendMap = new HashMap<>();

    public ComponentsFactory() {
        initClzMap();
    }

    public abstract void initClzMap();

    /** The host's reads: the components listed under a base config (none if it lists none). */
    public List<Class<? extends IComponent>> getComponents(Class<? extends ContainerConfig> config) {
        List<Class<? extends IComponent>> components = mConfigToComponentMap.get(config);
        return components == null ? Collections.<Class<? extends IComponent>>emptyList() : components;
    }

    public Class<? extends AbstractComponentWrapper> getWrapper(Class<? extends IComponent> component) {
        return mComponentWrappers.get(component);
    }

    public Class<? extends ContainerConfig> getConfig(Class<? extends AbstractComponentContainer> container) {
        return mContainerToConfigMap.get(container);
    }

    /** The concrete container config of a room of this base config. */
    public Class<? extends ContainerConfig> getExtendConfig(Class<? extends ContainerConfig> baseConfig) {
        return mConfigExtendMap.get(baseConfig);
    }
}

/*
 * Default implementation of the replay-container contract. It creates a new components factory and
 * a new ReplayContainer on every call rather than keeping either one.
 */
package com.yy.mobile.ui.mobilelive

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer

@SpdtActual
class DefaultReplayContainer : SpdtReplayContainer {
    override fun getComponentsFactory(): ComponentsFactory {
        return ComponentsFactoryIpml_pluginunionlive()
    }

    override fun getReplayConfigContainer(): AbstractComponentContainer {
        return ReplayContainer()
    }
}

/*
 * Contract, marked SpdtExpect, for supplying the components factory and the component container
 * used to set up replay. DefaultReplayContainer implements it under SpdtActual.
 */
package com.yy.mobile.ui.mobilelive

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory
import com.teldafen.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtReplayContainer {
    fun getComponentsFactory(): ComponentsFactory
    fun getReplayConfigContainer(): AbstractComponentContainer
}

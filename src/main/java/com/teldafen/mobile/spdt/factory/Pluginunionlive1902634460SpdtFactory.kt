/*
 * Factory that Spdt can use for SpdtReplayContainer, the type named in @SpdtIndex. create() builds
 * a new DefaultReplayContainer on every call and never returns null, despite the nullable return
 * type.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.mobilelive.DefaultReplayContainer
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer

@SpdtIndex(clsName = "com.yy.mobile.ui.mobilelive.SpdtReplayContainer")
class Pluginunionlive1902634460SpdtFactory : SpdtExpectToActualFactory<SpdtReplayContainer> {
    override fun create(): SpdtReplayContainer? {
        val flavorCls = Spdt.currentFlavor()::class
        return DefaultReplayContainer()
    }
}

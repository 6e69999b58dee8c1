/*
 * Supplies the SpdtReplayFragmentStyle; no flavor has its own branch.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.mobilelive.DefaultReplayFragmentStyle
import com.yy.mobile.ui.mobilelive.SpdtReplayFragmentStyle

@SpdtIndex(clsName = "com.yy.mobile.ui.mobilelive.SpdtReplayFragmentStyle")
class Pluginunionlive1679470876SpdtFactory : SpdtExpectToActualFactory<SpdtReplayFragmentStyle> {
    override fun create(): SpdtReplayFragmentStyle? {
        val flavorCls = Spdt.currentFlavor()::class
        // Each call builds a new instance rather than sharing one.
        return DefaultReplayFragmentStyle()
    }
}

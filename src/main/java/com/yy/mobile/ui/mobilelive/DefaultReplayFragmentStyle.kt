/*
 * Default SpdtReplayFragmentStyle, which gives the replay_seek_bar_progress drawable as the
 * seek-bar background.
 */
package com.yy.mobile.ui.mobilelive

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual
class DefaultReplayFragmentStyle : SpdtReplayFragmentStyle {
    override fun getSeekBarBackground(): Int {
        return R.drawable.replay_seek_bar_progress
    }
}

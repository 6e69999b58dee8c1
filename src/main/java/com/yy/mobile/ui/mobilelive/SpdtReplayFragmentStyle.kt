/*
 * Declares one getter that returns an Int for the seek bar background.
 */
package com.yy.mobile.ui.mobilelive

import com.teldafen.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtReplayFragmentStyle {
    fun getSeekBarBackground(): Int
}

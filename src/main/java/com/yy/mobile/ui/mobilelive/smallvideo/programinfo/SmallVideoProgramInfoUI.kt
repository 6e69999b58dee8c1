package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

/** The anchor head block of a small-video page. */
interface SmallVideoProgramInfoUI {
    /** Switches the block to this anchor. */
    fun updateUser(uid: Long)
}

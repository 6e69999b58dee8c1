package com.yy.mobile.ui.mobilelive.smallvideo.player

/** A size in pixels. */
data class Size(val width: Int, val height: Int)

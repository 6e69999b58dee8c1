package com.yy.mobile.ui.mobilelive.smallvideo.bean

/** One small video: its text, anchor, video URL and id, cover URL and aspect ratio (height / width). */
data class SmallVideoInfo(
    val desc: String?,
    val anchorUid: Long,
    val resUrl: String,
    val resId: String?,
    val snapshot: String,
    val finalDpi: Float
)

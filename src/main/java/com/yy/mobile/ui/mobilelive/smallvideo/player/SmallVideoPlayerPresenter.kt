package com.yy.mobile.ui.mobilelive.smallvideo.player

import com.yy.mobile.widget.SlideDirection

/** Presenter of one page of the small-video slider: the page's lifecycle and its slide callbacks. */
interface SmallVideoPlayerPresenter {
    fun onPause()
    fun onResume()
    fun onDestroy()

    /** The page starts to slide in: show its item. */
    fun startVisible(direction: SlideDirection)

    /** The page is fully in: play. */
    fun completeVisible(direction: SlideDirection)

    /** The page is out: stop. */
    fun invisible(direction: SlideDirection)

    /** The page comes next: warm up its cover. */
    fun preload(direction: SlideDirection)
}

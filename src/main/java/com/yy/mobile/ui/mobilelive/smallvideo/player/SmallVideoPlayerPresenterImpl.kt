/*
 * Drives short-video playback for one slide page from the page's visibility and lifecycle
 * callbacks. startVisible fills in the text, shows the loading view and a snapshot sized to the
 * player, and binds a live-status presenter; completeVisible starts playback and installs the
 * player callback; invisible and onDestroy stop it. The shared expectPlaying flag becomes true
 * only at the end of completeVisible and false in invisible or onDestroy, and every callback and
 * pause/resume step checks it first. preload fetches a neighbouring video's snapshot into Glide
 * ahead of time, and all snapshot sizing waits for the player view to be measured.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.sdkwrapper.player.vod.PlayerPlayInfo
import com.yy.mobile.sdkwrapper.player.vod.SimplePlayerCallback
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.livestatus.SmallVideoLiveStatusPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.widget.SlideDirection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class SmallVideoPlayerPresenterImpl(private val ui: SmallVideoPlayerUI,
                                         private val fetchVideoInfo: (SlideDirection) -> SmallVideoInfo)
    : SmallVideoPlayerPresenter {

    companion object {
        protected const val TAG = "YvesSmallVideoPresenter"
    }

    /**
     * True from the end of completeVisible until invisible or onDestroy; player events and
     * pause/resume do nothing outside that window.
     */
    private var expectPlaying = false
    /**
     * Pending delayed hide of the snapshot; it is disposed before each reschedule and on destroy,
     * so at most one is outstanding.
     */
    private var hideSnapshotDis: Disposable? = null
    /**
     * Created on the first startVisible and reused for later pages, so only one instance is ever
     * unbound in onDestroy.
     */
    private var liveStatus:SmallVideoLiveStatusPresenter? = null

    override fun onPause() {
        MLog.info(TAG, "pause, expectPlaying = $expectPlaying.")
        if (expectPlaying) {
            ui.videoPlayer.pausePlayer()
        }
    }

    override fun onResume() {
        MLog.info(TAG, "resume, expectPlaying = $expectPlaying.")
        if (expectPlaying) {
            ui.videoPlayer.resumePlayer()
        }
    }

    override fun onDestroy() {
        MLog.info(TAG, "destroy, releasePlayer.")
        if (expectPlaying) {
            ui.videoPlayer.stopPlayer()
            expectPlaying = false
        }
        // Release runs even when nothing was playing.
        ui.videoPlayer.releasePlayer()
        hideSnapshotDis?.dispose()
        liveStatus?.onEventUnBind()
    }

    override fun startVisible(direction: SlideDirection) {
        // Nothing happens without an activity; inside this block `this` is the activity handed to
        // the live-status presenter.
        ui.activity?.run {
            val videoInfo = fetchVideoInfo(direction)
            MLog.info(TAG, "startVisible direction = $direction, videoInfo = $videoInfo.")
            ui.seekBar.progress = 0
            ui.descTextView.text = videoInfo.desc
            ui.programInfoUI?.run {
                updateUser(videoInfo.anchorUid)
            }

            if (ui.loadingView.visibility != View.VISIBLE) {
                ui.loadingView.visibility = View.VISIBLE
            }

            // The snapshot covers the player until playback starts, and the existing live-status
            // presenter is reused rather than rebuilt.
            showSnapshot(videoInfo)
            (liveStatus ?: SmallVideoLiveStatusPresenter(this, ui.liveStatusBtn).also {
                liveStatus = it }).run {
                updateUser(videoInfo.anchorUid)
            }

        }
    }

    override fun completeVisible(direction: SlideDirection) {
        val info = fetchVideoInfo(direction)
        MLog.info(TAG, "onCompleteVisible direction = $direction, info = $info")
        val playerInfo = PlayerPlayInfo().apply {
            mPlayUrl = info.resUrl
            // A null or non-numeric id falls back to 0, e.g. "abc" gives 0L.
            mResId = info.resId?.toLongOrNull() ?: 0L
            mOwnerId = info.anchorUid
        }
        MLog.info(TAG, "snapshot = ${ui.snapshotImageView.drawable} "+
                "width = ${ui.snapshotImageView.width} "+
                "height = ${ui.snapshotImageView.height} ")
        ui.videoPlayer.play(playerInfo)
        ui.videoPlayer.setPlayerCallback(object : SimplePlayerCallback() {

            override fun onVideoPlaying() {
                if (!expectPlaying) {
                    return
                }

                MLog.info(TAG, "onVideoPlayerStart")
                if (ui.loadingView.visibility != View.GONE) {
                    ui.loadingView.visibility = View.GONE
                }

                hideSnapshotDis?.dispose()
                // The snapshot is hidden 500 ms after the first frame plays, on the main thread.
                hideSnapshotDis = AndroidSchedulers.mainThread().scheduleDirect({
                    if (ui.snapshotImageView.visibility != View.GONE) {
                        ui.snapshotImageView.visibility = View.GONE
                    }
                }, 500, TimeUnit.MILLISECONDS)

                ui.seekBar.progress = 0
            }

            override fun onError(errorCode: Int) {
                if (!expectPlaying) {
                    return
                }

                if (ui.loadingView.visibility != View.GONE) {
                    ui.loadingView.visibility = View.GONE
                }
                // Error codes 0 through 9 get the network-failure toast; any other code gets the
                // generic one.
                if(0 <= errorCode && 9 >= errorCode){
                    SingleToastUtil.showToast("网络异常，播放失败!")
                }else{
                    SingleToastUtil.showToast("视频播放异常!")
                }
                MLog.error(TAG, "player error code = $errorCode.")
            }

            override fun onProgressUpdate(totalLength: Int, playProgress: Int) {
                if (!expectPlaying) {
                    return
                }

                // Computed in float so the ratio is not cut to zero, e.g. 3000 of 12000 gives 25.
                ui.seekBar.progress = (playProgress * 100f / totalLength).toInt()
            }

            override fun onPlayEnd() {
                if (!expectPlaying) {
                    return
                }

                MLog.info(TAG, "onPlayEnd, replay.")
                // Looping replays the same playerInfo, re-showing the snapshot and loading view so
                // the next onVideoPlaying hides them again.
                showSnapshot(info)
                if (ui.loadingView.visibility != View.VISIBLE) {
                    ui.loadingView.visibility = View.VISIBLE
                }

                ui.videoPlayer.play(playerInfo)
                ui.seekBar.progress = 0
            }
        })
        expectPlaying = true
    }

    /**
     * The load starts only after the player has a measured size, which SnapshotTarget uses as the
     * box to fit the image into.
     */
    private fun showSnapshot(videoInfo: SmallVideoInfo) {

        getPlayerSize { size ->
            Glide.with(ui.snapshotImageView)
                .load(videoInfo.snapshot)
                .into(SnapshotTarget(ui.snapshotImageView, videoInfo.finalDpi, size))
        }
    }

    override fun invisible(direction: SlideDirection) {
        // Repeated calls do nothing once playback is stopped.
        if (expectPlaying) {
            MLog.info(TAG, "invisible direction = $direction, stopPlay.")
            ui.videoPlayer.stopPlayer()
            expectPlaying = false
        }
    }

    override fun preload(direction: SlideDirection) {
        ui.snapshotImageView.apply {
            // Loads the snapshot into Glide's cache at the player's measured size without
            // displaying it.
            val preloadInfo = fetchVideoInfo(direction)
            getPlayerSize { size ->
                Glide.with(this)
                    .load(preloadInfo.snapshot)
                    .preload(size.width, size.height)
            }
        }
    }

    /**
     * Glide's ViewTarget.getSize calls back once the view has a non-zero size, right away if it is
     * already laid out, so the callback may run later than the caller.
     */
    private inline fun getPlayerSize(crossinline onLayoutFinish: (Size) -> Unit) {
        // The target is only used to wait until the player view has been measured
        val target = object : ViewTarget<View, Any>(ui.videoPlayer) {
            override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
            }
        }
        target.getSize(SizeReadyCallback { width, height ->
            onLayoutFinish(Size(width, height))
        })
    }
}

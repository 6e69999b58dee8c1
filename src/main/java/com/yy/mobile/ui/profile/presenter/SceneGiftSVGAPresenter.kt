/*
 * Plays a one-shot SVGA animation in a 48dp view added to a container and centred over the scene
 * gift icon. playSvgaAnim detaches the inflated view from any old parent, adds it to the container
 * and positions it after the icon's next layout pass. It then parses the URL through SvgaUtil and
 * starts playback on success, bridging SVGACallback and the Rx result to the caller's start,
 * finish and error lambdas. The pending parse is held in a CompositeDisposable that stopSvgaAnim
 * clears before stopping and removing the view.
 */
package com.yy.mobile.ui.profile.presenter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.SvgaUtil
import com.yy.mobile.util.log.MLog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 场景礼物中间播放svga特效
 */
class SceneGiftSVGAPresenter(private val context: Context, private val container: ViewGroup, private val sceneGiftIcon: View) {

    private val TAG = "SceneGiftSVGAController"

    /**
     * Inflated with no parent, so it has no layout params until added; if the layout root is not
     * an SVGAImageView this is null and every playSvgaAnim call reports an error at once.
     */
    private var mSvgaImageView = LayoutInflater.from(context).inflate(R.layout.layout_scene_svga, null) as? SVGAImageView
    private val mCompositeDisposable = CompositeDisposable()

    private var mOnClickListener: View.OnClickListener? = null

    init {
        mSvgaImageView?.apply {
            bringToFront()
            // A single loop lets onFinished fire after one pass, and clearsAfterStop blanks the
            // view when it stops.
            this.loops = 1
            this.clearsAfterStop = true
            // Reads the field at click time, so a listener set or cleared later still takes
            // effect.
            this.setOnClickListener {
                mOnClickListener?.onClick(it)
            }
        }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
    }


    private fun startSvgaAnim(svgaImageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?, callback: SVGACallback?) {
        val drawable: SVGADrawable
        // Stops any previous run first, and installs the callback before startAnimation so the new
        // run's steps reach it.
        svgaImageView.stopAnimation()
        svgaImageView.callback = callback
        if (dynamicEntity == null) {
            drawable = SVGADrawable(svgaVideoEntity)
        } else {
            drawable = SVGADrawable(svgaVideoEntity, dynamicEntity)
        }
        svgaImageView.setImageDrawable(drawable)
        svgaImageView.startAnimation()
    }

    fun stopSvgaAnim() {
        // clear cancels an unfinished parse but leaves the composite usable for later plays.
        mCompositeDisposable.clear()
        mSvgaImageView?.apply {
            stopAnimation()
            container.removeView(this)
        }
    }

    fun playSvgaAnim(url: String, startRunnable: () -> Unit, onFinishRunnable: () -> Unit, onErrorRunnable: () -> Unit) {
        if (mSvgaImageView == null) {
            onErrorRunnable.invoke()
            return
        }
        (mSvgaImageView!!.parent as? ViewGroup)?.run {
            this.removeView(mSvgaImageView!!)
        }
        // 48dp x 48dp
        container.addView(mSvgaImageView, (48 * Resources.getSystem().displayMetrics.density).toInt(), (48 * Resources.getSystem().displayMetrics.density).toInt())
        // Positions the view only if the params the container generated on addView are
        // MarginLayoutParams.
        updateLayout(mSvgaImageView!!)
        val callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                onFinishRunnable.invoke()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
                // Frame 0 marks the first drawn frame, so startRunnable runs once per play with a
                // single loop.
                if (frame == 0) {
                    startRunnable.invoke()
                }
            }
        }
        mCompositeDisposable.add(parseAndStartSvgaAnim(context, url, mSvgaImageView!!, null, callback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "play success")
                }, {
                    onErrorRunnable.invoke()
                    MLog.info(TAG, "play error: ${it.message}")
                }))
    }

    private fun parseAndStartSvgaAnim(context: Context?, svgaUrl: String, svgaImageView: SVGAImageView, dynamicEntity: SVGADynamicEntity?, callback: SVGACallback?): Single<SVGAVideoEntity> {
        MLog.info(TAG, "play svgaUrl :$svgaUrl")
        // A null context or empty URL becomes an error Single, so it reaches the subscriber's
        // error branch instead of throwing.
        return if (context != null && !svgaUrl.isNullOrEmpty()) {
            SvgaUtil.parserSvgaUrl(context, svgaUrl)
                    .firstOrError()
                    .doOnSuccess { svgaVideoEntity: SVGAVideoEntity ->
                        startSvgaAnim(svgaImageView, svgaVideoEntity, dynamicEntity, callback)
                    }
        } else Single.error(Throwable("empty svarUrl"))
    }


    private fun updateLayout(child: View) {
        // A GONE icon has no size, so it is made INVISIBLE to be measured while staying hidden.
        if (sceneGiftIcon.visibility == View.GONE) {
            if (sceneGiftIcon.visibility != View.INVISIBLE) {
                sceneGiftIcon.visibility = View.INVISIBLE
            }
        }
        // Posted so sizes and window locations are read after the next layout.
        sceneGiftIcon.post {
            val param = child.layoutParams
            if (param is ViewGroup.MarginLayoutParams) {
                val sceneGiftIconLocation = IntArray(2)
                sceneGiftIcon.getLocationInWindow(sceneGiftIconLocation)
                // Example: icon at window x 100 and 40 wide gives centre 120; container at x 20
                // gives 100 inside it; a 48px child gets leftMargin 76.
                val sceneCenterX = sceneGiftIconLocation[0] + (sceneGiftIcon.width) / 2
                val sceneCenterY = sceneGiftIconLocation[1] + (sceneGiftIcon.height) / 2
                // Reuses the array for the container's window location.
                container.getLocationInWindow(sceneGiftIconLocation)
                val containerCenterX = sceneCenterX - sceneGiftIconLocation[0]
                val containerCenterY = sceneCenterY - sceneGiftIconLocation[1]
                param.leftMargin = containerCenterX - child.width / 2
                param.topMargin = containerCenterY - child.height / 2
                child.layoutParams = param
            }
        }
    }
}

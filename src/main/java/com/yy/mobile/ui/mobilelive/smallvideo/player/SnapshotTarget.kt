/*
 * Glide target for the video snapshot: its constructor resizes the ImageView to the largest box
 * with the given height-to-width ratio that fits inside maxSize. The view is hidden while a load
 * starts and shown again when the image arrives.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class SnapshotTarget(v: ImageView, dpi: Float, maxSize: Size) : DrawableImageViewTarget(v) {

    val pendingWidth: Int
    val pendingHeight: Int

    init {
        // For a 1080x1920 box: with dpi 1.5, 1620 ≤ 1920 gives 1080x1620; with dpi 2.0, 2160 >
        // 1920 gives height 1920 and width 960.
        if (maxSize.width * dpi > maxSize.height) {
            pendingHeight = maxSize.height
            pendingWidth = Math.round(pendingHeight / dpi)
        } else {
            pendingWidth = maxSize.width
            pendingHeight = Math.round(pendingWidth * dpi)
        }
        // The view's layout params are changed as soon as the target is built, before the load
        // begins.
        val layoutParams = v.layoutParams
        layoutParams.width = pendingWidth
        layoutParams.height = pendingHeight
        v.layoutParams = layoutParams
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // Hiding the view keeps the previous snapshot from showing while the new one loads.
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}

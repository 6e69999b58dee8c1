/*
 * Loading effect for the flavors in its SpdtActual annotation that makes the loading image visible
 * and fills it from one of three sources, in priority order: a supplied drawable, then a blurred
 * copy of the snapshot loaded through Glide, then a fixed background resource on the root view.
 * Stopping only hides the image view and leaves the root view as it is.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teldafen.mobile.spdt.annotation.MEIPAI
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

import jp.wasabeef.glide.transformations.BlurTransformation

@SpdtActual(
    MEIPAI::class, OPPO::class
)
class SnapshotEffect : AudienceLoadingEffect {
    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?
    ) {
        loadingImageView.isVisible = true
        // A caller-supplied drawable takes priority even when a snapshot is also given, so no
        // Glide request is made in that case.
        if (loadingDrawable != null) {
            loadingImageView.setImageDrawable(loadingDrawable)
            MLog.debug("dev_user", "drawable loading = $loadingDrawable")
        } else {
            if (snapshot != null) {
                // Null and empty snapshots both fall back to the background resource on the root
                // view. The image view stays visible with whatever it already holds.
                if (snapshot.isNotEmpty()) {
                    // Blurred snapshot is shown while the stream is loading
                    Glide.with(loadingRootView).load(snapshot).apply(
                        RequestOptions()
                            .placeholder(R.drawable.live_room_loading_bg)
                            .centerCrop()
                            .transform(BlurTransformation(10))
                    ).into(object : SimpleTarget<Drawable>() {
                        // Shows the placeholder resource in the image view until the blurred
                        // snapshot is ready, then onResourceReady swaps in the loaded image.
                        override fun onLoadStarted(placeholder: Drawable?) {
                            loadingImageView.setImageDrawable(placeholder)
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            loadingImageView.setImageDrawable(resource)
                        }
                    })
                } else {
                    loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
                }
            } else {
                loadingRootView.setBackgroundResource(R.drawable.live_room_loading_bg)
            }
        }
        MLog.info("AudienceLoadingEffect", "startLoading: using drawable")
    }

    override fun stopLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?
    ) {
        loadingImageView.isVisible = false
    }
}

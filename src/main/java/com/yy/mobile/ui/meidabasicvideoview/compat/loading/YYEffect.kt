/*
 * Default loading effect that reuses whatever drawable the loading image already holds. It shows
 * the view and starts the drawable as a frame animation when it is an AnimationDrawable, and it
 * ignores the snapshot and the supplied drawable.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class YYEffect : AudienceLoadingEffect {
    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?
    ) {
        loadingImageView.isVisible = true
        val waitDrawable = loadingImageView.drawable
        if (waitDrawable is AnimationDrawable) {
            waitDrawable.start()
        }
    }

    override fun stopLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?
    ) {
        loadingImageView.isVisible = false
        val loadDrawable = loadingImageView.drawable
        // Stopping the animation as well as hiding the view keeps it from running while invisible.
        // A drawable that is not an AnimationDrawable is only hidden.
        if (loadDrawable is AnimationDrawable) {
            loadDrawable.stop()
        }
    }
}

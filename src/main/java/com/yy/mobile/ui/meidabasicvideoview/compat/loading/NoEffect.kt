/*
 * Loading effect for the flavors listed in its SpdtActual annotation that shows no loading visual
 * at all. Starting and stopping loading both just hide the loading image, and the root view,
 * snapshot and drawable are ignored.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import com.teldafen.mobile.spdt.annotation.LAOTIE
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.VIVO
import com.teldafen.mobile.spdt.annotation.XIAOMI

@SpdtActual(
    XIAOMI::class, LAOTIE::class, VIVO::class
)
class NoEffect : AudienceLoadingEffect {
    override fun startLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?,
        loadingDrawable: Drawable?
    ) {
        // The image is hidden even on start, so a drawable set on it elsewhere never appears
        // during loading.
        loadingImageView.isVisible = false
    }

    override fun stopLoading(
        loadingRootView: View,
        loadingImageView: ImageView,
        snapshot: String?
    ) {
        loadingImageView.isVisible = false
    }

}

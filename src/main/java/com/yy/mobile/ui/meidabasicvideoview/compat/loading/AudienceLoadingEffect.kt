/*
 * Declares start and stop calls that both take the root view, the image view and a nullable
 * snapshot string.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.teldafen.mobile.spdt.annotation.SpdtExpect

/**
 * The flavour's loading cover over the audience video
 */
@SpdtExpect
interface AudienceLoadingEffect {
    /**
     * Only the start call receives a drawable, and it may be null.
     */
    fun startLoading(loadingRootView: View, loadingImageView: ImageView, snapshot: String?, loadingDrawable: Drawable?)

    fun stopLoading(loadingRootView: View, loadingImageView: ImageView, snapshot: String?)
}

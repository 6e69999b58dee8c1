/*
 * Builds the bead's view from its container's activity: an ImageView filled by Glide and a tap
 * handler that routes the config's scheme through ARouter. Once the view exists, it asks the
 * necklace to show the bead.
 */
package com.yy.mobile.ui.profile.bead

import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext

/**
 * A server-configured bead: its icon and the link a tap opens come from its [BeadsConfig]; it asks to show once
 * its icon is ready.
 */
open class DefaultBead(
        necklace: NecklaceContext,
        val contextContainer: InteractiveExpandContext,
        val beadsConfig: BeadsConfig
) : Bead(necklace) {

    override fun onCreateView(): View? {
        // Without an activity, no view is made.
        val activity = contextContainer.getActivity() ?: return null
        val icon = ImageView(activity)
        // The default gift picture is shown while the config's icon loads.
        Glide.with(activity)
                .load(beadsConfig.getIconURL())
                .apply(RequestOptions.placeholderOf(R.drawable.lr_ic_default_gift))
                .into(icon)
        icon.setOnClickListener {
            // The scheme is read at tap time; a null or empty scheme makes the tap do nothing.
            val scheme = beadsConfig.getSchemeURL()
            if (!scheme.isNullOrEmpty()) {
                ARouter.getInstance().build(Uri.parse(scheme)).navigation(activity)
            }
        }
        return icon
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Asks to be shown as soon as the view exists, without waiting for Glide to finish.
        necklace.requestShowSelf()
    }
}

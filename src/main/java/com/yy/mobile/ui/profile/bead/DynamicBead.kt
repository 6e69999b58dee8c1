/*
 * A bead that opens the scheme URL from its BeadsConfig through ARouter when tapped, and reports
 * menu show and click statistics. It builds on DefaultBead, which holds the necklace, context
 * container and config. Showing is requested and reported from the constructor, before any view
 * exists.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle
import android.net.Uri
import android.view.View

import com.teldafen.mobile.spdt.Spdt
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yymobile.core.statistic.IDataReportCore

open class DynamicBead(necklace: NecklaceContext, contextContainer: InteractiveExpandContext,
                  beadsConfig: BeadsConfig
) : DefaultBead(necklace, contextContainer, beadsConfig) {
    /**
     * Null when Spdt has no IDataReportCore, in which case every statistic report is skipped.
     */
    private val statistic: IDataReportCore? =
            Spdt.ofOrNull(IDataReportCore::class.java)

    /**
     * Runs once per instance at construction, so the show report is sent whenever a bead is
     * created, not when its view appears.
     */
    init {
        necklace.requestShowSelf()
        statistic?.reportDefaulMenuShow()
    }

    override fun onViewCreated(view: View) {
        view.setOnClickListener {
            // The URL string is parsed as given; the activity from contextContainer is the
            // navigation context.
            ARouter.getInstance().build(Uri.parse(beadsConfig.getSchemeURL()))
                    .navigation(contextContainer.getActivity())
            statistic?.reportDefaulMenuOnclick()
        }

        super.onViewCreated(view)
    }

    class Factory(
            private val contextContainer: InteractiveExpandContext
    ) : BeadFactory {
        /**
         * Unlike the danmu factory, this one passes beadsConfig through, since the click target
         * comes from it.
         */
        override fun create(
                necklace: NecklaceContext,
                lifecycle: Lifecycle,
                beadsConfig: BeadsConfig
        ): DynamicBead {
            return DynamicBead(necklace, contextContainer, beadsConfig)
        }
    }
}

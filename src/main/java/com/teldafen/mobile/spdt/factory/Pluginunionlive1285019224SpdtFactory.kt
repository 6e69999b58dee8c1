/*
 * Chooses which AudienceLoadingEffect to create from the class of the object returned by
 * Spdt.currentFlavor(). The checks run in order and the first match returns: MEIPAI and OPPO get a
 * SnapshotEffect, XIAOMI, LAOTIE and VIVO get a NoEffect, and any other flavor gets a YYEffect, so
 * create never returns null even though its type allows it.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.LAOTIE
import com.teldafen.mobile.spdt.annotation.MEIPAI
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.VIVO
import com.teldafen.mobile.spdt.annotation.XIAOMI
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.NoEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.SnapshotEffect
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.YYEffect

@SpdtIndex(clsName = "com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceLoadingEffect")
class Pluginunionlive1285019224SpdtFactory : SpdtExpectToActualFactory<AudienceLoadingEffect> {
    override fun create(): AudienceLoadingEffect? {
        // The checks compare exact KClass values, so an instance of a subclass of one of these
        // flavors does not match that branch.
        val flavorCls = Spdt.currentFlavor()::class
        if (flavorCls == MEIPAI::class) {
            return SnapshotEffect()
        }
        if (flavorCls == OPPO::class) {
            return SnapshotEffect()
        }
        if (flavorCls == XIAOMI::class) {
            return NoEffect()
        }
        if (flavorCls == LAOTIE::class) {
            return NoEffect()
        }
        if (flavorCls == VIVO::class) {
            return NoEffect()
        }
        // Fallback for every flavor not tested above, so a new flavor gets this effect unless a
        // branch is added for it.
        return YYEffect()
    }
}

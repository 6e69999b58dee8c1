package com.yy.mobile.ui.publicchat.model.medal

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray

/** Live-room drawables by resource id, decoded once; each call gives a drawable of its own (callers set bounds). */
object LiveRoomLoadDrawableWrapper {
    private val cache = SparseArray<Drawable.ConstantState>()

    @Synchronized
    fun getDrawableWithCache(context: Context?, resId: Int): Drawable? {
        if (context == null || resId == 0) return null
        // Only successful loads are cached; a failed or missing resource is tried again on the
        // next call.
        val state = cache.get(resId)
            ?: runCatching { context.getDrawable(resId)?.constantState }.getOrNull()?.also { cache.put(resId, it) }
        // mutate() keeps one caller's changes off the shared constant state.
        return state?.newDrawable(context.resources)?.mutate()
    }
}

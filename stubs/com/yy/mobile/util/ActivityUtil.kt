/* Stand-in for the host's activity helpers. */
package com.yy.mobile.util

import android.app.Activity
import android.content.res.Configuration

/** Whether the activity shows in landscape; false without an activity. */
fun isLandScape(activity: Activity?): Boolean =
    activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

@JvmName("isLandScapeOf")
fun Activity?.isLandScape(): Boolean = isLandScape(this)

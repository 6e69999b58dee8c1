package com.yy.mobile.util
/** Stand-in for the host's Kotlin helper: the block's value when true, else null. */

inline fun <T> Boolean.so(block: () -> T): T? = if (this) block() else null

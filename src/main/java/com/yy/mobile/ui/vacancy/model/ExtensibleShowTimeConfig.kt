package com.yy.mobile.ui.vacancy.model

/**
 * How long the left-top, right-top and right-bottom extension slots show their entries
 */
data class ExtensibleShowTimeConfig(
    val leftTopShowTime: Int,
    val rightTopShowTime: Int,
    val rightBottomShowTime: Int
)

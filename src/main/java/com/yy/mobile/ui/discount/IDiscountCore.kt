/*
 * Core contract to ask whether a gift type is discounted or request discount lists.
 */
package com.yy.mobile.ui.discount

import com.yymobile.core.IBaseCore

interface IDiscountCore : IBaseCore {

    fun isDiscountGift(giftType: Int): Boolean

    fun requestDiscountList()
}

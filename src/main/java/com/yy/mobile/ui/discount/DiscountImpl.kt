/*
 * Discount core whose construction calls requestDiscountList, which only logs a debug line;
 * isDiscountGift returns false for every gift type.
 */
package com.yy.mobile.ui.discount

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog

@DartsRegister(dependent = IDiscountCore::class, lazyLoad = false)
class DiscountImpl : IDiscountCore {

    private val TAG = "DiscountImpl"

    init {
        requestDiscountList()
    }

    override fun requestDiscountList() {
        MLog.debug(TAG,"requestDiscountList")
    }

    override fun isDiscountGift(giftType: Int): Boolean {
        return false
    }
}

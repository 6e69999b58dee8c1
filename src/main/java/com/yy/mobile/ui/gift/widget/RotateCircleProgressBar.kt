/*
 * Progress bar that spins the whole view through a lazily built animator setting rotation from 0
 * to 360 degrees.
 */
package com.yy.mobile.ui.gift.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

/**
 *Description 带旋转动画的圆形进度条
 */
class RotateCircleProgressBar : CircleProgressBar {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Built on the first start or stop call; each linear 1200 ms cycle repeats until cancelled.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                rotation = it.animatedValue as Float
            }
        }
    }

    fun startRotate() {
        animator.start()
    }

    fun stopRotate() {
        // Cancelling leaves the view at its current angle; nothing here resets rotation to zero.
        animator.cancel()
    }
}

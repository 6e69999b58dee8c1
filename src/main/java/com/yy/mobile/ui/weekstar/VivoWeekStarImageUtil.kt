/*
 * Builds a drawable that paints a fixed text label in amber, centred in its area. Its intrinsic
 * size is 40×22 dp until bounds are set, and after that the bounds decide its size.
 */
package com.yy.mobile.ui.weekstar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.yy.mobile.ui.utils.DimensUtils

object VivoWeekStarImageUtil {

    fun getWeekStarImage0(context: Context): Drawable {
        return object : Drawable() {

            /**
             * These start at the intrinsic size, and `setBounds` replaces them with the bounds
             * size so the text stays centred.
             */
            var width: Int = 0
            var height: Int = 0
            val text = "周星"
            val paint = Paint()

            override fun getIntrinsicWidth(): Int = width

            override fun getIntrinsicHeight(): Int = height

            init {
                paint.apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    color = Color.parseColor("#FFBB00")
                    textAlign = Paint.Align.CENTER
                    textSize = DimensUtils.dip2pixel(context, 12f).toFloat()
                }
                width = DimensUtils.dip2pixel(context, 40f)
                height = DimensUtils.dip2pixel(context, 22f)
            }

            override fun draw(canvas: Canvas) {
                // Gives the distance from the vertical centre down to the baseline. For example,
                // ascent −30 and descent 8 give (8 + 30) / 2 − 8 = 11, so the text is drawn at
                // height / 2 + 11.
                val baseline = (paint.fontMetrics.descent + -paint.fontMetrics.ascent) / 2 - paint.fontMetrics.descent
                // With `Align.CENTER`, an x of half the width centres the text horizontally.
                canvas.drawText(text, (width / 2).toFloat(), height / 2 + baseline, paint)
            }

            override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                super.setBounds(left, top, right, bottom)
                width = right - left
                height = bottom - top
            }

            /**
             * Only the paint takes the alpha, so it applies to the text glyphs.
             */
            override fun setAlpha(alpha: Int) {
                paint.alpha = alpha
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {

            }

            /**
             * Reported as translucent because only the glyphs are painted and the rest of the area
             * stays transparent.
             */
            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
    }
}

package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Stand-in for the host's image span: an ImageSpan with gaps (px) left and right of its image. */
public class CustomImageSpan extends ImageSpan {
    private final int marginLeft;
    private final int marginRight;

    public CustomImageSpan(Drawable drawable) {
        this(drawable, ALIGN_BOTTOM, 0, 0);
    }

    public CustomImageSpan(Drawable drawable, int verticalAlignment) {
        this(drawable, verticalAlignment, 0, 0);
    }

    public CustomImageSpan(Drawable drawable, int verticalAlignment, int marginLeft, int marginRight) {
        super(drawable, verticalAlignment);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return marginLeft + super.getSize(paint, text, start, end, fm) + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        super.draw(canvas, text, start, end, x + marginLeft, top, y, bottom, paint);
    }
}

/*
 * Draws a stroked arc whose sweep follows an integer percentage that setProgress clamps before it
 * redraws; onDraw reads the paint's stroke width each time to fit the arc inside the view.
 */
package com.yy.mobile.ui.gift.guid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.plugin.pluginunionlive.R;

/** A ring around a gift icon, drawn clockwise from the top as far as its progress (0-100). */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.circle_progress_stroke));
        paint.setColor(ContextCompat.getColor(context, R.color.circle_progress));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at -90 degrees, which is the top. Progress 25 sweeps 360 * 25 / 100 = 90
        // degrees, ending at the right.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}

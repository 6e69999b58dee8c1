/*
 * Draws the combo countdown on top of the image: each onDraw turns state into a sweep, draws that
 * arc from twelve o'clock and centres the tail drawable on the arc's end point. Setting state does
 * not redraw by itself, while setTail does.
 */
package com.yy.mobile.ui.widget.comble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The combo button's countdown ring: the image, an arc for the time left ({@link #state} of {@link #MAX_STATE}
 * steps, clockwise from the top) and the tail drawable at the arc's end.
 */
public class CircleImageView extends ImageView {
    public static final int MAX_STATE = 13;
    public int state = MAX_STATE;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Drawable tail;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.rgb(0xFF, 0xD2, 0x2E));
    }

    public void setTail(int drawableRes) {
        tail = getContext().getDrawable(drawableRes);
        invalidate();
    }

    /** The sweep of the arc in degrees, 0..360. */
    float getSweepAngle() {
        // state is clamped to 0..13 first; for example, state 13 sweeps 360 degrees and state 6
        // about 166.
        return 360f * Math.max(0, Math.min(state, MAX_STATE)) / MAX_STATE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        float sweep = getSweepAngle();
        if (size == 0 || sweep == 0) {
            return;
        }
        float stroke = size / 16f;
        // half is half the tail's width, or the stroke width when there is no sized tail. The
        // radius keeps the larger of stroke and half inside the view; for example, size 160 with
        // no tail gives stroke 10, half 10 and radius 70.
        int half = tail != null && tail.getIntrinsicWidth() > 0 ? tail.getIntrinsicWidth() / 2 : (int) stroke;
        float radius = size / 2f - Math.max(stroke, half);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, sweep, false, arcPaint);
        if (tail != null) {
            // The end angle is measured like the arc, starting from -90 degrees. Because y grows
            // downward, increasing angles run clockwise.
            double end = Math.toRadians(sweep - 90);
            int x = (int) (cx + radius * Math.cos(end));
            int y = (int) (cy + radius * Math.sin(end));
            tail.setBounds(x - half, y - half, x + half, y + half);
            tail.draw(canvas);
        }
    }
}

/*
 * Draws a light grey full ring, then the coloured arc clockwise from the top, then the percent
 * text in the same colour, all sized from the smaller side of the view.
 */
package com.dralero.common_base.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc of the given colour over percent of it, and the percent in the middle.
 */
public class CirclePercentView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;
    private int color = Color.GRAY;

    public CirclePercentView(Context context) {
        super(context);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercentAndColor(int percent, int colorValue) {
        this.percent = percent;
        this.color = colorValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        // Insetting by half the stroke keeps the stroke inside the square: for size 200 the stroke
        // is 20 and the oval runs from 10 to 190.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(color);
        // Starts at -90 degrees, which is 12 o'clock; percent 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * percent / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting the average of descent and ascent puts the text's vertical middle at the
        // centre.
        canvas.drawText(percent + "%", size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}

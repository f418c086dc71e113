/*
 * Draws a star with shape points on a black background, offset from the centre by x and y. Each
 * onDraw places 2×shape vertices π/shape apart, starting at angle, alternating between an outer
 * radius of 40% of the shorter side and half of that. When moving is set, angle grows by 0.02
 * radians and the next frame is scheduled, so the star keeps turning while it is drawn.
 */
package com.pelnotra.free_download.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A turning star whose number of points is the shape argument, placed by x and y from the
 * view's centre; it keeps turning while moving is true.
 */
public class DrawingPanel extends View {
    final int shape, x, y;
    final boolean moving;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float angle;

    public DrawingPanel(Context context, int shape, int x, int y, boolean moving) {
        super(context);
        this.shape = shape;
        this.x = x;
        this.y = y;
        this.moving = moving;
        // Hue is shape×20 wrapped at 360: 5 points gives hue 100, and 18 points wraps back to 0.
        paint.setColor(Color.HSVToColor(new float[]{shape * 20 % 360, 0.8f, 0.9f}));
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f + x, cy = getHeight() / 2f + y;
        float outer = Math.min(getWidth(), getHeight()) * 0.4f;
        Path star = new Path();
        // With shape 5 this makes 10 vertices 36° apart, the even ones on the outer radius; with
        // shape 0 the loop never runs and the path stays empty.
        for (int i = 0; i < shape * 2; i++) {
            double a = angle + Math.PI * i / shape;
            float r = i % 2 == 0 ? outer : outer / 2;
            float px = cx + (float) (r * Math.cos(a)), py = cy + (float) (r * Math.sin(a));
            if (i == 0)
                star.moveTo(px, py);
            else
                star.lineTo(px, py);
        }
        star.close();
        canvas.drawPath(star, paint);
        // postInvalidateOnAnimation queues the next frame, so the star turns about one step per
        // display frame; when moving is false it is redrawn only when something else invalidates
        // it.
        if (moving) {
            angle += 0.02f;
            postInvalidateOnAnimation();
        }
    }
}

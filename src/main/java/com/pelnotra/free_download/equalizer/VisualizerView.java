/*
 * Draws a captured waveform as a stroked line across the view. updateVisualizer stores the newest
 * byte array and invalidates, so onDraw redraws from that data; nothing is drawn before the first
 * array arrives. Subclasses reuse wavePath and the protected paint to draw other shapes from the
 * same samples.
 */
package com.pelnotra.free_download.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Draws the last waveform captured by a Visualizer as a line.
 */
public class VisualizerView extends View {
    protected byte[] bytes;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VisualizerView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0, 188, 212));
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void updateVisualizer(byte[] bytes) {
        this.bytes = bytes;
        invalidate();
    }

    /**
     * The wave across the view: 8-bit unsigned samples, 128 in the middle.
     */
    protected Path wavePath() {
        Path path = new Path();
        for (int i = 0; i < bytes.length; i++) {
            // Spreads the samples from x 0 to the full width; the max(1, …) keeps a one-sample
            // array from dividing by zero.
            float x = getWidth() * i / (float) Math.max(1, bytes.length - 1);
            // Adding 128 and casting back to byte turns unsigned 0..255 into signed -128..127. Raw
            // 128, stored as -128, becomes 0 and sits at the middle. Raw 0 becomes -128 and
            // reaches y 0 at the top. Raw 255, stored as -1, becomes 127 and lands just above the
            // bottom.
            float y = getHeight() / 2f + ((byte) (bytes[i] + 128)) * (getHeight() / 2f) / 128f;
            if (i == 0)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes != null)
            canvas.drawPath(wavePath(), paint);
    }
}

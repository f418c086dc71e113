/*
 * Fills the area under the waveform, so the wave reads as a sea surface. It draws only once data
 * exists, and it skips the base onDraw, so the stroked line is never drawn.
 */
package com.pelnotra.free_download.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.pelnotra.free_download.equalizer.VisualizerView;

/**
 * The waveform as the surface of a sea, filled down to the bottom of the view.
 */
public class SeaBreathVisualizerView extends VisualizerView {

    public SeaBreathVisualizerView(Context context) {
        super(context);
        paint.setColor(Color.rgb(21, 101, 192));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bytes == null)
            return;
        Path sea = wavePath();
        // From the last sample the path drops to the bottom-right corner, runs to the bottom-left,
        // then closes back to the first sample.
        sea.lineTo(getWidth(), getHeight());
        sea.lineTo(0, getHeight());
        sea.close();
        canvas.drawPath(sea, paint);
    }
}

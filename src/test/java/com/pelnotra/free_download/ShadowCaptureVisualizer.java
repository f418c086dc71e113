/*
 * Pins the shadowed Visualizer's capture-size range to 128 to 1024, so code reading it under
 * Robolectric gets two bounds to choose a capture size from.
 */
package com.pelnotra.free_download;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Robolectric's Visualizer gives no capture-size range; a device does.
 */
@Implements(Visualizer.class)
public class ShadowCaptureVisualizer extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[]{128, 1024};
    }
}

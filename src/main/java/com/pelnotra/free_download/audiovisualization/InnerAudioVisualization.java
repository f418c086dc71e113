/*
 * Package-private rendering contract: start and stop drawing, take paired raw and FFT float
 * arrays, and register an optional, nullable calm-down listener.
 */
package com.pelnotra.free_download.audiovisualization;

import android.support.annotation.Nullable;

interface InnerAudioVisualization{
    void startRendering();
    void stopRendering();
    void onDataReceived(float[] dataReceived, float[] fftData);
    void calmDownListener(@Nullable CalmDownListener calmDownListener);

    interface CalmDownListener{
        void onCalmedDown();
    }
}

/*
 * Lifecycle contract for a visualization: release, pause, resume, and linking a DbmHandler.
 */
package com.pelnotra.free_download.audiovisualization;

import android.support.annotation.NonNull;

public interface AudioVisualization{
    void release();
    void onPause();
    void onResume();
    <T> void linkTo(@NonNull DbmHandler<T> handler);
}

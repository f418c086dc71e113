package com.pelnotra.free_download.newdrawer.transform;

import android.view.View;

/**
 * Defines transformation behavior for content view
 */
public interface RootTransformation {
    /**
     * Apply transformation for the content view
     *
     * @param progress the drag progression
     * @param view     content view to apply transformation
     */
    void transform(float progress, View view);
}

package com.pelnotra.free_download.newdrawer.callback;

/**
 * Receives drag progress
 */
public interface DragListener {
    /**
     * Called while the content view is dragged
     *
     * @param progress drag progress
     */
    void onDrag(float progress);

}

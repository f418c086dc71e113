package com.pelnotra.free_download.newdrawer.callback;

/**
 * Receives drag start/end callbacks
 */
public interface DragStateListener {
    /**
     * Drag start event
     */
    void onDragStart();

    /**
     * Drag end event
     *
     * @param isMenuOpened current state of the menu
     */
    void onDragEnd(boolean isMenuOpened);
}

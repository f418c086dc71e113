/*
 * Single no-argument callback for code that reacts to a play/pause toggle.
 */
package com.pelnotra.free_download.playerview;

public interface OnPlayPauseToggleListener {

    void onToggled();

}

/*
 * Single-method callback that receives the DialogPlus being cancelled.
 */
package com.pelnotra.free_download.dialog;

public interface OnCancelListener {
    void onCancel(DialogPlus dialogPlus);
}

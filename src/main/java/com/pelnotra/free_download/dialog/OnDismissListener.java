/*
 * Single-method callback that receives the DialogPlus being dismissed.
 */
package com.pelnotra.free_download.dialog;

public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}

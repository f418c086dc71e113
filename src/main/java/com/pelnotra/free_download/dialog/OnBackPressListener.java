/*
 * Single-method callback that receives the DialogPlus whose back press occurred.
 */
package com.pelnotra.free_download.dialog;

public interface OnBackPressListener {
    void onBackPressed(DialogPlus dialogPlus);
}

/*
 * Item-click callback from a holder, with item, view and position.
 */
package com.pelnotra.free_download.dialog;

import android.view.View;

public interface OnHolderListener {
    void onItemClick(Object item, View view, int position);
}

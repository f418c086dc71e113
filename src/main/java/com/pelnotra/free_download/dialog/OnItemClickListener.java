/*
 * Item-click callback that, unlike OnHolderListener, also passes the owning DialogPlus.
 */
package com.pelnotra.free_download.dialog;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}

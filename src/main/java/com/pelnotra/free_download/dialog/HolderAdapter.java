/*
 * Holder that also takes a BaseAdapter and reports item clicks through OnHolderListener.
 */
package com.pelnotra.free_download.dialog;

import android.widget.BaseAdapter;

public interface HolderAdapter extends Holder {
    void setAdapter(BaseAdapter adapter);

    void setOnItemClickListener(OnHolderListener listener);
}

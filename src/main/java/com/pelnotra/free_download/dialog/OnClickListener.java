/*
 * Click callback that receives both the DialogPlus and the clicked View.
 */
package com.pelnotra.free_download.dialog;

import android.view.View;

public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}

/*
 * A plain FrameLayout with only a context constructor, so it can be built in code but not inflated
 * from XML.
 */
package com.pelnotra.free_download.newdrawer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout that SlidingRootNav.getLayout returns.
 */
public class SlidingRootNavLayout extends FrameLayout {
    public SlidingRootNavLayout(Context context) {
        super(context);
    }
}

/*
 * Contract for a sliding root menu. It can be opened or closed with or without animation, asked
 * whether it is hidden, and locked.
 */
package com.pelnotra.free_download.newdrawer;

public interface SlidingRootNav {

    SlidingRootNavLayout getLayout();

    void closeMenu(boolean animated);

    void closeMenu();

    void openMenu(boolean animated);

    void openMenu();

    boolean isMenuHidden();

    boolean isMenuLocked();

    void setMenuLocked(boolean locked);

}

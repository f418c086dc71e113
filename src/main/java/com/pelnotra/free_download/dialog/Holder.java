/*
 * Contract for dialog content that inflates its view into a parent, returns that inflated view
 * later, and manages optional header and footer views, background resource and key listener.
 */
package com.pelnotra.free_download.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Holder {
    public View getView(LayoutInflater inflater, ViewGroup parent);

    public View getInflatedView();

    public void setBackgroundResource(int resId);

    public void addHeader(View header);

    public void addFooter(View footer);

    public View getHeader();

    public View getFooter();

    public void setOnKeyListener(View.OnKeyListener keyListener);
}

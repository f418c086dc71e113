/*
 * A Holder that wraps an inflated layout in a vertical LinearLayout, with an optional header above
 * and footer below. The setters only store header, footer, background and key listener, which take
 * effect at the next getView, so they must be set before the dialog is created. getInflatedView
 * returns the content built by the last getView, or null before the first.
 */
package com.pelnotra.free_download.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds a layout's view, between an optional header and footer.
 */
public class ViewHolder implements Holder {
    final int layoutId;
    View contentView, header, footer;
    int backgroundResource;
    View.OnKeyListener keyListener;

    public ViewHolder(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        // A resource id of 0 means none was set, so the wrapper keeps its default background.
        if (backgroundResource != 0)
            view.setBackgroundResource(backgroundResource);
        if (header != null)
            view.addView(header);
        // Inflating with the wrapper as parent but not attached resolves the layout's own params
        // against a LinearLayout; addView then places the content between header and footer.
        contentView = inflater.inflate(layoutId, view, false);
        contentView.setOnKeyListener(keyListener);
        view.addView(contentView);
        if (footer != null)
            view.addView(footer);
        return view;
    }

    @Override
    public View getInflatedView() {
        return contentView;
    }

    @Override
    public void setBackgroundResource(int resId) {
        backgroundResource = resId;
    }

    @Override
    public void addHeader(View header) {
        this.header = header;
    }

    @Override
    public void addFooter(View footer) {
        this.footer = footer;
    }

    @Override
    public View getHeader() {
        return header;
    }

    @Override
    public View getFooter() {
        return footer;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}

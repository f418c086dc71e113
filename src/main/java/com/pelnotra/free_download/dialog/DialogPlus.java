/*
 * Builds a platform Dialog from a Builder's settings and relays its events to listeners that
 * receive this DialogPlus. The constructor asks the Holder for the content view and applies
 * no-title, cancelability, gravity and full width. It then walks the view tree to forward clicks,
 * and when the holder is a HolderAdapter it forwards item clicks too. Cancel and dismiss are
 * passed on with this DialogPlus as the source. Callers get a Builder from newDialog, chain
 * setters, call create, then show.
 */
package com.pelnotra.free_download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog around a Holder's view, placed at the given gravity, reporting clicks on each view
 * of the content that has an id.
 */
public class DialogPlus {
    final Dialog dialog;
    final Builder builder;

    /**
     * setContentHolder must have been called first, since holder.getView is used here with no null
     * check.
     */
    DialogPlus(Builder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        // Has to come before setContentView, as the platform rejects window features requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = builder.holder.getView(LayoutInflater.from(builder.context), null);
        dialog.setContentView(content);
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        window.setGravity(builder.gravity);
        // Width always fills the screen; height fills it only when expanded, otherwise it wraps
        // the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                builder.expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        bindClicks(content);
        if (builder.holder instanceof HolderAdapter) {
            ((HolderAdapter) builder.holder).setOnItemClickListener(new OnHolderListener() {
                @Override
                public void onItemClick(Object item, View view, int position) {
                    // The builder's listener is read when the event fires, so a listener set on
                    // the builder after create still takes effect.
                    if (builder.onItemClickListener != null)
                        builder.onItemClickListener.onItemClick(DialogPlus.this, item, view, position);
                }
            });
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (builder.onCancelListener != null)
                    builder.onCancelListener.onCancel(DialogPlus.this);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder.onDismissListener != null)
                    builder.onDismissListener.onDismiss(DialogPlus.this);
            }
        });
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    /**
     * Recursively visits view and all its descendants, giving each one that has an id a listener
     * that forwards the clicked view to the builder's OnClickListener. A view without an id gets
     * no listener, but its children are still visited. Unlike the item, cancel and dismiss
     * listeners, the OnClickListener is checked once, at create time, so setting it later attaches
     * nothing.
     */
    void bindClicks(View view) {
        if (view.getId() != View.NO_ID && builder.onClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.onClickListener.onClick(DialogPlus.this, v);
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bindClicks(((ViewGroup) view).getChildAt(i));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Collects the settings for one dialog: cancelable defaults to true, expanded to false and
     * gravity to 0 until set. Each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        final Context context;
        Holder holder;
        int gravity;
        boolean expanded;
        boolean cancelable = true;
        OnItemClickListener onItemClickListener;
        OnClickListener onClickListener;
        OnDismissListener onDismissListener;
        OnCancelListener onCancelListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setContentHolder(Holder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            onClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            onCancelListener = listener;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}

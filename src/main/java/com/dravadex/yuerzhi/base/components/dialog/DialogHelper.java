/*
 * Builds dialogs with a shared frame of a title, a close button and a content view from the
 * caller, shown in the NoTitleDialog style. The caller sets the content view and then calls show.
 * Show inflates the frame layout and wraps it in a new Dialog, and dismiss closes the dialog that
 * show last created.
 */
package com.dravadex.yuerzhi.base.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yuerzhi.R;

/**
 * 对话框统一外观，自定义实现
 * 
 */
public final class DialogHelper {
    private Context context;
    private String title;
    private View contentView;
    private Dialog dialog;
    private LayoutInflater inflater;
    private ImageView closeButton;

    public DialogHelper(Context context, String title) {
        this.context = context;
        this.title = title;
        this.inflater = LayoutInflater.from(context);
    }

    public final void dismiss() {
        // Does nothing if show was never called or the dialog is already closed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public final void show() {
        // Builds a new dialog on each call and adds the contentView set earlier, taken first from
        // the dialog of a previous show.
        View parent = this.inflater.inflate(R.layout.dialog_parent, null);
        LinearLayout parentLayout = (LinearLayout) parent
                .findViewById(R.id.dialog_parent_layout);
        this.closeButton = (ImageView) parent.findViewById(R.id.dialog_closeBtn);
        TextView titleView = (TextView) parent.findViewById(R.id.dialog_title);
        // A null title keeps whatever text the layout gives the title view.
        if (this.title != null) {
            titleView.setText(this.title);
        }
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        // setContentView must be called before show; a null content view throws
        // NullPointerException here.
        if (this.contentView.getParent() != null) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        parentLayout.addView(this.contentView);

        this.dialog = new Dialog(this.context, R.style.NoTitleDialog);
        this.dialog.setContentView(parent);
        if (this.dialog != null) {
            this.dialog.show();
        }
    }
}

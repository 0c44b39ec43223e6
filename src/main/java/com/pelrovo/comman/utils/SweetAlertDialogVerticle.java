/*
 * Lays out a message, then a full-width confirm button, then a full-width cancel button that stays
 * hidden until showCancelButton(true). Each click handler reads its listener at click time, so
 * listeners may be set before or after show(); the setters return this for chaining.
 */
package com.pelrovo.comman.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm button and an optional cancel button stacked under it. A button without
 * a listener closes the dialog.
 */
public class SweetAlertDialogVerticle extends Dialog {

    private final TextView mContentText;
    private final Button mConfirmButton;
    private final Button mCancelButton;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    /**
     * This interface is separate from the ones in the other dialog classes, so their listeners are
     * not interchangeable.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialogVerticle sweetAlertDialog);
    }

    public SweetAlertDialogVerticle(Context context) {
        super(context);
        // This is requested before setContentView, since window features cannot be added once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The padding is 16dp in pixels: 48 at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        mContentText = new TextView(context);
        layout.addView(mContentText);

        mConfirmButton = new Button(context);
        mConfirmButton.setText("OK");
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default close and must call dismissWithAnimation()
                // itself if the dialog should close.
                if (mConfirmClickListener != null)
                    mConfirmClickListener.onClick(SweetAlertDialogVerticle.this);
                else
                    dismissWithAnimation();
            }
        });
        // MATCH_PARENT makes the button span the layout's inner width. Confirm is added before
        // cancel so it appears above it.
        layout.addView(mConfirmButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mCancelButton = new Button(context);
        mCancelButton.setText("Cancel");
        // GONE takes no space, so while the cancel button is hidden the confirm button is the last
        // row.
        mCancelButton.setVisibility(View.GONE);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener != null)
                    mCancelClickListener.onClick(SweetAlertDialogVerticle.this);
                else
                    dismissWithAnimation();
            }
        });
        layout.addView(mCancelButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    public SweetAlertDialogVerticle setContentText(String text) {
        mContentText.setText(text);
        return this;
    }

    public SweetAlertDialogVerticle setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public SweetAlertDialogVerticle setCancelText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    public SweetAlertDialogVerticle showCancelButton(boolean show) {
        mCancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialogVerticle setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialogVerticle setCancelClickListener(OnSweetClickListener listener) {
        // Passing null restores the default of closing the dialog when cancel is tapped.
        mCancelClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        // Only calls dismiss(); no animation is run here.
        dismiss();
    }
}

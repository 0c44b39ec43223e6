/*
 * Lays out a message and one confirm button in code, with the button aligned to the end of the
 * vertical layout. The click handler reads mConfirmClickListener at click time, so the listener
 * can be set before or after show().
 */
package com.pelrovo.comman.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one confirm button. Without a listener the button closes the dialog.
 */
public class SweetAlertDialogSingleButton extends Dialog {

    private final TextView mContentText;
    private final Button mConfirmButton;
    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialogSingleButton sweetAlertDialog);
    }

    public SweetAlertDialogSingleButton(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The padding is 16dp in pixels: 32 at density 2.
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
                // A listener replaces the default close and must dismiss the dialog itself to
                // close it.
                if (mConfirmClickListener != null)
                    mConfirmClickListener.onClick(SweetAlertDialogSingleButton.this);
                else
                    dismissWithAnimation();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // In a vertical LinearLayout this gravity moves the wrap-content button to the right edge
        // in left-to-right text.
        params.gravity = Gravity.END;
        layout.addView(mConfirmButton, params);

        setContentView(layout);
    }

    public SweetAlertDialogSingleButton setContentText(String text) {
        mContentText.setText(text);
        return this;
    }

    public SweetAlertDialogSingleButton setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public SweetAlertDialogSingleButton setConfirmClickListener(OnSweetClickListener listener) {
        // Passing null brings back the default of dismissing on click.
        mConfirmClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}

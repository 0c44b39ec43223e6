/*
 * Builds its layout in code: the message text above a right-aligned row holding a cancel button,
 * hidden until showCancelButton(true), and a confirm button. Each button's click handler reads its
 * listener field at click time, so listeners may be set before or after show(). The setters return
 * this for chaining.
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
 * A message with a confirm button and an optional cancel button side by side. A button without a
 * listener closes the dialog.
 */
public class SweetAlertDialog extends Dialog {

    private final TextView mContentText;
    private final Button mConfirmButton;
    private final Button mCancelButton;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    /**
     * Each dialog class declares its own listener interface, so a listener of this type cannot be
     * passed to the other dialogs.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16dp in pixels, e.g. 48 at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        mContentText = new TextView(context);
        layout.addView(mContentText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);

        mCancelButton = new Button(context);
        mCancelButton.setText("Cancel");
        mCancelButton.setVisibility(View.GONE);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default dismissal, so it must close the dialog
                // itself if the dialog should go away.
                if (mCancelClickListener != null)
                    mCancelClickListener.onClick(SweetAlertDialog.this);
                else
                    dismissWithAnimation();
            }
        });
        // The cancel button is added before the confirm button, so it sits to the left of confirm
        // in a left-to-right layout.
        buttons.addView(mCancelButton);

        mConfirmButton = new Button(context);
        mConfirmButton.setText("OK");
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null)
                    mConfirmClickListener.onClick(SweetAlertDialog.this);
                else
                    dismissWithAnimation();
            }
        });
        buttons.addView(mConfirmButton);

        layout.addView(buttons);
        setContentView(layout);
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        // GONE also frees the space, so the confirm button alone sits at the end of the row.
        mCancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Passing null restores the default of closing the dialog on click.
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}

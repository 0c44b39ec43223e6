/*
 * Shows a bare ProgressBar as the whole content of a dialog with no title and a transparent
 * window, so only the spinner is visible. Touches outside never dismiss it; back dismisses it only
 * when cancelable is true.
 */
package com.pelrovo.comman.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A busy spinner on a transparent dialog. theme is passed to Dialog (0 = default theme).
 */
public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        // requestWindowFeature has to run before setContentView, which is why the content view is
        // set last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(context));
    }
}

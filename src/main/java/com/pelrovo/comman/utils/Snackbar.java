package com.pelrovo.comman.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * A short message at the bottom of the screen: Snackbar.with(ctx).text(msg).show(activity).
 * show() may be called from any thread; the message is posted to the UI thread.
 */
public class Snackbar {

    private CharSequence mText = "";

    private Snackbar(Context context) {
    }

    public static Snackbar with(Context context) {
        return new Snackbar(context);
    }

    public Snackbar text(CharSequence text) {
        mText = text;
        return this;
    }

    public void show(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, mText, Toast.LENGTH_LONG).show();
            }
        });
    }
}

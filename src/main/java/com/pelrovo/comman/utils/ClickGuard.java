package com.pelrovo.comman.utils;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Wraps a view's click listener, set before guard() is called, so that taps coming sooner than
 * GUARD_MILLIS after the last handled tap are ignored.
 */
public class ClickGuard {

    private static final long GUARD_MILLIS = 1000;

    public static void guard(View view) {
        final View.OnClickListener listener = getOnClickListener(view);
        if (listener == null)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            private long mLastClick;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - mLastClick < GUARD_MILLIS)
                    return;
                mLastClick = now;
                listener.onClick(v);
            }
        });
    }

    // View keeps its click listener in the hidden View.mListenerInfo.mOnClickListener.
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null)
                return null;
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (Exception e) {
            Utility.debugger("jvs ClickGuard..." + e);
            return null;
        }
    }
}

// Stand-in for Google Play Services tasks (not served by any registry): a task that is already done with its result.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    private final T mResult;

    public Task(T result) {
        mResult = result;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        listener.onSuccess(mResult);
        return this;
    }

    /** Never fails, so the listener is not called. */
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return this;
    }
}

/*
 * On the support-library loader, the executor is delivered cast to T, and runInBackground's return
 * value is thrown away. The first delivered value stays in mResult, and later starts redeliver it
 * with no new run. mLoading keeps a running load from being forced again until onCanceled resets
 * it.
 */
package com.pelrovo.comman.loaders;

import android.support.v4.content.AsyncTaskLoader;
import android.content.Context;

/**
 * Support-library loader that runs its executor on a worker thread and delivers the executor.
 */
public class LoaderTaskWithoutProgressDialog<T> extends AsyncTaskLoader<T> {

    private final TaskExecutor mExecutor;
    private T mResult;
    private boolean mLoading;

    public LoaderTaskWithoutProgressDialog(Context context, TaskExecutor executor) {
        super(context);
        mExecutor = executor;
    }

    @Override
    protected void onStartLoading() {
        if (mResult != null) {
            deliverResult(mResult);
        } else if (!mLoading) {
            mLoading = true;
            forceLoad();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T loadInBackground() {
        mExecutor.runInBackground();
        return (T) mExecutor;
    }

    @Override
    public void onCanceled(T data) {
        mLoading = false;
    }

    @Override
    public void deliverResult(T data) {
        mResult = data;
        super.deliverResult(data);
    }
}

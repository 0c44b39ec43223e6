/*
 * Works on the framework AsyncTaskLoader rather than the support one. runInBackground's return
 * value is ignored, and the executor itself is delivered, cast to T. Once delivered, it stays in
 * mResult and is handed back on each later start, even after onReset, without another run. The
 * dialog opens on the first start and also closes on cancellation or reset.
 */
package com.pelrovo.comman.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.pelrovo.comman.utils.TransparentProgressDialog;

/**
 * Framework loader that runs its executor on a worker thread and delivers the executor; a
 * progress dialog covers the screen from the start of loading until delivery.
 */
public class LoaderTaskAndroid<T> extends AsyncTaskLoader<T> {

    private final TaskExecutor mExecutor;
    private final Context mContext;
    private TransparentProgressDialog mProgressDialog;
    private T mResult;
    /**
     * Prevents a second forceLoad during a running load. It is cleared only by onCanceled, which
     * lets a cancelled load start again.
     */
    private boolean mLoading;

    public LoaderTaskAndroid(Context context, TaskExecutor executor) {
        super(context);
        mContext = context;
        mExecutor = executor;
    }

    @Override
    protected void onStartLoading() {
        if (mResult != null) {
            deliverResult(mResult);
        } else if (!mLoading) {
            mLoading = true;
            mProgressDialog = new TransparentProgressDialog(mContext, 0, false);
            mProgressDialog.show();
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
    public void deliverResult(T data) {
        mResult = data;
        dismissProgressDialog();
        super.deliverResult(data);
    }

    @Override
    public void onCanceled(T data) {
        mLoading = false;
        dismissProgressDialog();
    }

    @Override
    protected void onReset() {
        super.onReset();
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        mProgressDialog = null;
    }
}

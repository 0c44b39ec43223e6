package com.pelrovo.comman.loaders;

import android.content.Context;
import android.os.Bundle;

/**
 * One piece of background work. A loader runs runInBackground() on its worker thread and hands
 * the executor back as its result; executors leave their results in fields of their screen.
 */
public abstract class TaskExecutor {

    // Private so that they never hide fields of the screens the executors are nested in.
    private final Context mContext;
    private final Bundle mBundle;

    protected TaskExecutor(Context context, Bundle bundle) {
        mContext = context;
        mBundle = bundle;
    }

    protected abstract Object runInBackground();
}

/*
 * Checks that LoaderTask runs the TaskExecutor's runInBackground on a thread other than the main
 * looper's and delivers the result to onLoadFinished on the main looper thread. Each thread is
 * recorded in a one-element array, because anonymous classes can only capture effectively final
 * locals.
 */
package com.pelrovo.comman.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderTaskTest {

    @Test
    public void runsExecutorInBackgroundAndDeliversOnMainThread() throws Exception {
        // setup() moves the activity through create, start and resume before its loader manager is
        // used.
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Thread[] ranOn = new Thread[1];
        final Thread[] deliveredOn = new Thread[1];
        final TaskExecutor executor = new TaskExecutor(activity, null) {
            @Override
            protected Object runInBackground() {
                ranOn[0] = Thread.currentThread();
                return null;
            }
        };
        activity.getSupportLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(activity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                deliveredOn[0] = Thread.currentThread();
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });

        // Under Robolectric the test thread owns the main looper, so the result posted from the
        // background thread runs only when idle() drains the queue. The loop polls at most 500
        // times with 10 ms sleeps, about five seconds, and stops as soon as delivery is seen.
        for (int i = 0; i < 500 && deliveredOn[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn[0]);
        assertNotNull(ranOn[0]);
        assertNotEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}

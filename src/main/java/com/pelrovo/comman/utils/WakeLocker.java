/*
 * Keeps at most one partial wake lock in a static field, so the CPU keeps running while the screen
 * may go off. acquire releases any lock still held before taking a new one. release drops the lock
 * and clears the field.
 */
package com.pelrovo.comman.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock between acquire() and release().
 */
public class WakeLocker {

    private static PowerManager.WakeLock sWakeLock;

    public static void acquire(Context context) {
        if (sWakeLock != null)
            sWakeLock.release();
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        sWakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "pelrovo:WakeLocker");
        sWakeLock.acquire();
    }

    public static void release() {
        if (sWakeLock != null)
            sWakeLock.release();
        sWakeLock = null;
    }
}

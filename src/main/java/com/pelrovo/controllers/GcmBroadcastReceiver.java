/*
 * Each incoming message replaces all push data kept from earlier messages, then posts its
 * notification on the "push" channel. The same notification id and PendingIntent request code are
 * used every time, so a newer message takes the place of the one already shown.
 */
package com.pelrovo.controllers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelrovo.R;
import com.pelrovo.comman.utils.Tags;

/**
 * The app's GCM message receiver: stores the message's payload where MainActivity reads it (each key with the
 * "notification_" prefix) and posts a notification with its text, whose tap starts the app at its splash screen.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Each key here is stored under the prefixed name, so "cat_id" becomes "notification_cat_id".
     */
    private static final String[] KEYS = {"id", "cat_id", "cat_name", "prod_id", "sku", "wishlist", "cart"};

    @Override
    public void onReceive(Context context, Intent intent) {
        // clear() removes every value from the previous message, so none of its keys can mix with
        // this one's.
        SharedPreferences.Editor editor = context.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, Context.MODE_PRIVATE).edit().clear();
        for (String key : KEYS) {
            // A key the message lacks is stored as "" instead of being left out.
            editor.putString("notification_" + key, intent.getExtras().getString(key, ""));
        }
        // commit writes to disk before it returns, so the data is stored before the notification
        // is posted.
        editor.commit();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the same channel again on each message leaves
        // it in place.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is required when starting from a receiver, and CLEAR_TASK discards any running
        // task, so the app opens fresh at the splash.
        Intent splash = new Intent(context, ActivitySplashScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With the fixed id 0, a new message replaces the notification already shown instead of
        // adding a second one.
        manager.notify(0, new NotificationCompat.Builder(context, "push")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra("message"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, splash,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}

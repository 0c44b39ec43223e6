package com.pelrovo.comman.utils.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelrovo.controllers.MainActivity;

/**
 * The chat bubble: a small icon drawn over other windows. Tapping it sends the broadcast that
 * MainActivity's BroadcastZopim answers by opening the chat, with the "startzopim" mode it was
 * started with as "zopimlogin".
 */
public class FloatingViewService extends Service {

    WindowManager mWindowManager;
    ImageView mFloatingView;
    String mStringStartZopim = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("startzopim") != null) {
            mStringStartZopim = intent.getStringExtra("startzopim");
        }
        // Started again while it shows, it only takes the new mode. Without the overlay
        // permission no bubble is drawn.
        if (mFloatingView == null && MainActivity.canDrawOverlays(this)) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mFloatingView = new ImageView(this);
            mFloatingView.setImageResource(android.R.drawable.sym_action_chat);
            mFloatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent chatIntent = new Intent("com.tutorialspoint.CUSTOM_INTENT");
                    chatIntent.setPackage(getPackageName());
                    chatIntent.putExtra("zopimlogin", mStringStartZopim);
                    sendBroadcast(chatIntent);
                }
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    (Build.VERSION.SDK_INT >= 26) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            mWindowManager.addView(mFloatingView, params);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFloatingView != null) {
            mWindowManager.removeView(mFloatingView);
        }
    }
}

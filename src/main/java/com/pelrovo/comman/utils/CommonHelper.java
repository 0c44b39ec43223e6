/*
 * Gathers helpers for the screens: network check, soft keyboard, error text, email check, memory
 * logging and screen size. The class holds no fields, so any instance gives the same results.
 */
package com.pelrovo.comman.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small helpers shared by the screens: connection check, keyboard, input checks, memory and the
 * shop events (logged through Utility.debugger).
 */
public class CommonHelper {

    public boolean check_Internet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        return info != null && info.isConnected();
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies a window token so the hide request still
        // reaches this window.
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(Activity activity, EditText editText) {
        // Focus is requested first so the keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showError(TextView textView, int visibility, String message) {
        textView.setText(message);
        // visibility takes a View constant such as VISIBLE or GONE, and the text is set even when
        // hiding.
        textView.setVisibility(visibility);
    }

    public boolean isValidEmail(String email) {
        // The whole string must match Android's email pattern; a null argument throws
        // NullPointerException from matcher().
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void freeMemory() {
        // System.gc() only suggests a collection, and the runtime may ignore it.
        System.gc();
    }

    public void checkMemoryHeap() {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free, in whole KB by integer division: 10,485,760 bytes used
        // logs as 10240 KB.
        Utility.debugger("jvs heap used..." + (runtime.totalMemory() - runtime.freeMemory()) / 1024
                + " KB of " + runtime.maxMemory() / 1024 + " KB");
    }

    /**
     * The screen size in pixels as "widthxheight".
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The values follow the current orientation, so the same screen reports "1080x1920" in
        // portrait and "1920x1080" in landscape.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public void logAddedToCartEvent(Context context, String sku, String contentType, String currency, double price) {
        Utility.debugger("jvs event AddedToCart..." + contentType + " " + sku + " " + currency + " " + price);
    }

    public void logAddedToWishlistEvent(Context context, String sku, String contentType, String currency, double price) {
        Utility.debugger("jvs event AddedToWishlist..." + contentType + " " + sku + " " + currency + " " + price);
    }

    /**
     * Unlike the other event methods, this one takes contentType before sku, so callers must pass
     * them in that order.
     */
    public void logViewedContentEvent(Context context, String contentType, String sku, String currency, double price) {
        Utility.debugger("jvs event ViewedContent..." + contentType + " " + sku + " " + currency + " " + price);
    }

    public void logInitiatedCheckoutEvent(Context context, String sku, String productName, int qty, String deliveryType,
                                          String currency, double total) {
        Utility.debugger("jvs event InitiatedCheckout..." + sku + " " + productName + " " + qty + " " + deliveryType
                + " " + currency + " " + total);
    }
}

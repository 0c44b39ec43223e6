package com.pelrovo.comman.utils;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Debug logging and price formatting.
 */
public class Utility {

    private static final String TAG = "pelrovo";

    public static void debugger(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * The amount times the currency rate in the given pattern, after the current currency symbol.
     */
    public static String getDecimalFormateForCheckout(Context context, double amount, double rate, String pattern) {
        return Tags.LABEL_DOLLAR_SIGN + getDecimalFormateForCheckoutWithoutCurrency(context, amount, rate, pattern);
    }

    /**
     * The amount times the rate in the given pattern, with '.' as decimal separator and no symbol.
     */
    public static String getDecimalFormateForCheckoutWithoutCurrency(Context context, double amount, double rate, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(amount * rate);
    }
}

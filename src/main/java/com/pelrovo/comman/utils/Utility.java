package com.pelrovo.comman.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Debug logging, price formatting and the stored form of a password.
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

    /**
     * A salted one-way hash of a password: what is kept on the phone, to compare a typed password with.
     */
    public static String passwordHash(String email, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Base64.encodeToString(digest.digest((email + ":" + password).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

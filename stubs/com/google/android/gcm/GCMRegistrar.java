// Stand-in for GCM's GCMRegistrar (not served by any registry): keeps a registration id in the app's preferences;
// no network.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GCMRegistrar {

    private static final String PREFS = "gcm";
    private static final String KEY_REG_ID = "regId";

    /** Makes and stores an id, unless one is stored already. */
    public static void register(Context context, String... senderIds) {
        if (getRegistrationId(context).equals("")) {
            prefs(context).edit().putString(KEY_REG_ID, "standin-" + UUID.randomUUID()).commit();
        }
    }

    /** The stored id, or "" before register. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

package com.pelrovo.controllers;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gcm.GCMRegistrar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;

/**
 * Registers the device for push messages through GCMRegistrar and hands the registration id to a
 * RegistrationCompletedHandler. The id is kept under Tags.REG_ID in the default preferences, where
 * MainActivity reads it.
 */
public class GCMClientManager {

    Context context;
    String senderId;

    public GCMClientManager(Context context, String senderId) {
        this.context = context;
        this.senderId = senderId;
    }

    /**
     * Registers only when GCMRegistrar holds no id yet; isNewRegistration tells which case it was.
     */
    public void registerIfNeeded(RegistrationCompletedHandler handler) {
        String regId = GCMRegistrar.getRegistrationId(context);
        boolean isNewRegistration = regId.equals("");
        if (isNewRegistration) {
            GCMRegistrar.register(context, senderId);
            regId = GCMRegistrar.getRegistrationId(context);
        }
        if (regId.equals("")) {
            handler.onFailure("SERVICE_NOT_AVAILABLE");
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Tags.REG_ID, regId).commit();
        handler.onSuccess(regId, isNewRegistration);
    }

    public static abstract class RegistrationCompletedHandler {

        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        public void onFailure(String errorId) {
            Utility.debugger("jvs gcm registration failed..." + errorId);
        }
    }
}

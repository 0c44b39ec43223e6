// Stand-in for the Facebook login SDK (not served by any registry): hands back the account set with setAccount, or a
// cancel when none is set; no Facebook service is asked.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {

    /**
     * The log-in intent carries the configured account in its extras and is started for result with
     * REQUEST_CODE; whoever answers it hands that intent back as the result data with RESULT_OK, and
     * the result reaches the registered callback through CallbackManager.onActivityResult.
     */
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 0xface;

    private static final LoginManager sInstance = new LoginManager();
    private static String sFirstName, sLastName, sEmail, sId;

    private FacebookCallback<LoginResult> mCallback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    /** Sets the account the next log-in hands back; a null id means none (the log-in is cancelled). */
    public static void setAccount(String firstName, String lastName, String email, String id) {
        sFirstName = firstName;
        sLastName = lastName;
        sEmail = email;
        sId = id;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        if (sId != null) {
            intent.putExtra("firstName", sFirstName);
            intent.putExtra("lastName", sLastName);
            intent.putExtra("email", sEmail);
            intent.putExtra("id", sId);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Takes the result of the log-in intent; other request codes are not ours. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (mCallback == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("id")) {
            String id = data.getStringExtra("id");
            AccessToken token = new AccessToken(id, data.getStringExtra("firstName"),
                    data.getStringExtra("lastName"), data.getStringExtra("email"));
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(new Profile());
            mCallback.onSuccess(new LoginResult(token));
        } else {
            mCallback.onCancel();
        }
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}

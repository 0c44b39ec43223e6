// Stand-in for the Facebook login SDK (not served by any registry): a "me" request answered from the token's account;
// no Graph server is asked.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /** The reply always holds id, first_name, last_name and, when the account has one, email. */
    public void setParameters(Bundle parameters) {
    }

    /** Answers at once, on the calling thread. */
    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            me.put("id", mToken.mUserId);
            me.put("first_name", mToken.mFirstName);
            me.put("last_name", mToken.mLastName);
            if (mToken.mEmail != null) {
                me.put("email", mToken.mEmail);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        mCallback.onCompleted(me, new GraphResponse(me.toString()));
    }
}

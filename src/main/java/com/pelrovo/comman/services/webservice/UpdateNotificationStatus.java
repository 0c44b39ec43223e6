/*
 * Runs on the IntentService worker thread: reads the stored login from PostParseGet, posts the
 * notification id and user id to the updateNotification endpoint, and on status "1" broadcasts the
 * count the server returns.
 */
package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.pelrovo.R;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;

import org.json.JSONObject;

/**
 * Marks the notification named by the "notification_id" extra as read and sends the new unread
 * count to MainActivity's badge.
 */
public class UpdateNotificationStatus extends IntentService {

    GetLoginData loginData;
    PostParseGet postParseGet;

    public UpdateNotificationStatus() {
        super(UpdateNotificationStatus.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service rather than per intent; PostParseGet keeps no per-instance
        // state and reads shared preferences on each call.
        postParseGet = new PostParseGet(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Read per intent so that a log-in between intents is picked up. With no stored user,
        // getData() is null, the next statement throws, and nothing is sent.
        loginData = postParseGet.getUserDataObj(this);
        try {
            JSONObject request = new JSONObject().put("notification_id", intent.getStringExtra("notification_id"))
                    .put("qes_app_user_id", loginData.getData().getUser().getQes_app_user_id());
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "updateNotification", new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON updateNotification " + serverResponse);
            if (serverResponse.getJSONObject("data").getString("status").equals("1")) {
                Intent countIntent = new Intent(getString(R.string.notification_action));
                // optInt gives 0 when the reply has no count, so receivers then get 0.
                countIntent.putExtra(getString(R.string.notification_count), serverResponse.getJSONObject("data").optInt("notification_count"));
                // An ordered broadcast reaches its receivers one at a time by priority, and here
                // no receiver permission is required.
                sendOrderedBroadcast(countIntent, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

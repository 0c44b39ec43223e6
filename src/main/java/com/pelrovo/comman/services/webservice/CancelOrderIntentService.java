package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;

import org.json.JSONObject;

/**
 * Cancels the order named by the "order_id" extra, when the user leaves the payment page without
 * paying or cancels it in My Orders.
 */
public class CancelOrderIntentService extends IntentService {

    GetLoginData loginData;
    PostParseGet postParseGet;

    public CancelOrderIntentService() {
        super(CancelOrderIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        postParseGet = new PostParseGet(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loginData = postParseGet.getUserDataObj(this);
        try {
            JSONObject request = new JSONObject().put("order_id", intent.getStringExtra("order_id"))
                    .put("qes_app_user_id", loginData.getData().getUser().getQes_app_user_id());
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "cancelOrder", new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON cancelOrder " + serverResponse);
            // My Orders shows the list again once the order is cancelled.
            sendBroadcast(new Intent(CancelOrderIntentService.class.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

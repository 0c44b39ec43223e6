/*
 * Sends the user id, email and message text, wrapped by RequestFactory, to the caller's url. The
 * reply's data.status and data.msg are returned in a ServerResponseVO, and any exception is
 * caught.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Sends the signed-in user's feedback message to the store.
 */
public class FetchFeedbackService {

    public ServerResponseVO sendFeedback(Context context, String url, String userId, String email, String message) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // The message is sent as given, with no trimming or length check here, so an empty
            // string is still sent.
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email).put("message", message);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON sendFeedback " + serverResponse);
            // Msg falls back to "" through optString, but status has no fallback.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

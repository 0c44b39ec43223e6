/*
 * Sends the e-mail and the typed code as {"data":{"email","otp"}}, copies status and message from
 * the reply's data and keeps the whole reply as the VO's data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Finishes a log-in with the one-time code sent to the user's mobile. The whole reply is the data,
 * as the user store reads it.
 */
public class FetchVerifyLoginOtpService {

    /**
     * Never throws; on failure the VO holds only what was set before the error, so data is present
     * only when status parsed.
     */
    public ServerResponseVO verifyLoginOtp(Context context, String url, String email, String otp) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("otp", otp);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON verifyLoginOtp " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // The outer reply, not its data object, is kept, so readers still go through its
            // "data" key.
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

/*
 * Sends the email, device id, gcm id, device type and password_available flag, wrapped by
 * RequestFactory, to the caller's url. It then copies data.status, msg, sms_country and otp into
 * the ServerResponseVO along with the whole reply.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Asks the server to send a password reset code. The whole reply is the data, as the user store
 * reads it.
 */
public class FetchForgotPasswordService {

    public ServerResponseVO forgotPassword(Context context, String url, String email, String deviceId, String gcmId, String deviceType, String passwordAvailable) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("device_id", deviceId).put("gcm_id", gcmId)
                    .put("device_type", deviceType).put("password_available", passwordAvailable);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON forgotPassword " + serverResponse);
            // data is looked up once and reused. If it is missing, the exception skips every
            // setter, including setData.
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // sms_country and otp use optString, so each is "" when the reply leaves it out.
            serverResponseVO.setSmscountry(data.optString("sms_country"));
            serverResponseVO.setOtp(data.optString("otp"));
            // The whole reply is stored last, so it is only set when every read before it
            // succeeded.
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

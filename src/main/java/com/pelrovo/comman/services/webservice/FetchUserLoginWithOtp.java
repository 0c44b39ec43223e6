/*
 * Sends the e-mail with device id, type and push id, then copies status, message, the mobile and
 * the otp field from the reply's data onto a ServerResponseVO.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Asks for a log-in OTP for an e-mail; the reply names the mobile it was sent to.
 */
public class FetchUserLoginWithOtp {

    /**
     * Never throws; on failure the VO holds only the fields set before the error, so a missing
     * status leaves mobile and otp unset.
     */
    public ServerResponseVO UesrLoginOtp(Context context, String url, String email, String deviceId, String deviceType, String gcmId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("device_id", deviceId).put("device_type", deviceType)
                    .put("gcm_id", gcmId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON UesrLoginOtp " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // optString gives "" when the reply has no mobile, so callers get an empty string
            // rather than null.
            serverResponseVO.setMobile(data.optString("mobile"));
            // Same rule: otp is "" when absent, and nothing here compares it with anything.
            serverResponseVO.setOtp(data.optString("otp"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

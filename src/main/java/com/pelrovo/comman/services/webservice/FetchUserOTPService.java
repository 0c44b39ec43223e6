/*
 * Sends e-mail, user id, device type and id, and the mobile with its phone code, then copies
 * status, message and the returned code onto a ServerResponseVO.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Asks the server to issue a cash-on-delivery OTP for the user's mobile; the OTP comes back in otp.
 */
public class FetchUserOTPService {

    /**
     * Only requests a code and returns it; nothing is checked here, and it never throws, returning
     * on failure whatever fields were set.
     */
    public ServerResponseVO verifyOTP(Context context, String url, String email, String userId, String deviceType, String androidId, String mobile, String phoneCode) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("qes_app_user_id", userId).put("device_type", deviceType)
                    .put("device_id", androidId).put("mobile", mobile).put("phone_code", phoneCode);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON verifyOTP " + serverResponse);
            // Each line re-reads the data object; when it is missing the first read throws and the
            // VO comes back empty.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
            // otp is "" when the reply carries none.
            serverResponseVO.setOtp(serverResponse.getJSONObject("data").optString("otp"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

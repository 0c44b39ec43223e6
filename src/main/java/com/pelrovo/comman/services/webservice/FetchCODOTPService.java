/*
 * Packs the email, user id, mobile number, OTP, device type and device id into one request, wraps
 * it through RequestFactory and posts it to the caller's url. The reply's data.status and data.msg
 * go into the returned ServerResponseVO.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Checks the cash-on-delivery OTP the user typed; status "1" lets the order be placed.
 */
public class FetchCODOTPService {

    public ServerResponseVO verifyCODOTP(Context context, String url, String email, String userId, String mobile, String otp, String deviceType, String androidId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // device_id is filled from the androidId argument, so the same value travels under a
            // different name.
            JSONObject request = new JSONObject().put("email", email).put("qes_app_user_id", userId).put("mobile", mobile)
                    .put("otp", otp).put("device_type", deviceType).put("device_id", androidId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON verifyCODOTP " + serverResponse);
            // A reply without data.status throws before msg is set, and the catch then returns the
            // VO without this reply's status.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

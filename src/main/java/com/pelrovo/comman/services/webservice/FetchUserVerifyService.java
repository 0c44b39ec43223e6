/*
 * Sends the e-mail with guest id and device details, copies status, message, the password flag and
 * the SMS country onto a ServerResponseVO, and keeps the whole reply as data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * First log-in step: checks the e-mail and tells whether the account has a password. The whole
 * reply is the data, as the user store reads it.
 */
public class FetchUserVerifyService {

    /**
     * Never throws; on failure the VO holds only the fields set before the error, so callers
     * should check status first.
     */
    public ServerResponseVO verifyUser(Context context, String url, String email, String guestId, String deviceId, String deviceType, String gcmId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("guest_id", guestId).put("device_id", deviceId)
                    .put("device_type", deviceType).put("gcm_id", gcmId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON verifyUser " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // Both flags are "" when absent, so a caller comparing them with a value treats a
            // missing flag as not matching.
            serverResponseVO.setPasswordavailable(data.optString("password_available"));
            serverResponseVO.setSmscountry(data.optString("sms_country"));
            // Reached only after status parsed; otherwise data stays unset.
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

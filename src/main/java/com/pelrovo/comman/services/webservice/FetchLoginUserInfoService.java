package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Logs in with e-mail and password. The whole reply is the data, as the user store reads it.
 */
public class FetchLoginUserInfoService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * deviceId2 is the device's ANDROID_ID and is sent as device_id; deviceId is not sent.
     */
    public ServerResponseVO fetchLoginUserInformation(Context context, String url, String email, String guestId, String password,
                                                      String deviceId2, String gcmId, String deviceType, String deviceId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("guest_id", guestId).put("password", password)
                    .put("device_id", deviceId2).put("gcm_id", gcmId).put("device_type", deviceType);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchLoginUserInformation " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            serverResponseVO.setPasswordavailable(data.optString("password_available"));
            serverResponseVO.setSmscountry(data.optString("sms_country"));
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

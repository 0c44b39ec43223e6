package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Logs in (or signs up on first use) with a Facebook or Google account. The whole reply is the
 * data, as the user store reads it.
 */
public class FetchSocialLoginInfoService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * deviceId2 is the device's ANDROID_ID and is sent as device_id; deviceId is not sent.
     */
    public ServerResponseVO fetchSocialLoginInformation(Context context, String url, String email, String password, String deviceId2,
                                                        String gcmId, String firstName, String lastName, String facebookId,
                                                        String googleId, String provider, String guestId, String deviceType,
                                                        String deviceId, String appVersion) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("password", password).put("device_id", deviceId2)
                    .put("gcm_id", gcmId).put("first_name", firstName).put("last_name", lastName).put("facebook_id", facebookId)
                    .put("google_id", googleId).put("provider", provider).put("guest_id", guestId).put("device_type", deviceType)
                    .put("app_version", appVersion);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchSocialLoginInformation " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            serverResponseVO.setSmscountry(data.optString("sms_country"));
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

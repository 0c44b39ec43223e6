/*
 * Registers a user with the shorter sign-up form. The arguments become one JSON request sent to
 * url through HttpConnector. The reply's data object fills status, msg, password_available,
 * sms_country, the new qes_app_user_id and email. A missing data object or status stops the
 * parsing, and the VO keeps only the fields set before that point.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Signs a new user up. The whole reply is the data, as the user store reads it.
 */
public class FetchSignupUserInfoService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * deviceId2 is the device's ANDROID_ID and is sent as device_id; deviceId is not sent.
     */
    public ServerResponseVO fetchSignupUserInformation(Context context, String url, String email, String password, String deviceId2,
                                                       String gcmId, String firstName, String lastName, String phoneCode, String mobile,
                                                       String deviceType, String deviceId, String address1, String address2,
                                                       String companyName, String base64File, String contactName, String appVersion,
                                                       String countryCode2, String countryCode) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // countryCode2 is sent as country_code and countryCode as country_id, so callers must
            // pass them in that order. base64File goes under "file", and a null argument leaves
            // its key out.
            JSONObject request = new JSONObject().put("email", email).put("password", password).put("device_id", deviceId2)
                    .put("gcm_id", gcmId).put("first_name", firstName).put("last_name", lastName).put("phone_code", phoneCode)
                    .put("mobile", mobile).put("device_type", deviceType).put("address1", address1).put("address2", address2)
                    .put("company_name", companyName).put("file", base64File).put("contact_name", contactName)
                    .put("app_version", appVersion).put("country_code", countryCode2).put("country_id", countryCode);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchSignupUserInformation " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            serverResponseVO.setPasswordavailable(data.optString("password_available"));
            serverResponseVO.setSmscountry(data.optString("sms_country"));
            // optString gives "" when the server sends no user id, so callers see an empty id
            // rather than null.
            serverResponseVO.setQes_app_user_id(data.optString("qes_app_user_id"));
            serverResponseVO.setEmail(data.optString("email"));
            // This is the last step, so a throw before it leaves the data unset even when status
            // was already read.
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

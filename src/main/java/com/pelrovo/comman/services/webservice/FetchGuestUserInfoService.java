/*
 * Posts the device id, gcm id and device type, wrapped by RequestFactory, to the caller's url. It
 * copies data.status, msg, qes_app_user_id and group_id of the reply into a ServerResponseVO.
 * Exceptions are caught, so a VO is returned either way.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Opens a guest session for the device; the guest's user id and group id come back.
 */
public class FetchGuestUserInfoService {

    public ServerResponseVO fetchGuestUserInformation(Context context, String url, String deviceId, String gcmId, String deviceType) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // The request carries only the device fields, with no user id or email.
            JSONObject request = new JSONObject().put("device_id", deviceId).put("gcm_id", gcmId).put("device_type", deviceType);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchGuestUserInformation " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // The two ids use optString, so a reply with a status but no ids gives "" for each
            // rather than failing.
            serverResponseVO.setQes_app_user_id(data.optString("qes_app_user_id"));
            serverResponseVO.setGroup_id(data.optString("group_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

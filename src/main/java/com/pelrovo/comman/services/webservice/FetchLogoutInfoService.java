/*
 * Sends the device id as {"data":{"device_id":...}} and copies status, message and the returned
 * user id, group id and active flag from the reply's data onto a ServerResponseVO.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Signs the device out; the reply carries the new guest user id, its group id and is_active.
 */
public class FetchLogoutInfoService {

    /**
     * Never throws; on any failure the VO holds only the fields set before it, so callers should
     * check status before reading the ids.
     */
    public ServerResponseVO fetchLogoutInformation(Context context, String url, String androidId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("device_id", androidId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchLogoutInformation " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // optString gives "" for a missing field, so an absent id, group or flag is empty
            // rather than null.
            serverResponseVO.setQes_app_user_id(data.optString("qes_app_user_id"));
            serverResponseVO.setGroup_id(data.optString("group_id"));
            serverResponseVO.setIs_active(data.optString("is_active"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

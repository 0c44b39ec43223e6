/*
 * Sends the user's id, e-mail, name and phone code with mobile, copies status and message from the
 * reply's data, and keeps the outer reply object as the VO's data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Saves the user's name and mobile number. The whole reply is the data, as the user store reads it.
 */
public class FetchUpdateProfileService {

    /**
     * Never throws; on failure the VO holds only what was set before the error, so data is present
     * only when status parsed.
     */
    public ServerResponseVO updateProfile(Context context, String url, String userId, String email, String firstName,
                                          String lastName, String phoneCode, String mobile) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email).put("first_name", firstName)
                    .put("last_name", lastName).put("phone_code", phoneCode).put("mobile", mobile);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON updateProfile " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            // Without status the catch skips setData, so a caller that stores the reply finds no
            // data to store.
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // The outer reply, not its data object, is kept, so readers still go through its
            // "data" key.
            serverResponseVO.setData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

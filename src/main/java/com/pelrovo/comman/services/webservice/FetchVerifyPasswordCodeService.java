/*
 * Sends the e-mail and typed code and copies only status and message onto a ServerResponseVO; no
 * data is set, so status alone carries the result.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Checks the forgot-password code the user typed against the one the server sent.
 */
public class FetchVerifyPasswordCodeService {

    /**
     * Never throws; a failed request or a reply without status gives a VO with no status.
     */
    public ServerResponseVO verifyPasswordCode(Context context, String url, String email, String code) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email).put("code", code);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON verifyPasswordCode " + serverResponse);
            // data is read twice; if it is missing the first read throws and msg is never set.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

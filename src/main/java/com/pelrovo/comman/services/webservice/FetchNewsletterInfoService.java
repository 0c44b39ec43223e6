/*
 * Sends one e-mail address as the request body and copies the status and msg of the reply's data
 * object into a ServerResponseVO; nothing else from the reply is kept.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Subscribes an e-mail address to the newsletter.
 */
public class FetchNewsletterInfoService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO fetchNewsletter(Context context, String url, String email) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("email", email);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchNewsletter " + serverResponse);
            // Status is required: a reply without data or without status throws here and the VO
            // comes back unset. msg is read next and is "" when absent.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

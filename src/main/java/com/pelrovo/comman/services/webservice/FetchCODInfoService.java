/*
 * Sends only the zip code, wrapped by RequestFactory, to the caller's url. The reply's data.status
 * and data.msg are copied into the returned ServerResponseVO, and any exception is caught and
 * printed.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Asks whether cash on delivery is offered for a zip code; the answer is the status and msg.
 */
public class FetchCODInfoService {

    public ServerResponseVO fetchCODInformation(Context context, String url, String zipcode) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // A null zip code makes put drop the key, so the inner request then has no fields.
            JSONObject request = new JSONObject().put("zipcode", zipcode);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchCODInformation " + serverResponse);
            // Status is required (getString), while msg is optional (optString, "" when absent).
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

/*
 * Posts the user id and email, wrapped by RequestFactory, to the caller's url and returns
 * data.status and data.msg in a ServerResponseVO. Exceptions are caught and printed, not thrown.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Checks that the account is still active before an order; status "5" means it is not.
 */
public class FetchCustomerCheckService {

    public ServerResponseVO fetchCustomerCheckInformation(Context context, String url, String userId, String email) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // Both values go under fixed keys, and JSONObject.put leaves a null one out of the
            // request.
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchCustomerCheckInformation " + serverResponse);
            // Status is read first with getString, so a reply without it leaves both status and
            // msg unset.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

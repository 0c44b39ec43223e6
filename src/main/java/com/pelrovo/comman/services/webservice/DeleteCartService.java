/*
 * Posts the user id, product id and item id, wrapped by RequestFactory, to the caller's url. It
 * returns data.status and data.msg in a ServerResponseVO and catches any exception.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Removes one line (by item id, else by product id) from the user's cart on the server.
 */
public class DeleteCartService {

    public ServerResponseVO deleteCart(Context context, String url, String userId, String productId, String itemId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // Both ids go in the same request. A null one drops its key, because JSONObject.put
            // removes a key that is given null.
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("product_id", productId).put("item_id", itemId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON deleteCart " + serverResponse);
            // getString makes status required, while optString gives "" for a missing msg.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

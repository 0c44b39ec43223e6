/*
 * Sends the email, user id and product id, wrapped by RequestFactory, to the caller's url and
 * keeps only data.status and data.msg of the reply. Exceptions are caught, so callers get a VO
 * back instead of an exception.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Removes one product from the user's wishlist on the server.
 */
public class DeleteWishlistService {

    public ServerResponseVO deleteWishlist(Context context, String url, String email, String userId, String productId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // Each call names one product, so removing several products takes one call each.
            JSONObject request = new JSONObject().put("email", email).put("qes_app_user_id", userId).put("product_id", productId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON deleteWishlist " + serverResponse);
            // If data or its status is missing, JSONException skips the msg line and the VO is
            // returned without a status from this reply.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

/*
 * Turns each cart line into an {"item_id","qty"} pair, wraps the pairs with the user id through
 * RequestFactory and posts them. Only the reply's status and message are returned; the VO's data
 * is never set.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends the quantities of the user's cart lines to the server.
 */
public class UpdateCartService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO updateCart(Context context, String url, String userId, ArrayList<ProductDetailVO> cartItems) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONArray products = new JSONArray();
            // An empty list sends an empty "products" array; a null list throws here, so nothing
            // is sent and an empty VO is returned.
            for (ProductDetailVO item : cartItems) {
                products.put(new JSONObject().put("item_id", item.getItemId()).put("qty", item.getSelectedQuantity()));
            }
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("products", products);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON updateCart " + serverResponse);
            // A reply without "data" or "status" throws here, leaving both status and message
            // unset.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

/*
 * Sends one alert request for a product identified by SKU, with the user id, e-mail, alert type
 * and the price and quantity values the caller passes. Only the status and msg of the reply's data
 * object are returned.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Sets a price-drop (alert type "1") or back-in-stock (alert type "2") alert for a product.
 */
public class FetchPriceDropService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO fetchPriceDrop(Context context, String url, String email, String alertType, String userId, String productHomeType,
                                           String sku, String maximumQty, String price, String lastFlag) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // Every value is sent as a string, unchanged, so maximumQty and price reach the server
            // in whatever format the caller wrote them. A null argument drops its key from the
            // request.
            JSONObject request = new JSONObject().put("email", email).put("alert_type", alertType).put("qes_app_user_id", userId)
                    .put("product_home_type", productHomeType).put("sku", sku).put("maximum_qty", maximumQty).put("price", price)
                    .put("last_flag", lastFlag);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchPriceDrop " + serverResponse);
            // status is required and throws when absent, which leaves the VO empty; msg falls back
            // to "".
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

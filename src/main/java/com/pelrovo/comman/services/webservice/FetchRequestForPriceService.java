/*
 * Sends a price inquiry for one product, identified by product id and SKU, with the sender's user
 * id, name, e-mail, mobile and comment as given. Only the status and msg of the reply's data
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
 * Sends a request-for-price inquiry about one product to the store.
 */
public class FetchRequestForPriceService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO requestForPrice(Context context, String url, String userId, String productId, String sku,
                                            String name, String email, String mobile, String comment) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // Values are sent as given, with no checks here. A null argument removes its key, so
            // passing "" rather than null keeps the key in the request.
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("product_id", productId).put("sku", sku)
                    .put("name", name).put("email", email).put("mobile", mobile).put("comment", comment);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON requestForPrice " + serverResponse);
            // status is required and throws when absent; msg falls back to "".
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

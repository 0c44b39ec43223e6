/*
 * Adds products to the user's cart on the server. One method turns each product into an id, SKU
 * and quantity entry, wraps the request through RequestFactory, posts it to the addCartNew
 * endpoint and copies status and msg from the reply's data object into the returned VO.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.StoreProduct;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Adds home-screen products (callers pass one) to the user's cart with their minimum quantity.
 */
public class AddCartServiceNew {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO addCart(Context context, ArrayList<StoreProduct> products, String email, String userId, String supplierId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONArray productArray = new JSONArray();
            for (StoreProduct product : products) {
                // The quantity sent is always the product's minimum quantity. An empty list still
                // posts a request, with an empty products array.
                productArray.put(new JSONObject().put("product_id", product.getProduct_id()).put("sku", product.getSku())
                        .put("qty", product.getMinimum_qty()));
            }
            JSONObject request = new JSONObject().put("email", email).put("qes_app_user_id", userId).put("supplier_id", supplierId)
                    .put("products", productArray);
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "addCartNew", new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON addCartNew " + serverResponse);
            // getString throws when status is missing, so the catch is reached before msg is set.
            // optString turns a missing msg into an empty string.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

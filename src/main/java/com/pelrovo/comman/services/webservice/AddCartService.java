/*
 * Turns each ProductDetailVO into one JSON line item and puts the lines under "products" with the
 * user's email, user id and supplier id. It posts the wrapped request to the addCart endpoint of
 * NEW_CRM1_URL. Only data.status and data.msg of the reply are kept. Exceptions are caught, and
 * the VO comes back with whatever was set before the error.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Adds products (callers pass one, with its chosen package, options and quantity) to the user's
 * cart on the server. Status "5" means the user is unknown, so the session has ended.
 */
public class AddCartService {

    public ServerResponseVO addCart(Context context, ArrayList<ProductDetailVO> products, String email, String userId, String supplierId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONArray productArray = new JSONArray();
            // The array keeps the order of the list. An empty list still makes the call, with an
            // empty products array.
            for (ProductDetailVO product : products) {
                productArray.put(new JSONObject().put("product_id", product.getProductId()).put("sku", product.getSku())
                        .put("qty", product.getSelectedQuantity()).put("package_id", product.getSelectedPakageId())
                        .put("optionstring", product.getOptionstring()).put("option_string_id", product.getOptionStringID())
                        .put("attribute_string", product.getAttribute_string())
                        .put("custom_option_price", product.getCustonoptionPrice()));
            }
            // One supplier id covers every line of the call.
            JSONObject request = new JSONObject().put("email", email).put("qes_app_user_id", userId).put("supplier_id", supplierId)
                    .put("products", productArray);
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "addCart", new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON addCart " + serverResponse);
            // A reply missing data or data.status throws JSONException here and leaves msg unset.
            // The catch below still returns the VO.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

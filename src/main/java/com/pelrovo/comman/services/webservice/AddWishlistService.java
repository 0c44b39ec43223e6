/*
 * Adds products to the user's wishlist on the server. One method copies six fields of each product
 * into a JSON entry, wraps the request through RequestFactory, posts it to the addWishlist
 * endpoint and reads status and msg from the reply's data object.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Adds products (callers pass one) to the user's wishlist on the server.
 */
public class AddWishlistService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO addWishlist(Context context, ArrayList<ProductVO> products, String email, String userId, String supplierId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONArray productArray = new JSONArray();
            for (ProductVO product : products) {
                // org.json drops a key whose value is put as null, so a null product field is left
                // out of that product's entry instead of being sent empty.
                productArray.put(new JSONObject().put("product_id", product.getProduct_id()).put("sku", product.getSku())
                        .put("name", product.getName()).put("image", product.getImage())
                        .put("productdetailtype", product.getProductdetailtype()).put("upc", product.getUpc()));
            }
            JSONObject request = new JSONObject().put("email", email).put("qes_app_user_id", userId).put("supplier_id", supplierId)
                    .put("products", productArray);
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "addWishlist", new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON addWishlist " + serverResponse);
            // A reply without data, or without data.status, throws here and leaves both status and
            // msg unset in the returned VO.
            serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
            serverResponseVO.setMsg(serverResponse.getJSONObject("data").optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

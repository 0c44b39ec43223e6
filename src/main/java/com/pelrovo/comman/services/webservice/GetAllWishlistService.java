/*
 * Posts the user id and e-mail to the given url and maps each data.details entry into a
 * GetOrderData.ProductList, using only a subset of product fields. It does not use the shared
 * product parser. The list is stored only after the loop, so one unreadable entry leaves no list
 * at all.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's wishlist; the data is an ArrayList of GetOrderData.ProductList, or null when
 * the call failed.
 */
public class GetAllWishlistService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO getAllWishlist(Context context, String url, String userId, String email) {
        // Created outside the try, so the caller always receives a VO, even when the request
        // fails.
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getAllWishlist " + serverResponse);
            // A reply that lacks data or data.status throws here, so neither the status nor the
            // message is set.
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));

            ArrayList<GetOrderData.ProductList> products = new ArrayList<>();
            JSONArray details = data.optJSONArray("details");
            // A missing details array ends the loop at once, and an empty list is stored with the
            // server's status.
            for (int i = 0; details != null && i < details.length(); i++) {
                JSONObject item = details.getJSONObject(i);
                GetOrderData.ProductList product = new GetOrderData.ProductList();
                product.setProduct_id(item.optString("product_id"));
                product.setSku(item.optString("sku"));
                product.setName(item.optString("name"));
                product.setImage(item.optString("image"));
                product.setSupplier_id(item.optString("supplier_id"));
                product.setProductdetailtype(item.optString("productdetailtype"));
                product.setUpc(item.optString("upc"));
                // optBoolean gives false when is_available is missing. org.json also reads the
                // strings "true" and "false" as booleans.
                product.setIsAvailable(item.optBoolean("is_available"));
                // The fallback is 1, not 0: an entry without a numeric minimum_qty gets 1.
                product.setMinimum_qty(item.optInt("minimum_qty", 1));
                product.setProduct_home_type(item.optString("product_home_type"));
                products.add(product);
            }
            // Reached only when every entry was read; a throw in the loop leaves the data unset.
            serverResponseVO.setData(products);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

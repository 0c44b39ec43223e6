/*
 * Sends the product id, user id, e-mail and group id, copies status and message from the reply's
 * data, and hands its details array to StoreHomePageServiceNewTheme_copy.parseSections, whose
 * result becomes the VO's data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Fetches the products related to a product, as home-screen sections (ArrayList of
 * StoreCategoryVO); status "0" means there are none.
 */
public class RelatedProductDetailService {

    /**
     * Never throws; on failure the VO holds only what was set before the error, so callers check
     * status before using data.
     */
    public ServerResponseVO getCategoryProduct(Context context, String url, String productId, String userId, String email, String groupId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("product_id", productId).put("qes_app_user_id", userId).put("email", email)
                    .put("group_id", groupId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getCategoryProduct " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // optJSONArray hands null to parseSections when details is absent or not an array.
            serverResponseVO.setData(StoreHomePageServiceNewTheme_copy.parseSections(data.optJSONArray("details")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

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
 * Fetches the products of a category, of a brand or manufacturer, or those a search text finds
 * (callers give one of the three, the others ""); the data is an ArrayList of ProductDetailVO,
 * each read as a product detail is.
 */
public class FetchCategoryProductService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO getCategoryProducts(Context context, String url, String categoryId, String brandId, String search, String userId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("category_id", categoryId).put("brand_id", brandId).put("search", search)
                    .put("qes_app_user_id", userId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getCategoryProducts " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));

            ArrayList<ProductDetailVO> products = new ArrayList<>();
            JSONArray details = data.optJSONArray("details");
            MultiAttributeProductService parser = new MultiAttributeProductService();
            for (int i = 0; details != null && i < details.length(); i++) {
                products.add(parser.parseDirectJSONObject(context, details.getJSONObject(i)));
            }
            serverResponseVO.setData(products);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

/*
 * Fetches brands for a category. One method posts the brand type and category id through
 * RequestFactory, reads status and msg from the reply's data object, then turns each entry of
 * data.details into a BrandVO and returns the list as the VO's data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.BrandVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the brands (type "1") or the manufacturers (type "2"); the data is an ArrayList of
 * BrandVO.
 */
public class FetchBrandService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO getBrands(Context context, String url, String brandType, String categoryId) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = new JSONObject().put("brand_type", brandType).put("category_id", categoryId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getBrands " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            // A missing status throws before the list is built, so on that path the VO carries no
            // data.
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));

            ArrayList<BrandVO> brands = new ArrayList<>();
            // details is optional. When it is missing or not an array, the loop does not run and
            // an empty list is still set as the data. For two entries, the list holds two BrandVOs
            // in reply order.
            JSONArray details = data.optJSONArray("details");
            for (int i = 0; details != null && i < details.length(); i++) {
                JSONObject item = details.getJSONObject(i);
                BrandVO brand = new BrandVO();
                // Missing fields become empty strings rather than null.
                brand.setId(item.optString("id"));
                brand.setTitle(item.optString("title"));
                brand.setLogo_image(item.optString("logo_image"));
                brand.setCategoryId(item.optString("category_id"));
                brands.add(brand);
            }
            serverResponseVO.setData(brands);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

/*
 * Fetches the whole category tree in one request with an empty body and reads status and msg from
 * the reply's data object. parseCategories then turns data.details into nested CategoryVO lists by
 * recursing into each entry's children array.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.CategoryVO;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the category tree; the data is an ArrayList of the top categories, each holding its
 * subcategories, with its depth in level (0 at the top).
 */
public class FetchCategoryListService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     */
    public ServerResponseVO getCategoryList(Context context, String url) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(new JSONObject()));
            Utility.debugger("jvs responseJSON getCategoryList " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // Parsing starts at level 0, so top categories get level 0 and each nesting step adds
            // one.
            serverResponseVO.setData(parseCategories(data.optJSONArray("details"), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * Builds one CategoryVO per element and recurses, so every category gets a subcategory list
     * that is never null. For a top entry with two childless children, the result is one level-0
     * category holding two level-1 categories with empty lists. A non-object element throws
     * JSONException, which reaches the caller's catch and leaves the data unset.
     */
    ArrayList<CategoryVO> parseCategories(JSONArray array, int level) throws JSONException {
        ArrayList<CategoryVO> categories = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            CategoryVO category = new CategoryVO();
            category.setStringCategoryId(item.optString("category_id"));
            category.setStringCategoryName(item.optString("category_name"));
            category.setStringIsActive(item.optString("is_active"));
            category.setType(item.optString("type"));
            category.setLevel(level);
            category.setArrayListCategory(parseCategories(item.optJSONArray("children"), level + 1));
            categories.add(category);
        }
        return categories;
    }
}

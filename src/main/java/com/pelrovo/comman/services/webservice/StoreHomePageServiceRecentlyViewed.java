/*
 * Asks the server for the user's recently viewed products. On status "1", with a saved home screen
 * present, it reads that file, swaps the product arrays of its "recently_viewed" sections for the
 * new list and writes the file back through saveHomeScreen.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.Scanner;

/**
 * Fetches the user's recently viewed products and puts them into the "recently_viewed" section of
 * the saved home screen, which the home screen loads next.
 */
public class StoreHomePageServiceRecentlyViewed {

    /**
     * Never throws; without a saved home screen nothing is changed.
     */
    public void getRecentlyViewData(Context context, String url, String userId, String email) {
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getRecentlyViewData " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            File file = StoreHomePageServiceNewTheme_copy.homeScreenFile(context);
            if (data.getString("status").equals("1") && file.exists()) {
                // The "\\A" delimiter makes next() return the whole file as one token; an empty
                // file makes next() throw, which the catch logs.
                Scanner scanner = new Scanner(file, "UTF-8").useDelimiter("\\A");
                JSONObject saved = new JSONObject(scanner.next());
                scanner.close();
                JSONArray sections = saved.getJSONObject("data").getJSONArray("details");
                for (int i = 0; i < sections.length(); i++) {
                    // Every section with that view type is updated, not just the first; with none,
                    // the file is rewritten unchanged.
                    if (sections.getJSONObject(i).optString("view_type").equals("recently_viewed")) {
                        // With no "details" in the reply, optJSONArray gives null, and org.json's
                        // put with a null value removes the "products" key from the section.
                        sections.getJSONObject(i).put("products", data.optJSONArray("details"));
                    }
                }
                StoreHomePageServiceNewTheme_copy.saveHomeScreen(context, saved);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

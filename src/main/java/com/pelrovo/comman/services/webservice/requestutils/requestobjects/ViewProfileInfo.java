/*
 * Builds the view-profile request: one JSON object carrying the user id.
 */
package com.pelrovo.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request fields of the view-profile call.
 */
public class ViewProfileInfo extends JSONObject {

    public ViewProfileInfo(String customer_qes_app_user_id) {
        try {
            // A null id leaves the key out, since put removes a key set to null.
            put("qes_app_user_id", customer_qes_app_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

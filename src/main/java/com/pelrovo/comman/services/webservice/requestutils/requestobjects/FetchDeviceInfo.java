/*
 * Builds the version/config request as a JSON object keyed by the server's field names.
 */
package com.pelrovo.comman.services.webservice.requestutils.requestobjects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request fields of the version/config call.
 */
public class FetchDeviceInfo extends JSONObject {

    public FetchDeviceInfo(String sellerId, String deviceType, String version, String device_id, String gcm_id, String device_token, String config_name, String lang) {
        try {
            // org.json's put drops a key whose value is null, so any null argument is left out of
            // the request instead of being sent as null.
            put("seller_id", sellerId);
            put("device_type", deviceType);
            put("version", version);
            put("device_id", device_id);
            put("gcm_id", gcm_id);
            put("device_token", device_token);
            put("config_name", config_name);
            put("lang", lang);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

package com.pelrovo.comman.services.webservice.requestutils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a request's fields in the envelope the server reads: {"data":{...}}.
 */
public class RequestFactory {

    /**
     * The request is a JSONObject holding its fields, e.g. a request object of requestobjects.
     */
    public JSONObject getFinalRequestObject(Object request) {
        JSONObject finalObject = new JSONObject();
        try {
            finalObject.put("data", request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalObject;
    }
}

/*
 * Posts a country id to the getState endpoint and hands the whole JSON reply to the GetStateData
 * constructor, which does all of the parsing.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.gsonvo.GetStateData;
import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;

import org.json.JSONObject;

/**
 * Fetches the states of a country.
 */
public class FetchStateService {

    /**
     * Never throws: returns null when the call failed.
     */
    public GetStateData fetchStateData(Context context, String countryId) {
        GetStateData stateData = null;
        try {
            JSONObject request = new JSONObject().put("country_id", countryId);
            // The URL is built from the NEW_CRM1_URL base, not passed in by the caller as in the
            // other services.
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "getState", new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON fetchStateData " + serverResponse);
            // The reply's shape is not checked here, so any exception from the constructor, like
            // one from the request, leaves stateData null.
            stateData = new GetStateData(serverResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateData;
    }
}

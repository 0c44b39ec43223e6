/*
 * Runs in the background on the IntentService worker thread. It posts an empty request to the
 * getCountries endpoint, copies four fields of each entry in data.details into a map and passes
 * the list of maps to DBService.
 */
package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the country list in the background and stores it in the local database.
 */
public class FetchCountryData extends IntentService {

    /**
     * Each key is read from every country entry. A missing key is stored as an empty string, not
     * left out of the map.
     */
    static final String[] KEYS = {"country_id", "iso2_code", "iso3_code", "name"};

    public FetchCountryData() {
        super(FetchCountryData.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "getCountries", new RequestFactory().getFinalRequestObject(new JSONObject()));
            Utility.debugger("jvs responseJSON getCountries " + serverResponse);
            // getJSONArray makes a missing details array throw, so nothing is stored for that
            // request.
            JSONArray details = serverResponse.getJSONObject("data").getJSONArray("details");
            ArrayList<HashMap<String, String>> countries = new ArrayList<>();
            for (int i = 0; i < details.length(); i++) {
                HashMap<String, String> country = new HashMap<>();
                for (String key : KEYS) {
                    country.put(key, details.getJSONObject(i).optString(key));
                }
                countries.add(country);
            }
            // An empty list makes no database call.
            if (countries.size() > 0) {
                new DBService().insertCountryNew(this, countries);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

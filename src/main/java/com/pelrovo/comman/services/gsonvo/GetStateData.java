/*
 * Parses a states reply into Data, holding a status and a list of StateDetail. The constructor
 * builds Data only when "data" is an object, so getData() may return null. The details list starts
 * empty and stays empty when "details" is missing or not an array, so getDetails() never returns
 * null once Data exists.
 */
package com.pelrovo.comman.services.gsonvo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The states of a country, read from {"data":{"status":"1","details":[{"name","region_id"}]}}.
 */
public class GetStateData {

    Data data;

    public GetStateData() {
    }

    public GetStateData(JSONObject json) {
        if (json.optJSONObject("data") != null) {
            data = new Data(json.optJSONObject("data"));
        }
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        String status;
        ArrayList<StateDetail> details = new ArrayList<>();

        Data(JSONObject json) {
            status = json.optString("status");
            JSONArray array = json.optJSONArray("details");
            // The null check sits in the loop condition, so a missing "details" skips the loop and
            // leaves the list empty instead of throwing.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject state = array.optJSONObject(i);
                // optString fills a missing name or region_id with "", so every StateDetail holds
                // non-null strings.
                details.add(new StateDetail(state.optString("name"), state.optString("region_id")));
            }
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<StateDetail> getDetails() {
            // Returns the list itself, not a copy; changes a caller makes to it also change what
            // this Data holds.
            return details;
        }
    }

    public static class StateDetail {
        String name, region_id;

        public StateDetail(String name, String region_id) {
            this.name = name;
            this.region_id = region_id;
        }

        public String getName() {
            return name;
        }

        public String getRegion_id() {
            return region_id;
        }
    }
}

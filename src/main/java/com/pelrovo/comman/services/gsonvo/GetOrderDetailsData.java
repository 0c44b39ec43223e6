package com.pelrovo.comman.services.gsonvo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An order of the user, read from one entry of the orders reply. Missing keys read as "".
 */
public class GetOrderDetailsData {

    public static class OrderDetails {
        JSONObject json;

        public OrderDetails(JSONObject json) {
            this.json = json;
        }

        public String getOrder_id() {
            return json.optString("order_id");
        }

        public String getDate() {
            return json.optString("date");
        }

        public String getStatus() {
            return json.optString("status");
        }

        public double getGrand_total() {
            return json.optDouble("grand_total", 0);
        }

        /**
         * The order lines (cart lines: name, qty, row_total, ...), or null.
         */
        public JSONArray getProducts() {
            return json.optJSONArray("products");
        }

        /**
         * Where the order goes: its shipping address (with "latitude" and "longitude"), or null.
         */
        public JSONObject getShipping_address() {
            return json.optJSONObject("shipping_address");
        }

        /**
         * Where the order leaves from: the store's "latitude" and "longitude", or null.
         */
        public JSONObject getStore_location() {
            return json.optJSONObject("store_location");
        }
    }
}

/*
 * Turns a login reply into nested Data and User objects. The constructor builds Data only when
 * "data" is an object, and Data builds User only when "user" is an object, so getData() and
 * getUser() may return null. Data copies status and msg once, while User reads each field from its
 * stored object on every call.
 */
package com.pelrovo.comman.services.gsonvo;

import org.json.JSONObject;

/**
 * The stored user, read from {"data":{"status","msg","user":{...}}}. Missing keys read as "".
 */
public class GetLoginData {

    Data data;

    public GetLoginData() {
    }

    public GetLoginData(JSONObject json) {
        // If "data" is missing or not an object, data stays null and no exception is thrown.
        if (json.optJSONObject("data") != null) {
            data = new Data(json.optJSONObject("data"));
        }
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        String status, msg;
        User user;

        Data(JSONObject json) {
            status = json.optString("status");
            msg = json.optString("msg");
            if (json.optJSONObject("user") != null) {
                user = new User(json.optJSONObject("user"));
            }
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public User getUser() {
            return user;
        }
    }

    public static class User {
        JSONObject json;

        User(JSONObject json) {
            this.json = json;
        }

        public String getQes_app_user_id() {
            // optString turns a numeric id such as 42 into "42", so callers always get text.
            return json.optString("qes_app_user_id");
        }

        public String getApp_user_email() {
            return json.optString("app_user_email");
        }

        // "1" full account, "2" guest, "0" not verified, "3" error; the server may send a number.
        public String getIs_active() {
            return json.optString("is_active");
        }

        public String getApp_user_firstname() {
            return json.optString("app_user_firstname");
        }

        public String getApp_user_lastname() {
            return json.optString("app_user_lastname");
        }

        public String getApp_user_mobileno() {
            return json.optString("app_user_mobileno");
        }

        public String getPhone_code() {
            return json.optString("phone_code");
        }

        public String getError_msg() {
            return json.optString("error_msg");
        }
    }
}

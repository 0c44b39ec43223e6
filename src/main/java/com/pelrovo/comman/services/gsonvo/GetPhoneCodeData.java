package com.pelrovo.comman.services.gsonvo;

/**
 * Phone code rows of the local database.
 */
public class GetPhoneCodeData {

    public static class PhonecodeDetail {
        String code, phone_code, name;

        public PhonecodeDetail(String code, String phone_code, String name) {
            this.code = code;
            this.phone_code = phone_code;
            this.name = name;
        }

        // The ISO2 country code, e.g. "IN".
        public String getCode() {
            return code;
        }

        public String getPhone_code() {
            return phone_code;
        }

        public String getName() {
            return name;
        }
    }
}

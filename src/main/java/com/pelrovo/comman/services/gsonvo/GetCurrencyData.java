/*
 * Holds one row of the currency table as strings, built by DBService.getCurrencies. Only iso2_code
 * is turned from NULL into "" there, so the other getters may return null.
 */
package com.pelrovo.comman.services.gsonvo;

/**
 * Currency rows of the local database.
 */
public class GetCurrencyData {

    public static class CurrencyDetail {
        String currency, currency_name, currency_rate, currency_symbol, base_currency, iso2_code;

        /**
         * The argument order must match the SELECT column order in DBService.getCurrencies. Every
         * argument is a String, so a swapped pair still compiles.
         */
        public CurrencyDetail(String currency, String currency_name, String currency_rate, String currency_symbol, String base_currency, String iso2_code) {
            this.currency = currency;
            this.currency_name = currency_name;
            this.currency_rate = currency_rate;
            this.currency_symbol = currency_symbol;
            this.base_currency = base_currency;
            this.iso2_code = iso2_code;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public String getCurrency_rate() {
            return currency_rate;
        }

        public String getCurrency_symbol() {
            return currency_symbol;
        }

        // The code of the store's base currency, the same on every row.
        public String getBase_currency() {
            return base_currency;
        }

        public String getIso2_code() {
            return iso2_code;
        }
    }
}

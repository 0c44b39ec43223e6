/*
 * Holds one country's id and name, filled by DBService.getCountries from the country table's
 * country_id and name columns.
 */
package com.pelrovo.comman.services.gsonvo;

/**
 * Country rows of the local database.
 */
public class GetCountryData {

    public static class CountryDetail {
        String country_id, name;

        public CountryDetail(String country_id, String name) {
            this.country_id = country_id;
            this.name = name;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getName() {
            return name;
        }
    }
}

package com.pelrovo.comman.utils;

/**
 * Server addresses. BASE_URL comes from the "pelrovo.base_url" system property; the splash screen
 * moves BASE_URL along its fallback list and sets NEW_CRM1_URL and the versioned method names from
 * the version reply.
 */
public class AllURL {

    public static String BASE_URL = System.getProperty("pelrovo.base_url", "http://127.0.0.1:8080/api/");

    public static String NEW_CRM1_URL = BASE_URL;
    // The language check, from the "pelrovo.language_url" system property.
    public static String LANGUAGE_URL = System.getProperty("pelrovo.language_url", BASE_URL + "checkLanguage");

    public static final String API_VERSION = "getVersion";

    public static String GET_VERSION_URL = BASE_URL + API_VERSION;

    public static final String GET_INFO_METHOD = "getInfo.php";

    public static String GET_INFO_METHOD_VERSION = GET_INFO_METHOD;

    public static final String ORDER_METHOD = "order.php";

    public static String ORDER_METHOD_VERSION = ORDER_METHOD;

    public static final String PAYMENT_METHOD_URL = "placeOrder";
}

/*
 * Requests the app's version and feature configuration from the server and flattens the reply into
 * an AppVersionVO inside a ServerResponseVO. fetchVersionInformation builds the request body with
 * generateRequestJSON, posts it through sendRequest, then reads status and msg. Only when status
 * is "1" does it copy fields from the nested details object and many flags from the top-level data
 * object. As a side effect, it also writes the guest-login and wishlist-price values to two
 * SharedPreferences files. sendRequest logs and rethrows failures, which fetchVersionInformation
 * catches, so callers always get a non-null response object and must check its status and data.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.services.webservice.requestutils.requestobjects.FetchDeviceInfo;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.AppVersionVO;
import com.pelrovo.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; each call builds its own request and response objects, so one instance
 * can be reused across calls.
 */
public class FetchVersionInfoService {
    /**
     * Response keys. Those from version_id through created_at are read from data.details; every
     * other key, stable_version included, is read from the top-level data object.
     */
    public static final String PARAM_LOGGIN_WITH_OTP = "login_with_otp";
    public static final String PARAM_NOTIFIY_PRICE = "show_nofity_price_drop";
    public static final String PARAM_SHOW_CODE = "show_referral_code";
    public static final String PARAM_CUSTOMER_IS = "signup_is_customer";
    public static final String PARAM_CUSTOMER_IS_REQUERED = "signup_is_customer_required";
    public static final String PARAM_POWEREDBY = "powered_by_qes";
    public static final String PARAM_MULTI_LANGUAGE = "multi_language";
    public static final String PARAM_SHOPIFY = "shopify";
    public static final String PARAM_GUEST_LOGIN = "guest_login";
    public static final String PARAM_WISHLIST_PRICE = "wishlist_price";
    public static final String PARAM_SIGNUP_FLAG = "signup_status";
    public static final String PARAM_SOCIAL_SIGNUP = "enable_social_media";
    public static final String PARAM_STABLE_VERSION = "stable_version";
    public static final String PARAM_VERSION_ID = "version_id";
    public static final String PARAM_APP_THEME = "app_theme";
    public static final String PARAM_SELLER_ID = "seller_id";
    public static final String PARAM_DEVICE_TYPE = "device_type";
    public static final String PARAM_DEVICE_VERSION = "device_version";
    public static final String PARAM_BASE_URL = "baseurl";
    public static final String PARAM_UPDATE_STATUS = "update_status";
    public static final String PARAM_UPDATE_MESSAGE = "update_message";
    public static final String PARAM_CREATED_AT = "created_at";
    public static final String PARAM_PULL_TO_REFRESH = "pull_to_refresh";
    public static final String PARAM_GROUP_ID = "group_id";
    /**
     * The only array-valued key: its elements are read one by one as strings into the VO's image
     * URL list.
     */
    public static final String PARAM_PRODUCT_IMAGES = "splash_images";

    public static final String PARAM_ZOPIM_KEY = "zopim_account_key";
    public static final String PARAM_ZOPIM_GUEST = "zopim_guest";

    public static final String PARAM_SEPESICIFATION_TAG = "show_product_specification";

    /**
     * The enable_* and sku_* keys are optional and copied as raw strings only when present.
     */
    public static final String PARAM_ENABLE_COMPANY_NAME = "enable_company_name";
    public static final String PARAM_ENABLE_SALES_REPRESENTATIVE = "enable_sales_representative";
    public static final String PARAM_ENABLE_HELP_US = "enable_help_us_serve";
    public static final String PARAM_ENABLE_RESALEID = "enable_resale_id";
    public static final String PARAM_ENABLE_RESALE_CERTIFICATE = "enable_resale_certificate";

    public static final String PARAM_SKU_ENABLED = "sku_enable";
    public static final String PARAM_SKU_NAME = "sku_name";

    /**
     * Signup keys come in pairs, a field and its _required companion; each key of a pair is
     * checked and read on its own, so one may be present without the other.
     */
    public static final String PARAM_SINGUP_STATE = "signup_state";
    public static final String PARAM_SINGUP_STATE_REQUIRED = "signup_state_required";
    public static final String PARAM_SINGUP_CITY = "signup_city";
    public static final String PARAM_SINGUP_CITY_REQUIRED = "signup_city_required";
    public static final String PARAM_SINGUP_POSTCODE = "signup_postcode";
    public static final String PARAM_SINGUP_POSTCODE_REQUIRED = "signup_postcode_required";
    public static final String PARAM_SINGUP_TAXTID = "signup_taxid";
    public static final String PARAM_SINGUP_TAXTID_REQUIRES = "signup_taxid_required";
    public static final String PARAM_SINGUP_LANGUAGE = "signup_language";
    public static final String PARAM_SINGUP_LANGUAGE_REQUIRED = "signup_language_required";
    public static final String PARAM_SINGUP_BILLING = "signup_billing";
    public static final String PARAM_SINGUP_BILLING_REQUIRED = "signup_billing_required";
    public static final String PARAM_SINGUP_SHIPPING = "signup_shipping";
    public static final String PARAM_SINGUP_SHIPPING_REQUIRED = "signup_shipping_required";
    public static final String PARAM_SINGUP_FAX = "signup_fax";
    public static final String PARAM_SINGUP_FAX_REQUIRED = "signup_fax_required";
    public static final String PARAM_SINGUP_BUSINESS_TYPE = "signup_business_type";
    public static final String PARAM_SINGUP_BUSINESS_TYPE_REQUIRES = "signup_business_type_required";
    public static final String PARAM_SINGUP_WEBSITE = "signup_website";
    public static final String PARAM_SINGUP_WEBSITE_REQUIRES = "signup_website_required";
    public static final String PARAM_SINGUP_CUSTOMER_CODE = "signup_customer_code";
    public static final String PARAM_SINGUP_CUSTOMER_CODE_REQUIRED = "signup_customer_code_required";
    public static final String PARAM_SINGUP_COUNTRY = "signup_country_id";
    public static final String PARAM_SINGUP_COUNTRY_REQUIRED = "signup_country_id_required";
    public static final String PARAM_SINGUP_TELEPHONE = "signup_telephone";
    public static final String PARAM_SINGUP_TELEPHONE_REQUIRES = "signup_telephone_required";

    /**
     * Arguments are forwarded to generateRequestJSON by position: quoteId fills its Version slot,
     * regId its gcm_id slot and deviceOs its device_token slot. context is used for the
     * SharedPreferences writes and is passed through to sendRequest.
     */
    public ServerResponseVO fetchVersionInformation(Context context, String url, String sellerId, String deviceType,
                                                    String quoteId, String deviceId, String regId, String deviceOs,
                                                    String configName, String lang) {
        // Created before the try so it is returned even when the request or parsing fails, holding
        // whichever fields were set before the failure.
        ServerResponseVO serverResponseVO = new ServerResponseVO();

        JSONObject requestObj = null;
        try {
            requestObj = generateRequestJSON(sellerId, deviceType, quoteId, deviceId, regId, configName, deviceOs, lang);
            Utility.debugger("jvs fetchVersion request...." + requestObj);
            Utility.debugger("jvs fetchVersion URL...." + url);
            // Any connection or parsing failure is rethrown by sendRequest and lands in the outer
            // catch, skipping all parsing below.
            JSONObject serverResponse = sendRequest(url, requestObj, context);
            Utility.debugger("jvs fetchVersion response...." + serverResponse);

            // A null reply returns the response object with no status, msg or data set.
            if (serverResponse != null) {
                // status and msg are set before the status check so the caller can show the
                // server's message on failure; a missing data, status or msg key throws and skips
                // everything after it.
                serverResponseVO.setStatus(serverResponse.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(serverResponse.getJSONObject("data").getString("msg"));
                // Only the string "1" counts as success; for any other value the method returns
                // with status and msg set and data left unset.
                if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                    // details holds the version record itself; the feature flags read afterwards
                    // sit beside it in data.
                    JSONObject resultObj = serverResponse.getJSONObject("data").getJSONObject("details");
                    AppVersionVO versionVO = new AppVersionVO();
                    // version_id and the other unguarded details reads are mandatory: a missing
                    // key throws JSONException to the outer catch, so data is never attached.
                    versionVO.setVersion_id(resultObj.getString(PARAM_VERSION_ID));
                    // app_theme is the one optional details field; its own try logs the failure
                    // and parsing continues.
                    try {
                        versionVO.setApp_theme(resultObj.getString(PARAM_APP_THEME));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    versionVO.setSeller_id(resultObj.getString(PARAM_SELLER_ID));
                    versionVO.setDevice_type(resultObj.getString(PARAM_DEVICE_TYPE));
                    versionVO.setDevice_version(resultObj.getString(PARAM_DEVICE_VERSION));
                    versionVO.setBaseurl(resultObj.getString(PARAM_BASE_URL));
                    versionVO.setUpdate_status(resultObj.getString(PARAM_UPDATE_STATUS));
                    versionVO.setUpdate_message(resultObj.getString(PARAM_UPDATE_MESSAGE));
                    versionVO.setCreated_at(resultObj.getString(PARAM_CREATED_AT));
                    // stable_version and enable_social_media come from data, not details, and are
                    // mandatory like the details fields.
                    versionVO.setStable_version(serverResponse.getJSONObject("data").getString(PARAM_STABLE_VERSION));
                    versionVO.setEnable_social_media(serverResponse.getJSONObject("data").getString(PARAM_SOCIAL_SIGNUP));
                    // These five keys default to an empty string when absent, so the VO always
                    // holds a non-null value for them, unlike the keys read later, which are
                    // simply skipped.
                    if (serverResponse.getJSONObject("data").has(PARAM_NOTIFIY_PRICE)) {
                        versionVO.setShow_nofity_price_drop(serverResponse.getJSONObject("data").getString(PARAM_NOTIFIY_PRICE));
                    } else {
                        versionVO.setShow_nofity_price_drop("");
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_LOGGIN_WITH_OTP)) {
                        versionVO.setLogin_with_otp(serverResponse.getJSONObject("data").getString(PARAM_LOGGIN_WITH_OTP));
                    } else {
                        versionVO.setLogin_with_otp("");
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SHOW_CODE)) {
                        versionVO.setShow_referral_code(serverResponse.getJSONObject("data").getString(PARAM_SHOW_CODE));
                    } else {
                        versionVO.setShow_referral_code("");
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_CUSTOMER_IS)) {
                        versionVO.setSignup_is_customer(serverResponse.getJSONObject("data").getString(PARAM_CUSTOMER_IS));
                    } else {
                        versionVO.setSignup_is_customer("");
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_CUSTOMER_IS_REQUERED)) {
                        versionVO.setSignup_is_customer_required(serverResponse.getJSONObject("data").getString(PARAM_CUSTOMER_IS_REQUERED));
                    } else {
                        versionVO.setSignup_is_customer_required("");
                    }
                    // wishlist_price is mandatory here and is stored through setDisable_wishlist;
                    // it is read again below to persist it to preferences.
                    versionVO.setDisable_wishlist(serverResponse.getJSONObject("data").getString(PARAM_WISHLIST_PRICE));
                    // From here each key is copied only when present; an absent key leaves the VO
                    // field at AppVersionVO's default rather than an empty string.
                    if (serverResponse.getJSONObject("data").has(PARAM_GROUP_ID)) {
                        versionVO.setGroup_id(serverResponse.getJSONObject("data").getString(PARAM_GROUP_ID));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_ZOPIM_KEY)) {
                        versionVO.setZopimKey(serverResponse.getJSONObject("data").getString(PARAM_ZOPIM_KEY));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_ZOPIM_GUEST)) {
                        versionVO.setZopimGuest(serverResponse.getJSONObject("data").getString(PARAM_ZOPIM_GUEST));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_PULL_TO_REFRESH)) {
                        versionVO.setPull_to_refresh(serverResponse.getJSONObject("data").getString(PARAM_PULL_TO_REFRESH));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SIGNUP_FLAG)) {
                        versionVO.setSignupflag(serverResponse.getJSONObject("data").getString(PARAM_SIGNUP_FLAG));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_POWEREDBY)) {
                        versionVO.setPoweredby(serverResponse.getJSONObject("data").getString(PARAM_POWEREDBY));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_MULTI_LANGUAGE)) {
                        versionVO.setMultilanguage(serverResponse.getJSONObject("data").getString(PARAM_MULTI_LANGUAGE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SHOPIFY)) {
                        versionVO.setShopify(serverResponse.getJSONObject("data").getString(PARAM_SHOPIFY));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_ENABLE_COMPANY_NAME)) {
                        versionVO.setCompanyname(serverResponse.getJSONObject("data").getString(PARAM_ENABLE_COMPANY_NAME));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_ENABLE_SALES_REPRESENTATIVE)) {
                        versionVO.setSalesrepresentative(serverResponse.getJSONObject("data").getString(PARAM_ENABLE_SALES_REPRESENTATIVE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_ENABLE_HELP_US)) {
                        versionVO.setHelpus(serverResponse.getJSONObject("data").getString(PARAM_ENABLE_HELP_US));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_ENABLE_RESALEID)) {
                        versionVO.setResaleid(serverResponse.getJSONObject("data").getString(PARAM_ENABLE_RESALEID));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_ENABLE_RESALE_CERTIFICATE)) {
                        versionVO.setResalecertificate(serverResponse.getJSONObject("data").getString(PARAM_ENABLE_RESALE_CERTIFICATE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SKU_ENABLED)) {
                        versionVO.setSkuenable(serverResponse.getJSONObject("data").getString(PARAM_SKU_ENABLED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SKU_NAME)) {
                        versionVO.setSkuname(serverResponse.getJSONObject("data").getString(PARAM_SKU_NAME));
                    }
                    // guest_login is copied here and also written to preferences further down.
                    if (serverResponse.getJSONObject("data").has(PARAM_GUEST_LOGIN)) {
                        versionVO.setGuest_login(serverResponse.getJSONObject("data").getString(PARAM_GUEST_LOGIN));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_STATE)) {
                        versionVO.setSignup_state(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_STATE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_STATE_REQUIRED)) {
                        versionVO.setSignup_state_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_STATE_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_CITY)) {
                        versionVO.setSignup_city(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_CITY));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_CITY_REQUIRED)) {
                        versionVO.setSignup_city_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_CITY_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_POSTCODE)) {
                        versionVO.setSignup_postcode(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_POSTCODE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_POSTCODE_REQUIRED)) {
                        versionVO.setSignup_postcode_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_POSTCODE_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_TAXTID)) {
                        versionVO.setSignup_taxid(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_TAXTID));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_TAXTID_REQUIRES)) {
                        versionVO.setSignup_taxid_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_TAXTID_REQUIRES));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_LANGUAGE)) {
                        versionVO.setSignup_language(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_LANGUAGE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_LANGUAGE_REQUIRED)) {
                        versionVO.setSignup_language_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_LANGUAGE_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_BILLING)) {
                        versionVO.setSignup_billing(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_BILLING));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_BILLING_REQUIRED)) {
                        versionVO.setSignup_billing_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_BILLING_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_SHIPPING)) {
                        versionVO.setSignup_shipping(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_SHIPPING));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_SHIPPING_REQUIRED)) {
                        versionVO.setSignup_shipping_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_SHIPPING_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_FAX)) {
                        versionVO.setSignup_fax(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_FAX));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_FAX_REQUIRED)) {
                        versionVO.setSignup_fax_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_FAX_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_BUSINESS_TYPE)) {
                        versionVO.setSignup_business_type(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_BUSINESS_TYPE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_BUSINESS_TYPE_REQUIRES)) {
                        versionVO.setSignup_business_type_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_BUSINESS_TYPE_REQUIRES));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_WEBSITE)) {
                        versionVO.setSignup_website(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_WEBSITE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_WEBSITE_REQUIRES)) {
                        versionVO.setSignup_website_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_WEBSITE_REQUIRES));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_CUSTOMER_CODE)) {
                        versionVO.setSignup_customer_code(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_CUSTOMER_CODE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_CUSTOMER_CODE_REQUIRED)) {
                        versionVO.setSignup_customer_code_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_CUSTOMER_CODE_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SEPESICIFATION_TAG)) {
                        versionVO.setShow_product_specification(serverResponse.getJSONObject("data").getString(PARAM_SEPESICIFATION_TAG));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_COUNTRY)) {
                        versionVO.setSignup_country(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_COUNTRY));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_COUNTRY_REQUIRED)) {
                        versionVO.setSignup_country_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_COUNTRY_REQUIRED));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_TELEPHONE)) {
                        versionVO.setSignup_telephone(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_TELEPHONE));
                    }
                    if (serverResponse.getJSONObject("data").has(PARAM_SINGUP_TELEPHONE_REQUIRES)) {
                        versionVO.setSignup_telephone_required(serverResponse.getJSONObject("data").getString(PARAM_SINGUP_TELEPHONE_REQUIRES));
                    }

                    try {
                        // Mode 0 is Context.MODE_PRIVATE. If guest_login is absent, getString
                        // throws before putString and the empty catch skips the write, so any
                        // previously stored value is kept.
                        SharedPreferences.Editor guestPrefsEditor = context.getSharedPreferences("SHARED_PREFRENCE_GUESST_LOGIN", 0).edit();
                        String guesst = serverResponse.getJSONObject("data").getString(PARAM_GUEST_LOGIN);
                        guestPrefsEditor.putString(Tags.TAG_GUEST_LOGIN, guesst);
                        // commit writes to storage synchronously on the calling thread; its
                        // boolean result is ignored.
                        guestPrefsEditor.commit();
                    } catch (Exception e) {

                    }
                    try {
                        // wishlist_price cannot be missing here, because the mandatory read above
                        // would already have thrown; it goes to a separate preferences file under
                        // Tags.TAG_WISHLIST_PRICE.
                        SharedPreferences.Editor guestPrefsWishlist = context.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", 0).edit();
                        String wishlistPrice = serverResponse.getJSONObject("data").getString(PARAM_WISHLIST_PRICE);
                        guestPrefsWishlist.putString(Tags.TAG_WISHLIST_PRICE, wishlistPrice);
                        guestPrefsWishlist.commit();
                    } catch (Exception e) {

                    }
                    try {
                        // Example: splash_images ["a.jpg","b.jpg"] gives a two-element list. A
                        // missing key, a non-array value or a failing element throws before
                        // setImageUrls, so the image URLs stay unset while the rest of the VO is
                        // still attached.
                        JSONArray imageurlJsonArray = serverResponse.getJSONObject("data").getJSONArray(PARAM_PRODUCT_IMAGES);
                        // Capacity 0 is only the starting size; the list grows as elements are
                        // added.
                        ArrayList<String> imageUrls = new ArrayList<String>(0);

                        for (int i = 0; i < imageurlJsonArray.length(); i++) {
                            imageUrls.add(imageurlJsonArray.getString(i));
                        }
                        versionVO.setImageUrls(imageUrls);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Attached only after every mandatory read succeeded, so non-null data means a
                    // fully parsed version record.
                    serverResponseVO.setData(versionVO);
                }
            }
        } catch (Exception e) {
            // Catches every exception from the request and parsing, so none escapes this method;
            // callers detect failure only through status and data.
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * Wraps the values in a FetchDeviceInfo and lets RequestFactory produce the final JSON body.
     * FetchDeviceInfo receives device_token before config_name, the reverse of this method's
     * parameter order, so keep both call sites in step when arguments are reordered.
     */
    public JSONObject generateRequestJSON(String sellerId, String deviceType, String Version, String device_id, String gcm_id, String config_name, String device_token, String lang) {
        return new RequestFactory().getFinalRequestObject(new FetchDeviceInfo(sellerId, deviceType, Version, device_id, gcm_id, device_token, config_name, lang));
    }

    /**
     * Wraps HttpConnector.getJSONObject: it logs the exception type by name and rethrows the same
     * exception, with no retry or recovery.
     */
    public JSONObject sendRequest(String url, JSONObject dataJSON, Context context) throws IOException, JSONException {
        JSONObject responseObj = null;
        // MalformedURLException and SocketTimeoutException are subclasses of IOException, so their
        // catches must come before the IOException catch or the code does not compile.
        try {
            responseObj = HttpConnector.getJSONObject(url, dataJSON);
        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException e) {
            Utility.debugger("SocketTimeoutException");
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            Utility.debugger("IOException");
            e.printStackTrace();
            throw e;
        } catch (JSONException e) {
            Utility.debugger("JSONException");
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            // Rethrowing the catch-all parameter fits the throws clause because Java rethrows it
            // with the precise checked types the try block can raise; unchecked exceptions pass
            // through unchanged.
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        }

        // Returns HttpConnector's result unchanged; the caller checks it for null.
        return responseObj;

    }
}

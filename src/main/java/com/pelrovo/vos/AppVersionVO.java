/*
 * Value holder for an app configuration record. It holds version and seller ids, device type and
 * version, base URL, update status and message, theme, company details, feature switches, signup
 * form settings and a list of image URLs. Every value except imageUrls is kept as a String,
 * including the switch-like ones, so callers compare text rather than booleans. Accessors use
 * snake_case or run-together names over camelCase fields, and the nine-argument constructor fills
 * only the leading fields.
 */
package com.pelrovo.vos;

import java.util.ArrayList;

public class AppVersionVO {
    /**
     * Fields start null and nothing here supplies defaults, so callers must handle null for any
     * value that was never set.
     */
    String versionId;
    String sellerId;
    String deviceType;
    String deviceVersion;
    /**
     * The base URL is stored exactly as given, with no check on its format or trailing slash.
     */
    String baseurl;
    /**
     * Update status and message are free strings; their meaning is up to the code that reads them.
     */
    String updateStatus;
    String updateMessage;
    String createdAt;
    String appTheme;
    String companyName;
    String guestLogin;
    String shopify;
    String salesRepresentative;
    /**
     * Every signup field except signupFlag has a matching ...Required field. The two are set
     * through separate setters, and nothing keeps them consistent.
     */
    String signupTaxid;
    String signupTaxidRequired;
    String loginWithOtp;
    String signupCity;
    String signupCityRequired;
    String signupTelephone;
    String signupTelephoneRequired;
    String signupLanguage;
    String signupLanguageRequired;
    String signupWebsite;
    String signupWebsiteRequired;
    String skuName;
    String skuEnable;
    String multilanguage;
    String signupIsCustomer;
    String signupIsCustomerRequired;
    String signupState;
    String signupStateRequired;
    String resaleId;
    String signupPostcode;
    String signupPostcodeRequired;
    String signupFax;
    String signupFaxRequired;
    String groupId;
    String signupBilling;
    String signupBillingRequired;
    String signupShipping;
    String signupShippingRequired;
    /**
     * zopimKey and zopimGuest are set separately, so either can be null while the other is set.
     */
    String zopimKey;
    String zopimGuest;
    String showProductSpecification;
    String signupCountry;
    String signupCountryRequired;
    String showReferralCode;
    String enableSocialMedia;
    String disableWishlist;
    String signupCustomerCode;
    String signupCustomerCodeRequired;
    String signupBusinessType;
    String signupBusinessTypeRequired;
    String showNotifyPriceDrop;
    String signupFlag;
    String stableVersion;
    String pullToRefresh;
    String poweredBy;
    String helpUs;
    String resaleCertificate;

    public String getApp_theme() {
        return appTheme;
    }

    public void setApp_theme(String app_theme) {
        this.appTheme = app_theme;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    /**
     * getCompanyname and setCompanyname read and write companyName; the accessor casing differs
     * from the field's.
     */
    public String getCompanyname() {
        return companyName;
    }

    public void setCompanyname(String companyname) {
        this.companyName = companyname;
    }

    /**
     * createdAt is kept as text with no date parsing, so its format is whatever the setter
     * received.
     */
    public String getCreated_at() {
        return createdAt;
    }

    public void setCreated_at(String created_at) {
        this.createdAt = created_at;
    }

    /**
     * deviceType and deviceVersion are stored as given; nothing here checks them against the
     * running device.
     */
    public String getDevice_type() {
        return deviceType;
    }

    public void setDevice_type(String device_type) {
        this.deviceType = device_type;
    }

    public String getDevice_version() {
        return deviceVersion;
    }

    public void setDevice_version(String device_version) {
        this.deviceVersion = device_version;
    }

    public String getDisable_wishlist() {
        return disableWishlist;
    }

    public void setDisable_wishlist(String disable_wishlist) {
        this.disableWishlist = disable_wishlist;
    }

    public String getEnable_social_media() {
        return enableSocialMedia;
    }

    public void setEnable_social_media(String enable_social_media) {
        this.enableSocialMedia = enable_social_media;
    }

    public String getGroup_id() {
        return groupId;
    }

    public void setGroup_id(String group_id) {
        this.groupId = group_id;
    }

    /**
     * Because these switches are plain strings, "1".equals(getGuest_login()) is null-safe, while
     * getGuest_login().equals("1") throws when the value is unset.
     */
    public String getGuest_login() {
        return guestLogin;
    }

    public void setGuest_login(String guest_login) {
        this.guestLogin = guest_login;
    }

    public String getLogin_with_otp() {
        return loginWithOtp;
    }

    public void setLogin_with_otp(String login_with_otp) {
        this.loginWithOtp = login_with_otp;
    }

    public String getMultilanguage() {
        return multilanguage;
    }

    public void setMultilanguage(String multilanguage) {
        this.multilanguage = multilanguage;
    }

    public String getSalesrepresentative() {
        return salesRepresentative;
    }

    public void setSalesrepresentative(String salesrepresentative) {
        this.salesRepresentative = salesrepresentative;
    }

    public String getSeller_id() {
        return sellerId;
    }

    public void setSeller_id(String seller_id) {
        this.sellerId = seller_id;
    }

    public String getShopify() {
        return shopify;
    }

    public void setShopify(String shopify) {
        this.shopify = shopify;
    }

    /**
     * The accessor spells it nofity while the field is showNotifyPriceDrop, so callers must use
     * the accessor spelling.
     */
    public String getShow_nofity_price_drop() {
        return showNotifyPriceDrop;
    }

    public void setShow_nofity_price_drop(String show_nofity_price_drop) {
        this.showNotifyPriceDrop = show_nofity_price_drop;
    }

    public String getShow_product_specification() {
        return showProductSpecification;
    }

    public void setShow_product_specification(String show_product_specification) {
        this.showProductSpecification = show_product_specification;
    }

    public String getShow_referral_code() {
        return showReferralCode;
    }

    public void setShow_referral_code(String show_referral_code) {
        this.showReferralCode = show_referral_code;
    }

    public String getSignup_billing() {
        return signupBilling;
    }

    public void setSignup_billing(String signup_billing) {
        this.signupBilling = signup_billing;
    }

    public String getSignup_billing_required() {
        return signupBillingRequired;
    }

    public void setSignup_billing_required(String signup_billing_required) {
        this.signupBillingRequired = signup_billing_required;
    }

    public String getSignup_business_type() {
        return signupBusinessType;
    }

    public void setSignup_business_type(String signup_business_type) {
        this.signupBusinessType = signup_business_type;
    }

    public String getSignup_business_type_required() {
        return signupBusinessTypeRequired;
    }

    public void setSignup_business_type_required(String signup_business_type_required) {
        this.signupBusinessTypeRequired = signup_business_type_required;
    }

    public String getSignup_city() {
        return signupCity;
    }

    public void setSignup_city(String signup_city) {
        this.signupCity = signup_city;
    }

    public String getSignup_city_required() {
        return signupCityRequired;
    }

    public void setSignup_city_required(String signup_city_required) {
        this.signupCityRequired = signup_city_required;
    }

    public String getSignup_country() {
        return signupCountry;
    }

    public void setSignup_country(String signup_country) {
        this.signupCountry = signup_country;
    }

    public String getSignup_country_required() {
        return signupCountryRequired;
    }

    public void setSignup_country_required(String signup_country_required) {
        this.signupCountryRequired = signup_country_required;
    }

    public String getSignup_customer_code() {
        return signupCustomerCode;
    }

    public void setSignup_customer_code(String signup_customer_code) {
        this.signupCustomerCode = signup_customer_code;
    }

    public String getSignup_customer_code_required() {
        return signupCustomerCodeRequired;
    }

    public void setSignup_customer_code_required(String signup_customer_code_required) {
        this.signupCustomerCodeRequired = signup_customer_code_required;
    }

    public String getSignup_fax() {
        return signupFax;
    }

    public void setSignup_fax(String signup_fax) {
        this.signupFax = signup_fax;
    }

    public String getSignup_fax_required() {
        return signupFaxRequired;
    }

    public void setSignup_fax_required(String signup_fax_required) {
        this.signupFaxRequired = signup_fax_required;
    }

    public String getSignup_is_customer() {
        return signupIsCustomer;
    }

    public void setSignup_is_customer(String signup_is_customer) {
        this.signupIsCustomer = signup_is_customer;
    }

    public String getSignup_is_customer_required() {
        return signupIsCustomerRequired;
    }

    public void setSignup_is_customer_required(String signup_is_customer_required) {
        this.signupIsCustomerRequired = signup_is_customer_required;
    }

    public String getSignup_language() {
        return signupLanguage;
    }

    public void setSignup_language(String signup_language) {
        this.signupLanguage = signup_language;
    }

    public String getSignup_language_required() {
        return signupLanguageRequired;
    }

    public void setSignup_language_required(String signup_language_required) {
        this.signupLanguageRequired = signup_language_required;
    }

    public String getSignup_postcode() {
        return signupPostcode;
    }

    public void setSignup_postcode(String signup_postcode) {
        this.signupPostcode = signup_postcode;
    }

    public String getSignup_postcode_required() {
        return signupPostcodeRequired;
    }

    public void setSignup_postcode_required(String signup_postcode_required) {
        this.signupPostcodeRequired = signup_postcode_required;
    }

    public String getSignup_shipping() {
        return signupShipping;
    }

    public void setSignup_shipping(String signup_shipping) {
        this.signupShipping = signup_shipping;
    }

    public String getSignup_shipping_required() {
        return signupShippingRequired;
    }

    public void setSignup_shipping_required(String signup_shipping_required) {
        this.signupShippingRequired = signup_shipping_required;
    }

    public String getSignup_state() {
        return signupState;
    }

    public void setSignup_state(String signup_state) {
        this.signupState = signup_state;
    }

    public String getSignup_state_required() {
        return signupStateRequired;
    }

    public void setSignup_state_required(String signup_state_required) {
        this.signupStateRequired = signup_state_required;
    }

    public String getSignup_taxid() {
        return signupTaxid;
    }

    public void setSignup_taxid(String signup_taxid) {
        this.signupTaxid = signup_taxid;
    }

    public String getSignup_taxid_required() {
        return signupTaxidRequired;
    }

    public void setSignup_taxid_required(String signup_taxid_required) {
        this.signupTaxidRequired = signup_taxid_required;
    }

    public String getSignup_telephone() {
        return signupTelephone;
    }

    public void setSignup_telephone(String signup_telephone) {
        this.signupTelephone = signup_telephone;
    }

    public String getSignup_telephone_required() {
        return signupTelephoneRequired;
    }

    public void setSignup_telephone_required(String signup_telephone_required) {
        this.signupTelephoneRequired = signup_telephone_required;
    }

    public String getSignup_website() {
        return signupWebsite;
    }

    public void setSignup_website(String signup_website) {
        this.signupWebsite = signup_website;
    }

    public String getSignup_website_required() {
        return signupWebsiteRequired;
    }

    public void setSignup_website_required(String signup_website_required) {
        this.signupWebsiteRequired = signup_website_required;
    }

    /**
     * The Signupflag accessors map to signupFlag, which has no Required partner.
     */
    public String getSignupflag() {
        return signupFlag;
    }

    public void setSignupflag(String signupflag) {
        this.signupFlag = signupflag;
    }

    public String getSkuenable() {
        return skuEnable;
    }

    public void setSkuenable(String skuenable) {
        this.skuEnable = skuenable;
    }

    public String getSkuname() {
        return skuName;
    }

    public void setSkuname(String skuname) {
        this.skuName = skuname;
    }

    /**
     * stableVersion and deviceVersion are both strings, so any version comparison is up to the
     * caller, and text order can differ from numeric order: "10" sorts before "9".
     */
    public String getStable_version() {
        return stableVersion;
    }

    public void setStable_version(String stable_version) {
        this.stableVersion = stable_version;
    }

    public String getUpdate_message() {
        return updateMessage;
    }

    public void setUpdate_message(String update_message) {
        this.updateMessage = update_message;
    }

    public String getUpdate_status() {
        return updateStatus;
    }

    public void setUpdate_status(String update_status) {
        this.updateStatus = update_status;
    }

    public String getVersion_id() {
        return versionId;
    }

    public void setVersion_id(String version_id) {
        this.versionId = version_id;
    }

    /**
     * These setters assign without this., relying on the parameter names differing in case from
     * the field names.
     */
    public String getZopimGuest() {
        return zopimGuest;
    }

    public void setZopimGuest(String zopimguest) {
        zopimGuest = zopimguest;
    }

    public String getZopimKey() {
        return zopimKey;
    }

    public void setZopimKey(String zopimkey) {
        zopimKey = zopimkey;
    }

    public String getHelpus() {
        return helpUs;
    }

    public void setHelpus(String helpus) {
        helpUs = helpus;
    }


    public String getResaleid() {
        return resaleId;
    }

    public void setResaleid(String resaleid) {
        resaleId = resaleid;
    }


    public String getResalecertificate() {
        return resaleCertificate;
    }

    /**
     * Here the parameter shares the field's name, so this. is needed; without it the assignment
     * would only reassign the parameter.
     */
    public void setResalecertificate(String resaleCertificate) {
        this.resaleCertificate = resaleCertificate;
    }

    public String getPoweredby() {
        return poweredBy;
    }

    public void setPoweredby(String poweredby) {
        this.poweredBy = poweredby;
    }


    /**
     * pullToRefresh, like the other switches, is text, and an unset value is null rather than "0".
     */
    public String getPull_to_refresh() {
        return pullToRefresh;
    }

    public void setPull_to_refresh(String pull_to_refresh) {
        this.pullToRefresh = pull_to_refresh;
    }

    /**
     * The only non-String value; it stays null until setImageUrls is called.
     */
    private ArrayList<String> imageUrls;

    /**
     * Returns the stored list itself, so callers that modify it change this object's state.
     */
    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImageUrls.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }


    /**
     * Leaves every field null, to be filled through the setters.
     */
    public AppVersionVO() {

    }

    /**
     * Fills versionId through appTheme in declaration order; every later field, including
     * imageUrls, stays null.
     */
    public AppVersionVO(String versionId, String sellerId, String deviceType, String deviceVersion, String baseurl, String updateStatus, String updateMessage, String createdAt, String appTheme) {
        this.versionId = versionId;
        this.sellerId = sellerId;
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.baseurl = baseurl;
        this.updateStatus = updateStatus;
        this.updateMessage = updateMessage;
        this.createdAt = createdAt;
        this.appTheme = appTheme;
    }
}

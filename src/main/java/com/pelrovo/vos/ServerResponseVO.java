/*
 * Mutable holder for a parsed reply, where each field has a getter and setter pair that reads or
 * assigns it directly. Besides status, msg and data, the string fields carry call-specific values
 * such as a user id, group id, OTP, URL or order id. Accessor names use underscores or lower case,
 * as in getQes_app_user_id, and differ from the field names.
 */
package com.pelrovo.vos;

/**
 * Reply of one web-service call: status ("1" success), message, and a data payload whose
 * type depends on the call. Every field stays null until the service sets it.
 */
public class ServerResponseVO {
    /**
     * Compare as text: "1".equals(getStatus()) is false when status was never set, while
     * getStatus().equals("1") would throw NullPointerException.
     */
    String status;
    String msg;
    /**
     * Untyped payload that a reader must cast; casting to a type other than the one stored throws
     * ClassCastException, while a null data casts to null without error.
     */
    Object data;
    String smsCountry;
    String passwordAvailable;
    String qesAppUserId;
    String groupId;
    /**
     * Active, password and availability flags are text, not booleans, so checks compare strings.
     */
    String isActive;
    String email;
    String mobile;
    /**
     * otp is text, so a leading zero is kept.
     */
    String otp;
    String url;
    String orderId;
    String amazonAfterLoggedinUrl;
    String aboutPage;
    String brandAvailable;
    String manufactureAvailable;
    /**
     * date is raw text with no parsing here.
     */
    String date;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getSmscountry() {
        return smsCountry;
    }

    public void setSmscountry(String smsCountry) {
        this.smsCountry = smsCountry;
    }

    public String getPasswordavailable() {
        return passwordAvailable;
    }

    public void setPasswordavailable(String passwordAvailable) {
        this.passwordAvailable = passwordAvailable;
    }

    public String getQes_app_user_id() {
        return qesAppUserId;
    }

    public void setQes_app_user_id(String qesAppUserId) {
        this.qesAppUserId = qesAppUserId;
    }

    public String getGroup_id() {
        return groupId;
    }

    public void setGroup_id(String groupId) {
        this.groupId = groupId;
    }

    public String getIs_active() {
        return isActive;
    }

    public void setIs_active(String isActive) {
        this.isActive = isActive;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String orderId) {
        this.orderId = orderId;
    }

    public String getAmazon_after_loggedin_url() {
        return amazonAfterLoggedinUrl;
    }

    public void setAmazon_after_loggedin_url(String amazonAfterLoggedinUrl) {
        this.amazonAfterLoggedinUrl = amazonAfterLoggedinUrl;
    }

    public String getAbout_page() {
        return aboutPage;
    }

    public void setAbout_page(String aboutPage) {
        this.aboutPage = aboutPage;
    }

    public String getBrandavailable() {
        return brandAvailable;
    }

    public void setBrandavailable(String brandAvailable) {
        this.brandAvailable = brandAvailable;
    }

    public String getManufactureavailable() {
        return manufactureAvailable;
    }

    public void setManufactureavailable(String manufactureAvailable) {
        this.manufactureAvailable = manufactureAvailable;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

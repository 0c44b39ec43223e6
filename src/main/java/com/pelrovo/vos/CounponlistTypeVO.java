/*
 * Holds one coupon's code and description; the accessors store and return each field as given,
 * with no checks.
 */
package com.pelrovo.vos;

/**
 * One coupon offered at checkout.
 */
public class CounponlistTypeVO {
    String couponCode;
    String couponDescription;

    public String getCoupon_code() {
        return couponCode;
    }

    public void setCoupon_code(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCoupon_description() {
        return couponDescription;
    }

    public void setCoupon_description(String couponDescription) {
        this.couponDescription = couponDescription;
    }
}

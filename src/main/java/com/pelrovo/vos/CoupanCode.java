package com.pelrovo.vos;

import java.util.ArrayList;

/**
 * The coupon codes stored for a supplier. A hidden code, when present, is sent in place of
 * the code the user typed.
 */
public class CoupanCode {
    ArrayList<CouponVO> paymentTypeVOs;

    public ArrayList<CouponVO> getPaymentTypeVOs() {
        return paymentTypeVOs;
    }

    public void setPaymentTypeVOs(ArrayList<CouponVO> paymentTypeVOs) {
        this.paymentTypeVOs = paymentTypeVOs;
    }

    /**
     * One stored coupon.
     */
    public static class CouponVO {
        String couponCode;
        String hiddenCouponCode;

        public String getCoupon_code() {
            return couponCode;
        }

        public void setCoupon_code(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getHidden_coupon_code() {
            return hiddenCouponCode;
        }

        public void setHidden_coupon_code(String hiddenCouponCode) {
            this.hiddenCouponCode = hiddenCouponCode;
        }
    }
}

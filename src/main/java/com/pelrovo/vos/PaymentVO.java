package com.pelrovo.vos;

import java.util.ArrayList;

/**
 * The payment methods stored for a supplier.
 */
public class PaymentVO {
    ArrayList<PaymentTypeVO> paymentTypeVOs;

    public ArrayList<PaymentTypeVO> getPaymentTypeVOs() {
        return paymentTypeVOs;
    }

    public void setPaymentTypeVOs(ArrayList<PaymentTypeVO> paymentTypeVOs) {
        this.paymentTypeVOs = paymentTypeVOs;
    }

    /**
     * One payment method. The price is an extra charge as text ("" for none); otp is "",
     * "1" or "2" for the kind of mobile check the method needs.
     */
    public static class PaymentTypeVO {
        String paymentLbl;
        String paymentValue;
        String price;
        String otp;

        public String getPaymentLbl() {
            return paymentLbl;
        }

        public void setPaymentLbl(String paymentLbl) {
            this.paymentLbl = paymentLbl;
        }

        public String getPaymentValue() {
            return paymentValue;
        }

        public void setPaymentValue(String paymentValue) {
            this.paymentValue = paymentValue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOtp() {
            return otp;
        }

        public void setOtp(String otp) {
            this.otp = otp;
        }
    }
}

/*
 * Holds one shipping option's title, code, price and tax in plain fields with an accessor pair
 * each and no logic, so both doubles stay 0.0 until set. TaxChargeVO2 keeps a list of these, read
 * through getSippingTypeVOs.
 */
package com.pelrovo.vos;

/**
 * One shipping method offered at checkout.
 */
public class ShippingTypeVO {
    String shippingTitle;
    String shippingCode;
    double shippingPrice;
    double shippingTaxAmount;

    public String getShippingTitle() {
        return shippingTitle;
    }

    public void setShippingTitle(String shippingTitle) {
        this.shippingTitle = shippingTitle;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public double getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(double shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public double getShippingTaxAmount() {
        return shippingTaxAmount;
    }

    public void setShippingTaxAmount(double shippingTaxAmount) {
        this.shippingTaxAmount = shippingTaxAmount;
    }
}

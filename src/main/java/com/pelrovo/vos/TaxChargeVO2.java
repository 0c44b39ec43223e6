/*
 * Carries checkout totals and messages in plain fields with accessors and no logic, so each amount
 * is exactly what a setter stored and defaults to 0.0. Being a ProductDetailVO, it can be stored
 * in lists of that type. The store client tests read one from the totals reply: a subtotal of 30
 * for two items at 15, and a discount of -5 once coupon FLAT5 is applied.
 */
package com.pelrovo.vos;

import java.util.ArrayList;

/**
 * Totals of a checkout: subtotal, tax and shipment amounts, shipping and coupon messages, and
 * the shipping methods and coupons on offer. It extends ProductDetailVO so that it can sit as
 * the summary row at the end of the review list; the discount is the inherited one.
 */
public class TaxChargeVO2 extends ProductDetailVO {
    /**
     * No method here adds the three amounts into a grand total.
     */
    double subTotal;
    double taxAmount;
    double shipmentAmount;
    /**
     * Each message has a companion ...Amt field that is also text, unlike the double amounts
     * above.
     */
    String shippingMessage;
    String shippingMessageAmt;
    String shippingRuleMessage;
    String shippingRuleMessageAmt;
    String couponMessage;
    /**
     * Kept as text. In the client tests, "1" here goes with the coupon being applied.
     */
    String couponStatus;
    /**
     * Both list setters store the caller's list reference. The accessor names keep the spellings
     * getCounponlistTypeVOS and getSippingTypeVOs.
     */
    ArrayList<CounponlistTypeVO> counponlistTypeVOS;
    ArrayList<ShippingTypeVO> sippingTypeVOs;

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getShipmentAmount() {
        return shipmentAmount;
    }

    public void setShipmentAmount(double shipmentAmount) {
        this.shipmentAmount = shipmentAmount;
    }

    public String getShippingMessage() {
        return shippingMessage;
    }

    public void setShippingMessage(String shippingMessage) {
        this.shippingMessage = shippingMessage;
    }

    public String getShippingMessageAmt() {
        return shippingMessageAmt;
    }

    public void setShippingMessageAmt(String shippingMessageAmt) {
        this.shippingMessageAmt = shippingMessageAmt;
    }

    public String getShippingRuleMessage() {
        return shippingRuleMessage;
    }

    public void setShippingRuleMessage(String shippingRuleMessage) {
        this.shippingRuleMessage = shippingRuleMessage;
    }

    public String getShippingRuleMessageAmt() {
        return shippingRuleMessageAmt;
    }

    public void setShippingRuleMessageAmt(String shippingRuleMessageAmt) {
        this.shippingRuleMessageAmt = shippingRuleMessageAmt;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public ArrayList<CounponlistTypeVO> getCounponlistTypeVOS() {
        return counponlistTypeVOS;
    }

    public void setCounponlistTypeVOS(ArrayList<CounponlistTypeVO> counponlistTypeVOS) {
        this.counponlistTypeVOS = counponlistTypeVOS;
    }

    public ArrayList<ShippingTypeVO> getSippingTypeVOs() {
        return sippingTypeVOs;
    }

    public void setSippingTypeVOs(ArrayList<ShippingTypeVO> sippingTypeVOs) {
        this.sippingTypeVOs = sippingTypeVOs;
    }
}

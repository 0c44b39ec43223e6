/*
 * Two checkout calls post the caller's JSON as it is and map the reply's "data". uploadCartPhase1
 * builds a TaxChargeVO2 of amounts, shipping-rule and coupon messages, shipping methods and
 * coupons, while uploadCartNewPaymentMethod copies the order id, order number, payment URL and an
 * after-login URL onto the VO. Both set status and message the same way and swallow every
 * exception.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.CounponlistTypeVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.ShippingTypeVO;
import com.pelrovo.vos.TaxChargeVO2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Checkout calls: the totals of the cart (shipping methods, coupons, tax) and the order placement.
 * The callers' request JSON (PaymentRequestVO.generateFinalObject) already carries the "data"
 * envelope, so it is sent as it is.
 */
public class UploadCart {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * The data is a TaxChargeVO2 when the reply carries totals.
     */
    public ServerResponseVO uploadCartPhase1(Context context, JSONObject paymentRequest, String url) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject serverResponse = HttpConnector.getJSONObject(url, paymentRequest);
            Utility.debugger("jvs responseJSON uploadCartPhase1 " + serverResponse);
            // A reply without "data" or "status" throws here, so the VO comes back with no status,
            // message or data.
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));

            // With no "details" object, only status and message are set and the data stays unset.
            JSONObject details = data.optJSONObject("details");
            if (details != null) {
                TaxChargeVO2 taxCharge = new TaxChargeVO2();
                // Amounts default to 0 when missing or non-numeric, so a reply with no "discount"
                // gives a zero discount rather than failing.
                taxCharge.setSubTotal(details.optDouble("sub_total", 0));
                taxCharge.setDiscount(details.optDouble("discount", 0));
                taxCharge.setTaxAmount(details.optDouble("tax_amount", 0));
                taxCharge.setShipmentAmount(details.optDouble("shipment_amount", 0));
                // Messages and coupon status stay text; a missing one becomes "".
                taxCharge.setShippingMessage(details.optString("shipping_message"));
                taxCharge.setShippingMessageAmt(details.optString("shipping_message_amt"));
                taxCharge.setShippingRuleMessage(details.optString("shipping_rule_message"));
                taxCharge.setShippingRuleMessageAmt(details.optString("shipping_rule_message_amt"));
                taxCharge.setCouponMessage(details.optString("coupon_message"));
                taxCharge.setCouponStatus(details.optString("coupon_status"));

                ArrayList<ShippingTypeVO> shippingTypes = new ArrayList<>();
                JSONArray array = details.optJSONArray("shipping_methods");
                // A missing shipping_methods array gives an empty list; an element that is not an
                // object throws, and the VO is returned without data, because setData comes after
                // both loops.
                for (int i = 0; array != null && i < array.length(); i++) {
                    ShippingTypeVO shippingType = new ShippingTypeVO();
                    shippingType.setShippingTitle(array.getJSONObject(i).optString("shipping_title"));
                    shippingType.setShippingCode(array.getJSONObject(i).optString("shipping_code"));
                    // The price and tax of each method default to 0, like the totals.
                    shippingType.setShippingPrice(array.getJSONObject(i).optDouble("shipping_price", 0));
                    shippingType.setShippingTaxAmount(array.getJSONObject(i).optDouble("shipping_tax_amount", 0));
                    shippingTypes.add(shippingType);
                }
                taxCharge.setSippingTypeVOs(shippingTypes);

                ArrayList<CounponlistTypeVO> coupons = new ArrayList<>();
                array = details.optJSONArray("coupons");
                // Coupons are parsed the same way, and a missing array also gives an empty list.
                for (int i = 0; array != null && i < array.length(); i++) {
                    CounponlistTypeVO coupon = new CounponlistTypeVO();
                    coupon.setCoupon_code(array.getJSONObject(i).optString("coupon_code"));
                    coupon.setCoupon_description(array.getJSONObject(i).optString("coupon_description"));
                    coupons.add(coupon);
                }
                taxCharge.setCounponlistTypeVOS(coupons);
                // Set only once all lists are built, so callers never receive a half-filled
                // TaxChargeVO2.
                serverResponseVO.setData(taxCharge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * The data is the order number as a String; url is the payment page ("" when none is needed).
     */
    public ServerResponseVO uploadCartNewPaymentMethod(Context context, JSONObject order, String url) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject serverResponse = HttpConnector.getJSONObject(url, order);
            Utility.debugger("jvs responseJSON uploadCartNewPaymentMethod " + serverResponse);
            // Same envelope as phase one: a missing "data" or "status" throws, and every field
            // stays unset.
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // Each optString gives "" when its key is absent, so the order id, order number, url
            // and after-login URL are never null once this point is reached.
            serverResponseVO.setOrder_id(data.optString("order_id"));
            serverResponseVO.setData(data.optString("order_number"));
            serverResponseVO.setUrl(data.optString("url"));
            serverResponseVO.setAmazon_after_loggedin_url(data.optString("amazon_after_loggedin_url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }
}

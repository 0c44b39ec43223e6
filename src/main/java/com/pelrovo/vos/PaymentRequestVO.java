/*
 * Collects checkout fields into one JSONObject, mOrder, that every setter writes through the
 * private put helper. Each field goes under a fixed wire key, and calling the same setter again
 * replaces the earlier value. generateFinalObject wraps a copy of mOrder as the single element of
 * a "data" array, and the string constructor undoes exactly that wrapping, so a request can travel
 * as text and then be edited again. Setters may be called in any order before generateFinalObject,
 * and the two list setters rebuild their whole sub-object on each call.
 */
package com.pelrovo.vos;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds the checkout request: the review screen fills it for the totals call, and the payment
 * screen rebuilds it from that JSON text to place the order. The request is
 * {"data":[{...order fields...}]}; a field that was never set is left out.
 */
public class PaymentRequestVO {
    /**
     * Flat map from wire key to value; it is the only state, and the context parameters never
     * reach it.
     */
    JSONObject mOrder;

    /**
     * The context is not needed to build the request.
     */
    public PaymentRequestVO(Context context) {
        mOrder = new JSONObject();
    }

    /**
     * Reads back a request made by generateFinalObject().toString().
     */
    public PaymentRequestVO(String finalRequest, Context context) throws JSONException {
        // Throws JSONException if the text is not JSON, has no "data" array or the array is empty;
        // only element 0 is read, so any further elements are dropped.
        mOrder = new JSONObject(finalRequest).getJSONArray("data").getJSONObject(0);
    }

    /**
     * Each call makes a new wrapper, so two calls give independent objects; on a JSONException the
     * trace is printed and the wrapper is returned without "data".
     */
    public JSONObject generateFinalObject() {
        JSONObject finalObject = new JSONObject();
        try {
            // A copy, so that later setters do not change a request already handed out.
            finalObject.put("data", new JSONArray().put(new JSONObject(mOrder.toString())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalObject;
    }

    /**
     * Prints and swallows JSONException, so no setter throws, and on failure the key keeps any
     * earlier value. A null value removes the key, and a NaN or infinite double is rejected, so
     * setTax(Double.NaN) leaves the previous tax in place.
     */
    private void put(String key, Object value) {
        try {
            mOrder.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setUserId(String userId) {
        put("qes_app_user_id", userId);
    }

    public void seteMail(String eMail) {
        put("email", eMail);
    }

    public void setSuppilierId(String supplierId) {
        put("supplier_id", supplierId);
    }

    public void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }

    public void setDeviceType(String deviceType) {
        put("device_type", deviceType);
    }

    public void setAppVersion(String appVersion) {
        put("app_version", appVersion);
    }

    public void setCurrency(String currency) {
        put("currency", currency);
    }

    public void setDeliveryType(String deliveryType) {
        put("delivery_type", deliveryType);
    }

    public void setPriceRoundOff(String priceRoundOff) {
        put("price_round_off", priceRoundOff);
    }

    /**
     * The date as yyyy-MM-dd.
     */
    public void setCurentTime(String curentTime) {
        put("current_time", curentTime);
    }

    /**
     * Replaces "products" with a fresh array holding one object per list entry, in list order; a
     * null list throws NullPointerException from the loop, while an empty list sends an empty
     * array.
     */
    public void setProductDetailVOs(ArrayList<ProductDetailVO> productDetailVOs) {
        JSONArray products = new JSONArray();
        for (ProductDetailVO product : productDetailVOs) {
            JSONObject line = new JSONObject();
            // Each product has its own try, so a failing field only cuts that line short. A NaN
            // each price stops it after qty, keeping product_id, magento_id, sku and qty, and the
            // partial line is still added below.
            try {
                line.put("product_id", product.getProductId());
                line.put("magento_id", product.getMagentoId());
                line.put("sku", product.getSku());
                line.put("qty", product.getSelectedQuantity());
                line.put("each_price", product.getEachPrice());
                line.put("special_price", product.getSpecialPrice());
                line.put("custom_option_price", product.getCustonoptionPrice());
                line.put("option_string", product.getOptionstring());
                line.put("option_string_id", product.getOptionStringID());
                line.put("package_id", product.getSelectedPakageId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            products.put(line);
        }
        put("products", products);
    }

    /**
     * The first address of the list, the one the review screen shows, is sent with the given
     * position.
     */
    public void setShippingAddressVos(ArrayList<UserDetailsVO> addresses, String latitude, String longitude) {
        // A null or empty list still sends an address object, holding only latitude and longitude.
        JSONObject address = new JSONObject();
        try {
            if (addresses != null && addresses.size() > 0) {
                UserDetailsVO first = addresses.get(0);
                address.put("address_id", first.getAddress_id());
                address.put("firstname", first.getApp_user_firstname());
                address.put("lastname", first.getApp_user_lastname());
                address.put("company", first.getApp_user_company_name());
                address.put("street", new JSONArray().put(first.getApp_user_address1()).put(first.getApp_user_address2()));
                address.put("city", first.getApp_user_city_id());
                address.put("region", first.getApp_user_state_name());
                address.put("region_id", first.getApp_user_state_id());
                address.put("country_id", first.getApp_user_country_id());
                address.put("postcode", first.getApp_user_zip_id());
                address.put("telephone", first.getApp_user_mobileno());
            }
            address.put("latitude", latitude);
            address.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        put("shipping_address", address);
    }

    public void setCouponCode(String couponCode) {
        put("coupon_code", couponCode);
    }

    public void setCouponMessage(String couponMessage) {
        put("coupon_message", couponMessage);
    }

    public void setShippingMessage(String shippingMessage) {
        put("shipping_message", shippingMessage);
    }

    public void setShippingMessageAmt(String shippingMessageAmt) {
        put("shipping_message_amt", shippingMessageAmt);
    }

    public void setShippingRuleMessage(String shippingRuleMessage) {
        put("shipping_rule_message", shippingRuleMessage);
    }

    public void setShippingRuleMessageAmt(String shippingRuleMessageAmt) {
        put("shipping_rule_message_amt", shippingRuleMessageAmt);
    }

    public void setShippingMethod(String shippingMethod) {
        put("shipping_method", shippingMethod);
    }

    /**
     * Amounts from here to setGrandTotal go out as JSON numbers, while cod_price and the message
     * amounts go out as whatever text the caller passes.
     */
    public void setSubTotal(double subTotal) {
        put("sub_total", subTotal);
    }

    public void setDiscount(double discount) {
        put("discount", discount);
    }

    public void setTax(double tax) {
        put("tax", tax);
    }

    public void setShippingAmount(double shippingAmount) {
        put("shipping_amount", shippingAmount);
    }

    public void setGrandTotal(double grandTotal) {
        put("grand_total", grandTotal);
    }

    public void setPaymentMethod(String paymentMethod) {
        put("payment_method", paymentMethod);
    }

    public void setCODPrice(String codPrice) {
        put("cod_price", codPrice);
    }

    public void setVerifiedMobileNo(String verifiedMobileNo) {
        put("verified_mobile_no", verifiedMobileNo);
    }

    public void setVerifiedCOD(String verifiedCOD) {
        put("verified_cod", verifiedCOD);
    }

    public void setOrderNote(String orderNote) {
        put("order_note", orderNote);
    }
}

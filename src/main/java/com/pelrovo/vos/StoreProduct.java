/*
 * Holds one product's server data in plain fields with a getter and setter each and no logic:
 * nothing is parsed, checked or derived. Every String field and productTagVOS stay null, price
 * stays 0.0 and inCart and inOrderList stay false until a setter runs. Several accessor names
 * differ from their field, such as getProduct_id for productId or getStringPickup_COD for
 * stringPickupCod, so a search by field name misses their callers.
 */
package com.pelrovo.vos;

import java.util.ArrayList;

/**
 * One product of a home-screen or related-products section. Prices, discount and quantities
 * are kept as the server sends them: text, except the price.
 */
public class StoreProduct {
    /**
     * Reached through getProduct_id and setProduct_id. The class keeps sku, magentoId and uniqueId
     * as separate identifiers, and nothing here keeps them consistent with one another.
     */
    String productId;
    String sku;
    String magentoId;
    String uniqueId;
    String categoryId;
    String externalURL;
    String name;
    String imgUrl;
    /**
     * The only numeric price. specialprice and discount next to it are text, so comparing them
     * with price needs a parse outside this class, and this class supplies no default for a null
     * or non-numeric string.
     */
    double price;
    String specialprice;
    String discount;
    String stockStatus;
    /**
     * The stock and quantity limits are text behind snake-case accessors such as
     * getAvailable_stock, getMinimum_qty, getMaximum_qty and getQty_increment, and the class
     * checks no relation between them.
     */
    String availableStock;
    String minimumQty;
    String maximumQty;
    String qtyIncrement;
    String expirationDate;
    String restockDate;
    /**
     * These three type strings and typeId below each have their own accessor pair, and none is
     * derived from another.
     */
    String homeType;
    String productHomeType;
    String productDetailType;
    String typeId;
    /**
     * The pickup flags are strings, not booleans. The second one is read and written through
     * getStringPickup_COD and setStringPickup_COD.
     */
    String stringPickupOnly;
    String stringPickupCod;
    /**
     * The setter stores the list reference it is given, so later changes to that list show through
     * the getter.
     */
    ArrayList<ProductTagVO> productTagVOS;
    /**
     * The only boolean fields, read through isInCart and isInOrderList. Nothing in this class ties
     * them to the stock or tag fields.
     */
    boolean inCart;
    boolean inOrderList;

    public String getProduct_id() {
        return productId;
    }

    public void setProduct_id(String productId) {
        this.productId = productId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getMagentoId() {
        return magentoId;
    }

    public void setMagentoId(String magentoId) {
        this.magentoId = magentoId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getExternalURL() {
        return externalURL;
    }

    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSpecialprice() {
        return specialprice;
    }

    public void setSpecialprice(String specialprice) {
        this.specialprice = specialprice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStock_status() {
        return stockStatus;
    }

    public void setStock_status(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getAvailable_stock() {
        return availableStock;
    }

    public void setAvailable_stock(String availableStock) {
        this.availableStock = availableStock;
    }

    public String getMinimum_qty() {
        return minimumQty;
    }

    public void setMinimum_qty(String minimumQty) {
        this.minimumQty = minimumQty;
    }

    public String getMaximum_qty() {
        return maximumQty;
    }

    public void setMaximum_qty(String maximumQty) {
        this.maximumQty = maximumQty;
    }

    public String getQty_increment() {
        return qtyIncrement;
    }

    public void setQty_increment(String qtyIncrement) {
        this.qtyIncrement = qtyIncrement;
    }

    public String getExpiration_date() {
        return expirationDate;
    }

    public void setExpiration_date(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getRestock_date() {
        return restockDate;
    }

    public void setRestock_date(String restockDate) {
        this.restockDate = restockDate;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public String getProductHomeType() {
        return productHomeType;
    }

    public void setProductHomeType(String productHomeType) {
        this.productHomeType = productHomeType;
    }

    public String getProductDetailType() {
        return productDetailType;
    }

    public void setProductDetailType(String productDetailType) {
        this.productDetailType = productDetailType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getStringPickupOnly() {
        return stringPickupOnly;
    }

    public void setStringPickupOnly(String stringPickupOnly) {
        this.stringPickupOnly = stringPickupOnly;
    }

    public String getStringPickup_COD() {
        return stringPickupCod;
    }

    public void setStringPickup_COD(String stringPickupCod) {
        this.stringPickupCod = stringPickupCod;
    }

    public ArrayList<ProductTagVO> getProductTagVOS() {
        return productTagVOS;
    }

    public void setProductTagVOS(ArrayList<ProductTagVO> productTagVOS) {
        this.productTagVOS = productTagVOS;
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public boolean isInOrderList() {
        return inOrderList;
    }

    public void setInOrderList(boolean inOrderList) {
        this.inOrderList = inOrderList;
    }
}

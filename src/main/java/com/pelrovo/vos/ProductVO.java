/*
 * Mutable holder of seven string fields and an availability flag, each read and written directly
 * by a getter and setter pair with no checks. The strings are null and available is false until
 * set. Accessors use underscore names such as getProduct_id, which callers must match.
 */
package com.pelrovo.vos;

/**
 * A product reference for the wishlist (order list) requests and table.
 */
public class ProductVO {
    String productId;
    String supplierId;
    String productDetailType;
    String sku;
    String name;
    String image;
    /**
     * upc is stored apart from sku; neither is derived from the other.
     */
    String upc;
    /**
     * Set through setIsAvailable and read through isAvailable; false when never set.
     */
    boolean available;

    public String getProduct_id() {
        return productId;
    }

    public void setProduct_id(String productId) {
        this.productId = productId;
    }

    public String getSupplier_id() {
        return supplierId;
    }

    public void setSupplier_id(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getProductdetailtype() {
        return productDetailType;
    }

    public void setProductdetailtype(String productDetailType) {
        this.productDetailType = productDetailType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setIsAvailable(boolean available) {
        this.available = available;
    }
}

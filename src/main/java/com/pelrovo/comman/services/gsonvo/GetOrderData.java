/*
 * Holds list items as ProductList objects, built either from a ProductVO or through setters. The
 * copy constructor takes seven fields from the ProductVO. product_home_type and minimum_qty are
 * filled only by their setters, so until those are called they read null and 0. An item made with
 * the no-argument constructor starts with every String null, isAvailable false and minimum_qty 0.
 */
package com.pelrovo.comman.services.gsonvo;

import com.pelrovo.vos.ProductVO;

/**
 * Wishlist (order list) items.
 */
public class GetOrderData {

    public static class ProductList {
        String product_id, supplier_id, productdetailtype, sku, name, image, upc, product_home_type;
        /**
         * A primitive, so it is false, never null, until the copy constructor or setIsAvailable
         * sets it.
         */
        boolean isAvailable;
        /**
         * Defaults to 0; an item whose setter is never called reports a minimum quantity of 0.
         */
        int minimum_qty;

        public ProductList() {
        }

        /**
         * Takes each value once at construction. The strings are immutable and isAvailable is a
         * primitive, so later changes to the ProductVO do not reach this item.
         */
        public ProductList(ProductVO product) {
            product_id = product.getProduct_id();
            supplier_id = product.getSupplier_id();
            productdetailtype = product.getProductdetailtype();
            sku = product.getSku();
            name = product.getName();
            image = product.getImage();
            upc = product.getUpc();
            isAvailable = product.isAvailable();
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getProductdetailtype() {
            return productdetailtype;
        }

        public void setProductdetailtype(String productdetailtype) {
            this.productdetailtype = productdetailtype;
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
            return isAvailable;
        }

        /**
         * The only setter for the flag. Its name differs from the isAvailable() getter, so code
         * that pairs accessors by name will not match these two.
         */
        public void setIsAvailable(boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

        public String getProduct_home_type() {
            return product_home_type;
        }

        public void setProduct_home_type(String product_home_type) {
            this.product_home_type = product_home_type;
        }

        public int getMinimum_qty() {
            return minimum_qty;
        }

        public void setMinimum_qty(int minimum_qty) {
            this.minimum_qty = minimum_qty;
        }
    }
}

/*
 * Plain holder for one package's data: each accessor pair stores or returns one field as given,
 * with no checks, conversions or links between fields. The int and double fields start at 0 and
 * the others at null until set. The list and map getters return the stored objects themselves, so
 * a caller's changes to them show through this object.
 */
package com.pelrovo.vos;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A purchasable package of a product. Quantities and stock status are ints here, unlike the
 * text ones of ProductDetailVO; the maximum quantity also comes as text.
 */
public class PackageVO {
    /**
     * The package id and the unique id are kept apart; nothing here derives one from the other.
     */
    String packageId;
    String uniqueId;
    String subProductId;
    String packageName;
    String sku;
    String size;
    /**
     * Prices and discount are doubles with no currency or rounding applied here; an unset special
     * price reads as 0.
     */
    double packagePrice;
    double specialPrice;
    double discount;
    /**
     * The int quantities and stock values default to 0, so an unset maximum quantity reads as 0.
     */
    int minimumQuantity;
    int maximumQuantity;
    int incrementQuantity;
    int availableStock;
    int stockStatus;
    /**
     * Text copies of the minimum and maximum quantity. setMinimumQty does not change
     * getMinimumQuantity, nor the reverse, so each pair holds only what was set on it.
     */
    String minimumQty;
    String maximumQty;
    String weight;
    String dimensions;
    String cube;
    String description;
    /**
     * Package detail kept as raw JSON text; nothing here parses it.
     */
    String packageDetialJSON;
    /**
     * Image URLs in the order set; null until setImageUrls is called.
     */
    ArrayList<String> imageUrls;
    /**
     * Attributes looked up by a String key; iterating this HashMap gives no fixed order.
     */
    HashMap<String, SubAttributeVO> attributeMap;

    public String getPackageID() {
        return packageId;
    }

    public void setPackageID(String packageId) {
        this.packageId = packageId;
    }

    public String getUniqueID() {
        return uniqueId;
    }

    public void setUniqueID(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(String subProductId) {
        this.subProductId = subProductId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    public void setMinimumQuantity(int minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public int getMaximumQuantity() {
        return maximumQuantity;
    }

    public void setMaximumQuantity(int maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public int getIncrementQuantity() {
        return incrementQuantity;
    }

    public void setIncrementQuantity(int incrementQuantity) {
        this.incrementQuantity = incrementQuantity;
    }

    public int getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getMinimumQty() {
        return minimumQty;
    }

    public void setMinimumQty(String minimumQty) {
        this.minimumQty = minimumQty;
    }

    public String getMaximumQty() {
        return maximumQty;
    }

    public void setMaximumQty(String maximumQty) {
        this.maximumQty = maximumQty;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDimensions() {
        return dimensions;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    public String getCube() {
        return cube;
    }

    public void setCube(String cube) {
        this.cube = cube;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageDetialJSON() {
        return packageDetialJSON;
    }

    public void setPackageDetialJSON(String packageDetialJSON) {
        this.packageDetialJSON = packageDetialJSON;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public HashMap<String, SubAttributeVO> getAttributeMap() {
        return attributeMap;
    }

    public void setAttributeMap(HashMap<String, SubAttributeVO> attributeMap) {
        this.attributeMap = attributeMap;
    }
}

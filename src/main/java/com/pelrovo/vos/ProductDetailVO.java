/*
 * Mutable holder for one product's server data and the user's choices on it. Every field is
 * package-private and is reached through a getter and setter pair that reads or assigns it
 * directly, with no checks, defaults or conversion. List and map setters keep the caller's
 * reference, so later changes to a passed list show through the getter.
 * PaymentRequestVO.setProductDetailVOs reads the id, magento id, sku, selected quantity, three
 * prices, both option strings and the selected package id to build each order line. The nested
 * VariantCategoryVO holds a name, and FormURLVO holds a name and a url.
 */
package com.pelrovo.vos;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One product: a detail page, a listing row or a cart line. Prices are doubles; quantities
 * and flags from the server are kept as text, except available stock and the selected
 * quantity.
 */
public class ProductDetailVO {
    /**
     * Sent as product_id on each order line; a null here leaves that key out, since JSONObject.put
     * removes a key given null.
     */
    String productId;
    String productName;
    String sku;
    /**
     * Sent as magento_id next to product_id; the two ids are kept separately.
     */
    String magentoId;
    String upcNumber;
    String supplierId;
    /**
     * uid and itemId are separate string ids from productId, each null until set.
     */
    String uid;
    String itemId;
    String typeId;
    String productHomeType;
    String productDetailType;
    /**
     * The three image fields and imageUrls are independent; setting one does not fill the others.
     */
    String image;
    String imageMain;
    String smallImageUrl;
    /**
     * Gallery list held by reference and null until set, so iterating it unset throws
     * NullPointerException.
     */
    ArrayList<String> imageUrls;
    /**
     * Goes out as each_price on the order line; a NaN here cuts that line short after qty in
     * setProductDetailVOs.
     */
    double eachPrice;
    /**
     * Sent as special_price; when never set the default 0.0 is sent, since a double cannot be
     * absent.
     */
    double specialPrice;
    /**
     * Not part of the order line; the order-level discount is set separately on PaymentRequestVO.
     */
    double discount;
    /**
     * Sent as custom_option_price through getCustonoptionPrice; renaming that accessor breaks the
     * order-line builder.
     */
    double custonoptionPrice;
    /**
     * Numeric stock count, 0 until set, unlike the text quantity limits below.
     */
    int availableStock;
    /**
     * Sent as qty; being an int, it sends 0 when never set instead of leaving the key out.
     */
    int selectedQuantity;
    /**
     * Min, max and step are kept as server text, so comparing them with selectedQuantity needs a
     * parse, and Integer.parseInt throws on null or non-numeric text.
     */
    String minimumQty;
    String maximumQty;
    String qtyIncrement;
    String stockStatus;
    /**
     * Sent as option_string, with optionStringId sent as option_string_id; the getter names differ
     * in case from the field names.
     */
    String optionString;
    String optionStringId;
    /**
     * Attribute text is not sent on the order line, unlike the two option strings.
     */
    String attributeString;
    /**
     * Sent as package_id on the order line.
     */
    String selectedPakageId;
    String packageDetails;
    /**
     * Package list held by reference; setting it does not change selectedPakageId.
     */
    ArrayList<PackageVO> packageList;
    ArrayList<AttributeVO> attributeList;
    /**
     * Map from a string key to a list; the map and each list are held by reference and are null
     * until set.
     */
    HashMap<String, ArrayList<SubAttributeVO>> subAttributeVOHashMap;
    ArrayList<CustomOptionVO> customOptionList;
    /**
     * Tags held by reference; each ProductTagVO carries its own title and colour.
     */
    ArrayList<ProductTagVO> productTagVOS;
    ArrayList<VariantCategoryVO> variantCategoryVOS;
    /**
     * Same element type as variantCategoryVOS but a separate list, so setting one leaves the other
     * untouched.
     */
    ArrayList<VariantCategoryVO> subvariantCategoryVOS;
    /**
     * Form links, each a FormURLVO name and url pair.
     */
    ArrayList<FormURLVO> formURLList;
    String description;
    String shortDescription;
    String mainTitle;
    String returnDays;
    String weight;
    String url;
    /**
     * Rating and review counts stay as received text, so numeric use needs a parse.
     */
    String avgRating;
    String totalRating;
    String totalReviews;
    /**
     * Cash-on-delivery and pickup flags stay text, so tests must compare strings, not booleans.
     */
    String cashOnDelivery;
    String pickupCod;
    /**
     * Expiration and restock dates are raw text with no parsing here.
     */
    String expirationDate;
    String restockDate;
    /**
     * Cart status and message are server text; inCart is the separate boolean flag.
     */
    String cartStatus;
    String cartMsg;
    /**
     * The wishlist flag is text, unlike the boolean inCart and inOrderList below.
     */
    String isInWishlist;
    /**
     * These three default to false until set.
     */
    boolean configurable;
    boolean inCart;
    boolean inOrderList;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Several accessors use underscore or lower-case names that differ from their fields; renaming
     * one changes every caller that uses it.
     */
    public String getProduct_name() {
        return productName;
    }

    public void setProduct_name(String productName) {
        this.productName = productName;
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

    public String getUpcNumber() {
        return upcNumber;
    }

    public void setUpcNumber(String upcNumber) {
        this.upcNumber = upcNumber;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getProductHomeType() {
        return productHomeType;
    }

    public void setProductHomeType(String productHomeType) {
        this.productHomeType = productHomeType;
    }

    public String getProductdetailtype() {
        return productDetailType;
    }

    public void setProductdetailtype(String productDetailType) {
        this.productDetailType = productDetailType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageMain() {
        return imageMain;
    }

    public void setImageMain(String imageMain) {
        this.imageMain = imageMain;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public double getEachPrice() {
        return eachPrice;
    }

    public void setEachPrice(double eachPrice) {
        this.eachPrice = eachPrice;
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

    public double getCustonoptionPrice() {
        return custonoptionPrice;
    }

    public void setCustonoptionPrice(double custonoptionPrice) {
        this.custonoptionPrice = custonoptionPrice;
    }

    public int getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }

    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    /**
     * Stored as given, with no check against availableStock or the quantity limits.
     */
    public void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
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

    public String getQtyIncrement() {
        return qtyIncrement;
    }

    public void setQtyIncrement(String qtyIncrement) {
        this.qtyIncrement = qtyIncrement;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getOptionstring() {
        return optionString;
    }

    public void setOptionstring(String optionString) {
        this.optionString = optionString;
    }

    public String getOptionStringID() {
        return optionStringId;
    }

    public void setOptionStringID(String optionStringId) {
        this.optionStringId = optionStringId;
    }

    public String getAttribute_string() {
        return attributeString;
    }

    public void setAttribute_string(String attributeString) {
        this.attributeString = attributeString;
    }

    public String getSelectedPakageId() {
        return selectedPakageId;
    }

    public void setSelectedPakageId(String selectedPakageId) {
        this.selectedPakageId = selectedPakageId;
    }

    public String getPackageDetails() {
        return packageDetails;
    }

    public void setPackageDetails(String packageDetails) {
        this.packageDetails = packageDetails;
    }

    public ArrayList<PackageVO> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<PackageVO> packageList) {
        this.packageList = packageList;
    }

    public ArrayList<AttributeVO> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(ArrayList<AttributeVO> attributeList) {
        this.attributeList = attributeList;
    }

    public HashMap<String, ArrayList<SubAttributeVO>> getSubAttributeVOHashMap() {
        return subAttributeVOHashMap;
    }

    public void setSubAttributeVOHashMap(HashMap<String, ArrayList<SubAttributeVO>> subAttributeVOHashMap) {
        this.subAttributeVOHashMap = subAttributeVOHashMap;
    }

    public ArrayList<CustomOptionVO> getCustomOptionList() {
        return customOptionList;
    }

    public void setCustomOptionList(ArrayList<CustomOptionVO> customOptionList) {
        this.customOptionList = customOptionList;
    }

    public ArrayList<ProductTagVO> getProductTagVOS() {
        return productTagVOS;
    }

    public void setProductTagVOS(ArrayList<ProductTagVO> productTagVOS) {
        this.productTagVOS = productTagVOS;
    }

    public ArrayList<VariantCategoryVO> getVariantCategoryVOS() {
        return variantCategoryVOS;
    }

    public void setVariantCategoryVOS(ArrayList<VariantCategoryVO> variantCategoryVOS) {
        this.variantCategoryVOS = variantCategoryVOS;
    }

    public ArrayList<VariantCategoryVO> getSubvariantCategoryVOS() {
        return subvariantCategoryVOS;
    }

    public void setSubvariantCategoryVOS(ArrayList<VariantCategoryVO> subvariantCategoryVOS) {
        this.subvariantCategoryVOS = subvariantCategoryVOS;
    }

    public ArrayList<FormURLVO> getFormURLList() {
        return formURLList;
    }

    public void setFormURLList(ArrayList<FormURLVO> formURLList) {
        this.formURLList = formURLList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortdescription() {
        return shortDescription;
    }

    public void setShortdescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getMain_title() {
        return mainTitle;
    }

    public void setMain_title(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getReturn_days() {
        return returnDays;
    }

    public void setReturn_days(String returnDays) {
        this.returnDays = returnDays;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvg_rating() {
        return avgRating;
    }

    public void setAvg_rating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getTotal_rating() {
        return totalRating;
    }

    public void setTotal_rating(String totalRating) {
        this.totalRating = totalRating;
    }

    public String getTotal_reviews() {
        return totalReviews;
    }

    public void setTotal_reviews(String totalReviews) {
        this.totalReviews = totalReviews;
    }

    public String getCashondelivery() {
        return cashOnDelivery;
    }

    public void setCashondelivery(String cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public String getPickupCod() {
        return pickupCod;
    }

    public void setPickupCod(String pickupCod) {
        this.pickupCod = pickupCod;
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

    public String getCart_status() {
        return cartStatus;
    }

    public void setCart_status(String cartStatus) {
        this.cartStatus = cartStatus;
    }

    public String getCart_msg() {
        return cartMsg;
    }

    public void setCart_msg(String cartMsg) {
        this.cartMsg = cartMsg;
    }

    public String getIs_in_wishlist() {
        return isInWishlist;
    }

    public void setIs_in_wishlist(String isInWishlist) {
        this.isInWishlist = isInWishlist;
    }

    public boolean isConfigurable() {
        return configurable;
    }

    public void setConfigurable(boolean configurable) {
        this.configurable = configurable;
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setIsInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public boolean isInOrderList() {
        return inOrderList;
    }

    public void setIsInOrderList(boolean inOrderList) {
        this.inOrderList = inOrderList;
    }

    /**
     * One category the product belongs to.
     */
    public static class VariantCategoryVO {
        /**
         * Only the name is held; it is null until set.
         */
        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A form link shown on the product page.
     */
    public static class FormURLVO {
        /**
         * Name and url are set separately, so either may be null while the other is filled.
         */
        String name;
        String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

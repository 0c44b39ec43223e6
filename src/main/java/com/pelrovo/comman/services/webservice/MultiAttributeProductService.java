/*
 * Builds ProductDetailVO objects from product JSON, and can fetch a single product from the
 * server. getProductDetailVONamePare posts the request to the productDetail endpoint and passes
 * the reply's details object to parseDirectJSONObject, which GetAllCartService also calls for each
 * cart line. parseDirectJSONObject fills the scalar fields first and then the nested lists,
 * passing packages to parsePackage, categories to parseVariants, tags to parseTags and image
 * arrays to strings. The helpers throw JSONException instead of catching it, so one malformed
 * nested entry makes the whole product come back null. The class keeps no fields, so a single
 * instance can parse any number of products.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;

import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.AttributeVO;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.OptionVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductTagVO;
import com.pelrovo.vos.ResponseVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.SubAttributeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Fetches a product's detail and turns product JSON into a ProductDetailVO, with its packages,
 * attributes, custom options, tags and forms.
 */
public class MultiAttributeProductService {

    /**
     * Never throws: on failure the VO is returned with whatever fields were set before the error.
     * The data is a ProductDetailVO when the status is "1". The cache key and the flag are not
     * used: every call asks the server.
     */
    public ServerResponseVO getProductDetailVONamePare(Context context, ResponseVO cacheKey, String productId, String userId, String email,
                                                       String groupId, String androidId, String deviceType, String gcmId, boolean flag) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            // org.json's put removes the key when the value is null, so null arguments are simply
            // left out of the request.
            JSONObject request = new JSONObject().put("product_id", productId).put("qes_app_user_id", userId).put("email", email)
                    .put("group_id", groupId).put("device_id", androidId).put("device_type", deviceType).put("gcm_id", gcmId);
            // The endpoint is fixed from the NEW_CRM1_URL base instead of a url parameter.
            JSONObject serverResponse = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + "productDetail", new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getProductDetailVONamePare " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            serverResponseVO.setStatus(data.getString("status"));
            serverResponseVO.setMsg(data.optString("msg"));
            // Status and message are already set by now. If details is absent, optJSONObject gives
            // null and the data becomes null while the status still shows the server's answer.
            serverResponseVO.setData(parseDirectJSONObject(context, data.optJSONObject("details")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponseVO;
    }

    /**
     * Returns null when productJson is null or cannot be read.
     */
    public ProductDetailVO parseDirectJSONObject(Context context, JSONObject productJson) {
        // The cart service passes each entry straight in, so a null here is turned into a null
        // product instead of an exception.
        if (productJson == null) {
            return null;
        }
        try {
            ProductDetailVO product = new ProductDetailVO();
            product.setProductId(productJson.optString("product_id"));
            product.setSku(productJson.optString("sku"));
            product.setProduct_name(productJson.optString("name"));
            product.setTypeId(productJson.optString("type_id"));
            // Prices and discount fall back to 0 when the key is missing or not numeric.
            product.setEachPrice(productJson.optDouble("price", 0));
            product.setSpecialPrice(productJson.optDouble("special_price", 0));
            product.setDiscount(productJson.optDouble("discount", 0));
            product.setStockStatus(productJson.optString("stock_status"));
            product.setAvailableStock(productJson.optInt("available_stock"));
            // The product keeps its quantity limits as strings, while parsePackage stores both int
            // and string forms.
            product.setMinimumQty(productJson.optString("minimum_qty"));
            product.setMaximumQty(productJson.optString("maximum_qty"));
            product.setQtyIncrement(productJson.optString("qty_increment"));
            product.setImage(productJson.optString("image"));
            // The same image key fills both the image and the main image.
            product.setImageMain(productJson.optString("image"));
            product.setSmallImageUrl(productJson.optString("small_image"));
            product.setImageUrls(strings(productJson.optJSONArray("images")));
            product.setDescription(productJson.optString("description"));
            product.setShortdescription(productJson.optString("short_description"));
            product.setMain_title(productJson.optString("main_title"));
            product.setReturn_days(productJson.optString("return_days"));
            product.setWeight(productJson.optString("weight"));
            product.setUrl(productJson.optString("url"));
            product.setAvg_rating(productJson.optString("avg_rating"));
            product.setTotal_rating(productJson.optString("total_rating"));
            product.setTotal_reviews(productJson.optString("total_reviews"));
            product.setCashondelivery(productJson.optString("cashondelivery"));
            product.setPickupCod(productJson.optString("pickup_cod"));
            product.setExpiration_date(productJson.optString("expiration_date"));
            product.setRestock_date(productJson.optString("restock_date"));
            product.setProductHomeType(productJson.optString("product_home_type"));
            product.setProductdetailtype(productJson.optString("productdetailtype"));
            product.setSupplierId(productJson.optString("supplier_id"));
            product.setUpcNumber(productJson.optString("upc"));
            // Must come after setProductId, because the fallback reads it back. Example:
            // {"product_id":"42"} with no magento_id gives 42.
            product.setMagentoId(productJson.optString("magento_id", product.getProductId()));
            product.setIs_in_wishlist(productJson.optString("is_in_wishlist"));
            // Compares the is_in_wishlist string just stored with "1"; any other value, including
            // an absent key, makes this flag false.
            product.setIsInOrderList(product.getIs_in_wishlist().equals("1"));
            product.setIsInCart(productJson.optBoolean("in_cart"));
            product.setProductTagVOS(parseTags(productJson.optJSONArray("tags")));

            // Every nested array may be missing. The loops test for null, so a product without
            // custom options gets an empty list, never null.
            ArrayList<CustomOptionVO> customOptions = new ArrayList<>();
            JSONArray array = productJson.optJSONArray("custom_options");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                CustomOptionVO customOption = new CustomOptionVO();
                customOption.setId(item.optString("id"));
                customOption.setName(item.optString("name"));
                customOption.setType(item.optString("type"));
                customOption.setIs_required(item.optString("is_required"));
                customOption.setPrice(item.optDouble("price", 0));
                ArrayList<OptionVO> options = new ArrayList<>();
                // Each option carries its own price, which defaults to 0, next to the option's
                // base price read above.
                JSONArray optionArray = item.optJSONArray("options");
                for (int j = 0; optionArray != null && j < optionArray.length(); j++) {
                    OptionVO option = new OptionVO();
                    option.setName(optionArray.getJSONObject(j).optString("name"));
                    option.setValue(optionArray.getJSONObject(j).optString("value"));
                    option.setPrice(optionArray.getJSONObject(j).optDouble("price", 0));
                    options.add(option);
                }
                customOption.setmOptionVOs(options);
                customOptions.add(customOption);
            }
            product.setCustomOptionList(customOptions);

            ArrayList<AttributeVO> attributes = new ArrayList<>();
            HashMap<String, ArrayList<SubAttributeVO>> attributeValues = new HashMap<>();
            // The same array variable is reused for each nested section in turn; each loop rereads
            // it right after the assignment.
            array = productJson.optJSONArray("attributes");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AttributeVO attribute = new AttributeVO();
                attribute.setId(item.optString("id"));
                attribute.setKey(item.optString("key"));
                attribute.setTitle(item.optString("title"));
                // Relies on the UPC having been set earlier in this method, so each attribute
                // knows its product's UPC.
                attribute.setParentUPC(product.getUpcNumber());
                attributes.add(attribute);
                ArrayList<SubAttributeVO> values = new ArrayList<>();
                JSONArray valueArray = item.optJSONArray("values");
                for (int j = 0; valueArray != null && j < valueArray.length(); j++) {
                    SubAttributeVO value = new SubAttributeVO();
                    value.setTitle(valueArray.getJSONObject(j).optString("title"));
                    values.add(value);
                }
                // Keyed by attribute key. If two attributes share a key, both stay in the list,
                // but the map holds only the later one's values.
                attributeValues.put(attribute.getKey(), values);
            }
            product.setAttributeList(attributes);
            product.setSubAttributeVOHashMap(attributeValues);
            // Without attributes the product itself is the only package.
            product.setConfigurable(attributes.size() > 0);

            ArrayList<PackageVO> packages = new ArrayList<>();
            array = productJson.optJSONArray("packages");
            for (int i = 0; array != null && i < array.length(); i++) {
                // A package that fails to parse throws out of this loop, and the catch below
                // discards the whole product.
                packages.add(parsePackage(array.getJSONObject(i)));
            }
            product.setPackageList(packages);

            ArrayList<ProductDetailVO.FormURLVO> forms = new ArrayList<>();
            array = productJson.optJSONArray("forms");
            for (int i = 0; array != null && i < array.length(); i++) {
                ProductDetailVO.FormURLVO form = new ProductDetailVO.FormURLVO();
                form.setName(array.getJSONObject(i).optString("name"));
                form.setUrl(array.getJSONObject(i).optString("url"));
                forms.add(form);
            }
            product.setFormURLList(forms);
            // Categories and subcategories go through the same parser, and only their names are
            // kept.
            product.setVariantCategoryVOS(parseVariants(productJson.optJSONArray("categories")));
            product.setSubvariantCategoryVOS(parseVariants(productJson.optJSONArray("subcategories")));
            return product;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps one package entry. Exceptions are left to the caller, so a bad attribute value fails
     * the whole product.
     */
    PackageVO parsePackage(JSONObject item) throws JSONException {
        PackageVO packageVO = new PackageVO();
        packageVO.setPackageID(item.optString("package_id"));
        // package_id fills both the package id and the unique id.
        packageVO.setUniqueID(item.optString("package_id"));
        packageVO.setSubProductId(item.optString("sub_product_id"));
        packageVO.setSku(item.optString("sku"));
        packageVO.setPackageName(item.optString("name"));
        packageVO.setPackagePrice(item.optDouble("price", 0));
        packageVO.setSpecialPrice(item.optDouble("special_price", 0));
        packageVO.setDiscount(item.optDouble("discount", 0));
        // Stock status is read as an int here, while the product reads it as a string.
        packageVO.setStockStatus(item.optInt("stock_status"));
        packageVO.setAvailableStock(item.optInt("available_stock"));
        packageVO.setMinimumQuantity(item.optInt("minimum_qty"));
        packageVO.setMaximumQuantity(item.optInt("maximum_qty"));
        packageVO.setIncrementQuantity(item.optInt("qty_increment"));
        // The limits are also stored as strings, in addition to the int forms set above.
        packageVO.setMinimumQty(item.optString("minimum_qty"));
        packageVO.setMaximumQty(item.optString("maximum_qty"));
        packageVO.setWeight(item.optString("weight"));
        packageVO.setDimensions(item.optString("dimensions"));
        packageVO.setCube(item.optString("cube"));
        packageVO.setDescription(item.optString("description"));
        packageVO.setSize(item.optString("size"));
        packageVO.setImageUrls(strings(item.optJSONArray("images")));
        // The raw entry is kept as a JSON string, alongside the parsed fields.
        packageVO.setPackageDetialJSON(item.toString());
        HashMap<String, SubAttributeVO> attributeMap = new HashMap<>();
        JSONObject attributes = item.optJSONObject("attributes");
        if (attributes != null) {
            // attributes is an object keyed by attribute key, not an array. Each value must itself
            // be an object, or getJSONObject throws.
            Iterator<String> keys = attributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                SubAttributeVO value = new SubAttributeVO();
                value.setTitle(attributes.getJSONObject(key).optString("title"));
                attributeMap.put(key, value);
            }
        }
        packageVO.setAttributeMap(attributeMap);
        return packageVO;
    }

    static ArrayList<ProductDetailVO.VariantCategoryVO> parseVariants(JSONArray array) throws JSONException {
        ArrayList<ProductDetailVO.VariantCategoryVO> variants = new ArrayList<>();
        // A null array gives an empty list. An entry that is not an object makes getJSONObject
        // throw to the caller.
        for (int i = 0; array != null && i < array.length(); i++) {
            ProductDetailVO.VariantCategoryVO variant = new ProductDetailVO.VariantCategoryVO();
            variant.setName(array.getJSONObject(i).optString("name"));
            variants.add(variant);
        }
        return variants;
    }

    /**
     * Tags ({"title","color_code"}) of a product, for the detail and the home screen.
     */
    static ArrayList<ProductTagVO> parseTags(JSONArray array) throws JSONException {
        ArrayList<ProductTagVO> tags = new ArrayList<>();
        // A missing tags array yields an empty list, so the product never stores null tags.
        for (int i = 0; array != null && i < array.length(); i++) {
            ProductTagVO tag = new ProductTagVO();
            tag.setTitle(array.getJSONObject(i).optString("title"));
            tag.setColor_code(array.getJSONObject(i).optString("color_code"));
            tags.add(tag);
        }
        return tags;
    }

    static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString does not throw, and it turns non-string entries into text; a null array
            // gives an empty list.
            list.add(array.optString(i));
        }
        return list;
    }
}

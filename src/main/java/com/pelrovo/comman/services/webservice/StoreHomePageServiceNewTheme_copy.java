/*
 * Posts the user, device and push id to the home service and, only on status "1", spreads the
 * reply across the app: display settings go into separate preference files, the cart URL into
 * "PREFRENCE_URLS", and categories, payment types and coupons into the database through DBService.
 * The sections become StoreCategoryVO lists. The full reply is then written to external storage,
 * where getStoreDataFromSavedJsonFromString can parse it through the same parseSections and
 * StoreHomePageServiceRecentlyViewed rewrites it. parseSections and parseProducts are shared with
 * RelatedProductDetailService and convert each field with defaults for missing keys.
 */
package com.pelrovo.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.requestutils.RequestFactory;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.network.HttpConnector;
import com.pelrovo.vos.ResponseVO;
import com.pelrovo.vos.StoreProduct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Fetches the home screen: its sections, and the display settings and checkout URL that the other
 * screens read from preferences. A successful reply is also saved to the "Homescreen" file, which
 * the home screen reads back instead of asking the server again.
 */
public class StoreHomePageServiceNewTheme_copy {

    /**
     * Lazily created by getInstance; the class holds no other mutable state, so the shared
     * instance carries nothing between calls.
     */
    static StoreHomePageServiceNewTheme_copy instance;

    // Reply key (under "settings") of each display setting, its preferences file and its key.
    static final String[][] SETTINGS = {{"image_size", "SHARED_PREFRENCE_IMAGE_SIZE", Tags.TAG_SHARED_IMAGE_SIZE},
            {"image_scale", "SHARED_PREFRENCE_IMAGE_SCALE", Tags.TAG_SHARED_IMAGE_SCALE},
            {"add_button", "SHARED_PREFRENCE_ADD_BUTTON", Tags.TAG_SHARED_ADD_BUTTON},
            {"call_for_price", "SHARED_PREFRENCE_CALL_FOR_PRICE", Tags.TAG_CALL_FOR_PRICE},
            {"app_platform", Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Tags.PLATFORMKEY},
            {"app_type", Tags.TAG_SHARED_PREFERENCE_APP_TYPE, Tags.APPKEY},
            {"inquiry_form", "SHARED_PREFRENCE_INQUIRY_FORM", Tags.TAG_INQUIRY_FORM},
            {"android_app", "SHARED_PREFRENCE_ANDROID_APP", Tags.TAG_ANDROID_APP},
            {"ios_app", "SHARED_PREFRENCE_IOS_APP", Tags.TAG_IOS_APP},
            {"share_app", "SHARE_APP", "SHARE_APP_VALUE"}};

    /**
     * synchronized so two threads calling at once cannot both see null and create two instances.
     */
    public static synchronized StoreHomePageServiceNewTheme_copy getInstance() {
        if (instance == null) {
            instance = new StoreHomePageServiceNewTheme_copy();
        }
        return instance;
    }

    /**
     * Never throws: returns an empty list when the call fails. The cache key and the flag are not
     * used.
     */
    public ArrayList<StoreCategoryVO> getStoreData(Context context, String url, String userId, String email, String firstRun, String groupId,
                                                   String androidId, String deviceType, String gcmId, ResponseVO cacheKey, boolean flag) {
        // Starts empty and is replaced only after a full parse, so any earlier failure returns an
        // empty list.
        ArrayList<StoreCategoryVO> sections = new ArrayList<>();
        try {
            JSONObject request = new JSONObject().put("qes_app_user_id", userId).put("email", email).put("first_run", firstRun)
                    .put("group_id", groupId).put("device_id", androidId).put("device_type", deviceType).put("gcm_id", gcmId);
            JSONObject serverResponse = HttpConnector.getJSONObject(url, new RequestFactory().getFinalRequestObject(request));
            Utility.debugger("jvs responseJSON getStoreData " + serverResponse);
            JSONObject data = serverResponse.getJSONObject("data");
            // Any status other than "1" skips all storage and returns the empty list, leaving
            // earlier settings, database rows and the saved file as they were.
            if (data.getString("status").equals("1")) {
                JSONObject settings = data.optJSONObject("settings");
                for (String[] setting : SETTINGS) {
                    // A setting is written only when its key is present, so a reply that omits,
                    // say, "call_for_price" keeps the value stored by an earlier reply. Mode 0 is
                    // MODE_PRIVATE, and commit writes synchronously before the next step.
                    if (settings != null && settings.has(setting[0])) {
                        context.getSharedPreferences(setting[1], 0).edit().putString(setting[2], settings.optString(setting[0])).commit();
                    }
                }
                if (data.has("cart_url")) {
                    context.getSharedPreferences("PREFRENCE_URLS", 0).edit().putString("PREFRENCE_CART_URL", data.optString("cart_url")).commit();
                }
                // These database writes run before the sections are parsed, so if parsing then
                // throws, they are kept while the method still returns an empty list and skips the
                // save.
                DBService dbService = new DBService();
                dbService.insertHomeCategories(context, Tags.SUPPLIER_ID, data.optJSONArray("categories"));
                dbService.insertPaymentTypes(context, Tags.SUPPLIER_ID, data.optJSONArray("payment_types"));
                dbService.insertCoupanCodes(context, Tags.SUPPLIER_ID, data.optJSONArray("coupons"));
                // parseSections runs before saveHomeScreen, so a reply whose sections cannot be
                // parsed is never written to the file.
                sections = parseSections(data.optJSONArray("details"));
                saveHomeScreen(context, serverResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sections;
    }

    /**
     * Never throws: returns an empty list when the saved reply cannot be read.
     */
    public ArrayList<StoreCategoryVO> getStoreDataFromSavedJsonFromString(Context context, String json) {
        try {
            // A string without a "data" object throws and yields an empty list; one without
            // "details" parses to an empty list through parseSections' null check.
            return parseSections(new JSONObject(json).getJSONObject("data").optJSONArray("details"));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The file the home screen reads back (FragmentHomeNewTheme.getdata_sdcard).
     */
    static File homeScreenFile(Context context) {
        // saveHomeScreen and StoreHomePageServiceRecentlyViewed both go through here, so they read
        // and write the same path, built from external storage, Tags.FOLDERPATH and the app_name
        // string.
        return new File(Environment.getExternalStorageDirectory() + Tags.FOLDERPATH + context.getString(R.string.app_name) + "/Homescreen");
    }

    static void saveHomeScreen(Context context, JSONObject reply) {
        try {
            File file = homeScreenFile(context);
            // Creates the folder chain on first save, because FileWriter cannot create a file
            // whose parent folder is missing.
            file.getParentFile().mkdirs();
            FileWriter writer = new FileWriter(file);
            // The inner finally closes the writer even when write throws; the outer catch then
            // only logs, so a failed save never reaches the caller.
            try {
                writer.write(reply.toString());
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home sections ({"category_id","title","view_type","position","products"}), also used for the
     * related products of the detail screen.
     */
    static ArrayList<StoreCategoryVO> parseSections(JSONArray array) throws JSONException {
        ArrayList<StoreCategoryVO> sections = new ArrayList<>();
        // A null array, as optJSONArray returns for a missing key, gives an empty list; an element
        // that is not an object makes getJSONObject throw to the caller.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            StoreCategoryVO section = new StoreCategoryVO();
            section.setCategory_id(item.optString("category_id"));
            section.setTitle(item.optString("title"));
            section.setView_type(item.optString("view_type"));
            // optInt gives 0 for a missing or non-numeric position, so all such sections share
            // position 0.
            section.setPosition(item.optInt("position"));
            section.setProductList(parseProducts(item.optJSONArray("products")));
            sections.add(section);
        }
        return sections;
    }

    /**
     * Converts one section's product array: missing text fields become "", a missing price becomes
     * 0, a missing in_cart becomes false, and tags go through
     * MultiAttributeProductService.parseTags.
     */
    static ArrayList<StoreProduct> parseProducts(JSONArray array) throws JSONException {
        ArrayList<StoreProduct> products = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            StoreProduct product = new StoreProduct();
            product.setProduct_id(item.optString("product_id"));
            product.setSku(item.optString("sku"));
            product.setName(item.optString("name"));
            product.setImgUrl(item.optString("img_url"));
            // Only price is read as a number; specialprice and discount are kept as the text the
            // server sent.
            product.setPrice(item.optDouble("price", 0));
            product.setSpecialprice(item.optString("specialprice"));
            product.setDiscount(item.optString("discount"));
            product.setStock_status(item.optString("stock_status"));
            product.setAvailable_stock(item.optString("available_stock"));
            product.setMinimum_qty(item.optString("minimum_qty"));
            product.setMaximum_qty(item.optString("maximum_qty"));
            product.setQty_increment(item.optString("qty_increment"));
            product.setCategoryId(item.optString("category_id"));
            product.setExternalURL(item.optString("external_url"));
            product.setHomeType(item.optString("home_type"));
            product.setProductDetailType(item.optString("product_detail_type"));
            product.setProductHomeType(item.optString("product_home_type"));
            product.setTypeId(item.optString("type_id"));
            product.setExpiration_date(item.optString("expiration_date"));
            product.setRestock_date(item.optString("restock_date"));
            product.setStringPickupOnly(item.optString("pickup_only"));
            product.setStringPickup_COD(item.optString("pickup_cod"));
            product.setInCart(item.optBoolean("in_cart"));
            product.setProductTagVOS(MultiAttributeProductService.parseTags(item.optJSONArray("tags")));
            products.add(product);
        }
        return products;
    }
}

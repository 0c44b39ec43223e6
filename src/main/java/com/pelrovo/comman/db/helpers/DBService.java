/*
 * Reads and writes the app's SQLite tables: reference lists (phone codes, countries, currencies),
 * the cart, the wishlist kept in order_list, addresses, and per-supplier home categories, payment
 * types and coupons. Methods get the shared writable database through db(context) and turn cursors
 * into the value objects the screens use. Bulk refreshes pass through replaceRows, which empties a
 * whole table and inserts the new rows in one transaction. Cart rows are matched on the six
 * columns of CART_ENTRY. String arguments go through emptyIfNull first, so a null id finds rows
 * stored with "".
 */
package com.pelrovo.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.vos.CoupanCode;
import com.pelrovo.vos.HomeCategoryTypeVO;
import com.pelrovo.vos.HomeCategoryVO;
import com.pelrovo.vos.PaymentVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.StoreProduct;
import com.pelrovo.vos.UserDetailsVO;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Queries on the local database (see DataBaseHelper). Holds no state.
 */
public class DBService {

    // A cart entry is one product with one set of options, for one supplier and one user.
    static final String CART_ENTRY = "magento_id=? AND sku=? AND supplier_id=? AND option_string=? AND user_id=? AND home_type=?";

    /**
     * The column order is shared by insertAllAddress and readAddresses. insertAllAddress pairs
     * index i with its getter array. readAddresses uses this array as its projection and reads
     * cursor column i into the matching setter. A new column must go in at the same position in
     * all three places.
     */
    static final String[] ADDRESS_COLUMNS = {"address_id", "qes_app_user_id", "is_default", "app_user_firstname",
            "app_user_lastname", "app_user_company_name", "app_user_mobileno", "app_user_contactno", "app_user_address1",
            "app_user_address2", "app_user_city_id", "app_user_zip_id", "app_user_state_id", "app_user_state_name",
            "app_user_country_id", "country_name"};

    /**
     * Goes through DataBaseHelper.getDatabase, which keeps one helper per application context and
     * returns its open writable database, so a method may call this several times without opening
     * new connections.
     */
    SQLiteDatabase db(Context context) {
        return DataBaseHelper.getDatabase(context);
    }

    /**
     * Nulls become "" before they are stored or bound, because SQL "=" never matches NULL and
     * Android rejects a null entry in a bind-argument array. Lookups and inserts therefore agree
     * on "" for a missing value.
     */
    static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Replaces all rows of the table; the map keys are the column names.
     */
    void replaceRows(Context context, String table, ArrayList<HashMap<String, String>> rows) {
        SQLiteDatabase db = db(context);
        // The delete and the inserts share one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the old rows stay.
        db.beginTransaction();
        try {
            // A null where clause removes every row, so an empty list leaves the table empty.
            db.delete(table, null, null);
            for (HashMap<String, String> row : rows) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, String> entry : row.entrySet()) {
                    // Each key must name a column of the table. SQLiteDatabase.insert reports a
                    // failed row by returning -1 instead of throwing, so such a row is skipped and
                    // the rest still commit.
                    values.put(entry.getKey(), entry.getValue());
                }
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    String firstString(Context context, String sql, String[] args) {
        Cursor cursor = db(context).rawQuery(sql, args);
        // Only column 0 of the first row is read. No row and a NULL value both give "", so callers
        // cannot tell them apart.
        String value = cursor.moveToFirst() ? emptyIfNull(cursor.getString(0)) : "";
        cursor.close();
        return value;
    }

    public void insertPhoneCode(Context context, ArrayList<HashMap<String, String>> phoneCodes) {
        replaceRows(context, "phone_code", phoneCodes);
    }

    public ArrayList<GetPhoneCodeData.PhonecodeDetail> getPhonecodes(Context context) {
        ArrayList<GetPhoneCodeData.PhonecodeDetail> list = new ArrayList<>();
        // Cursor columns 0 to 2 feed the constructor in SELECT order. The table's id and code3
        // columns are not read.
        Cursor cursor = db(context).rawQuery("SELECT code, phone_code, name FROM phone_code", null);
        while (cursor.moveToNext()) {
            list.add(new GetPhoneCodeData.PhonecodeDetail(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    public void insertCountryNew(Context context, ArrayList<HashMap<String, String>> countries) {
        replaceRows(context, "country", countries);
    }

    public ArrayList<GetCountryData.CountryDetail> getCountries(Context context) {
        ArrayList<GetCountryData.CountryDetail> list = new ArrayList<>();
        // The stored iso2_code and iso3_code columns are not read here.
        Cursor cursor = db(context).rawQuery("SELECT country_id, name FROM country", null);
        while (cursor.moveToNext()) {
            list.add(new GetCountryData.CountryDetail(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void insertCurrencyNew(Context context, ArrayList<HashMap<String, String>> currencies) {
        replaceRows(context, "currency", currencies);
    }

    public ArrayList<GetCurrencyData.CurrencyDetail> getCurrencies(Context context) {
        ArrayList<GetCurrencyData.CurrencyDetail> list = new ArrayList<>();
        Cursor cursor = db(context).rawQuery("SELECT currency, currency_name, currency_rate, currency_symbol, base_currency, iso2_code FROM currency", null);
        while (cursor.moveToNext()) {
            // Only iso2_code is turned from NULL into "". The other five fields may be null when a
            // stored map lacked that key.
            list.add(new GetCurrencyData.CurrencyDetail(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), emptyIfNull(cursor.getString(5))));
        }
        cursor.close();
        return list;
    }

    /**
     * The symbol of the base currency (possibly an HTML entity), "" when unknown.
     */
    public String getBaseCurrency(Context context) {
        // Picks rows whose own code equals the base code on that row. With no ORDER BY, the first
        // row SQLite returns wins if several match. Example: rows (USD, base USD) and (EUR, base
        // USD) give USD's symbol.
        return firstString(context, "SELECT currency_symbol FROM currency WHERE currency = base_currency", null);
    }

    public String getBaseCurrencyName(Context context) {
        return firstString(context, "SELECT currency_name FROM currency WHERE currency = base_currency", null);
    }

    void addOrUpdateCartEntry(Context context, ContentValues values) {
        // The key values come from the same map, in CART_ENTRY's order. Both callers have already
        // replaced nulls with "", so every slot binds.
        String[] entry = {values.getAsString("magento_id"), values.getAsString("sku"), values.getAsString("supplier_id"),
                values.getAsString("option_string"), values.getAsString("user_id"), values.getAsString("home_type")};
        // update writes every column in values, qty and item_id included, so an existing entry's
        // quantity is replaced rather than added to. insert runs only when no row matched.
        if (db(context).update("cart", values, CART_ENTRY, entry) == 0) {
            db(context).insert("cart", null, values);
        }
    }

    public void addOrUpdateSingleItemToCartDetail(Context context, ProductDetailVO product, String userId) {
        ContentValues values = new ContentValues();
        values.put("item_id", emptyIfNull(product.getItemId()));
        values.put("product_id", emptyIfNull(product.getProductId()));
        values.put("magento_id", emptyIfNull(product.getMagentoId()));
        values.put("sku", emptyIfNull(product.getSku()));
        // A null or empty supplier id falls back to Tags.SUPPLIER_ID, so the entry is stored and
        // later found under that supplier.
        values.put("supplier_id", emptyIfNull(product.getSupplierId()).equals("") ? Tags.SUPPLIER_ID : product.getSupplierId());
        values.put("user_id", emptyIfNull(userId));
        values.put("option_string", emptyIfNull(product.getOptionstring()));
        values.put("home_type", emptyIfNull(product.getProductHomeType()));
        values.put("qty", product.getSelectedQuantity());
        addOrUpdateCartEntry(context, values);
    }

    /**
     * A home-screen product has no options and belongs to Tags.SUPPLIER_ID; it is added with its
     * minimum quantity.
     */
    public void addOrUpdateSingleItemToCartHomeScreen(Context context, StoreProduct product, String userId) {
        ContentValues values = new ContentValues();
        // Stored empty so that the item_id='' branch in deleteSingleCartItem matches this entry.
        values.put("item_id", "");
        values.put("product_id", emptyIfNull(product.getProduct_id()));
        values.put("magento_id", emptyIfNull(product.getMagentoId()));
        values.put("sku", emptyIfNull(product.getSku()));
        values.put("supplier_id", Tags.SUPPLIER_ID);
        values.put("user_id", emptyIfNull(userId));
        values.put("option_string", "");
        values.put("home_type", emptyIfNull(product.getProductHomeType()));
        // The minimum quantity is a string. The qty column's INTEGER affinity stores numeric text
        // such as "2" as the integer 2.
        values.put("qty", emptyIfNull(product.getMinimum_qty()));
        addOrUpdateCartEntry(context, values);
    }

    /**
     * The number of cart entries of the supplier and user.
     */
    public int getTotalCartCount(Context context, String supplierId, String userId) {
        // COUNT(*) always returns exactly one row, so moveToFirst cannot fail, and count is 0 when
        // nothing matches.
        Cursor cursor = db(context).rawQuery("SELECT COUNT(*) FROM cart WHERE supplier_id=? AND user_id=?", new String[]{emptyIfNull(supplierId), emptyIfNull(userId)});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public ArrayList<String> getAllCartProductSku(Context context, String supplierId) {
        ArrayList<String> skus = new ArrayList<>();
        // There is no user filter and no DISTINCT. Skus of every user are returned, and a sku
        // appears once per cart row, e.g. twice when it is held with two option strings.
        Cursor cursor = db(context).rawQuery("SELECT sku FROM cart WHERE supplier_id=?", new String[]{emptyIfNull(supplierId)});
        while (cursor.moveToNext()) {
            skus.add(cursor.getString(0));
        }
        cursor.close();
        return skus;
    }

    public boolean isProductAvailableInCart(Context context, String magentoId, String sku, String supplierId, String optionString, String userId, String productHomeType) {
        // Uses the same six-column key as addOrUpdateCartEntry, so an entry counts as present only
        // when its options, user and home type match too.
        Cursor cursor = db(context).rawQuery("SELECT id FROM cart WHERE " + CART_ENTRY,
                new String[]{emptyIfNull(magentoId), emptyIfNull(sku), emptyIfNull(supplierId), emptyIfNull(optionString), emptyIfNull(userId), emptyIfNull(productHomeType)});
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * A placed order takes the whole cart of the user.
     */
    public void deleteAllCartItem(Context context, String userId) {
        // Removes this user's rows for every supplier. A null userId deletes the rows stored with
        // "".
        db(context).delete("cart", "user_id=?", new String[]{emptyIfNull(userId)});
    }

    /**
     * Entries added on this device have no server item id, so they match any item of the product.
     */
    public void deleteSingleCartItem(Context context, String userId, String supplierId, String productId, String itemId) {
        // The brackets keep the OR inside the product match. With itemId "57", rows of that user,
        // supplier and product whose item_id is "57" or "" are deleted, and the others stay. A
        // null itemId becomes "" and removes only entries without a server id.
        db(context).delete("cart", "user_id=? AND supplier_id=? AND product_id=? AND (item_id=? OR item_id='')",
                new String[]{emptyIfNull(userId), emptyIfNull(supplierId), emptyIfNull(productId), emptyIfNull(itemId)});
    }

    /**
     * On log-in: the guest's cart and wishlist rows become the user's.
     */
    public void replaceCartAndWishlistItem(Context context, String userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // Rows of every other user id, "" included, are reassigned, not only guest rows. The
        // wishlist is the order_list table.
        db(context).update("cart", values, "user_id<>?", new String[]{emptyIfNull(userId)});
        db(context).update("order_list", values, "user_id<>?", new String[]{emptyIfNull(userId)});
    }

    public void deleteAllAdressCartAndWishlistItem(Context context) {
        // Clears these three tables for all users. Countries, currencies, phone codes and the
        // per-supplier tables are left as they are.
        db(context).delete("address", null, null);
        db(context).delete("cart", null, null);
        db(context).delete("order_list", null, null);
    }

    void insertOrderItem(SQLiteDatabase db, String productId, String supplierId, String productDetailType, String sku,
                         String name, String image, String upc, boolean available, String userId) {
        // Takes the database rather than a Context so that insertAllWishlist can run it inside its
        // transaction.
        ContentValues values = new ContentValues();
        values.put("product_id", emptyIfNull(productId));
        values.put("supplier_id", emptyIfNull(supplierId));
        values.put("productdetailtype", emptyIfNull(productDetailType));
        values.put("sku", emptyIfNull(sku));
        values.put("name", emptyIfNull(name));
        values.put("image", emptyIfNull(image));
        values.put("upc", emptyIfNull(upc));
        // Stored as 1 or 0, and getProductFromOrderList reads back only 1 as true.
        values.put("is_available", available ? 1 : 0);
        values.put("user_id", emptyIfNull(userId));
        // Deleting first keeps at most one wishlist row per product and user, so adding a product
        // again replaces its row instead of duplicating it.
        db.delete("order_list", "product_id=? AND user_id=?", new String[]{emptyIfNull(productId), emptyIfNull(userId)});
        db.insert("order_list", null, values);
    }

    public void insertSingleOrderItem(Context context, ProductVO product, String userId) {
        insertOrderItem(db(context), product.getProduct_id(), product.getSupplier_id(), product.getProductdetailtype(),
                product.getSku(), product.getName(), product.getImage(), product.getUpc(), product.isAvailable(), userId);
    }

    /**
     * The user's wishlist from the server replaces the stored one.
     */
    public void insertAllWishlist(Context context, ArrayList<GetOrderData.ProductList> products, String userId) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            // Only this user's rows are cleared, and other users' wishlist rows remain. An empty
            // list empties the user's wishlist.
            db.delete("order_list", "user_id=?", new String[]{emptyIfNull(userId)});
            for (GetOrderData.ProductList p : products) {
                insertOrderItem(db, p.getProduct_id(), p.getSupplier_id(), p.getProductdetailtype(), p.getSku(),
                        p.getName(), p.getImage(), p.getUpc(), p.isAvailable(), userId);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteSingleOrderItem(Context context, ProductVO product) {
        // Matches across all users: every row of the product with that detail type is removed.
        db(context).delete("order_list", "product_id=? AND productdetailtype=?",
                new String[]{emptyIfNull(product.getProduct_id()), emptyIfNull(product.getProductdetailtype())});
    }

    public void deleteSingleItem(Context context, GetOrderData.ProductList product) {
        // Also independent of the user; here the match is on product and sku.
        db(context).delete("order_list", "product_id=? AND sku=?", new String[]{emptyIfNull(product.getProduct_id()), emptyIfNull(product.getSku())});
    }

    /**
     * The wishlist item with the sku, or null.
     */
    public ProductVO getProductFromOrderList(Context context, String sku) {
        // With no user filter, the first row with the sku is returned, whichever user it belongs
        // to.
        Cursor cursor = db(context).rawQuery("SELECT product_id, supplier_id, productdetailtype, sku, name, image, upc, is_available FROM order_list WHERE sku=?",
                new String[]{emptyIfNull(sku)});
        ProductVO product = null;
        if (cursor.moveToFirst()) {
            product = new ProductVO();
            product.setProduct_id(cursor.getString(0));
            product.setSupplier_id(cursor.getString(1));
            product.setProductdetailtype(cursor.getString(2));
            product.setSku(cursor.getString(3));
            product.setName(cursor.getString(4));
            product.setImage(cursor.getString(5));
            product.setUpc(cursor.getString(6));
            product.setIsAvailable(cursor.getInt(7) == 1);
        }
        cursor.close();
        return product;
    }

    public int getWishListCount(Context context) {
        // Counts the rows of every user, unlike getTotalCartCount, which filters by supplier and
        // user.
        Cursor cursor = db(context).rawQuery("SELECT COUNT(*) FROM order_list", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * The user's addresses from the server replace the stored ones.
     */
    public void insertAllAddress(Context context, ArrayList<UserDetailsVO> addresses) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            // Addresses of every user are removed, not only those of the users in the list.
            db.delete("address", null, null);
            for (UserDetailsVO a : addresses) {
                String[] fields = {a.getAddress_id(), a.getQes_app_user_id(), a.getIs_default(), a.getApp_user_firstname(),
                        a.getApp_user_lastname(), a.getApp_user_company_name(), a.getApp_user_mobileno(), a.getApp_user_contactno(),
                        a.getApp_user_address1(), a.getApp_user_address2(), a.getApp_user_city_id(), a.getApp_user_zip_id(),
                        a.getApp_user_state_id(), a.getApp_user_state_name(), a.getApp_user_country_id(), a.getCountry_name()};
                ContentValues values = new ContentValues();
                for (int i = 0; i < ADDRESS_COLUMNS.length; i++) {
                    // Each null field is stored as "".
                    values.put(ADDRESS_COLUMNS[i], emptyIfNull(fields[i]));
                }
                db.insert("address", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    ArrayList<UserDetailsVO> readAddresses(Context context, String where, String[] args, String limit) {
        ArrayList<UserDetailsVO> list = new ArrayList<>();
        // The default address comes first.
        Cursor c = db(context).query("address", ADDRESS_COLUMNS, where, args, null, null, "is_default='1' DESC, id", limit);
        while (c.moveToNext()) {
            UserDetailsVO a = new UserDetailsVO();
            // Cursor indexes follow ADDRESS_COLUMNS, the projection of this query.
            a.setAddress_id(c.getString(0));
            a.setQes_app_user_id(c.getString(1));
            a.setIs_default(c.getString(2));
            a.setApp_user_firstname(c.getString(3));
            a.setApp_user_lastname(c.getString(4));
            a.setApp_user_company_name(c.getString(5));
            a.setApp_user_mobileno(c.getString(6));
            a.setApp_user_contactno(c.getString(7));
            a.setApp_user_address1(c.getString(8));
            a.setApp_user_address2(c.getString(9));
            a.setApp_user_city_id(c.getString(10));
            a.setApp_user_zip_id(c.getString(11));
            a.setApp_user_state_id(c.getString(12));
            a.setApp_user_state_name(c.getString(13));
            a.setApp_user_country_id(c.getString(14));
            a.setCountry_name(c.getString(15));
            list.add(a);
        }
        c.close();
        return list;
    }

    public ArrayList<UserDetailsVO> getAddressData(Context context) {
        return readAddresses(context, null, null, null);
    }

    /**
     * The address with the (server) address id; with flag 1, when there is none, the default
     * address or else the first one.
     */
    public ArrayList<UserDetailsVO> getSingleAddressData(Context context, int addressId, int flag) {
        // address_id is TEXT, so the int is compared as its decimal string: 12 matches "12" but
        // not "012". Limit "1" returns at most one address.
        ArrayList<UserDetailsVO> list = readAddresses(context, "address_id=?", new String[]{String.valueOf(addressId)}, "1");
        // With any flag but 1, the list stays empty when the id is missing. The fallback has no
        // filter, so the ordering in readAddresses decides the row, and an empty table still gives
        // an empty list.
        if (list.isEmpty() && flag == 1) {
            list = readAddresses(context, null, null, "1");
        }
        return list;
    }

    public ArrayList<UserDetailsVO> getSavedSingleAddressData(Context context, int addressId) {
        return getSingleAddressData(context, addressId, 1);
    }

    /**
     * Replaces all rows of the table with the reply's items, under the supplier; each column is read
     * from the item key of the same name.
     */
    void replaceRows(Context context, String table, String supplierId, JSONArray items, String... columns) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // A null array yields no rows, so the table is still emptied. optString gives "" for a
        // missing key and the text of any other value: for example
        // {"payment_lbl":"Cash","price":5} stores price "5" and otp "".
        for (int i = 0; items != null && i < items.length(); i++) {
            HashMap<String, String> row = new HashMap<>();
            // This is set before the item keys, so a column named supplier_id would overwrite it.
            row.put("supplier_id", supplierId);
            for (String column : columns) {
                row.put(column, items.optJSONObject(i).optString(column));
            }
            rows.add(row);
        }
        // The whole table is cleared, not only this supplier's rows, so storing the categories of
        // supplier A removes those of supplier B.
        replaceRows(context, table, rows);
    }

    public void insertHomeCategories(Context context, String supplierId, JSONArray categories) {
        replaceRows(context, "home_category", supplierId, categories, "category_id", "category_name");
    }

    public void insertPaymentTypes(Context context, String supplierId, JSONArray paymentTypes) {
        replaceRows(context, "payment_type", supplierId, paymentTypes, "payment_lbl", "payment_value", "price", "otp");
    }

    public void insertCoupanCodes(Context context, String supplierId, JSONArray coupons) {
        replaceRows(context, "coupon", supplierId, coupons, "coupon_code", "hidden_coupon_code");
    }

    public HomeCategoryVO getHomeCategories(Context context, String supplierId) {
        ArrayList<HomeCategoryTypeVO> list = new ArrayList<>();
        // Only this supplier's rows are read, and a null supplier id matches rows stored with "".
        // An empty result still returns a HomeCategoryVO holding an empty list.
        Cursor cursor = db(context).rawQuery("SELECT category_id, category_name FROM home_category WHERE supplier_id=?", new String[]{emptyIfNull(supplierId)});
        while (cursor.moveToNext()) {
            HomeCategoryTypeVO category = new HomeCategoryTypeVO();
            category.setCategoryId(cursor.getString(0));
            category.setCategoryName(cursor.getString(1));
            list.add(category);
        }
        cursor.close();
        HomeCategoryVO categories = new HomeCategoryVO();
        categories.setHomeCategoryTypeVOs(list);
        return categories;
    }

    public PaymentVO getPaymentTypes(Context context, String supplierId) {
        ArrayList<PaymentVO.PaymentTypeVO> list = new ArrayList<>();
        Cursor cursor = db(context).rawQuery("SELECT payment_lbl, payment_value, price, otp FROM payment_type WHERE supplier_id=?", new String[]{emptyIfNull(supplierId)});
        while (cursor.moveToNext()) {
            PaymentVO.PaymentTypeVO type = new PaymentVO.PaymentTypeVO();
            type.setPaymentLbl(cursor.getString(0));
            type.setPaymentValue(cursor.getString(1));
            // Price and otp are turned from NULL into "", while the label and value may be null.
            type.setPrice(emptyIfNull(cursor.getString(2)));
            type.setOtp(emptyIfNull(cursor.getString(3)));
            list.add(type);
        }
        cursor.close();
        PaymentVO payment = new PaymentVO();
        payment.setPaymentTypeVOs(list);
        return payment;
    }

    public CoupanCode getCoupanCodes(Context context, String supplierId) {
        ArrayList<CoupanCode.CouponVO> list = new ArrayList<>();
        Cursor cursor = db(context).rawQuery("SELECT coupon_code, hidden_coupon_code FROM coupon WHERE supplier_id=?", new String[]{emptyIfNull(supplierId)});
        while (cursor.moveToNext()) {
            CoupanCode.CouponVO coupon = new CoupanCode.CouponVO();
            coupon.setCoupon_code(cursor.getString(0));
            // Only the hidden code is turned from NULL into "".
            coupon.setHidden_coupon_code(emptyIfNull(cursor.getString(1)));
            list.add(coupon);
        }
        cursor.close();
        CoupanCode coupons = new CoupanCode();
        coupons.setPaymentTypeVOs(list);
        return coupons;
    }

    /**
     * Forgets the stored replies.
     */
    public void deleteDetails_ListData(Context context) {
        // Removes every stored reply, whatever its page or parameters.
        db(context).delete("details_list", null, null);
    }
}

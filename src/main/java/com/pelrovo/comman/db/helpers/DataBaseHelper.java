package com.pelrovo.comman.db.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: cart, wishlist (order list), addresses, countries, currencies, phone
 * codes, stored responses, drawer categories, payment types and coupons.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "Qesdemo.sqlite";
    static final int DB_VERSION = 1;
    static DataBaseHelper sHelper;
    Context mContext;

    public DataBaseHelper(Context context, String dbName, String packageName) {
        super(context, dbName, null, DB_VERSION);
        mContext = context;
    }

    /**
     * Opens the database, creating its tables on first use.
     */
    public void checkAndModify() {
        getDatabase(mContext);
    }

    /**
     * The one open database of the application, shared by all threads.
     */
    static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (sHelper == null || sHelper.mContext != app) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelper = new DataBaseHelper(app, DB_NAME, app.getPackageName());
        }
        return sHelper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One cart row per product, options, supplier and user; qty is the quantity chosen.
        db.execSQL("CREATE TABLE cart (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, product_id TEXT, magento_id TEXT, sku TEXT, supplier_id TEXT, user_id TEXT, option_string TEXT, home_type TEXT, qty INTEGER)");
        db.execSQL("CREATE TABLE order_list (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT, supplier_id TEXT, productdetailtype TEXT, sku TEXT, name TEXT, image TEXT, upc TEXT, is_available INTEGER, user_id TEXT)");
        db.execSQL("CREATE TABLE address (id INTEGER PRIMARY KEY AUTOINCREMENT, address_id TEXT, qes_app_user_id TEXT, is_default TEXT, app_user_firstname TEXT, app_user_lastname TEXT, app_user_company_name TEXT, app_user_mobileno TEXT, app_user_contactno TEXT, app_user_address1 TEXT, app_user_address2 TEXT, app_user_city_id TEXT, app_user_zip_id TEXT, app_user_state_id TEXT, app_user_state_name TEXT, app_user_country_id TEXT, country_name TEXT)");
        db.execSQL("CREATE TABLE country (country_id TEXT, iso2_code TEXT, iso3_code TEXT, name TEXT)");
        // base_currency holds the code of the store's base currency on every row.
        db.execSQL("CREATE TABLE currency (currency TEXT, currency_name TEXT, currency_rate TEXT, currency_symbol TEXT, base_currency TEXT, iso2_code TEXT)");
        db.execSQL("CREATE TABLE phone_code (id TEXT, code TEXT, code3 TEXT, phone_code TEXT, name TEXT)");
        // Stored replies keyed by ResponseVO (page id, request parameters, response id).
        db.execSQL("CREATE TABLE details_list (response_id TEXT, page_id TEXT, request_params TEXT, response TEXT)");
        db.execSQL("CREATE TABLE home_category (supplier_id TEXT, category_id TEXT, category_name TEXT)");
        db.execSQL("CREATE TABLE payment_type (supplier_id TEXT, payment_lbl TEXT, payment_value TEXT, price TEXT, otp TEXT)");
        db.execSQL("CREATE TABLE coupon (supplier_id TEXT, coupon_code TEXT, hidden_coupon_code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

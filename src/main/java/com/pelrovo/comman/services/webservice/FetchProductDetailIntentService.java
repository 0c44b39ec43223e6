/*
 * Works as an IntentService: onCreate builds the PostParseGet helper, and each intent then runs on
 * a worker thread. The SKU extra is looked up in the local order-list table first, and only a hit
 * leads to a product request through MultiAttributeProductService. The ProductDetailVO it returns
 * is copied onto the stored row, which is written back under the current user id. Any exception is
 * printed and ends the run.
 */
package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ServerResponseVO;

/**
 * Syncs a product after its detail was shown (extras Tags.INTENT_PARAM_SKU and
 * Tags.INTENT_PARAM_PRODUCT_ID): when it is on the local wishlist, its stored name, image and
 * availability are refreshed from the server.
 */
public class FetchProductDetailIntentService extends IntentService {

    GetLoginData loginData;
    PostParseGet postParseGet;

    public FetchProductDetailIntentService() {
        super(FetchProductDetailIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        postParseGet = new PostParseGet(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loginData = postParseGet.getUserDataObj(this);
        try {
            DBService dbService = new DBService();
            ProductVO wishlistItem = dbService.getProductFromOrderList(this, intent.getStringExtra(Tags.INTENT_PARAM_SKU));
            // With no stored row for this SKU there is nothing to refresh, so no server call is
            // made.
            if (wishlistItem == null) {
                return;
            }
            String userId = loginData.getData().getUser().getQes_app_user_id();
            String groupId = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).getString(Tags.GROUP_ID, "");
            ServerResponseVO serverResponse = new MultiAttributeProductService().getProductDetailVONamePare(this, null,
                    intent.getStringExtra(Tags.INTENT_PARAM_PRODUCT_ID), userId, loginData.getData().getUser().getApp_user_email(),
                    groupId, Tags.ANDROID_ID, getString(R.string.device_type), Tags.mStringGCMID, false);
            // instanceof is false for null and for any other data type, so a failed or unexpected
            // reply leaves the stored row untouched.
            if (serverResponse.getData() instanceof ProductDetailVO) {
                ProductDetailVO product = (ProductDetailVO) serverResponse.getData();
                wishlistItem.setName(product.getProduct_name());
                wishlistItem.setImage(product.getImage());
                // Only a stock status of exactly "1" marks the item available. A null stock status
                // throws here, before the row is saved.
                wishlistItem.setIsAvailable(product.getStockStatus().equals("1"));
                dbService.insertSingleOrderItem(this, wishlistItem, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles each intent on IntentService's background worker thread. onCreate prepares the login
 * holder, the parser helper and an empty list. onHandleIntent reloads the saved user and requests
 * that user's wishlist through GetAllWishlistService, using AllURL.NEW_CRM1_URL plus
 * Tags.GetWishlistWebservice. It passes a non-empty result to DBService.
 */
package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * Fetches the user's wishlist in the background and stores it in the local database.
 */
public class FetchWishlistDataIntentService extends IntentService {

    ServerResponseVO serverResponse;
    GetLoginData loginData;
    PostParseGet postParseGet;
    ArrayList<GetOrderData.ProductList> wishlistProducts;

    public FetchWishlistDataIntentService() {
        super(FetchWishlistDataIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loginData = new GetLoginData();
        postParseGet = new PostParseGet(this);
        wishlistProducts = new ArrayList<>();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Reloaded on every intent, so each request uses the currently stored user rather than the
        // one present at creation.
        loginData = postParseGet.getUserDataObj(this);
        GetAllWishlistService webService = new GetAllWishlistService();
        try {
            serverResponse = webService.getAllWishlist(FetchWishlistDataIntentService.this, AllURL.NEW_CRM1_URL + Tags.GetWishlistWebservice, loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());
            // Unchecked cast: a data value of another type throws ClassCastException, which the
            // catch below only prints.
            wishlistProducts = (ArrayList<GetOrderData.ProductList>) serverResponse.getData();
            // A null or empty list skips the database call, so nothing is inserted for that
            // intent.
            if (wishlistProducts != null && wishlistProducts.size() > 0) {
                DBService dbService = new DBService();
                dbService.insertAllWishlist(FetchWishlistDataIntentService.this, wishlistProducts, loginData.getData().getUser().getQes_app_user_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

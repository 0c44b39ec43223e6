package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * Fetches the user's cart in the background, stores its lines in the local cart table and tells
 * MainActivity to refresh the cart badge.
 */
public class FetchCartDataIntentService extends IntentService {

    GetLoginData loginData;
    PostParseGet postParseGet;

    public FetchCartDataIntentService() {
        super(FetchCartDataIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        postParseGet = new PostParseGet(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a stored user the chained getters throw and the exception is caught below.
        loginData = postParseGet.getUserDataObj(this);
        try {
            String userId = loginData.getData().getUser().getQes_app_user_id();
            ServerResponseVO serverResponse = new GetAllCartService().getAllCart(this, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice,
                    userId, loginData.getData().getUser().getApp_user_email());
            if ("1".equals(serverResponse.getStatus())) {
                DBService dbService = new DBService();
                for (ProductDetailVO cartLine : (ArrayList<ProductDetailVO>) serverResponse.getData()) {
                    // The badge counts the rows of the app's own supplier.
                    cartLine.setSupplierId(Tags.SUPPLIER_ID);
                    dbService.addOrUpdateSingleItemToCartDetail(this, cartLine, userId);
                }
                sendBroadcast(new Intent(getString(R.string.cart_count)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs in the background on the IntentService worker thread. For each intent it reads the stored
 * login, asks GetAllAddressService for that user's addresses from the shared base URL and hands a
 * non-empty result to DBService.
 */
package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.UserDetailsVO;

import java.util.ArrayList;

/**
 * Fetches the user's delivery addresses in the background and stores them in the local database.
 */
public class FetchAddressService extends IntentService {

    GetLoginData loginData;
    PostParseGet postParseGet;

    public FetchAddressService() {
        super(FetchAddressService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        postParseGet = new PostParseGet(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The login is read again for each intent. The user id and email are taken from it inside
        // the try, so a null link in that getter chain ends in the catch.
        loginData = postParseGet.getUserDataObj(this);
        try {
            ServerResponseVO serverResponse = new GetAllAddressService().getAllAddress(this, AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice,
                    loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());
            ArrayList<UserDetailsVO> addresses = (ArrayList<UserDetailsVO>) serverResponse.getData();
            // A null or empty list makes no database call, so a failed fetch leaves the stored
            // addresses as they were.
            if (addresses != null && addresses.size() > 0) {
                new DBService().insertAllAddress(this, addresses);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

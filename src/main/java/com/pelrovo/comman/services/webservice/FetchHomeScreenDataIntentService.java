package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.pelrovo.R;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;

/**
 * Fetches the home screen again (which saves it for the home screen to read) and tells the home
 * screen to reload, e.g. after a wishlist change.
 */
public class FetchHomeScreenDataIntentService extends IntentService {

    GetLoginData loginData;
    PostParseGet postParseGet;

    public FetchHomeScreenDataIntentService() {
        super(FetchHomeScreenDataIntentService.class.getName());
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
            // Without a stored user the home screen is asked for as a guest, as the home screen does.
            String userId = "", email = "";
            if (loginData.getData() != null) {
                userId = loginData.getData().getUser().getQes_app_user_id();
                email = loginData.getData().getUser().getApp_user_email();
            }
            String groupId = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).getString(Tags.GROUP_ID, "");
            if (StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(this, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, userId,
                    email, "0", groupId, Tags.ANDROID_ID, getString(R.string.device_type), Tags.mStringGCMID, null, true).size() > 0) {
                sendBroadcast(new Intent("verticalview"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

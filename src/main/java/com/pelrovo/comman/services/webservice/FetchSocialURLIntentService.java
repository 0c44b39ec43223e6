package com.pelrovo.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;

/**
 * Fetches the social links in the background; FetchLeftAboutPageService stores them in the
 * preferences SHARED_PREFRENCE_SOCIAL_URL_DATA, where the drawer reads them.
 */
public class FetchSocialURLIntentService extends IntentService {

    public FetchSocialURLIntentService() {
        super(FetchSocialURLIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new FetchLeftAboutPageService().fetchAdminDynamicData(this, AllURL.NEW_CRM1_URL + Tags.SocialURLWebservice);
    }
}

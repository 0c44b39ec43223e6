// Stand-in for Firebase Dynamic Links (not served by any registry): no link service is asked; an incoming link is the
// data of the intent that started the app, and the link handed on is its inner "link" parameter when it has one.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks sInstance = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return sInstance;
    }

    /** Succeeds with the inner link of the intent's data (else the data itself), or with null when the intent has none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return new Task<>(null);
        }
        String link = intent.getData().getQueryParameter("link");
        return new Task<>(new PendingDynamicLinkData(link != null ? Uri.parse(link) : intent.getData()));
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}

// Stand-in for the Zopim chat SDK (not served by any registry): keeps the account key and visitor it is given,
// connects nowhere.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChat {

    private static String sAccountKey;
    private static VisitorInfo sVisitorInfo;

    public static void init(String accountKey) {
        sAccountKey = accountKey;
    }

    public static void setVisitorInfo(VisitorInfo visitorInfo) {
        sVisitorInfo = visitorInfo;
    }

    public static String getAccountKey() {
        return sAccountKey;
    }

    public static VisitorInfo getVisitorInfo() {
        return sVisitorInfo;
    }
}

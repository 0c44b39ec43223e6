// Stand-in for Google Play Services analytics (not served by any registry): keeps the hits it is given, sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics mAnalytics;
    private final String mTrackingId;
    private String mScreenName;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    /** Keeps a copy of the hit, with the tracking id and the screen name set at the time. */
    public void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        kept.put("trackingId", mTrackingId);
        kept.put("screenName", mScreenName);
        mAnalytics.mSentHits.add(kept);
    }
}

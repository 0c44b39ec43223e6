// Stand-in for the Facebook login SDK (not served by any registry): the profile is set with the log-in and never
// changes afterwards, so a tracker is never called.
package com.facebook;

public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
    }

    public void stopTracking() {
    }
}

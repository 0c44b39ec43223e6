// Stand-in for the Facebook login SDK (not served by any registry): set when LoginManager logs an account in, cleared
// on log-out; the app reads no field of it.
package com.facebook;

public class Profile {

    private static Profile sCurrent;

    public static Profile getCurrentProfile() {
        return sCurrent;
    }

    public static void setCurrentProfile(Profile profile) {
        sCurrent = profile;
    }
}

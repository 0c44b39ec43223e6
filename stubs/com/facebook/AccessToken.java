// Stand-in for the Facebook login SDK (not served by any registry): the token of the account LoginManager hands back.
package com.facebook;

public class AccessToken {

    private static AccessToken sCurrent;

    final String mUserId;
    final String mFirstName;
    final String mLastName;
    final String mEmail;

    public AccessToken(String userId, String firstName, String lastName, String email) {
        mUserId = userId;
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }
}

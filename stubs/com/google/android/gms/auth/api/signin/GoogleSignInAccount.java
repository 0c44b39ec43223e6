// Stand-in for Google Play Services sign-in (not served by any registry): the account set on Auth.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String mGivenName;
    private final String mFamilyName;
    private final String mEmail;
    private final String mId;

    public GoogleSignInAccount(String givenName, String familyName, String email, String id) {
        mGivenName = givenName;
        mFamilyName = familyName;
        mEmail = email;
        mId = id;
    }

    public String getGivenName() {
        return mGivenName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getId() {
        return mId;
    }
}

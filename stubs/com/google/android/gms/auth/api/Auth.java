// Stand-in for Google Play Services sign-in (not served by any registry): hands back the account set with
// setAccount, or a failed result when none is set; no Google service is asked.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {

    /**
     * The sign-in intent carries the configured account in its extras; whoever answers the
     * activity started for result hands that intent back as the result data.
     */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static GoogleSignInAccount sAccount;

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_SIGN_IN);
            if (sAccount != null) {
                intent.putExtra("givenName", sAccount.getGivenName());
                intent.putExtra("familyName", sAccount.getFamilyName());
                intent.putExtra("email", sAccount.getEmail());
                intent.putExtra("id", sAccount.getId());
            }
            return intent;
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || !data.hasExtra("id")) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("givenName"),
                    data.getStringExtra("familyName"), data.getStringExtra("email"), data.getStringExtra("id")));
        }

        @Override
        public void signOut(GoogleApiClient client) {
        }
    };

    /** Sets the account the next sign-in hands back; a null id means none (the sign-in fails). */
    public static void setAccount(String givenName, String familyName, String email, String id) {
        sAccount = id == null ? null : new GoogleSignInAccount(givenName, familyName, email, id);
    }
}

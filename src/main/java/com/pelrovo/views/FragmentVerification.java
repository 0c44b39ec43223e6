/*
 * Confirms an account with the code the user types and then signs that user in. onCreate gathers
 * the e-mail, delivery flag, password flag, cart marker, guest id and phone from the arguments,
 * falls back to the stored user's e-mail, and reads the device's ANDROID_ID. The submit tap checks
 * the code, and the new password when it is shown, and then verifyExecute runs
 * VerifyAccountExecutor through a loader that leaves the reply in serverResponseVO. On status "1"
 * the static finishLogin stores the user in the log-in data, in static Tags fields and in four
 * SharedPreferences files, then rebuilds the screens on the main thread.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchVerifyAccountService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies a new or unverified account with the code the server sent (by SMS when
 * "smscountryflag" is "1", else by e-mail); an account without a password sets one here. On
 * success the user is signed in as FragmentLoginScreen signs in.
 */
public class FragmentVerification extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    ServerResponseVO serverResponseVO;
    EditText mEditTextCode, mEditTextPassword;
    /**
     * mStringPasswordAvailable has no initial value, so it stays null without arguments, and the
     * password field is then hidden.
     */
    String mStringEmail = "", mStringSmsCountry = "", mStringPasswordAvailable, mStringCartInfoData = "", guestId = "",
            mStringPhone = "", mStringCode = "", mStringPassword = "", deviceId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The e-mail arrives under Tags.KEY, while the cart marker's key is the app_name
            // string resource.
            mStringEmail = arguments.getString(Tags.KEY);
            mStringSmsCountry = arguments.getString("smscountryflag");
            mStringPasswordAvailable = arguments.getString("pwdavailable");
            mStringCartInfoData = arguments.getString(getString(R.string.app_name));
            guestId = arguments.getString(Tags.GUEST_ACTIVE);
            mStringPhone = arguments.getString(Tags.PHONE_CODE);
        }
        // After a sign-up no e-mail is passed: the stored user is the one to verify.
        GetLoginData loginData = postParseGet.getUserDataObj(mainActivity);
        if ((mStringEmail == null || mStringEmail.equalsIgnoreCase("")) && loginData.getData() != null
                && loginData.getData().getUser() != null) {
            mStringEmail = loginData.getData().getUser().getApp_user_email();
        }
        // From here on guestId is never null or empty: a missing guest id is sent to verifyAccount
        // as a single space.
        if (guestId == null || guestId.equalsIgnoreCase("")) {
            guestId = " ";
        }
        // ANDROID_ID is sent with the verification request as the device id.
        deviceId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_verification, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_title);
        title.setText(mGetLanguage.getPleaseenterotp());
        TextView sentTo = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_sent_to);
        // The phone is shown only when the flag equals "1" in any case and a phone was passed;
        // flag "0" or a null phone shows the e-mail instead.
        String destination = "1".equalsIgnoreCase(mStringSmsCountry) && mStringPhone != null ? mStringPhone : mStringEmail;
        // The "%1$s" placeholder in the language text is swapped with String.replace, not
        // String.format; the destination itself is formatted through the dynamic_val resource.
        sentTo.setText(mGetLanguage.getSendotpon().replace("%1$s", getString(R.string.dynamic_val, destination)));
        mEditTextCode = (EditText) fragmentView.findViewById(R.id.fragment_verification_edittext_code);
        mEditTextCode.setHint(mGetLanguage.getOtpvalue());
        mEditTextPassword = (EditText) fragmentView.findViewById(R.id.fragment_verification_edittext_password);
        mEditTextPassword.setHint(mGetLanguage.getSetyourpassword());
        // Only an account that has no password yet ("pwdavailable" other than "1") sets one here.
        mEditTextPassword.setVisibility(mStringPasswordAvailable != null && !mStringPasswordAvailable.equalsIgnoreCase("1")
                ? View.VISIBLE : View.GONE);
        TextView submit = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_submit);
        submit.setText(mGetLanguage.getSubmit());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringCode = mEditTextCode.getText().toString().trim();
                mStringPassword = mEditTextPassword.getText().toString().trim();
                if (mStringCode.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getPleaseenterotp()).show(mainActivity);
                } else if (mEditTextPassword.getVisibility() == View.VISIBLE && mStringPassword.length() < 8) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getMin8characters()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    verifyExecute();
                }
            }
        });
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like the login screen, this screen draws its own header.
        mainActivity.toolbar.setVisibility(View.GONE);
    }

    public void verifyExecute() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new VerifyAccountExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    // Destroying loader 0 keeps the same result from reaching this callback again.
                    getLoaderManager().destroyLoader(0);
                    // The static flags are checked first; a null reply or one without a status
                    // shows nothing.
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        // Only status "1" signs in; any other status shows the server message and
                        // leaves the form open for another try.
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // The password passed on is whatever was read at the tap, even when
                            // the field was hidden.
                            finishLogin(mainActivity, serverResponseVO, mStringEmail, mStringPassword, mStringCartInfoData);
                        } else {
                            Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class VerifyAccountExecutor extends TaskExecutor {
        protected VerifyAccountExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Sends the e-mail, code, password, guest id, device id, the device_type string
                // and Tags.mStringGCMID to AllURL.NEW_CRM1_URL plus "verifyAccount".
                serverResponseVO = new FetchVerifyAccountService().verifyAccount(mainActivity, AllURL.NEW_CRM1_URL + "verifyAccount",
                        mStringEmail, mStringCode, mStringPassword, guestId, deviceId, getString(R.string.device_type), Tags.mStringGCMID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Stores the user of a successful log-in reply and enters the app, as FragmentLoginScreen's
     * loginProcess and getUserLoginData do: into the cart when the cart marker is set, else home.
     * Shared by the verification, one-time-code and reset-password screens.
     */
    static void finishLogin(final MainActivity mainActivity, ServerResponseVO reply, String email, String password,
                            final String cartInfoData) {
        // A fresh PostParseGet is built because the method is static and takes only the activity.
        PostParseGet postParseGet = new PostParseGet(mainActivity);
        // The reply is stored first and read back, so the checks below work on the parsed user
        // rather than on the raw data.
        postParseGet.setUserDataObjs(mainActivity, reply.getData());
        GetLoginData loginData = postParseGet.getUserDataObj(mainActivity);
        // With no user in the reply nothing else is written and the current screen stays open with
        // the server message.
        if (loginData.getData() == null || loginData.getData().getUser() == null) {
            Snackbar.with(mainActivity).text(reply.getMsg()).show(mainActivity);
            return;
        }
        GetLoginData.User user = loginData.getData().getUser();
        // "3": the account may not sign in; "0": still not verified.
        if (user.getIs_active().equalsIgnoreCase("3") || user.getIs_active().equalsIgnoreCase("0")) {
            // Example: is_active "3" shows the user's own error_msg and "0" shows the reply's msg;
            // any other value goes on to sign in.
            Snackbar.with(mainActivity).text(user.getIs_active().equalsIgnoreCase("3") ? user.getError_msg() : reply.getMsg())
                    .show(mainActivity);
            return;
        }
        Utility.debugger("jvs verified user id..." + user.getQes_app_user_id());
        new DBService().deleteAllAdressCartAndWishlistItem(mainActivity);
        // Static fields, so any class can read the new user's id, first name and e-mail without
        // reading preferences.
        Tags.User_Id = user.getQes_app_user_id();
        Tags.User_name = user.getApp_user_firstname();
        Tags.Email_Id = user.getApp_user_email();
        // commit writes each preference file synchronously before the next step; the saved
        // username is the e-mail passed in, not the one in the reply.
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_LOGIN_PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(mainActivity.getString(R.string.save_login), true)
                .putString(mainActivity.getString(R.string.username), email).commit();
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, Context.MODE_PRIVATE).edit()
                .putString(Tags.TAG_USER_ID, user.getQes_app_user_id()).putString(Tags.REG_ID, Tags.mStringGCMID).commit();
        // The password itself is not stored, only Utility.passwordHash of the e-mail and password.
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE).edit()
                .putString(Tags.TAG_EMAIL_ID, email).putString(Tags.TAG_PASSWORD, Utility.passwordHash(email, password))
                .putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID).commit();
        // The supplier entry pairs the static Tags.SUPPLIER_ID with the app_name string.
        mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE).edit()
                .putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID).putString(Tags.TAG_SUP_NAME, mainActivity.getString(R.string.app_name))
                .commit();
        // FragmentLoginScreen takes the group id from the version check that follows a log-in; the
        // reply's user carries the same id.
        try {
            // The reply data is turned into text and parsed again to reach data.user.group_id;
            // optString stores an empty string when group_id is absent, and a missing data or user
            // object throws JSONException, which leaves the stored group id as it was.
            mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).edit()
                    .putString(Tags.GROUP_ID, new JSONObject(String.valueOf(reply.getData())).getJSONObject("data")
                            .getJSONObject("user").optString("group_id")).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fragment transactions may not run inside onLoadFinished.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Both clear calls run before the app is entered or the cart is opened.
                    mainActivity.clearBackStack();
                    mainActivity.clearBackStackZero();
                    // A null or empty cart marker leads home; any other value calls
                    // enterLoginFromGuest and then opens FragmentCart.
                    if (cartInfoData == null || cartInfoData.equalsIgnoreCase("")) {
                        mainActivity.enterApplication();
                    } else {
                        mainActivity.enterLoginFromGuest();
                        FragmentCart mFragmentCart = new FragmentCart();
                        mainActivity.addFragment(mFragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
                    }
                }
            }
        }.sendEmptyMessage(1);
    }
}

/*
 * Takes the new password twice and checks it on the device. One background task then calls
 * resetPassword with the email and code, and only when that returns status "1" signs in with the
 * same email and password. The replies go to two fields, serverResponseVOReset for the reset and
 * serverResponseVO for the sign-in. onLoadFinished reads them in that order to pick a message or
 * to hand the sign-in reply to FragmentVerification.finishLogin.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.FetchLoginUserInfoService;
import com.pelrovo.comman.services.webservice.FetchResetPasswordService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

/**
 * Last step of the forgotten password: sets the new password with the verified code, then logs
 * in with it as FragmentLoginScreen does.
 */
public class FragmentResetPassword extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Both are cleared at the start of each run, so a reply from an earlier attempt is never read
     * as the current one.
     */
    ServerResponseVO serverResponseVOReset, serverResponseVO;
    EditText mEditTextPassword, mEditTextRetypePassword;
    /**
     * mStringPassword is set on submit and read by the background task. guestId becomes " " when
     * absent, and deviceId holds the ANDROID_ID.
     */
    String mStringEmail = "", mStringCode = "", guestId = "", mStringPassword = "", deviceId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        if (getArguments() != null) {
            // The email is keyed by the app_name string resource, not by a Tags constant.
            mStringEmail = getArguments().getString(getString(R.string.app_name));
            mStringCode = getArguments().getString("code");
            guestId = getArguments().getString(Tags.GUEST_ACTIVE);
        }
        // As in FragmentLoginScreen, no guest session is sent as a single space.
        if (guestId == null || guestId.equalsIgnoreCase("")) {
            guestId = " ";
        }
        // The same ANDROID_ID is sent in two parameter positions of the sign-in call.
        deviceId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_reset_password_textview_title);
        title.setText(mGetLanguage.getSetyourpassword());
        mEditTextPassword = (EditText) fragmentView.findViewById(R.id.fragment_reset_password_edittext_password);
        mEditTextPassword.setHint(mGetLanguage.getPassword());
        mEditTextRetypePassword = (EditText) fragmentView.findViewById(R.id.fragment_reset_password_edittext_retype);
        mEditTextRetypePassword.setHint(mGetLanguage.getRetypepassword());
        TextView submit = (TextView) fragmentView.findViewById(R.id.fragment_reset_password_textview_submit);
        submit.setText(mGetLanguage.getSubmit());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check shows, in this order: empty, shorter than 8, then
                // mismatch. Example: "abc" shows the minimum-length message even when the retype
                // differs, while "abcdefgh" and "abcdefgh " match because both sides are trimmed.
                mStringPassword = mEditTextPassword.getText().toString().trim();
                if (mStringPassword.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getPleaseenterpassword()).show(mainActivity);
                } else if (mStringPassword.length() < 8) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getMin8characters()).show(mainActivity);
                } else if (!mStringPassword.equals(mEditTextRetypePassword.getText().toString().trim())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getPasswordnotmatch()).show(mainActivity);
                } else {
                    // The keyboard is closed before the request starts, so it does not stay open
                    // while the request runs.
                    commonHelper.hideKeyboard(mainActivity);
                    resetPasswordExecute();
                }
            }
        });
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, so the toolbar stays hidden when this screen is returned to.
        mainActivity.toolbar.setVisibility(View.GONE);
    }

    public void resetPasswordExecute() {
        // Restarting id 0 means a repeated submit replaces the earlier loader.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new ResetPasswordExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVOReset != null && serverResponseVOReset.getStatus() != null) {
                        if (!serverResponseVOReset.getStatus().equalsIgnoreCase("1")) {
                            Snackbar.with(mainActivity).text(serverResponseVOReset.getMsg()).show(mainActivity);
                        } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                            if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                                // Passes the sign-in reply with the email and the new password;
                                // the last argument is empty here.
                                FragmentVerification.finishLogin(mainActivity, serverResponseVO, mStringEmail, mStringPassword, "");
                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                            }
                        } else {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Sets the password and, when that succeeds, logs in with it.
     */
    public class ResetPasswordExecutor extends TaskExecutor {
        protected ResetPasswordExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Cleared before any call, so a failure partway leaves null rather than a stale reply.
            serverResponseVOReset = null;
            serverResponseVO = null;
            try {
                serverResponseVOReset = new FetchResetPasswordService().resetPassword(mainActivity,
                        AllURL.NEW_CRM1_URL + "resetPassword", mStringEmail, mStringCode, mStringPassword);
                // Comparing from the "1" literal tolerates a null status. A null reply throws here
                // instead, and that is caught with both fields still null.
                if ("1".equalsIgnoreCase(serverResponseVOReset.getStatus())) {
                    // The sign-in runs only after a successful reset, and it uses the password
                    // just set.
                    serverResponseVO = new FetchLoginUserInfoService().fetchLoginUserInformation(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.SigninWebservice, mStringEmail, guestId, mStringPassword, deviceId,
                            Tags.mStringGCMID, getString(R.string.device_type), deviceId);
                }
            } catch (Exception e) {
                // After an exception, whichever reply is missing leads onLoadFinished to the
                // communication-error message.
                e.printStackTrace();
            }
            return null;
        }
    }
}

/*
 * Checks a forgot-password code with the server before a new password is chosen. onCreate takes
 * the e-mail, delivery flag, guest id and mobile from the arguments, and onCreateView tells the
 * user where the code was sent. The submit tap reads the code and calls verifyCodeExecute, whose
 * loader runs VerifyPasswordCodeExecutor and leaves the reply in serverResponseVO for
 * onLoadFinished. On status "1" the e-mail, the accepted code and the guest id are handed on to
 * FragmentResetPassword.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.pelrovo.comman.services.webservice.FetchVerifyPasswordCodeService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

/**
 * Checks the forgot-password code sent by e-mail (by SMS to the mobile when "smscountryflag" is
 * "1") and then opens FragmentResetPassword for the new password.
 */
public class FragmentVerificationForgotPassword extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    ServerResponseVO serverResponseVO;
    EditText mEditTextCode;
    /**
     * All five start empty; with arguments present, any missing key turns its field to null.
     */
    String mStringEmail = "", mStringSmsCountry = "", guestId = "", mStringMobile = "", mStringCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        if (getArguments() != null) {
            // The e-mail is keyed by the app_name string, the same key used when it is passed on
            // to FragmentResetPassword.
            mStringEmail = getArguments().getString(getString(R.string.app_name));
            mStringSmsCountry = getArguments().getString("smscountryflag");
            // Unlike on the account verification screen, a null guest id is not replaced and is
            // forwarded as it stands.
            guestId = getArguments().getString(Tags.GUEST_ACTIVE);
            mStringMobile = getArguments().getString(Tags.PHONE_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_verification_forgot_password, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_verification_forgot_textview_title);
        title.setText(mGetLanguage.getForgotpassword());
        TextView sentTo = (TextView) fragmentView.findViewById(R.id.fragment_verification_forgot_textview_sent_to);
        // The mobile is used only when the flag is "1" and the mobile is non-null and non-empty.
        // Example: flag "1" with mobile "" shows the e-mail.
        String destination = "1".equalsIgnoreCase(mStringSmsCountry) && mStringMobile != null && !mStringMobile.equalsIgnoreCase("")
                ? mStringMobile : mStringEmail;
        // The "%1$s" placeholder in the language text is swapped with String.replace; the
        // destination is formatted through the dynamic_val resource.
        sentTo.setText(mGetLanguage.getSendotpon().replace("%1$s", getString(R.string.dynamic_val, destination)));
        mEditTextCode = (EditText) fragmentView.findViewById(R.id.fragment_verification_forgot_edittext_code);
        mEditTextCode.setHint(mGetLanguage.getOtpvalue());
        TextView submit = (TextView) fragmentView.findViewById(R.id.fragment_verification_forgot_textview_submit);
        submit.setText(mGetLanguage.getSubmit());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringCode = mEditTextCode.getText().toString().trim();
                // Only emptiness is checked here; the server decides whether the code is right.
                if (mStringCode.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getPleaseenterotp()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    verifyCodeExecute();
                }
            }
        });
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden in onResume, so the toolbar is hidden again each time this screen returns to the
        // front.
        mainActivity.toolbar.setVisibility(View.GONE);
    }

    public void verifyCodeExecute() {
        // restartLoader with id 0 replaces any earlier loader, so each tap checks the code afresh.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new VerifyPasswordCodeExecutor(mainActivity, null));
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
                        // Any status other than "1" shows the server message and leaves the code
                        // field open for another attempt.
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // The Handler defers addFragment until onLoadFinished has returned,
                            // when a fragment transaction may run.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (msg.what == 1) {
                                        Fragment fragment = new FragmentResetPassword();
                                        Bundle bundle = new Bundle();
                                        bundle.putString(getString(R.string.app_name), mStringEmail);
                                        // The code passed on is the one accepted by the server, as
                                        // read at the submit tap.
                                        bundle.putString("code", mStringCode);
                                        bundle.putString(Tags.GUEST_ACTIVE, guestId);
                                        fragment.setArguments(bundle);
                                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentResetPassword.class.getName());
                                    }
                                }
                            }.sendEmptyMessage(1);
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

    public class VerifyPasswordCodeExecutor extends TaskExecutor {
        protected VerifyPasswordCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Sends only the e-mail and code, to AllURL.NEW_CRM1_URL plus
                // "verifyPasswordCode".
                serverResponseVO = new FetchVerifyPasswordCodeService().verifyPasswordCode(mainActivity,
                        AllURL.NEW_CRM1_URL + "verifyPasswordCode", mStringEmail, mStringCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loader's result is unused; onLoadFinished reads serverResponseVO instead.
            return null;
        }
    }
}

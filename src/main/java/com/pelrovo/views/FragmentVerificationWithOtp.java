/*
 * Finishes a log-in with a one-time code. The screen shows where the code was sent and checks that
 * the typed code is not blank. It then posts the email and code to the verifyLoginOtp endpoint on
 * a background loader. The email and mobile arrive as arguments in onCreate. The submit tap stores
 * the code in mStringOtp before the request starts, and the background executor writes the reply
 * into serverResponseVO, which onLoadFinished reads. PostParseGet's static error flags are checked
 * before the reply: status "1" goes to FragmentVerification.finishLogin, and any other status
 * shows the server's message.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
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
import com.pelrovo.comman.services.webservice.FetchVerifyLoginOtpService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

/**
 * Second step of the log-in with a one-time code: the code sent to the user's mobile finishes the
 * log-in as FragmentLoginScreen finishes one.
 */
public class FragmentVerificationWithOtp extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    ServerResponseVO serverResponseVO;
    EditText mEditTextOtp;
    String mStringEmail = "", mStringMobile = "", mStringOtp = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        if (getArguments() != null) {
            // The email is read under a key equal to the app_name string resource's text, not a
            // fixed literal, so the caller must store it under that same text.
            mStringEmail = getArguments().getString(getString(R.string.app_name));
            mStringMobile = getArguments().getString("mStringgetMobile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_verification_with_otp, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_verification_otp_textview_title);
        title.setText(mGetLanguage.getLogin_With_OTP());
        TextView sentTo = (TextView) fragmentView.findViewById(R.id.fragment_verification_otp_textview_sent_to);
        // The language text's %1$s placeholder is replaced by hand with the mobile number
        // formatted through the dynamic_val resource; a text without %1$s is shown unchanged.
        sentTo.setText(mGetLanguage.getSendotpon().replace("%1$s", getString(R.string.dynamic_val, mStringMobile)));
        mEditTextOtp = (EditText) fragmentView.findViewById(R.id.fragment_verification_otp_edittext_otp);
        mEditTextOtp.setHint(mGetLanguage.getOtpvalue());
        TextView submit = (TextView) fragmentView.findViewById(R.id.fragment_verification_otp_textview_submit);
        submit.setText(mGetLanguage.getSubmit());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes input of only spaces count as empty: "  " becomes "" and
                // shows the enter-code message instead of sending a request.
                mStringOtp = mEditTextOtp.getText().toString().trim();
                if (mStringOtp.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getPleaseenterotp()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    verifyOtpExecute();
                }
            }
        });
        return fragmentView;
    }

    public void verifyOtpExecute() {
        // restartLoader with id 0 drops any earlier loader of that id, so each tap builds a new
        // VerifyLoginOtpExecutor that sends the current code.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new VerifyLoginOtpExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // A reply that arrives after the fragment has left its activity is dropped without
                // showing anything.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // The static flags are shared by every PostParseGet request and are checked
                    // before the reply; when both are clear but the reply or its status is null,
                    // nothing is shown.
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // No cart marker is passed to this screen, so the log-in ends at home.
                            FragmentVerification.finishLogin(mainActivity, serverResponseVO, mStringEmail, "", "");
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

    /**
     * An inner class, so runInBackground can read the fragment's email and code and store the
     * reply in the fragment's serverResponseVO.
     */
    public class VerifyLoginOtpExecutor extends TaskExecutor {
        protected VerifyLoginOtpExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Sends the email and typed code, not the mobile number. If the call throws, the
                // trace is printed and serverResponseVO keeps its earlier value, which is null
                // before the first reply.
                serverResponseVO = new FetchVerifyLoginOtpService().verifyLoginOtp(mainActivity, AllURL.NEW_CRM1_URL + "verifyLoginOtp",
                        mStringEmail, mStringOtp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result reaches onLoadFinished through serverResponseVO, not through this return
            // value.
            return null;
        }
    }
}

/*
 * Lets the signed-in user change first name, last name, phone code and mobile number and saves
 * them on the server. onCreate reads the "frompayment" flag and the stored user once. onCreateView
 * fills the form from that user and shows the e-mail as text that cannot be edited. The update tap
 * copies the trimmed fields, checks them and calls updateProfileExecute, whose loader runs
 * UpdateProfileExecutor off the main thread. The executor leaves its reply in serverResponseVO;
 * onLoadFinished stores the returned user and closes the screen only when it was opened from
 * payment.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchUpdateProfileService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

/**
 * Edits the stored user's name and mobile number. Opened with "frompayment" (an OTP payment
 * needs a mobile number), the number is required and a successful save returns to the payment.
 */
public class FragmentUpdateProfile extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Read once in onCreate and not refreshed after a save; only its id and e-mail are sent back,
     * and the form never changes either of them.
     */
    GetLoginData.User user;
    /**
     * Written by UpdateProfileExecutor on the loader's thread and read in onLoadFinished; null
     * after a thrown exception.
     */
    ServerResponseVO serverResponseVO;
    EditText mEditTextFirstName, mEditTextLastName, mEditTextPhoneCode, mEditTextMobile;
    String mStringFirstName = "", mStringLastName = "", mStringPhoneCode = "", mStringMobile = "";
    /**
     * False when there are no arguments or the key is missing, since Bundle.getBoolean defaults to
     * false.
     */
    boolean fromPayment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        if (getArguments() != null) {
            fromPayment = getArguments().getBoolean("frompayment");
        }
        // Chains getData().getUser() without null checks, so a stored log-in must exist before
        // this screen opens.
        user = postParseGet.getUserDataObj(mainActivity).getData().getUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_update_profile, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_update_profile_textview_title);
        title.setText(mGetLanguage.getAccount());
        TextView email = (TextView) fragmentView.findViewById(R.id.fragment_update_profile_textview_email);
        email.setText(user.getApp_user_email());
        mEditTextFirstName = (EditText) fragmentView.findViewById(R.id.fragment_update_profile_edittext_first_name);
        mEditTextFirstName.setHint(mGetLanguage.getFirstname());
        mEditTextFirstName.setText(user.getApp_user_firstname());
        mEditTextLastName = (EditText) fragmentView.findViewById(R.id.fragment_update_profile_edittext_last_name);
        mEditTextLastName.setHint(mGetLanguage.getLastname());
        mEditTextLastName.setText(user.getApp_user_lastname());
        mEditTextPhoneCode = (EditText) fragmentView.findViewById(R.id.fragment_update_profile_edittext_phone_code);
        mEditTextPhoneCode.setHint(mGetLanguage.getCode());
        // The phone code is shown and sent but never checked, so it may go to the server empty.
        mEditTextPhoneCode.setText(user.getPhone_code());
        mEditTextMobile = (EditText) fragmentView.findViewById(R.id.fragment_update_profile_edittext_mobile);
        mEditTextMobile.setHint(mGetLanguage.getMobilenumber());
        mEditTextMobile.setText(user.getApp_user_mobileno());
        if (fromPayment) {
            // With fromPayment the cursor starts in the mobile field, which the check below then
            // makes required.
            mEditTextMobile.requestFocus();
        }
        TextView update = (TextView) fragmentView.findViewById(R.id.fragment_update_profile_textview_update);
        update.setText(mGetLanguage.getUpdate());
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringFirstName = mEditTextFirstName.getText().toString().trim();
                mStringLastName = mEditTextLastName.getText().toString().trim();
                mStringPhoneCode = mEditTextPhoneCode.getText().toString().trim();
                mStringMobile = mEditTextMobile.getText().toString().trim();
                // Checks stop at the first failure. Example: first "Ann", last "Lee" and mobile ""
                // pass when fromPayment is false, but show the mobile message when it is true.
                if (mStringFirstName.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEnterfirstname()).show(mainActivity);
                } else if (mStringLastName.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEnterlastname()).show(mainActivity);
                } else if (fromPayment && mStringMobile.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEntermobilenumber()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    updateProfileExecute();
                }
            }
        });
        return fragmentView;
    }

    public void updateProfileExecute() {
        // restartLoader with id 0 replaces any earlier loader, so each valid tap sends a fresh
        // update.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new UpdateProfileExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    // Destroying loader 0 keeps the same result from reaching this callback again.
                    getLoaderManager().destroyLoader(0);
                    // The static flags take priority over whatever serverResponseVO holds.
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        // The server's message is shown for every status; status "1" also replaces
                        // the stored user with the reply's data.
                        Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // The reply holds the updated user, stored as a log-in reply is.
                            postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                            // Opened from anywhere else, the form stays open after a successful
                            // save and still shows the values just typed.
                            if (fromPayment) {
                                // Back on the payment screen, doWork re-reads the stored user.
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            mainActivity.getSupportFragmentManager().popBackStack();
                                        }
                                    }
                                }.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        // Reached when the reply is null or has no status.
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class UpdateProfileExecutor extends TaskExecutor {
        protected UpdateProfileExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Sends the stored user's id and e-mail with the four trimmed form values to
                // AllURL.NEW_CRM1_URL plus "updateProfile".
                serverResponseVO = new FetchUpdateProfileService().updateProfile(mainActivity, AllURL.NEW_CRM1_URL + "updateProfile",
                        user.getQes_app_user_id(), user.getApp_user_email(), mStringFirstName, mStringLastName, mStringPhoneCode,
                        mStringMobile);
            } catch (Exception e) {
                e.printStackTrace();
                // After any exception the reply is null, so onLoadFinished shows the generic
                // server error unless a PostParseGet flag is set.
                serverResponseVO = null;
            }
            return null;
        }
    }
}

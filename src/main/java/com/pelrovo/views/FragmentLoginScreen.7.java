/*
 * Runs the sign-up path for social accounts on the login screen. A popup asks for a Facebook or
 * Google account's password, checks the email and an 8-character minimum, and then calls
 * loginFacebook() or loginGoogle(). The Google popup opens after a runtime permission result and
 * is prefilled from the shared static mStringSocialEmail. Sign-up runs as a background loader. Its
 * outcome is read from postParseGet's error flags and the serverResponseVO field, and is stored as
 * user data and global Tags values before the profile loads. Lifecycle callbacks hide the keyboard
 * and toolbar, stop the floating overlay service, disconnect the static Google client, and filter
 * whichever list adapters exist by the typed text.
 */
package com.pelrovo.views;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

/**
 * Implements TextWatcher, so any field this fragment registers itself on drives adapter filtering
 * through onTextChanged.
 */
public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher {

    /**
     * Static, so every instance of this fragment and all its anonymous callbacks share one
     * activity reference for dialogs, snackbars, the toolbar and the keyboard helper.
     */
    public static MainActivity mainActivity;
    public String mStringPasswordDialog = "";
    public String mStringNotificationKey = "";
    public ServerResponseVO serverResponseVO;
    public String mStringEmailIDSignup = "";
    public SharedPreferences.Editor loginPrefsEditor;
    /**
     * Static and shared across instances. onRequestPermissionsResult rejects it when it is null,
     * empty or the literal text "null", and passwordDialogGoogle prefills and locks the email
     * field whenever it is non-empty.
     */
    public static String mStringSocialEmail = "";
    /**
     * The granted branch of onRequestPermissionsResult dismisses this directly, so it must already
     * be assigned before the permission request is made.
     */
    static ProgressDialog progressDialog2;
    /**
     * Static client shared across instances. onPause and onStop both release it, and each checks
     * for null and a live connection first, so the second release does nothing.
     */
    static GoogleApiClient googleApiClient;
    /**
     * Compared with requestCode in onRequestPermissionsResult. As a static non-final int, it holds
     * 0 until something assigns it.
     */
    public static int REQUEST_CODE_ASK_PERMISSIONS;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    MyBaseAdapterCountry countryAdapter;
    GetLoginData loginData;
    GetLanguageData.GetLanguage languageStrings;
    Dialog googlePasswordDialog;
    Dialog facebookPasswordDialog;
    StateAdapter stateAdapter;
    Bundle argumentsBundle;
    String facebookEmail = "";
    String loginEmail = "";
    String savedEmail = "";
    /**
     * When set to "1", a successful sign-up shows the server message in an alert and reopens a
     * fresh login screen instead of loading the profile.
     */
    String alertFlag = "0";
    String passwordAvailable = "";
    /**
     * Filled from the sign-up response, and becomes "0" when the server sends null or an empty
     * value.
     */
    String smsCountry = "";
    private MyBaseAdapter mBaseAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard and forces the soft input mode to always-hidden, so the keyboard does
        // not come back over the next screen once this view is gone.
        commonHelper.hideKeyboard(mainActivity);
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onPause() {
        super.onPause();


        // stopAutoManage is given the activity before disconnect, so the activity no longer
        // manages the client's connection. The same release runs again in onStop, where the
        // isConnected check skips it.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                googleApiClient.stopAutoManage(getActivity());
                googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only this fragment's own request code is handled here. Any other code goes straight to
        // the superclass call at the end.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // 0 is PackageManager.PERMISSION_GRANTED. An empty grantResults array, which Android
            // delivers when the request is interrupted, is treated as denied.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Utility.debugger("jvs version MMM Percmission granted....");

                progressDialog2.dismiss();

                // The email may be null, empty or the literal string "null". In any of those cases
                // no popup opens and the user sees the can't-fetch message instead.
                if (mStringSocialEmail == null || mStringSocialEmail.equalsIgnoreCase("") || mStringSocialEmail.equalsIgnoreCase("null")) {

                    Snackbar.with(mainActivity).text(languageStrings.getWecantfetchdetail()).show(mainActivity);
                    return;

                }

                // Reached only with a usable email, so from this path the Google popup opens with
                // the address prefilled and locked.
                passwordDialogGoogle();

            } else {

                // Unlike the granted branch, this one checks the dialog for null before dismissing
                // it.
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }

                Snackbar.with(mainActivity).text(languageStrings.getWecantfetchdetail()).show(mainActivity);
                return;
            }
        }
        // Reached for other request codes and after the Google popup opens. The invalid-email and
        // denied branches return before this call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All per-resume work lives in onResumeData, which is public, so it can also be called
        // directly outside the lifecycle.
        onResumeData();
    }

    public void onResumeData() {


        // Stops the floating overlay service on each resume, so the overlay is not left running
        // while the login screen is shown.
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));

        // The activity toolbar is hidden while this screen is resumed. Nothing in this class shows
        // it again.
        mainActivity.toolbar.setVisibility(View.GONE);

        System.gc();

        // The guard checks argumentsBundle, but the key is read from getArguments(). If the key is
        // absent, getString returns null and overwrites the empty default.
        if (argumentsBundle != null) {
            mStringNotificationKey = getArguments().getString("notificationkey");
        }

        // The stored id is replaced with GCMRegistrar's registration id only when it still equals
        // this fixed value. Any other stored id is kept.
        if (Tags.mStringGCMID.equalsIgnoreCase("12345")) {
            Tags.mStringGCMID = GCMRegistrar.getRegistrationId(mainActivity);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Same release as in onPause, but stopAutoManage receives mainActivity rather than
        // getActivity().
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                googleApiClient.stopAutoManage(mainActivity);
                googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        // Each non-null adapter receives the full current text as its filter. For example, typing
        // "Ma" filters the main, country and state lists by "Ma" at once. Adapters that are null
        // are skipped.
        if (mBaseAdapter != null) {
            mBaseAdapter.getFilter().filter(s.toString());
        }

        if (countryAdapter != null) {
            countryAdapter.getFilter().filter(s.toString());
        }

        if (stateAdapter != null) {
            stateAdapter.getFilter().filter(s.toString());
        }
    }

    /// FACEBOOK PASSWORD DIALOG...

    //Popup_Password DIALOG
    public void passwordDialogFacebook() {

        // Each call builds a new Dialog and stores it in facebookPasswordDialog, which the submit
        // and close handlers then dismiss.
        facebookPasswordDialog = new Dialog(mainActivity);
        facebookPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires requestWindowFeature to run before setContentView on the next line, or
        // it throws. The transparent window background leaves only the popup_password layout
        // visible.
        facebookPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        facebookPasswordDialog.setContentView(R.layout.popup_password);
        // Touching outside does not cancel the popup. The close icon and a successful submit
        // dismiss it.
        facebookPasswordDialog.setCanceledOnTouchOutside(false);

        TextView textView_Submit = (TextView) facebookPasswordDialog.findViewById(R.id.popup_password_textview_submit);
        final TextView textView_Error = (TextView) facebookPasswordDialog.findViewById(R.id.popup_password_textview_error_password);
        TextInputLayout mInputLayoutPassword = (TextInputLayout) facebookPasswordDialog.findViewById(R.id.popup_password_input_layout_password);
        TextInputLayout mInputLayoutEmail = (TextInputLayout) facebookPasswordDialog.findViewById(R.id.popup_password_input_layout_email);
        TextView textview_PasswordLable = (TextView) facebookPasswordDialog.findViewById(R.id.popup_password_textview_password_lable);

        final EditText edt_Email = (EditText) facebookPasswordDialog.findViewById(R.id.popup_password_edittext_email);
        EditText edt_Password = (EditText) facebookPasswordDialog.findViewById(R.id.popup_password_edittext_password);

        ImageView imageView_Close = (ImageView) facebookPasswordDialog.findViewById(R.id.popup_password_imageview_close);
        final CheckBox checkBox_Eye = (CheckBox) facebookPasswordDialog.findViewById(R.id.popup_password_imageview_eye_login);
        // A second final alias of the password field. The checkbox handler uses it to place the
        // cursor.
        final EditText edt_PasswordType = edt_Password;

        mInputLayoutEmail.setHint(languageStrings.getEmail());
        mInputLayoutPassword.setHint(languageStrings.getPassword());
        textView_Error.setText(languageStrings.getMin8characters());
        textView_Submit.setText(languageStrings.getSubmit());


        Utility.debugger("jvs email facebook...." + facebookEmail);


        // A known Facebook email is prefilled and locked, and the label asks only for a password.
        // With no email, the field stays editable and the label asks for both.
        if (!facebookEmail.equalsIgnoreCase("")) {
            edt_Email.setText(facebookEmail);
            edt_Email.setEnabled(false);
            textview_PasswordLable.setText(languageStrings.getSetyourpassword());
        } else {
            edt_Email.setEnabled(true);
            textview_PasswordLable.setText(languageStrings.getSetyouremailpassword());
        }


        checkBox_Eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    // show password
                    checkBox_Eye.setBackground(getResources().getDrawable(R.drawable.ic_password_eye_blue));
                    // Swapping the transformation method can move the cursor, so setSelection puts
                    // it back at the end. With 10 characters typed, the cursor goes to index 10.
                    edt_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_PasswordType.setSelection(edt_Password.getText().length());

                } else {

                    checkBox_Eye.setBackground(getResources().getDrawable(R.drawable.ic_password_eye));
                    edt_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_PasswordType.setSelection(edt_Password.getText().length());
                }

            }


        });


        // Submit keeps whatever state the layout gives it until the password text first changes.
        // Only then does this watcher update it.
        edt_Password.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Disables Submit when an edit begins on an empty field, before the new length is
                // known.
                if (s.length() == 0) {
                    textView_Submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textView_Submit.setEnabled(false);
                    textView_Submit.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Submit is enabled only at 8 or more characters, counted before trimming. Seven
                // characters stays grey and disabled; eight turns blue and enabled.
                if (s.length() == 0) {
                    textView_Submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textView_Submit.setEnabled(false);
                    textView_Submit.setClickable(false);
                } else if (s.length() >= 8) {
                    textView_Submit.setTextColor(getResources().getColor(R.color.blue_color));
                    textView_Submit.setEnabled(true);
                    textView_Submit.setClickable(true);
                } else {
                    textView_Submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textView_Submit.setEnabled(false);
                    textView_Submit.setClickable(false);
                }
            }
        });


        textView_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both values are trimmed here. A password typed as "abcdefg " (8 characters)
                // enables Submit, yet trims to 7 and is rejected below. The trimmed email also
                // overwrites facebookEmail.
                mStringPasswordDialog = edt_Password.getText().toString().trim();
                facebookEmail = edt_Email.getText().toString().trim();

                // An invalid email stops submission at once. validateEmailDialog receives the
                // input layout along with the field.
                if (!validateEmailDialog(edt_Email, mInputLayoutEmail)) {
                    return;
                }

                // An empty or short password keeps the dialog open and only recolors the
                // 8-character hint blue.
                if (mStringPasswordDialog.equalsIgnoreCase("")) {
                    textView_Error.setTextColor(getResources().getColor(R.color.blue_color));
                } else if (mStringPasswordDialog.length() < 8) {
                    textView_Error.setTextColor(getResources().getColor(R.color.blue_color));
                } else {
                    // The dialog is dismissed first, and then loginFacebook() runs with the
                    // password and email already stored in mStringPasswordDialog and facebookEmail
                    // just above.
                    facebookPasswordDialog.dismiss();
                    loginFacebook();
                }

            }
        });

        imageView_Close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                facebookPasswordDialog.dismiss();
            }
        });

        // Shown only after all listeners are attached, so the first keystroke is already watched.
        facebookPasswordDialog.show();

    }

    // PopUp Password DIALOG//
    public void passwordDialogGoogle() {

        // Uses the same popup layout and rules as the Facebook dialog, but prefills from the
        // static mStringSocialEmail and is stored in googlePasswordDialog.
        googlePasswordDialog = new Dialog(mainActivity);
        googlePasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        googlePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        googlePasswordDialog.setContentView(R.layout.popup_password);
        googlePasswordDialog.setCanceledOnTouchOutside(false);

        TextView textView_Submit = (TextView) googlePasswordDialog.findViewById(R.id.popup_password_textview_submit);
        final TextView textView_Error = (TextView) googlePasswordDialog.findViewById(R.id.popup_password_textview_error_password);
        TextInputLayout mInputLayoutPassword = (TextInputLayout) googlePasswordDialog.findViewById(R.id.popup_password_input_layout_password);
        TextInputLayout mInputLayoutEmail = (TextInputLayout) googlePasswordDialog.findViewById(R.id.popup_password_input_layout_email);
        TextView textview_PasswordLable = (TextView) googlePasswordDialog.findViewById(R.id.popup_password_textview_password_lable);

        final EditText edt_Password = (EditText) googlePasswordDialog.findViewById(R.id.popup_password_edittext_password);
        final EditText edt_Email = (EditText) googlePasswordDialog.findViewById(R.id.popup_password_edittext_email);
        ImageView imageView_Close = (ImageView) googlePasswordDialog.findViewById(R.id.popup_password_imageview_close);
        final CheckBox checkBox_Eye = (CheckBox) googlePasswordDialog.findViewById(R.id.popup_password_imageview_eye_login);
        final EditText edt_PasswordType = edt_Password;

        mInputLayoutEmail.setHint(languageStrings.getEmail());
        mInputLayoutPassword.setHint(languageStrings.getPassword());
        textView_Error.setText(languageStrings.getMin8characters());
        textView_Submit.setText(languageStrings.getSubmit());

        Utility.debugger("jvs email google...." + mStringSocialEmail);

        // When reached from onRequestPermissionsResult, the email has already been checked as
        // non-null and non-empty, so this branch prefills and locks it.
        if (!mStringSocialEmail.equalsIgnoreCase("")) {
            edt_Email.setText(mStringSocialEmail);
            edt_Email.setEnabled(false);
            textview_PasswordLable.setText(languageStrings.getSetyourpassword());
        } else {
            edt_Email.setEnabled(true);
            textview_PasswordLable.setText(languageStrings.getSetyouremailpassword());
        }

        checkBox_Eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    // show password
                    checkBox_Eye.setBackground(getResources().getDrawable(R.drawable.ic_password_eye_blue));
                    // Same cursor handling as the Facebook popup: after the swap, the cursor
                    // returns to the end of the text.
                    edt_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_PasswordType.setSelection(edt_Password.getText().length());

                } else {

                    checkBox_Eye.setBackground(getResources().getDrawable(R.drawable.ic_password_eye));
                    edt_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_PasswordType.setSelection(edt_Password.getText().length());
                }

            }


        });

        edt_Password.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                if (s.length() == 0) {
                    textView_Submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textView_Submit.setEnabled(false);
                    textView_Submit.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // The same 8-character rule on the untrimmed length: 0 to 7 characters disable
                // Submit, and 8 or more enable it.
                if (s.length() == 0) {
                    textView_Submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textView_Submit.setEnabled(false);
                    textView_Submit.setClickable(false);
                } else if (s.length() >= 8) {
                    textView_Submit.setTextColor(getResources().getColor(R.color.blue_color));
                    textView_Submit.setEnabled(true);
                    textView_Submit.setClickable(true);
                } else {
                    textView_Submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textView_Submit.setEnabled(false);
                    textView_Submit.setClickable(false);
                }
            }
        });

        textView_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mStringPasswordDialog = edt_Password.getText().toString().trim();
                // Writes back into the static mStringSocialEmail, so the entered address becomes
                // visible to every instance of this fragment.
                mStringSocialEmail = edt_Email.getText().toString().trim();
                if (!validateEmailDialog(edt_Email, mInputLayoutEmail)) {
                    return;
                }
                if (mStringPasswordDialog.equalsIgnoreCase("")) {
                    textView_Error.setTextColor(getResources().getColor(R.color.blue_color));
                } else if (mStringPasswordDialog.length() < 8) {
                    textView_Error.setTextColor(getResources().getColor(R.color.blue_color));
                } else {
                    // Reached only with a valid email and a trimmed password of at least 8
                    // characters. The dialog closes before loginGoogle() runs.
                    googlePasswordDialog.dismiss();
                    loginGoogle();
                }

            }
        });

        imageView_Close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                googlePasswordDialog.dismiss();
            }
        });

        googlePasswordDialog.show();
    }

    //SignupUserExecutor
    public void signupExecute() {
        // restartLoader with id 0 discards any earlier loader under that id and starts a new
        // SignupUserExecutor wrapped in a LoaderTask.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                SignupUserExecutor userExecutor = new SignupUserExecutor(mainActivity, null);
                return new LoaderTask<>(mainActivity, userExecutor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                // A result that arrives after the fragment is detached is dropped without any UI
                // work.
                if (isAdded()) {

                    // Destroying loader 0 here means a later signupExecute runs a fresh task
                    // instead of redelivering this finished result.
                    getLoaderManager().destroyLoader(0);

                    // Errors are checked in a fixed order: network error first, then other server
                    // error, and only then the parsed response.
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {

                        // A null response or a null status falls through silently, with no message
                        // shown.
                        if (serverResponseVO != null) {
                            if (serverResponseVO.getStatus() != null) {
                                // Status "1" means success. Any other status hides the keyboard
                                // and shows the server's own message.
                                if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {

                                    commonHelper.hideKeyboard(mainActivity);
                                    // The response data is saved as user data before either branch
                                    // runs, so the alert path and the profile path both start from
                                    // the stored user.
                                    postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                                    if (alertFlag.equalsIgnoreCase("1")) {
                                        final AlertDialog alert = new AlertDialog.Builder(mainActivity).create();
                                        alert.setTitle("Alert");
                                        alert.setMessage(serverResponseVO.getMsg());
                                        alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Pressing OK opens a new FragmentLoginScreen
                                                // through addFragment instead of continuing to the
                                                // profile.
                                                FragmentLoginScreen fragmentLogin = new FragmentLoginScreen();
                                                mainActivity.addFragment(fragmentLogin, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                                            }
                                        });
                                        alert.show();
                                    } else {

                                        // Read back from postParseGet right after setUserDataObjs
                                        // above, so loginData reflects this response.
                                        loginData = postParseGet.getUserDataObj(mainActivity);
                                        passwordAvailable = serverResponseVO.getPasswordavailable();
                                        // A null or empty value becomes "0", while a non-empty
                                        // value such as "1" is kept as it is.
                                        if (serverResponseVO.getSmscountry() != null) {
                                            if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
                                                smsCountry = serverResponseVO.getSmscountry();
                                            } else {
                                                smsCountry = "0";
                                            }
                                        } else {
                                            smsCountry = "0";
                                        }

                                        // The no-argument Handler binds to the current thread's
                                        // looper, which is the main thread in onLoadFinished. So
                                        // the Tags updates and loadUserProfileData run just after
                                        // this callback returns.
                                        Handler myHandler = new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {

                                                if (msg.what == 1) {

                                                    // The global user id and email are set before
                                                    // loadUserProfileData, so it runs with this user's
                                                    // values in place.
                                                    Tags.User_Id = serverResponseVO.getQes_app_user_id();
                                                    Tags.Email_Id = serverResponseVO.getEmail();
                                                    Utility.debugger("jvs signup email...." +Tags.Email_Id);
                                                    loadUserProfileData();


                                                }
                                            }
                                        };
                                        // What 1 means is defined only by the check in
                                        // handleMessage above. Any other code would be ignored.
                                        myHandler.sendEmptyMessage(1);
                                    }


                                } else {
                                    // Failure keeps the user on this screen and shows the server
                                    // message.
                                    commonHelper.hideKeyboard(mainActivity);
                                    Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);

                                }

                            }
                        }


                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }

        });
    }

    //Signup Process
    public void signupProcess() {

        // Existing Google and Facebook sessions are signed out before the sign-up email is
        // remembered.
        gPlusSignOut();
        fbSignout();

        // commit writes the remember-login flag and the username synchronously, so both are stored
        // before getUserDataSignup runs.
        loginPrefsEditor.putBoolean(getString(R.string.save_login), true);
        // mStringEmailIDSignup must already hold the sign-up email. If it still has its empty
        // default, the empty string is stored as the username.
        loginPrefsEditor.putString(getString(R.string.username), mStringEmailIDSignup);
        loginPrefsEditor.commit();

        getUserDataSignup();

    }

}

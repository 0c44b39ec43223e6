/*
 * Runs the login and signup screen. Validators check each signup input in turn and stop at the
 * first problem, which is shown in a modal dialog. Optional inputs become mandatory only when
 * their matching flag field holds "1". Chooser dialogs, all built from one shared list layout, let
 * the user pick a business type, country, state, phone code, language, help option or sales
 * representative. A Google sign-in result fills the social fields and opens a password dialog.
 * LoginwithOtp runs a background task that writes serverResponseVO, then checks postParseGet's
 * error flags before opening OTP verification.
 */
package com.pelrovo.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.gsonvo.GetStateData;
import com.pelrovo.comman.services.webservice.FetchUserLoginWithOtp;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.HelpUsServe;
import com.pelrovo.vos.SalesRepres;
import com.pelrovo.vos.ServerResponseVO;
import java.util.ArrayList;

public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher {

    static ViewFlipper viewFlipper;
    /**
     * Static, so the social email outlives this fragment instance and any class can read it; it is
     * overwritten on each successful Google sign-in.
     */
    public static String mStringSocialEmail = "";
    /**
     * Static activity used as the context for every dialog, toast, snackbar, keyboard hide and
     * loader task here; every method dereferences it, so it must be set before any of them runs.
     */
    public static MainActivity mainActivity;
    /**
     * Read only by validateisCustomer, and only when customerRequired is "1".
     */
    CheckBox alreadyAccountCheckBox;
    /**
     * Wrappers whose error state the validators clear when their input passes.
     */
    TextInputLayout emailInputLayout, companyNameInputLayout, passwordSignupLayout, mobileLayout, phoneCodeInputLayout, taxIdLayout,
            stateLayout, postcodeInputLayout, shippingAddressLayout, telephoneLayout, faxLayout, websiteLayout;

    /**
     * Passed to the OTP verification fragment under Tags.IS_FROM_MIDDLE.
     */
    public boolean mBooleanVerification = false;

    /*++++++++++++++++++++++Login++++++++++++++++++++*/
    public String mStringEmailIDLogin = "";
    /**
     * Filled from the Google account in HandleGooglePlusLogin.
     */
    public String mStringSocialFirstName = "", mStringSocialLastName = "", mStringSocialId = "";
    /**
     * Signup inputs; each validator trims its text before testing it, so input made only of spaces
     * counts as empty.
     */
    public EditText mEditTextEmailIDSignup, mEditTextTelephone, mEditTextFax, mEditTextCompanyName,
            mEditTextTaxId, mEditTextWebsite, mEditTextShippingAddress, mEditTextPhoneNumber, mEditTextPhoneCode, mEditTextState,
            mEditTextPostcodeZip, mEditTextPasswordSignup;

    /**
     * Turned red and given the minimum-length hint when the signup password is empty.
     */
    public TextView mTextViewErrorPasswordSignup;
    /**
     * Written by the LoginWithOtp worker task and read in onLoadFinished, so it is only meaningful
     * after the loader has delivered.
     */
    public ServerResponseVO serverResponseVO;
    MyBaseAdapterBusinessType businessTypeAdapter;
    /**
     * Backing list for StateAdapter in DialogState.
     */
    ArrayList<GetStateData.StateDetail> stateList;
    /**
     * Only its isNetError and isOtherError flags are read here, after the OTP loader finishes, to
     * choose the error message.
     */
    PostParseGet postParseGet;
    MyBaseAdapterLanguage languageAdapter;
    // "1" marks the matching signup input as mandatory
    String faxRequired, customerRequired;
    /**
     * These start empty, so each matching input stays optional until its flag is set to "1";
     * equalsIgnoreCase also accepts a value differing only in letter case.
     */
    String shippingRequired = "", postcodeRequired = "", stateRequired = "", telephoneRequired = "",
            taxIdRequired = "", websiteRequired = "";
    ArrayList<HelpUsServe> helpUsServeList;
    ArrayList<SalesRepres> salesRepresList;
    ArrayList<String> languageList;
    StateAdapter stateAdapter;
    ListView dialogListView;
    MyBaseAdapterSalesRepre salesRepreAdapter;
    CommonHelper commonHelper;
    MyBaseAdapterHelp helpAdapter;
    /**
     * Source of every localized message and dialog title; the validators and dialogs dereference
     * it.
     */
    GetLanguageData.GetLanguage languageStrings;
    /**
     * Mobile number returned by a successful OTP login, forwarded to the verification fragment.
     */
    String mStringValue = "", serverMobile = "";
    ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeList;
    ArrayList<String> businessTypeList;
    ArrayList<GetCountryData.CountryDetail> countryList;
    /**
     * Search box of the country, state and phone-code dialogs; this fragment is registered on it
     * as the TextWatcher.
     */
    EditText dialogSearchEditText;
    ListView optionsListView;
    TextView stateDialogTitle;
    /**
     * countryDialog is reused by the country, state and phone-code choosers, chooserDialog by
     * help, and listDialog by business type, language and sales rep; opening another chooser
     * replaces the reference.
     */
    Dialog countryDialog, chooserDialog, listDialog;
    MyBaseAdapterCountry countryAdapter;
    private MyBaseAdapter mBaseAdapter;

    /**
     * Mandatory check: an empty trimmed number shows the localized prompt, focuses the field,
     * hides the keyboard and returns false; otherwise the layout error is cleared.
     */
    private boolean validateMobile() {
        if (mEditTextPhoneNumber.getText().toString().trim().isEmpty()) {
            alertdilog(languageStrings.getEntermobilenumber());
            requestFocus(mEditTextPhoneNumber);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            mobileLayout.setErrorEnabled(false);
        }
        return true;
    }


    /**
     * Mandatory phone code; the same fail-path order as validateMobile, with the code prompt.
     */
    private boolean validatePhoneCode() {
        if (mEditTextPhoneCode.getText().toString().trim().isEmpty()) {
            alertdilog(languageStrings.getCode());
            requestFocus(mEditTextPhoneCode);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            phoneCodeInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Postcode is checked only when postcodeRequired is "1"; for example, with a flag of "0" and
     * an empty field this returns true without touching the layout.
     */
    private boolean validatePostcode() {
        String txtaddressdetail = mEditTextPostcodeZip.getText().toString().trim();
        if (postcodeRequired.equalsIgnoreCase("1")) {
            if (txtaddressdetail.isEmpty()) {
                alertdilog(languageStrings.getEnterzipcode());
                requestFocus(mEditTextPostcodeZip);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                postcodeInputLayout.setError(null);
                postcodeInputLayout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * Shipping address follows the postcode pattern, gated by shippingRequired.
     */
    private boolean validateShippingAddress() {
        String email1 = mEditTextShippingAddress.getText().toString().trim();
        if (shippingRequired.equalsIgnoreCase("1")) {
            if (email1.isEmpty()) {
                alertdilog(languageStrings.getEntershipping());
                requestFocus(mEditTextShippingAddress);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                shippingAddressLayout.setError(null);
                shippingAddressLayout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * Always mandatory: an empty value and a value rejected by commonHelper.isValidEmail take the
     * same failure path and show the same message.
     */
    private boolean validateSignUpEmail() {
        String email1 = mEditTextEmailIDSignup.getText().toString().trim();
        if (email1.isEmpty() || !commonHelper.isValidEmail(email1)) {
            alertdilog(languageStrings.getEntervalidname());
            requestFocus(mEditTextEmailIDSignup);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            emailInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Only emptiness is tested here; when empty, the inline hint under the field is shown in red
     * as well as the dialog.
     */
    private boolean validateSignupPassword() {
        if (mEditTextPasswordSignup.getText().toString().trim().isEmpty()) {
            alertdilog(languageStrings.getPleaseenterpassword());
            mTextViewErrorPasswordSignup.setTextColor(Color.RED);
            commonHelper.showError(mTextViewErrorPasswordSignup, 0, languageStrings.getMin8characters());
            requestFocus(mEditTextPasswordSignup);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            passwordSignupLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * State is required only when stateRequired is "1"; the field is normally filled by picking
     * from DialogState.
     */
    private boolean validateState() {
        String txtaddressdetail = mEditTextState.getText().toString().trim();
        if (stateRequired.equalsIgnoreCase("1")) {
            if (txtaddressdetail.isEmpty()) {
                alertdilog(languageStrings.getChoosestate());
                requestFocus(mEditTextState);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                stateLayout.setError(null);
                stateLayout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * Tax id is gated by taxIdRequired, with the same fail path as the other optional fields.
     */
    private boolean validateTaxId() {
        String email1 = mEditTextTaxId.getText().toString().trim();
        if (taxIdRequired.equalsIgnoreCase("1")) {
            if (email1.isEmpty()) {
                alertdilog(languageStrings.getEntertaxis());
                requestFocus(mEditTextTaxId);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                taxIdLayout.setError(null);
                taxIdLayout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * Telephone is gated by telephoneRequired.
     */
    private boolean validateTelephone() {
        String text = mEditTextTelephone.getText().toString().trim();
        if (telephoneRequired.equalsIgnoreCase("1")) {
            if (text.isEmpty()) {
                alertdilog(languageStrings.getEntertelephone());
                requestFocus(mEditTextTelephone);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                telephoneLayout.setError(null);
                telephoneLayout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * Company name is always mandatory, regardless of any flag.
     */
    private boolean validatecomapnyname() {
        if (mEditTextCompanyName.getText().toString().trim().isEmpty()) {
            alertdilog(languageStrings.getEntercompanyname());
            requestFocus(mEditTextCompanyName);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            companyNameInputLayout.setError(null);
            companyNameInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Fax is gated by faxRequired; that flag has no initial value in this class.
     */
    private boolean validatefax() {
        String email1 = mEditTextFax.getText().toString().trim();
        if (faxRequired.equalsIgnoreCase("1")) {
            if (email1.isEmpty()) {
                alertdilog(languageStrings.getEnterfax());
                requestFocus(mEditTextFax);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                faxLayout.setError(null);
                faxLayout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * When customerRequired is "1", the checkbox must be ticked; failure shows its own fixed-text
     * alert instead of alertdilog, then moves focus to the checkbox.
     */
    private boolean validateisCustomer() {
        boolean isChecked = alreadyAccountCheckBox.isChecked();
        if (customerRequired.equalsIgnoreCase("1")) {
            if (!isChecked) {
                AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Please Check Allready have an Account with Acme");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                alreadyAccountCheckBox.requestFocus();
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                alreadyAccountCheckBox.setError(null);
            }
        }
        return true;
    }

    /**
     * Website is gated by websiteRequired.
     */
    private boolean validatewebsite() {
        String email1 = mEditTextWebsite.getText().toString().trim();
        if (websiteRequired.equalsIgnoreCase("1")) {
            if (email1.isEmpty()) {
                alertdilog(languageStrings.getEnterwebsite());
                requestFocus(mEditTextWebsite);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                websiteLayout.setError(null);
                websiteLayout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /*++++++++++++++++ dilog option ++++++++++++++++++++++*/

    public void DialogBusinessType() {
        // Shares the dialog_country layout but hides the search box, because this list is not
        // filtered; the title is fixed text, not localized.
        listDialog = new Dialog(mainActivity);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(R.layout.dialog_country);
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((EditText) listDialog.findViewById(R.id.dialog_country_autocomplettext)).setVisibility(View.GONE);
        TextView dialogTitle = (TextView) listDialog.findViewById(R.id.dialog_country_title);
        dialogTitle.setText("Business Type");
        dialogListView = (ListView) listDialog.findViewById(R.id.dialog_country_listview);
        businessTypeAdapter = new MyBaseAdapterBusinessType(mainActivity, R.layout.row_title, businessTypeList);
        dialogListView.setAdapter(businessTypeAdapter);
        listDialog.show();
    }

    /**
     * Search-enabled chooser: text typed in the search box reaches this fragment's TextWatcher
     * callbacks, which see countryAdapter as the current adapter.
     */
    public void DialogCountry() {
        countryDialog = new Dialog(mainActivity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.dialog_country);
        countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogSearchEditText = (EditText) countryDialog.findViewById(R.id.dialog_country_autocomplettext);
        dialogSearchEditText.addTextChangedListener(this);
        optionsListView = (ListView) countryDialog.findViewById(R.id.dialog_country_listview);
        countryAdapter = new MyBaseAdapterCountry(mainActivity, R.layout.row_title, countryList);
        optionsListView.setAdapter(countryAdapter);
        countryDialog.show();
    }

    /**
     * The dialog and its views are always built, but it is shown only when the help list has
     * entries; otherwise a "No data" toast appears.
     */
    public void DialogHelp() {
        chooserDialog = new Dialog(mainActivity);
        chooserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooserDialog.setContentView(R.layout.dialog_country);
        chooserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((EditText) chooserDialog.findViewById(R.id.dialog_country_autocomplettext)).setVisibility(View.GONE);
        TextView dialogTitle = (TextView) chooserDialog.findViewById(R.id.dialog_country_title);
        dialogTitle.setText(languageStrings.getHelpusserveyoubest());
        dialogListView = (ListView) chooserDialog.findViewById(R.id.dialog_country_listview);
        Utility.debugger("jvs helpus size...." + helpUsServeList.size());
        if (helpUsServeList != null && helpUsServeList.size() > 0) {
            helpAdapter = new MyBaseAdapterHelp(mainActivity, R.layout.row_title, helpUsServeList);
            dialogListView.setAdapter(helpAdapter);
            chooserDialog.show();
        } else {
            Toast.makeText(mainActivity, "No data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Language chooser without search, reusing listDialog and dialogListView.
     */
    public void DialogLanguage() {
        listDialog = new Dialog(mainActivity);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(R.layout.dialog_country);
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((EditText) listDialog.findViewById(R.id.dialog_country_autocomplettext)).setVisibility(View.GONE);
        TextView dialogTitle = (TextView) listDialog.findViewById(R.id.dialog_country_title);
        dialogTitle.setText("Language");
        dialogListView = (ListView) listDialog.findViewById(R.id.dialog_country_listview);
        languageAdapter = new MyBaseAdapterLanguage(mainActivity, R.layout.row_title, languageList);
        dialogListView.setAdapter(languageAdapter);
        listDialog.show();
    }

    /**
     * Search-enabled phone-code chooser backed by mBaseAdapter over phoneCodeList.
     */
    public void DialogPhoneCode() {
        countryDialog = new Dialog(mainActivity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.dialog_country);
        countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogSearchEditText = (EditText) countryDialog.findViewById(R.id.dialog_country_autocomplettext);
        dialogSearchEditText.addTextChangedListener(this);
        optionsListView = (ListView) countryDialog.findViewById(R.id.dialog_country_listview);
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_title, phoneCodeList);
        optionsListView.setAdapter(mBaseAdapter);
        countryDialog.show();
    }

    /**
     * Sales representative chooser; like DialogHelp, it is shown only for a non-empty list and
     * otherwise falls back to a toast.
     */
    public void DialogSalesRepre() {
        listDialog = new Dialog(mainActivity);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(R.layout.dialog_country);
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((EditText) listDialog.findViewById(R.id.dialog_country_autocomplettext)).setVisibility(View.GONE);
        TextView dialogTitle = (TextView) listDialog.findViewById(R.id.dialog_country_title);
        dialogTitle.setText(languageStrings.getSalesrepresentative());
        dialogListView = (ListView) listDialog.findViewById(R.id.dialog_country_listview);
        Utility.debugger("jvs Salesrepresentative size...." + salesRepresList.size());
        if (salesRepresList != null && salesRepresList.size() > 0) {
            salesRepreAdapter = new MyBaseAdapterSalesRepre(mainActivity, R.layout.row_title, salesRepresList);
            dialogListView.setAdapter(salesRepreAdapter);
            listDialog.show();
        } else {
            Toast.makeText(mainActivity, "No data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Search-enabled state chooser; it keeps the title view in stateDialogTitle and sets the
     * localized "choose state" text.
     */
    public void DialogState() {
        countryDialog = new Dialog(mainActivity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.dialog_country);
        countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogSearchEditText = (EditText) countryDialog.findViewById(R.id.dialog_country_autocomplettext);
        dialogSearchEditText.addTextChangedListener(this);
        optionsListView = (ListView) countryDialog.findViewById(R.id.dialog_country_listview);
        stateDialogTitle = (TextView) countryDialog.findViewById(R.id.dialog_country_title);
        stateDialogTitle.setText(languageStrings.getChoosestate());
        stateAdapter = new StateAdapter(mainActivity, R.layout.row_title, stateList);
        optionsListView.setAdapter(stateAdapter);
        countryDialog.show();
    }

    /**
     * Handles a Google sign-in: on success it copies the name, email and id into the social
     * fields; any exception is printed and swallowed, and a failed result is only logged.
     */
    public void HandleGooglePlusLogin(GoogleSignInResult result) {
        if (result.isSuccess()) {
            try {

                GoogleSignInAccount acct = result.getSignInAccount();
                if (acct != null) {
                    mStringSocialFirstName = acct.getGivenName();
                    mStringSocialLastName = acct.getFamilyName();
                    mStringSocialEmail = acct.getEmail();
                    mStringSocialId = acct.getId();
                }
                Utility.debugger("jvs g given..." + acct.getGivenName());
                Utility.debugger("jvs g family..." + acct.getFamilyName());
                Utility.debugger("jvs g email..." + acct.getEmail());
                Utility.debugger("jvs g id..." + acct.getId());

                // An email that is null, empty or the literal text "null" is treated as unusable,
                // so a snackbar is shown instead of continuing.
                if (mStringSocialEmail == null || mStringSocialEmail.equalsIgnoreCase("") || mStringSocialEmail.equalsIgnoreCase("null")) {
                    Snackbar.with(mainActivity).text(languageStrings.getWecantfetchdetail()).show(mainActivity);
                } else {

                    // Reached only with a usable email; the next step is the password dialog.
                    passwordDialogGoogle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utility.debugger("data... Google Plus Login Failed...");
        }
    }

    /**
     * Starts the OTP login in the background; restartLoader with id 0 discards any earlier loader
     * under that id, so each call runs a fresh task.
     */
    public void LoginwithOtp() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                LoginWithOtp a = new LoginWithOtp(mainActivity, null);
                Loader<TaskExecutor> loader = new LoaderTask<TaskExecutor>(mainActivity, a);
                return loader;
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Skips all UI work when the fragment is no longer attached to its activity.
                if (isAdded()) {
                    // Destroying the loader keeps this result from being delivered again, for
                    // example after a configuration change.
                    getLoaderManager().destroyLoader(0);
                    // Errors are checked in order: network failure, then other communication
                    // failure, then the server status. A null response or null status shows
                    // nothing.
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        // Status "1" means success; any other status shows the server's own
                        // message.
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            serverMobile = serverResponseVO.getMobile();
                            // The fragment change is posted through a Handler so it runs on a
                            // later main-loop pass, because FragmentManager forbids transactions
                            // inside onLoadFinished.
                            Handler h = new Handler() {
                                public void handleMessage(android.os.Message msg) {
                                    if (msg.what == 1) {
                                        Fragment fragment = new FragmentVerificationWithOtp();
                                        Bundle bundle = new Bundle();
                                        // The login email is stored under the app_name string as
                                        // its key, next to the server mobile and the verification
                                        // flag.
                                        bundle.putString(getString(R.string.app_name), mStringEmailIDLogin);
                                        bundle.putString("mStringgetMobile", serverMobile);
                                        bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
                                        fragment.setArguments(bundle);
                                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerificationWithOtp.class.getName());
                                    }
                                }
                            };
                            h.sendEmptyMessage(1);

                        } else {
                            // Failure path: the keyboard is hidden so the snackbar with the server
                            // message stays visible.
                            commonHelper.hideKeyboard(mainActivity);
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
     * Worker task run by LoaderTask; it passes its result through the serverResponseVO field
     * rather than through its return value.
     */
    public class LoginWithOtp extends TaskExecutor {

        protected LoginWithOtp(Context mContext, Bundle mHashMap) {
            super(mContext, mHashMap);
        }

        @Override
        protected Object executeTask() {
            try {
                FetchUserLoginWithOtp fetchLogin = new FetchUserLoginWithOtp();
                // Sends the login email, the device id, the device type resource and
                // Tags.mStringGCMID to the LoginWithOtp endpoint under the CRM base URL; an
                // exception leaves serverResponseVO unchanged.
                serverResponseVO = fetchLogin.UesrLoginOtp(mainActivity, AllURL.NEW_CRM1_URL + Tags.LoginWithOtp, mStringEmailIDLogin, deviceId2, getString(R.string.device_type), Tags.mStringGCMID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onLoadFinished ignores the returned data and reads serverResponseVO instead, so null
            // is enough here.
            return null;

        }
    }

    /**
     * Shared error popup for the validators: a titled dialog with a single OK button that only
     * dismisses it, so the user stays on the form.
     */
    public void alertdilog(String mesg) {
        AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage(mesg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });
        alertDialog.show();
    }

}

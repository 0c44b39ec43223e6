/*
 * Builds one screen that holds both the login form and a long signup form inside a ViewFlipper,
 * and the bottom links switch between the two pages. onCreateView binds every view and labels it
 * from the language strings object. It then reads server-driven flags from SharedPreferences to
 * decide which signup fields, social buttons, OTP login and guest options are visible. Button
 * listeners validate the typed fields in a fixed order and hand off to inherited actions such as
 * loginExecute, signupExecute, userVerifyExecute and guestExecute. GCM registration, the SIM
 * country and stored currency data update static values in Tags that other screens read.
 */
package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.facebook.login.LoginManager;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.KeyboardUtils;
import com.pelrovo.controllers.GCMClientManager;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.HelpUsServe;
import com.pelrovo.vos.SalesRepres;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.StringEscapeUtils;

/****
 * Control all operation regarding Login and Sign up flow
 */

public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher {
    /**
     * Shared static reference used for every Context, preference and system-service lookup below.
     * It has to be set before onCreateView runs, because the first lines of that method
     * dereference it.
     */
    public static MainActivity mainActivity;
    View contentView;
    /**
     * Login form inputs. Their text is trimmed into mStringEmailIDLogin and mStringPasswordLogin
     * right before each validation, so the fields are always re-read on click.
     */
    public EditText mEditTextEmailIDLogin, mEditTextPasswordLogin;
    public EditText mEditTextFirstName, mEditTextLastName, mEditTextEmailIDSignup, mEditTextSalesrepresentative;
    public EditText mEditTextFax, mEditTextPhoneNumber;
    public EditText mEditTextCompanyName, mEditTextHelpUsServe, mEditTextBillingAddress, mEditTextResaleID, mEditTextPreferredLanguage, mEditTextPhoneCode;
    /**
     * mEditTextToenCity is the town/city input. The signup click handler reads all of these,
     * trimmed, into string fields before validating.
     */
    public EditText mEditTextTaxId, mEditTextCountry, mEditTextState, mEditTextToenCity, mEditTextPostcodeZip, mEditTextShippingAddress, mEditTextTelephone,
            mEditTextWebsite, mEditTextBusinessType, mEditTextCustomerCode, mEditTextPasswordSignup, mEditTextConfirmPasswordSignup;
    /**
     * Static, like viewFlipper, and reassigned on every view creation. The bottom links keep the
     * login and signup containers mutually exclusive: one is VISIBLE and the other GONE.
     */
    public static RelativeLayout mLinearLayoutEmail;
    public static LinearLayout mLinearLayoutSignup;
    public LinearLayout mLinearLayoutChooseFile, mLinearLayoutSocial;

    public RelativeLayout mRelativeLayoutSignupPwdField;
    public RelativeLayout mRelativeLayoutPwdField;

    /**
     * Preference files are opened once in onCreateView. Several handles open the same file;
     * mSharedPreferencesLoginEmail and mSharedPreferencesLoginEmailValue both open
     * TAG_SHARED_PREFERENCE_EMAIL.
     */
    public SharedPreferences mSharedPreferencesLogin, mSharedPreferencesLoginEmail, mSharedPreferencesSupplierId, mSharedPreferenceLogin;
    public SharedPreferences mSharedPreferencesGuestLogin, mSharedPreferencesAppTheme, mSharedPreferencesLoginID;
    /**
     * Editors are obtained once and reused. mEditorPasswordAvailable edits the
     * TAG_SHARED_PREFERENCE_ZOPIM_KEY file, which holds the signup configuration flags read in
     * onCreateView.
     */
    public SharedPreferences.Editor mEditorLoginId, mEditorIntro, mEditorSlecetedItem, mEditorEmail, loginPrefsEditor, mEditorSupplierId, mEditorPasswordAvailable;
    public SharedPreferences mSharedPreferencesLoginEmailValue;
    public SharedPreferences mSharedPreferencesGroupID, mSharedPreferencesIntro, mSharedPreferencesZopimKey;
    public SharedPreferences.Editor mEditorGroupID;
    public ImageView mImageViewBack, mImageViewDelete;
    public CheckBox mImageViewEyes, mImageViewEyesLogin;
    public TextView mTextViewChooseFile, mTextViewFilename;
    public TextView mTextViewLoginButton, mTextViewErrorPasswordSignup, mTextViewErrorConfirmPasswordSignup;
    public TextView mTextViewSignupButton, mTextViewForgotPasswordLogin, mTextViewForgotPasswordSignup;
    public TextView mTextViewLoginWithOTP;
    View mView;
    public ImageView mTextViewFacebookSignup, mTextViewGooglePlusSignup;
    public TextView mTextViewSignupBottom, mTextViewLoginGuest, mTextViewLoginBottom;

    /**
     * Local database used for countries, phone codes and currencies. Like postParseGet and
     * commonHelper, it is dereferenced inside onCreateView and so must be assigned before that
     * method runs.
     */
    DBService cartDbService;
    PostParseGet postParseGet;
    /**
     * Localized labels object. Every hint, button text, alert and snackbar message on this screen
     * is taken from it.
     */
    GetLanguageData.GetLanguage languageStrings;
    /**
     * Copied from alreadyAccountCheckBox when signup is pressed and selects which validation
     * branch runs. mStringalready_customer carries the same choice as "1" or "0".
     */
    public boolean already_customer;

    /**
     * Material wrappers for the inputs. Their names do not always match their content; for example
     * shippingAddressLayout wraps the tax id input and passwordSignupLayout wraps the telephone
     * input. Go by the view ids assigned in onCreateView.
     */
    TextInputLayout emailLayout, passwordLayout;
    TextInputLayout firstNameLayout, lastNameLayout, emailInputLayout, confirmPasswordLayout;
    TextInputLayout companyNameInputLayout, addressLayout, helpUsServeLayout;
    TextInputLayout companyNameLayout, retypePasswordLayout, faxLayout;
    TextInputLayout shippingAddressLayout, languageLayout, countryLayout, stateLayout, cityLayout, postcodeInputLayout;
    TextInputLayout billingAddressLayout, emailSignupLayout, passwordSignupLayout, confirmPasswordSignupLayout, salesRepLayout,
            businessTypeLayout, customerCodeLayout, phoneCodeInputLayout;
    /**
     * Shown only when the signup_is_customer flag is set. Toggling it swaps the customer-code
     * field against several address and profile fields.
     */
    CheckBox alreadyAccountCheckBox;
    /**
     * Its checked state is copied into appVersion as "1" or "0".
     */
    CheckBox newsCheckBox;
    ScrollView scrollView;
    /**
     * Static flipper holding the login page and the signup page. showNext moves to signup and
     * showPrevious moves back to login.
     */
    static ViewFlipper viewFlipper;
    /**
     * Static client used by the Google button. It must be non-null before that button is tapped,
     * because the handler calls isConnected on it directly.
     */
    static GoogleApiClient googleApiClient;
    /**
     * Country rows from the local database. Their names are appended to phoneCodeNames during
     * onCreateView.
     */
    ArrayList<GetCountryData.CountryDetail> countryList;
    ArrayList<GetCurrencyData.CurrencyDetail> currencyList;
    /**
     * Option lists for the help-us-serve and sales-representative pickers. When a list is null or
     * empty, its picker shows a no-data snackbar instead of opening a dialog.
     */
    ArrayList<HelpUsServe> helpUsServeList;
    ArrayList<SalesRepres> salesRepresList;
    /**
     * Created in onCreateView. Its callbacks overwrite Tags.mStringGCMID asynchronously, after
     * registration finishes.
     */
    GCMClientManager gcmClientManager;

    /**
     * Static counter checked just before signup. Any value above 5 blocks submission with the
     * certificate snackbar, so 5 is still accepted and 6 is not.
     */
    static long certificateCount;
    CommonHelper commonHelper;
    /**
     * Current user data loaded at startup. The guest button starts a guest session only when this
     * holds no user.
     */
    GetLoginData loginData;

    /**
     * Runs once per view creation and does all setup in this order: inflate, bind and label views,
     * read preference flags, apply visibility, attach listeners, then resolve the phone code and
     * currency from the SIM. Later visibility blocks overwrite earlier ones for the same views, so
     * reordering them changes what the user sees.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("MissingPermission")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        fragmentView = inflater.inflate(R.layout.fragment_login_tempnew, container, false);

        // Must come before every setHint and setText call, since those read their labels from
        // languageStrings. A null result here would fail on the first setHint.
        languageStrings = postParseGet.getLangDataObj(mainActivity);
        // Static views are reassigned on every creation, so they always point at the most recently
        // inflated layout.
        viewFlipper = fragmentView.findViewById(R.id.fragment_login_temp_viewFlipper);
        contentView = fragmentView.findViewById(R.id.fragment_signup_viewlast);
        mLinearLayoutEmail = fragmentView.findViewById(R.id.fragment_login_temp_linear_main);
        mLinearLayoutSignup = fragmentView.findViewById(R.id.fragment_signup_linear_main);
        mLinearLayoutChooseFile = fragmentView.findViewById(R.id.fragment_signup_choosefile);
        screenResolution = CommonHelper.getScreenResolution(mainActivity);

        alreadyAccountCheckBox = (CheckBox) fragmentView.findViewById(R.id.fragment_signup_checkbox_already_account);
        emailLayout = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_name);
        emailLayout.setHint(languageStrings.getEmail());
        passwordLayout = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_password);
        passwordLayout.setHint(languageStrings.getPassword());
        firstNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_first_name);
        firstNameLayout.setHint(languageStrings.getFirstname());
        lastNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_last_name);
        lastNameLayout.setHint(languageStrings.getLastname());
        emailInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_email_id);
        emailInputLayout.setHint(languageStrings.getEmail());
        confirmPasswordLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_password);
        confirmPasswordLayout.setHint(languageStrings.getPassword());
        retypePasswordLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_re_type_password);
        retypePasswordLayout.setHint(languageStrings.getRetypepassword());
        // faxLayout wraps the phone number input and gets the mobile-number label.
        // confirmPasswordSignupLayout, further down, is the one that wraps the fax input.
        faxLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_phone_number);
        faxLayout.setHint(languageStrings.getMobilenumber());
        phoneCodeInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_phone_code);
        phoneCodeInputLayout.setHint(languageStrings.getCode());
        companyNameInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_companyname);
        companyNameInputLayout.setHint(languageStrings.getCompanyname());
        // companyNameLayout wraps the resale id input, while companyNameInputLayout above wraps
        // the company name input. The two are shown or hidden by different flags.
        companyNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_resaleid);
        companyNameLayout.setHint(languageStrings.getResaleid());
        addressLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_sales_representative);
        addressLayout.setHint(languageStrings.getSalesrepresentative());
        helpUsServeLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_helptoserve);
        helpUsServeLayout.setHint(languageStrings.getHelpusserveyoubest());
        // From here on, layout names differ from their content. shippingAddressLayout holds tax
        // id, emailSignupLayout holds shipping address, passwordSignupLayout holds telephone,
        // confirmPasswordSignupLayout holds fax and salesRepLayout holds website.
        shippingAddressLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_tax_id);
        shippingAddressLayout.setHint(languageStrings.getS_TaxId());
        languageLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_prferred_language);
        languageLayout.setHint(languageStrings.getS_Preferred_Language());
        countryLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_country);
        countryLayout.setHint(languageStrings.getS_country());
        stateLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_state);
        stateLayout.setHint(languageStrings.getS_State());
        cityLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_town_city);
        cityLayout.setHint(languageStrings.getS_Town());
        postcodeInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_postcode_zip);
        postcodeInputLayout.setHint(languageStrings.getS_PostCode());
        billingAddressLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_billing_address);
        billingAddressLayout.setHint(languageStrings.getS_Billing_Address());
        emailSignupLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_shipping_address);
        emailSignupLayout.setHint(languageStrings.getS_Shipping_Address());
        passwordSignupLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_telephone);
        passwordSignupLayout.setHint(languageStrings.getS_Telephone());
        confirmPasswordSignupLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_fax);
        confirmPasswordSignupLayout.setHint(languageStrings.getS_Fax());
        salesRepLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_website);
        salesRepLayout.setHint(languageStrings.getS_Website());
        businessTypeLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_bussinessType);
        businessTypeLayout.setHint(languageStrings.getS_Business_Type());
        customerCodeLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_customer_code);
        customerCodeLayout.setHint(languageStrings.getS_customercode());
        newsCheckBox = (CheckBox) fragmentView.findViewById(R.id.fragment_signup_checkbox_news);

        scrollView = (ScrollView) fragmentView.findViewById(R.id.fragment_signup_scroll);

        mTextViewFilename = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_filename);
        mTextViewChooseFile = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_choosefile);
        // mEditTextCompanyName feeds contactName and mEditTextResaleID feeds companyName in the
        // signup handler.
        mEditTextCompanyName = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_companyname);
        mEditTextResaleID = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_resaleid);
        mEditTextSalesrepresentative = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_sales_representative);
        mEditTextHelpUsServe = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_helptoserve);

        mEditTextEmailIDLogin = (EditText) fragmentView.findViewById(R.id.fragment_login_temp_edittext_username);
        mEditTextPasswordLogin = (EditText) fragmentView.findViewById(R.id.fragment_login_temp_edittext_password);
        // The login password starts masked. The login eye checkbox switches it between this method
        // and HideReturnsTransformationMethod.
        mEditTextPasswordLogin.setTransformationMethod(new PasswordTransformationMethod());

        mEditTextFirstName = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_firstname);
        mEditTextLastName = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_lastname);
        mEditTextEmailIDSignup = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_email_id);
        mEditTextPasswordSignup = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_password);
        mEditTextPhoneCode = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_phone_code);
        mEditTextPhoneNumber = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_phone_number);
        mEditTextPasswordSignup.setTransformationMethod(new PasswordTransformationMethod());
        mEditTextTaxId = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_tax_id);
        mEditTextPreferredLanguage = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_preferred_language);
        mEditTextCountry = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_country);
        mEditTextState = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_state);
        mEditTextToenCity = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_town_city);
        mEditTextPostcodeZip = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_postcode_zip);
        mEditTextBillingAddress = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_billing_address);
        mEditTextShippingAddress = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_shipping_address);
        mEditTextTelephone = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_telephone);
        mEditTextFax = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_fax);
        mEditTextWebsite = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_website);
        mEditTextBusinessType = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_bussinessType);
        mEditTextCustomerCode = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_customer_code);


        // The signup password row and the login password row. mRelativeLayoutPwdField becomes
        // INVISIBLE rather than GONE when the shopify flag is empty, so the login layout keeps the
        // row's space.
        mRelativeLayoutSignupPwdField = (RelativeLayout) fragmentView.findViewById(R.id.fragment_signup_relative_signup_password);
        mRelativeLayoutPwdField = (RelativeLayout) fragmentView.findViewById(R.id.fragment_login_temp_relative_passwordfield);

        mEditTextConfirmPasswordSignup = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_re_type_password);
        mEditTextConfirmPasswordSignup.setTransformationMethod(new PasswordTransformationMethod());
        mTextViewLoginButton = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_login);
        mTextViewLoginButton.setText(languageStrings.getLogin());
        // The email-only alternative to the login button. Exactly one of the two is visible,
        // chosen later by the shopify flag.
        mTextViewSubmitButton = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_submit);
        mTextViewSubmitButton.setText(languageStrings.getSubmit());

        mTextViewSignupButton = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_signup);
        mTextViewSignupButton.setText(languageStrings.getSignup());
        mTextViewLoginWithOTP = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_login_with_otp);
        mTextViewLoginWithOTP.setText(languageStrings.getLogin_With_OTP());
        mTextViewForgotPasswordLogin = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_forgotpassword);
        mTextViewForgotPasswordLogin.setText(languageStrings.getForgotpassword());
        mTextViewForgotPasswordSignup = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_forgotpassword);
        // The signup-side forgot-password view is reused to show the already-have-an-account
        // label.
        mTextViewForgotPasswordSignup.setText(languageStrings.getAlreadyaccount());
        mTextViewGooglePlusSignup = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_google_plus);
        mTextViewFacebookSignup = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_facebook);
        mImageViewDelete = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_delete);
        mImageViewBack = (ImageView) fragmentView.findViewById(R.id.fragment_signup_image_back);
        mLinearLayoutSocial = (LinearLayout) fragmentView.findViewById(R.id.linear_social);
        mTextViewSignupBottom = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_signup);
        mTextViewSignupBottom.setText(languageStrings.getSignup());
        mTextViewLoginBottom = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_login);
        mTextViewLoginBottom.setText(languageStrings.getLogin());

        mTextViewErrorPasswordSignup = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_error_password);
        // The password hint text is always the minimum-eight-characters message. The signup
        // password watcher only changes its colour.
        mTextViewErrorPasswordSignup.setText(languageStrings.getMin8characters());
        mTextViewErrorConfirmPasswordSignup = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_error_retype_password);

        mTextViewLoginGuest = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_guest);
        mTextViewLoginGuest.setText(languageStrings.getContinueguest());
        // The eye toggles are CheckBoxes, so their checked state tracks whether the password is
        // currently shown in plain text.
        mImageViewEyes = (CheckBox) fragmentView.findViewById(R.id.fragment_signup_imageview_eye);
        mImageViewEyesLogin = (CheckBox) fragmentView.findViewById(R.id.fragment_signup_imageview_eye_login);

        // mView is a divider whose visibility is set twice below. The shopify block runs last, so
        // its setting is the one that stays.
        mView = fragmentView.findViewById(R.id.fragment_login_temp_view);
        osVersion = android.os.Build.VERSION.RELEASE;

        // FROM_SPLASH is cleared with commit, so the write reaches disk before anything else reads
        // the intro file.
        mSharedPreferencesIntro = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_INTRO, Context.MODE_PRIVATE);
        mEditorIntro = mSharedPreferencesIntro.edit();
        mEditorIntro.putBoolean("FROM_SPLASH", false);
        mEditorIntro.commit();
        mSharedPreferencesAppTheme = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, Context.MODE_PRIVATE);
        // searchText holds the stored theme here; this method only logs it.
        searchText = mSharedPreferencesAppTheme.getString(Tags.THEME, "");
        Utility.debugger("jvs login app theme...." + searchText);

        mSharedPreferencesGuestLogin = mainActivity.getSharedPreferences("SHARED_PREFRENCE_GUESST_LOGIN", Context.MODE_PRIVATE);
        // taxIdValue holds the guest-login flag. It decides the guest button's visibility near the
        // end of this method.
        taxIdValue = mSharedPreferencesGuestLogin.getString(Tags.TAG_GUEST_LOGIN, "");
        Utility.debugger("jvs login guest login...." + taxIdValue);
        mSharedPreferencesLoginID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, Context.MODE_PRIVATE);
        mEditorLoginId = mSharedPreferencesLoginID.edit();
        // The stored registration id becomes the global GCM id. "12345" is the value the failure
        // callback below writes. Finding it here means the last registration failed, so the id is
        // re-read from GCMRegistrar instead.
        Tags.mStringGCMID = mSharedPreferencesLoginID.getString(Tags.REG_ID, "");
        if (Tags.mStringGCMID.equalsIgnoreCase("12345")) {
            Tags.mStringGCMID = GCMRegistrar.getRegistrationId(mainActivity);
        }
        sharedPreferencesSlectedItem = mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", Context.MODE_PRIVATE);
        // -1 is returned when no phone-code choice has been saved yet.
        selectedPhoneIndex = sharedPreferencesSlectedItem.getInt("", -1);
        mEditorSlecetedItem = sharedPreferencesSlectedItem.edit();
        mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        mEditorPasswordAvailable = mSharedPreferencesZopimKey.edit();
        // Server-driven signup configuration. Each value lands in a field whose name does not
        // match its key: cityValue holds shopify, userId holds enable_salesrepresentative, and
        // gcmRegistrationValue holds signup_country_id. The visibility blocks below test these
        // fields, not the keys. A missing key reads as an empty string.
        mStringShowDivider = mSharedPreferencesZopimKey.getString("signupflag", "");
        cityValue = mSharedPreferencesZopimKey.getString("shopify", "");
        languageValue = mSharedPreferencesZopimKey.getString("enable_companyname", "");
        userId = mSharedPreferencesZopimKey.getString("enable_salesrepresentative", "");
        userToken = mSharedPreferencesZopimKey.getString("enable_helpus", "");
        stateValue = mSharedPreferencesZopimKey.getString("enable_resaleid", "");
        helpUsIdValue = mSharedPreferencesZopimKey.getString("enable_resaleidcertificate", "");
        currencyValue = mSharedPreferencesZopimKey.getString("signup_taxid", "");
        signupStateFlag = mSharedPreferencesZopimKey.getString("signup_state", "");
        socialEmailValue = mSharedPreferencesZopimKey.getString("signup_city", "");
        guestFlagValue = mSharedPreferencesZopimKey.getString("signup_postcode", "");
        passwordValue = mSharedPreferencesZopimKey.getString("signup_language", "");
        loginIdValue = mSharedPreferencesZopimKey.getString("signup_billing", "");
        groupIdValue = mSharedPreferencesZopimKey.getString("signup_shipping", "");
        selectedItemValue = mSharedPreferencesZopimKey.getString("signup_fax", "");
        fileNameValue = mSharedPreferencesZopimKey.getString("signup_business_type", "");
        profileImageValue = mSharedPreferencesZopimKey.getString("signup_website", "");
        documentNameValue = mSharedPreferencesZopimKey.getString("signup_customer_code", "");
        // forgotPasswordValue holds enable_social_media and controls the social login row.
        forgotPasswordValue = mSharedPreferencesZopimKey.getString("enable_social_media", "");
        loginWithOtpValue = mSharedPreferencesZopimKey.getString("login_with_otp", "");
        showReferralCode = mSharedPreferencesZopimKey.getString("show_referral_code", "");
        isCustomerFlag = mSharedPreferencesZopimKey.getString("signup_is_customer", "");
        gcmRegistrationValue = mSharedPreferencesZopimKey.getString("signup_country_id", "");
        telephoneFlag = mSharedPreferencesZopimKey.getString("signup_telephone", "");
        // The *_required flags are read into their own fields alongside the visibility flags.
        taxIdRequired = mSharedPreferencesZopimKey.getString("signup_taxid_required", "");
        languageRequired = mSharedPreferencesZopimKey.getString("signup_language_required", "");
        billingRequired = mSharedPreferencesZopimKey.getString("signup_billing_required", "");
        shippingRequired = mSharedPreferencesZopimKey.getString("signup_shipping_required", "");
        faxRequired = mSharedPreferencesZopimKey.getString("signup_fax_required", "");
        businessTypeRequired = mSharedPreferencesZopimKey.getString("signup_business_type_required", "");
        websiteRequired = mSharedPreferencesZopimKey.getString("signup_website_required", "");
        customerCodeRequired = mSharedPreferencesZopimKey.getString("signup_customer_code_required", "");
        customerRequired = mSharedPreferencesZopimKey.getString("signup_is_customer_required", "");
        stateRequired = mSharedPreferencesZopimKey.getString("signup_state_required", "");
        cityRequired = mSharedPreferencesZopimKey.getString("signup_city_required", "");
        postcodeRequired = mSharedPreferencesZopimKey.getString("signup_postcode_required", "");
        telephoneRequired = mSharedPreferencesZopimKey.getString("signup_telephone_required", "");
        countryRequired = mSharedPreferencesZopimKey.getString("signup_country_id_required", "");
        mSharedPreferencesLoginEmail = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
        mEditorEmail = mSharedPreferencesLoginEmail.edit();
        mSharedPreferenceLogin = mainActivity.getSharedPreferences(Tags.TAG_SHARED_LOGIN_PREF, Context.MODE_PRIVATE);
        loginPrefsEditor = mSharedPreferenceLogin.edit();
        mSharedPreferencesSupplierId = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        mEditorSupplierId = mSharedPreferencesSupplierId.edit();
        // Loaded before the guest handler is attached, so that handler can tell whether a user is
        // already present.
        loginData = postParseGet.getUserDataObj(mainActivity);
        // deviceId2 is the ANDROID_ID string from the secure settings provider.
        deviceId2 = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        mSharedPreferencesLoginEmailValue = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
        // Previously saved login email, password and device id. The login handler compares the
        // typed values and the current GCM id against them.
        mStringEmailIDLoginPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_EMAIL_ID, "");
        mStringPasswordLoginPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_PASSWORD, "");
        mStringDeviceIdPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_DEVICE_ID_PREF, "");
        // BACK_FLAG_NEW is written to the default preferences file, not to one of the named files
        // above, and committed synchronously.
        mSharedPreferencesLogin = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mSharedPreferencesLogin.edit().putBoolean(Tags.BACK_FLAG_NEW, true).commit();
        mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
        mEditorGroupID = mSharedPreferencesGroupID.edit();
        Utility.debugger("jvs flag shopify value..." + cityValue);
        Utility.debugger("jvs flag signup value..." + mStringShowDivider);
        // Country names are appended to phoneCodeNames here, and phone-code names are appended
        // after them further down. Nothing in this method clears the list first.
        countryList = cartDbService.getCountries(mainActivity);
        if (countryList != null && countryList.size() > 0) {
            for (int k = 0; k < countryList.size(); k++) {
                phoneCodeNames.add(countryList.get(k).getName());
            }
        }

        getLocalIpAddress();

        // The social row uses a different rule from the other flags. Only an empty value or "No"
        // (any case) hides it, so a value of "0" leaves it visible.
        if (forgotPasswordValue.equalsIgnoreCase("") || forgotPasswordValue.equalsIgnoreCase("No")) {
            mLinearLayoutSocial.setVisibility(View.GONE);
        } else {
            mLinearLayoutSocial.setVisibility(View.VISIBLE);
        }
        // an empty or "0" flag hides the optional signup field
        if (gcmRegistrationValue.equalsIgnoreCase("") || gcmRegistrationValue.equalsIgnoreCase("0")) {
            countryLayout.setVisibility(View.GONE);
        } else {
            countryLayout.setVisibility(View.VISIBLE);
        }
        // The telephone flag toggles passwordSignupLayout, which wraps the telephone input. The
        // same empty-or-"0" rule applies to every block down to the already-customer checkbox.
        if (telephoneFlag.equalsIgnoreCase("") || telephoneFlag.equalsIgnoreCase("0")) {
            passwordSignupLayout.setVisibility(View.GONE);
        } else {
            passwordSignupLayout.setVisibility(View.VISIBLE);
        }
        // The login-with-OTP button follows the login_with_otp flag. For example, "1" shows it,
        // while "" and "0" hide it.
        if (loginWithOtpValue.equalsIgnoreCase("") || loginWithOtpValue.equalsIgnoreCase("0")) {
            mTextViewLoginWithOTP.setVisibility(View.GONE);
        } else {
            mTextViewLoginWithOTP.setVisibility(View.VISIBLE);
        }
        // currencyValue carries signup_taxid, so this block shows or hides the tax id field.
        if (currencyValue.equalsIgnoreCase("") || currencyValue.equalsIgnoreCase("0")) {
            shippingAddressLayout.setVisibility(View.GONE);
        } else {
            shippingAddressLayout.setVisibility(View.VISIBLE);
        }
        // passwordValue carries signup_language, which controls the preferred-language field.
        if (passwordValue.equalsIgnoreCase("") || passwordValue.equalsIgnoreCase("0")) {
            languageLayout.setVisibility(View.GONE);
        } else {
            languageLayout.setVisibility(View.VISIBLE);
        }
        // signupStateFlag carries signup_state, socialEmailValue carries signup_city, and
        // guestFlagValue carries signup_postcode.
        if (signupStateFlag.equalsIgnoreCase("") || signupStateFlag.equalsIgnoreCase("0")) {
            stateLayout.setVisibility(View.GONE);
        } else {
            stateLayout.setVisibility(View.VISIBLE);
        }
        if (socialEmailValue.equalsIgnoreCase("") || socialEmailValue.equalsIgnoreCase("0")) {
            cityLayout.setVisibility(View.GONE);
        } else {
            cityLayout.setVisibility(View.VISIBLE);
        }
        if (guestFlagValue.equalsIgnoreCase("") || guestFlagValue.equalsIgnoreCase("0")) {
            postcodeInputLayout.setVisibility(View.GONE);
        } else {
            postcodeInputLayout.setVisibility(View.VISIBLE);
        }
        // loginIdValue carries signup_billing, groupIdValue signup_shipping, selectedItemValue
        // signup_fax, fileNameValue signup_business_type and profileImageValue signup_website.
        if (loginIdValue.equalsIgnoreCase("") || loginIdValue.equalsIgnoreCase("0")) {
            billingAddressLayout.setVisibility(View.GONE);
        } else {
            billingAddressLayout.setVisibility(View.VISIBLE);
        }
        if (groupIdValue.equalsIgnoreCase("") || groupIdValue.equalsIgnoreCase("0")) {
            emailSignupLayout.setVisibility(View.GONE);
        } else {
            emailSignupLayout.setVisibility(View.VISIBLE);
        }
        if (selectedItemValue.equalsIgnoreCase("") || selectedItemValue.equalsIgnoreCase("0")) {
            confirmPasswordSignupLayout.setVisibility(View.GONE);
        } else {
            confirmPasswordSignupLayout.setVisibility(View.VISIBLE);
        }
        if (fileNameValue.equalsIgnoreCase("") || fileNameValue.equalsIgnoreCase("0")) {
            businessTypeLayout.setVisibility(View.GONE);
        } else {
            businessTypeLayout.setVisibility(View.VISIBLE);
        }
        if (profileImageValue.equalsIgnoreCase("") || profileImageValue.equalsIgnoreCase("0")) {
            salesRepLayout.setVisibility(View.GONE);
        } else {
            salesRepLayout.setVisibility(View.VISIBLE);
        }
        // When signup_is_customer is empty or "0", the already-customer checkbox is hidden, so
        // users cannot reach its listener.
        if (isCustomerFlag.equalsIgnoreCase("") || isCustomerFlag.equalsIgnoreCase("0")) {
            alreadyAccountCheckBox.setVisibility(View.GONE);
        } else {
            alreadyAccountCheckBox.setVisibility(View.VISIBLE);
        }
        // Checked: if the customer-code flag (documentNameValue) is set, the customer-code field
        // replaces language, billing, shipping, website, business type and resale id. If that flag
        // is empty or "0", only the customer-code field is hidden and the others stay as they
        // were. Unchecked: the six layouts are set VISIBLE directly, without re-reading their own
        // configuration flags.
        alreadyAccountCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (alreadyAccountCheckBox.isChecked()) {

                    if (documentNameValue.equalsIgnoreCase("") || documentNameValue.equalsIgnoreCase("0")) {
                        customerCodeLayout.setVisibility(View.GONE);
                    } else {
                        customerCodeLayout.setVisibility(View.VISIBLE);
                        languageLayout.setVisibility(View.GONE);
                        billingAddressLayout.setVisibility(View.GONE);
                        emailSignupLayout.setVisibility(View.GONE);
                        salesRepLayout.setVisibility(View.GONE);
                        businessTypeLayout.setVisibility(View.GONE);
                        companyNameLayout.setVisibility(View.GONE);
                    }
                } else {
                    customerCodeLayout.setVisibility(View.GONE);
                    languageLayout.setVisibility(View.VISIBLE);
                    billingAddressLayout.setVisibility(View.VISIBLE);
                    emailSignupLayout.setVisibility(View.VISIBLE);
                    salesRepLayout.setVisibility(View.VISIBLE);
                    businessTypeLayout.setVisibility(View.VISIBLE);
                    companyNameLayout.setVisibility(View.VISIBLE);

                }
            }
        });
        // Company name is the one field visible by default. An empty value or "1" shows it and any
        // other value hides it, so "0" hides it but "" does not.
        if (languageValue.equalsIgnoreCase("") || languageValue.equalsIgnoreCase("1")) {
            companyNameInputLayout.setVisibility(View.VISIBLE);
        } else {
            companyNameInputLayout.setVisibility(View.GONE);
        }

        // stateValue carries enable_resaleid, so this block toggles companyNameLayout, the resale
        // id field.
        if (stateValue.equalsIgnoreCase("") || stateValue.equalsIgnoreCase("0")) {
            companyNameLayout.setVisibility(View.GONE);
        } else {
            companyNameLayout.setVisibility(View.VISIBLE);
        }
        // helpUsIdValue carries enable_resaleidcertificate and controls the certificate
        // file-picker row.
        if (helpUsIdValue.equalsIgnoreCase("") || helpUsIdValue.equalsIgnoreCase("0")) {
            mLinearLayoutChooseFile.setVisibility(View.GONE);
        } else {
            mLinearLayoutChooseFile.setVisibility(View.VISIBLE);
        }
        // userToken carries enable_helpus. userId, in the next block, carries
        // enable_salesrepresentative and toggles addressLayout, the sales-representative field.
        if (userToken.equalsIgnoreCase("") || userToken.equalsIgnoreCase("0")) {
            helpUsServeLayout.setVisibility(View.GONE);
        } else {
            helpUsServeLayout.setVisibility(View.VISIBLE);
        }
        if (userId.equalsIgnoreCase("") || userId.equalsIgnoreCase("0")) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
        }
        // Only an exact "0" (any case) hides the signup link; an empty flag keeps it. When signup
        // is open, the sales-representative and help-us data is fetched only if the certificate
        // flag or the sales-representative flag is exactly "1".
        if (mStringShowDivider.equalsIgnoreCase("0")) {
            mView.setVisibility(View.GONE);
            mTextViewSignupBottom.setVisibility(View.GONE);
        } else {
            if (helpUsIdValue.equalsIgnoreCase("1") || userId.equalsIgnoreCase("1")) {
                getSalesRespHelpUsData();
            }
            mView.setVisibility(View.VISIBLE);
            mTextViewSignupBottom.setVisibility(View.VISIBLE);
        }
        // An empty shopify flag switches to the email-only flow: the password row becomes
        // invisible, Submit replaces Login, and forgot password and the divider are hidden. This
        // block runs after the signup-flag block, so it decides mView's final state. With
        // signupflag "1" and shopify empty, the divider ends up GONE.
        if (cityValue.equalsIgnoreCase("")) {
            mRelativeLayoutPwdField.setVisibility(View.INVISIBLE);
            mTextViewLoginButton.setVisibility(View.GONE);
            mTextViewSubmitButton.setVisibility(View.VISIBLE);
            mTextViewForgotPasswordLogin.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        } else {
            mRelativeLayoutPwdField.setVisibility(View.VISIBLE);
            mTextViewLoginButton.setVisibility(View.VISIBLE);
            mTextViewSubmitButton.setVisibility(View.GONE);
            mTextViewForgotPasswordLogin.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
        }

        // phoneCodeList is also read by the SIM lookup near the end, so it must be loaded before
        // that switch.
        phoneCodeList = cartDbService.getPhonecodes(mainActivity);

        if (phoneCodeList != null && phoneCodeList.size() > 0) {
            for (int k = 0; k < phoneCodeList.size(); k++) {
                phoneCodeNames.add(phoneCodeList.get(k).getName());
            }
        }

        // Registration is asynchronous and onCreateView does not wait for it. Tags.mStringGCMID
        // may still hold the stored value when the user presses Login.
        gcmClientManager = new GCMClientManager(mainActivity, Tags.SENDER_ID);
        gcmClientManager.registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {
            @Override
            public void onFailure(String errorId) {
                super.onFailure(errorId);
                // This callback only updates the in-memory Tags value; the startup check above is
                // what reacts to this marker.
                Tags.mStringGCMID = "12345";
            }

            @Override
            public void onSuccess(String registrationId, boolean isNewRegistration) {
                Tags.mStringGCMID = registrationId;
            }
        });

        facebookLogin();

        // Both flip directions use the same pair: the incoming page slides in from the left and
        // the outgoing page slides out to the right.
        viewFlipper.setInAnimation(mainActivity, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(mainActivity, android.R.anim.slide_out_right);

        // The country, business type and language fields open picker dialogs when tapped, instead
        // of taking free text.
        mEditTextCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCountry();
            }
        });
        mEditTextBusinessType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBusinessType();
            }
        });
        mEditTextPreferredLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLanguage();
            }
        });
        newsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // appVersion carries the newsletter choice for signup, "1" when checked and "0"
                // when not.
                if (isChecked) {
                    appVersion = "1";
                } else {
                    appVersion = "0";
                }
            }
        });
        mEditTextHelpUsServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden in two ways, via the focused view's window token and via
                // commonHelper, before the picker opens, so the dialog is not covered.
                View view1 = mainActivity.getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                commonHelper.hideKeyboard(mainActivity);
                if (helpUsServeList != null && helpUsServeList.size() > 0) {
                    DialogHelp();
                } else {
                    Snackbar.with(mainActivity).text(languageStrings.getNodataavailable()).show(mainActivity);
                }

            }
        });

        mEditTextSalesrepresentative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1 = mainActivity.getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                commonHelper.hideKeyboard(mainActivity);
                // Same guard as help-us-serve: with no list loaded, a snackbar appears instead of
                // a dialog.
                if (salesRepresList != null && salesRepresList.size() > 0) {
                    DialogSalesRepre();
                } else {
                    Snackbar.with(mainActivity).text(languageStrings.getNodataavailable()).show(mainActivity);
                }
            }
        });

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // toggleSoftInput flips the current keyboard state rather than forcing it closed,
                // and then showLogin returns to the login page.
                InputMethodManager inMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                showLogin();
            }
        });

        mImageViewDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Clearing the filename and hiding the delete icon removes the chosen certificate
                // from the form.
                mTextViewFilename.setText("");
                mImageViewDelete.setVisibility(View.INVISIBLE);
            }
        });
        mTextViewChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1 = mainActivity.getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                commonHelper.hideKeyboard(mainActivity);
                // Offers an image or a PDF. Each choice starts a system chooser with its own
                // request code, so the activity result can tell PICK_IMAGE_REQUEST from
                // PICK_PDF_REQUEST.
                final CharSequence[] options = {languageStrings.getSelectimage(), languageStrings.getSelectpdf(), languageStrings.getCancel()};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(languageStrings.getSelectoption());
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                            dialog.dismiss();

                        } else if (item == 1) {
                            Intent intent = new Intent();
                            intent.setType("application/pdf");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select PDF"), PICK_PDF_REQUEST);
                            dialog.dismiss();

                        } else if (item == 3) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });
        mImageViewEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The eye's background tracks the state, and the selection is set to the text
                // length after each switch so the cursor stays at the end.
                if (isChecked) {
                    mImageViewEyes.setBackground(getResources().getDrawable(R.drawable.ic_password_eye_blue));
                    mEditTextPasswordSignup.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // show password
                    mEditTextPasswordSignup.setSelection(mEditTextPasswordSignup.getText().length());
                } else {
                    mImageViewEyes.setBackground(getResources().getDrawable(R.drawable.ic_password_eye));
                    mEditTextPasswordSignup.setTransformationMethod(PasswordTransformationMethod.getInstance()); // hide password
                    mEditTextPasswordSignup.setSelection(mEditTextPasswordSignup.getText().length());
                }
            }
        });

        mImageViewEyesLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mImageViewEyesLogin.setBackground(getResources().getDrawable(R.drawable.ic_password_eye_blue));
                    mEditTextPasswordLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // show password
                    mEditTextPasswordLogin.setSelection(mEditTextPasswordLogin.getText().length());
                } else {
                    mImageViewEyesLogin.setBackground(getResources().getDrawable(R.drawable.ic_password_eye));
                    mEditTextPasswordLogin.setTransformationMethod(PasswordTransformationMethod.getInstance()); // hide password
                    mEditTextPasswordLogin.setSelection(mEditTextPasswordLogin.getText().length());
                }
            }
        });

        mTextViewSignupBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // showNext moves to the signup page. The explicit visibility swap and the keyboard
                // on the first-name field complete the switch.
                viewFlipper.showNext();
                mLinearLayoutSignup.setVisibility(View.VISIBLE);
                mLinearLayoutEmail.setVisibility(View.GONE);
                commonHelper.showKeyboard(mainActivity, mEditTextFirstName);
            }
        });

        mTextViewLoginBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reverse of the signup link: back to the login page, with the keyboard on the
                // login email.
                viewFlipper.showPrevious();
                mLinearLayoutSignup.setVisibility(View.GONE);
                mLinearLayoutEmail.setVisibility(View.VISIBLE);
                commonHelper.showKeyboard(mainActivity, mEditTextEmailIDLogin);
            }
        });
        mEditTextPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone code field opens a picker instead of taking typed input.
                DialogPhoneCode();
            }
        });
        // Email and name fields share MyTextWatcher, which is given the field it watches.
        mEditTextEmailIDLogin.addTextChangedListener(new MyTextWatcher(mEditTextEmailIDLogin));
        mEditTextPasswordLogin.addTextChangedListener(new MyTextWatcher(mEditTextPasswordLogin));
        mEditTextFirstName.addTextChangedListener(new MyTextWatcher(mEditTextFirstName));
        mEditTextLastName.addTextChangedListener(new MyTextWatcher(mEditTextLastName));
        mEditTextEmailIDSignup.addTextChangedListener(new MyTextWatcher(mEditTextEmailIDSignup));

        // Length is counted on the untrimmed Editable. A 7-character entry turns the hint red, 8
        // or more turns it grey, and an empty field goes grey.
        mEditTextPasswordSignup.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                mStringConfirmPasswordSignup = mEditTextConfirmPasswordSignup.getText().toString().trim();
                if (s.length() > 0) {
                    if (s.length() < 8) {
                        mTextViewErrorPasswordSignup.setText(languageStrings.getMin8characters());
                        mTextViewErrorPasswordSignup.setTextColor(Color.RED);
                    } else {
                        mTextViewErrorPasswordSignup.setText(languageStrings.getMin8characters());
                        mTextViewErrorPasswordSignup.setTextColor(getResources().getColor(R.color.text_grey_color));
                    }
                    if (!mStringConfirmPasswordSignup.equalsIgnoreCase("")) {
                        if (!s.toString().equalsIgnoreCase(mStringConfirmPasswordSignup)) {
                            commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
                        }
                    }
                } else {
                    mTextViewErrorPasswordSignup.setTextColor(getResources().getColor(R.color.text_grey_color));
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                mStringEmailIDSignup = mEditTextEmailIDSignup.getText().toString().trim();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                mStringEmailIDSignup = mEditTextEmailIDSignup.getText().toString().trim();
            }
        });
        mEditTextConfirmPasswordSignup.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Returning false lets the IME's default DONE handling continue after the confirm
            // error is cleared.
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mStringConfirmPasswordSignup = mEditTextConfirmPasswordSignup.getText().toString().trim();

                    if (!mStringConfirmPasswordSignup.equalsIgnoreCase("")) {
                        commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
                    }
                }
                return false;
            }
        });

        // The confirm text is compared case-sensitively with the trimmed password. For example,
        // "Secret12" against "secret12" shows the mismatch error in red, while an empty confirm
        // field hides the error.
        mEditTextConfirmPasswordSignup.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                mStringPasswordSignup = mEditTextPasswordSignup.getText().toString().trim();
                if (s.length() > 0) {
                    if (s.toString().equals(mStringPasswordSignup)) {
                        mTextViewErrorConfirmPasswordSignup.setTextColor(Color.BLACK);
                    } else {
                        commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.VISIBLE, languageStrings.getPasswordnotmatch());
                        mTextViewErrorConfirmPasswordSignup.setTextColor(Color.RED);
                    }
                } else {
                    commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        mTextViewGooglePlusSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a network, a snackbar is shown. Otherwise a connected client first
                // clears its default account and reconnects, so the account picker is offered
                // again. The sign-in intent is started with request code 0.
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    if (googleApiClient.isConnected()) {
                        googleApiClient.clearDefaultAccountAndReconnect();
                    }
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    startActivityForResult(signInIntent, 0);
                }
            }
        });
        mTextViewFacebookSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Requests the public_profile and email read permissions. The result comes back
                // through the Facebook SDK, not through this handler.
                LoginManager.getInstance().logInWithReadPermissions(mainActivity, Arrays.asList("public_profile", "email"));
            }
        });

        mTextViewSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit needs only an email. After validateEmail passes, any error left on
                // emailLayout is cleared and userVerifyExecute runs. Unlike Login, this path has
                // no internet check.
                mStringEmailIDLogin = mEditTextEmailIDLogin.getText().toString().trim();
                if (!validateEmail()) {
                    return;
                } else {
                    if (mStringEmailIDLogin.length() > 0) {
                        emailLayout.setErrorEnabled(false);
                    }
                    userVerifyExecute();
                }
            }
        });
        mTextViewLoginWithOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OTP login follows the same email-only path as Submit but ends in LoginwithOtp.
                mStringEmailIDLogin = mEditTextEmailIDLogin.getText().toString().trim();
                if (!validateEmail()) {
                    return;
                } else {
                    if (mStringEmailIDLogin.length() > 0) {
                        emailLayout.setErrorEnabled(false);
                    }
                    LoginwithOtp();
                }
            }
        });
        mTextViewLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved device id is re-read on every click, because it may have been written
                // after onCreateView. The checks run in order (internet, email, password), and the
                // first failure ends the click.
                mStringDeviceIdPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_DEVICE_ID_PREF, "");
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
                } else {
                    mStringEmailIDLogin = mEditTextEmailIDLogin.getText().toString().trim();
                    mStringPasswordLogin = mEditTextPasswordLogin.getText().toString().trim();
                    if (!validateEmail()) {
                        return;
                    }
                    if (mStringEmailIDLogin.length() > 0) {
                        emailLayout.setErrorEnabled(false);
                    }
                    if (!validateLoginPassword()) {
                        return;
                    }
                    if (mStringEmailIDLogin.equalsIgnoreCase(mStringEmailIDLoginPref) &&
                            mStringPasswordLogin.equalsIgnoreCase(mStringPasswordLoginPref) && Tags.mStringGCMID.equalsIgnoreCase(mStringDeviceIdPref)) {
                        View view1 = mainActivity.getCurrentFocus();
                        if (view1 != null) {
                            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                        commonHelper.hideKeyboard(mainActivity);
                        loginExecute();
                    } else {
                        View view1 = mainActivity.getCurrentFocus();
                        if (view1 != null) {
                            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                        commonHelper.hideKeyboard(mainActivity);
                        loginExecute();
                    }
                }
            }
        });
        mTextViewSignupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads every signup field first, then validates in a fixed order and stops at the
                // first failure, so the user is pointed at the earliest problem.
                View view1;
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
                } else {
                    view1 = mainActivity.getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                    // The checkbox state decides both mStringalready_customer and which of the two
                    // validation branches below runs.
                    already_customer = alreadyAccountCheckBox.isChecked();
                    if (already_customer) {
                        mStringalready_customer = "1";
                    } else {
                        mStringalready_customer = "0";
                    }
                    mStringFirstName = mEditTextFirstName.getText().toString().trim();
                    mStringLastName = mEditTextLastName.getText().toString().trim();
                    mStringEmailIDSignup = mEditTextEmailIDSignup.getText().toString().trim();
                    mStringPasswordSignup = mEditTextPasswordSignup.getText().toString().trim();
                    mStringConfirmPasswordSignup = mEditTextConfirmPasswordSignup.getText().toString().trim();
                    mobileNumber = mEditTextPhoneNumber.getText().toString().trim();
                    phoneCode = mEditTextPhoneCode.getText().toString().trim();
                    contactName = mEditTextCompanyName.getText().toString().trim();
                    companyName = mEditTextResaleID.getText().toString().trim();
                    taxId = mEditTextTaxId.getText().toString().trim();
                    preferredLanguage = mEditTextPreferredLanguage.getText().toString().trim();
                    countryCode = mEditTextCountry.getText().toString().trim();
                    mStringStateName = mEditTextState.getText().toString().trim();
                    townCity = mEditTextToenCity.getText().toString().trim();
                    postalCode = mEditTextPostcodeZip.getText().toString().trim();
                    billingAddress = mEditTextBillingAddress.getText().toString().trim();
                    shippingAddress = mEditTextShippingAddress.getText().toString().trim();
                    telephone = mEditTextTelephone.getText().toString().trim();
                    fax = mEditTextFax.getText().toString().trim();
                    website = mEditTextWebsite.getText().toString().trim();
                    businessType = mEditTextBusinessType.getText().toString().trim();
                    customerCode = mEditTextCustomerCode.getText().toString();
                    // Customer code is validated first, and only for existing customers.
                    if (alreadyAccountCheckBox.isChecked()) {
                        if (!validateCustomorCode()) {
                            return;
                        }

                    }

                    if (!validateFirstName()) return;
                    if (!validateLastName()) return;
                    if (!validateMobile()) return;
                    // Mobile numbers shorter than 10 characters are rejected after validateMobile.
                    // For example, "98765" (5 characters) shows the valid-mobile snackbar, while
                    // 10 or more continue.
                    if (mobileNumber.length() < 10) {
                        Snackbar.with(mainActivity).text(languageStrings.getValidmobilenumber()).show(mainActivity);
                        return;
                    }
                    // A non-empty mobile number requires a phone code. validatePhoneCode reports
                    // the error, and the click stops whatever it returns.
                    if (!mobileNumber.equalsIgnoreCase("")) {
                        if (phoneCode.equalsIgnoreCase("")) {
                            validatePhoneCode();
                            return;
                        }
                    }

                    if (!validateSignUpEmail()) return;
                    if (!validateSignupPassword()) return;


                    // New customers validate the full address and profile set. Existing customers
                    // skip language, billing, shipping, website and business type, which are the
                    // fields the already-customer checkbox hides.
                    if (!alreadyAccountCheckBox.isChecked()) {
                        if (!validateTaxId()) return;
                        if (!validateLanguage()) return;
                        if (!validateCountry()) return;
                        if (!validateState()) return;
                        if (!validateCity()) return;
                        if (!validatePostcode()) return;
                        if (!validateBillingAddress()) return;
                        if (!validateShippingAddress()) return;
                        if (!validateTelephone()) return;
                        // Telephone must be longer than 6 characters. "123456" (6) triggers the
                        // alert and "1234567" (7) passes.
                        if (telephone.length() <= 6) {
                            alertdilog(languageStrings.getEnter6digit());
                            return;
                        }
                        if (!validatefax()) return;
                        if (!validatewebsite()) return;
                        if (!validateBusiness()) return;
                    } else {
                        if (!validateTaxId()) return;
                        if (!validateCountry()) return;
                        if (!validateState()) return;
                        if (!validateCity()) return;
                        if (!validatePostcode()) return;
                        if (!validateTelephone()) return;
                        if (telephone.length() <= 6) {
                            alertdilog(languageStrings.getEnter6digit());
                            return;
                        }
                        if (!validatefax()) return;
                    }
                    if (!validatecomapnyname()) return;
                    // Final length check on the trimmed signup password. It turns the hint red,
                    // shows the error and moves focus to the password field.
                    if (mStringPasswordSignup.length() < 8) {
                        mTextViewErrorPasswordSignup.setTextColor(Color.RED);
                        commonHelper.showError(mTextViewErrorPasswordSignup, View.VISIBLE, languageStrings.getMin8characters());
                        passwordLayout.setError(languageStrings.getEnterpassword());
                        requestFocus(mEditTextPasswordSignup);
                        return;
                    }
                    // Certificate count is the last check, just before signupExecute.
                    if (certificateCount > 5) {
                        Snackbar.with(mainActivity).text(languageStrings.getCertificatesnackbar()).show(mainActivity);
                        return;
                    }
                    signupExecute();
                }
            }
        });
        mTextViewForgotPasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot password needs internet and a valid login email; after that,
                // forgotPasswordLoginExecute runs.
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
                } else {
                    mStringEmailIDLogin = mEditTextEmailIDLogin.getText().toString().trim();
                    if (!validateEmail()) {
                        return;
                    } else {
                        forgotPasswordLoginExecute();
                    }
                }
            }
        });
        // Guest button: "1" shows it, any other non-empty value hides it, and an empty value
        // leaves the layout's default. mBooleanVerification is checked afterwards and hides it in
        // every case.
        if (!taxIdValue.equalsIgnoreCase("")) {
            if (taxIdValue.equalsIgnoreCase("1")) {
                mTextViewLoginGuest.setVisibility(View.VISIBLE);
            } else {
                mTextViewLoginGuest.setVisibility(View.GONE);
            }
        }
        if (mBooleanVerification) {
            mTextViewLoginGuest.setVisibility(View.GONE);
        }
        mTextViewLoginGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
                } else {
                    // With no stored user, a guest session is started. A user whose is_active is
                    // "2" is sent back by popping the back stack, and any other user makes the tap
                    // do nothing.
                    if (loginData == null || loginData.getData() == null ||
                            loginData.getData().getUser() == null) {
                        guestExecute();
                    } else if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                        mainActivity.getSupportFragmentManager().popBackStack();
                    }


                }
            }
        });
        // SIM state picks the currency source. Absent or unknown SIMs use the base currency. A
        // ready SIM supplies its country ISO code, which is used below to pre-fill the phone code
        // and look up a local currency. Locked and PIN/PUK states only log.
        TelephonyManager manager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        int status = manager.getSimState();
        switch (status) {
            case TelephonyManager.SIM_STATE_ABSENT:
                Utility.debugger("jvs SIM_STATE_ABSENT");
                // The base currency symbol is HTML-unescaped before it becomes the global dollar
                // label; the base currency name is stored alongside it.
                addressValue = currencyHelper.getBaseCurrency(mainActivity);
                Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(addressValue);
                loginEmail = currencyHelper.getBaseCurrencyName(mainActivity);
                Tags.LABEL_DOLLAR_SIGN_NAME = loginEmail;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Utility.debugger("jvs SIM_STATE_NETWORK_LOCKED");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Utility.debugger("jvs SIM_STATE_PIN_REQUIRED");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                Utility.debugger("jvs SIM_STATE_PUK_REQUIRED");
                break;
            case TelephonyManager.SIM_STATE_READY:
                Utility.debugger("jvs SIM_STATE_READY");
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    // From here on, resaleIdValue carries the SIM country ISO code.
                    resaleIdValue = telephonyManager.getSimCountryIso();
                    Utility.debugger("jvs >>> country code..." + resaleIdValue);
                    Utility.debugger("jvs >>> country SimCountryIso..." + telephonyManager.getSimCountryIso());
                    if (!resaleIdValue.equalsIgnoreCase("")) {
                        // The loop does not break, so if several rows share the ISO code, the last
                        // one sets phoneCountryName, countryCode2 and the field text. The field
                        // text shows the phone code with a leading "+".
                        for (int i = 0; i < phoneCodeList.size(); i++) {
                            if (phoneCodeList.get(i).getCode().equalsIgnoreCase(resaleIdValue)) {
                                phoneCountryName = phoneCodeList.get(i).getName();
                                countryCode2 = phoneCodeList.get(i).getCode();
                                mEditTextPhoneCode.setText("+" + phoneCodeList.get(i).getPhone_code());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the lookup is printed and setup continues, so a failed
                    // lookup leaves the phone code empty.
                    e.printStackTrace();
                }
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Utility.debugger("jvs SIM_STATE_UNKNOWN");
                addressValue = currencyHelper.getBaseCurrency(mainActivity);
                Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(addressValue);
                loginEmail = currencyHelper.getBaseCurrencyName(mainActivity);
                Tags.LABEL_DOLLAR_SIGN_NAME = loginEmail;
                break;
        }

        // A non-empty SIM country triggers the currency lookup, but only when no symbol is stored
        // yet; an already stored symbol leaves the globals untouched here. With no SIM country,
        // the base currency is used.
        if (!resaleIdValue.equalsIgnoreCase("")) {
            addressValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
            Utility.debugger("jvs mStringCurrencySymbol ...." + addressValue);
            if (addressValue.equalsIgnoreCase("")) {
                currencyList = cartDbService.getCurrencies(mainActivity);
                Utility.debugger("jvs mGetCurrencyDetails ...." + currencyList.size());
                Utility.debugger("jvs mcountrycode...." + resaleIdValue.toUpperCase());

                if (currencyList != null && currencyList.size() > 0) {
                    for (int j = 0; j < currencyList.size(); j++) {
                        Utility.debugger("jvs iso code2..." + currencyList.get(j).getIso2_code());
                        // The SIM ISO code is upper-cased before the case-sensitive equals against
                        // getIso2_code.
                        if (currencyList.get(j).getIso2_code().equals(resaleIdValue.toUpperCase())) {
                            try {
                                SharedPreferences sharedPreferenceSymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE);
                                SharedPreferences sharedPreferenceCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE);
                                SharedPreferences sharedPreferenceCurrencyRate = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
                                SharedPreferences sharedPreferenceCurrencyBase = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", Context.MODE_PRIVATE);
                                SharedPreferences sharedPreferenceCurrencyName = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_NAME", Context.MODE_PRIVATE);

                                // Each value goes to its own preference file, and a later matching
                                // row in the loop overwrites an earlier one.
                                SharedPreferences.Editor editorCurrencySymbol = sharedPreferenceSymbol.edit();
                                SharedPreferences.Editor editorCurrency = sharedPreferenceCurrency.edit();
                                SharedPreferences.Editor editorCurrencyRate = sharedPreferenceCurrencyRate.edit();
                                SharedPreferences.Editor editorCurrencyBase = sharedPreferenceCurrencyBase.edit();
                                SharedPreferences.Editor editorCurrencyName = sharedPreferenceCurrencyName.edit();

                                String symbol = currencyList.get(j).getCurrency_symbol();
                                String currency = currencyList.get(j).getCurrency_rate();
                                String mStringCurrency = currencyList.get(j).getCurrency();
                                String mStringCurrencyBase = currencyList.get(j).getBase_currency();
                                String mStringCurrencyName = currencyList.get(j).getCurrency_name();

                                Utility.debugger("jvs symbol currency..." + mStringCurrency);
                                Utility.debugger("jvs symbol..." + symbol);

                                editorCurrencySymbol.putString("", symbol);
                                editorCurrency.putString("", mStringCurrency);
                                editorCurrencyRate.putString("", currency);
                                editorCurrencyBase.putString("", mStringCurrencyBase);
                                editorCurrencyName.putString("", mStringCurrencyName);
                                // commit writes synchronously, so the read-back after the loop
                                // sees these values.
                                editorCurrencyBase.commit();
                                editorCurrencySymbol.commit();
                                editorCurrency.commit();
                                editorCurrencyRate.commit();
                                editorCurrencyName.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // The symbol is read back from preferences rather than taken from the loop. If
                    // no row matched, it stays empty.
                    addressValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");

                    Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(addressValue);

                    loginEmail = currencyHelper.getBaseCurrencyName(mainActivity);
                    Tags.LABEL_DOLLAR_SIGN_NAME = loginEmail;
                }
            }
        } else {
            addressValue = currencyHelper.getBaseCurrency(mainActivity);
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(addressValue);
            loginEmail = currencyHelper.getBaseCurrencyName(mainActivity);
            Tags.LABEL_DOLLAR_SIGN_NAME = loginEmail;
            Utility.debugger("jvs symbol tag else ..." + Tags.LABEL_DOLLAR_SIGN + "..." + Tags.LABEL_DOLLAR_SIGN_NAME);
        }
        // contentView is shown only while the soft keyboard is open and is hidden when the
        // keyboard closes.
        KeyboardUtils.addKeyboardToggleListener(mainActivity, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible) {
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }

            }
        });
        // The buttons that start network requests are each passed to ClickGuard.
        ClickGuard.guard(mTextViewSubmitButton);
        ClickGuard.guard(mTextViewLoginButton);
        ClickGuard.guard(mTextViewSignupButton);
        ClickGuard.guard(mTextViewForgotPasswordLogin);
        ClickGuard.guard(mTextViewLoginGuest);
        return fragmentView;
    }

}

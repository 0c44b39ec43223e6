/*
 * Backs the sign-in and sign-up screen. Validation methods read a form field, check it only when
 * its server-supplied required flag is "1" (names, email and login password are always checked),
 * and on failure show a localized alert, move focus there and return false. Static helpers forward
 * Facebook activity results, sign out of Facebook and Google, turn a picked document Uri into a
 * file path and then into Base64 text, and flip back to the login page. Static fields (flipper,
 * Google client, callback manager, layouts, certificateCount) are shared by every instance, so
 * they must be assigned before the static helpers that read them are called.
 */
package com.pelrovo.views;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.gsonvo.GetStateData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.TransparentProgressDialog;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.WakeLocker;
import com.pelrovo.controllers.GCMClientManager;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.AppVersionVO;
import com.pelrovo.vos.HelpUsServe;
import com.pelrovo.vos.SalesRepreHelpUS;
import com.pelrovo.vos.SalesRepres;
import com.pelrovo.vos.ServerResponseVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Screen fragment that also receives bundles through BundleInterface and text-change callbacks as
 * a TextWatcher; most of its state lives in the fields below.
 */
public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher {

    public static final String FRAGMENT_ID = "5";
    public static final int RC_SIGN_IN = 0;
    public static int REQUEST_CODE_ASK_PERMISSIONS;
    static ProgressDialog loadingDialog;
    /**
     * Static so that the static showLogin can flip pages; showLogin uses it without a null check,
     * so it must be assigned first.
     */
    static ViewFlipper viewFlipper;
    /**
     * Shared across instances: buidNewGoogleApiClient replaces it only when it is null or
     * disconnected, and gPlusSignOut acts only while it is connected.
     */
    static GoogleApiClient googleApiClient;
    /**
     * fbActivityResult forwards results only once this is non-null, so results that arrive before
     * it is assigned are dropped.
     */
    static CallbackManager callbackManager;
    /**
     * Whole megabytes of the last file read by getBase64FromPath, found by integer division, so
     * any file under 1,048,576 bytes gives 0.
     */
    static long certificateCount;
    public static RelativeLayout mLinearLayoutEmail;
    public static LinearLayout mLinearLayoutSignup;
    public static String mStringSocialEmail = "";
    public static MainActivity mainActivity;
    TransparentProgressDialog progressDialog;
    StateAdapter stateAdapter;
    PostParseGet postParseGet;
    Dialog stateDialog;
    CommonHelper commonHelper;
    ListView dialogListView;
    GetLoginData loginData;
    MyBaseAdapterHelp helpAdapter;
    GetLanguageData.GetLanguage languageStrings;
    MyBaseAdapterSalesRepre salesRepreAdapter;
    Bundle argumentsBundle;
    MyBaseAdapterCountry countryAdapter;
    Dialog countryDialog;
    TextInputLayout emailLayout;
    Dialog listDialog;
    TextInputLayout passwordLayout;
    MyBaseAdapterLanguage languageAdapter;
    TextInputLayout firstNameLayout;
    MyBaseAdapterBusinessType businessTypeAdapter;
    TextInputLayout lastNameLayout;
    AppVersionVO appVersionVO;
    TextInputLayout emailSignupLayout;
    GCMClientManager gcmClientManager;
    TextInputLayout passwordSignupLayout;
    TextInputLayout confirmPasswordSignupLayout;
    TextInputLayout helpUsServeLayout;
    TextInputLayout salesRepLayout;
    TextInputLayout postcodeInputLayout;
    TextInputLayout resaleLayout;
    TextInputLayout taxLayout;
    TextInputLayout companyNameLayout;
    TextInputLayout shippingAddressLayout;
    TextInputLayout languageLayout;
    TextInputLayout countryLayout;
    TextInputLayout stateLayout;
    TextInputLayout cityLayout;
    TextInputLayout addressLayout;
    TextInputLayout billingAddressLayout;
    DBService cartDbService;
    TextInputLayout phoneCodeInputLayout;
    ArrayList<GetCurrencyData.CurrencyDetail> currencyList;
    public boolean already_customer;
    TextInputLayout telephoneInputLayout;
    ArrayList<String> currencyNameList;
    TextInputLayout faxLayout;
    CheckBox newsCheckBox;
    TextInputLayout websiteLayout;
    GetStateData stateData;
    TextInputLayout businessTypeLayout;
    ArrayList<GetStateData.StateDetail> stateList;
    TextInputLayout customerCodeLayout;
    ArrayList<String> stateNameList;
    CheckBox alreadyAccountCheckBox;
    ScrollView scrollView;
    View contentView;
    ArrayList<SalesRepreHelpUS> salesRepreHelpList;
    ArrayList<GetCountryData.CountryDetail> countryList;
    ArrayList<HelpUsServe> helpUsServeList;
    Dialog googlePasswordDialog;
    ArrayList<SalesRepres> salesRepresList;
    Dialog facebookPasswordDialog;
    ArrayList<String> businessTypeNames;
    public SharedPreferences.Editor loginPrefsEditor;
    private MyBaseAdapter mBaseAdapter;
    public EditText mEditTextBillingAddress;
    public EditText mEditTextBusinessType;
    public EditText mEditTextCompanyName;
    public EditText mEditTextConfirmPasswordSignup;
    public EditText mEditTextCountry;
    public EditText mEditTextCustomerCode;
    public EditText mEditTextEmailIDLogin;
    public EditText mEditTextEmailIDSignup;
    public EditText mEditTextFax;
    public EditText mEditTextFirstName;
    public EditText mEditTextHelpUsServe;
    public EditText mEditTextLastName;
    public EditText mEditTextPasswordLogin;
    public EditText mEditTextPasswordSignup;
    public EditText mEditTextPhoneCode;
    public EditText mEditTextPhoneNumber;
    public EditText mEditTextPostcodeZip;
    public EditText mEditTextPreferredLanguage;
    public EditText mEditTextResaleID;
    public EditText mEditTextSalesrepresentative;
    public EditText mEditTextShippingAddress;
    public EditText mEditTextState;
    public EditText mEditTextTaxId;
    public EditText mEditTextTelephone;
    public EditText mEditTextToenCity;
    public EditText mEditTextWebsite;
    public SharedPreferences.Editor mEditorEmail;
    public SharedPreferences.Editor mEditorGroupID;
    public SharedPreferences.Editor mEditorIntro;
    public SharedPreferences.Editor mEditorLoginId;
    public SharedPreferences.Editor mEditorPasswordAvailable;
    public SharedPreferences.Editor mEditorSlecetedItem;
    public SharedPreferences.Editor mEditorSupplierId;
    public ImageView mImageViewBack;
    public ImageView mImageViewDelete;
    public CheckBox mImageViewEyes;
    public CheckBox mImageViewEyesLogin;
    public LinearLayout mLinearLayoutChooseFile;
    public LinearLayout mLinearLayoutSocial;
    public RelativeLayout mRelativeLayoutPwdField;
    public RelativeLayout mRelativeLayoutSignupPwdField;
    public SharedPreferences mSharedPreferenceLogin;
    public SharedPreferences mSharedPreferencesAppTheme;
    public SharedPreferences mSharedPreferencesGroupID;
    public SharedPreferences mSharedPreferencesGuestLogin;
    public SharedPreferences mSharedPreferencesIntro;
    public SharedPreferences mSharedPreferencesLogin;
    public SharedPreferences mSharedPreferencesLoginEmail;
    public SharedPreferences mSharedPreferencesLoginEmailValue;
    public SharedPreferences mSharedPreferencesLoginID;
    public SharedPreferences mSharedPreferencesSupplierId;
    public SharedPreferences mSharedPreferencesZopimKey;
    public TextView mTextViewChooseFile;
    public TextView mTextViewErrorConfirmPasswordSignup;
    public TextView mTextViewErrorPasswordSignup;
    public ImageView mTextViewFacebookSignup;
    public TextView mTextViewFilename;
    public TextView mTextViewForgotPasswordLogin;
    public TextView mTextViewForgotPasswordSignup;
    public ImageView mTextViewGooglePlusSignup;
    public TextView mTextViewLoginBottom;
    public TextView mTextViewLoginButton;
    public TextView mTextViewLoginGuest;
    public TextView mTextViewLoginWithOTP;
    public TextView mTextViewSignupBottom;
    public TextView mTextViewSignupButton;
    public TextView mTextViewSubmitButton;
    View mView;
    ArrayList<String> languageNames;
    ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeList;
    ArrayList<String> phoneCodeNames;
    DBService dbService;
    String uploadedFileName;
    DBService dbServiceSecondary;
    public ServerResponseVO serverResponseVO;
    public ServerResponseVO serverResponseVOAppVersion;
    public ServerResponseVO serverResponseVOHelpUs;
    public ServerResponseVO serverResponseVOLoginWithOtp;
    public ServerResponseVO serverResponseVOSocial;
    public ServerResponseVO serverResponseVOSocialFB;
    public ServerResponseVO serverResponseVOUserProfile;
    public SharedPreferences sharedPreferencesSlectedItem;
    ProfileTracker profileTracker;
    String uploadedFileBase64;
    Bundle graphParams;
    JSONObject facebookUserJson;
    Profile currentProfile;
    EditText dialogSearchEditText;
    ListView optionsListView;
    TextView stateDialogTitle;
    public View fragmentView = null;
    public boolean mBooleanVerification = false;
    public String mStringalready_customer = "";
    public String mStringPasswordDialog = "";
    public String mStringNotificationKey = "";
    public String mStringCartInfoData = "";
    public String mStringEmailIDLogin = "", mStringPasswordLogin = "";
    public String mStringEmailIDLoginPref = "", mStringPasswordLoginPref = "";
    public String mStringDeviceIdPref = "";
    public String mStringFirstName = "";
    public String mStringLastName = "";
    public String mStringEmailIDSignup = "", mStringPasswordSignup = "", mStringConfirmPasswordSignup = "";
    public String mStringSocialFirstName = "";
    public String mStringSocialLastName = "";
    public String mStringSocialId = "";
    String customerCodeValue = "", helpUsServeValue = "", salesRepValue = "", countryValue = "", languageValue = "",
            postcodeValue = "", businessTypeValue = "", resaleIdValue = "", taxIdValue = "", companyNameValue = "",
            billingAddressValue = "", shippingAddressValue = "", cityValue = "", stateValue = "";
    String phoneCodeValue = "", phoneNumberValue = "", faxValue = "", websiteValue = "", telephoneValue = "";
    String customerCodeLabel = "", helpUsServeLabel = "", salesRepLabel = "", countryLabel = "", languageLabel = "",
            postcodeLabel = "", businessTypeLabel = "", resaleIdLabel = "", taxIdLabel = "", companyNameLabel = "",
            billingAddressLabel = "", shippingAddressLabel = "", cityLabel = "", stateLabel = "", phoneCodeLabel = "",
            phoneNumberLabel = "", faxLabel = "", websiteLabel = "", telephoneLabel = "", firstNameLabel = "",
            lastNameLabel = "";
    String customerCodeVisible = "", helpUsServeVisible = "", salesRepVisible = "", countryVisible = "", languageVisible = "",
            postcodeVisible = "", businessTypeVisible = "", resaleIdVisible = "", taxIdVisible = "", companyNameVisible = "";
    // "1" marks a signup field as mandatory
    String helpUsServeRequired = "", salesRepRequired = "", postcodeRequired = "", languageRequired = "",
            billingAddressRequired = "", shippingAddressRequired = "", businessTypeRequired = "", resaleIdRequired = "",
            customerCodeRequired = "", taxIdRequired = "", cityRequired = "", companyNameRequired = "", stateRequired = "",
            countryRequired = "";
    /**
     * Private, unlike the state id below, so it is reachable only from inside this fragment.
     */
    private String mStringCountryID = "", mStringCountry = "";
    public String mStringStateID = "";
    boolean isSocialLoginPending = false;
    int selectedPhoneIndex = 0;
    String alertFlag = "0";
    String phoneCodeRequired = "", phoneNumberRequired = "", faxRequired = "", websiteRequired = "", telephoneRequired = "",
            billingAddressVisible = "", shippingAddressVisible = "", cityVisible = "", stateVisible = "", phoneCodeVisible = "",
            phoneNumberVisible = "", faxVisible = "", websiteVisible = "", telephoneVisible = "";
    /**
     * The two request codes differ (1 and 2), so the result of either picker can be told apart
     * from the other.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int PICK_PDF_REQUEST = 2;

    // Wakes the device briefly when a push message broadcast arrives
    private BroadcastReceiver mBroadcastMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras().getString("message");
            // acquire is always followed by release in the same callback, so each broadcast leaves
            // no lock of its own behind.
            WakeLocker.acquire(FragmentLoginScreen.this.getActivity());
            WakeLocker.release();
        }
    };

    /**
     * Meant to be called from the host activity's result handler; the Facebook CallbackManager
     * then routes the result to whatever login callback was registered on it.
     */
    public static void fbActivityResult(int i, int i1, Intent intent) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(i, i1, intent);
        }
    }

    /**
     * After logOut, the current access token is also set to null, so code that checks
     * AccessToken.getCurrentAccessToken sees no signed-in user.
     */
    public static void fbSignout() {
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Does nothing unless the client exists and is connected; after signing out it disconnects and
     * connects again, so the same client is ready for the next sign-in attempt.
     */
    public static void gPlusSignOut() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient);
            googleApiClient.disconnect();
            googleApiClient.connect();
        }
    }

    /**
     * Reads a whole file and returns it as Base64 text with the DEFAULT flags (line breaks
     * included), updating certificateCount as a side effect; any IOException, such as a missing
     * file, leaves the result as "".
     */
    public static String getBase64FromPath(String path) {
        String base64 = "";
        try {
            File file = new File(path);
            // The buffer has 100 bytes to spare beyond the file length, but only the count
            // returned by read is encoded, so the spare bytes never appear in the output.
            byte[] buffer = new byte[(int) file.length() + 100];

            @SuppressWarnings("resource")
            int length = new FileInputStream(file).read(buffer);

            // Example: a 3,145,728-byte file gives 3145728 / 1024 / 1024 = 3, and a 1,500,000-byte
            // file gives 1 because each division truncates.
            certificateCount = file.length() / 1024 / 1024;
            Utility.debugger("jvs fileSizeInMB..." + certificateCount);
            // Encoding stops at length, the number of bytes the single read returned, starting at
            // offset 0.
            base64 = Base64.encodeToString(buffer, 0, length,
                    Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * Turns a Uri from a file or document picker into a filesystem path, or null when none can be
     * found. Document Uris are first mapped to a direct path or to a content Uri plus selection,
     * then content Uris are resolved by querying their DATA column.
     */
    public static String getFilePath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs (API 19+) have to be resolved to a content or file URI first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            // For external storage the document id has the form "volume:relative/path"; only the
            // part after the colon is joined to the external storage root, so
            // "primary:Download/a.pdf" becomes root + "/Download/a.pdf".
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A downloads document id is parsed as a number and appended to the public
                // downloads content Uri; that Uri is then resolved by the content query below.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // The media id looks like "image:42": the part before the colon picks the image,
                // video or audio collection and the part after becomes the _id selection argument.
                // Another type leaves the document Uri as it was but still sets the selection.
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // This test sees the Uri after any rewrite above, so downloads and media documents reach
        // the query while external storage documents have already returned.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                // selection and selectionArgs stay null unless the media branch set them, so other
                // content Uris are queried without a filter and the first row is used.
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // An empty cursor falls through to return null, and any exception from the query
                // is swallowed with the same result.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // Plain file Uris already carry the path; any scheme other than content or file gives
            // null.
            return uri.getPath();
        }

        return null;
    }

    /**
     * The constant string is the receiver of equals, so a Uri with no authority yields false
     * rather than throwing; the same holds for the two checks below.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Steps the flipper back one child and swaps the visible block from the sign-up layout to the
     * email login layout; both static layouts must already be bound.
     */
    public static void showLogin() {
        viewFlipper.showPrevious();
        mLinearLayoutSignup.setVisibility(View.GONE);
        mLinearLayoutEmail.setVisibility(View.VISIBLE);
    }

    /**
     * Sign-in options ask for the user's email on top of the default sign-in. A new client is
     * built only when none exists or the current one is not connected, but connect runs every
     * time.
     */
    private void buidNewGoogleApiClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestEmail().
                build();
        if (googleApiClient == null || !googleApiClient.isConnected())
            googleApiClient = new GoogleApiClient.Builder(mainActivity)
                    .enableAutoManage(getActivity(), 0, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Utility.debugger("data... Google SignIn onConnectionFailed() : " + connectionResult.toString());
                        }
                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        googleApiClient.connect();
    }

    /**
     * Only when the view actually takes focus is the window told to keep the soft keyboard
     * visible.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Billing address is enforced only when its flag is "1"; trimming means a field holding only
     * spaces counts as empty. On failure the alert shows first, focus moves to the field, then the
     * keyboard is hidden, and false is returned.
     */
    private boolean validateBillingAddress() {
        String billingAddress = mEditTextBillingAddress.getText().toString().trim();

        if (billingAddressRequired.equalsIgnoreCase("1")) {
            if (billingAddress.isEmpty()) {
                alertdilog(languageStrings.getEnterbilling());
                requestFocus(mEditTextBillingAddress);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                // Clearing the message and disabling the error slot removes any earlier error
                // shown on this layout.
                billingAddressLayout.setError(null);
                billingAddressLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    /**
     * Same rule as the billing check, keyed on businessTypeRequired; the alert uses the "enter
     * business" string.
     */
    private boolean validateBusiness() {
        String businessName = mEditTextBusinessType.getText().toString().trim();

        if (businessTypeRequired.equalsIgnoreCase("1")) {
            if (businessName.isEmpty()) {
                alertdilog(languageStrings.getEnterbusiness());
                requestFocus(mEditTextBusinessType);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                businessTypeLayout.setError(null);
                businessTypeLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    /**
     * City check follows the required-flag pattern and reports through the city-name message.
     */
    private boolean validateCity() {
        String city = mEditTextToenCity.getText().toString().trim();

        if (cityRequired.equalsIgnoreCase("1")) {
            if (city.isEmpty()) {
                alertdilog(languageStrings.getEntercityname());
                requestFocus(mEditTextToenCity);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                cityLayout.setError(null);
                cityLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    /**
     * Country is normally picked from a list, yet only the emptiness of the trimmed text is
     * tested, and only when countryRequired is "1".
     */
    private boolean validateCountry() {
        String country = mEditTextCountry.getText().toString().trim();

        if (countryRequired.equalsIgnoreCase("1")) {
            if (country.isEmpty()) {
                alertdilog(languageStrings.getChoosecountry());
                requestFocus(mEditTextCountry);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                countryLayout.setError(null);
                countryLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    /**
     * Customer code check, enforced only when its flag is "1"; the alert text comes from
     * getCustomercode.
     */
    private boolean validateCustomorCode() {
        String code = mEditTextCustomerCode.getText().toString().trim();

        if (customerCodeRequired.equalsIgnoreCase("1")) {
            if (code.isEmpty()) {
                alertdilog(languageStrings.getCustomercode());
                requestFocus(mEditTextCustomerCode);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                customerCodeLayout.setError(null);
                customerCodeLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    /**
     * Always enforced, whatever the flags: the trimmed login email must be non-empty and pass
     * commonHelper.isValidEmail, otherwise the alert uses the getEntervalidname string.
     */
    private boolean validateEmail() {
        String email = mEditTextEmailIDLogin.getText().toString().trim();

        if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
            alertdilog(languageStrings.getEntervalidname());
            requestFocus(mEditTextEmailIDLogin);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            // Only the error slot is disabled here; unlike the required-flag checks,
            // setError(null) is not called first.
            emailLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same rule as validateEmail but for any field and layout passed in, so dialogs can reuse it;
     * both arguments must be non-null because they are used directly.
     */
    private boolean validateEmailDialog(EditText editText, TextInputLayout textInputLayout) {
        String email = editText.getText().toString().trim();

        if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
            alertdilog(languageStrings.getEntervalidname());
            requestFocus(editText);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            textInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * First name is always required; there is no flag check, and only emptiness after trimming is
     * tested.
     */
    private boolean validateFirstName() {
        if (mEditTextFirstName.getText().toString().trim().isEmpty()) {
            alertdilog(languageStrings.getEnterfirstname());
            requestFocus(mEditTextFirstName);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            firstNameLayout.setError(null);
            firstNameLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Preferred language check, enforced only when languageRequired is "1".
     */
    private boolean validateLanguage() {
        String language = mEditTextPreferredLanguage.getText().toString().trim();

        if (languageRequired.equalsIgnoreCase("1")) {
            if (language.isEmpty()) {
                alertdilog(languageStrings.getEnterlanguage());
                requestFocus(mEditTextPreferredLanguage);
                commonHelper.hideKeyboard(mainActivity);
                return false;
            } else {
                languageLayout.setError(null);
                languageLayout.setErrorEnabled(false);
            }
        }

        return true;
    }

    /**
     * Last name is always required; on success it only disables the error slot without clearing
     * its text.
     */
    private boolean validateLastName() {
        if (mEditTextLastName.getText().toString().trim().isEmpty()) {
            alertdilog(languageStrings.getEnterlastname());
            requestFocus(mEditTextLastName);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            lastNameLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * The login password is only tested for being non-empty after trimming, so a password of
     * spaces alone is rejected and no length or format rule applies.
     */
    private boolean validateLoginPassword() {
        if (mEditTextPasswordLogin.getText().toString().trim().isEmpty()) {
            alertdilog(languageStrings.getEnterpassword());
            requestFocus(mEditTextPasswordLogin);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            passwordLayout.setErrorEnabled(false);
        }

        return true;
    }

}

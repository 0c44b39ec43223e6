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
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.gsonvo.GetStateData;
import com.pelrovo.comman.services.webservice.FetchForgotPasswordService;
import com.pelrovo.comman.services.webservice.FetchGuestUserInfoService;
import com.pelrovo.comman.services.webservice.FetchLoginUserInfoService;
import com.pelrovo.comman.services.webservice.FetchNewSignupUserInfoService;
import com.pelrovo.comman.services.webservice.FetchSignupUserInfoService;
import com.pelrovo.comman.services.webservice.FetchSocialLoginInfoService;
import com.pelrovo.comman.services.webservice.FetchStateService;
import com.pelrovo.comman.services.webservice.FetchUserLoginWithOtp;
import com.pelrovo.comman.services.webservice.FetchUserVerifyService;
import com.pelrovo.comman.services.webservice.FetchVersionInfoService;
import com.pelrovo.comman.services.webservice.FetchViewProfileService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.SalesRespHelpUsServe;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.TransparentProgressDialog;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.WakeLocker;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.comman.utils.ui.KeyboardUtils;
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
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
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
     * Wrappers whose error state the validators clear when their input passes.
     */
    TextInputLayout emailInputLayout, companyNameInputLayout, mobileLayout, taxIdLayout, telephoneLayout;
    // "1" marks the matching signup input as mandatory
    String customerRequired;
    /**
     * These start empty, so each matching input stays optional until its flag is set to "1";
     * equalsIgnoreCase also accepts a value differing only in letter case.
     */
    String shippingRequired = "";
    ArrayList<String> languageList;
    /**
     * Mobile number returned by a successful OTP login, forwarded to the verification fragment.
     */
    String mStringValue = "", serverMobile = "";
    ArrayList<String> businessTypeList;
    /**
     * countryDialog is reused by the country, state and phone-code choosers, chooserDialog by
     * help, and listDialog by business type, language and sales rep; opening another chooser
     * replaces the reference.
     */
    Dialog chooserDialog;
	// For Social Login
	String facebookId = "", facebookFirstName = "", facebookLastName = "", facebookEmail = "";
	String guestId = "";
	String phoneCode="", pendingValue = "", passwordAvailable = "";
	String mStringPasswordAvailable = "";
	String smsCountry = "";
	ArrayList<HelpUsServe> mHelpUsServeArrayList;
	ArrayList<SalesRepres> mSalesRepresArrayList;
	String ipAddress = "";
	
	String emptyText = "";
    ArrayList<String> helpOptions;
    String searchText = "";
    static ProgressDialog progressDialog2;

    String fileName = "";
    String base64Image = "";
    TextInputLayout confirmPasswordLayout;
    TextInputLayout retypePasswordLayout;
    String loginEmail = "";
    String savedEmail = "";
	/**
	 * When the password field is revealed, a value of "0" hides mView and any other value shows
	 * it.
	 */
	String mStringShowDivider = "";
	String mStringStateName = "";
	String mStringSelection = "";

    /**
     * Set by a phone-code row click: phoneCode holds the dial code without the "+" shown in
     * mEditTextPhoneCode, and countryCode holds the row's display name.
     */
    String countryCode="";
    /**
     * guestId decides which argument the social-login calls send in the guest slot. deviceId2 goes
     * with both the social-login and help-us requests. countryCode2 receives the phone-code row's
     * code.
     */
    String deviceId2="", countryCode2="", extraText="";
    String deviceId="";
    String userId="",userToken="";
    /**
     * Despite the names, addressLine2 receives the chosen sales representative's id and
     * addressLine1 receives the chosen help-us id.
     */
    String addressLine2="",addressLine1="";
    String appVersion="";
    /**
     * An empty guestId means no guest session; the login and verify executors then send a single
     * space in its place.
     */
    String mobileNumber = "", appVersion2 = "";
    /**
     * countryCode and countryCode2 go only to the standard signup request; the other fields in
     * these lines go only to the extended one.
     */
    String companyName = "", contactName = "", taxId = "";
    String preferredLanguage = "", townCity = "", postalCode = "", billingAddress = "", shippingAddress = "";
    String telephone = "", fax = "", website = "", businessType = "", customerCode = "";
    String deviceToken = "";

    // Used in onCreateView but declared in no piece of this class (lost declarations).
    String helpUsIdValue, currencyValue, signupStateFlag, socialEmailValue, guestFlagValue, passwordValue,
            loginIdValue, groupIdValue, selectedItemValue, fileNameValue, profileImageValue, documentNameValue,
            forgotPasswordValue, loginWithOtpValue, showReferralCode, isCustomerFlag, gcmRegistrationValue,
            telephoneFlag, billingRequired, screenResolution, osVersion, phoneCountryName, addressValue;
    DBService currencyHelper;

    /**
     * Meant to be called from the host activity's result handler; the Facebook CallbackManager
     * then routes the result to whatever login callback was registered on it.
     */
    public static void fbActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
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

            FileInputStream inputStream = new FileInputStream(file);
            int length;
            try {
                length = inputStream.read(buffer);
            } finally {
                inputStream.close();
            }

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
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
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
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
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
        String postcode = mEditTextPostcodeZip.getText().toString().trim();
        if (postcodeRequired.equalsIgnoreCase("1")) {
            if (postcode.isEmpty()) {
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
        String shippingAddress = mEditTextShippingAddress.getText().toString().trim();
        if (shippingRequired.equalsIgnoreCase("1")) {
            if (shippingAddress.isEmpty()) {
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
        String stateName = mEditTextState.getText().toString().trim();
        if (stateRequired.equalsIgnoreCase("1")) {
            if (stateName.isEmpty()) {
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
        String taxId = mEditTextTaxId.getText().toString().trim();
        if (taxIdRequired.equalsIgnoreCase("1")) {
            if (taxId.isEmpty()) {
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
        String fax = mEditTextFax.getText().toString().trim();
        if (faxRequired.equalsIgnoreCase("1")) {
            if (fax.isEmpty()) {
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
        String website = mEditTextWebsite.getText().toString().trim();
        if (websiteRequired.equalsIgnoreCase("1")) {
            if (website.isEmpty()) {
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
                return new LoaderTask<TaskExecutor>(mainActivity, new LoginWithOtp(mainActivity, null));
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
        protected Object runInBackground() {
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


	@Override	
	public void doWork() {
		System.gc();
		onResumeData();		
	}	


	/** Returns the first non-loopback IPv4 address of the device, or null if none is found. **/
	public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();

				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						Utility.debugger("jvs ip address..."+inetAddress.getHostAddress());
						ipAddress = inetAddress.getHostAddress();

						return ipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/** Requests a forgot-password verification code and opens the verification screen on success. **/
	public void forgotPasswordLoginExecute(){
		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			@Override
			public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {				
				ForgotPasswordLoginExecutor executor = new ForgotPasswordLoginExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);

			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
				if(isAdded()) {

					getLoaderManager().destroyLoader(0);

					if(postParseGet.isNetError) {
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);			

					}else if(postParseGet.isOtherError) {
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);			

					} else {
						if(serverResponseVO != null && serverResponseVO.getStatus() != null) {
							if(serverResponseVO.getStatus().equalsIgnoreCase("1")) {

								postParseGet.setUserDataObjs(mainActivity,serverResponseVO.getData());
								loginData = postParseGet.getUserDataObj(mainActivity);


								Utility.debugger("jvs forgot password smscountry..."+serverResponseVO.getSmscountry());


								if (serverResponseVO.getSmscountry() != null) {
									if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
										smsCountry = serverResponseVO.getSmscountry();
									} else {
										smsCountry = "0";
									}
								}
								else {
									smsCountry = "0";
								}
								Utility.debugger("jvs pass smscountry..." + smsCountry);

								new Handler() {
									@Override
									public void handleMessage(Message msg) {

										if (msg.what == 1) {

											Fragment fragment = new FragmentVerificationForgotPassword();
											Bundle bundle = new Bundle();
											bundle.putString(getString(R.string.app_name), mStringEmailIDLogin);
											bundle.putString("smscountryflag", smsCountry);
											bundle.putString("pwdavailable", mStringPasswordAvailable);
											bundle.putString(Tags.GUEST_ACTIVE, guestId);
											bundle.putString(Tags.PHONE_CODE, loginData.getData().getUser().getApp_user_mobileno());

											fragment.setArguments(bundle);
											mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerificationForgotPassword.class.getName());										
										}
									}
								}.sendEmptyMessage(1);

							} else {
								commonHelper.hideKeyboard(mainActivity);
								Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);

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

	/** Login with facebook Credentials **/
	public void facebookLogin(){
		if(loginData != null && loginData.getData() != null && loginData.getData().getUser()!= null) {
			Utility.debugger("jvs facebookLogin called is active value..." + loginData.getData().getUser().getIs_active());
		}
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {

				profileTracker = new ProfileTracker() {
					@Override
					protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
						if (currentProfile != null && oldProfile != null) {
							FragmentLoginScreen.this.currentProfile = currentProfile; }
						profileTracker.stopTracking();
						FragmentLoginScreen.this.currentProfile = Profile.getCurrentProfile();	
					}
				};

				profileTracker.startTracking();
				GraphRequest mGraphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						Utility.debugger("jvs LoginActivity FACEBOOK....."+response.getRawResponse());
						String mStringResponse = response.getRawResponse();
						Utility.debugger("jvs Response getRawResponse object..." + mStringResponse);
						Utility.debugger("jvs FACEBOOOKKK JSSSOOONNN...." + mStringResponse);
						try {
							if(mStringResponse != null) {
								facebookUserJson = new JSONObject(mStringResponse);
								facebookId = facebookUserJson.getString("id");
								facebookFirstName = facebookUserJson.getString("first_name");
								facebookLastName = facebookUserJson.getString("last_name");
								
								if (facebookUserJson.has("email")) {
									facebookEmail = facebookUserJson.getString("email");
								}
								else {
									facebookEmail = "";
								}
								passwordDialogFacebook();
							}
						}  catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				});
				
				graphParams = new Bundle();
				graphParams.putString("fields", "id,first_name,last_name,email,gender");
				mGraphRequest.setParameters(graphParams);
				mGraphRequest.executeAsync();
			}

			@Override
			public void onCancel() {

			}

			@SuppressWarnings("unused")
			@Override
			public void onError(FacebookException exception) {

			}
		});
	}

	/** Method for get Sales Representative and Help Us data. **/
	public void getSalesRespHelpUsData(){
		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			@Override
			public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
				SalesRespHelpUsExecutor executor = new SalesRespHelpUsExecutor(mainActivity, null);
				return new LoaderTaskWithoutProgressDialog<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

				if(isAdded()) {

					getLoaderManager().destroyLoader(0);

					if(postParseGet.isNetError) {
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);			

					}else if(postParseGet.isOtherError) {
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);			
					} else {
						if(serverResponseVOHelpUs != null && serverResponseVOHelpUs.getStatus() != null) {
							if(serverResponseVOHelpUs.getStatus().equalsIgnoreCase("1")) {
								mHelpUsServeArrayList.clear();
								mHelpUsServeArrayList.addAll(((SalesRepreHelpUS) serverResponseVOHelpUs.getData()).getHelpUsServeVo());
								mSalesRepresArrayList.clear();
								mSalesRepresArrayList.addAll(((SalesRepreHelpUS) serverResponseVOHelpUs.getData()).getSalesRepreVo());
								Utility.debugger("jvs mHelpUsServeArrayList size..." + mHelpUsServeArrayList.size());
								Utility.debugger("jvs mSalesRepresArrayList size..." + mSalesRepresArrayList.size());
							} else {
								commonHelper.hideKeyboard(mainActivity);
								Snackbar.with(mainActivity).text(serverResponseVOHelpUs.getMsg()).show(mainActivity);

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

	/**
	 * Callback method used for get Data after Signup to server side
	 */
	public void getUserDataSignup() {
		DBService dbService = new DBService();
		dbService.deleteAllAdressCartAndWishlistItem(mainActivity);


		mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
		mEditorLoginId.commit();
		mEditorEmail.putString(Tags.TAG_EMAIL_ID, mStringEmailIDLogin);
		mEditorEmail.putString(Tags.TAG_PASSWORD, Utility.passwordHash(mStringEmailIDLogin, mStringPasswordLogin));
		mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
		mEditorEmail.commit();


		if(loginData.getData().getStatus().equalsIgnoreCase("1")) {
			if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
				Fragment fragment = new FragmentVerification();
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.app_name), mStringCartInfoData);
				bundle.putString("smscountryflag", smsCountry);
				bundle.putString("pwdavailable", passwordAvailable);
				bundle.putString(Tags.GUEST_ACTIVE, guestId);
				bundle.putString(Tags.PHONE_CODE, phoneCode);

				bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
				fragment.setArguments(bundle);
				mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerification.class.getName());
			} 

			else {			
				mainActivity.clearBackStack();
				mainActivity.clearBackStackZero();
				mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
				mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
				mEditorSupplierId.commit();
				if(mStringCartInfoData != null) {
					if(mStringCartInfoData.equalsIgnoreCase("")) {
						mainActivity.clearBackStack();
						mainActivity.enterApplication();
					} else {	
						mainActivity.enterLoginFromGuest();
						FragmentCart mFragmentCart = new FragmentCart();
						mainActivity.addFragment(mFragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
					}
				} else {
					mainActivity.enterApplication();
				}
			}
		} else {
			if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("3")) {
				Snackbar.with(mainActivity).text(loginData.getData().getUser().getError_msg()).show(mainActivity);
			}
			else if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
				Snackbar.with(mainActivity).text(loginData.getData().getMsg()).show(mainActivity);
			} else {
				Fragment fragment = new FragmentVerification();
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.app_name), mStringCartInfoData);
				bundle.putString("smscountryflag", smsCountry);
				bundle.putString(Tags.GUEST_ACTIVE, guestId);
				bundle.putString(Tags.PHONE_CODE, phoneCode);
				bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
				fragment.setArguments(bundle);
				mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerification.class.getName());
			}
		}
	}

	/** Callback method used for get Data after Login to server side **/
	public void getUserLoginData() {	
		DBService dbService = new DBService();
		dbService.deleteAllAdressCartAndWishlistItem(mainActivity);
		if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
			Fragment fragment = new FragmentVerification();
			Bundle bundle = new Bundle();
			bundle.putString(Tags.KEY, loginData.getData().getUser().getApp_user_email());
			bundle.putString("smscountryflag", smsCountry);
			bundle.putString(getString(R.string.app_name), mStringCartInfoData);
			bundle.putString(Tags.GUEST_ACTIVE, guestId);
			bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
			fragment.setArguments(bundle);
			mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerification.class.getName());
		}
		else {
			if(loginData.getData().getUser().getIs_active().equalsIgnoreCase("3")) {
				Snackbar.with(mainActivity).text(loginData.getData().getUser().getError_msg()).show(mainActivity);
				
			}
			else{
			mainActivity.clearBackStack();
			mainActivity.clearBackStackZero();
			mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
			mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
			mEditorSupplierId.commit();
			if(mStringCartInfoData != null) {
				if(mStringCartInfoData.equalsIgnoreCase("")) { 						
					mainActivity.clearBackStack();
					mainActivity.enterApplication();
				} else {
					mainActivity.enterLoginFromGuest();

					FragmentCart mFragmentCart = new FragmentCart();
					mainActivity.addFragment(mFragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
				}

			} else {
				mainActivity.enterApplication();	
			}
		} 
		}
	}

	public boolean getInnerFlag() {
		return mBooleanVerification;
	}
	

	/**
	 * Background task for the profile flow; it returns nothing and passes its result only through
	 * serverResponseVOUserProfile.
	 */
	public class ViewUserProfileExecutor extends TaskExecutor
	{
		protected ViewUserProfileExecutor(Context context, Bundle parameters)
		{
			super(context, parameters);
		}

		@Override
		protected Object runInBackground()
		{
			try
			{
				FetchViewProfileService fetchUserAddressService = new FetchViewProfileService();
				// Requests the profile of whatever user id is currently held in Tags.User_Id; if
				// this throws, the field keeps its previous value.
				serverResponseVOUserProfile = fetchUserAddressService.fetchViewProfileInfo(mainActivity,
						AllURL.NEW_CRM1_URL + Tags.ViewUserProfileWebservice, Tags.User_Id);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}
	}	
	
	/**************************Guest User Service***********************************************/
	
	public class GuestUserExecutor extends TaskExecutor
	{
		protected GuestUserExecutor(Context context, Bundle parameters)
		{
			super(context, parameters);
		}

		@Override
		protected Object runInBackground()
		{

			try
			{
				 FetchGuestUserInfoService fetchGuestUserInfoService = new FetchGuestUserInfoService();
				 // Registers a guest session from deviceId2, the stored GCM id and the device type
				 // string; on an exception the previous serverResponseVO is left in place.
				 serverResponseVO = fetchGuestUserInfoService
						.fetchGuestUserInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice, deviceId2,
								Tags.mStringGCMID, getString(com.pelrovo.R.string.device_type));

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

	}
	
	/**
	 * Starts the guest flow; on success it saves a local guest user and its group id, then resets
	 * navigation and enters the app.
	 */
	public void guestExecute()
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				// A fresh executor is built each time the loader is created, and the loader args
				// bundle is always null.
				GuestUserExecutor executor = new GuestUserExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				// If the fragment is detached the result is dropped, because getLoaderManager()
				// and getString() need an attached fragment.
				if(isAdded())
				{
					// Destroying loader 0 stops it from delivering this result again and frees the
					// id for the next flow.
					getLoaderManager().destroyLoader(0);
					// A network error takes precedence over any other error, and neither path
					// touches the response fields.
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
							// A null response or status ends the flow with no message.
							if(serverResponseVO!=null)
							{
							if(serverResponseVO.getStatus()!=null)
							{
								if(serverResponseVO.getStatus().equalsIgnoreCase("1"))
								{
									try
									{
										// Builds {"data":{"user":{...}}} with the guest name, an
										// empty email and is_active 2, and stores it as the
										// current user data.
										JSONObject jsonObj = new JSONObject();
										JSONObject jsonObj1 = new JSONObject();
										JSONObject jsonObj2 = new JSONObject();
										jsonObj2.put("qes_app_user_id", serverResponseVO.getQes_app_user_id());
										jsonObj2.put("app_user_firstname", Tags.GUEST_USER_NAME);
										jsonObj2.put("group_id", serverResponseVO.getGroup_id());
										jsonObj2.put("app_user_email", "");
										jsonObj2.put("is_active", 2);
										jsonObj1.put("user", jsonObj2);
										jsonObj.put("data", jsonObj1);
										postParseGet.setUserDataObj(mainActivity, jsonObj);
									} catch (Exception e)
									{
										e.printStackTrace();
									}						
									Utility.debugger("jvs guest save token..."+Tags.mStringGCMID);
									// Saves the GCM id under REG_ID and the group id returned for
									// the guest, before navigation starts.
									mEditorLoginId.putString(Tags.REG_ID,Tags.mStringGCMID);
									mEditorLoginId.commit();
									mEditorGroupID.putString(Tags.GROUP_ID,serverResponseVO.getGroup_id());
									mEditorGroupID.commit();
									// Posting message 1 defers the preference write and navigation
									// until after onLoadFinished returns, so that fragments are
									// not removed from inside the loader callback.
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// update value in SharedPreference
												mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
												// The supplier name is the app name resource, paired
												// with the fixed Tags.SUPPLIER_ID.
												mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(com.pelrovo.R.string.app_name));
												mEditorSupplierId.commit();
												
												// to reload; so clear stack
												mainActivity.removeAllBackFragments();
												// Entry happens only after the back stack is
												// cleared; the Google+ and Facebook sign-outs run
												// after entry.
												mainActivity.enterApplication();
												gPlusSignOut();
												fbSignout();
											}
										}

									}.sendEmptyMessage(1);
								}
								else
								{
									// Any status other than "1" shows the server's own message.
									Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
								}
							}
						}
					}
				}				
			}

			// Nothing from the loader is kept, so a reset needs no cleanup; the same holds for the
			// other flows.
			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
			}

		});
    }
	
	/**************************View user profile Service***********************************************/
	
	public void loadUserProfileData()
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				// Profile flow: fetch the profile, store smsCountry and passwordavailable, then
				// save the user data and go on to the version check in signup mode.
				ViewUserProfileExecutor executor = new ViewUserProfileExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				if(isAdded())
				{
					getLoaderManager().destroyLoader(0);
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
						if(serverResponseVOUserProfile!=null)
						{
							if(serverResponseVOUserProfile.getStatus()!=null)
							{
								// A status other than "1" is ignored silently here, unlike in the
								// guest and login flows.
								if(serverResponseVOUserProfile.getStatus().equalsIgnoreCase("1"))
								{

									// For example "91" stays "91", while null or "" becomes "0".
									if (serverResponseVOUserProfile.getSmscountry() != null)
									{
										if (!serverResponseVOUserProfile.getSmscountry().equalsIgnoreCase(""))
											smsCountry = serverResponseVOUserProfile.getSmscountry();
										else
											smsCountry = "0";
									}
									else
									{
										smsCountry = "0";
									}
									
									// passwordavailable is always overwritten, with "" when it is
									// missing, so a value left by an earlier account never
									// remains.
									if (serverResponseVOUserProfile.getPasswordavailable() != null && 
											!serverResponseVOUserProfile.getPasswordavailable().equalsIgnoreCase(""))
									{
										mEditorPasswordAvailable.putString("passwordavailable", serverResponseVOUserProfile.getPasswordavailable());
										mEditorPasswordAvailable.commit();
									}
									else
									{
										mEditorPasswordAvailable.putString("passwordavailable", "");
										mEditorPasswordAvailable.commit();
									}
									
									// Saves the profile data and reads it back into loginData,
									// then calls loadVersionData with only isFromSignup set.
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												
												postParseGet.setUserDataObjs(mainActivity, serverResponseVOUserProfile.getData());
												// get login data from JSON OBJ
												loginData = postParseGet.getUserDataObj(mainActivity);
												// do version check and fetch group id
												loadVersionData(false, true, false,false);
											}
										}
									}.sendEmptyMessage(1);
								}
							}
						}
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
			}
		});
    }
	
	
	/**
	 * Fetches version info and saves its group id, then runs the follow-up step chosen by the
	 * first true flag, checked in the order login, signup, Facebook, Google. Login, Facebook and
	 * Google all call loginProcess, and if every flag is false only the group id is saved.
	 */
	public void loadVersionData(final boolean isLogin,final boolean isFromSignup,final boolean isFromFacebook,final boolean isFromGoogle)
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				// GetVersionInfoExecutor is expected to fill serverResponseVOAppVersion, which is
				// checked below.
				GetVersionInfoExecutor executor = new GetVersionInfoExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				if(isAdded())
				{
					getLoaderManager().destroyLoader(0);
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
						if(serverResponseVOAppVersion!=null)
						{
							if(serverResponseVOAppVersion.getStatus()!=null)
							{
								if(serverResponseVOAppVersion.getStatus().equalsIgnoreCase("1"))
								{
									// On status "1" the response data is cast to AppVersionVO, and
									// its group id replaces the stored one.
									appVersionVO = (AppVersionVO) serverResponseVOAppVersion.getData();

									mEditorGroupID.putString(Tags.GROUP_ID, appVersionVO.getGroup_id());
									mEditorGroupID.commit();
									
									Utility.debugger("jvs version in if...."+appVersionVO.getGroup_id());

									
								}else {
									// On any other status the group id is cleared to "", yet the
									// follow-up step below still runs.
									mEditorGroupID.putString(Tags.GROUP_ID, "");
									mEditorGroupID.commit();
									
									// appVersionVO may be null here, or may still hold the result
									// of an earlier call.
									Utility.debugger("jvs version in else...."+(appVersionVO != null ? appVersionVO.getGroup_id() : null));
								}
								// The dispatch sits outside the status check, so it runs whenever
								// the status is non-null.
								if (isLogin)
								{
									Utility.debugger("jvs version isfrom login...");
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												loginProcess();
												
											}
										}
									}.sendEmptyMessage(1);
								}else if(isFromSignup)
								{
									Utility.debugger("jvs version isFromSignup...");
									
									// User id and email come from serverResponseVO, not from the
									// profile response, and are set globally before signupProcess
									// runs.
									Tags.User_Id= serverResponseVO.getQes_app_user_id();
									Tags.Email_Id= serverResponseVO.getEmail();
									
									Utility.debugger("jvs signup email version...."+Tags.Email_Id);

									
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												signupProcess();
											
											}
										}
									}.sendEmptyMessage(1);
								}
								else if (isFromFacebook)
								{
									Utility.debugger("jvs version isFromFacebook...");
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												loginProcess();
											}
										}
									}.sendEmptyMessage(1);
								}
								else if (isFromGoogle)
								{
									Utility.debugger("jvs version isFromGoogle...");
									new Handler()
									{
										@Override
										public void handleMessage(Message msgs)
										{
											if (msgs.what == 1)
											{
												// do services
												loginProcess();
											}
										}
									}.sendEmptyMessage(1);
								}
							}
						}
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
				
				
			}
		});
    }

	/**
	 * Password login flow: on success it hides the keyboard, stores the user data, smsCountry and
	 * passwordavailable, then calls loadVersionData with isLogin set, which ends in loginProcess.
	 */
	public void loginExecute()
    {
    	// Create an initializing the loader
        getLoaderManager().restartLoader(0, null,
        		new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			
			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1)
			{
				LoginUserExecutor executor = new LoginUserExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}
			@Override
			public void onLoadFinished(Loader<TaskExecutor> loaders, TaskExecutor task)
			{
				if(isAdded())
				{
					getLoaderManager().destroyLoader(0);
					if (postParseGet.isNetError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getCheckinternet()).show(mainActivity);
					}
					else if(postParseGet.isOtherError)
					{
						Snackbar.with(mainActivity).text(languageStrings.getNotabletocommunicatewithserver()).show(mainActivity);
					}
					else
					{
						if(serverResponseVO!=null)
						{
							if(serverResponseVO.getStatus()!=null)
							{
								if(serverResponseVO.getStatus().equalsIgnoreCase("1"))
								{
									// The keyboard is hidden through the focused view's window
									// token when a view has focus, and also through commonHelper.
									View focusView = mainActivity.getCurrentFocus();
									if (focusView != null) {
										InputMethodManager inputManager = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
										inputManager.hideSoftInputFromWindow( focusView.getWindowToken(),0); 
									}
									commonHelper.hideKeyboard(mainActivity);
									
									// User data is stored and loginData read back before the
									// version check, so loginProcess sees the new user.
									postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
									// get login data from JSON OBJ
									loginData = postParseGet.getUserDataObj(mainActivity);
									
									// Same rule as the profile flow: a null or empty value becomes
									// "0".
									if (serverResponseVO.getSmscountry() != null)
									{
										if (!serverResponseVO.getSmscountry().equalsIgnoreCase(""))
											smsCountry = serverResponseVO.getSmscountry();
										else
											smsCountry = "0";
									}
									else
									{
										smsCountry = "0";
									}
									
									if (serverResponseVO.getPasswordavailable() != null && 
											!serverResponseVO.getPasswordavailable().equalsIgnoreCase(""))
									{
										mEditorPasswordAvailable.putString("passwordavailable", serverResponseVO.getPasswordavailable());
										mEditorPasswordAvailable.commit();
									}
									else
									{
										mEditorPasswordAvailable.putString("passwordavailable", "");
										mEditorPasswordAvailable.commit();
									}
									
									// do version check and fetch group id
									loadVersionData(true, false, false,false);
									
								}
								else
								{
									// On failure the server's message is shown and the GCM id is
									// saved under TAG_DEVICE_ID_PREF through mEditorEmail.
									commonHelper.hideKeyboard(mainActivity);
									Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
									mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF,Tags.mStringGCMID);
									mEditorEmail.commit();			
								}
							}
						}
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0)
			{
				
				
			}
		});
    }

    /**
     * facebook login
     */
    public void loginFacebook() {

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                TaskExecutor fbExe = new FacebookLoginExecutor(mainActivity,
                        null);
                return new LoaderTask<TaskExecutor>(mainActivity, fbExe);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0,
                                       TaskExecutor arg1) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(languageStrings.getCheckinternet())
                                .show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity)
                                .text(languageStrings.getNotabletocommunicatewithserver())
                                .show(mainActivity);
                    } else {
                        if (null != serverResponseVOSocialFB) {
                            if (null != serverResponseVOSocialFB.getStatus()) {
                                if (serverResponseVOSocialFB.getStatus()
                                        .equalsIgnoreCase("1")) {
                                    commonHelper.hideKeyboard(mainActivity);
                                    postParseGet.setUserDataObjs(mainActivity,
                                            serverResponseVOSocialFB.getData());
                                    loginData = postParseGet
                                            .getUserDataObj(mainActivity);
                                    if (null != serverResponseVOSocialFB.getSmscountry()) {
                                        if (!serverResponseVOSocialFB.getSmscountry().equalsIgnoreCase("")) {
                                            smsCountry = serverResponseVOSocialFB.getSmscountry();
                                        } else {
                                            smsCountry = "0";
                                        }
                                    } else {
                                        smsCountry = "0";
                                    }
                                    Handler handler = new Handler() {
                                        public void handleMessage(
                                                android.os.Message msg) {
                                            if (msg.what == 1) {
                                                loadVersionData(false, false, true, false);
                                            }
                                        }
                                    };
                                    handler.sendEmptyMessage(1);
                                } else {
                                    commonHelper.hideKeyboard(mainActivity);
                                    Snackbar.with(mainActivity).text(serverResponseVOSocialFB.getMsg())
                                            .show(mainActivity);
                                    mEditorEmail.putString(
                                            Tags.TAG_DEVICE_ID_PREF,
                                            Tags.mStringGCMID);
                                    mEditorEmail.commit();
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {

            }
        });
    }

    /**
     * google plus login
     */
    public void loginGoogle() {
        commonHelper.hideKeyboard(mainActivity);

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                TaskExecutor googleExe = new GoogleLoginExecutor(mainActivity,
                        null);
                return new LoaderTask<TaskExecutor>(mainActivity, googleExe);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0,
                                       TaskExecutor arg1) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(languageStrings.getCheckinternet())
                                .show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity)
                                .text(languageStrings.getNotabletocommunicatewithserver())
                                .show(mainActivity);
                    } else {
                        if (null != serverResponseVOSocial) {
                            if (null != serverResponseVOSocial.getStatus()) {
                                if (serverResponseVOSocial.getStatus()
                                        .equalsIgnoreCase("1")) {
                                    // Handle ServerResponseVO
                                    commonHelper.hideKeyboard(mainActivity);
                                    postParseGet.setUserDataObjs(mainActivity,
                                            serverResponseVOSocial.getData());
                                    loginData = postParseGet
                                            .getUserDataObj(mainActivity);
                                    if (null != serverResponseVOSocial.getSmscountry()) {
                                        if (!serverResponseVOSocial.getSmscountry().equalsIgnoreCase("")) {
                                            smsCountry = serverResponseVOSocial.getSmscountry();
                                        } else {
                                            smsCountry = "0";
                                        }
                                    } else {
                                        smsCountry = "0";
                                    }
                                    Handler handler = new Handler() {
                                        public void handleMessage(
                                                android.os.Message msg) {
                                            if (msg.what == 1) {
                                                loadVersionData(false, false, false, true);
                                            }
                                        }
                                    };
                                    handler.sendEmptyMessage(1);
                                } else {
                                    commonHelper.hideKeyboard(mainActivity);
                                    Snackbar.with(mainActivity).text(serverResponseVOSocial.getMsg())
                                            .show(mainActivity);
                                    mEditorEmail.putString(
                                            Tags.TAG_DEVICE_ID_PREF,
                                            Tags.mStringGCMID);
                                    mEditorEmail.commit();
                                    if (googleApiClient.isConnected()) {
                                        Auth.GoogleSignInApi
                                                .signOut(googleApiClient);
                                        googleApiClient.disconnect();
                                        googleApiClient.connect();
                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {

            }
        });
    }

    public void loginProcess() {
        gPlusSignOut();
        fbSignout();
        Tags.User_Id = loginData.getData().getUser()
                .getQes_app_user_id();
        Tags.User_name = loginData.getData().getUser()
                .getApp_user_firstname();
        Tags.Email_Id = loginData.getData().getUser()
                .getApp_user_email();

        loginPrefsEditor
                .putBoolean(
                        getString(R.string.save_login),
                        true);
        loginPrefsEditor
                .putString(
                        getString(R.string.username),
                        mStringEmailIDLogin);
        loginPrefsEditor.commit();

        mEditorLoginId.putString(
                Tags.TAG_USER_ID,
                loginData.getData().getUser()
                        .getQes_app_user_id());
        mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
        mEditorLoginId.commit();

        mEditorEmail.putString(
                Tags.TAG_EMAIL_ID,
                mStringEmailIDLogin);
        mEditorEmail.putString(
                Tags.TAG_PASSWORD,
                Utility.passwordHash(mStringEmailIDLogin, mStringPasswordLogin));
        mEditorEmail.putString(
                Tags.TAG_DEVICE_ID_PREF,
                Tags.mStringGCMID);
        mEditorEmail.commit();

        getUserLoginData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = mainActivity
                            .getContentResolver()
                            .query(selectedImageUri, filePathColumn, null, null,
                                    null);
                    cursor.moveToFirst();
                    // below portion code is used to get
                    // the image path from the device
                    String picturePath1 = "";
                    try {
                        picturePath1 = getFilePath(mainActivity,selectedImageUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    cursor.close();
                    Utility.debugger("jvs image picturePath1..." + picturePath1);

                    if (picturePath1 != null
                            && !picturePath1.equalsIgnoreCase("")) {
                        fileName = picturePath1.substring(picturePath1
                                .lastIndexOf("/") + 1);
                        if (!fileName.equalsIgnoreCase("")
                                && fileName != null) {
                            Utility.debugger("jvs image filename..." + fileName);
                            mTextViewFilename.setText(fileName);
                            mImageViewDelete.setVisibility(View.VISIBLE);
                            base64Image = getBase64FromPath(picturePath1);
                        }
                    }
                }
            }
        }
        if (requestCode == PICK_PDF_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    String uriString = selectedImageUri.toString();
                    File myFile = new File(uriString);
                    String path = myFile.getAbsolutePath();
                    String picturePath1 = "";
                    try {
                        picturePath1 = getFilePath(mainActivity,selectedImageUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    Utility.debugger("jvs pdf path..." + path);
                    Utility.debugger("jvs pdf picturePath1..." + picturePath1);

                    if (picturePath1 != null
                            && !picturePath1.equalsIgnoreCase("")) {
                        fileName = picturePath1.substring(picturePath1
                                .lastIndexOf("/") + 1);
                        if (!fileName.equalsIgnoreCase("")
                                && fileName != null) {
                            Utility.debugger("jvs pdf filename..." + fileName);
                            mTextViewFilename.setText(fileName);
                            mImageViewDelete.setVisibility(View.VISIBLE);
                            base64Image = getBase64FromPath(picturePath1);
                        }
                    }
                }
            }
        }

        // Result of the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            Utility.debugger("jvs in google come resultCode...." + resultCode);
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            HandleGooglePlusLogin(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        appVersionVO = new AppVersionVO();
        loginData = new GetLoginData();
        languageStrings = new GetLanguageData.GetLanguage();
        cartDbService = new DBService();
        dbServiceSecondary = new DBService();
        dbService = new DBService();
        currencyHelper = new DBService();
        phoneCodeList = new ArrayList<>();
        phoneCodeNames = new ArrayList<>();
        salesRepreHelpList = new ArrayList<>();
        salesRepresList = new ArrayList<>();
        helpUsServeList = new ArrayList<>();
        mSalesRepresArrayList = salesRepresList;
        mHelpUsServeArrayList = helpUsServeList;
        countryList = new ArrayList<>();
        currencyList = new ArrayList<>();
        currencyNameList = new ArrayList<>();
        stateData = new GetStateData();
        stateList = new ArrayList<>();
        businessTypeNames = new ArrayList<>();
        helpOptions = new ArrayList<>();
        helpOptions.add("English");
        helpOptions.add("Spanish");
        helpOptions.add("Chinese");
        helpOptions.add("French");
        helpOptions.add("Arabic");
        helpOptions.add("Italian");
        helpOptions.add("Korean");
        helpOptions.add("German");
        businessTypeList = new ArrayList<>();
        businessTypeList.add("Retail");
        businessTypeList.add("Wholesale");
        businessTypeList.add("Ecommerce");
        businessTypeList.add("Flea Market");
        businessTypeList.add("Jobber");
        argumentsBundle = getArguments();
        if (argumentsBundle != null) {
            mStringNotificationKey = getArguments().getString("notificationkey");
            mStringCartInfoData = getArguments().getString(Tags.GUEST_INTENT);
            mBooleanVerification = getArguments().getBoolean(Tags.IS_FROM_MIDDLE);
            guestId = getArguments().getString(getString(R.string.app_name));
        }
        Utility.debugger("jvs get guest id..." + guestId);
        if (null == guestId) {
            guestId = "";
        }
        // Get the Google Plus Api instances
        buidNewGoogleApiClient();
        // Initialize the Progress Dialog
        progressDialog2 = new ProgressDialog(mainActivity);
        progressDialog2.setMessage(getString(R.string.wait));
        // Allow network calls on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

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
        mobileLayout = faxLayout;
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
        taxIdLayout = shippingAddressLayout;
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
        telephoneLayout = passwordSignupLayout;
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
        // Previously saved login email, password hash and device id. The login handler compares the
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
                base64Image = "";
                certificateCount = 0;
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
                    startActivityForResult(signInIntent, RC_SIGN_IN);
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
                            Utility.passwordHash(mStringEmailIDLogin, mStringPasswordLogin).equals(mStringPasswordLoginPref) && Tags.mStringGCMID.equalsIgnoreCase(mStringDeviceIdPref)) {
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
                        confirmPasswordLayout.setError(languageStrings.getEnterpassword());
                        requestFocus(mEditTextPasswordSignup);
                        return;
                    }
                    confirmPasswordLayout.setErrorEnabled(false);
                    if (!mStringPasswordSignup.equals(mStringConfirmPasswordSignup)) {
                        commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.VISIBLE, languageStrings.getPasswordnotmatch());
                        mTextViewErrorConfirmPasswordSignup.setTextColor(Color.RED);
                        requestFocus(mEditTextConfirmPasswordSignup);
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

	/**
	 * restartLoader with id 0 discards any earlier loader under that id, so every call runs a
	 * fresh VerifyUserExecutor; the outcome is handled in onLoadFinished below.
	 */
	public void userVerifyExecute() {
		getLoaderManager().restartLoader(0, null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {
					@Override
					public Loader<TaskExecutor> onCreateLoader(int arg0,
							Bundle arg1) {
						VerifyUserExecutor taskExecutor = new VerifyUserExecutor(
								mainActivity, null);
						return new LoaderTask<TaskExecutor>(mainActivity,
								taskExecutor);
					}

					@Override
					public void onLoadFinished(Loader<TaskExecutor> arg0,
							TaskExecutor res) {
						// The loader can finish after the fragment is detached; without this
						// guard, view and getString calls would run against a fragment that is no
						// longer attached.
						if (isAdded()) {
							// Destroying the loader stops LoaderManager from delivering this same
							// result again, for example when the fragment is re-created, which
							// would otherwise repeat the navigation.
							getLoaderManager().destroyLoader(0);

							// Network errors are checked first, then other transport errors, and
							// only then the server's status.
							if (postParseGet.isNetError) {
								Snackbar.with(mainActivity)
										.text(languageStrings.getCheckinternet())
										.show(mainActivity);
							} else if (postParseGet.isOtherError) {
								Snackbar.with(mainActivity)
										.text(languageStrings
												.getNotabletocommunicatewithserver())
										.show(mainActivity);
							} else if (serverResponseVO != null
									&& serverResponseVO.getStatus() != null) {
								// A status of "1" (any case) means the user was found; any other
								// status shows the server's msg.
								if (serverResponseVO.getStatus()
										.equalsIgnoreCase("1")) {

									mStringPasswordAvailable = serverResponseVO
											.getPasswordavailable();
									// A passwordavailable value of "1" keeps the user here and
									// switches the form to password entry; any other value stores
									// the user and goes on to verification.
									if (serverResponseVO.getPasswordavailable()
											.equalsIgnoreCase("1")) {
										commonHelper.hideKeyboard(mainActivity);

										mRelativeLayoutPwdField
												.setVisibility(View.VISIBLE);
										mTextViewSubmitButton
												.setVisibility(View.GONE);
										mTextViewLoginButton
												.setVisibility(View.VISIBLE);
										mTextViewForgotPasswordLogin
												.setVisibility(View.VISIBLE);
										if(mStringShowDivider.equalsIgnoreCase("0")) {
											mView.setVisibility(View.GONE);
										} else {
											mView.setVisibility(View.VISIBLE);
										}
										mEditTextPasswordLogin.requestFocus();
									} else {
										// The response data is stored first and then read back as
										// GetLoginData, so the user id set globally in
										// Tags.User_Id comes from the stored copy.
										postParseGet.setUserDataObjs(mainActivity,serverResponseVO.getData());
										loginData =postParseGet.getUserDataObj(mainActivity);
										Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
										Utility.debugger("jvs user id get..." + Tags.User_Id);

										// Fragment transactions can't be committed inside
										// onLoadFinished, so opening the verification screen is
										// deferred by sending a message to a Handler on the
										// current thread and doing the work when it is handled.
										Handler ha = new Handler() {
											@Override
											public void handleMessage(Message msg) {
												if (msg.what == 1) {
													Utility.debugger("jvs pass mStringGuestId..." + guestId);
													Fragment fragmentVerification = new FragmentVerification();
													// The verification screen receives the user's email,
													// the SMS country flag, the password flag, the cart
													// info, the middle-of-flow flag and the user id as
													// the guest-active value.
													Bundle bundle = new Bundle();
													bundle.putString(Tags.KEY, loginData.getData().getUser().getApp_user_email());
													bundle.putString("smscountryflag", serverResponseVO.getSmscountry());
													bundle.putString("pwdavailable", serverResponseVO.getPasswordavailable());
													bundle.putString(getString(R.string.app_name),mStringCartInfoData);
													bundle.putBoolean(Tags.IS_FROM_MIDDLE,mBooleanVerification);
													bundle.putString(Tags.GUEST_ACTIVE,loginData.getData().getUser().getQes_app_user_id());
													fragmentVerification.setArguments(bundle);
													mainActivity.addFragment(fragmentVerification,true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,FragmentVerification.class.getName());
												}
											}
										};

										ha.sendEmptyMessage(1);
									}
								} else {
									commonHelper.hideKeyboard(mainActivity);
									Snackbar.with(mainActivity).text(serverResponseVO.getMsg())
											.show(mainActivity);
								}
							}
						}
					}

					@Override
					public void onLoaderReset(Loader<TaskExecutor> arg0) {
					}
				});
	}

	/**
	 * Needed only to meet the TextWatcher interface; it does nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Always returns null; this screen supplies no bundle through BundleInterface.
	 */
	@Override
	public Bundle getBundle(Object o) {
		return null;
	}

	/**
	 * Caches the row's text view in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolderBusinesstype {
		TextView nameTextView;
	}

	/**
	 * Shows plain strings from the list it was given; tapping a row closes listDialog and copies
	 * that string into the business-type field.
	 */
	public class MyBaseAdapterBusinessType extends ArrayAdapter<String> {
		ArrayList<String> list;

		public MyBaseAdapterBusinessType(Context context, int resource,ArrayList<String> objects) {
			super(context, resource, objects);
			list = objects;
		}

		public int getCount() {
			return list.size();
		}

		/**
		 * A row_title row is inflated only when there is none to recycle. The click listener is
		 * set again on every bind, because a recycled row can now stand for a different position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderBusinesstype viewHolder;

			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_title, parent, false);
				viewHolder = new ViewHolderBusinesstype();
				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolderBusinesstype) convertView.getTag();

			viewHolder.nameTextView.setText(list.get(position));

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listDialog.dismiss();
					FragmentLoginScreen.this.mEditTextBusinessType.setText(list.get(position));
				}
			});
			return convertView;
		}
	}

	static class ViewHolderLanguage {
		TextView nameTextView;
	}

	/**
	 * Same row handling as the business-type adapter, but a tap copies the string into the
	 * preferred-language field.
	 */
	public class MyBaseAdapterLanguage extends ArrayAdapter<String> {
		ArrayList<String> list;

		public MyBaseAdapterLanguage(Context context, int resource,
				ArrayList<String> objects) {
			super(context, resource, objects);
			list = objects;
		}

		public int getCount() {
			return list.size();
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolderLanguage viewHolder;

			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_title, parent, false);
				viewHolder = new ViewHolderLanguage();
				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolderLanguage) convertView.getTag();

			viewHolder.nameTextView.setText(list.get(position));

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listDialog.dismiss();
					FragmentLoginScreen.this.mEditTextPreferredLanguage.setText(list.get(position));
				}
			});

			return convertView;
		}
	}

	/**
	 * Matches state names case-insensitively by substring anywhere in the name. For example, the
	 * constraint " Ka " becomes "ka" and keeps both "Karnataka" and "Alaska".
	 */
	private class CustomFilterState extends Filter {
		StateAdapter stateAdapter;

		public CustomFilterState(StateAdapter stateAdapter) {
			super();
			this.stateAdapter = stateAdapter;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			Utility.debugger(" filter called ");
			FilterResults filterResults = new FilterResults();
			// Lowercasing uses the default locale on both the constraint and each name, so
			// matching follows the device's case rules. An all-space constraint trims to empty and
			// takes the full-list branch.
			CharSequence filterSeq = constraint.toString()
					.toLowerCase(Locale.getDefault()).trim();

			if (filterSeq != null && filterSeq.length() != 0) {
				// Works on a copy of the adapter's original data, so filtering never changes the
				// unfiltered list that later filters start from.
				ArrayList<GetStateData.StateDetail> tempList = new ArrayList<>(stateAdapter.getOriginalDataSet());
				ArrayList<GetStateData.StateDetail> filterList = new ArrayList<>();
				for (int i = 0, l = tempList.size(); i < l; i++) {
					GetStateData.StateDetail memberVO = tempList
							.get(i);
					String value = (memberVO.getName()).toLowerCase(Locale
							.getDefault());
					Utility.debugger("value: " + value + " prefix: "
							+ filterSeq + " compare: "
							+ value.contains(filterSeq));
					if (value.contains(filterSeq)) {
						filterList.add(memberVO);
					}
				}
				filterResults.values = filterList;
				filterResults.count = filterList.size();

			} else {
				// An empty constraint returns a copy of every original item, which restores the
				// full list.
				ArrayList<GetStateData.StateDetail> tempList = new ArrayList<>(stateAdapter.getOriginalDataSet());
				filterResults.values = tempList;
				filterResults.count = tempList.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence contraint,FilterResults filterResults) {
			stateAdapter.setSearchDataSet((ArrayList<GetStateData.StateDetail>) filterResults.values);
		}
	}

	static class ViewHolderState {
		TextView nameTextView;
	}

	/**
	 * Both sets start as the same list passed in. getCount and getView read only searchDataSet, so
	 * the dialog shows whatever the last filter produced, while originalDataSet stays the source
	 * for filtering.
	 */
	public class StateAdapter extends ArrayAdapter<GetStateData.StateDetail> {
		ArrayList<GetStateData.StateDetail> originalDataSet, searchDataSet;
		private Filter filter;

		public StateAdapter(Context context, int resource,ArrayList<GetStateData.StateDetail> items) {
			super(context, resource, items);
			originalDataSet = items;
			searchDataSet = items;
		}

		public int getCount() {
			return searchDataSet.size();
		}

		@Override
		public Filter getFilter() {
			// Created once per adapter, so repeated getFilter calls reuse the same
			// CustomFilterState.
			if (filter == null) {
				filter = new CustomFilterState(this);
			}
			return filter;
		}

		public ArrayList<GetStateData.StateDetail> getOriginalDataSet() {
			return originalDataSet;
		}

		public ArrayList<GetStateData.StateDetail> getSearchDataSet() {
			return searchDataSet;
		}

		public View getView(final int position, View convertView,ViewGroup parent) {
			ViewHolderState viewHolder;

			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_title, parent, false);
				viewHolder = new ViewHolderState();
				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolderState) convertView.getTag();

			viewHolder.nameTextView.setText(searchDataSet.get(position).getName());

			// Reads the tapped state from the current filtered set, keeps its name and region id
			// on the fragment, shows the name in the state field, and then closes countryDialog
			// and the keyboard.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FragmentLoginScreen.this.mStringStateName = searchDataSet.get(position).getName();
					FragmentLoginScreen.this.mStringStateID = searchDataSet.get(position).getRegion_id();
					mEditTextState.setText(mStringStateName);
					countryDialog.dismiss();
					commonHelper.hideKeyboard(mainActivity);
				}
			});

			return convertView;
		}

		public void setSearchDataSet(ArrayList<GetStateData.StateDetail> filteredArray) {
			// Copies the result so the adapter doesn't share a list with the filter, and notifies
			// the list view to redraw with the new count.
			searchDataSet = new ArrayList<GetStateData.StateDetail>(filteredArray);
			notifyDataSetChanged();
		}
	}

	/**
	 * Fetches the states of mStringCountryID on a worker thread, storing the result in stateData.
	 * On the UI thread it then either shows a clickable state field filled with those states or
	 * clears and hides that field.
	 */
	public class GetStateDataProcess extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			FetchStateService fetchCountry = new FetchStateService();
			stateData = fetchCountry.fetchStateData(mainActivity,mStringCountryID);
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Created and shown on the UI thread before the fetch starts; it is dismissed in
			// onPostExecute.
			progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
			progressDialog.show();
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			if (isAdded()) {
				// Connectivity is checked again once the fetch ends; with no connection, only the
				// message is shown and the state field is left as it was.
				if (!commonHelper.check_Internet(mainActivity)) {
					if (progressDialog != null)
						progressDialog.dismiss();
					Snackbar.with(mainActivity)
							.text(languageStrings.getCheckinternet())
							.show(mainActivity);
					return;
				} else {

					if (progressDialog != null)
						progressDialog.dismiss();
					if (postParseGet.isNetError) {
						Snackbar.with(mainActivity)
								.text(languageStrings.getCheckinternet())
								.show(mainActivity);
					} else if (postParseGet.isOtherError) {
						Snackbar.with(mainActivity)
								.text(languageStrings
										.getNotabletocommunicatewithserver())
								.show(mainActivity);
					} else if (stateData != null && stateData.getData() != null) {
						Utility.debugger("jvs status...." + stateData.getData().getStatus());
						// A status of "1" means the country has states. The field is enabled and
						// opens DialogState when tapped, and the lists are refilled only when the
						// details are non-empty, so an empty list keeps the previous entries.
						if (stateData.getData().getStatus().equalsIgnoreCase("1")) {

							mEditTextState.setHint(languageStrings.getState());
							stateLayout.setVisibility(View.VISIBLE);
							mEditTextState.setClickable(true);
							mEditTextState.setEnabled(true);
							mEditTextState.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									DialogState();
								}
							});

							if (stateData.getData().getDetails() != null && stateData.getData().getDetails().size() > 0) {
								stateList.clear();
								stateList.addAll(stateData.getData().getDetails());
								businessTypeNames.clear();
								for (int i = 0; i < stateData.getData().getDetails().size(); i++) {
									businessTypeNames.add(stateData.getData().getDetails().get(i).getName());
								}
							}

						} else {
							// Any other status clears a previously chosen state name and hides the
							// field.
							mEditTextState.setText("");
							stateLayout.setVisibility(View.GONE);
						}
					} else {
						// A missing response or missing data is handled the same way as a status
						// other than "1".
						mEditTextState.setText("");
						stateLayout.setVisibility(View.GONE);
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Same matching as CustomFilterState, applied to country names from the country adapter's
	 * original data.
	 */
	private class CustomFilterCountry extends Filter {
		MyBaseAdapterCountry countryAdapter;

		public CustomFilterCountry(MyBaseAdapterCountry countryAdapter) {
			super();
			this.countryAdapter = countryAdapter;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			Utility.debugger(" filter called ");
			FilterResults filterResults = new FilterResults();
			String filterSeq = constraint.toString()
					.toLowerCase(Locale.getDefault()).trim();

			if (filterSeq != null && filterSeq.length() != 0) {
				// Raw lists are used here, and each element is cast to CountryDetail, so the
				// adapter's original data must hold only CountryDetail objects.
				ArrayList tempList = new ArrayList<>(countryAdapter.getOriginalDataSet());
				ArrayList filterList = new ArrayList<>();
				for (int i = 0, l = tempList.size(); i < l; i++) {
					GetCountryData.CountryDetail countryDetail = (GetCountryData.CountryDetail) tempList
							.get(i);
					String value = (countryDetail.getName()).toLowerCase(Locale
							.getDefault());
					Utility.debugger("value: " + value + " prefix: "
							+ filterSeq + " compare: "
							+ value.contains(filterSeq));
					if (value.contains(filterSeq)) {
						filterList.add(countryDetail);
					}
				}
				filterResults.values = filterList;
				filterResults.count = filterList.size();

			} else {
				ArrayList tempList = new ArrayList<>(countryAdapter.getOriginalDataSet());
				filterResults.values = tempList;
				filterResults.count = tempList.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence contraint,FilterResults filterResults) {
			// Hands the filtered list to the country adapter through its setSearchDataSet.
			countryAdapter.setSearchDataSet((ArrayList) filterResults.values);
		}
	}

    /**
     * Requests the help-us sales-rep data with userId, userToken and deviceId2, so those fields
     * must be set before the task is executed.
     */
    public class SalesRespHelpUsExecutor extends TaskExecutor {

        protected SalesRespHelpUsExecutor(Context mContext, Bundle mBundle) {
            super(mContext,mBundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                SalesRespHelpUsServe helpUsServe = new SalesRespHelpUsServe();
                serverResponseVOHelpUs = helpUsServe.getSalesRespHelpUsServeData(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.GetHelpUSSalesRepsWebservice, userId,userToken,deviceId2,
                        getString(R.string.device_type));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null; the reply is passed on only through serverResponseVOHelpUs.
            return null;
        }
    }

    /**
     * Sends the Facebook profile fields to the social-login service. facebookId goes in the
     * Facebook id slot, the other id slot is left empty and the provider is Tags.SOCIAL_FACEBOOK.
     */
    public class FacebookLoginExecutor extends TaskExecutor {

        protected FacebookLoginExecutor(Context mContext, Bundle mBundle) {
            super(mContext,mBundle);
        }

        @Override
        protected Object runInBackground() {
            FetchSocialLoginInfoService infoService = new FetchSocialLoginInfoService();
            try {
                // A null guestId is turned into an empty string first, so the equalsIgnoreCase
                // call that follows cannot throw.
                if(guestId==null)
                    guestId="";
                if(guestId!=null) {
                    // An empty guestId sends an empty guest argument; any other value is passed
                    // through unchanged in the same slot.
                    if (guestId.equalsIgnoreCase("")) {
                        serverResponseVOSocialFB = infoService
                                .fetchSocialLoginInformation(mainActivity,
                                        AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, facebookEmail,
                                        mStringPasswordDialog, deviceId2, Tags.mStringGCMID, facebookFirstName,
                                        facebookLastName, facebookId, "", Tags.SOCIAL_FACEBOOK,
                                        "",
                                        getString(R.string.device_type),deviceId,appVersion);
                    } else {
                        serverResponseVOSocialFB = infoService
                                .fetchSocialLoginInformation(mainActivity,
                                        AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, facebookEmail,
                                        mStringPasswordDialog, deviceId2, Tags.mStringGCMID, facebookFirstName,
                                        facebookLastName, facebookId, "", Tags.SOCIAL_FACEBOOK,
                                        guestId,
                                        getString(R.string.device_type),deviceId,appVersion);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Uses the same social-login service with the Google fields. The Facebook id slot is empty,
     * mStringSocialId goes in the slot after it and the provider is Tags.SOCIAL_GOOGLE.
     */
    public class GoogleLoginExecutor extends TaskExecutor {

        protected GoogleLoginExecutor(Context mContext, Bundle mBundle) {
            super(mContext,mBundle);
        }

        @Override
        protected Object runInBackground() {
            FetchSocialLoginInfoService infoService = new FetchSocialLoginInfoService();
            try {
                if(guestId==null)
                    guestId="";

                if(guestId!=null) {
                    // Without an email no request is made and serverResponseVOSocial keeps its
                    // previous value; a message from languageStrings is shown in its place.
                    if (mStringSocialEmail != null && !mStringSocialEmail.equalsIgnoreCase("")) {
                            if(guestId.equalsIgnoreCase("")) {
                                serverResponseVOSocial = infoService
                                        .fetchSocialLoginInformation(mainActivity,
                                                AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, mStringSocialEmail,
                                                mStringPasswordDialog, deviceId2, Tags.mStringGCMID, mStringSocialFirstName, mStringSocialLastName, "",
                                                mStringSocialId, Tags.SOCIAL_GOOGLE, "",
                                                getString(R.string.device_type),deviceId,appVersion);
                            }else {
                                serverResponseVOSocial = infoService
                                        .fetchSocialLoginInformation(mainActivity,
                                                AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, mStringSocialEmail,
                                                mStringPasswordDialog, deviceId2, Tags.mStringGCMID, mStringSocialFirstName, mStringSocialLastName, "",
                                                mStringSocialId, Tags.SOCIAL_GOOGLE, guestId,
                                                getString(R.string.device_type),deviceId,appVersion);
                            }
                    } else {
                        Snackbar.with(mainActivity)
                                .text(languageStrings.getWecantfetchdetail()).show(mainActivity);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Caches the row's TextView, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView phoneCodeNameView;
    }

    /**
     * originalPhoneCodes always refers to the list passed in. searchPhoneCodes starts as that same
     * list and is replaced by a fresh copy on each filter result. getCount and getView read only
     * searchPhoneCodes, so the rows shown are the filtered ones, while the list handed to
     * ArrayAdapter stays the full one.
     */
    public class MyBaseAdapter extends ArrayAdapter<GetPhoneCodeData.PhonecodeDetail> {

        ArrayList<GetPhoneCodeData.PhonecodeDetail> searchPhoneCodes;
        ArrayList<GetPhoneCodeData.PhonecodeDetail> originalPhoneCodes;

        private Filter filter;
        public MyBaseAdapter(Context context, int textViewResourceId,
                             ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeDetilsList) {
            super(context, textViewResourceId, phoneCodeDetilsList );
            this.originalPhoneCodes = phoneCodeDetilsList;
            this.searchPhoneCodes = phoneCodeDetilsList;
        }

        @Override
        public int getCount() {
            return searchPhoneCodes.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is created on first request and then reused, so every query goes through
            // the same CustomFilter bound to this adapter.
            if(filter == null){
                filter = new CustomFilter(MyBaseAdapter.this);
            }
            return filter;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getOriginalDataSet() {
            return originalPhoneCodes;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getSearchDataSet() {
            return searchPhoneCodes;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.phoneCodeNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.phoneCodeNameView.setText(searchPhoneCodes.get(position).getName());
            // A new listener is set on every bind, so a recycled row acts on its current position.
            // The position is read against searchPhoneCodes when the click happens.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneCode = searchPhoneCodes.get(position).getPhone_code();
                    mEditTextPhoneCode.setText("+" + phoneCode);
                    countryCode = searchPhoneCodes.get(position).getName();
                    countryCode2 =searchPhoneCodes.get(position).getCode();
                     selectedPhoneIndex = position;
                    // commit writes the index synchronously. mEditorSlecetedItem must be assigned
                    // before any row is clicked, or this line throws.
                    mEditorSlecetedItem.putInt("", selectedPhoneIndex);
                    mEditorSlecetedItem.commit();

                    // Closes the picker and hides the keyboard that was left open by the search
                    // field.
                    countryDialog.dismiss();
                    commonHelper.hideKeyboard(mainActivity);
                }
            });
            return convertView;
        }

        public void setSearchDataSet(ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodes) {
            // Takes a copy, so the adapter never shares a list with the filter's result object.
            // notifyDataSetChanged then redraws using the new count.
            this.searchPhoneCodes = new ArrayList<>(phoneCodes);
            notifyDataSetChanged();
        }
    }
    /**
     * Filters the phone-code rows by country name and hands the result to MyBaseAdapter through
     * setSearchDataSet.
     */
    private class CustomFilter extends Filter {
        MyBaseAdapter myBaseAdapter;

        public CustomFilter(MyBaseAdapter myBaseAdapter) {
            this.myBaseAdapter = myBaseAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();
            String itemName;
            // The query is lowercased in the default locale and trimmed, so an all-space query
            // counts as empty.
            String prefix = charSequence.toString().toLowerCase(Locale.getDefault()).trim();

            if (prefix == null || prefix.length() == 0) {
                // An empty query restores the whole original list as a copy, which leaves the
                // original untouched.
                ArrayList<GetPhoneCodeData.PhonecodeDetail> list =
                        new ArrayList<>(myBaseAdapter.getOriginalDataSet());
                results.values = list;
                results.count = list.size();
            } else {
                ArrayList<GetPhoneCodeData.PhonecodeDetail> originalList =
                        new ArrayList<>(myBaseAdapter.getOriginalDataSet());
                ArrayList<GetPhoneCodeData.PhonecodeDetail> filteredDataList = new ArrayList<>();

                // Walks a copy of the original list, so each query always filters the full data
                // and never only the previous result.
                for (int i = 0, l = originalList.size(); i < l; i++) {
                    GetPhoneCodeData.PhonecodeDetail dataitem = originalList.get(i);
                    itemName = dataitem.getName();
                    String value = itemName.toLowerCase(Locale.getDefault());
                    // Matches anywhere in the name, not just at the start. For example, "an" keeps
                    // both "japan" and "andorra", since each lowercased name contains "an".
                    boolean startWith=value.contains(prefix);
                    Utility.debugger("value: "+value+" prefix: "+prefix+" compare: "+startWith);
                    if (startWith) {
                        filteredDataList.add(dataitem);
                    }
                }
                results.values = filteredDataList;
                results.count = filteredDataList.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers this on the UI thread, so the adapter swap and redraw happen there.
            myBaseAdapter.setSearchDataSet((ArrayList<GetPhoneCodeData.PhonecodeDetail>) results.values);
        }
    }
    /**
     * Same two-list filtering scheme as MyBaseAdapter, but for countries and using
     * CustomFilterCountry.
     */
    public class MyBaseAdapterCountry extends ArrayAdapter<GetCountryData.CountryDetail> {

        ArrayList<GetCountryData.CountryDetail> originalCountries;
        ArrayList<GetCountryData.CountryDetail> searchCountries;

        private Filter filter;

        public MyBaseAdapterCountry(Context context, int textViewResourceId, ArrayList<GetCountryData.CountryDetail> countriesList) {
            super(context, textViewResourceId, countriesList );
            this.originalCountries = countriesList;
            this.searchCountries = countriesList;
        }

        @Override
        public int getCount() {
            return searchCountries.size();
        }

        @Override
        public Filter getFilter() {
            // Created once and cached, like the phone-code filter.
            if ( filter == null ) {
                filter = new CustomFilterCountry( MyBaseAdapterCountry.this );
            }
            return filter;
        }

        public ArrayList<GetCountryData.CountryDetail> getOriginalDataSet() {
            return originalCountries;
        }

        public ArrayList<GetCountryData.CountryDetail> getSearchDataSet() {
            return searchCountries;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolderContry viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);

                viewHolder = new ViewHolderContry();
                viewHolder.countryNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderContry) convertView.getTag();
            }
            viewHolder.countryNameView.setText(searchCountries.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The country id and name are stored, and the field is filled, before the
                    // dialog closes and GetStateDataProcess is started.
                    mStringCountryID=searchCountries.get(position).getCountry_id();
                    mStringCountry=searchCountries.get(position).getName();
                    mEditTextCountry.setText(mStringCountry);
                    countryDialog.dismiss();
                    commonHelper.hideKeyboard(mainActivity);
                    new GetStateDataProcess().execute();

                }
            });
            return convertView;
        }

        public void setSearchDataSet(ArrayList<GetCountryData.CountryDetail> countries) {
            this.searchCountries = new ArrayList<>(countries);
            notifyDataSetChanged();
        }
    }
    static class ViewHolderContry {
        TextView countryNameView;
    }


    /**
     * Shared by the sales-rep and help-us adapters, since both inflate the same row_title layout.
     */
    static class ViewHolderNew {
        TextView rowNameView;
    }

    /**
     * Unfiltered: the given list is shown as it is, and getCount follows its size.
     */
    public class MyBaseAdapterSalesRepre extends ArrayAdapter<SalesRepres> {

        ArrayList<SalesRepres> salesReps;

        public MyBaseAdapterSalesRepre(Context context, int textViewResourceId,
                                       ArrayList<SalesRepres> salesReps) {
            super(context, textViewResourceId, salesReps);
            this.salesReps = salesReps;
        }

        @Override
        public int getCount() {
            return salesReps.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolderNew viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);

                viewHolder = new ViewHolderNew();
                viewHolder.rowNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderNew) convertView.getTag();
            }
            viewHolder.rowNameView.setText(salesReps.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a rep closes listDialog, keeps the rep's id in addressLine2 and
                    // shows the rep's name in the field.
                    listDialog.dismiss();
                    addressLine2=salesReps.get(position).getId();
                    mEditTextSalesrepresentative.setText(salesReps.get(position).getName());
                }
            });
            return convertView;
        }
    }

    /**
     * Unfiltered list of help-us options. A pick stores help_us_id in addressLine1 and shows the
     * title.
     */
    public class MyBaseAdapterHelp extends ArrayAdapter<HelpUsServe> {

        ArrayList<HelpUsServe> helpItems;

        public MyBaseAdapterHelp(Context context, int textViewResourceId, ArrayList<HelpUsServe> helpUsServes) {
            super(context, textViewResourceId, helpUsServes);
            this.helpItems = helpUsServes;
        }

        @Override
        public int getCount() {
            return helpItems.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolderNew viewHolder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_title, parent, false);
                viewHolder = new ViewHolderNew();
                viewHolder.rowNameView = (TextView) convertView
                        .findViewById(R.id.row_name_textview_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderNew) convertView.getTag();
            }

            viewHolder.rowNameView.setText(helpItems.get(position).getTitle());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooserDialog.dismiss();
                   addressLine1= helpItems.get(position).getHelp_us_id();
                    mEditTextHelpUsServe.setText(helpItems.get(position).getTitle());
                }
            });
            return convertView;
        }
    }

    /**
     * One instance per watched view. Only afterTextChanged acts, so validation runs after every
     * edit.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;
        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Dispatches on the watched view's id; ids that are not listed do nothing. The
            // input_layout ids run the login validators and the fragment_signup ids run the
            // sign-up ones.
            switch (view.getId()) {
                case R.id.fragment_signup_input_tax_id:
                    validateTaxId();
                    break;

                case R.id.fragment_signup_input_email_id:
                    validateSignUpEmail();
                    break;

                case R.id.input_layout_name:
                    validateEmail();
                    break;
                case R.id.fragment_signup_input_first_name:
                    validateFirstName();
                    break;
                case R.id.fragment_signup_input_last_name:
                    validateLastName();
                    break;
                case R.id.fragment_signup_input_phone_number:
                    validateMobile();
                    break;
                case R.id.input_layout_password:
                    validateLoginPassword();
                    break;
                case R.id.fragment_signup_input_password:
                    validateSignupPassword();
                    break;

            }
        }
    }

    // verify user
    public class VerifyUserExecutor extends TaskExecutor {
        protected VerifyUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        /**
         * Checks the login email through CheckEmailPasswordWebservice; no password is sent, only
         * email, guest id and device details.
         */
        @Override
        protected Object runInBackground() {
            try {
                FetchUserVerifyService fetchLoginUserinfo = new FetchUserVerifyService();

                // Turning null into "" keeps equalsIgnoreCase from throwing and sends the request
                // down the no-guest path.
                if (guestId == null) {
                    guestId = "";
                }
                Utility.debugger("jvs  mStringGuestId..." + guestId);
                Utility.debugger("jvs  mStringEmailIDLogin..." + mStringEmailIDLogin);

                if (guestId != null) {
                    // An empty guest id is sent as " " rather than "": guestId "" gives " ", while
                    // guestId "123" is sent as "123".
                    if (guestId.equalsIgnoreCase("")) {
                        serverResponseVO = fetchLoginUserinfo.verifyUser(mainActivity, AllURL.NEW_CRM1_URL
                                        + Tags.CheckEmailPasswordWebservice, mStringEmailIDLogin,
                                " ", deviceId2, getString(R.string.device_type), Tags.mStringGCMID);
                    } else {
                        serverResponseVO = fetchLoginUserinfo.verifyUser(mainActivity, AllURL.NEW_CRM1_URL
                                        + Tags.CheckEmailPasswordWebservice, mStringEmailIDLogin,
                                guestId, deviceId2, getString(R.string.device_type), Tags.mStringGCMID);
                    }
                }

            } catch (Exception e) {
                // Failures are printed and swallowed; the method returns null either way, so the
                // only sign of a failed call is an unchanged serverResponseVO.
                e.printStackTrace();
            }
            return null;
        }
    }

    public class ForgotPasswordLoginExecutor extends TaskExecutor {
        protected ForgotPasswordLoginExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                FetchForgotPasswordService fetchForgotPassword = new FetchForgotPasswordService();

                // Push id comes before device type in this call, the reverse of the verify and OTP
                // requests; mStringPasswordAvailable is sent as the last argument.
                serverResponseVO = fetchForgotPassword.forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice, mStringEmailIDLogin, deviceId2,
                        Tags.mStringGCMID, getString(R.string.device_type), mStringPasswordAvailable);


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class SignupUserExecutor extends TaskExecutor {
        protected SignupUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // With no mobile number the dialling code is cleared too, so a code is never sent
            // without a number.
            if (mobileNumber.equalsIgnoreCase("")) {
                phoneCode = "";
            }

            // Supplier "5615" uses FetchNewSignupUserInfoService on NEWSignupWebservice with the
            // extended business fields; every other supplier uses FetchSignupUserInfoService on
            // SignupWebservice with country codes instead.
            if (Tags.SUPPLIER_ID.equalsIgnoreCase("5615")) {
                alertFlag = "1";
                System.out.println("jvs mStringCountryID   ------------->" + mStringCountryID);

                System.out.println("jvs mStringCountry   ------------->" + mStringCountry);
                System.out.println("jvs mStringalready_customer   ------------->" + mStringalready_customer);

                System.out.println("jvs mStringTaxIdValue   ------------->" + taxId);

                System.out.println("jvs mStringPreferedLanguageValue   ------------->" + preferredLanguage);

                System.out.println("jvs mStringStateID   ------------->" + mStringStateID);

                System.out.println("jvs mStringTown_Cityvalue   ------------->" + townCity);

                System.out.println("jvs mStringPostcode_ZipValue   ------------->" + postalCode);

                System.out.println("jvs mStringBillingAddressValue   ------------->" + billingAddress);

                System.out.println("jvs mStringShippingAddressValue   ------------->" + shippingAddress);

                System.out.println("jvs mStringTelephoneValue   ------------->" + telephone);

                System.out.println("jvs mStringFaxValue   ------------->" + fax);

                System.out.println("jvs mStringMobile   ------------->" + mobileNumber);

                System.out.println("jvs mStringWebsiteValue   ------------->" + website);

                System.out.println("jvs mStringBusinessTypeValue   ------------->" + businessType);

                System.out.println("jvs mStringCustomerCodeValue   ------------->" + customerCode);

                try {
                    FetchNewSignupUserInfoService fetchLoginUserinfo = new FetchNewSignupUserInfoService();
                    // The argument order must match the service's parameter list; mobileNumber is
                    // passed twice, once after phoneCode and again after fax.
                    serverResponseVO = fetchLoginUserinfo.fetchSignupUserInformation(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.NEWSignupWebservice, mStringEmailIDSignup,
                            mStringPasswordSignup, deviceId2, Tags.mStringGCMID, mStringFirstName,
                            mStringLastName, phoneCode, mobileNumber, getString(R.string.device_type), deviceId,
                            addressLine1, addressLine2, companyName, base64Image, contactName, appVersion, mStringCountryID, mStringCountry,
                            mStringalready_customer, taxId, preferredLanguage, mStringStateID,townCity,postalCode,billingAddress,shippingAddress,telephone,fax,mobileNumber,website,businessType,customerCode);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    FetchSignupUserInfoService fetchLoginUserinfo = new FetchSignupUserInfoService();
                    // The standard request ends with countryCode2 followed by countryCode, and
                    // carries none of the tax, address-detail or business fields.
                    serverResponseVO = fetchLoginUserinfo.fetchSignupUserInformation(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.SignupWebservice, mStringEmailIDSignup,
                            mStringPasswordSignup, deviceId2, Tags.mStringGCMID, mStringFirstName,
                            mStringLastName, phoneCode, mobileNumber, getString(R.string.device_type), deviceId,
                            addressLine1, addressLine2, companyName, base64Image, contactName, appVersion, countryCode2, countryCode);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    public class LoginUserExecutor extends TaskExecutor {
        protected LoginUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                FetchLoginUserInfoService fetchLoginUserinfo = new FetchLoginUserInfoService();
                // Same null-to-empty step as in VerifyUserExecutor, so the branch below cannot
                // throw on a null guest id.
                if (guestId == null) {
                    guestId = "";

                }
                Utility.debugger("jvs login mStringGuestId..." + guestId);

                if (guestId != null) {
                    // An empty guest id is again replaced by " "; both branches send the password,
                    // deviceId2 and, last, deviceId.
                    if (guestId.equalsIgnoreCase("")) {
                        Utility.debugger("jvs login URL...." + AllURL.NEW_CRM1_URL
                                + Tags.SigninWebservice);
                        serverResponseVO = fetchLoginUserinfo.fetchLoginUserInformation(mainActivity,
                                AllURL.NEW_CRM1_URL + Tags.SigninWebservice, mStringEmailIDLogin,
                                " ", mStringPasswordLogin, deviceId2, Tags.mStringGCMID, getString(R.string.device_type), deviceId);
                    } else {
                        Utility.debugger("jvs login URL....." + AllURL.NEW_CRM1_URL
                                + Tags.SigninWebservice);
                        serverResponseVO = fetchLoginUserinfo.fetchLoginUserInformation(mainActivity,
                                AllURL.NEW_CRM1_URL + Tags.SigninWebservice, mStringEmailIDLogin,
                                guestId, mStringPasswordLogin, deviceId2, Tags.mStringGCMID, getString(R.string.device_type), deviceId);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class GetVersionInfoExecutor extends TaskExecutor {
        protected GetVersionInfoExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Each link of the chain is checked, so a missing loginData, data or user sends the
            // anonymous form below instead of throwing.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                try {
                    FetchVersionInfoService fetchNewProductInfo = new FetchVersionInfoService();
                    // Signed-in form: the first id slot stays empty and the user's email
                    // identifies the caller.
                    serverResponseVOAppVersion = fetchNewProductInfo.fetchVersionInformation(mainActivity,
                            AllURL.BASE_URL + AllURL.API_VERSION, "", "", "", getString(R.string.device_type), loginData.getData().getUser().getApp_user_email(), Tags.ANDROID_DEVICE_NAME, deviceToken, appVersion2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    FetchVersionInfoService fetchNewProductInfo = new FetchVersionInfoService();
                    // Anonymous form: Tags.ANDROID_ID fills the first slot and the email slot is
                    // empty; both forms send the device name, deviceToken and appVersion2.
                    serverResponseVOAppVersion = fetchNewProductInfo.fetchVersionInformation(mainActivity,
                            AllURL.BASE_URL + AllURL.API_VERSION, Tags.ANDROID_ID, "", "", getString(R.string.device_type), "", Tags.ANDROID_DEVICE_NAME, deviceToken, appVersion2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The version reply goes to serverResponseVOAppVersion, so running this check never
            // replaces a login or signup reply held in serverResponseVO.
            return null;
        }
    }

}

package com.pelrovo.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCountryData;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.gsonvo.GetStateData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.AppVersionVO;
import com.pelrovo.vos.HelpUsServe;
import com.pelrovo.vos.SalesRepreHelpUS;
import com.pelrovo.vos.SalesRepres;
import com.pelrovo.vos.ServerResponseVO;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * This screen allows the user to Login and direct to next Activity
 */
public class FragmentLoginScreen extends CartFragments implements BundleInterface, TextWatcher {
    public static MainActivity mainActivity;
    static ViewFlipper viewFlipper;
    public ServerResponseVO serverResponseVOSocial;
    public ServerResponseVO serverResponseVOSocialFB;
    public boolean mBooleanVerification = false;
    public String mStringNotificationKey = "";
    public String mStringCartInfoData = "";
    public String mStringEmailIDLogin = "";
    public String mStringPasswordLogin = "";
    public ImageView mImageViewDelete;
    public TextView mTextViewFilename;
    public SharedPreferences.Editor mEditorEmail;
    public SharedPreferences.Editor mEditorLoginId;
    public SharedPreferences.Editor loginPrefsEditor;
    AppVersionVO appVersionVO;
    ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeList;
    ArrayList<String> phoneCodeNames;
    ArrayList<SalesRepreHelpUS> salesRepreHelpList;
    ArrayList<SalesRepres> salesRepresList;
    ArrayList<HelpUsServe> helpUsServeList;
    ArrayList<GetCountryData.CountryDetail> countryList;
    ArrayList<GetCurrencyData.CurrencyDetail> currencyList;
    ArrayList<String> currencyNameList;
    GetStateData stateData;
    ArrayList<GetStateData.StateDetail> stateList;
    ArrayList<String> businessTypeNames;
    ArrayList<String> helpOptions;
    ArrayList<String> businessTypeList;
    DBService dbService;
    String searchText = "";
    String guestId = "";
    String smsCountry = "";
    static ProgressDialog progressDialog2;
    static GoogleApiClient googleApiClient;

    String fileName = "";
    String base64Image = "";

    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLoginData loginData;
    GetLanguageData.GetLanguage languageStrings;

    Bundle argumentsBundle;

    DBService cartDbService;
    DBService dbServiceSecondary;

    private int PICK_IMAGE_REQUEST = 1;
    private int PICK_PDF_REQUEST = 2;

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
                mStringPasswordLogin);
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

                    if (!picturePath1.equalsIgnoreCase("")
                            && picturePath1 != null) {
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

                    if (!picturePath1.equalsIgnoreCase("")
                            && picturePath1 != null) {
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
        if (requestCode == 0) {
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
        phoneCodeList = new ArrayList<>();
        phoneCodeNames = new ArrayList<>();
        salesRepreHelpList = new ArrayList<>();
        salesRepresList = new ArrayList<>();
        helpUsServeList = new ArrayList<>();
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
}

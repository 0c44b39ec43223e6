/*
 * Runs the app's start-up screen. It gets storage permission, puts the bundled JSON language files
 * on external storage and loads the chosen language, then asks a list of base URLs in turn for
 * version and settings data. On a good version reply it stores the server's feature flags in
 * shared preferences, builds the versioned CRM URLs in AllURL, records any dynamic-link product id
 * and decides whether an update dialog holds up start-up. A background runnable then seeds the
 * database and starts data services, after which the currency loader stores currencies and the
 * screen opens either MainActivity or IntroductionScreen. Loader id 0 (version, then currency) and
 * id 1 (language) run as chained steps that pass their results through the response fields, while
 * static holders in Tags and AllURL carry the gathered values to the rest of the app.
 */
package com.pelrovo.controllers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.jaredrummler.android.device.DeviceName;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.db.helpers.DataBaseHelper;
import com.pelrovo.comman.loaders.LoaderTaskAndroidWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.FetchCountryData;
import com.pelrovo.comman.services.webservice.FetchCurrencyService;
import com.pelrovo.comman.services.webservice.FetchSocialURLIntentService;
import com.pelrovo.comman.services.webservice.FetchVersionInfoService;
import com.pelrovo.comman.services.webservice.GetLanguageService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CircularProgressBar;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialog;
import com.pelrovo.comman.utils.SweetAlertDialogSingleButton;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.DownloadServiceLanguage;
import com.pelrovo.vos.AppVersionVO;
import com.pelrovo.vos.LanguageVO;
import com.pelrovo.vos.ServerResponseVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain Activity (not AppCompat) drives the whole start-up chain: onCreate, then
 * check_permission or one of the permission callbacks, then callURL, the loaders, fetchHomeData,
 * currencyDataExecute and finally runOnUIThread. Every step after the permission check runs from a
 * callback, so the screen stays on the splash layout until the chain opens the next activity or a
 * dialog finishes it.
 */
public class ActivitySplashScreen extends Activity {

    /**
     * Login preference file. onCreate reads the stored push registration id from it and copies it
     * into Tags.mStringGCMID when that id is non-empty.
     */
    public SharedPreferences mSharedPreferencesLoginID;

    /**
     * Read from the intro preference file under "FROM_SPLASH", defaulting to true. runOnUIThread
     * opens IntroductionScreen while it is true and MainActivity once it is false.
     */
    boolean fromSplash = true;
    /**
     * mSelectedLanguageFile falls back to "en.json" whenever no language file is stored.
     * mStringLangDateTemp is the timestamp GetLanguageExecutor sends when no language sync date
     * has been saved yet. mStringAppVersion is read back from the app-version preferences after
     * onCreate has written R.string.app_version into them.
     */
    public String mStringAppVersion = "", mStringCurrentDate = "", mSelectedLanguage = "", mSelectedLanguageFile = "en.json", mStringLangDate = "", mStringLangDateTemp = "2018-03-14 12:00:00", mStringCurrencySymbol = "", versionRelease = "";

    /**
     * Most of these handles are opened once in onCreate and then shared by the loader callbacks.
     * mSharedPreferencesZopimKey, despite its name, receives almost every server feature flag
     * written in loadVersionData.
     */
    public SharedPreferences mSharedPreferences, mSharedPreferencesAppVersion, mSharedPreferencesLoginFirst, mSharedPreferencesDeeplink, permissionStatus, sharedPreferencesLanguage, mSharedPreferencesDialog, mSharedPreferencesDialogValue, mSharedPreferencesLangDate, mSharedPreferencesPullToRefresh, mSharedPreferencesGroupID, mSharedPreferencesZopimKey, mSharedPreferencesZopimGuest, mSharedPreferencesAppTheme, mSharedPreferencesSupplierId;
    public SharedPreferences.Editor mEditorGroupID, mEditorAppVersion, mEditorDialogTheme, mEditorLangDate, mEditorDialog, mEditorDeeplink, mEditorPullToRefresh, mEditorZopimKey, mEditorZopimGuest, mEditorSupplierId;
    SharedPreferences.Editor loginFlagEditor;


    /**
     * Parser helper used to read the stored user (getUserDataObj) and the stored language strings
     * (getLangDataObj).
     */
    PostParseGet postParser;
    /**
     * Base URLs tried in order by callURL. Index 0 is the value of AllURL.BASE_URL at start-up and
     * the rest are fallbacks, so a failed version request moves on to the next entry.
     */
    ArrayList<String> baseUrls;
    CommonHelper commonHelper;
    /**
     * Persisted under Tags.APP_DIALOG. Once the optional-update dialog (update status "3") has
     * been answered, this flag skips the dialog on later launches until a forced update clears the
     * dialog preferences.
     */
    boolean appDialogShown = false;
    /**
     * Three separate DBService instances. countryDbService and currencyDbService insert rows, and
     * detailsDbService clears the details list when a new process starts.
     */
    DBService countryDbService, currencyDbService, detailsDbService;
    ImageView logoImage;
    TextView poweredByText;
    /**
     * screenWidth is the display width in pixels sent with the version request. urlIndex is the
     * position in baseUrls currently being tried, and it only grows.
     */
    int screenWidth = 0, urlIndex = 0;
    /**
     * Running total of bytes written by copyAssets across all copied files.
     */
    long bytesCopied = 0;
    AppVersionVO appVersion;
    /**
     * The external storage root is resolved once, when the field is created. Every language path
     * in this class is built as this root + Tags.FOLDERPATH + app name + langFolder.
     */
    String screenResolution = "", deeplinkId = "", versionName = "", langFolder = "", externalStorageDir = Environment.getExternalStorageDirectory().toString();
    CircularProgressBar progressBar;
    GetLoginData loginData;
    GetLanguageData.GetLanguage language;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Request code for the app-details settings screen, matched in onActivityResult.
     */
    public static final int REQUEST_PERMISSION_SETTING = 101;
    SharedPreferences.Editor processEditor;
    public SharedPreferences mSharedPreferencesProcessID;
    /**
     * Android process id of this run compared with the one stored from the previous onCreate, to
     * tell a fresh process from a recreation inside the same one.
     */
    int processId = 0, storedProcessId = 0;
    /**
     * Index 0 is read storage and index 1 is write storage. check_permission checks both, while
     * onPostResume and onActivityResult check only index 0.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Written by the background executors and read in the matching onLoadFinished. A null value
     * means the request threw or has not run, and each callback treats that as a failure.
     */
    ServerResponseVO versionResponse, languageResponse, currencyResponse;
    ArrayList<StoreCategoryVO> storeCategories;
    ArrayList<LanguageVO> languages;
    /**
     * True while the user has been sent to settings or a first permission request is pending.
     * onStop leaves the activity alive while it is set, and onPostResume resumes the start-up
     * chain when it is set.
     */
    public boolean sentToSettings = false;

    /**
     * Sets up every helper and preference handle before check_permission, because the permission
     * path reaches callURL, and the loader callbacks use these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_eselling);

        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        langFolder = "/" + getString(R.string.folder_name_lang);

        postParser = new PostParseGet(this);
        countryDbService = new DBService();
        currencyDbService = new DBService();
        detailsDbService = new DBService();
        storeCategories = new ArrayList<>();
        languages = new ArrayList<>();
        commonHelper = new CommonHelper();
        baseUrls = new ArrayList<>();
        loginData = new GetLoginData();
        language = new GetLanguageData.GetLanguage();

        // Runs before any preference is read below, so a new versionName wipes the login, currency
        // and other files first. As a result the REG_ID and currency-symbol reads further down see
        // cleared data after an update.
        deleteOldPreferences();

        // The process id is stored in its own preference file under "androidprocessid".
        mSharedPreferencesProcessID = getSharedPreferences("APP_PROCESS_ID", MODE_PRIVATE);
        processEditor = mSharedPreferencesProcessID.edit();

        // Defaults to 0 when nothing has been stored yet, so the very first launch always counts
        // as a new process.
        storedProcessId = mSharedPreferencesProcessID.getInt("androidprocessid", 0);
        processId = android.os.Process.myPid();

        // The current pid is committed before the comparison, so the next onCreate compares
        // against this run.
        processEditor.putInt("androidprocessid", processId);
        processEditor.commit();

        // Example: stored pid 4312 and current pid 5108 means a new process, so the details list
        // is cleared. A configuration change inside the same process gives equal pids and keeps
        // the data.
        if (processId != storedProcessId) {
            detailsDbService.deleteDetails_ListData(getApplicationContext());
        }


        // Replaces the empty GetLoginData built above with the stored user object.
        // GetVersionInfoExecutor sends that user's email only when the data, the user and the
        // nested user object are all non-null.
        loginData = postParser.getUserDataObj(this);

        /* Below code is used for getting your device manufacturer details */
        versionRelease = Build.VERSION.RELEASE;


        // The device-name lookup is asynchronous. Tags.ANDROID_DEVICE_NAME is set only when the
        // callback reports no error, and the version request may be built before the callback has
        // run.
        DeviceName.with(this).setCodename(Build.DEVICE/* or null */).setModel(Build.MODEL/* or null */).request(new DeviceName.Callback() {
            @Override
            public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                if (error == null) {
                    Tags.ANDROID_DEVICE_NAME = info.getName();
                    Utility.debugger("jvs device...." + info.getName());
                }
            }
        });


        /* Below code is used to get your currencySymbol from shared preferences*/
        SharedPreferences mSharedPreferencesCurrencySymbol = getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", MODE_PRIVATE);
        // The symbol is stored under an empty-string key in its own preference file and is
        // HTML-unescaped before being placed in Tags.LABEL_DOLLAR_SIGN. An empty stored value
        // leaves the existing label unchanged.
        mStringCurrencySymbol = mSharedPreferencesCurrencySymbol.getString("", "");

        if (!mStringCurrencySymbol.equalsIgnoreCase("")) {
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
        }

        // Below code is used to get your device dimensionns
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Only the pixel width is kept. It travels as a string in the version request.
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        // Global flag in Tags set as a string, not a boolean.
        Tags.APPOPEN = "true";

        // versionName is only logged here. deleteOldPreferences reads the same value on its own to
        // detect an upgrade.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
            Utility.debugger("jvs version..." + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Sent together with screenWidth in the version request.
        screenResolution = CommonHelper.getScreenResolution(getApplicationContext());

        appVersion = new AppVersionVO();

        progressBar = (CircularProgressBar) findViewById(R.id.progressbar_circular);

        logoImage = (ImageView) findViewById(R.id.quick_eselling_imageview_logo);
        poweredByText = (TextView) findViewById(R.id.quick_eselling_textview_powered_by);


        // These statics are read later by launchPlaystore (package name) and by the version and
        // language requests (ANDROID_ID).
        Tags.PACKAGENAME = getApplicationContext().getPackageName();
        Tags.ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Date curTime = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Date only, in yyyy-MM-dd form. It is sent as the current-date field of the version
        // request.
        mStringCurrentDate = dateFormat.format(curTime);
        mSharedPreferences = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_INTRO, MODE_PRIVATE);
        // Missing key means the intro has not been completed, so the default true leads to
        // IntroductionScreen.
        fromSplash = mSharedPreferences.getBoolean("FROM_SPLASH", true);

        mSharedPreferencesLoginID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, MODE_PRIVATE);

        mSharedPreferencesAppTheme = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, MODE_PRIVATE);
        mEditorDialogTheme = mSharedPreferencesAppTheme.edit();

        mSharedPreferencesDeeplink = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, MODE_PRIVATE);
        mEditorDeeplink = mSharedPreferencesDeeplink.edit();

        mSharedPreferencesAppVersion = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, MODE_PRIVATE);
        mEditorAppVersion = mSharedPreferencesAppVersion.edit();

        mEditorAppVersion.putString(Tags.APP_VERSION_KEY, getResources().getString(R.string.app_version));
        mEditorAppVersion.commit();

        mSharedPreferencesDialogValue = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DIALOG, MODE_PRIVATE);
        // Both dialog handles point at the same preference file. This one reads the saved flag,
        // and mEditorDialog below writes it.
        if (mSharedPreferencesDialogValue != null) {
            appDialogShown = mSharedPreferencesDialogValue.getBoolean(Tags.APP_DIALOG, false);
        }

        mSharedPreferencesDialog = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DIALOG, MODE_PRIVATE);
        mEditorDialog = mSharedPreferencesDialog.edit();

        mStringAppVersion = mSharedPreferencesAppVersion.getString(Tags.APP_VERSION_KEY, "");

        mSharedPreferencesLoginFirst = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        loginFlagEditor = mSharedPreferencesLoginFirst.edit();
        // "MyPrefsFile" is cleared by deleteOldPreferences on a version change and then marked
        // logged-in again here on every start.
        loginFlagEditor.putBoolean("hasLoggedIn", true);
        loginFlagEditor.commit();

        mSharedPreferencesGroupID = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE);
        mEditorGroupID = mSharedPreferencesGroupID.edit();

        // zopim key values
        mSharedPreferencesZopimKey = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, MODE_PRIVATE);
        mEditorZopimKey = mSharedPreferencesZopimKey.edit();

        mSharedPreferencesZopimGuest = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_GUEST, MODE_PRIVATE);
        mEditorZopimGuest = mSharedPreferencesZopimGuest.edit();

        // "dateval" holds the date of the last successful language sync. An empty value makes
        // GetLanguageExecutor fall back to mStringLangDateTemp.
        mSharedPreferencesLangDate = getSharedPreferences("changelangpref", MODE_PRIVATE);
        mEditorLangDate = mSharedPreferencesLangDate.edit();

        if (mSharedPreferencesLangDate != null) {
            mStringLangDate = mSharedPreferencesLangDate.getString("dateval", "");
        }
        sharedPreferencesLanguage = getSharedPreferences("SHARED_PREFRENCE_LANGUAGE", MODE_PRIVATE);

        if (sharedPreferencesLanguage != null) {
            // The selected language code is stored under an empty key and is only logged here. The
            // file name under "langfile" is what decides which JSON file gets loaded.
            mSelectedLanguage = sharedPreferencesLanguage.getString("", "");
            mSelectedLanguageFile = sharedPreferencesLanguage.getString("langfile", "");
        }

        // Covers both a missing key and an empty stored value, so loading always targets a
        // concrete file name.
        if (mSelectedLanguageFile.equalsIgnoreCase("")) {
            mSelectedLanguageFile = "en.json";
        }

        mSharedPreferencesPullToRefresh = getSharedPreferences("pulltorefresh", MODE_PRIVATE);
        mEditorPullToRefresh = mSharedPreferencesPullToRefresh.edit();

        Utility.debugger("jvs code....." + mSelectedLanguage);

        // The first entry must be AllURL.BASE_URL as read before callURL runs, because callURL
        // overwrites AllURL.BASE_URL with the entry it is trying.
        baseUrls.add(AllURL.BASE_URL);
        baseUrls.add("http://backup1.example/");
        baseUrls.add("http://backup2.example/");
        baseUrls.add("http://backup3.example/");


        Utility.debugger("jvs token shared pref..." + mSharedPreferencesLoginID.getString(Tags.REG_ID, ""));

        // Only a non-empty stored token replaces Tags.mStringGCMID, so a token already held in
        // memory is not blanked.
        if (!mSharedPreferencesLoginID.getString(Tags.REG_ID, "").equalsIgnoreCase("")) {
            Tags.mStringGCMID = mSharedPreferencesLoginID.getString(Tags.REG_ID, "");
        }

        Utility.debugger("jvs token in splash..." + Tags.mStringGCMID);

        // Computes a SHA digest of each signing certificate of this package and logs it in Base64.
        // Nothing else reads the result, and any failure is logged without stopping start-up.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(Tags.PACKAGENAME, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Utility.debugger("jvs hash key.." + new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }

        // Last step of onCreate. Every route that continues start-up leads through this method or
        // one of the permission callbacks into callURL(urlIndex).
        check_permission();
    }

    /**
     * Decides which of three permission routes to take: proceed directly, explain and ask again,
     * or send the user to settings. The proceed route copies assets only when the language folder
     * is missing, then starts the URL chain.
     */
    public void check_permission() {

        // Both read and write must be granted. Having one of them is not enough to skip the
        // request.
        if (ContextCompat.checkSelfPermission(ActivitySplashScreen.this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ActivitySplashScreen.this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            Utility.debugger("jvs in splash0...");
            // When the folder is missing, copyAssets copies the bundled JSON files and then loads
            // the selected language itself. When the folder exists, the selected file is loaded
            // directly, even if that file is not present in it.
            if (!new File(externalStorageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder).exists()) {
                copyAssets();
            } else {
                getresponse(mSelectedLanguageFile);
            }
            // Starts at urlIndex, which is 0 on a fresh activity. The language loader and the
            // version loader both start from here.
            callURL(urlIndex);
        } else {

            // The system reports that a rationale should be shown after an earlier plain denial,
            // so a dialog explains the request before asking again with the same request code.
            if (ActivityCompat.shouldShowRequestPermissionRationale(ActivitySplashScreen.this, permissions[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(ActivitySplashScreen.this, permissions[1])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplashScreen.this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and Location permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(ActivitySplashScreen.this, permissions, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else if (permissionStatus.getBoolean(permissions[0], false)) {
                //Previously Permission Request was cancelled with 'Dont Ask Again',
                // Redirect to Settings after showing Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplashScreen.this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and Location permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Set before leaving for settings so that onStop does not finish the
                        // activity and the return path (onActivityResult or onPostResume) can
                        // continue start-up.
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(getBaseContext(), "Go to Permissions to Grant Contacts and Storage", Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                //just request the permission
                Utility.debugger("jvs in splash1...");
                // Also set on a first request. onRequestPermissionsResult clears it again when the
                // answer arrives.
                sentToSettings = true;
                ActivityCompat.requestPermissions(ActivitySplashScreen.this, permissions, PERMISSION_CALLBACK_CONSTANT);
            }

            // Stored after every route that did not already have the permissions. A later launch
            // that still lacks them, and gets no rationale, therefore takes the settings route
            // instead of asking directly.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissions[0], true);
            editor.commit();
        }

    }

    /**
     * Resumes the start-up chain when sentToSettings is still set and read permission is now
     * granted. This covers a return from settings that did not go through onActivityResult.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        Utility.debugger("jvs in sentToSettings..." + sentToSettings);
        if (sentToSettings) {
            Utility.debugger("jvs in if sentToSettings...");
            // Only read permission is checked here, so the chain continues even if write
            // permission is still denied.
            if (ContextCompat.checkSelfPermission(ActivitySplashScreen.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                if (!new File(externalStorageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder).exists()) {
                    copyAssets();
                } else {
                    getresponse(mSelectedLanguageFile);
                }
                callURL(urlIndex);
            }
        }
    }

    /**
     * Runs when the settings screen started by check_permission returns. Only read permission is
     * re-checked before starting the same load-and-callURL sequence as the other routes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            // Handled here, so onPostResume does not load a second time.
            sentToSettings = false;
            if (ContextCompat.checkSelfPermission(ActivitySplashScreen.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                if (!new File(externalStorageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder).exists()) {
                    copyAssets();
                } else {
                    getresponse(mSelectedLanguageFile);
                }
                callURL(urlIndex);
            }
        }
    }

    /**
     * Handles the answer to the storage request. All results must be granted to continue, and
     * otherwise the user gets either another explanation or a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionNames, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);

        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            // Cleared so that the next onStop finishes the activity and onPostResume does not
            // start a second load.
            sentToSettings = false;
            //check if all permissions are granted
            boolean allgranted = false;
            // Example: {GRANTED, DENIED} ends with false at the second item. An empty array, which
            // the system returns for a cancelled request, leaves the result false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            // Same continuation as in check_permission: copy or load the language file, then start
            // the URL chain at the current index.
            if (allgranted) {
                if (!new File(externalStorageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder).exists()) {
                    copyAssets();
                } else {
                    getresponse(mSelectedLanguageFile);
                }
                callURL(urlIndex);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(ActivitySplashScreen.this, permissions[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(ActivitySplashScreen.this, permissions[1])) {
                // Retry dialog after a denial that still allows a rationale. "Grant" issues the
                // same request again, so this method can run several times.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplashScreen.this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Contacts and Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(ActivitySplashScreen.this, permissions, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                // Permanent denial with no rationale. Only a toast is shown and the activity stays
                // on the splash screen without loading.
                Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when both write and read storage are granted.
     */
    private boolean permissionAlreadyGranted() {
        int permissionWriteStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        return permissionWriteStorageResult == PackageManager.PERMISSION_GRANTED && permissionReadStorageResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies every asset at the root of the APK whose name contains ".json" into the external
     * language folder, overwriting files with the same name. It then loads the selected language
     * from there.
     */
    private void copyAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // The empty path lists the top level of the assets folder. Subfolders are not
            // searched.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        // A failed listing leaves files null, so nothing is copied, but the selected language is
        // still loaded below.
        if (files != null)
            for (String filename : files) {
                try {
                    Utility.debugger("jvs filename..." + filename);
                    // Matches by substring, so any name with ".json" anywhere in it is copied.
                    if (filename.contains(".json")) {
                        InputStream in = assetManager.open(filename);
                        // The folder is created on the first matching file, including any missing
                        // parent directories.
                        File folder = new File(externalStorageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The target file is opened fresh each time, so an existing file of the
                        // same name is replaced.
                        FileOutputStream out = new FileOutputStream(folder.getAbsolutePath() + "/" + filename);
                        byte[] buffer = new byte[1024];
                        int read;
                        // Copies in 1 KB chunks until read returns -1 at end of stream, adding
                        // each chunk size to bytesCopied.
                        while ((read = in.read(buffer)) != -1) {
                            bytesCopied += read;
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                        out.close();
                        in.close();
                    }
                } catch (IOException e) {
                    // An IOException skips only the current file. The loop continues with the next
                    // asset.
                    e.printStackTrace();
                }
            }

        // Runs even when some or all copies failed. A missing target file then leaves the stored
        // language data as it was (see the static getresponse).
        getresponse(mSelectedLanguageFile);
    }

    /**
     * Returns true only when the given name, resolved against the language folder with canonical
     * paths, lands strictly inside that folder. For example, "fr.json" passes, while "../fr.json"
     * or an absolute path outside the folder fails, as do null names and I/O errors.
     */
    private boolean isInLanguageFolder(String filename) {
        if (filename == null) {
            return false;
        }
        try {
            File folder = new File(externalStorageDir + Tags.FOLDERPATH + getString(R.string.app_name) + langFolder);
            // Canonical paths collapse "." and ".." segments and resolve links, so the prefix test
            // compares real locations.
            String base = folder.getCanonicalPath();
            String target = new File(folder, filename).getCanonicalPath();
            // The trailing separator keeps a sibling folder whose name merely starts with the same
            // text from passing, and it makes the folder itself fail.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Loads and stores the given language file, then refreshes the in-memory language strings. The
     * order matters because getLangDataObj reads what saveLanguage just stored.
     */
    public void getresponse(final String langfile) {
        getresponse(this, langfile);
        language = postParser.getLangDataObj(this);
    }

    // The menu's language choice loads its file here too.
    public static void getresponse(Context context, final String langfile) {
        // Builds the same folder path as the instance code, from the external storage root,
        // FOLDERPATH, app name and folder_name_lang, so callers without the activity's fields
        // reach the same files.
        String fpath = Environment.getExternalStorageDirectory() + Tags.FOLDERPATH + context.getString(R.string.app_name) + "/" + context.getString(R.string.folder_name_lang) + "/" + langfile;
        File file = new File(fpath);
        Utility.debugger("jvs file name get response..." + langfile);
        StringBuilder text = new StringBuilder();
        // Each line is trimmed and appended with no separator, so the file content is joined into
        // one string.
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            // A missing or unreadable file is caught here and leaves text empty. saveLanguage then
            // fails to parse it and stores nothing.
            while ((line = br.readLine()) != null) {
                text.append(line.trim());
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Utility.debugger("jvs text..." + text.toString());
        // Only the "data" object of the file reaches the stored language data.
        saveLanguage(context, text.toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Kept while the app's settings are open, so that the start goes on when the user comes back.
        if (!sentToSettings) {
            // Finishes whenever the screen goes to the background unless the user was sent to
            // settings. A later return re-enters the app through a fresh onCreate.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears a fixed set of preference files once per versionName change, then stores the new
     * versionName under "VERSION_ID". A first install has no stored value, so it also counts as a
     * change.
     */
    public void deleteOldPreferences() {

        PackageManager manager = this.getPackageManager();
        PackageInfo info;
        String versionID = "";

        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionID = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences prefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, MODE_PRIVATE);
        if (prefs != null) {
            // The comparison ignores case. An empty versionName (lookup failure) matches only an
            // empty stored value.
            if (!prefs.getString("VERSION_ID", "").equalsIgnoreCase(versionID)) {

                try {

                    // Each clear is committed synchronously. The first exception stops the
                    // remaining clears, but the new VERSION_ID is still stored below.
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_LOGIN_PREF, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_TYPE, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences("PREFRENCE_URLS", MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences("SHARED_PREFRENCE_CURRENCY", MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences("SHARED_PREFRENCE_CCAVENUE_DATA", MODE_PRIVATE).edit().clear().commit();
                    getSharedPreferences("SHARED_PREFRENCE_CURRENCY_NAME", MODE_PRIVATE).edit().clear().commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Written after the clears so that the wipe does not repeat on later launches of
                // the same version.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("VERSION_ID", versionID);
                editor.commit();
            }
        } else {

            SharedPreferences pref;

            pref = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, Context.MODE_PRIVATE);

            SharedPreferences prefss = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, MODE_PRIVATE);

            if (prefss != null) {
                prefss.edit().clear().commit();
            }

            SharedPreferences.Editor editor = pref.edit();
            editor.putString("VERSION_ID", versionID);
            editor.commit();
        }

    }

    /**
     * Used when every base URL has failed or the version data is unusable. Its text comes from the
     * loaded language strings, and confirming it finishes the activity.
     */
    public void callExitAppSweetAlertDialog() {
        SweetAlertDialogSingleButton singleButtonDialog = new SweetAlertDialogSingleButton(this);
        singleButtonDialog.setContentText(language.getNotabletocommunicatewithserver())
                .setConfirmText(language.getOk())
                .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialogSingleButton sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                }).show();
    }

    /**
     * Requests version and settings data on loader id 0 for the base URL callURL has just set. The
     * result decides between exiting, retrying the next URL, showing an update dialog or moving on
     * to fetchHomeData.
     */
    public void loadVersionData() {

        // Without a connection a non-cancelable dialog is shown, and its only button finishes the
        // activity, so no retry happens here.
        if (!commonHelper.check_Internet(ActivitySplashScreen.this)) {
            SweetAlertDialogSingleButton alertDialogSingleButton = new SweetAlertDialogSingleButton(ActivitySplashScreen.this);
            alertDialogSingleButton.setContentText(language.getCheckinternet())
                    .setConfirmText(language.getOk())
                    .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialogSingleButton sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();
                        }
                    });
            alertDialogSingleButton.setCancelable(false);
            alertDialogSingleButton.show();
        } else {

            // restartLoader discards any earlier loader with id 0, so each retry gets a fresh
            // executor for the current AllURL.BASE_URL.
            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                    // The executor writes versionResponse as a side effect and returns null.
                    // onLoadFinished reads the field instead of the loader result.
                    return new LoaderTaskAndroidWithoutProgressDialog<>(ActivitySplashScreen.this, new GetVersionInfoExecutor(ActivitySplashScreen.this, null));
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                    try {
                        // Releases id 0 before the result is handled. currencyDataExecute later
                        // registers a different loader on the same id.
                        getLoaderManager().destroyLoader(0);
                        // A null response or status means the request did not complete for this
                        // URL, and the else branch at the end moves on to the next base URL.
                        if (versionResponse != null && versionResponse.getStatus() != null) {
                            // Only status "1" counts as success. Any other status shows the
                            // server's message and ends the app without trying another URL.
                            if (versionResponse.getStatus().equalsIgnoreCase("1")) {

                                // Status "1" with missing data, missing baseurl or an empty
                                // baseurl all lead to the exit dialog rather than a retry.
                                appVersion = (AppVersionVO) versionResponse.getData();

                                if (appVersion != null) {

                                    if (appVersion.getBaseurl() != null) {

                                        if (!appVersion.getBaseurl().equalsIgnoreCase("")) {

                                            // Drops the last character of baseurl, expected to be
                                            // the trailing slash, so the version suffix can be
                                            // attached to the path.
                                            String newCrm = appVersion.getBaseurl().substring(0, appVersion.getBaseurl().length() - 1);
                                            // Example: baseurl "api/crm/" with stable_version
                                            // "2.1" gives "api/crm_2_1/". Currency and other CRM
                                            // calls use this URL afterwards.
                                            AllURL.NEW_CRM1_URL = newCrm + "_" + appVersion.getStable_version().replace(".", "_") + "/";
                                            // Example: with stable_version "2.1", a method name
                                            // "x.php" becomes "x_2_1.php". The same rule is
                                            // applied to ORDER_METHOD on the next line.
                                            AllURL.GET_INFO_METHOD_VERSION = AllURL.GET_INFO_METHOD.replace(".php", "_" + appVersion.getStable_version().replace(".", "_") + ".php");
                                            AllURL.ORDER_METHOD_VERSION = AllURL.ORDER_METHOD.replace(".php", "_" + appVersion.getStable_version().replace(".", "_") + ".php");


                                            // Theme and CRM URL are saved together, and
                                            // Tags.AppTheme is read back from this file further
                                            // down.
                                            mEditorDialogTheme.putString(Tags.THEME, appVersion.getApp_theme());
                                            mEditorDialogTheme.putString(Tags.CRMURL, AllURL.NEW_CRM1_URL);
                                            mEditorDialogTheme.commit();

                                            // The group id is committed without a null check.
                                            mEditorGroupID.putString(Tags.GROUP_ID, appVersion.getGroup_id());
                                            mEditorGroupID.commit();
                                            // For shopify and the flags after it, a null or empty
                                            // server value is stored as "", so later readers see
                                            // "" rather than a missing key.
                                            if (appVersion.getShopify() != null) {
                                                if (!appVersion.getShopify().equalsIgnoreCase("")) {
                                                    mEditorZopimKey.putString("shopify", appVersion.getShopify());
                                                    mEditorZopimKey.commit();
                                                } else {
                                                    mEditorZopimKey.putString("shopify", "");
                                                    mEditorZopimKey.commit();
                                                }
                                            } else {
                                                mEditorZopimKey.putString("shopify", "");
                                                mEditorZopimKey.commit();
                                            }
                                            // Multilanguage flag. Null or empty is stored as "".
                                            if (appVersion.getMultilanguage() != null) {
                                                if (!appVersion.getMultilanguage().equalsIgnoreCase("")) {
                                                    mEditorZopimKey.putString("multilang", appVersion.getMultilanguage());
                                                    mEditorZopimKey.commit();
                                                } else {
                                                    mEditorZopimKey.putString("multilang", "");
                                                    mEditorZopimKey.commit();
                                                }
                                            } else {
                                                mEditorZopimKey.putString("multilang", "");
                                                mEditorZopimKey.commit();
                                            }

                                            // Powered-by text, stored under "powerby". Null or
                                            // empty becomes "".
                                            if (appVersion.getPoweredby() != null) {
                                                if (!appVersion.getPoweredby().equalsIgnoreCase("")) {
                                                    mEditorZopimKey.putString("powerby", appVersion.getPoweredby());
                                                    mEditorZopimKey.commit();
                                                } else {
                                                    mEditorZopimKey.putString("powerby", "");
                                                    mEditorZopimKey.commit();
                                                }
                                            } else {
                                                mEditorZopimKey.putString("powerby", "");
                                                mEditorZopimKey.commit();
                                            }

                                            // Signup flag. Null or empty becomes "".
                                            if (appVersion.getSignupflag() != null) {
                                                if (!appVersion.getSignupflag().equalsIgnoreCase("")) {
                                                    mEditorZopimKey.putString("signupflag", appVersion.getSignupflag());
                                                    mEditorZopimKey.commit();
                                                } else {
                                                    mEditorZopimKey.putString("signupflag", "");
                                                    mEditorZopimKey.commit();
                                                }
                                            } else {
                                                mEditorZopimKey.putString("signupflag", "");
                                                mEditorZopimKey.commit();
                                            }

                                            // Chat key saved in its own preference file through
                                            // Tags.ZOPIMKEY. Null or empty becomes "".
                                            if (appVersion.getZopimKey() != null) {
                                                if (!appVersion.getZopimKey().equalsIgnoreCase("")) {
                                                    mEditorZopimKey.putString(Tags.ZOPIMKEY, appVersion.getZopimKey());
                                                    mEditorZopimKey.commit();
                                                } else {
                                                    mEditorZopimKey.putString(Tags.ZOPIMKEY, "");
                                                    mEditorZopimKey.commit();
                                                }
                                            } else {
                                                mEditorZopimKey.putString(Tags.ZOPIMKEY, "");
                                                mEditorZopimKey.commit();
                                            }
                                            Utility.debugger("jvs pull refresh splash..." + appVersion.getPull_to_refresh());
                                            // Unlike the other flags, a missing pull-to-refresh
                                            // value defaults to "1" instead of "".
                                            if (appVersion.getPull_to_refresh() != null) {
                                                mEditorPullToRefresh.putString("pulltorefreshkey", appVersion.getPull_to_refresh());
                                                mEditorPullToRefresh.commit();
                                            } else {
                                                mEditorPullToRefresh.putString("pulltorefreshkey", "1");
                                                mEditorPullToRefresh.commit();
                                            }

                                            // Guest setting written to the separate guest
                                            // preference file. Null or empty becomes "".
                                            if (appVersion.getZopimGuest() != null) {
                                                if (!appVersion.getZopimGuest().equalsIgnoreCase("")) {
                                                    mEditorZopimGuest.putString(Tags.ZOPIMGUEST, appVersion.getZopimGuest());
                                                    mEditorZopimGuest.commit();
                                                } else {
                                                    mEditorZopimGuest.putString(Tags.ZOPIMGUEST, "");
                                                    mEditorZopimGuest.commit();
                                                }
                                            } else {
                                                mEditorZopimGuest.putString(Tags.ZOPIMGUEST, "");
                                                mEditorZopimGuest.commit();
                                            }


                                            System.out.println("jvs state value ------>" + appVersion.getSignup_state());

                                            // From here on each signup field is saved as a pair:
                                            // the field flag and its "_required" flag. Only null
                                            // is replaced by "", and empty values are stored as
                                            // they come.
                                            if (appVersion.getSignup_is_customer() != null) {
                                                mEditorZopimKey.putString("signup_is_customer", appVersion.getSignup_is_customer());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_is_customer", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_is_customer_required() != null) {
                                                mEditorZopimKey.putString("signup_is_customer_required", appVersion.getSignup_is_customer_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_is_customer_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            // The country value is saved under "signup_country_id"
                                            // and its required flag under
                                            // "signup_country_id_required", not under the plain
                                            // field name.
                                            if (appVersion.getSignup_country() != null) {
                                                mEditorZopimKey.putString("signup_country_id", appVersion.getSignup_country());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_country_id", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_country_required() != null) {
                                                mEditorZopimKey.putString("signup_country_id_required", appVersion.getSignup_country_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_country_id_required", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_telephone() != null) {
                                                mEditorZopimKey.putString("signup_telephone", appVersion.getSignup_telephone());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_telephone", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_telephone_required() != null) {
                                                mEditorZopimKey.putString("signup_telephone_required", appVersion.getSignup_telephone_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_telephone_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_state() != null) {
                                                mEditorZopimKey.putString("signup_state", appVersion.getSignup_state());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_state", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_state_required() != null) {
                                                mEditorZopimKey.putString("signup_state_required", appVersion.getSignup_state_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_state_required", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_city() != null) {
                                                mEditorZopimKey.putString("signup_city", appVersion.getSignup_city());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_city", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_city_required() != null) {
                                                mEditorZopimKey.putString("signup_city_required", appVersion.getSignup_city_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_city_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_postcode() != null) {
                                                mEditorZopimKey.putString("signup_postcode", appVersion.getSignup_postcode());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_postcode", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_postcode_required() != null) {
                                                mEditorZopimKey.putString("signup_postcode_required", appVersion.getSignup_postcode_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_postcode_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_taxid() != null) {
                                                mEditorZopimKey.putString("signup_taxid", appVersion.getSignup_taxid());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_taxid", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_taxid_required() != null) {
                                                mEditorZopimKey.putString("signup_taxid_required", appVersion.getSignup_taxid_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_taxid_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_language() != null) {
                                                mEditorZopimKey.putString("signup_language", appVersion.getSignup_language());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_language", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_language_required() != null) {
                                                mEditorZopimKey.putString("signup_language_required", appVersion.getSignup_language_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_language_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_billing() != null) {
                                                mEditorZopimKey.putString("signup_billing", appVersion.getSignup_billing());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_billing", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_billing_required() != null) {
                                                mEditorZopimKey.putString("signup_billing_required", appVersion.getSignup_billing_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_billing_required", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_shipping() != null) {
                                                mEditorZopimKey.putString("signup_shipping", appVersion.getSignup_shipping());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_shipping", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_shipping_required() != null) {
                                                mEditorZopimKey.putString("signup_shipping_required", appVersion.getSignup_shipping_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_shipping_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_fax() != null) {
                                                mEditorZopimKey.putString("signup_fax", appVersion.getSignup_fax());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_fax", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_fax_required() != null) {
                                                mEditorZopimKey.putString("signup_fax_required", appVersion.getSignup_fax_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_fax_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_business_type() != null) {
                                                mEditorZopimKey.putString("signup_business_type", appVersion.getSignup_business_type());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_business_type", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_business_type_required() != null) {
                                                mEditorZopimKey.putString("signup_business_type_required", appVersion.getSignup_business_type_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_business_type_required", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getSignup_website() != null) {
                                                mEditorZopimKey.putString("signup_website", appVersion.getSignup_website());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_website", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_website_required() != null) {
                                                mEditorZopimKey.putString("signup_website_required", appVersion.getSignup_website_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_website_required", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_customer_code() != null) {
                                                mEditorZopimKey.putString("signup_customer_code", appVersion.getSignup_customer_code());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_customer_code", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getSignup_customer_code_required() != null) {
                                                mEditorZopimKey.putString("signup_customer_code_required", appVersion.getSignup_customer_code_required());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("signup_customer_code_required", "");
                                                mEditorZopimKey.commit();
                                            }

                                            // Display and feature switches for product pages,
                                            // social media, price-drop alerts, OTP login and
                                            // referral codes, each stored as-is or "" when null.
                                            if (appVersion.getShow_product_specification() != null) {
                                                mEditorZopimKey.putString("show_product_specification", appVersion.getShow_product_specification());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("show_product_specification", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getEnable_social_media() != null) {
                                                mEditorZopimKey.putString("enable_social_media", appVersion.getEnable_social_media());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("enable_social_media", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getShow_nofity_price_drop() != null) {
                                                mEditorZopimKey.putString("show_nofity_price_drop", appVersion.getShow_nofity_price_drop());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("show_nofity_price_drop", "");
                                                mEditorZopimKey.commit();
                                            }

                                            if (appVersion.getLogin_with_otp() != null) {
                                                mEditorZopimKey.putString("login_with_otp", appVersion.getLogin_with_otp());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("login_with_otp", "");
                                                mEditorZopimKey.commit();
                                            }


                                            if (appVersion.getShow_referral_code() != null) {
                                                mEditorZopimKey.putString("show_referral_code", appVersion.getShow_referral_code());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("show_referral_code", "");
                                                mEditorZopimKey.commit();
                                            }

                                            //enable_companyname

                                            if (appVersion.getCompanyname() != null) {
                                                mEditorZopimKey.putString("enable_companyname", appVersion.getCompanyname());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("enable_companyname", "");
                                                mEditorZopimKey.commit();
                                            }
                                            // enable_salesrepresentative
                                            if (appVersion.getSalesrepresentative() != null) {
                                                mEditorZopimKey.putString("enable_salesrepresentative", appVersion.getSalesrepresentative());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("enable_salesrepresentative", "");
                                                mEditorZopimKey.commit();
                                            }
                                            // enable_helpus

                                            if (appVersion.getHelpus() != null) {
                                                mEditorZopimKey.putString("enable_helpus", appVersion.getHelpus());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("enable_helpus", "");
                                                mEditorZopimKey.commit();
                                            }

                                            // enable_resaleid

                                            if (appVersion.getResaleid() != null) {
                                                mEditorZopimKey.putString("enable_resaleid", appVersion.getResaleid());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("enable_resaleid", "");
                                                mEditorZopimKey.commit();
                                            }
                                            // enable_resaleidcertificate

                                            if (appVersion.getResalecertificate() != null) {
                                                mEditorZopimKey.putString("enable_resaleidcertificate", appVersion.getResalecertificate());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("enable_resaleidcertificate", "");
                                                mEditorZopimKey.commit();
                                            }

                                            // The SKU switch is stored under "skuenabled", while
                                            // its getter is getSkuenable.
                                            if (appVersion.getSkuenable() != null) {
                                                mEditorZopimKey.putString("skuenabled", appVersion.getSkuenable());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("skuenabled", "");
                                                mEditorZopimKey.commit();
                                            }


                                            // A missing SKU label defaults to the literal "Item #"
                                            // instead of "".
                                            if (appVersion.getSkuname() != null) {
                                                mEditorZopimKey.putString("skuname", appVersion.getSkuname());
                                                mEditorZopimKey.commit();
                                            } else {
                                                mEditorZopimKey.putString("skuname", "Item #");
                                                mEditorZopimKey.commit();
                                            }



                                            Utility.debugger("jvs analysis pull to refreshh...." + appVersion.getPull_to_refresh());

                                            // Copies the theme just committed into Tags.AppTheme
                                            // for in-memory use.
                                            Tags.AppTheme = mSharedPreferencesAppTheme.getString(Tags.THEME, "");
                                            Utility.debugger("jvs appTheme...." + Tags.AppTheme);
                                            Utility.debugger("jvs NEW_CRM1_URL...." + AllURL.NEW_CRM1_URL);

                                            // Resolves the launching intent as a Firebase dynamic
                                            // link. The listeners are bound to this activity, so
                                            // they are dropped when it stops, and the result
                                            // arrives asynchronously while start-up continues
                                            // below.
                                            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(ActivitySplashScreen.this, new OnSuccessListener<PendingDynamicLinkData>() {
                                                        @Override
                                                        public void onSuccess(PendingDynamicLinkData data) {
                                                            // A null result means the intent carried no dynamic
                                                            // link, so the stored deeplink is reset to "". A
                                                            // link without p_id gives a null id.
                                                            if (data != null) {
                                                                Uri deepLink = data.getLink();
                                                                Utility.debugger("jvs mStringDeeplinkingID link..." + data.getLink());
                                                                Utility.debugger("jvs mStringDeeplinkingID splash2..." + deepLink.getQueryParameter("p_id"));
                                                                // Kept in deeplinkId for the MainActivity extra and
                                                                // in the deeplink preferences. The outcome depends
                                                                // on whether this callback runs before
                                                                // runOnUIThread.
                                                                deeplinkId = deepLink.getQueryParameter("p_id");
                                                                Utility.debugger("jvs get ID mStringDeeplinkingID...." + deeplinkId);

                                                                mEditorDeeplink.putString("deeplink", deeplinkId);
                                                                mEditorDeeplink.commit();
                                                            } else {
                                                                Utility.debugger("jvs uri null....");
                                                                deeplinkId = "";
                                                                mEditorDeeplink.putString("deeplink", deeplinkId);
                                                                mEditorDeeplink.commit();
                                                            }

                                                        }
                                                    })
                                                    .addOnFailureListener(ActivitySplashScreen.this, new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            // On failure only a log line is written, so the
                                                            // deeplink preference keeps whatever value was
                                                            // stored before.
                                                            Utility.debugger("jvs getDynamicLink:onFailure" + e.toString());
                                                        }
                                                    });
                                            Utility.debugger("jvs String AppVersion...." + mStringAppVersion);
                                            // Any difference from the server's device_version
                                            // counts as outdated. Matching versions go straight to
                                            // fetchHomeData.
                                            if (!mStringAppVersion.equalsIgnoreCase(appVersion.getDevice_version())) {
                                                // Status "1" is a forced update: the dialog cannot
                                                // be cancelled and its button only opens the store,
                                                // so start-up does not continue.
                                                if (appVersion.getUpdate_status().equalsIgnoreCase("1")) {
                                                    try {
                                                        // Clearing the dialog preferences resets
                                                        // appDialogShown for later launches, so the optional
                                                        // dialog appears again after the forced update.
                                                        getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DIALOG, MODE_PRIVATE).edit().clear().commit();

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    SweetAlertDialogSingleButton singleButtonDialog = new SweetAlertDialogSingleButton(
                                                            ActivitySplashScreen.this);
                                                    singleButtonDialog.setContentText(appVersion.getUpdate_message())
                                                            .setConfirmText(language.getUpdate())
                                                            .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                                                @Override
                                                                public void onClick(SweetAlertDialogSingleButton sDialog) {
                                                                    sDialog.dismissWithAnimation();
                                                                    launchPlaystore();
                                                                }
                                                            });
                                                    singleButtonDialog.setCancelable(false);
                                                    singleButtonDialog.show();

                                                } else if (appVersion.getUpdate_status().equalsIgnoreCase("3")) {

                                                    // Status "3" is an optional update that is offered
                                                    // once. After either button sets the flag, later
                                                    // launches skip straight to fetchHomeData.
                                                    if (appDialogShown) {

                                                        new Thread(fetchHomeData).start();

                                                    } else {

                                                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivitySplashScreen.this);
                                                        sweetAlertDialog.setContentText(appVersion.getUpdate_message())
                                                                .setConfirmText(language.getUpdate())
                                                                .setCancelText(language.getCancel())
                                                                .showCancelButton(true)
                                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                    @Override
                                                                    public void onClick(SweetAlertDialog dialog) {
                                                                        dialog.dismissWithAnimation();
                                                                        launchPlaystore();
                                                                        // Choosing update opens the store and records the
                                                                        // dialog as shown. fetchHomeData is not started on
                                                                        // this path.
                                                                        appDialogShown = true;
                                                                        mEditorDialog.putBoolean(Tags.APP_DIALOG, appDialogShown);
                                                                        mEditorDialog.commit();
                                                                    }
                                                                });
                                                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                                                    @Override
                                                                                                    public void onClick(SweetAlertDialog dialog) {
                                                                                                        dialog.dismissWithAnimation();

                                                                                                        // Choosing cancel continues start-up on a new thread
                                                                                                        // and records the dialog as shown.
                                                                                                        new Thread(fetchHomeData).start();
                                                                                                        appDialogShown = true;
                                                                                                        mEditorDialog.putBoolean(Tags.APP_DIALOG, appDialogShown);
                                                                                                        mEditorDialog.commit();
                                                                                                    }
                                                                                                }
                                                        );
                                                        sweetAlertDialog.setCancelable(false);
                                                        sweetAlertDialog.show();
                                                    }
                                                } else {

                                                    // Any other update status continues without a
                                                    // dialog.
                                                    new Thread(fetchHomeData).start();
                                                }
                                            } else {
                                                new Thread(fetchHomeData).start();
                                            }
                                        } else {
                                            // The three exit calls below cover an empty baseurl, a
                                            // null baseurl and null data, respectively.
                                            callExitAppSweetAlertDialog();
                                        }
                                    } else {
                                        callExitAppSweetAlertDialog();
                                    }
                                } else {
                                    callExitAppSweetAlertDialog();
                                }
                            } else {

                                // A non-success status shows the server's message in a
                                // non-cancelable dialog whose button finishes the activity.
                                progressBar.setVisibility(View.GONE);
                                SweetAlertDialogSingleButton singleButtonDialog = new SweetAlertDialogSingleButton(ActivitySplashScreen.this);
                                singleButtonDialog.setContentText(versionResponse.getMsg())
                                        .setConfirmText(language.getOk())
                                        .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialogSingleButton sDialog) {
                                                sDialog.dismissWithAnimation();
                                                finish();
                                            }
                                        });

                                singleButtonDialog.setCancelable(false);
                                singleButtonDialog.show();
                            }
                        } else {

                            // Example: index 0 gives no response, so index 1 is tried, then 2 and
                            // 3. At index 4, callURL finds no entry and shows the exit dialog.
                            urlIndex = urlIndex + 1;
                            callURL(urlIndex);
                            Utility.debugger("jvs mIntURLindex..." + urlIndex);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> arg0) {
                }
            });


        }
    }

    /**
     * Points AllURL.BASE_URL at the chosen entry and starts both loaders. An index past the end of
     * baseUrls stops the chain with the exit dialog.
     */
    public void callURL(int mIntURLindex) {
        // Example: with four entries, indexes 0 to 3 make a request and index 4 exits.
        if (baseUrls.size() > mIntURLindex) {
            AllURL.BASE_URL = baseUrls.get(mIntURLindex);
            // The language files are synced while the settings load.
            languageDataExecute();
            loadVersionData();
        } else {
            // Hides the spinner before the exit dialog.
            progressBar.setVisibility(View.GONE);
            callExitAppSweetAlertDialog();
        }
    }

    /**
     * Background step after a usable version reply. It prepares the database, stores phone codes,
     * starts data services and saves the supplier id, then hands the currency request back to the
     * UI thread.
     */
    public Runnable fetchHomeData = new Runnable() {

        public void run() {
            // Runs on the worker thread started by the new Thread(fetchHomeData) calls, so
            // database work stays off the UI thread.
            new DataBaseHelper(ActivitySplashScreen.this, "Qesdemo.sqlite", getPackageName()).checkAndModify();
            // Reads phone.json from the assets and inserts its phone-code rows before the services
            // start.
            savePhoneAssets();
            // Both services start without waiting for them to finish. The app moves on to the
            // currency step regardless.
            Intent in = new Intent(ActivitySplashScreen.this, FetchSocialURLIntentService.class);
            // Start the service
            startService(in);
            Intent countryDataIntent = new Intent(ActivitySplashScreen.this, FetchCountryData.class);
            startService(countryDataIntent);

            // The supplier id preferences were cleared on a version change and are written again
            // here on every run.
            mSharedPreferencesSupplierId = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
            mEditorSupplierId = mSharedPreferencesSupplierId.edit();
            mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
            mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
            mEditorSupplierId.commit();


            // The app goes on once the currencies are stored (see the currency loader's end).
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // LoaderManager calls belong on the main thread, so the currency request is
                    // posted there instead of being made from this worker thread.
                    currencyDataExecute();
                }
            });
        }

    };

    /**
     * Despite its name, this is a plain Runnable that currencyDataExecute calls directly on the UI
     * thread. It opens the next screen and finishes the splash.
     */
    public Runnable runOnUIThread = new Runnable() {

        public void run() {
            // fromSplash false means the intro was already done. MainActivity receives deeplinkId
            // as set at that moment, which is "" when no link has been read.
            if (!fromSplash) {
                Intent intent = new Intent(ActivitySplashScreen.this, MainActivity.class);
                intent.putExtra("deeplink", deeplinkId);
                startActivity(intent);
                finish();
            } else {
                // The intro path does not forward the deeplink id. It stays only in the deeplink
                // preferences.
                Intent intent = new Intent(ActivitySplashScreen.this, IntroductionScreen.class);
                startActivity(intent);
                finish();
            }

        }
    };

    /**
     * Opens the store page for Tags.PACKAGENAME through ACTION_VIEW. When no activity can handle
     * it, a snackbar is shown and nothing else happens.
     */
    private void launchPlaystore() {

        final String appPackageName = Tags.PACKAGENAME; // getPackageName() from Context or Activity object
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Start-up does not continue after this call. The splash stays behind the opened page.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

            Snackbar.with(ActivitySplashScreen.this).text("Sorry, Unable to find application").show(ActivitySplashScreen.this);

        }
    }


    /**
     * Expects phone.json shaped as data.detail[] with id, code, code3, phone_code and name. Each
     * entry becomes a map that DBService.insertPhoneCode stores in one call.
     */
    public void savePhoneAssets() {

        try {
            // A missing key in any entry throws JSONException, which is caught below, so a single
            // bad entry means no phone codes are inserted at all.
            JSONObject obj = new JSONObject(loadPhoneJSONFromAsset());

            JSONObject jsonObject = obj.getJSONObject("data");

            JSONArray jsonArray = jsonObject.getJSONArray("detail");

            ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject individualCountryObject = jsonArray.getJSONObject(i);

                String id = individualCountryObject.getString("id");
                String code = individualCountryObject.getString("code");
                String code3 = individualCountryObject.getString("code3");
                String phone_code = individualCountryObject.getString("phone_code");
                String name = individualCountryObject.getString("name");


                HashMap<String, String> countryData = new HashMap<String, String>();
                countryData.put("id", id);
                countryData.put("code", code);
                countryData.put("code3", code3);
                countryData.put("phone_code", phone_code);
                countryData.put("name", name);

                temp.add(countryData);

            }
            // A fresh DBService is created for this insert instead of one of the shared fields.
            DBService dbService = new DBService();
            dbService.insertPhoneCode(ActivitySplashScreen.this, temp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same pattern as savePhoneAssets for countrylist.json, shaped as data.detail[] with
     * country_id, iso2_code, iso3_code and name, stored through countryDbService.
     */
    public void saveCountryFromAssets() {

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONObject jsonObject = obj.getJSONObject("data");

            JSONArray jsonArray = jsonObject.getJSONArray("detail");

            ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject individualCountryObject = jsonArray.getJSONObject(i);

                String country_id = individualCountryObject.getString("country_id");
                String iso2_code = individualCountryObject.getString("iso2_code");
                String iso3_code = individualCountryObject.getString("iso3_code");
                String country_name = individualCountryObject.getString("name");

                HashMap<String, String> countryData = new HashMap<String, String>();
                countryData.put("country_id", country_id);
                countryData.put("iso2_code", iso2_code);
                countryData.put("iso3_code", iso3_code);
                countryData.put("name", country_name);

                temp.add(countryData);


            }

            // Inserted only after every entry parsed. Any JSONException leaves the country table
            // untouched.
            countryDbService.insertCountryNew(ActivitySplashScreen.this, temp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches currencies on loader id 0, which loadVersionData released, and stores them. It then
     * always calls runOnUIThread, so the next screen opens even when this request fails.
     */
    public void currencyDataExecute() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                // CurrencyDataExecutor writes currencyResponse and returns null. The callback
                // reads the field.
                return new LoaderTaskAndroidWithoutProgressDialog<>(ActivitySplashScreen.this, new CurrencyDataExecutor(ActivitySplashScreen.this, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                try {
                    // Frees id 0 before parsing, mirroring the version callback.
                    getLoaderManager().destroyLoader(0);
                    // Only status "1" is parsed. A null response or any other status skips the
                    // database write and goes straight to navigation.
                    if (currencyResponse != null && currencyResponse.getStatus() != null) {
                        if (currencyResponse.getStatus().equalsIgnoreCase("1")) {

                            try {
                                // getData is turned into text and parsed as data.details[]. A
                                // parse failure is caught by the inner catch, so no currencies are
                                // stored.
                                JSONObject obj = new JSONObject(String.valueOf(currencyResponse.getData()));

                                JSONObject jsonObject = obj.getJSONObject("data");

                                JSONArray jsonArray = jsonObject.getJSONArray("details");

                                ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();

                                Utility.debugger("jvs cur size..." + jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject individualCurrencyObject = jsonArray.getJSONObject(i);

                                    String currency = individualCurrencyObject.getString("currency");
                                    String currency_name = individualCurrencyObject.getString("currency_name");
                                    String currency_rate = individualCurrencyObject.getString("currency_rate");
                                    String currency_symbol = individualCurrencyObject.getString("currency_symbol");
                                    String base_currency = individualCurrencyObject.getString("base_currency");
                                    // iso2_code is optional and defaults to "" when absent. The
                                    // other five keys are required, and a missing one aborts the
                                    // whole batch.
                                    String iso2_code = "";
                                    if (individualCurrencyObject.has("iso2_code")) {
                                        iso2_code = individualCurrencyObject.getString("iso2_code");
                                    }

                                    HashMap<String, String> currencyData = new HashMap<String, String>();
                                    currencyData.put("currency", currency);
                                    currencyData.put("currency_name", currency_name);
                                    currencyData.put("currency_rate", currency_rate);
                                    currencyData.put("currency_symbol", currency_symbol);
                                    currencyData.put("base_currency", base_currency);
                                    currencyData.put("iso2_code", iso2_code);

                                    temp.add(currencyData);

                                }

                                // All parsed currencies are handed to the database in one call.
                                currencyDbService.insertCurrencyNew(ActivitySplashScreen.this, temp);


                            } catch (Exception e) {
                                // Parse errors are only printed. Control still reaches the
                                // navigation call below.
                                e.printStackTrace();

                            }

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every outcome of this callback, including both caught exceptions, so
                // this is the single point where the splash moves on.
                runOnUIThread.run();
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }

    /**
     * Background half of the currency step. It depends on AllURL.NEW_CRM1_URL having been built
     * from the version reply.
     */
    public class CurrencyDataExecutor extends TaskExecutor {
        protected CurrencyDataExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Any exception leaves currencyResponse unchanged, which onLoadFinished reads as no
            // data.
            try {
                FetchCurrencyService fetchCurrencyService = new FetchCurrencyService();
                // The endpoint is the versioned CRM URL plus the currency method name, sent with
                // an empty extra parameter.
                currencyResponse = fetchCurrencyService.fetchCurrencyInfo(ActivitySplashScreen.this, AllURL.NEW_CRM1_URL + Tags.GetAllCurrenicesWebservice, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Parses the given text as JSON and stores only its "data" object through PostParseGet. Empty
     * or malformed text throws JSONException, which is printed, and nothing is stored.
     */
    public static void saveLanguage(Context context, String lang) {
        String value = lang;
        Utility.debugger("jvs save lang..." + value);
        JSONObject jsonRootObject = null;
        try {
            jsonRootObject = new JSONObject(value);

            JSONObject jsonObject2 = jsonRootObject.getJSONObject("data");

            // A new PostParseGet is built on the given context, so the static getresponse can
            // store data without an activity instance.
            new PostParseGet(context).setLangDataObjs(context, jsonObject2);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads the bundled en.json in a single read into a buffer sized by available(). Below API
     * level 19 the result stays null, and an IOException also returns null.
     */
    public String loadLanguageFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("en.json");

            // available() is taken as the full length of the asset, and the single read below
            // fills the buffer from it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The UTF-8 decoding here only happens on API 19 and above, where StandardCharsets
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same single-read loader for countrylist.json, feeding saveCountryFromAssets. It also returns
     * null below API 19 or on an IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("countrylist.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same loader for phone.json, feeding savePhoneAssets. It returns null only on an IOException.
     */
    public String loadPhoneJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("phone.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Below API 19 the bytes are decoded with the platform default charset instead of
            // UTF-8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                json = new String(buffer, StandardCharsets.UTF_8);
            } else {
                json = new String(buffer);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Background half of the version step. It calls the version API on the current AllURL.BASE_URL
     * and stores the reply in versionResponse for loadVersionData's callback.
     */
    public class GetVersionInfoExecutor extends TaskExecutor {

        protected GetVersionInfoExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {


            // Without a stored user, the email argument is sent as "". With one, the user's
            // app_user_email is sent instead.
            if (loginData == null || loginData.getData() == null || loginData.getData().getUser() == null) {

                try {
                    FetchVersionInfoService fetchService = new FetchVersionInfoService();

                    // Sends the device id, today's date, screen width, device type, device name,
                    // OS release and screen resolution. The device name may still be unset if the
                    // lookup callback has not run yet.
                    versionResponse = fetchService.fetchVersionInformation(ActivitySplashScreen.this, AllURL.BASE_URL + AllURL.API_VERSION, Tags.ANDROID_ID, mStringCurrentDate, String.valueOf(screenWidth), getString(R.string.device_type), "", Tags.ANDROID_DEVICE_NAME, versionRelease, screenResolution);
                } catch (Exception e) {
                    // An exception leaves versionResponse as it was. On a first attempt that is
                    // null, which triggers a retry with the next base URL.
                    e.printStackTrace();
                }


            } else {
                try {
                    FetchVersionInfoService fetchService = new FetchVersionInfoService();
                    versionResponse = fetchService.fetchVersionInformation(ActivitySplashScreen.this, AllURL.BASE_URL + AllURL.API_VERSION, Tags.ANDROID_ID, mStringCurrentDate, String.valueOf(screenWidth), getString(R.string.device_type), loginData.getData().getUser().getApp_user_email(), Tags.ANDROID_DEVICE_NAME, versionRelease, screenResolution);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            return null;
        }

    }

    /**
     * Background half of the language step. It asks AllURL.LANGUAGE_URL for the language list
     * changed since the last sync date and stores the reply in languageResponse.
     */
    public class GetLanguageExecutor extends TaskExecutor {
        protected GetLanguageExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // An empty saved date, which means no successful sync has happened yet, makes the
            // request use the fixed default timestamp. Otherwise it uses the date saved by the
            // last good reply.
            if (mStringLangDate.equalsIgnoreCase("")) {

                try {
                    GetLanguageService languageService = new GetLanguageService();
                    // The language code argument is always "en", whichever language is selected.
                    languageResponse = languageService.getLanguageData(ActivitySplashScreen.this, AllURL.LANGUAGE_URL, mStringLangDateTemp, Tags.ANDROID_ID, getString(R.string.device_type), getString(R.string.app_version), "en");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    GetLanguageService languageService = new GetLanguageService();
                    languageResponse = languageService.getLanguageData(ActivitySplashScreen.this, AllURL.LANGUAGE_URL, mStringLangDate, Tags.ANDROID_ID, getString(R.string.device_type), getString(R.string.app_version), "en");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Runs the language request on loader id 1, then either starts one download service per listed
     * language file or falls back to loading the selected file from disk.
     */
    public void languageDataExecute() {
        // Id 1 is separate from the version and currency loaders on id 0, so this request does not
        // replace them.
        getLoaderManager().restartLoader(1, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                return new LoaderTaskAndroidWithoutProgressDialog<>(ActivitySplashScreen.this, new GetLanguageExecutor(ActivitySplashScreen.this, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                try {
                    // Frees id 1 before the reply is handled.
                    getLoaderManager().destroyLoader(1);
                    if (languageResponse != null && languageResponse.getStatus() != null) {
                        if (languageResponse.getStatus().equalsIgnoreCase("1")) {
                            try {

                                // The reply's date becomes the next sync date only when it is
                                // non-empty. It is saved before the file list is processed.
                                if (!languageResponse.getDate().equalsIgnoreCase("")) {
                                    mEditorLangDate.putString("dateval", languageResponse.getDate());
                                    mEditorLangDate.commit();
                                }


                                // A null or empty list starts no downloads. The selected file on
                                // disk is then not reloaded on this path.
                                languages = (ArrayList<LanguageVO>) languageResponse.getData();

                                if (languages != null && languages.size() > 0) {
                                    Utility.debugger("jvs call in ifff....");
                                    for (int i = 0; i < languages.size(); i++) {
                                        // Entries whose file name would resolve outside the
                                        // language folder are skipped, so downloads only write
                                        // inside that folder.
                                        if (!isInLanguageFolder(languages.get(i).getLangfilename())) {
                                            continue;
                                        }
                                        // One service start per language, each carrying the
                                        // download URL and the target file name.
                                        Intent getLanguage = new Intent(ActivitySplashScreen.this, DownloadServiceLanguage.class);
                                        getLanguage.putExtra("urlpath", languages.get(i).getLangurl());
                                        getLanguage.putExtra("filename", languages.get(i).getLangfilename());
                                        startService(getLanguage);
                                    }

                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {

                            // A non-success status leaves the files as they are and reloads the
                            // selected language from disk.
                            getresponse(mSelectedLanguageFile);
                        }
                    } else {
                        // No response at all, because the request threw or returned nothing, also
                        // falls back to the file on disk.
                        getresponse(mSelectedLanguageFile);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }

}

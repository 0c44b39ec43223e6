/*
 * Builds the home screen from a list of category sections and keeps it up to date. The lifecycle
 * callbacks copy stored settings into static fields, then start DownloadService directly or first
 * run the recently viewed loader, whose completion calls loadData. DownloadService loads the
 * sections on its worker thread, from the web service or from the saved Homescreen JSON. It
 * re-reads the settings and resolves the currency label, then on the UI thread inflates one view
 * per section into fragment_home_relative_top according to its view type. Nearly all state is
 * static and shared with the service, so onCreate must set mainActivity and the helpers first;
 * taps on the views it builds come back through onClick.
 */
package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.FetchAddressService;
import com.pelrovo.comman.services.webservice.FetchCartDataIntentService;
import com.pelrovo.comman.services.webservice.FetchNotificationData;
import com.pelrovo.comman.services.webservice.FetchWishlistDataIntentService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.StoreHomePageServiceNewTheme_copy;
import com.pelrovo.comman.services.webservice.StoreHomePageServiceRecentlyViewed;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CirclePageIndicator;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.CustomAdapterInfinite;
import com.pelrovo.comman.utils.InfiniteViewPager;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.CenterLockHorizontalScrollview;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.comman.utils.ui.HorizontalListAdapter;
import com.pelrovo.comman.utils.ui.RateUs;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ResponseVO;
import com.pelrovo.vos.UserDetailsVO;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Home screen fragment: handles the vertical update broadcast, the recently
 * viewed loader, the SIM based currency setup, the home data refresh and
 * loading, and the click handling for banners and products.
 */
public class FragmentHomeNewTheme extends NonCartFragment implements View.OnClickListener {

	/**
	 * ISO country code of the SIM as returned by getSimCountryIso. Only setCurrency writes it, and
	 * only when the SIM is ready; it is upper-cased there before being compared with each
	 * currency's iso2 code.
	 */
	public static String countryCode = "";

	/**
	 * Used as the page id of every home request and as the first part of the response id built in
	 * DownloadService. With supplier id "12" and user id "345", that id becomes "412345".
	 */
	public static final String FRAGMENT_ID = "4";

	/**
	 * Scratch holder for the last expiry or restock date rendered as month and year. Each product
	 * card overwrites it just before using it, so it carries nothing from one card to the next.
	 */
	static String formattedDate = "";

	/**
	 * Read from SHARED_PREFRENCE_ZOPIM_STOP under "zopim" on every onResumeData. The value
	 * "false", in any case, makes initializeView stop FloatingViewService instead of starting it;
	 * any other value lets it go on to the start logic.
	 */
	public String mStringZopimStop = "";

    /**
     * Container that receives one inflated view per category section. The rendering step in
     * DownloadService removes its children before adding new ones, so each run replaces the
     * sections rather than appending to them.
     */
    public static LinearLayout fragment_home_relative_top;
    /**
     * Scroll view wrapping the sections, bound in onCreateView; being static, it can be reached
     * without a fragment instance.
     */
    public static ScrollView fragment_home_scrlViewHome;

	// Scalable Size
	public static String mStringScaleSize = "";

	/**
	 * Close button over the advertisement area. Its listener, set in onCreateView, only hides
	 * mRelativeLayoutAdv and stores nothing.
	 */
	public ImageView mImageViewCloseAd;
    /**
     * Service object for the recently viewed request. onCreate creates one, and each
     * GetRecentlyViewData background run replaces it with a fresh instance before calling it.
     */
    public StoreHomePageServiceRecentlyViewed mStoreHomePageServiceRecentlyViewed;
	/**
	 * Preference file whose TAG_WISHLIST_PRICE entry becomes mStringWishlistPrice. It is opened in
	 * onCreateView and again in every DownloadService run.
	 */
	public static SharedPreferences mPreferencesWishlistPrice;
	/**
	 * Handle to SHARED_PREFRENCE_ZOPIM_STOP opened in onCreateView; onResumeData reads the same
	 * file directly rather than through this field.
	 */
	public static SharedPreferences mPreferencesZopimStop;
	/**
	 * Adapter of the most recent product_vertical section. Every other section type keeps its
	 * adapter in a local variable, so only that type's adapter stays reachable here.
	 */
	static HorizontalListAdapter horizontalListAdapter;
	/**
	 * Saved home JSON from getdata_sdcard, or empty. When DownloadService does not force a
	 * refresh, an empty value makes it fetch from the web service and a non-empty value makes it
	 * parse this string instead. Setting it to "" therefore forces a download; setting it from the
	 * file reuses the saved copy.
	 */
	static String sdcardData = "";
	/**
	 * Filled at the start of every DownloadService run with the group id stored under
	 * Tags.GROUP_ID, empty when none is stored, and passed unchanged to getStoreData.
	 */
	static String cachedData = "";
	// Click listener for the product views built in DownloadService
	static FragmentHomeNewTheme fragmentInstance;
	/**
	 * Set to true by doWork; DownloadService only writes it to the debug log.
	 */
	static boolean isDoWorkCall = false;
    /**
     * True asks the next DownloadService run, for a signed-in user, to skip the saved file and
     * fetch with refresh argument "1". Both swipe-refresh listeners set it, as does the
     * "fromnewtheme" argument in onCreate. The service sets it back to false as it uses it.
     */
    static boolean isFromNewTheme = false;
    /**
     * Copied from the "fromhome" argument and never left null. "Yes", in any case, stops doWork
     * from scheduling its delayed reload. On the non-forced network path it also stops
     * DownloadService from starting the cart, wishlist and notification services for a signed-in
     * user. Swipe refresh sets it back to "".
     */
    public static String fromhome = "";
    /**
     * Read from the arguments under the app_name string. When true, the next showRateAppDialog
     * call shows the rating prompt and clears it, so the prompt appears once per true value.
     */
    public static boolean isFromConfirm = false;
    /**
     * Layout inflated in onCreateView; the bound views are looked up in it and it is returned to
     * the framework.
     */
    View rootView = null;
	/*
	 * Keys store sku and product image size.
	 */
	public static SharedPreferences mPreferencesImageSize;
	/**
	 * SHARED_PREFRENCE_CURRENCY_RATE. When its stored string is not empty, it is parsed into
	 * currencyRate in onCreateView and again in every DownloadService run.
	 */
	public static SharedPreferences mSharedPreferencesCurrencyValue;
	/**
	 * Image scale setting from SHARED_PREFRENCE_IMAGE_SCALE, default a single space. "1" turns
	 * multiple_banner images to CENTER_CROP and multiple_product images to FIT_CENTER. Any other
	 * non-empty value, the default space included, gives CENTER_INSIDE.
	 */
	public static String mStringSize = "";
	/*
	 * Selected currency symbol and name.
	 */
	public static String mStringCurrencySymbol = "", mStringCurrencyName = "";
	/*
	 * Arraylist of currency values
	 */
	public static ArrayList<String> mStringArrayListCurrency;
	// MainActivity reference variable to access its public methods from different fragments.
	public static MainActivity mainActivity;
	// LinearLayout mLinearLayoutLoader of HomeFragment
	public static LinearLayout mLinearLayoutLoader;
	/**
	 * Advertisement area; hidden when mImageViewCloseAd is tapped.
	 */
	public static RelativeLayout mRelativeLayoutAdv;
	/*
	 * Object of DBService to manipulate queries through Database.
	 */
	public static DBService mDbService;
	/**
	 * Second DBService, used by setCurrency for the base currency symbol and name, while
	 * mDbService supplies the full currency list and address data. onCreate creates both.
	 */
	public static DBService mDbServiceGetCurrency;
	/*
	 * Keys and Variables store supplier and deeplink data.
	 */
	public static SharedPreferences mSharedPreferencesSupplier, mSharedPreferencesDeeplink;
	/**
	 * Supplier id from TAG_SHARED_PREFERENCE_SUPPLIER_ID, defaulting to Tags.SUPPLIER_ID. Only
	 * onCreateView sets it. DownloadService puts it in both the request parameters and the
	 * response id.
	 */
	public static String mStringSupplierId = "", mStringDeeplink = "";
	/*
	 * Keys and Variables store zopim key and guest data.
	 */
	public static SharedPreferences mSharedPreferencesZopimGuest, mSharedPreferencesZopimKey;
	/**
	 * mStringZopimKey gates every chat overlay step: when it is empty, onResumeData never calls
	 * initializeView and no overlay permission is requested. mStringZopimGuest equal to "1"
	 * selects the initializeView branch that looks at is_active; any other value starts the
	 * service in mode "3".
	 */
	public static String mStringZopimGuest = "", mStringZopimKey = "";
	/*
	 * Keys and Variables store pull to refresh data.
	 */
	public static SharedPreferences mSharedPreferencesPullToRefresh;
	/**
	 * Value of pulltorefreshkey. "0" disables swipe refresh. Empty keeps the gesture but only
	 * stores the refresh flag. Any other value clears list details and reloads. Only onCreateView
	 * applies it; the re-read in DownloadService only updates this field.
	 */
	public static String mStringPullToRefresh = "";
	/*
	 * Variable stores wishlist price data.
	 */
	public static String mStringWishlistPrice = "";
	/*
	 * variables to store sku name and sku status.
	 */
	public static String mStringSkuName = "", mStringSkuEnable = "";
	/*
	 * Logged in user data.
	 */
	public static GetLoginData mGetLoginData;
	/*
	 * Arraylist of phone codes.
	 */
	public static ArrayList<GetPhoneCodeData.PhonecodeDetail> mGetPhonecodeDetails;
	public static ArrayList<String> mStringArrayList;
	/**
	 * Category id of the section being rendered. Each section that has products and a non-null id
	 * writes it, and the View all link copies it into its tag at that moment. The link's click
	 * handler reads the tag, so it does not depend on what this field holds later.
	 */
	public static String mStringCategoryId = "";
	/*
	 * Object of GetLanguageData model.
	 */
	public static GetLanguageData.GetLanguage mGetLanguage;

	/**
	 * Saved addresses from mDbService.getAddressData, re-read once for every rendered section.
	 * When the list is null or empty and the user's is_active is "1", FetchAddressService is
	 * started.
	 */
	public static ArrayList<UserDetailsVO> mArrayListUserDetailVO;
	/*
	 * Arraylist of currencies objects
	 */
	public static ArrayList<GetCurrencyData.CurrencyDetail> mGetCurrencyDetails;

	/**
	 * Sections of the home screen, shared between the service's worker thread, which clears and
	 * refills it, and the UI-thread runnable, which sorts and renders it. The fetch methods return
	 * a list that replaces this one outright, so rendering checks it for null before use.
	 */
	private static ArrayList<StoreCategoryVO> categoryList;

	/**
	 * Arguments captured in onCreate. When they are null, isFromConfirm, isFromNewTheme and
	 * fromhome keep whatever static values an earlier instance left in them.
	 */
	Bundle arguments;

	/**
	 * Display width in pixels, filled in onCreateView.
	 */
	int screenWidth;

	int screenHeight;

	/**
	 * Number of images placed in a multiple_banner section's top row: 2 when the section has at
	 * least two products, otherwise 1. It stays -1 until the first such section is rendered.
	 */
	static int bannerProductCount = -1;

	/**
	 * Rate passed to every price format call. It is 1.0 until a non-empty stored rate is parsed in
	 * onCreateView or DownloadService. setCurrency also sets it after storing a matched currency.
	 */
	static double currencyRate = 1.0;

	/**
	 * Set to true just before doWork or the broadcast receiver starts DownloadService; reset to
	 * false in every onResume.
	 */
	static boolean isBroadcastReceived = false;

	/**
	 * Holds the date parsed from an expiry or restock string just before it is reformatted for a
	 * label.
	 */
	static Date lastUpdateDate = null;
	/**
	 * Pager of the last medium_banner section rendered. onResume restarts and onPause stops its
	 * auto scroll. With several such sections, each render reassigns this field, so those
	 * callbacks control only the last one.
	 */
	public static InfiniteViewPager viewpager_infinite;
	/**
	 * Dot indicator found in the same section view as viewpager_infinite. It is attached to the
	 * pager only when that section has more than one product.
	 */
	public static CirclePageIndicator indicator;
	/**
	 * Adapter of the last medium_banner section, built from that section's product list.
	 */
	public static CustomAdapterInfinite mCustomAdapterInfinite;
	/*
	 * Web service parser and CommonHelper object used to access its public
	 * methods from different fragments.
	 */
	public static PostParseGet mPostParseGet;
	/**
	 * Helper used to hide the keyboard, check connectivity before View all opens a listing, and
	 * call freeMemory on refresh and in onDestroyView. onCreate creates it.
	 */
	private static CommonHelper mCommonHelper;
	/**
	 * Large progress bar. The swipe-refresh listener hides it, and rendering hides it again after
	 * each section is added.
	 */
	public static ProgressBar progressBar;

	/**
	 * Handle to SHARED_PREFRENCE_IMAGE_SIZE; its TAG_SHARED_IMAGE_SIZE entry becomes
	 * mStringScaleSize, which decides whether product names are shown.
	 */
	public static SharedPreferences mSharedPreferences;

	/**
	 * Receiver for the "verticalview" broadcast. Each onResume registers a new one and onStop
	 * unregisters the current one.
	 */
	BroadcastVertical verticalReceiver;

	/**
	 * Parses expiry and restock strings. A "yyy" year field still reads a full numeric year. Empty
	 * values and "0000-00-00" are filtered out before parsing, and a ParseException leaves the
	 * label without text.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyy-MM-dd");

	/**
	 * Formats parsed dates as an abbreviated month name and year, in the default locale, for the
	 * "Exp :-" and "Res :-" labels.
	 */
	static SimpleDateFormat displayDateFormat = new SimpleDateFormat(
			"MMM yyyy");

	/**
	 * Last animation loaded by onCreateAnimation. When loading a new one throws, this older value,
	 * or null, is what that method returns.
	 */
	Animation animation = null;

	/**
	 * Pull-to-refresh wrapper. Rendering in DownloadService turns its spinner off after each
	 * section it processes.
	 */
	public static SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Request code for the overlay permission settings screen opened from onResumeData.
	 */
	private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
	// Whether this screen has sent the user to the overlay settings already.
	boolean isOverlayAsked;
    /**
     * Holds the display height in pixels, set in onCreateView.
     */
    int lastPosition;


	/**
	 * Override of the NonCartFragment doWork hook. It first restores the toolbar and chat state
	 * through onResumeData. Unless the fragment was opened with fromhome "Yes", it then schedules
	 * a reload three seconds later that skips the saved file.
	 */
	@Override
	public void doWork() {
		super.doWork();
		// Setting values in view items by fragment methods interfaces
		onResumeData();
		// Only logged by DownloadService; it does not change which path the service takes.
		isDoWorkCall = true;
		Utility.debugger("jvs on home dowork..." + fromhome);
		// fromhome is compared case-insensitively, so "yes" also suppresses the delayed reload.
		if (!fromhome.equalsIgnoreCase("Yes")) {
			// The Runnable is posted to a Handler bound to the calling thread and runs 3000 ms
			// later. The isAdded check inside drops the reload if the fragment was removed during
			// the wait.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Utility.debugger("jvs on home dowork fromhome not yes...");
					if (isAdded()) {
						isBroadcastReceived = true;
						// Clearing sdcardData makes the next DownloadService run skip the saved
						// Homescreen file and call the web service, unlike the broadcast path,
						// which refills it from the file.
						sdcardData = "";
						Intent mIntent = new Intent(mainActivity,
								DownloadService.class);
						mainActivity.startService(mIntent);
					}
				}
			}, 3000);
		}
	}

	/**
	 * Starts or stops FloatingViewService from the chat settings. Nothing happens when
	 * mStringZopimKey is empty. Unless the stop flag is "false", nothing happens either when the
	 * login data, its data or its user is null. When the service is started, the "startzopimkey"
	 * extra always carries the key, and "startzopim" carries mode "1", "2" or "3" chosen below.
	 */
	private void initializeView() {
		if (!mStringZopimKey.equalsIgnoreCase("")) {
			// The stop flag is checked before any login data, so "false" stops the service even
			// when no user is loaded.
			if (mStringZopimStop.equalsIgnoreCase("false")) {
				mainActivity.stopService(new Intent(mainActivity,
						FloatingViewService.class));
			} else {
				if (mGetLoginData != null) {
					if (mGetLoginData.getData() != null) {
						if (mGetLoginData.getData().getUser() != null) {
							Utility.debugger("jvs service call");
							// Guest flag "1" picks the mode from is_active: "2" starts mode "2"
							// with only the key, and any other value starts mode "1" with the
							// user's contact details.
							if (mStringZopimGuest.equalsIgnoreCase("1")) {
								if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
									Intent intent = new Intent(mainActivity,
											FloatingViewService.class);
									intent.putExtra("startzopim", "2");
									intent.putExtra("startzopimkey",
											mStringZopimKey);
									mainActivity.startService(intent);
								} else {
									Intent intent = new Intent(mainActivity,
											FloatingViewService.class);
									intent.putExtra("startzopim", "1");
									intent.putExtra("startzopimkey",
											mStringZopimKey);
									// The name extra is first name, one space, last name. A null
									// part appears as the text "null" because of Java string
									// concatenation; email and mobile number are passed as they
									// are.
									intent.putExtra(
											"startzopimname",
											mGetLoginData.getData().getUser()
													.getApp_user_firstname()
													+ " "
													+ mGetLoginData.getData()
															.getUser()
															.getApp_user_lastname());
									intent.putExtra("startzopimemail",
											mGetLoginData.getData().getUser()
													.getApp_user_email());
									intent.putExtra("startzopimphone",
											mGetLoginData.getData().getUser()
													.getApp_user_mobileno());
									mainActivity.startService(intent);
								}
							} else {
								// Any guest flag other than "1", including an empty one, starts
								// mode "3" with only the key.
								Intent intent = new Intent(mainActivity,
										FloatingViewService.class);
								intent.putExtra("startzopim", "3");
								intent.putExtra("startzopimkey", mStringZopimKey);
								mainActivity.startService(intent);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Static reload used after the first render following app open. One second later it clears
	 * sdcardData and starts DownloadService again, so the screen just shown is replaced by a fresh
	 * fetch. It relies only on the static mainActivity.
	 */
	public static void refreshHomeData() {
		final int DELAY = 1000;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Utility.debugger("jvs on home dowork fromhome not yes...");
				// Clearing the saved copy here is what makes the second run fetch from the network
				// rather than re-parse the file.
				sdcardData = "";
				Intent mIntent = new Intent(mainActivity, DownloadService.class);
				mainActivity.startService(mIntent);
			}
		}, DELAY);

	}

	/**
	 * Chooses the display currency from the SIM state and publishes it in Tags.LABEL_DOLLAR_SIGN,
	 * HTML-unescaped, and Tags.LABEL_DOLLAR_SIGN_NAME. An absent or unknown SIM uses the base
	 * currency from the database. A ready SIM looks up and stores the currency for its country.
	 * Network-locked, PIN or PUK states, and any state the switch does not list, leave both labels
	 * unchanged. DownloadService calls it when no symbol is stored.
	 */
	public static void setCurrency() {
		TelephonyManager manager = (TelephonyManager) mainActivity
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Only five SIM states have cases; any other value returned here falls through the switch
		// without changing anything.
		switch (manager.getSimState()) {

		case TelephonyManager.SIM_STATE_ABSENT:
			Utility.debugger("jvs SIM_STATE_ABSENT");
			Utility.debugger("jvs symbol..." + mStringCurrencySymbol);
			// The base symbol from the database replaces whatever symbol was loaded earlier; the
			// log line above prints the previous value.
			mStringCurrencySymbol = mDbServiceGetCurrency.getBaseCurrency(mainActivity);
			Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils
					.unescapeHtml(mStringCurrencySymbol);
			mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
			Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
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
		// Ready SIM: resolution order is the stored symbol first, then a database match on the SIM
		// country, then the base currency when the SIM reports no country.
		case TelephonyManager.SIM_STATE_READY:
			Utility.debugger("jvs SIM_STATE_READY");
			// getSimCountryIso gives a lower-case code such as "de"; it is upper-cased below
			// before matching iso2 codes such as "DE".
			countryCode = manager.getSimCountryIso();
			Utility.debugger("jvs >>> country code..." + countryCode);
			Utility.debugger("jvs >>> mStringCurrencySymbol code..." + mStringCurrencySymbol);
			if (!countryCode.equalsIgnoreCase("")) {
				// A stored symbol wins. The database is scanned only while the symbol preference
				// is empty, so the SIM country is matched once and the stored result is reused on
				// later calls.
				mStringCurrencySymbol = mainActivity.getSharedPreferences(
						"SHARED_PREFRENCE_CURRENCY_SYMBOL",
						Context.MODE_PRIVATE).getString("", "");
				if (mStringCurrencySymbol.equalsIgnoreCase("")) {
					// The currency list replaces mGetCurrencyDetails. If it comes back null or
					// empty, neither label is set on this path.
					mGetCurrencyDetails = mDbService.getCurrencies(mainActivity);
					if (mGetCurrencyDetails != null) {
						if (mGetCurrencyDetails.size() > 0) {
							// Every entry is compared and the loop does not stop at a match, so
							// when several entries share the country's iso2 code, the last match
							// is what remains in the preferences.
							for (int i = 0; i < mGetCurrencyDetails.size(); i++) {
								if (mGetCurrencyDetails.get(i).getIso2_code()
										.equals(countryCode.toUpperCase())) {
									// Writes symbol, currency, rate, base currency and name to
									// five separate preference files, each under the same key, and
									// commits each synchronously. Any exception is swallowed and
									// the loop moves on; the commits come before the rate is
									// parsed, so a rate that fails to parse is still stored while
									// currencyRate keeps its old value.
									try {
										SharedPreferences mPreferences = mainActivity
												.getSharedPreferences(
														"SHARED_PREFRENCE_CURRENCY_SYMBOL",
														Context.MODE_PRIVATE);

										SharedPreferences mCurrencyPreferences = mainActivity
												.getSharedPreferences(
														"SHARED_PREFRENCE_CURRENCY",
														Context.MODE_PRIVATE);

										SharedPreferences mCurrencyRate = mainActivity
												.getSharedPreferences(
														"SHARED_PREFRENCE_CURRENCY_RATE",
														Context.MODE_PRIVATE);

										SharedPreferences mBaseCurrency = mainActivity
												.getSharedPreferences(
														"SHARED_PREFRENCE_CURRENCY_BASE",
														Context.MODE_PRIVATE);

										SharedPreferences mCurrencyName = mainActivity
												.getSharedPreferences(
														"SHARED_PREFRENCE_CURRENCY_NAME",
														Context.MODE_PRIVATE);

										SharedPreferences.Editor mEditor = mPreferences.edit();
										SharedPreferences.Editor mEditorCurrency = mCurrencyPreferences
												.edit();
										SharedPreferences.Editor mEditorCurrencyRate = mCurrencyRate
												.edit();
										SharedPreferences.Editor mEditorBaseCurrency = mBaseCurrency
												.edit();
										String mStringSymbol = mGetCurrencyDetails
												.get(i).getCurrency_symbol();

										SharedPreferences.Editor mEditorCurrencyName = mCurrencyName
												.edit();

										String mStringCurrency = mGetCurrencyDetails
												.get(i).getCurrency();
										String mStringCurrencyRate = mGetCurrencyDetails
												.get(i).getCurrency_rate();

										String mStringBaseCurrency = mGetCurrencyDetails
												.get(i)
												.getBase_currency();
										String mStringCurrencyName = mGetCurrencyDetails
												.get(i)
												.getCurrency_name();

										Utility.debugger("jvs symbol currency..."
												+ mStringCurrency);
										Utility.debugger("jvs symbol..."
												+ mStringSymbol);
										mEditor.putString("", mStringSymbol);
										mEditorCurrency.putString("",
												mStringCurrency);
										mEditorCurrencyRate.putString("",
												mStringCurrencyRate);
										mEditorBaseCurrency.putString("",
												mStringBaseCurrency);
										mEditorCurrencyName.putString("",
												mStringCurrencyName);
										mEditorBaseCurrency.commit();
										mEditor.commit();
										mEditorCurrency.commit();
										mEditorCurrencyRate.commit();
										mEditorCurrencyName.commit();

										// The rate is read back from the file just committed
										// rather than taken from mStringCurrencyRate; both hold
										// the same text.
										currencyRate = Double.parseDouble(mCurrencyRate.getString("", ""));
									} catch (Exception e) {
									}
								}
							}
							// The symbol is re-read after the scan. If no iso2 code matched, it is
							// still empty, and LABEL_DOLLAR_SIGN becomes empty as well.
							mStringCurrencySymbol = mainActivity
									.getSharedPreferences(
											"SHARED_PREFRENCE_CURRENCY_SYMBOL",
											Context.MODE_PRIVATE).getString("",
											"");
							Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils
									.unescapeHtml(mStringCurrencySymbol);
							// The name label always comes from the base currency name in the
							// database, not from the matched currency's name stored above.
							mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
							Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
						}
					}
				} else {
					// Stored-symbol path: only the two labels are refreshed here; currencyRate is
					// left as it is.
					mStringCurrencySymbol = mainActivity.getSharedPreferences(
							"SHARED_PREFRENCE_CURRENCY_SYMBOL",
							MainActivity.MODE_PRIVATE).getString("", "");
					Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils
							.unescapeHtml(mStringCurrencySymbol);
					mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
					Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
				}
			} else {
				Utility.debugger("jvs mStringCurrencySymbol else ..."
						+ mStringCurrencySymbol);
				// No SIM country code: fall back to the base currency from the database, as for an
				// absent SIM.
				mStringCurrencySymbol = mDbServiceGetCurrency.getBaseCurrency(mainActivity);
				Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils
						.unescapeHtml(mStringCurrencySymbol);
				mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
				Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
			}
			Utility.debugger("jvs symbol tag else ..."
					+ Tags.LABEL_DOLLAR_SIGN + ".." + Tags.LABEL_DOLLAR_SIGN_NAME);
			break;
		// Unknown SIM state is handled exactly like an absent SIM.
		case TelephonyManager.SIM_STATE_UNKNOWN:
			Utility.debugger("jvs SIM_STATE_UNKNOWN");
			mStringCurrencySymbol = mDbServiceGetCurrency.getBaseCurrency(mainActivity);
			Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils
					.unescapeHtml(mStringCurrencySymbol);
			mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
			Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
			break;
		}
	}

	/**
	 * Returns the saved home JSON from the Homescreen file under external storage, at FOLDERPATH
	 * plus the app name. It returns "" when the file is missing or its text does not parse as a
	 * JSON object. The lines are joined with '\n' and the result is re-serialised through
	 * JSONObject, so the caller gets compact JSON rather than the raw file text.
	 */
	public String getdata_sdcard() {
		String content = "";
		File mFile = new File(Environment.getExternalStorageDirectory()
				+ Tags.FOLDERPATH + getString(R.string.app_name) + "/Homescreen");
		StringBuilder text = new StringBuilder();
		// When the file does not exist, nothing is read and content stays "", which
		// DownloadService takes as a request to fetch from the network.
		if (mFile.exists()) {
			// A read error is swallowed, and whatever text was collected before it still goes to
			// the JSON parse below.
			try {
				BufferedReader br = new BufferedReader(new FileReader(mFile));
				String line;
				while ((line = br.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
				br.close();
			} catch (IOException e) {
			}
			// A parse failure is printed and content stays "". A valid file is normalised through
			// JSONObject.toString before being returned.
			try {
				JSONObject mSaved = new JSONObject(text.toString());
				content = mSaved.toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * On the "verticalview" broadcast, reloads the home screen from the saved Homescreen file.
	 * sdcardData is refilled before DownloadService starts, so guest runs and non-forced signed-in
	 * runs parse that copy instead of calling the web service. A missing or invalid file leaves
	 * sdcardData empty, so a network fetch happens instead.
	 */
	public class BroadcastVertical extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Utility.debugger("jvs on receive called.....");
			// Ignored while the fragment is not added; onStop normally unregisters the receiver
			// before that.
			if (isAdded()) {
				isBroadcastReceived = true;
				sdcardData = getdata_sdcard();
				Intent mIntent = new Intent(mainActivity, DownloadService.class);
				mainActivity.startService(mIntent);
			}
		}
	}
	/**
	 * Starts DownloadService, refreshes the cart through checkCart, restores the toolbar when this
	 * screen is on top, updates guest data and offers the rating prompt. onResumeData runs only
	 * when the top back stack entry is named TAG_FRAGMENT_HOME_NEW_THEME or the back stack is
	 * empty, so toolbar changes are not applied while another screen is showing.
	 */
	public void loadData() {
		Utility.debugger("jvs call load Data .....");
		// getActivity is used only after isAdded confirms the fragment is attached; the rest of
		// the method uses the static mainActivity.
		if (isAdded()) {
			getActivity().startService(
					new Intent(getActivity(), DownloadService.class));
		}
		checkCart();
		// Example: with two entries on the back stack, the name of entry 1, the top one, is
		// compared with the home tag.
		int backStackEntryCount = mainActivity.getSupportFragmentManager()
				.getBackStackEntryCount();
		if (backStackEntryCount > 0) {
			if (mainActivity.getSupportFragmentManager()
					.getBackStackEntryAt(backStackEntryCount - 1).getName()
					.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
				onResumeData();
			}
		} else {
			onResumeData();
		}

		// Guest data is refreshed on every call, whichever branch above ran.
		mainActivity.setGuestData();
		// Method to show rate my application dialogue
		showRateAppDialog();
	}
	/**
	 * Loader task that calls getRecentlyViewData with the user's id and email at the home-count
	 * URL. The task itself returns null, so the loader callbacks use it only as a signal that the
	 * call has finished.
	 */
	public class GetRecentlyViewData extends TaskExecutor {

		/**
		 * Creates the recently viewed loader task.
		 * 
		 * @param context
		 *            Application Context
		 * @param mBundle
		 *            extras to pass with loader
		 */
		protected GetRecentlyViewData(Context context, Bundle mBundle) {
			// Bundle extras are handed to TaskExecutor; loadRecentlyViewNewData passes null.
			super(context, mBundle);
		}

		@Override
		protected Object runInBackground() {
            // A new service object replaces the static one each run, so no state from an earlier
            // request is reused.
            mStoreHomePageServiceRecentlyViewed=new StoreHomePageServiceRecentlyViewed();

            // With no user loaded, the chained getters throw. The exception is printed and the
            // task still returns null, so the home load that follows is not blocked.
            try {
                mStoreHomePageServiceRecentlyViewed.getRecentlyViewData(mainActivity,
                        AllURL.NEW_CRM1_URL
                                + Tags.GetHomeCountWebservice,
                        mGetLoginData.getData().getUser()
                                .getQes_app_user_id(), mGetLoginData
                                .getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }
			return null;
		}
	}

	/**
	 * Runs GetRecentlyViewData under loader id 0 and calls loadData when it finishes, so the
	 * recently viewed request completes before the home data load starts. restartLoader replaces
	 * any loader already registered under id 0, so a repeated call starts the task afresh.
	 */
	public void loadRecentlyViewNewData() {
		Utility.debugger("jvs call loadRecentlyViewNewData.....");
		getLoaderManager().restartLoader(0, null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {

					@Override
					public Loader<TaskExecutor> onCreateLoader(int id,
							Bundle args) {

						// No progress dialog is shown; the task runs through
						// LoaderTaskWithoutProgressDialog with mainActivity as context.
						TaskExecutor taskLoader = new GetRecentlyViewData(
								mainActivity, null);
						return new LoaderTaskWithoutProgressDialog<TaskExecutor>(
								mainActivity, taskLoader);
					}

					@Override
					public void onLoadFinished(Loader<TaskExecutor> loader,
							TaskExecutor data) {
						// The isAdded check drops the result if the fragment has been removed.
						// Loader 0 is destroyed after its result has been used, then the home data
						// load starts.
						if (isAdded()) {
							getLoaderManager().destroyLoader(0);
							loadData();
						}
					}

					@Override
					public void onLoaderReset(Loader<TaskExecutor> loader) {
					}
				});
	}

	/**
	 * Handles taps on the views built for multiple_banner and multiple_product sections. Each such
	 * view is tagged with its StoreCategoryVO and has its product index as id, so v.getId() picks
	 * the product. In a banner section with products A, B and C, the image with id 2 opens C.
	 * Banner taps may open a category listing; product taps open only product details.
	 */
	@Override
	public void onClick(View v) {
		// Views without a tag are ignored. Any tag present is cast to StoreCategoryVO, which holds
		// for every view given this listener in DownloadService.
		if (v.getTag() != null) {
			if (((StoreCategoryVO) v.getTag()).getView_type()
					.equalsIgnoreCase("multiple_banner")) {
				Utility.debugger("jvs click 1111....");
				// Banner products pass their product id, category id and SKU.
				// performClickActionCategory falls back to the category when the product id is
				// empty.
				performClickActionCategory(((StoreCategoryVO) v
						.getTag()).getProductList().get(v.getId())
						.getProduct_id(), ((StoreCategoryVO) v
						.getTag()).getProductList().get(v.getId())
						.getCategoryId(),
						((StoreCategoryVO) v.getTag())
								.getProductList().get(v.getId()).getSku());
			}

			// This is a separate if, not an else, but a section has a single view type, so at most
			// one branch runs per tap.
			if (((StoreCategoryVO) v.getTag()).getView_type().equalsIgnoreCase(
					"multiple_product")) {
				Utility.debugger("jvs click 222....");
				performClickAction(((StoreCategoryVO) v.getTag())
						.getProductList().get(v.getId()).getProduct_id(),
						((StoreCategoryVO) v.getTag())
								.getProductList().get(v.getId()).getSku());
			}
		}
	}

    /**
     * Sets the static state that the rest of the class and DownloadService read: mainActivity, the
     * parser, helpers, both database services and empty lists. Because these are statics, every
     * new instance replaces them for all readers, including a DownloadService run that is still
     * using them. It then copies the launch flags from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mainActivity must be set here, before onCreateView or any service run, because every
        // static method and DownloadService dereference it.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        categoryList = new ArrayList<>();
        mStoreHomePageServiceRecentlyViewed = new StoreHomePageServiceRecentlyViewed();
        mGetLoginData = new GetLoginData();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mGetPhonecodeDetails = new ArrayList<>();
        mStringArrayList = new ArrayList<>();
        mGetCurrencyDetails = new ArrayList<>();
        mStringArrayListCurrency = new ArrayList<>();
        mDbService = new DBService();
        mDbServiceGetCurrency = new DBService();
        mArrayListUserDetailVO = new ArrayList<UserDetailsVO>();

        arguments = getArguments();
        if (arguments != null) {
            // The app_name string is used as the key for this flag. Absent keys give false for the
            // booleans and null for fromhome.
            isFromConfirm=arguments.getBoolean(getString(R.string.app_name));
            isFromNewTheme=arguments.getBoolean("fromnewtheme");
            fromhome=arguments.getString("fromhome");
        }

        // fromhome must not stay null because doWork and DownloadService call equalsIgnoreCase on
        // it.
        if(fromhome==null)
            fromhome="";

        Utility.debugger("jvs home from start...."+fromhome);

    }


    /**
     * Uses the fragment transition as the start signal for loading. When the animation ends, a
     * user with a non-empty id and is_active "2" gets loadData directly; everyone else, including
     * a missing user or missing login data, first runs the recently viewed loader. If loading the
     * animation throws, the exception is printed and the method returns the previously loaded
     * animation, or null.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        try{
            // nextAnim is the animation resource given to the fragment transaction. The listener
            // below is attached to whatever animation loads, enter or exit alike.
            animation = AnimationUtils.loadAnimation(mainActivity, nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(mGetLoginData!=null && mGetLoginData.getData()!=null) {
                        if (mGetLoginData.getData().getUser() != null) {
                            // getIs_active is read only after the id is known to be non-empty; a
                            // user without an id goes to the recently viewed path.
                            if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                Utility.debugger("jvs on resume in if....");
                                loadData();
                            } else {
                                Utility.debugger("jvs on resume in else....");
                                loadRecentlyViewNewData();
                            }
                        } else {
                            Utility.debugger("jvs on resume in else 1....");
                            loadRecentlyViewNewData();
                        }
                    }else {
                        Utility.debugger("jvs on resume in else 2....");
                        loadRecentlyViewNewData();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return animation;
    }



    /**
     * Inflates the layout, binds the static views and copies the stored settings into static
     * fields before any DownloadService run reads them. It then loads the user, measures the
     * display and configures swipe refresh from mStringPullToRefresh. It starts no loading itself;
     * that begins elsewhere, for example when the transition animation ends.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_new_theme_copy1,container, false);
        // Language strings are loaded here because the rendering step reads mGetLanguage for the
        // View all text and showRateAppDialog reads it for the prompt.
        mGetLanguage =mPostParseGet.getLangDataObj(mainActivity);
        // The click listener for dynamically built views is a fresh, unattached fragment; see the
        // field for why its handlers still work.
        fragmentInstance=new FragmentHomeNewTheme();
        // The saved home JSON is read here. Unless doWork or refreshHomeData clears it first, the
        // next DownloadService run renders this copy for guests and for signed-in users not in
        // forced-refresh mode.
        sdcardData=getdata_sdcard();

        fragment_home_scrlViewHome = (ScrollView) rootView.findViewById(R.id.fragment_home_scrlViewHome);
        fragment_home_relative_top = (LinearLayout) rootView.findViewById(R.id.fragment_home_new_theme_linear_top_main);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_home_swipeToRefresh);
        progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_progress_large_native);
        mLinearLayoutLoader = (LinearLayout) rootView.findViewById(R.id.fragment_home_new_theme_relative_loader);

        mImageViewCloseAd=(ImageView) rootView.findViewById(R.id.fragment_home_new_theme_imageview_close_ad);
        mRelativeLayoutAdv=(RelativeLayout)rootView.findViewById(R.id.fragment_home_new_theme_relative_advertise);
        mSharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", Context.MODE_PRIVATE);
        // Only a non-empty value other than "1" adds product names to multiple_product cards. Both
        // "1" and an empty value leave names out.
        mStringScaleSize=mSharedPreferences.getString(Tags.TAG_SHARED_IMAGE_SIZE,"");
        Utility.debugger("jvs home theme StringScaleSize..." + mStringScaleSize);

        //Deeplink Start
        mSharedPreferencesDeeplink = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE);
        // A stored deep link opens its product page after every home render in DownloadService.
        mStringDeeplink=mSharedPreferencesDeeplink.getString("deeplink","");

        //Supplier Id
        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

        //Wishlist Image Size
        mPreferencesImageSize = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", Context.MODE_PRIVATE);
        // The default is a single space, not empty, so a missing entry still counts as set and
        // gives CENTER_INSIDE images.
        mStringSize=mPreferencesImageSize.getString(Tags.TAG_SHARED_IMAGE_SCALE," ");

        //Wishlist Price show
        mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
        // The default " " matches none of "0", "1", "3" or "4". With it, prices stay hidden, yet
        // the wishlist service still starts because the value is not "0".
        mStringWishlistPrice=mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE," ");

        mSharedPreferencesCurrencyValue= mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE",Context.MODE_PRIVATE);
        // An empty stored rate keeps the current currencyRate, which is 1.0 until a rate has been
        // parsed.
        if(!mSharedPreferencesCurrencyValue.getString("","").equalsIgnoreCase(""))
        {
            currencyRate=Double.parseDouble(mSharedPreferencesCurrencyValue.getString("",""));
        }

        //Zopim key and SKU settings
        mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        // Key, SKU label prefix and SKU switch share one preference file. mStringSkuName is
        // prepended to each SKU, and only mStringSkuEnable "1" shows the SKU line on product
        // cards.
        mStringZopimKey = mSharedPreferencesZopimKey.getString(Tags.ZOPIMKEY,"");
        mStringSkuName = mSharedPreferencesZopimKey.getString("skuname","");
        mStringSkuEnable = mSharedPreferencesZopimKey.getString("skuenabled","");
        //Zopim Guest Start
        mSharedPreferencesZopimGuest = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_GUEST, Context.MODE_PRIVATE);
        mStringZopimGuest = mSharedPreferencesZopimGuest.getString(Tags.ZOPIMGUEST,"");
        //Pulltorefresh code
        mSharedPreferencesPullToRefresh = mainActivity.getSharedPreferences("pulltorefresh", Context.MODE_PRIVATE);
        // Read here and applied just below; changing the stored value takes effect on the next
        // onCreateView.
        mStringPullToRefresh = mSharedPreferencesPullToRefresh.getString("pulltorefreshkey","");
        //Zopim Stop Start
        mPreferencesZopimStop = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ZOPIM_STOP", Context.MODE_PRIVATE);
        mStringZopimStop=mPreferencesZopimStop.getString("zopim","");

        //Set Active User
        mGetLoginData=mPostParseGet.getUserDataObj(mainActivity);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Height is stored in lastPosition; screenWidth takes the width.
        lastPosition = displayMetrics.heightPixels;

        // All five spinner colours are the same blue, so the refresh spinner does not cycle
        // through colours.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color), getResources().getColor(R.color.blue_color), getResources().getColor(R.color.blue_color), getResources().getColor(R.color.blue_color),   getResources().getColor(R.color.blue_color));
        // The trigger distance is in pixels; at 100, a short pull starts a refresh.
        mSwipeRefreshLayout.setDistanceToTriggerSync(100);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        if(mStringPullToRefresh==null)
        {
            mStringPullToRefresh="";
        }

        // Three modes: "0" disables the gesture. Another non-empty value clears cached list
        // details and reloads. An empty value keeps the gesture enabled but only stores the
        // refresh flag and stops the spinner.
        if(!mStringPullToRefresh.equalsIgnoreCase("")) {
            Utility.debugger("jvs isFromNewTheme 11...");
            if (mStringPullToRefresh.equalsIgnoreCase("0")) {
                mSwipeRefreshLayout.setEnabled(false);
            } else {
                mSwipeRefreshLayout.setEnabled(true);
                Utility.debugger("jvs isFromNewTheme 22...");
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Utility.debugger("jvs isFromNewTheme 33...");
                        System.gc();
                        // Deleting the database list details and setting isFromNewTheme makes the
                        // next DownloadService run, for a signed-in user, fetch fresh data with
                        // refresh argument "1" instead of reusing the saved file.
                        mDbService.deleteDetails_ListData(mainActivity);
                        // Resetting fromhome lets later doWork calls schedule their delayed reload
                        // again.
                        fromhome = "";
                        isFromNewTheme = true;
                        mCommonHelper.freeMemory();
                        // Loader and progress bar are hidden because the swipe spinner already
                        // shows the refresh in progress.
                        mLinearLayoutLoader.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        // Same branching as the end of the transition animation: a user with an id
                        // and is_active "2" reloads directly, and everyone else goes through the
                        // recently viewed loader first.
                        if (mGetLoginData != null && mGetLoginData.getData() != null) {
                            if (mGetLoginData.getData().getUser() != null) {
                                if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                                    loadData();
                                else {
                                    loadRecentlyViewNewData();
                                }
                            } else {
                                loadRecentlyViewNewData();
                            }

                        } else {
                            loadRecentlyViewNewData();
                        }
                    }
                });
            }
            }
            else
            {
                Utility.debugger("jvs isFromNewTheme 44..."+isFromNewTheme);
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This mode stores the refresh flag for the next service run and clears
                        // the spinner at once, but starts no load itself.
                        System.gc();
                        isFromNewTheme=true;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }


        Utility.debugger("jvs isFromNewTheme def..."+isFromNewTheme);
        // Hiding the advertisement is not stored anywhere.
        mImageViewCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativeLayoutAdv.setVisibility(View.GONE);

            }
        });

        return rootView;
    }

    /**
     * Shows the rating prompt through RateUs with the localized title, message and button texts,
     * once per true isFromConfirm. Clearing the flag afterwards makes later loadData calls skip
     * it.
     */
    public void showRateAppDialog() {
        if (isFromConfirm) {
            RateUs.app_launched(mainActivity, mGetLanguage.getRateapp(), mGetLanguage.getEnjoyappgiverating(), mGetLanguage.getRatenow(), mGetLanguage.getLater());
            isFromConfirm = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Calls CommonHelper.freeMemory when the view goes. The static view fields keep pointing at
     * the old views until the next onCreateView rebinds them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCommonHelper.freeMemory();
    }

    /**
     * Resumes the banner pager, reapplies toolbar and chat state, asks MainActivity to register
     * its broadcast and registers a fresh BroadcastVertical for "verticalview". onStop unregisters
     * it, so each resume and stop pair one registration with one removal.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utility.debugger("jvs onresume call...");

        if(viewpager_infinite!=null) {
            viewpager_infinite.startAutoScroll();
            // 5000 ms between automatic page changes, the same interval used when a multi-product
            // medium_banner section starts its pager.
            viewpager_infinite.setAutoScrollTime(5000L);
        }
        onResumeData();

        mainActivity.registerBroadcast();
        isBroadcastReceived=false;

        // A new receiver object each time; the field always holds the one registered by the latest
        // onResume.
        verticalReceiver=new BroadcastVertical();
        mainActivity.registerReceiver(verticalReceiver, new IntentFilter("verticalview"));
    }





    /**
     * Reloads the user and restores the main toolbar for this screen: options, search and toolbar
     * shown, back button hidden, keyboard closed, and cart count and cart refreshed. It then
     * re-reads the chat stop flag and, depending on the overlay permission, hands over to
     * initializeView.
     */
    public void onResumeData() {
        // The user is re-read on every call, so the visibility and chat decisions below use the
        // latest stored login.
        mGetLoginData=mPostParseGet.getUserDataObj(mainActivity);
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        if(mainActivity.mImageViewSearch!=null)
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        if(mainActivity.toolbar!=null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        mainActivity.checkCartCount();
        mCommonHelper.hideKeyboard(mainActivity);
        mainActivity.mImageViewBack.setVisibility(View.GONE);
        checkCart();
        // Re-read here rather than cached, so a change to the stop flag takes effect on the next
        // resume.
        mStringZopimStop=mainActivity.getSharedPreferences("SHARED_PREFRENCE_ZOPIM_STOP", Context.MODE_PRIVATE).getString("zopim","");
        // From Android M onward, drawing over other apps needs the user's explicit grant, so the
        // settings screen is opened (request code 2084, once per screen, so a user who comes back
        // without granting is not sent there again) and setup is deferred; below M, or once
        // granted, the view is initialised straight away. Both paths run only when a chat key is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mainActivity)) {
                if(mStringZopimKey.equalsIgnoreCase("")) {

                } else if (!isOverlayAsked) {
                    isOverlayAsked = true;
                    Intent myIntent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mainActivity.getPackageName()));
                    startActivityForResult(myIntent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                }
            } else {
                if(mStringZopimKey.equalsIgnoreCase("")) {

                }
                else{
                    initializeView();
                }
            }
        } else {
            if(mStringZopimKey.equalsIgnoreCase("")) {

            }
            else {
                initializeView();
            }
        }
    }


    /**
     * Opens product details for productId with skuId; an empty productId does nothing. isFromOrder
     * is passed as true and isForSearchHide as false, the same values used by the banner and
     * deep-link paths.
     */
    public void performClickAction(String productId, String skuId) {
        if (productId.equalsIgnoreCase(""))
            return;
        if (!productId.equalsIgnoreCase("")) {
            Fragment fragment = new FragmentProductDetails();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.Sku_id, skuId);
            bundle.putString(Tags.Product_id, productId);
            bundle.putBoolean(Tags.isFromOrder,true);
            bundle.putBoolean(Tags.isForSearchHide,false);
            fragment.setArguments(bundle);

            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
        }

    }

    /**
     * Handles banner taps. With a product id, it opens product details exactly as
     * performClickAction does. Otherwise it opens the product listing for categoryId with empty
     * product name and key. Example: productId "" and categoryId "7" open the listing for category
     * "7"; both empty does nothing.
     */
    public void performClickActionCategory(String productId, String categoryId, String skuId) {
        if (productId.equalsIgnoreCase("") && categoryId.equalsIgnoreCase(""))
            return;
        if (!productId.equalsIgnoreCase("")) {
            // Perform action on click
            Fragment fragment = new FragmentProductDetails();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.Sku_id, skuId);
            bundle.putString(Tags.Product_id, productId);
            bundle.putBoolean(Tags.isFromOrder,true);
            bundle.putBoolean(Tags.isForSearchHide,false);
            fragment.setArguments(bundle);

            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
        } else {
            // FROM_SEARCH false and isForSearchHide false mark the listing as opened from the home
            // screen.
            Fragment fragment = new FragmentProductListing();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.PRODUCT_NAME, "");
            bundle.putString(Tags.PRODUCT_KEY, "");
            bundle.putString(Tags.CATEGORY_KEY, categoryId);
            bundle.putBoolean("FROM_SEARCH", false);
            bundle.putBoolean(Tags.isForSearchHide,false);

            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
        }
    }


    /**
     * Override of a base-class hook; this screen keeps the navigation drawer enabled.
     */
    @Override
    public void setDrawerStatus() {
        mainActivity.enableDrawer();
    }

    /**
     * Unregisters the receiver added in onResume. An exception, such as the receiver not being
     * registered, is printed and the field is cleared. After a normal unregister the field keeps
     * the old receiver until the next onResume replaces it.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if(verticalReceiver!=null) {
                Utility.debugger("jvs broadcast unregister stop....");
                mainActivity.unregisterReceiver(verticalReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
            verticalReceiver = null;
        }
    }

    /**
     * Stops the banner pager's auto scroll while the screen is not in front; onResume starts it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(viewpager_infinite!=null) {
            viewpager_infinite.stopAutoScroll();
        }
    }

    /**
     * IntentService that loads the home sections off the main thread and renders them on it.
     * Requests queue and run one at a time on the service's worker thread. It reads only static
     * fields of the fragment, so it must not start before onCreate has set mainActivity, the
     * parser and the database services.
     */
    public static class DownloadService extends IntentService
    {
        public DownloadService()
        {
            // Name given to the service's worker thread.
            super("DownloadService");
        }

        @Override
        protected void onHandleIntent(Intent intent)
        {
            Utility.debugger("jvs intent service called...");

            // If the group id or the user cannot be read, the run ends here with no change to the
            // screen.
            try
            {
                cachedData = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).getString(Tags.GROUP_ID, "");
                mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }


            try
            {
                // Request parameters are the supplier id followed by the user id, and the response
                // id puts FRAGMENT_ID in front of both. Example: supplier "12" and user "345" give
                // parameters "12345" and id "412345"; without a user id they are "12" and "412".
                ResponseVO mResponseVO = new ResponseVO();

                if (mGetLoginData != null && mGetLoginData.getData() != null)
                {
                    // When login data exists but has no user, neither value is set here; only the
                    // page id below is filled in.
                    if (mGetLoginData.getData().getUser() != null)
                    {
                        if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase(""))
                        {
                            mResponseVO.setRequestParams("" + mStringSupplierId + "" + mGetLoginData.getData().getUser().getQes_app_user_id());
                            mResponseVO.setResponseId(FRAGMENT_ID + mStringSupplierId + mGetLoginData.getData().getUser().getQes_app_user_id());
                        }
                        else
                        {
                            mResponseVO.setRequestParams("" + mStringSupplierId + "");
                            mResponseVO.setResponseId(FRAGMENT_ID + mStringSupplierId + "");
                        }
                    }
                }
                else
                {
                    mResponseVO.setRequestParams("" + mStringSupplierId + "");
                    mResponseVO.setResponseId(FRAGMENT_ID + mStringSupplierId + "");
                }

                mResponseVO.setPageId(FRAGMENT_ID);
                Utility.debugger("isFromNewTheme1.."+isFromNewTheme);

                // Cleared before fetching. If a fetch below throws, the list stays empty, and the
                // rendering step removes the old sections without adding new ones.
                categoryList.clear();

                // Without a user (data may still be present) the guest path below is taken.
                if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null)
                {
                    // Signed-in path: forced refresh first; otherwise the saved string when
                    // present, and the web service when not.
                    Utility.debugger("jvs home download fromhome.." + fromhome);
                    Utility.debugger("jvs home download isDoWorkCall.."+isDoWorkCall);

                    // Forced refresh: the flag is reset as soon as it is read, so only one run per
                    // refresh request sends refresh argument "1". The saved file is ignored here
                    // even when sdcardData is set.
                    if (isFromNewTheme)
                    {
                        isFromNewTheme = false;

                        // On this path, price setting "1" or "3" starts the cart fetch
                        // unconditionally; the other paths also require is_active other than "2"
                        // for "3".
                        if (mStringWishlistPrice.equalsIgnoreCase("1"))
                        {
                            Intent intent1 = new Intent(mainActivity, FetchCartDataIntentService.class);
                            mainActivity.startService(intent1);
                        }
                        else if (mStringWishlistPrice.equalsIgnoreCase("3"))
                        {
                            Intent intent1 = new Intent(mainActivity, FetchCartDataIntentService.class);
                            mainActivity.startService(intent1);
                        }

                        // Any value other than "0", the default single space included, starts the
                        // wishlist fetch.
                        if (!mStringWishlistPrice.equalsIgnoreCase("0"))
                        {
                            Intent intent1 = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                            mainActivity.startService(intent1);
                        }

                        Utility.debugger("isFromNewTheme3.."+isFromNewTheme);

                        // Sends the user id and email, refresh argument "1", the group id, the
                        // device's ANDROID_ID, the device type and Tags.mStringGCMID. The returned
                        // list replaces categoryList.
                        categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(),"1", cachedData, Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID), getString(R.string.device_type), Tags.mStringGCMID, mResponseVO, true);

                        Intent intent1 = new Intent(mainActivity,FetchNotificationData.class);
                        mainActivity.startService(intent1);

                        // The notification fetch and the wishlist count update run on every forced
                        // refresh, whatever the price setting.
                        mainActivity.updateWishListCountNavigation();
                    }
                    else
                    {
                        // Not forced: an empty sdcardData means a network fetch; otherwise the
                        // saved JSON string is parsed with no network call.
                        if (sdcardData.equalsIgnoreCase(""))
                        {
                            // fromhome "Yes" skips the cart, wishlist and notification services
                            // and the wishlist count update, but the home data below is still
                            // fetched.
                            if (!fromhome.equalsIgnoreCase("Yes"))
                            {
                                if (mStringWishlistPrice.equalsIgnoreCase("1"))
                                {
                                    Intent intent1 = new Intent(mainActivity, FetchCartDataIntentService.class);
                                    mainActivity.startService(intent1);
                                }
                                else if (mStringWishlistPrice.equalsIgnoreCase("3"))
                                {
                                    // For price setting "3", the cart fetch starts only when
                                    // is_active is not "2".
                                    if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                                    {
                                        Intent intent1 = new Intent(mainActivity, FetchCartDataIntentService.class);
                                        mainActivity.startService(intent1);
                                    }
                                }

                                if (!mStringWishlistPrice.equalsIgnoreCase("0"))
                                {
                                    Intent intent1 = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                                    mainActivity.startService(intent1);
                                }

                                Intent intent1 = new Intent(mainActivity,FetchNotificationData.class);
                                mainActivity.startService(intent1);

                                mainActivity.updateWishListCountNavigation();
                            }

                            Utility.debugger("isFromNewTheme12.."+isFromNewTheme);

                            // Same request as the forced path except for refresh argument "0".
                            categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(),"0", cachedData, Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID), getString(R.string.device_type), Tags.mStringGCMID, mResponseVO, true);
                        }
                        else
                        {
                            Utility.debugger("isFromNewTheme13.."+isFromNewTheme);

                            Utility.debugger("jvs sdcard_responce " + sdcardData);
                            // Parsing the saved string starts none of the side services and makes
                            // no network request.
                            categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreDataFromSavedJsonFromString(mainActivity, sdcardData);
                        }
                    }
                }
                else
                {
                    // With no user, id and email go out empty. The side services run as on the
                    // signed-in network path, and the "3" cart check reads is_active only when a
                    // user exists.
                    if (sdcardData.equalsIgnoreCase(""))
                    {
                        if (mStringWishlistPrice.equalsIgnoreCase("1"))
                        {
                            Intent intent1 = new Intent(mainActivity, FetchCartDataIntentService.class);
                            mainActivity.startService(intent1);
                        }
                        else if (mStringWishlistPrice.equalsIgnoreCase("3"))
                        {
                            if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                            {
                                Intent intent1 = new Intent(mainActivity, FetchCartDataIntentService.class);
                                mainActivity.startService(intent1);
                            }
                        }

                        if (!mStringWishlistPrice.equalsIgnoreCase("0"))
                        {
                            Intent intent1 = new Intent(mainActivity, FetchWishlistDataIntentService.class);
                            mainActivity.startService(intent1);
                        }

                        // Guest request: empty id and email, refresh argument "0", with the same
                        // group id, device and response data as the signed-in calls.
                        categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice, "", "","0", cachedData, Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID), getString(R.string.device_type), Tags.mStringGCMID, mResponseVO, true);

                        Intent intent1 = new Intent(mainActivity,FetchNotificationData.class);
                        mainActivity.startService(intent1);

                        mainActivity.updateWishListCountNavigation();
                    }
                    else
                    {
                        Utility.debugger("jvs sdcard_responce2 " + sdcardData);

                        // Saved-copy path for guests, identical to the signed-in one.
                        categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreDataFromSavedJsonFromString(mainActivity, sdcardData);
                        Utility.debugger("jvs sdcard_categoryList2 " + categoryList);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // These re-reads run after the fetch. The fetch above used settings from onCreateView
            // or the previous run, while the rendering below uses the values read now.
            try
            {
                //Deeplink Sharedpreference
                mSharedPreferencesDeeplink = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE);
                mStringDeeplink = mSharedPreferencesDeeplink.getString("deeplink", "");

                //Image size Sharedpreference
                mSharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", Context.MODE_PRIVATE);
                mStringScaleSize = mSharedPreferences.getString(Tags.TAG_SHARED_IMAGE_SIZE, "");
                Utility.debugger("jvs home theme StringScaleSize download..." + mStringScaleSize);

                //Image scale Sharedpreference
                mPreferencesImageSize = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", Context.MODE_PRIVATE);
                mStringSize = mPreferencesImageSize.getString(Tags.TAG_SHARED_IMAGE_SCALE, " ");

                //Price Setting Sharedpreference
                mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
                mStringWishlistPrice = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, " ");

                //Currency Value
                mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);

                // An empty stored rate keeps the current currencyRate for the prices rendered
                // below.
                if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase(""))
                {
                    currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));
                }

                //Zopimshareritems
                mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
                mStringZopimKey = mSharedPreferencesZopimKey.getString(Tags.ZOPIMKEY, "");

                mSharedPreferencesZopimGuest = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_GUEST, Context.MODE_PRIVATE);
                mStringZopimGuest = mSharedPreferencesZopimGuest.getString(Tags.ZOPIMGUEST, "");

                //Pull to refresh
                mSharedPreferencesPullToRefresh = mainActivity.getSharedPreferences("pulltorefresh", Context.MODE_PRIVATE);
                mStringPullToRefresh = mSharedPreferencesPullToRefresh.getString("pulltorefreshkey", "");

                // The loader overlay is hidden from the UI thread, because view changes must not
                // be made from this worker thread.
                mainActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mLinearLayoutLoader.setVisibility(View.GONE);
                    }
                });

                //currency
                SharedPreferences mSharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE);
                // The local declared here shadows the static mSharedPreferences of the same name,
                // which keeps pointing at the image-size file.
                mStringCurrencySymbol = mSharedPreferences.getString("", "");
                Utility.debugger("jvs mStringCurrencySymbol in download service..." + mStringCurrencySymbol);
                // The stored symbol is HTML-escaped and is unescaped before it becomes the global
                // price label. For example, "&#36;" becomes "$". When no symbol is stored,
                // setCurrency() supplies it.
                if (!mStringCurrencySymbol.equalsIgnoreCase(""))
                {
                    Utility.debugger("jvs mStringCurrencySymbol in download service in if...");
                    Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
                }
                else
                {
                    Utility.debugger("jvs mStringCurrencySymbol in download service in else...");
                    setCurrency();
                }

                Utility.debugger("jvs Deeplink get id..." + mStringDeeplink);

                // A stored deep link opens its product page after every load. The preference is
                // not cleared here, so each run that finds it set opens the page again.
                if (mStringDeeplink != null && !mStringDeeplink.equalsIgnoreCase(""))
                {
                    // Posting message 1 to a Handler created here defers opening the product page
                    // to that Handler's queue instead of doing it inline. The deep link value
                    // becomes Product_id and the SKU is left empty.
                    Handler mHandler = new Handler()
                    {
                        @Override
                        public void handleMessage(Message msg)
                        {
                            if (msg.what == 1)
                            {
                                Utility.debugger("jvs get mStringDeeplink..." + mStringDeeplink);
                                FragmentProductDetails mFragmentProductDetails = new FragmentProductDetails();
                                Bundle mBundle = new Bundle();
                                mBundle.putString(Tags.Sku_id, "");
                                mBundle.putString(Tags.Product_id, mStringDeeplink);
                                mBundle.putBoolean(Tags.isFromOrder, true);
                                mBundle.putBoolean(Tags.isForSearchHide, false);
                                mFragmentProductDetails.setArguments(mBundle);
                                mainActivity.addFragment(mFragmentProductDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                            }
                        }
                    };
                    // Only message 1 is ever sent, and handleMessage acts on no other value.
                    mHandler.sendEmptyMessage(1);
                }

                // Rendering runs as one runnable on the UI thread. Inside it, getResources,
                // getString and getApplicationContext resolve against this service, while views,
                // inflaters and fragments are created with mainActivity.
                mainActivity.runOnUiThread(new Runnable()
                {
                    @SuppressLint("ResourceType")
                    @Override
                    public void run()
                    {
                        // Old sections are removed first so each run replaces the screen. When the
                        // container is already empty, nothing is removed.
                        if (fragment_home_relative_top.getChildAt(0) != null)
                        {
                            fragment_home_relative_top.removeAllViews();
                            Utility.debugger("jvs view removed...");
                        }

                        mainActivity.setSocialData();

                        // A null or empty list renders no sections, and the progress bar and
                        // refresh spinner are left as they were.
                        if ((categoryList != null) && categoryList.size() > 0)
                        {
                            Utility.debugger("jvs Category size..." + categoryList.size());
                            for (int i = 0; i < categoryList.size(); i++)
                            {
                                // Each section gets its own inflated item with a title, a View all
                                // link, a horizontal list and a pager area. The view type below
                                // decides which of these are shown.
                                LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View addView = inflater.inflate(R.layout.fragment_home_new_theme_copy_item, null);

                                LinearLayout linear_top = (LinearLayout) addView.findViewById(R.id.fragment_home_new_theme_linear_top);
                                LinearLayout linear_view = (LinearLayout) addView.findViewById(R.id.fragment_home_new_theme_linear_view);
                                TextView textview_title = (TextView) addView.findViewById(R.id.fragment_home_new_theme_textview_title);
                                TextView textview_viewall = (TextView) addView.findViewById(R.id.fragment_home_new_theme_textview_viewall);

                                textview_viewall.setText(mGetLanguage.getViewall());
                                RelativeLayout relative_viewpager = (RelativeLayout) addView.findViewById(R.id.relative_viewpager);
                                RelativeLayout relative_title = (RelativeLayout) addView.findViewById(R.id.fragment_home_new_theme_relative_title);
                                CenterLockHorizontalScrollview mHorizontalListView = (CenterLockHorizontalScrollview) addView.findViewById(R.id.fragment_home_new_theme_horizontalscrollview);

                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        1);

                                // Every card gets 10 px side and top margins, and only the last
                                // one also gets a 10 px bottom margin. Example: with three
                                // sections, i equal to 2 is the last.
                                if ((i + 1) == categoryList.size())
                                {
                                    param.setMargins(10, 10, 10, 10);
                                }
                                else
                                {
                                    param.setMargins(10, 10, 10, 0);
                                }
                                linear_top.setLayoutParams(param);
                                linear_top.setBackground(getResources().getDrawable(R.drawable.shape_white_detail_new_theme));
                                linear_top.requestLayout();
                                relative_title.setPadding(20, 0, 20, 0);

                                // The item view is tagged with its loop position, which no shown
                                // code reads back.
                                addView.setTag(i);
                                // The sort runs before any section is read, on the first pass and
                                // again on every later one. A list already in compareTo order
                                // keeps that order, so i walks the sections in StoreCategoryVO's
                                // order throughout.
                                Collections.sort(categoryList, new Comparator<StoreCategoryVO>()
                                {
                                    @Override
                                    public int compare(StoreCategoryVO b1, StoreCategoryVO b2)
                                    {
                                        return b1.compareTo(b2);
                                    }
                                });

                                if (categoryList.size() > 0)
                                {
                                    if (categoryList.get(i).getProductList() != null)
                                    {
                                        if (categoryList.get(i).getProductList().size() > 0)
                                        {
                                            // mStringCategoryId is written only when this section
                                            // has an id; the View all tag takes whatever the field
                                            // holds at this point.
                                            if (categoryList.get(i).getCategory_id() != null)
                                            {
                                                mStringCategoryId = categoryList.get(i).getCategory_id();
                                            }

                                            // An empty title is made INVISIBLE, keeping its space;
                                            // for non-product view types it is set GONE further
                                            // down.
                                            if (categoryList.get(i).getTitle().equalsIgnoreCase(""))
                                            {
                                                textview_title.setVisibility(View.INVISIBLE);
                                            }
                                            else
                                            {
                                                textview_title.setVisibility(View.VISIBLE);
                                                textview_title.setText(categoryList.get(i).getTitle());
                                            }

                                            if (textview_viewall != null)
                                            {
                                                textview_viewall.setTag(mStringCategoryId);

                                                if (categoryList.get(i).getProductList() != null && categoryList.get(i).getProductList().size() > 0)
                                                {
                                                    // View all appears only for a real category id; "0"
                                                    // or empty hides it. The click handler reads the id
                                                    // from the tag, so each section opens its own
                                                    // category.
                                                    if (!categoryList.get(i).getCategory_id().equalsIgnoreCase("0") && !categoryList.get(i).getCategory_id().equalsIgnoreCase(""))
                                                    {
                                                        textview_viewall.setVisibility(View.VISIBLE);
                                                        textview_viewall.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View view)
                                                            {
                                                                // Without a connection, a snackbar shows the error
                                                                // text and no screen is opened.
                                                                if(!mCommonHelper.check_Internet(getApplicationContext()))
                                                                {
                                                                    Snackbar.with(mainActivity).text(getString(R.string.error_internet)).show(mainActivity);
                                                                }
                                                                else
                                                                {
                                                                    // The listing opens with an empty product key and
                                                                    // the tagged category id, marked as not coming from
                                                                    // search.
                                                                    FragmentProductListing mFragmentProductListing = new FragmentProductListing();
                                                                    Bundle mBundle = new Bundle();
                                                                    mBundle.putString(Tags.PRODUCT_KEY, "");
                                                                    mBundle.putString(Tags.CATEGORY_KEY, (String) view.getTag());
                                                                    mBundle.putBoolean("FROM_SEARCH", false);
                                                                    mBundle.putBoolean(Tags.isForSearchHide, false);
                                                                    mFragmentProductListing.setArguments(mBundle);
                                                                    mainActivity.addFragment(mFragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        textview_viewall.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // A section whose product list is empty gets a
                                            // transparent card and is hidden.
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }

                                    // Only the four product view types keep View all; every other
                                    // type hides it here, and an empty title is collapsed rather
                                    // than kept as space.
                                    if (!categoryList.get(i).getView_type().equalsIgnoreCase("single_product")
                                            && !categoryList.get(i).getView_type().equalsIgnoreCase("product_horizontal")
                                            && !categoryList.get(i).getView_type().equalsIgnoreCase("product_vertical")
                                            && !categoryList.get(i).getView_type().equalsIgnoreCase("multiple_product"))
                                    {
                                        textview_viewall.setVisibility(View.GONE);
                                        if (categoryList.get(i).getTitle().equalsIgnoreCase(""))
                                        {
                                            textview_title.setVisibility(View.GONE);
                                        }
                                    }
                                    else
                                    {
                                        textview_viewall.setVisibility(View.VISIBLE);
                                    }


                                    // Full width, wrapped height, centred; several view types
                                    // below reuse this object for linear_view.
                                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT,
                                            Gravity.CENTER);

                                    // Single product row: the whole list goes to
                                    // HorizontalListAdapter with the row_single_product layout in
                                    // "singleproduct" mode, and the pager area is hidden.
                                    if (categoryList.get(i).getView_type().equalsIgnoreCase("single_product"))
                                    {
                                        linear_view.setOrientation(LinearLayout.HORIZONTAL);
                                        linear_view.setLayoutParams(params);

                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);

                                            HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_single_product, categoryList.get(i).getProductList(), false, "singleproduct");
                                            mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                            addView.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("multiple_banner"))
                                    {
                                        // Two-row banner grid. The first one or two products go in
                                        // the top row and the rest in the bottom row, each image
                                        // in a half-width cell. Example: four products give a 2 x
                                        // 2 grid, three give two on top and one below, and one or
                                        // two hide the bottom row.
                                        relative_viewpager.setVisibility(View.GONE);
                                        params.setMargins(0, 0, getResources().getInteger(R.integer.padding_5), 0);
                                        linear_view.setLayoutParams(params);
                                        // Height comes from the multibaner_main_height integer
                                        // resource and width matches the parent; each row takes
                                        // half of it through weight .5.
                                        linear_view.getLayoutParams().height = getResources().getInteger(R.integer.multibaner_main_height);
                                        linear_view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                                        linear_view.setOrientation(LinearLayout.VERTICAL);
                                        linear_view.setGravity(Gravity.CENTER_HORIZONTAL);
                                        linear_view.setWeightSum(1);

                                        final LinearLayout.LayoutParams param_image = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);

                                        final LinearLayout top_lin = new LinearLayout(mainActivity);
                                        final LinearLayout.LayoutParams params_top_lin = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.multibaner_lin_height), 0, .5f);
                                        top_lin.setLayoutParams(params_top_lin);
                                        top_lin.setGravity(Gravity.CENTER);
                                        top_lin.setWeightSum(1);
                                        top_lin.setOrientation(LinearLayout.HORIZONTAL);

                                        final LinearLayout bottom_lin = new LinearLayout(mainActivity);
                                        final LinearLayout.LayoutParams params_bottom_lin = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.multibaner_lin_height), 0, .5f);
                                        bottom_lin.setLayoutParams(params_bottom_lin);
                                        bottom_lin.setGravity(Gravity.CENTER);
                                        bottom_lin.setWeightSum(1);
                                        bottom_lin.setOrientation(LinearLayout.HORIZONTAL);

                                        // With a single product only index 0 goes in the top row,
                                        // so no second top cell is created.
                                        if (categoryList.get(i).getProductList().size() >= 2)
                                            bannerProductCount = 2;
                                        else
                                            bannerProductCount = 1;

                                        for (int p = 0; p < bannerProductCount; p++)
                                        {
                                            LinearLayout image_lin = new LinearLayout(mainActivity);
                                            final LinearLayout.LayoutParams params_image_lin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, .5f);
                                            params_image_lin.gravity = Gravity.CENTER;

                                            // The left cell gets a right margin and the right cell
                                            // a left margin of padding_5, leaving an even gap
                                            // between them.
                                            if (p == 0)
                                            {
                                                params_image_lin.setMargins(0, 0, getResources().getInteger(R.integer.padding_5), 0);
                                            }
                                            else if (p == 1)
                                            {
                                                params_image_lin.setMargins(getResources().getInteger(R.integer.padding_5), 0, 0, 0);
                                            }

                                            image_lin.setLayoutParams(params_image_lin);
                                            image_lin.setGravity(Gravity.CENTER);

                                            ImageView imageView = new ImageView(mainActivity);
                                            // The id is the product index that onClick uses to
                                            // pick the product, and the tag is the whole section.
                                            imageView.setId(p);
                                            imageView.setAdjustViewBounds(true);
                                            imageView.setBackgroundColor(Color.WHITE);
                                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                            imageView.setTag(categoryList.get(i));

                                            try
                                            {
                                                // The placeholder shows while loading. Any exception
                                                // from the lookup or the load is printed, and the
                                                // cell then keeps only the white background.
                                                Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(p).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imageView);
                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }

                                            // Banner images switch to CENTER_CROP for "1"; any
                                            // other non-empty setting keeps CENTER_INSIDE.
                                            if (mStringSize != null && !mStringSize.equalsIgnoreCase(""))
                                            {
                                                if (mStringSize.equalsIgnoreCase("1"))
                                                {
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                }
                                                else
                                                {
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                }
                                            }

                                            if (p == 0)
                                            {
                                                imageView.setLayoutParams(param_image);
                                            }
                                            else if (p == 1)
                                            {
                                                imageView.setLayoutParams(param_image);
                                            }

                                            imageView.setOnClickListener(fragmentInstance);
                                            image_lin.addView(imageView);
                                            top_lin.addView(image_lin);
                                        }

                                        // The bottom row starts at index 2. Only indexes 2 and 3
                                        // get margins and image layout params, so any further
                                        // product gets a half-weight cell with default ImageView
                                        // params.
                                        for (int p = 2; p < categoryList.get(i).getProductList().size(); p++)
                                        {
                                            LinearLayout image_lin = new LinearLayout(mainActivity);
                                            final LinearLayout.LayoutParams params_image_lin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, .5f);
                                            params_image_lin.gravity = Gravity.CENTER;

                                            if (p == 2)
                                            {
                                                params_image_lin.setMargins(0, 0, getResources().getInteger(R.integer.padding_5), 0);
                                            }
                                            else if (p == 3)
                                            {
                                                params_image_lin.setMargins(getResources().getInteger(R.integer.padding_5), 0, 0, 0);
                                            }

                                            image_lin.setGravity(Gravity.CENTER);
                                            image_lin.setLayoutParams(params_image_lin);

                                            ImageView imageView = new ImageView(mainActivity);
                                            imageView.setId(p);
                                            imageView.setBackgroundColor(Color.WHITE);
                                            imageView.setTag(categoryList.get(i));

                                            try
                                            {
                                                Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(p).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(imageView);
                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }

                                            if (mStringSize != null && !mStringSize.equalsIgnoreCase(""))
                                            {
                                                if (mStringSize.equalsIgnoreCase("1"))
                                                {
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                }
                                                else
                                                {
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                }
                                            }

                                            if (p == 2)
                                            {
                                                imageView.setLayoutParams(param_image);
                                            }
                                            else if (p == 3)
                                            {
                                                imageView.setLayoutParams(param_image);
                                            }

                                            imageView.setOnClickListener(fragmentInstance);
                                            image_lin.addView(imageView);
                                            bottom_lin.addView(image_lin);
                                        }

                                        // Two or fewer products: only the top row is added and the
                                        // bottom row is hidden.
                                        if (categoryList.get(i).getProductList().size() <= 2)
                                        {
                                            linear_view.addView(top_lin);
                                            bottom_lin.setVisibility(View.GONE);
                                        }
                                        else
                                        {
                                            linear_view.addView(top_lin);
                                            linear_view.addView(bottom_lin);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("multiple_product"))
                                    {
                                        // Builds up to four product cards by hand in two rows.
                                        // Each card stacks image, date label, discount badge,
                                        // optional name, optional SKU and a price row. Ids 0 to 3
                                        // match the product index that onClick uses. The product
                                        // count picks the final layout at the end.
                                        relative_viewpager.setVisibility(View.GONE);

                                        linear_view.setOrientation(LinearLayout.VERTICAL);
                                        linear_view.setLayoutParams(params);
                                        linear_view.setPadding(5, 0, 0, 0);

                                        // linear_one to linear_four are the price rows of cards
                                        // one to four. Each holds the selling price and, when a
                                        // special price exists, the struck-through regular price.
                                        LinearLayout linear_one = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_one = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.dynamic_textview_height));
                                        linear_one.setOrientation(LinearLayout.HORIZONTAL);
                                        linear_one.setBackgroundColor(Color.WHITE);
                                        params_one.setMargins(3, 0, 0, 3);
                                        linear_one.setLayoutParams(params_one);

                                        LinearLayout linear_two = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_two = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.dynamic_textview_height));
                                        linear_two.setOrientation(LinearLayout.HORIZONTAL);
                                        params_two.setMargins(3, 0, 0, 3);
                                        linear_two.setBackgroundColor(Color.WHITE);
                                        linear_two.setLayoutParams(params_two);

                                        LinearLayout linear_three = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_three = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.dynamic_textview_height));
                                        linear_three.setOrientation(LinearLayout.HORIZONTAL);
                                        params_three.setMargins(3, 0, 0, 3);
                                        linear_three.setBackgroundColor(Color.WHITE);
                                        linear_three.setLayoutParams(params_three);

                                        LinearLayout linear_four = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_four = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.dynamic_textview_height));
                                        params_four.setMargins(3, 0, 0, 3);
                                        linear_four.setOrientation(LinearLayout.HORIZONTAL);
                                        linear_four.setBackgroundColor(Color.WHITE);
                                        linear_four.setLayoutParams(params_four);

                                        LinearLayout.LayoutParams params_one_lin = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );

                                        // one_lin to four_lin are the cards. The left cards, one
                                        // and three, share params with no margin; the right cards,
                                        // two and four, share params with a 10 px left margin.
                                        LinearLayout one_lin = new LinearLayout(mainActivity);
                                        one_lin.setPadding(7, 7, 7, 7);
                                        one_lin.setOrientation(LinearLayout.VERTICAL);
                                        one_lin.setLayoutParams(params_one_lin);
                                        one_lin.setBackground(getResources().getDrawable(R.drawable.shape_black));

                                        LinearLayout.LayoutParams params_two_lin = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );
                                        params_two_lin.setMargins(10, 0, 0, 0);

                                        LinearLayout two_lin = new LinearLayout(mainActivity);
                                        two_lin.setPadding(7, 7, 7, 7);
                                        two_lin.setOrientation(LinearLayout.VERTICAL);
                                        two_lin.setLayoutParams(params_two_lin);
                                        two_lin.setBackground(getResources().getDrawable(R.drawable.shape_black));

                                        LinearLayout three_lin = new LinearLayout(mainActivity);
                                        three_lin.setPadding(7, 7, 7, 7);
                                        three_lin.setOrientation(LinearLayout.VERTICAL);
                                        three_lin.setLayoutParams(params_one_lin);
                                        three_lin.setBackground(getResources().getDrawable(R.drawable.shape_black));

                                        LinearLayout four_lin = new LinearLayout(mainActivity);
                                        four_lin.setPadding(7, 7, 7, 7);
                                        four_lin.setOrientation(LinearLayout.VERTICAL);
                                        four_lin.setLayoutParams(params_two_lin);
                                        four_lin.setBackground(getResources().getDrawable(R.drawable.shape_black));

                                        // lin is the first row of cards and lin_one the second.
                                        // Card images are sized by params_lin for card one and by
                                        // params_lin_one, params_lin_two and params_lin_three for
                                        // cards two to four.
                                        LinearLayout lin = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_lin = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.height_image_test));
                                        lin.setPadding(10, 10, 10, 5);
                                        params_lin.setMargins(3, 3, 3, 3);

                                        LinearLayout lin_one = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_lin_one = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.height_image_test));
                                        lin_one.setPadding(10, 10, 10, 5);
                                        lin_one.setGravity(Gravity.CENTER);
                                        params_lin_one.setMargins(3, 3, 3, 3);

                                        LinearLayout lin_two = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_lin_two = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.height_image_test));
                                        lin_two.setPadding(10, 0, 10, 10);
                                        params_lin_two.setMargins(3, 3, 0, 0);

                                        LinearLayout lin_three = new LinearLayout(mainActivity);
                                        LinearLayout.LayoutParams params_lin_three = new
                                                LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_image_test),
                                                getResources().getInteger(R.integer.height_image_test));
                                        lin_three.setPadding(10, 0, 10, 10);
                                        params_lin_three.setMargins(3, 3, 3, 3);


                                        ImageView view = new ImageView(mainActivity);
                                        view.setId(0);
                                        view.setTag(categoryList.get(i));

                                        if (categoryList.get(i).getProductList() != null && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            if (categoryList.get(i).getProductList().get(0) != null)
                                            {
                                                // With a missing or empty URL, the placeholder
                                                // drawable itself is loaded instead.
                                                if (categoryList.get(i).getProductList().get(0).getImgUrl() != null && !categoryList.get(i).getProductList().get(0).getImgUrl().equalsIgnoreCase(""))
                                                {
                                                    try
                                                    {
                                                        Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(0).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(view);
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                else
                                                {
                                                    try
                                                    {
                                                        Picasso.with(mainActivity).load(R.drawable.bg_placeholder).into(view);
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // Product images use FIT_CENTER for "1" and
                                                // CENTER_INSIDE for any other non-empty setting.
                                                if (mStringSize != null && !mStringSize.equalsIgnoreCase(""))
                                                {
                                                    if (mStringSize.equalsIgnoreCase("1"))
                                                    {
                                                        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                    }
                                                    else
                                                    {
                                                        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                    }
                                                }

                                                view.setLayoutParams(params_lin);
                                                view.setBackgroundColor(Color.WHITE);
                                                one_lin.addView(view);
                                                view.setOnClickListener(fragmentInstance);

                                                // Date label, right-aligned. Its -5 top margin pulls
                                                // it slightly into the image above.
                                                TextView view_discount = new TextView(mainActivity);
                                                view_discount.setId(0);
                                                view_discount.setTag(categoryList.get(i));
                                                LinearLayout.LayoutParams params_discount = new LinearLayout.LayoutParams(
                                                        getResources().getInteger(R.integer.width_image_test),
                                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                                );
                                                params_discount.setMargins(3, -5, 0, 0);
                                                view_discount.setLayoutParams(params_discount);
                                                view_discount.setTextColor(Color.BLACK);
                                                view_discount.setGravity(Gravity.RIGHT);
                                                view_discount.setBackgroundColor(Color.WHITE);
                                                view_discount.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));

                                                // In-stock products, stock status "1", show the
                                                // expiry date in red after "Exp :-"; all others show
                                                // the restock date after "Res :-" in color_cart. A
                                                // missing, empty or "0000-00-00" date, or a parse
                                                // failure, leaves the label blank.
                                                if (categoryList.get(i).getProductList().get(0).getStock_status().equalsIgnoreCase("1") && !categoryList.get(i).getProductList().get(0).getStock_status().equalsIgnoreCase(""))
                                                {
                                                    if (categoryList.get(i).getProductList().get(0).getExpiration_date() != null &&
                                                            !categoryList.get(i).getProductList().get(0).getExpiration_date().equalsIgnoreCase("0000-00-00") &&
                                                            !categoryList.get(i).getProductList().get(0).getExpiration_date().equalsIgnoreCase(""))
                                                    {
                                                        try
                                                        {
                                                            // The date is parsed with the "yyy-MM-dd" pattern,
                                                            // then shown as abbreviated month and year.
                                                            lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(0).getExpiration_date());
                                                            formattedDate = displayDateFormat.format(lastUpdateDate);

                                                            view_discount.setText("Exp :-" + formattedDate);
                                                            view_discount.setTextColor(Color.RED);
                                                        }
                                                        catch (ParseException e)
                                                        {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    if (categoryList.get(i).getProductList().get(0).getRestock_date() != null &&
                                                            !categoryList.get(i).getProductList().get(0).getRestock_date().equalsIgnoreCase("0000-00-00") &&
                                                            !categoryList.get(i).getProductList().get(0).getRestock_date().equalsIgnoreCase(""))
                                                    {
                                                        try
                                                        {
                                                            lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(0).getRestock_date());
                                                            formattedDate = displayDateFormat.format(lastUpdateDate);
                                                            view_discount.setText("Res :-" + formattedDate);
                                                            view_discount.setTextColor(getResources().getColor(R.color.color_cart));
                                                        }
                                                        catch (ParseException e)
                                                        {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                view_discount.setOnClickListener(fragmentInstance);
                                                view_discount.setVisibility(View.VISIBLE);
                                                one_lin.addView(view_discount);

                                                // Product name over two lines, ellipsised at the
                                                // end; it is added to the card only under the
                                                // mStringScaleSize rule.
                                                TextView text_one = new TextView(mainActivity);
                                                text_one.setId(0);
                                                text_one.setTag(categoryList.get(i));
                                                LinearLayout.LayoutParams params_text_one = new LinearLayout.LayoutParams(
                                                        getResources().getInteger(R.integer.width_image_test),
                                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                                );
                                                params_text_one.setMargins(3, 0, 0, 0);
                                                text_one.setLayoutParams(params_text_one);
                                                text_one.setTextColor(Color.BLACK);
                                                text_one.setGravity(Gravity.LEFT);
                                                text_one.setLines(2);
                                                text_one.setEllipsize(TextUtils.TruncateAt.END);
                                                text_one.setBackgroundColor(Color.WHITE);
                                                text_one.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                if (categoryList.get(i).getProductList().get(0).getName() != null)
                                                {
                                                    text_one.setText(categoryList.get(i).getProductList().get(0).getName());
                                                }
                                                text_one.setOnClickListener(fragmentInstance);

                                                // SKU line, single line with an ellipsis; it is
                                                // added only when mStringSkuEnable is "1".
                                                TextView text_sku = new TextView(mainActivity);
                                                text_sku.setId(0);
                                                text_sku.setTag(categoryList.get(i));
                                                LinearLayout.LayoutParams params_text_sku = new LinearLayout.LayoutParams(
                                                        getResources().getInteger(R.integer.width_image_test),
                                                        getResources().getInteger(R.integer.dynamic_textview_height)
                                                );
                                                params_text_sku.setMargins(3, 0, 0, 0);
                                                text_sku.setLayoutParams(params_text_sku);
                                                text_sku.setPadding(5, 0, 0, 0);
                                                text_sku.setGravity(Gravity.LEFT);
                                                text_sku.setSingleLine(true);
                                                text_sku.setTextColor(Color.BLACK);
                                                text_sku.setEllipsize(TextUtils.TruncateAt.END);
                                                text_sku.setBackgroundColor(Color.WHITE);
                                                text_sku.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                if (categoryList.get(i).getProductList().get(0).getSku() != null)
                                                {
                                                    // The SKU text is mStringSkuName followed directly
                                                    // by the SKU, with no separator added.
                                                    text_sku.setText(mStringSkuName + categoryList.get(i).getProductList().get(0).getSku());
                                                }
                                                text_sku.setOnClickListener(fragmentInstance);

                                                // Bold selling price; it sits first in the price
                                                // row.
                                                TextView text_two = new TextView(mainActivity);
                                                text_two.setId(0);
                                                text_two.setTag(categoryList.get(i));
                                                LinearLayout.LayoutParams params_text_two = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params_text_two.setMargins(10, 0, 20, 5);
                                                text_two.setLayoutParams(params_text_two);
                                                text_two.setGravity(Gravity.LEFT);
                                                text_two.setTextColor(Color.BLACK);
                                                text_two.setSingleLine(true);
                                                text_two.setEllipsize(TextUtils.TruncateAt.END);
                                                text_two.setBackgroundColor(Color.WHITE);
                                                text_two.setTypeface(null, Typeface.BOLD);
                                                text_two.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                text_two.setOnClickListener(fragmentInstance);

                                                // On card one, text_four is the struck-through
                                                // regular price and text_three the discount badge;
                                                // cards two to four swap these two names.
                                                TextView text_four = new TextView(mainActivity);
                                                text_four.setId(0);
                                                text_four.setTag(categoryList.get(i));
                                                text_four.setGravity(Gravity.LEFT);
                                                text_four.setTextColor(Color.BLACK);
                                                text_four.setSingleLine(true);
                                                text_four.setEllipsize(TextUtils.TruncateAt.END);
                                                text_four.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));

                                                LinearLayout.LayoutParams params_text_four = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                                params_text_four.setMargins(10, 0, 20, 5);
                                                text_four.setLayoutParams(params_text_four);
                                                text_four.setPaintFlags(text_four.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                text_four.setOnClickListener(fragmentInstance);

                                                TextView text_three = new TextView(mainActivity);
                                                text_three.setId(0);
                                                text_three.setTag(categoryList.get(i));
                                                text_three.setGravity(Gravity.LEFT);
                                                text_three.setSingleLine(true);
                                                text_three.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                LinearLayout.LayoutParams params_text_three = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                                // The -15 top margin pulls the white-on-colour badge
                                                // up against the view above it.
                                                params_text_three.setMargins(3, -15, 5, 5);
                                                text_three.setPadding(5, 0, 5, 5);
                                                text_three.setLayoutParams(params_text_three);
                                                text_three.setEllipsize(TextUtils.TruncateAt.END);
                                                text_three.setTextColor(Color.WHITE);
                                                text_three.setOnClickListener(fragmentInstance);
                                                // The selling price is always added to the price
                                                // row; the struck-through price is added only when a
                                                // special price exists.
                                                linear_one.addView(text_two);

                                                // A special price counts when it is non-null,
                                                // non-empty and not "0". text_two then shows it,
                                                // text_four the regular price and text_three the
                                                // discount.
                                                if (categoryList.get(i).getProductList().get(0).getSpecialprice() != null &&
                                                        !categoryList.get(i).getProductList().get(0).getSpecialprice().equalsIgnoreCase("") &&
                                                        !categoryList.get(i).getProductList().get(0).getSpecialprice().equalsIgnoreCase("0"))
                                                {
                                                    text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(i).getProductList().get(0).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                    text_four.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(0).getPrice(), currencyRate, "##,###,##0.##"));
                                                    // The discount is formatted with "##.##", which
                                                    // drops trailing zeros: "12.5" shows "12.5%" and
                                                    // "20.0" shows "20%", each followed by "OFF" on a
                                                    // second line.
                                                    text_three.setText(new DecimalFormat("##.##").format(Double.parseDouble(categoryList.get(i).getProductList().get(0).getDiscount())) + "%" + "\nOFF");
                                                    linear_one.addView(text_four);
                                                    text_three.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));
                                                }
                                                else
                                                {
                                                    // Without a special price, the badge gets a white
                                                    // background and no text, and text_two shows the
                                                    // regular price.
                                                    text_three.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                    text_two.setGravity(Gravity.LEFT);
                                                    text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(0).getPrice(), currencyRate, "##,###,##0.##"));
                                                }

                                                // The badge is added to every card, sale or not, so
                                                // cards keep the same vertical layout.
                                                one_lin.addView(text_three);
                                                Utility.debugger("jvs scale...." + mStringScaleSize);

                                                // Names are added only for a non-empty setting other
                                                // than "1"; for "1" the view is made GONE and never
                                                // added.
                                                if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase(""))
                                                {
                                                    if (mStringScaleSize.equalsIgnoreCase("1"))
                                                    {
                                                        Utility.debugger("jvs scale in if....");
                                                        text_one.setVisibility(View.GONE);
                                                    }
                                                    else
                                                    {
                                                        Utility.debugger("jvs scale in else....");
                                                        one_lin.addView(text_one);
                                                    }
                                                }

                                                if (!mStringSkuEnable.equalsIgnoreCase(""))
                                                {
                                                    if (mStringSkuEnable.equalsIgnoreCase("1"))
                                                    {
                                                        one_lin.addView(text_sku);
                                                    }
                                                }

                                                // The price row goes last, under the name and SKU.
                                                one_lin.addView(linear_one);
                                                one_lin.setOnClickListener(fragmentInstance);

                                                // Price visibility by mStringWishlistPrice: "1" and
                                                // "4" show all three price views, and "3" shows them
                                                // only when login data exists and is_active is not
                                                // "2". Any other value, including "0", empty or the
                                                // default space, hides them.
                                                if (mStringWishlistPrice.equalsIgnoreCase("1"))
                                                {
                                                    text_two.setVisibility(View.VISIBLE);
                                                    text_four.setVisibility(View.VISIBLE);
                                                    text_three.setVisibility(View.VISIBLE);
                                                }
                                                else if (mStringWishlistPrice.equalsIgnoreCase("3"))
                                                {
                                                    if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                                                    {
                                                        text_two.setVisibility(View.VISIBLE);
                                                        text_four.setVisibility(View.VISIBLE);
                                                        text_three.setVisibility(View.VISIBLE);
                                                    }
                                                    else
                                                    {
                                                        text_two.setVisibility(View.GONE);
                                                        text_four.setVisibility(View.GONE);
                                                        text_three.setVisibility(View.GONE);
                                                    }
                                                }
                                                else if (mStringWishlistPrice.equalsIgnoreCase("4"))
                                                {
                                                    text_two.setVisibility(View.VISIBLE);
                                                    text_four.setVisibility(View.VISIBLE);
                                                    text_three.setVisibility(View.VISIBLE);
                                                }
                                                else
                                                {
                                                    text_two.setVisibility(View.GONE);
                                                    text_four.setVisibility(View.GONE);
                                                    text_three.setVisibility(View.GONE);
                                                }
                                            }

                                            // Card two follows card one's pattern with three
                                            // differences: the regular-price and badge names are
                                            // swapped, the badge text is one line ending "% OFF",
                                            // and text_two first gets the regular price, which a
                                            // special price then overwrites.
                                            if (categoryList.get(i).getProductList().size() > 1)
                                            {
                                                ImageView view_one = new ImageView(mainActivity);
                                                view_one.setId(1);
                                                view_one.setTag(categoryList.get(i));

                                                if (categoryList.get(i).getProductList().get(1) != null)
                                                {
                                                    if (categoryList.get(i).getProductList().get(1).getImgUrl() != null && !categoryList.get(i).getProductList().get(1).getImgUrl().equalsIgnoreCase(""))
                                                    {
                                                        try
                                                        {
                                                            Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(1).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(view_one);
                                                        }
                                                        catch (Exception e)
                                                        {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    else
                                                    {
                                                        try
                                                        {
                                                            // With a missing or empty URL, this card loads the
                                                            // URL as given, with no placeholder.
                                                            Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(1).getImgUrl()).into(view_one);
                                                        }
                                                        catch (Exception e)
                                                        {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    if (mStringSize != null && !mStringSize.equalsIgnoreCase(""))
                                                    {
                                                        if (mStringSize.equalsIgnoreCase("1"))
                                                        {
                                                            view_one.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                        }
                                                        else
                                                        {
                                                            view_one.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                        }
                                                    }

                                                    view_one.setLayoutParams(params_lin_one);
                                                    view_one.setBackgroundColor(Color.WHITE);
                                                    view_one.setOnClickListener(fragmentInstance);
                                                    two_lin.addView(view_one);

                                                    TextView view_discount_two = new TextView(mainActivity);
                                                    view_discount_two.setId(1);
                                                    view_discount_two.setTag(categoryList.get(i));
                                                    LinearLayout.LayoutParams params_discount_two = new LinearLayout.LayoutParams(
                                                            getResources().getInteger(R.integer.width_image_test),
                                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                                    );
                                                    params_discount_two.setMargins(3, -15, 5, 5);
                                                    view_discount_two.setPadding(5, 0, 5, 5);
                                                    view_discount_two.setLayoutParams(params_discount_two);
                                                    view_discount_two.setTextColor(Color.BLACK);
                                                    view_discount_two.setGravity(Gravity.RIGHT);
                                                    view_discount_two.setBackgroundColor(Color.WHITE);
                                                    view_discount_two.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));

                                                    if (categoryList.get(i).getProductList().get(1).getStock_status().equalsIgnoreCase("1") && !categoryList.get(i).getProductList().get(1).getStock_status().equalsIgnoreCase(""))
                                                    {
                                                        if (categoryList.get(i).getProductList().get(1).getExpiration_date() != null &&
                                                                !categoryList.get(i).getProductList().get(1).getExpiration_date().equalsIgnoreCase("0000-00-00") &&
                                                                !categoryList.get(i).getProductList().get(1).getExpiration_date().equalsIgnoreCase(""))
                                                        {
                                                            try
                                                            {
                                                                lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(1).getExpiration_date());
                                                                formattedDate = displayDateFormat.format(lastUpdateDate);

                                                                view_discount_two.setText("Exp :-" + formattedDate);
                                                                view_discount_two.setTextColor(Color.RED);
                                                            }
                                                            catch (ParseException e)
                                                            {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                    else
                                                    {
                                                        if (categoryList.get(i).getProductList().get(1).getRestock_date() != null &&
                                                                !categoryList.get(i).getProductList().get(1).getRestock_date().equalsIgnoreCase("0000-00-00") &&
                                                                !categoryList.get(i).getProductList().get(1).getRestock_date().equalsIgnoreCase(""))
                                                        {
                                                            try
                                                            {
                                                                lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(1).getRestock_date());
                                                                formattedDate = displayDateFormat.format(lastUpdateDate);
                                                                view_discount_two.setText("Res :-" + formattedDate);
                                                                view_discount_two.setTextColor(getResources().getColor(R.color.color_cart));
                                                            }
                                                            catch (ParseException e)
                                                            {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                    view_discount_two.setOnClickListener(fragmentInstance);
                                                    view_discount_two.setVisibility(View.VISIBLE);
                                                    two_lin.addView(view_discount_two);


                                                    TextView text_one = new TextView(mainActivity);
                                                    text_one.setId(1);
                                                    text_one.setTag(categoryList.get(i));
                                                    LinearLayout.LayoutParams params_text_one = new LinearLayout.LayoutParams(
                                                            getResources().getInteger(R.integer.width_image_test),
                                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                                    );
                                                    params_text_one.setMargins(3, 0, 0, 3);
                                                    text_one.setLayoutParams(params_text_one);
                                                    text_one.setGravity(Gravity.LEFT);
                                                    text_one.setPadding(5, 0, 5, 0);
                                                    text_one.setLines(2);
                                                    text_one.setEllipsize(TextUtils.TruncateAt.END);
                                                    text_one.setTextColor(Color.BLACK);
                                                    text_one.setBackgroundColor(Color.WHITE);
                                                    text_one.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                    if (categoryList.get(i).getProductList().get(1).getName() != null)
                                                    {
                                                        text_one.setText(categoryList.get(i).getProductList().get(1).getName());
                                                    }
                                                    text_one.setOnClickListener(fragmentInstance);

                                                    TextView text_sku = new TextView(mainActivity);
                                                    text_sku.setId(1);
                                                    text_sku.setTag(categoryList.get(i));
                                                    LinearLayout.LayoutParams params_text_sku = new LinearLayout.LayoutParams(
                                                            getResources().getInteger(R.integer.width_image_test),
                                                            getResources().getInteger(R.integer.dynamic_textview_height)
                                                    );
                                                    params_text_sku.setMargins(3, 5, 0, 0);
                                                    text_sku.setLayoutParams(params_text_sku);
                                                    text_sku.setPadding(5, 0, 5, 0);
                                                    text_sku.setGravity(Gravity.LEFT);
                                                    text_sku.setSingleLine(true);
                                                    text_sku.setTextColor(Color.BLACK);
                                                    text_sku.setEllipsize(TextUtils.TruncateAt.END);
                                                    text_sku.setBackgroundColor(Color.WHITE);
                                                    text_sku.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                    if (categoryList.get(i).getProductList().get(1).getSku() != null)
                                                    {
                                                        text_sku.setText(mStringSkuName + categoryList.get(i).getProductList().get(1).getSku());
                                                    }
                                                    text_sku.setOnClickListener(fragmentInstance);

                                                    TextView text_two = new TextView(mainActivity);
                                                    text_two.setId(1);
                                                    text_two.setTag(categoryList.get(i));
                                                    LinearLayout.LayoutParams params_text_two = new LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                                    );
                                                    params_text_two.setMargins(10, 0, 20, 5);
                                                    text_two.setLayoutParams(params_text_two);
                                                    text_two.setGravity(Gravity.LEFT);
                                                    text_two.setSingleLine(true);
                                                    text_two.setEllipsize(TextUtils.TruncateAt.END);
                                                    text_two.setTextColor(Color.BLACK);
                                                    text_two.setBackgroundColor(Color.WHITE);
                                                    text_two.setTypeface(null, Typeface.BOLD);
                                                    text_two.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                    // The regular price is set first; the special-price
                                                    // branch below overwrites it.
                                                    text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(1).getPrice(), currencyRate, "##,###,##0.##"));
                                                    text_two.setOnClickListener(fragmentInstance);


                                                    TextView text_three = new TextView(mainActivity);
                                                    text_three.setId(1);
                                                    text_three.setTag(categoryList.get(i));
                                                    text_three.setGravity(Gravity.LEFT);
                                                    text_three.setSingleLine(true);
                                                    text_three.setTextColor(Color.BLACK);
                                                    text_three.setEllipsize(TextUtils.TruncateAt.END);

                                                    LinearLayout.LayoutParams params_text_three = new LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                                    );
                                                    params_text_three.setMargins(10, 0, 20, 5);
                                                    text_three.setLayoutParams(params_text_three);
                                                    text_three.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));
                                                    text_three.setPaintFlags(text_three.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                    text_three.setOnClickListener(fragmentInstance);

                                                    TextView text_four = new TextView(mainActivity);
                                                    text_four.setId(1);
                                                    text_four.setTag(categoryList.get(i));
                                                    text_four.setGravity(Gravity.LEFT);
                                                    text_four.setSingleLine(true);
                                                    text_four.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                    LinearLayout.LayoutParams params_text_four = new LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                                    );
                                                    params_text_four.setMargins(3, -15, 5, 5);
                                                    text_four.setPadding(5, 0, 5, 5);
                                                    text_four.setLayoutParams(params_text_four);
                                                    text_four.setEllipsize(TextUtils.TruncateAt.END);
                                                    text_four.setTextColor(Color.WHITE);
                                                    text_four.setOnClickListener(fragmentInstance);
                                                    linear_two.addView(text_two);

                                                    if (categoryList.get(i).getProductList().get(1).getSpecialprice() != null &&
                                                            !categoryList.get(i).getProductList().get(1).getSpecialprice().equalsIgnoreCase("") &&
                                                            !categoryList.get(i).getProductList().get(1).getSpecialprice().equalsIgnoreCase("0"))
                                                    {
                                                        text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(i).getProductList().get(1).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                        text_three.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(1).getPrice(), currencyRate, "##,###,##0.##"));
                                                        // Cards two to four pass the discount through
                                                        // getDecimalFormateForCheckoutWithoutCurrency
                                                        // together with currencyRate, whereas card one uses
                                                        // a plain DecimalFormat.
                                                        text_four.setText(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Double.valueOf(categoryList.get(i).getProductList().get(1).getDiscount()), currencyRate, "##,###,##0.##") + "% OFF");

                                                        linear_two.addView(text_three);

                                                        text_four.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));
                                                    }
                                                    else
                                                    {
                                                        text_four.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                        text_two.setGravity(Gravity.LEFT);
                                                        text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(1).getPrice(), currencyRate, "##,###,##0.##"));
                                                    }

                                                    two_lin.addView(text_four);

                                                    if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase(""))
                                                    {
                                                        if (mStringScaleSize.equalsIgnoreCase("1"))
                                                        {
                                                            text_one.setVisibility(View.GONE);
                                                        }
                                                        else
                                                        {
                                                            two_lin.addView(text_one);
                                                        }
                                                    }

                                                    if (!mStringSkuEnable.equalsIgnoreCase(""))
                                                    {
                                                        if (mStringSkuEnable.equalsIgnoreCase("1"))
                                                        {
                                                            two_lin.addView(text_sku);
                                                        }
                                                    }
                                                    two_lin.addView(linear_two);
                                                    two_lin.setOnClickListener(fragmentInstance);

                                                    if (mStringWishlistPrice.equalsIgnoreCase("1"))
                                                    {
                                                        text_three.setVisibility(View.VISIBLE);
                                                        text_four.setVisibility(View.VISIBLE);
                                                        text_two.setVisibility(View.VISIBLE);
                                                    }
                                                    else if (mStringWishlistPrice.equalsIgnoreCase("3"))
                                                    {
                                                        if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                                                        {
                                                            text_three.setVisibility(View.VISIBLE);
                                                            text_four.setVisibility(View.VISIBLE);
                                                            text_two.setVisibility(View.VISIBLE);
                                                        }
                                                        else
                                                        {
                                                            text_three.setVisibility(View.GONE);
                                                            text_four.setVisibility(View.GONE);
                                                            text_two.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    else if (mStringWishlistPrice.equalsIgnoreCase("4"))
                                                    {
                                                        text_three.setVisibility(View.VISIBLE);
                                                        text_four.setVisibility(View.VISIBLE);
                                                        text_two.setVisibility(View.VISIBLE);
                                                    }
                                                    else
                                                    {
                                                        text_three.setVisibility(View.GONE);
                                                        text_four.setVisibility(View.GONE);
                                                        text_two.setVisibility(View.GONE);
                                                    }
                                                }

                                                Utility.debugger("jvs product size..." + categoryList.get(i).getProductList().size());
                                                // Card three is built only when the section has at
                                                // least three products, with the same layout as card
                                                // two.
                                                if (categoryList.get(i).getProductList().size() > 2)
                                                {
                                                    ImageView view_two = new ImageView(mainActivity);
                                                    view_two.setId(2);
                                                    view_two.setTag(categoryList.get(i));

                                                    if (categoryList.get(i).getProductList().get(2) != null)
                                                    {
                                                        if (categoryList.get(i).getProductList().get(2).getImgUrl() != null && !categoryList.get(i).getProductList().get(2).getImgUrl().equalsIgnoreCase(""))
                                                        {
                                                            try
                                                            {
                                                                Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(2).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(view_two);
                                                            }
                                                            catch (Exception e)
                                                            {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        else
                                                        {
                                                            try
                                                            {
                                                                Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(2).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(view_two);
                                                            }
                                                            catch (Exception e)
                                                            {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        if (mStringSize != null && !mStringSize.equalsIgnoreCase(""))
                                                        {
                                                            if (mStringSize.equalsIgnoreCase("1"))
                                                            {
                                                                view_two.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                            }
                                                            else
                                                            {
                                                                view_two.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                            }
                                                        }
                                                        view_two.setLayoutParams(params_lin_two);
                                                        view_two.setBackgroundColor(Color.WHITE);
                                                        view_two.setOnClickListener(fragmentInstance);

                                                        three_lin.addView(view_two);

                                                        TextView view_discount_three = new TextView(mainActivity);
                                                        view_discount_three.setId(2);
                                                        view_discount_three.setTag(categoryList.get(i));
                                                        LinearLayout.LayoutParams params_discount_three = new LinearLayout.LayoutParams(
                                                                getResources().getInteger(R.integer.width_image_test),
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        );
                                                        params_discount_three.setMargins(3, 0, 0, 0);
                                                        view_discount_three.setLayoutParams(params_discount_three);
                                                        view_discount_three.setPadding(5, 0, 5, 0);
                                                        view_discount_three.setTextColor(Color.BLACK);
                                                        view_discount_three.setGravity(Gravity.RIGHT);
                                                        view_discount_three.setBackgroundColor(Color.WHITE);
                                                        view_discount_three.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));

                                                        if (categoryList.get(i).getProductList().get(2).getStock_status().equalsIgnoreCase("1") && !categoryList.get(i).getProductList().get(2).getStock_status().equalsIgnoreCase(""))
                                                        {
                                                            if (categoryList.get(i).getProductList().get(2).getExpiration_date() != null &&
                                                                    !categoryList.get(i).getProductList().get(2).getExpiration_date().equalsIgnoreCase("0000-00-00") &&
                                                                    !categoryList.get(i).getProductList().get(2).getExpiration_date().equalsIgnoreCase(""))
                                                            {
                                                                try
                                                                {
                                                                    lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(2).getExpiration_date());
                                                                    formattedDate = displayDateFormat.format(lastUpdateDate);

                                                                    view_discount_three.setText("Exp :-" + formattedDate);
                                                                    view_discount_three.setTextColor(Color.RED);
                                                                }
                                                                catch (ParseException e)
                                                                {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                        else
                                                        {
                                                            if (categoryList.get(i).getProductList().get(2).getRestock_date() != null &&
                                                                    !categoryList.get(i).getProductList().get(2).getRestock_date().equalsIgnoreCase("0000-00-00") &&
                                                                    !categoryList.get(i).getProductList().get(2).getRestock_date().equalsIgnoreCase(""))
                                                            {
                                                                try
                                                                {
                                                                    lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(2).getRestock_date());
                                                                    formattedDate = displayDateFormat.format(lastUpdateDate);
                                                                    view_discount_three.setText("Res :-" + formattedDate);
                                                                    view_discount_three.setTextColor(getResources().getColor(R.color.color_cart));
                                                                }
                                                                catch (ParseException e)
                                                                {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                        view_discount_three.setOnClickListener(fragmentInstance);
                                                        view_discount_three.setVisibility(View.VISIBLE);
                                                        three_lin.addView(view_discount_three);

                                                        TextView text_one = new TextView(mainActivity);
                                                        text_one.setId(2);
                                                        text_one.setTag(categoryList.get(i));
                                                        LinearLayout.LayoutParams params_text_one = new LinearLayout.LayoutParams(
                                                                getResources().getInteger(R.integer.width_image_test),
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        );
                                                        params_text_one.setMargins(3, 0, 0, 0);
                                                        text_one.setLayoutParams(params_text_one);
                                                        text_one.setPadding(5, 0, 5, 0);
                                                        text_one.setGravity(Gravity.LEFT);
                                                        text_one.setLines(2);
                                                        text_one.setTextColor(Color.BLACK);
                                                        text_one.setEllipsize(TextUtils.TruncateAt.END);
                                                        text_one.setBackgroundColor(Color.WHITE);
                                                        text_one.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                        if (categoryList.get(i).getProductList().get(2).getName() != null)
                                                        {
                                                            text_one.setText(categoryList.get(i).getProductList().get(2).getName());
                                                        }
                                                        text_one.setOnClickListener(fragmentInstance);

                                                        TextView text_sku = new TextView(mainActivity);
                                                        text_sku.setId(2);
                                                        text_sku.setTag(categoryList.get(i));
                                                        LinearLayout.LayoutParams params_text_sku = new LinearLayout.LayoutParams(
                                                                getResources().getInteger(R.integer.width_image_test),
                                                                getResources().getInteger(R.integer.dynamic_textview_height)
                                                        );
                                                        params_text_sku.setMargins(3, 0, 0, 0);
                                                        text_sku.setLayoutParams(params_text_sku);
                                                        text_sku.setPadding(5, 0, 5, 0);
                                                        text_sku.setGravity(Gravity.LEFT);
                                                        text_sku.setSingleLine(true);
                                                        text_sku.setTextColor(Color.BLACK);
                                                        text_sku.setEllipsize(TextUtils.TruncateAt.END);
                                                        text_sku.setBackgroundColor(Color.WHITE);
                                                        text_sku.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                        if (categoryList.get(i).getProductList().get(2).getSku() != null)
                                                        {
                                                            text_sku.setText(mStringSkuName + categoryList.get(i).getProductList().get(2).getSku());
                                                        }
                                                        text_sku.setOnClickListener(fragmentInstance);

                                                        TextView text_two = new TextView(mainActivity);
                                                        text_two.setId(2);
                                                        text_two.setTag(categoryList.get(i));
                                                        LinearLayout.LayoutParams params_text_two = new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        );
                                                        params_text_two.setMargins(10, 0, 20, 5);
                                                        text_two.setLayoutParams(params_text_two);
                                                        text_two.setLayoutParams(params_text_two);
                                                        text_two.setGravity(Gravity.LEFT);
                                                        text_two.setSingleLine(true);
                                                        text_two.setEllipsize(TextUtils.TruncateAt.END);
                                                        text_two.setTextColor(Color.BLACK);
                                                        text_two.setBackgroundColor(Color.WHITE);
                                                        text_two.setTypeface(null, Typeface.BOLD);
                                                        text_two.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                        text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(2).getPrice(), currencyRate, "##,###,##0.##"));
                                                        text_two.setOnClickListener(fragmentInstance);

                                                        TextView text_three = new TextView(mainActivity);
                                                        text_three.setId(2);
                                                        text_three.setTag(categoryList.get(i));
                                                        text_three.setGravity(Gravity.LEFT);
                                                        text_three.setSingleLine(true);
                                                        text_three.setEllipsize(TextUtils.TruncateAt.END);
                                                        text_three.setTextColor(Color.BLACK);
                                                        text_three.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));

                                                        LinearLayout.LayoutParams params_text_three = new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        );
                                                        params_text_three.setMargins(10, 0, 20, 5);
                                                        text_three.setLayoutParams(params_text_three);
                                                        text_three.setPaintFlags(text_three.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                        text_three.setOnClickListener(fragmentInstance);

                                                        TextView text_four = new TextView(mainActivity);
                                                        text_four.setId(2);
                                                        text_four.setTag(categoryList.get(i));
                                                        text_four.setGravity(Gravity.LEFT);
                                                        text_four.setSingleLine(true);
                                                        text_four.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                        LinearLayout.LayoutParams params_text_four = new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        );
                                                        params_text_four.setMargins(3, -15, 5, 5);
                                                        text_four.setPadding(5, 0, 5, 5);
                                                        text_four.setLayoutParams(params_text_four);
                                                        text_four.setEllipsize(TextUtils.TruncateAt.END);
                                                        text_four.setTextColor(Color.WHITE);
                                                        text_four.setOnClickListener(fragmentInstance);
                                                        linear_three.addView(text_two);

                                                        // Same special-price rule as the other cards:
                                                        // non-null, non-empty and not "0".
                                                        if (categoryList.get(i).getProductList().get(2).getSpecialprice() != null &&
                                                                !categoryList.get(i).getProductList().get(2).getSpecialprice().equalsIgnoreCase("") &&
                                                                !categoryList.get(i).getProductList().get(2).getSpecialprice().equalsIgnoreCase("0"))
                                                        {
                                                            text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(i).getProductList().get(2).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                            text_three.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(2).getPrice(), currencyRate, "##,###,##0.##"));
                                                            text_four.setText(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Double.valueOf(categoryList.get(i).getProductList().get(2).getDiscount()), currencyRate, "##,###,##0.##") + "% OFF");

                                                            linear_three.addView(text_three);

                                                            text_four.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));
                                                        }
                                                        else
                                                        {
                                                            text_four.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                            text_two.setGravity(Gravity.LEFT);
                                                            text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(2).getPrice(), currencyRate, "##,###,##0.##"));
                                                        }

                                                        three_lin.addView(text_four);

                                                        if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase(""))
                                                        {
                                                            if (mStringScaleSize.equalsIgnoreCase("1"))
                                                            {
                                                                text_one.setVisibility(View.GONE);
                                                            }
                                                            else
                                                            {
                                                                three_lin.addView(text_one);
                                                            }
                                                        }

                                                        if (!mStringSkuEnable.equalsIgnoreCase(""))
                                                        {
                                                            if (mStringSkuEnable.equalsIgnoreCase("1"))
                                                            {
                                                                three_lin.addView(text_sku);
                                                            }
                                                        }
                                                        three_lin.addView(linear_three);
                                                        three_lin.setOnClickListener(fragmentInstance);

                                                        if (mStringWishlistPrice.equalsIgnoreCase("1"))
                                                        {
                                                            text_two.setVisibility(View.VISIBLE);
                                                            text_three.setVisibility(View.VISIBLE);
                                                            text_four.setVisibility(View.VISIBLE);
                                                        }
                                                        else if (mStringWishlistPrice.equalsIgnoreCase("3"))
                                                        {
                                                            if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                                                            {
                                                                text_two.setVisibility(View.VISIBLE);
                                                                text_three.setVisibility(View.VISIBLE);
                                                                text_four.setVisibility(View.VISIBLE);
                                                            }
                                                            else
                                                            {
                                                                text_two.setVisibility(View.GONE);
                                                                text_three.setVisibility(View.GONE);
                                                                text_four.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        else if (mStringWishlistPrice.equalsIgnoreCase("4"))
                                                        {
                                                            text_two.setVisibility(View.VISIBLE);
                                                            text_three.setVisibility(View.VISIBLE);
                                                            text_four.setVisibility(View.VISIBLE);
                                                        }
                                                        else
                                                        {
                                                            text_two.setVisibility(View.GONE);
                                                            text_three.setVisibility(View.GONE);
                                                            text_four.setVisibility(View.GONE);
                                                        }
                                                    }

                                                    // A fourth product may be missing; the index error is caught below
                                                    try
                                                    {
                                                        // Card four follows card two's layout; its date
                                                        // label has no background colour set, unlike the
                                                        // other cards.
                                                        ImageView view_three = new ImageView(mainActivity);
                                                        view_three.setId(3);
                                                        view_three.setTag(categoryList.get(i));
                                                        Utility.debugger("jvs cat size  0000>>>>>>>" + categoryList.size());

                                                        if (categoryList.get(i).getProductList().get(3) != null)
                                                        {
                                                            if (categoryList.get(i).getProductList().get(3).getImgUrl() != null && !categoryList.get(i).getProductList().get(3).getImgUrl().equalsIgnoreCase(""))
                                                            {
                                                                try
                                                                {
                                                                    Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(3).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(view_three);
                                                                }
                                                                catch (Exception e)
                                                                {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            else
                                                            {
                                                                try
                                                                {
                                                                    Picasso.with(mainActivity).load(categoryList.get(i).getProductList().get(3).getImgUrl()).placeholder(R.drawable.bg_placeholder).into(view_three);
                                                                }
                                                                catch (Exception e)
                                                                {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            if (mStringSize != null && !mStringSize.equalsIgnoreCase(""))
                                                            {
                                                                if (mStringSize.equalsIgnoreCase("1"))
                                                                {
                                                                    view_three.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                                }
                                                                else
                                                                {
                                                                    view_three.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                                }
                                                            }
                                                            view_three.setLayoutParams(params_lin_three);
                                                            view_three.setBackgroundColor(Color.WHITE);
                                                            view_three.setOnClickListener(fragmentInstance);
                                                            four_lin.addView(view_three);

                                                            TextView view_discount_four = new TextView(mainActivity);
                                                            view_discount_four.setId(3);
                                                            view_discount_four.setTag(categoryList.get(i));
                                                            LinearLayout.LayoutParams params_discount_four = new LinearLayout.LayoutParams(
                                                                    getResources().getInteger(R.integer.width_image_test),
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                                            );
                                                            params_discount_four.setMargins(3, 0, 0, 0);
                                                            view_discount_four.setLayoutParams(params_discount_four);
                                                            view_discount_four.setPadding(5, 0, 5, 0);
                                                            view_discount_four.setTextColor(Color.BLACK);
                                                            view_discount_four.setGravity(Gravity.RIGHT);
                                                            view_discount_four.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));

                                                            if (categoryList.get(i).getProductList().get(3).getStock_status().equalsIgnoreCase("1") && !categoryList.get(i).getProductList().get(3).getStock_status().equalsIgnoreCase(""))
                                                            {
                                                                if (categoryList.get(i).getProductList().get(3).getExpiration_date() != null &&
                                                                        !categoryList.get(i).getProductList().get(3).getExpiration_date().equalsIgnoreCase("0000-00-00") &&
                                                                        !categoryList.get(i).getProductList().get(3).getExpiration_date().equalsIgnoreCase(""))
                                                                {
                                                                    try
                                                                    {
                                                                        lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(3).getExpiration_date());
                                                                        formattedDate = displayDateFormat.format(lastUpdateDate);

                                                                        view_discount_four.setText("Exp :-" + formattedDate);
                                                                        view_discount_four.setTextColor(Color.RED);
                                                                    }
                                                                    catch (ParseException e)
                                                                    {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                            else
                                                            {
                                                                if (categoryList.get(i).getProductList().get(3).getRestock_date() != null &&
                                                                        !categoryList.get(i).getProductList().get(3).getRestock_date().equalsIgnoreCase("0000-00-00") &&
                                                                        !categoryList.get(i).getProductList().get(3).getRestock_date().equalsIgnoreCase(""))
                                                                {
                                                                    try
                                                                    {
                                                                        lastUpdateDate = dateFormat.parse(categoryList.get(i).getProductList().get(3).getRestock_date());
                                                                        formattedDate = displayDateFormat.format(lastUpdateDate);
                                                                        view_discount_four.setText("Res :-" + formattedDate);
                                                                        view_discount_four.setTextColor(getResources().getColor(R.color.color_cart));
                                                                    }
                                                                    catch (ParseException e)
                                                                    {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                            view_discount_four.setOnClickListener(fragmentInstance);
                                                            view_discount_four.setVisibility(View.VISIBLE);
                                                            four_lin.addView(view_discount_four);

                                                            TextView text_one = new TextView(mainActivity);
                                                            text_one.setId(3);
                                                            text_one.setTag(categoryList.get(i));
                                                            LinearLayout.LayoutParams params_text_one = new LinearLayout.LayoutParams(
                                                                    getResources().getInteger(R.integer.width_image_test),
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                                            );
                                                            params_text_one.setMargins(3, 0, 0, 0);
                                                            text_one.setPadding(5, 0, 5, 0);
                                                            text_one.setLayoutParams(params_text_one);
                                                            text_one.setGravity(Gravity.LEFT);
                                                            text_one.setLines(2);
                                                            text_one.setEllipsize(TextUtils.TruncateAt.END);
                                                            text_one.setBackgroundColor(Color.WHITE);
                                                            text_one.setTextColor(Color.BLACK);
                                                            text_one.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                            if (categoryList.get(i).getProductList().get(3).getName() != null)
                                                            {
                                                                text_one.setText(categoryList.get(i).getProductList().get(3).getName());
                                                            }
                                                            text_one.setOnClickListener(fragmentInstance);

                                                            TextView text_sku = new TextView(mainActivity);
                                                            text_sku.setId(3);
                                                            text_sku.setTag(categoryList.get(i));
                                                            LinearLayout.LayoutParams params_text_sku = new LinearLayout.LayoutParams(
                                                                    getResources().getInteger(R.integer.width_image_test),
                                                                    getResources().getInteger(R.integer.dynamic_textview_height)
                                                            );
                                                            params_text_sku.setMargins(3, 0, 0, 0);
                                                            text_sku.setLayoutParams(params_text_sku);
                                                            text_sku.setPadding(5, 0, 5, 0);
                                                            text_sku.setGravity(Gravity.LEFT);
                                                            text_sku.setSingleLine(true);
                                                            text_sku.setTextColor(Color.BLACK);
                                                            text_sku.setEllipsize(TextUtils.TruncateAt.END);
                                                            text_sku.setBackgroundColor(Color.WHITE);
                                                            text_sku.setTextSize(getResources().getDimension(R.dimen.category_textsize));

                                                            if (categoryList.get(i).getProductList().get(3).getSku() != null)
                                                            {
                                                                text_sku.setText(mStringSkuName + categoryList.get(i).getProductList().get(3).getSku());
                                                            }
                                                            text_sku.setOnClickListener(fragmentInstance);

                                                            TextView text_two = new TextView(mainActivity);
                                                            text_two.setId(3);
                                                            text_two.setTag(categoryList.get(i));
                                                            LinearLayout.LayoutParams params_text_two = new LinearLayout.LayoutParams(
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                                            );
                                                            params_text_two.setMargins(10, 0, 20, 5);
                                                            text_two.setLayoutParams(params_text_two);
                                                            text_two.setGravity(Gravity.LEFT);
                                                            text_two.setSingleLine(true);
                                                            text_two.setEllipsize(TextUtils.TruncateAt.END);
                                                            text_two.setBackgroundColor(Color.WHITE);
                                                            text_two.setTextColor(Color.BLACK);
                                                            text_two.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                            text_two.setTypeface(null, Typeface.BOLD);
                                                            text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(3).getPrice(), currencyRate, "##,###,##0.##"));
                                                            text_two.setOnClickListener(fragmentInstance);

                                                            TextView text_three = new TextView(mainActivity);
                                                            text_three.setId(3);
                                                            text_three.setTag(categoryList.get(i));
                                                            text_three.setGravity(Gravity.LEFT);
                                                            text_three.setSingleLine(true);
                                                            text_three.setEllipsize(TextUtils.TruncateAt.END);
                                                            text_three.setTextColor(Color.BLACK);
                                                            text_three.setTextSize(getResources().getDimension(R.dimen.category_textsize_small));

                                                            LinearLayout.LayoutParams params_text_three = new LinearLayout.LayoutParams(
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                                            );
                                                            params_text_three.setMargins(10, 0, 20, 5);
                                                            text_three.setLayoutParams(params_text_three);
                                                            text_three.setPaintFlags(text_three.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                            text_three.setOnClickListener(fragmentInstance);

                                                            TextView text_four = new TextView(mainActivity);
                                                            text_four.setId(3);
                                                            text_four.setTag(categoryList.get(i));
                                                            text_four.setGravity(Gravity.LEFT);
                                                            text_four.setSingleLine(true);

                                                            LinearLayout.LayoutParams params_text_four = new LinearLayout.LayoutParams(
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                                            );
                                                            params_text_four.setMargins(3, -15, 5, 5);
                                                            text_four.setLayoutParams(params_text_four);
                                                            text_four.setPadding(5, 0, 5, 5);
                                                            text_four.setEllipsize(TextUtils.TruncateAt.END);
                                                            text_four.setTextColor(Color.WHITE);
                                                            text_four.setTextSize(getResources().getDimension(R.dimen.category_textsize));
                                                            text_four.setOnClickListener(fragmentInstance);
                                                            linear_four.addView(text_two);

                                                            if (categoryList.get(i).getProductList().get(3).getSpecialprice() != null &&
                                                                    !categoryList.get(i).getProductList().get(3).getSpecialprice().equalsIgnoreCase("") &&
                                                                    !categoryList.get(i).getProductList().get(3).getSpecialprice().equalsIgnoreCase("0"))
                                                            {
                                                                text_three.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(3).getPrice(), currencyRate, "##,###,##0.##"));
                                                                text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(categoryList.get(i).getProductList().get(3).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                                                text_four.setText(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Double.valueOf(categoryList.get(i).getProductList().get(3).getDiscount()), currencyRate, "##,###,##0.##") + "% OFF");
                                                                text_four.setBackground(getResources().getDrawable(R.drawable.shape_red_rectangle));
                                                                linear_four.addView(text_three);
                                                            }
                                                            else
                                                            {
                                                                text_four.setBackground(getResources().getDrawable(R.drawable.shape_white_rectangle));
                                                                text_two.setGravity(Gravity.LEFT);
                                                                text_two.setText(Utility.getDecimalFormateForCheckout(mainActivity, categoryList.get(i).getProductList().get(3).getPrice(), currencyRate, "##,###,##0.##"));
                                                            }

                                                            four_lin.addView(text_four);

                                                            if (mStringScaleSize != null && !mStringScaleSize.equalsIgnoreCase(""))
                                                            {
                                                                if (mStringScaleSize.equalsIgnoreCase("1"))
                                                                {
                                                                    text_one.setVisibility(View.GONE);
                                                                }
                                                                else
                                                                {
                                                                    four_lin.addView(text_one);
                                                                }
                                                            }

                                                            if (!mStringSkuEnable.equalsIgnoreCase(""))
                                                            {
                                                                if (mStringSkuEnable.equalsIgnoreCase("1"))
                                                                {
                                                                    four_lin.addView(text_sku);
                                                                }
                                                            }

                                                            four_lin.addView(linear_four);
                                                            four_lin.setOnClickListener(fragmentInstance);

                                                            if (mStringWishlistPrice.equalsIgnoreCase("1"))
                                                            {
                                                                text_two.setVisibility(View.VISIBLE);
                                                                text_three.setVisibility(View.VISIBLE);
                                                                text_four.setVisibility(View.VISIBLE);
                                                            }
                                                            else if (mStringWishlistPrice.equalsIgnoreCase("3"))
                                                            {
                                                                if (mGetLoginData != null && mGetLoginData.getData() != null && !mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                                                                {
                                                                    text_two.setVisibility(View.VISIBLE);
                                                                    text_three.setVisibility(View.VISIBLE);
                                                                    text_four.setVisibility(View.VISIBLE);
                                                                }
                                                                else
                                                                {
                                                                    text_two.setVisibility(View.GONE);
                                                                    text_three.setVisibility(View.GONE);
                                                                    text_four.setVisibility(View.GONE);
                                                                }

                                                            }
                                                            else if (mStringWishlistPrice.equalsIgnoreCase("4"))
                                                            {
                                                                text_two.setVisibility(View.VISIBLE);
                                                                text_three.setVisibility(View.VISIBLE);
                                                                text_four.setVisibility(View.VISIBLE);
                                                            }
                                                            else
                                                            {
                                                                text_two.setVisibility(View.GONE);
                                                                text_three.setVisibility(View.GONE);
                                                                text_four.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    }
                                                    catch (Exception e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }

                                        // Final layout by product count. One product shows card
                                        // one alone; two put cards one and two in the first row;
                                        // three add a second row with card three; four or more
                                        // fill both rows. Cards left out are marked GONE, and
                                        // products after the fourth are not shown.
                                        if (categoryList.get(i).getProductList().size() == 1)
                                        {
                                            lin.addView(one_lin);
                                            two_lin.setVisibility(View.GONE);
                                            three_lin.setVisibility(View.GONE);
                                            four_lin.setVisibility(View.GONE);
                                            linear_view.addView(lin);
                                        }
                                        else if (categoryList.get(i).getProductList().size() <= 2)
                                        {
                                            lin.addView(one_lin);
                                            lin.addView(two_lin);
                                            three_lin.setVisibility(View.GONE);
                                            four_lin.setVisibility(View.GONE);
                                            linear_view.addView(lin);
                                        }
                                        else if (categoryList.get(i).getProductList().size() <= 3)
                                        {
                                            lin.addView(one_lin);
                                            lin.addView(two_lin);
                                            lin_one.addView(three_lin);
                                            four_lin.setVisibility(View.GONE);
                                            linear_view.addView(lin);
                                            linear_view.addView(lin_one);
                                        }
                                        else
                                        {
                                            lin.addView(one_lin);
                                            lin.addView(two_lin);
                                            lin_one.addView(three_lin);
                                            lin_one.addView(four_lin);
                                            linear_view.addView(lin);
                                            linear_view.addView(lin_one);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("small_banner"))
                                    {
                                        // The banner and list types below hand the whole product
                                        // list to HorizontalListAdapter with their own row layout
                                        // and mode string, and hide the pager area. An empty list
                                        // makes the card transparent and hides the section.
                                        final FrameLayout.LayoutParams params_small = new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                Gravity.CENTER);
                                        linear_view.setOrientation(LinearLayout.HORIZONTAL);
                                        linear_view.setLayoutParams(params_small);

                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);
                                            HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_small_banner, categoryList.get(i).getProductList(), false, "small");
                                            mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("large_banner"))
                                    {
                                        // Large banners use the shared centred full-width params
                                        // and a horizontal row in "large" mode.
                                        linear_view.setOrientation(LinearLayout.HORIZONTAL);
                                        linear_view.setLayoutParams(params);

                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);
                                            HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_large_banner, categoryList.get(i).getProductList(), false, "large");
                                            mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("medium_banner"))
                                    {
                                        // Pager section. One product centres the list area and
                                        // gets no indicator or auto scroll; several products align
                                        // left, attach the indicator and auto scroll every 5000
                                        // ms. The pager and its adapter go into static fields,
                                        // replacing those of any earlier medium_banner section.
                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            if ((categoryList.get(i).getProductList().size()) == 1)
                                            {
                                                FrameLayout.LayoutParams par = new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        Gravity.CENTER);
                                                linear_view.setLayoutParams(par);
                                            }
                                            else
                                            {
                                                FrameLayout.LayoutParams par = new FrameLayout.LayoutParams(
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                                        Gravity.LEFT);
                                                linear_view.setLayoutParams(par);
                                            }
                                        }
                                        // The horizontal list is hidden and the pager shown before
                                        // the product check, so an empty section still switches to
                                        // the pager layout before being hidden.
                                        mHorizontalListView.setVisibility(View.GONE);
                                        relative_viewpager.setVisibility(View.VISIBLE);

                                        viewpager_infinite = (InfiniteViewPager) addView.findViewById(R.id.viewpager_infinite);
                                        indicator = (CirclePageIndicator) addView.findViewById(R.id.indicator);

                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            if (categoryList.get(i).getProductList().size() == 1)
                                            {
                                                mCustomAdapterInfinite = new CustomAdapterInfinite(mainActivity, categoryList.get(i).getProductList());
                                                viewpager_infinite.setAdapter(mCustomAdapterInfinite);
                                            }
                                            else
                                            {
                                                mCustomAdapterInfinite = new CustomAdapterInfinite(mainActivity, categoryList.get(i).getProductList());
                                                viewpager_infinite.setAdapter(mCustomAdapterInfinite);
                                                indicator.setViewPager(viewpager_infinite);

                                                if (viewpager_infinite != null)
                                                {
                                                    viewpager_infinite.startAutoScroll();
                                                    viewpager_infinite.setAutoScrollTime(5000L);
                                                }
                                            }
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("medium_banner_small"))
                                    {
                                        // Small medium banners align left and hide both scroll
                                        // bars of the horizontal list.
                                        final FrameLayout.LayoutParams params_medium_small = new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                Gravity.LEFT
                                        );
                                        linear_view.setLayoutParams(params_medium_small);

                                        mHorizontalListView.setVerticalScrollBarEnabled(false);
                                        mHorizontalListView.setHorizontalScrollBarEnabled(false);
                                        linear_view.setOrientation(LinearLayout.HORIZONTAL);

                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);
                                            HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_medium_banner_small, categoryList.get(i).getProductList(), false, "medium_small");
                                            mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("large_banner_horizontal_split"))
                                    {
                                        // The horizontal split type stacks vertically and uses the
                                        // row_verticle_banner_split layout in "vertical" mode.
                                        linear_view.setOrientation(LinearLayout.VERTICAL);
                                        linear_view.setLayoutParams(params);
                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);
                                            HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_verticle_banner_split, categoryList.get(i).getProductList(), false, "vertical");
                                            mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("large_banner_vertical_split"))
                                    {
                                        // The vertical split type lays out horizontally and uses
                                        // the row_horizontal_banner_split layout in "horizontal"
                                        // mode.
                                        linear_view.setOrientation(LinearLayout.HORIZONTAL);
                                        linear_view.setLayoutParams(params);
                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);
                                            HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_horizontal_banner_split, categoryList.get(i).getProductList(), false, "horizontal");
                                            mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("product_horizontal"))
                                    {
                                        // Horizontal product list with visible scroll bar,
                                        // row_product layout and "products_horizontal" mode.
                                        linear_view.setPadding(5, 5, 5, 5);
                                        mHorizontalListView.setHorizontalScrollBarEnabled(true);
                                        linear_view.setOrientation(LinearLayout.HORIZONTAL);

                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);
                                            HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product, categoryList.get(i).getProductList(), false, "products_horizontal");
                                            mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("product_vertical"))
                                    {
                                        // Vertical product list. Only this type keeps its adapter
                                        // in the static horizontalListAdapter.
                                        linear_view.setPadding(0, 0, 0, 0);
                                        linear_view.setOrientation(LinearLayout.VERTICAL);
                                        if ((categoryList.get(i).getProductList() != null) && categoryList.get(i).getProductList().size() > 0)
                                        {
                                            relative_viewpager.setVisibility(View.GONE);
                                            horizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product_vertical, categoryList.get(i).getProductList(), false, "products_vertical");
                                            mHorizontalListView.setAdapter(mainActivity, horizontalListAdapter);
                                        }
                                        else
                                        {
                                            linear_top.setBackgroundColor(Color.TRANSPARENT);
                                            addView.setVisibility(View.GONE);
                                        }
                                    }
                                    else if (categoryList.get(i).getView_type().equalsIgnoreCase("recently_viewed"))
                                    {
                                        // Recently viewed uses the row_product layout in its own
                                        // mode and is not hidden when its list is empty.
                                        linear_view.setPadding(0, 0, 0, 0);
                                        linear_view.setOrientation(LinearLayout.HORIZONTAL);
                                        relative_viewpager.setVisibility(View.GONE);
                                        HorizontalListAdapter mHorizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product, categoryList.get(i).getProductList(), false, "products_horizontal_recently");
                                        mHorizontalListView.setAdapter(mainActivity, mHorizontalListAdapter);
                                    }

                                    // The spinner is turned off after each section, so a refresh
                                    // ends once at least one section has been processed.
                                    if (mSwipeRefreshLayout.isRefreshing())
                                    {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    }
                                }

                                // This address check runs once per section. While the address
                                // table stays empty, FetchAddressService can start several times
                                // in one render, and only for users whose is_active is "1".
                                mArrayListUserDetailVO = mDbService.getAddressData(mainActivity);

                                if (mArrayListUserDetailVO == null || mArrayListUserDetailVO.size() <= 0)
                                {
                                    if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null && mGetLoginData.getData().getUser().getQes_app_user_id() != null && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("1"))
                                    {
                                        Intent intent = new Intent(mainActivity, FetchAddressService.class);
                                        startService(intent);
                                    }
                                }

                                Utility.debugger("jvs view added...");
                                // The section view is added even when hidden, so the container's
                                // child index matches i.
                                fragment_home_relative_top.addView(addView);

                                // The progress bar is hidden as soon as the first section has been
                                // added.
                                progressBar.setVisibility(View.GONE);

                                // Tags.APPOPEN is cleared right after the first section, so the
                                // follow-up reload happens at most once per app open. That reload
                                // clears sdcardData and fetches fresh data one second later.
                                if (!Tags.APPOPEN.equalsIgnoreCase(""))
                                {
                                    refreshHomeData();
                                    Tags.APPOPEN = "";
                                }
                            }
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}

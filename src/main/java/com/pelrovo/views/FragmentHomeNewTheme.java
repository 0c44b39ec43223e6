package com.pelrovo.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.StoreHomePageServiceRecentlyViewed;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CirclePageIndicator;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.CustomAdapterInfinite;
import com.pelrovo.comman.utils.InfiniteViewPager;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.comman.utils.ui.HorizontalListAdapter;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.StoreProduct;
import com.pelrovo.vos.UserDetailsVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

	public static String countryCode = "";

	public static final String FRAGMENT_ID = "4";

	static String formattedDate = "";

	public String mStringZopimStop = "";

    public static LinearLayout fragment_home_relative_top;
    public static ScrollView fragment_home_scrlViewHome;

	// Scalable Size
	public static String mStringScaleSize = "";

	public ImageView mImageViewCloseAd;
    public StoreHomePageServiceRecentlyViewed mStoreHomePageServiceRecentlyViewed;
	public static SharedPreferences mPreferencesWishlistPrice;
	public static SharedPreferences mPreferencesZopimStop;
	static HorizontalListAdapter horizontalListAdapter;
	static String sdcardData = "";
	static String cachedData = "";
	static FragmentHomeNewTheme instance;
	/**
	 * Set once doWork has run. It is static, so it stays set across instances of this fragment.
	 */
	static boolean isDoWorkCall = false;
    static boolean isFromNewTheme = false;
    public static String fromhome = "";
    public static boolean isFromConfirm = false;
    View rootView = null;
	/*
	 * Keys store sku and product image size.
	 */
	public static SharedPreferences mPreferencesImageSize;
	public static SharedPreferences mSharedPreferencesCurrencyValue;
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
	public static RelativeLayout mRelativeLayoutAdv;
	/*
	 * Object of DBService to manipulate queries through Database.
	 */
	public static DBService mDbService;
	public static DBService mDbServiceGetCurrency;
	/*
	 * Keys and Variables store supplier and deeplink data.
	 */
	public static SharedPreferences mSharedPreferencesSupplier, mSharedPreferencesDeeplink;
	public static String mStringSupplierId = "", mStringDeeplink = "";
	/*
	 * Keys and Variables store zopim key and guest data.
	 */
	public static SharedPreferences mSharedPreferencesZopimGuest, mSharedPreferencesZopimKey;
	public static String mStringZopimGuest = "", mStringZopimKey = "";
	/*
	 * Keys and Variables store pull to refresh data.
	 */
	public static SharedPreferences mSharedPreferencesPullToRefresh;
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
	public static String mStringCategoryId = "";
	/*
	 * Object of GetLanguageData model.
	 */
	public static GetLanguageData.GetLanguage mGetLanguage;

	public static ArrayList<UserDetailsVO> mArrayListUserDetailVO;
	/*
	 * Arraylist of currencies objects
	 */
	public static ArrayList<GetCurrencyData.CurrencyDetail> mGetCurrencyDetails;

	private static ArrayList<StoreCategoryVO> categoryList;

	Bundle arguments;

	int screenWidth;

	int screenHeight;

	/**
	 * A value of -1 means no banner product count has been set yet.
	 */
	static int bannerProductCount = -1;

	/**
	 * This is 1.0 until a SIM matched currency rate is parsed in setCurrency.
	 */
	static double currencyRate = 1.0;

	static boolean isBroadcastReceived = false;

	static Date lastUpdateDate = null;
	public static InfiniteViewPager viewpager_infinite;
	public static CirclePageIndicator indicator;
	public static CustomAdapterInfinite mCustomAdapterInfinite;
	/*
	 * Web service parser and CommonHelper object used to access its public
	 * methods from different fragments.
	 */
	public static PostParseGet mPostParseGet;
	private static CommonHelper mCommonHelper;
	public static ProgressBar progressBar;

	public static SharedPreferences mSharedPreferences;

	BroadcastVertical verticalReceiver;

	/**
	 * The pattern "yyy" still prints the full year when formatting, for example 2024-05-01.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyy-MM-dd");

	static SimpleDateFormat displayDateFormat = new SimpleDateFormat(
			"MMM yyyy");

	Animation animation = null;

	public static SwipeRefreshLayout mSwipeRefreshLayout;

	private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;


	@Override
	public void doWork() {
		super.doWork();
		// Setting values in view items by fragment methods interfaces
		onResumeData();
		isDoWorkCall = true;
		Utility.debugger("jvs on home dowork..." + fromhome);
		// When the fragment is not opened with fromhome set to "Yes", a home data download starts
		// 3 seconds later. The isAdded check inside the runnable stops it if the fragment has been
		// detached by then.
		if (!fromhome.equalsIgnoreCase("Yes")) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Utility.debugger("jvs on home dowork fromhome not yes...");
					if (isAdded()) {
						isBroadcastReceived = true;
						// Clearing sdcardData makes this download ignore any saved home screen
						// file. The broadcast receiver instead loads that file first.
						sdcardData = "";
						Intent mIntent = new Intent(mainActivity,
								DownloadService.class);
						mainActivity.startService(mIntent);
					}
				}
			}, 3000);
		}
	}

	private void initializeView() {
		// The floating service is handled only when a key is set. A stop flag of "false" stops the
		// service. Any other value starts it, but only when the login data, its data and its user
		// are all present.
		if (!mStringZopimKey.equalsIgnoreCase("")) {
			if (mStringZopimStop.equalsIgnoreCase("false")) {
				mainActivity.stopService(new Intent(mainActivity,
						FloatingViewService.class));
			} else {
				if (mGetLoginData != null) {
					if (mGetLoginData.getData() != null) {
						if (mGetLoginData.getData().getUser() != null) {
							Utility.debugger("jvs service call");
							// The startzopim extra tells the service which mode to start in. It is
							// "3" when the guest flag is not "1", "2" for a user whose is_active
							// is "2", and "1" otherwise, in which case the user's name, email and
							// mobile number are also passed.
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
	 * Static, so it can be called without an instance, but it needs mainActivity to be set already
	 * and a Looper on the calling thread for the Handler.
	 */
	public static void refreshHomeData() {
		final int DELAY = 1000;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Utility.debugger("jvs on home dowork fromhome not yes...");
				sdcardData = "";
				// Unlike doWork, this runnable has no isAdded check, so it starts the download
				// even while the fragment is detached.
				Intent mIntent = new Intent(mainActivity, DownloadService.class);
				mainActivity.startService(mIntent);
			}
		}, DELAY);

	}

	public static void setCurrency() {
		TelephonyManager manager = (TelephonyManager) mainActivity
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Only the absent, ready and unknown states set a currency symbol. Locked, PIN and PUK
		// states leave the symbol and the Tags labels as they were.
		switch (manager.getSimState()) {

		case TelephonyManager.SIM_STATE_ABSENT:
			Utility.debugger("jvs SIM_STATE_ABSENT");
			Utility.debugger("jvs symbol..." + mStringCurrencySymbol);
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
		case TelephonyManager.SIM_STATE_READY:
			Utility.debugger("jvs SIM_STATE_READY");
			countryCode = manager.getSimCountryIso();
			Utility.debugger("jvs >>> country code..." + countryCode);
			Utility.debugger("jvs >>> mStringCurrencySymbol code..." + mStringCurrencySymbol);
			// An empty SIM country ISO falls back to the base currency from the database, the same
			// as when there is no SIM.
			if (!countryCode.equalsIgnoreCase("")) {
				mStringCurrencySymbol = mainActivity.getSharedPreferences(
						"SHARED_PREFRENCE_CURRENCY_SYMBOL",
						Context.MODE_PRIVATE).getString("", "");
				// Currency details are looked up and saved only when no symbol has been stored
				// yet. Once a symbol is saved, later calls take the else branch and reuse it
				// without checking the SIM country again.
				if (mStringCurrencySymbol.equalsIgnoreCase("")) {
					mGetCurrencyDetails = mDbService.getCurrencies(mainActivity);
					if (mGetCurrencyDetails != null) {
						if (mGetCurrencyDetails.size() > 0) {
							for (int i = 0; i < mGetCurrencyDetails.size(); i++) {
								// The SIM country ISO is lower case on the device, while the
								// stored ISO2 codes are compared upper case. Every matching entry
								// overwrites the same preferences, so with duplicate codes the
								// last one in the list wins.
								if (mGetCurrencyDetails.get(i).getIso2_code()
										.equals(countryCode.toUpperCase())) {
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
										// All five editors are committed synchronously, so the
										// symbol read back after the loop already reflects these
										// writes.
										mEditorBaseCurrency.commit();
										mEditor.commit();
										mEditorCurrency.commit();
										mEditorCurrencyRate.commit();
										mEditorCurrencyName.commit();

										// The stored rate string is read back and parsed here, so
										// currencyRate follows the last matching currency written.
										// A rate that does not parse throws, and the empty catch
										// below leaves currencyRate at its previous value.
										currencyRate = Double.parseDouble(mCurrencyRate.getString("", ""));
									} catch (Exception e) {
									}
								}
							}
							// The symbol is read back from preferences rather than from the loop.
							// If no currency matched, this returns whatever was stored before,
							// which is the default when nothing was.
							mStringCurrencySymbol = mainActivity
									.getSharedPreferences(
											"SHARED_PREFRENCE_CURRENCY_SYMBOL",
											Context.MODE_PRIVATE).getString("",
											"");
							Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils
									.unescapeHtml(mStringCurrencySymbol);
							mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
							Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
						}
					}
				} else {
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
				mStringCurrencySymbol = mDbServiceGetCurrency.getBaseCurrency(mainActivity);
				Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils
						.unescapeHtml(mStringCurrencySymbol);
				mStringCurrencyName = mDbServiceGetCurrency.getBaseCurrencyName(mainActivity);
				Tags.LABEL_DOLLAR_SIGN_NAME = mStringCurrencyName;
			}
			Utility.debugger("jvs symbol tag else ..."
					+ Tags.LABEL_DOLLAR_SIGN + ".." + Tags.LABEL_DOLLAR_SIGN_NAME);
			break;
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
	 * Returns the saved home screen file as normalized JSON text. It returns an empty string when
	 * the file is missing or is not a valid JSON object. A read error keeps the lines read so far,
	 * and those then go through the JSON parse.
	 */
	public String getdata_sdcard() {
		String content = "";
		File mFile = new File(Environment.getExternalStorageDirectory()
				+ Tags.FOLDERPATH + getString(R.string.app_name) + "/Homescreen");
		StringBuilder text = new StringBuilder();
		if (mFile.exists()) {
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
			try {
				// Round-tripping through JSONObject drops the trailing newlines added above and
				// rejects content that is not an object.
				JSONObject mSaved = new JSONObject(text.toString());
				content = mSaved.toString();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return content;
	}

	public class BroadcastVertical extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Utility.debugger("jvs on receive called.....");
			if (isAdded()) {
				isBroadcastReceived = true;
				// The saved home screen JSON is loaded before the download service starts, and an
				// empty result means there is no usable saved copy. Skipped when the fragment is
				// no longer added, because getString in getdata_sdcard needs an attached fragment.
				sdcardData = getdata_sdcard();
				Intent mIntent = new Intent(mainActivity, DownloadService.class);
				mainActivity.startService(mIntent);
			}
		}
	}
	/**
	 * The download service is started only while the fragment is attached. checkCart, setGuestData
	 * and the rate dialog still run either way.
	 */
	public void loadData() {
		Utility.debugger("jvs call load Data .....");
		if (isAdded()) {
			getActivity().startService(
					new Intent(getActivity(), DownloadService.class));
		}
		checkCart();
		// onResumeData runs only when the home fragment is the top back stack entry or the back
		// stack is empty. This avoids refreshing the home views while another fragment is showing.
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

		mainActivity.setGuestData();
		// Method to show rate my application dialogue
		showRateAppDialog();
	}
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
			super(context, mBundle);
		}

		@Override
		protected Object fetchRecentlyViewed() {
            mStoreHomePageServiceRecentlyViewed=new StoreHomePageServiceRecentlyViewed();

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

	public void loadRecentlyViewNewData() {
		Utility.debugger("jvs call loadRecentlyViewNewData.....");
		// restartLoader with id 0 drops any earlier recently viewed load still running under that
		// id.
		getLoaderManager().restartLoader(0, null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {

					@Override
					public Loader<TaskExecutor> onCreateLoader(int id,
							Bundle args) {

						TaskExecutor taskLoader = new GetRecentlyViewData(
								mainActivity, null);
						return new LoaderTaskWithoutProgressDialog<TaskExecutor>(
								mainActivity, taskLoader);
					}

					@Override
					public void onLoadFinished(Loader<TaskExecutor> loader,
							TaskExecutor data) {
						if (isAdded()) {
							// The loader is destroyed before loadData, so a later call to
							// loadRecentlyViewNewData starts a fresh load instead of delivering
							// the old result again.
							getLoaderManager().destroyLoader(0);
							loadData();
						}
					}

					@Override
					public void onLoaderReset(Loader<TaskExecutor> loader) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The tag must be a StoreCategoryVO, and the view id is used as the index into its product
		// list. A view with a tag of another type or an id outside the list throws here.
		if (v.getTag() != null) {
			if (((StoreCategoryVO) v.getTag()).getView_type()
					.equalsIgnoreCase("multiple_banner")) {
				Utility.debugger("jvs click 1111....");
				performClickActionCategory(((StoreProduct) ((StoreCategoryVO) v
						.getTag()).getProductList().get(v.getId()))
						.getProduct_id(), ((StoreProduct) ((StoreCategoryVO) v
						.getTag()).getProductList().get(v.getId()))
						.getCategoryId(),
						((StoreProduct) ((StoreCategoryVO) v.getTag())
								.getProductList().get(v.getId())).getSku());
			}

			if (((StoreCategoryVO) v.getTag()).getView_type().equalsIgnoreCase(
					"multiple_product")) {
				Utility.debugger("jvs click 222....");
				performClickAction(((StoreProduct) ((StoreCategoryVO) v.getTag())
						.getProductList().get(v.getId())).getProduct_id(),
						((StoreProduct) ((StoreCategoryVO) v.getTag())
								.getProductList().get(v.getId())).getSku());
			}
		}
	}
}

/*
 * Hosts the shopping app's single fragment container (R.id.activity_main_container), together with
 * its toolbar, custom action bar and navigation drawer. onCreate reads many SharedPreferences
 * files (login, theme, wishlist/price mode, language, push data, chat key), builds the drawer
 * header and action bar views and wires their click handlers, then calls enterApplication.
 * enterApplication picks the first fragment from the stored user's is_active value and any pending
 * push data. Every screen change goes through addFragment, replaceFragment or removeFragment,
 * which keep currentFragmentTag in step, and the back-stack listener and onBackPressed read that
 * tag to set toolbar visibility and drawer state, refresh the home screen or offer to exit.
 * Network calls run on LoaderManager id 0 through TaskExecutor subclasses, which write into
 * response fields that the matching onLoadFinished reads back on the main thread.
 */
package com.pelrovo.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTaskAndroid;
import com.pelrovo.comman.loaders.LoaderTaskAndroidWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetOrderDetailsData;
import com.pelrovo.comman.services.webservice.FetchGuestUserInfoService;
import com.pelrovo.comman.services.webservice.FetchLeftAboutPageService;
import com.pelrovo.comman.services.webservice.FetchNewsletterInfoService;
import com.pelrovo.comman.services.webservice.FetchVersionInfoService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.StoreHomePageService;
import com.pelrovo.comman.services.webservice.UpdateNotificationStatus;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialog;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.WakeLocker;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.views.FragmentAboutNewPage;
import com.pelrovo.views.FragmentBrand;
import com.pelrovo.views.FragmentCart;
import com.pelrovo.views.FragmentCategoryList;
import com.pelrovo.views.FragmentFeedback;
import com.pelrovo.views.FragmentHome;
import com.pelrovo.views.FragmentHomeNewTheme;
import com.pelrovo.views.FragmentLoginScreen;
import com.pelrovo.views.FragmentMenu;
import com.pelrovo.views.FragmentMyOrders;
import com.pelrovo.views.FragmentNotification;
import com.pelrovo.views.FragmentPaymentWebview;
import com.pelrovo.views.FragmentProductDetailFullDescription;
import com.pelrovo.views.FragmentProductDetails;
import com.pelrovo.views.FragmentProductListing;
import com.pelrovo.views.FragmentResetPassword;
import com.pelrovo.views.FragmentSearchScreen;
import com.pelrovo.views.FragmentUpdateProfile;
import com.pelrovo.views.FragmentVerification;
import com.pelrovo.views.FragmentVerificationForgotPassword;
import com.pelrovo.views.FragmentWishList;
import com.pelrovo.views.FragmentYoutubeWebview;
import com.pelrovo.views.ParentFragment;
import com.pelrovo.vos.AboutPageVO;
import com.pelrovo.vos.HomeCategoryTypeVO;
import com.pelrovo.vos.HomeCategoryVO;
import com.pelrovo.vos.ServerResponseVO;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements ProviderInstaller's listener so that the security-provider update started in onCreate
 * reports back through onProviderInstalled or onProviderInstallFailed.
 */
public class MainActivity extends CustomFragmentActivity implements
		ProviderInstaller.ProviderInstallListener {

	/**
	 * Tests the overlay permission by trying it: a zero-size view that cannot be touched or
	 * focused is added to the WindowManager and removed at once. Any exception from addView, such
	 * as a refused permission, lands in the catch and yields false, so a true result means an
	 * overlay window really was created.
	 */
	public static boolean canDrawOverlays(Context context) {

		try {
			WindowManager mgr = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);

			if (null == mgr)
				return false; // getSystemService might return null

			View viewToAdd = new View(context);
			// The window type depends on the platform level: from API 26 only
			// TYPE_APPLICATION_OVERLAY is accepted for app overlays, and below that
			// TYPE_SYSTEM_ALERT is used.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					0, 0,
					(Build.VERSION.SDK_INT >= 26) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSPARENT);

			viewToAdd.setLayoutParams(params);
			mgr.addView(viewToAdd, params);
			// The view is removed immediately so the probe leaves nothing on screen. It exists
			// only long enough to prove that addView succeeded.
			mgr.removeView(viewToAdd);

			return true;

		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The popup-menu rows and labels below are looked up from a freshly inflated popup each time
	 * the More button is tapped, so they stay null until the popup has been opened once.
	 */
	public LinearLayout mLinearLayoutHome;
	public LinearLayout mLinearLayoutAccount;
	public LinearLayout mLinearLayoutWishList;
	public LinearLayout mLinearLayoutNews;
	public LinearLayout mLinearLayoutFeedback;
	/**
	 * Last count delivered by MyBroadcastReceiver from the notification broadcast's extra, which
	 * defaults to 0. getNotificationCount returns it.
	 */
	int notificationCount = 0;
	/**
	 * Request code handed to the Play Services error dialog in onProviderInstallFailed. When
	 * onActivityResult sees it again, it sets mRetryProviderInstall, and onPostResume then retries
	 * the provider install once and clears the flag.
	 */
	private static final int ERROR_DIALOG_REQUEST_CODE = 1;
	private boolean mRetryProviderInstall;

	/**
	 * Back arrow in the custom action bar. disableDrawer shows it in place of the hamburger and
	 * enableDrawer hides it, and its click goes through onBackPressed.
	 */
	public ImageView mImageViewBack;

	public ImageView mImageViewHome;
	public ImageView mImageViewSearch;
	public ImageView mImageViewNotification;
	public TextView tvHome;
	public TextView tvWishlist;
	public TextView tvAccount;
	public RelativeLayout mImageViewCart;
	/**
	 * Cart count badge. updateCartCount writes the number, and showCart then decides visibility
	 * from the wishlist/price mode and the user type.
	 */
	public TextView mTextViewBadgeCart;
	public TextView mTextViewBadgeNotification;
	public RelativeLayout mRelativeLayoutMore;
	public RelativeLayout mRelativeLayoutOptions;
	public TextView mTextViewWishlistBadge;
	/**
	 * The popup fields are replaced on every tap of the More button, so at most the latest popup
	 * is reachable from them.
	 */
	private LayoutInflater layoutInflater;
	private PopupWindow popupWindow;
	private View popupView;

	/**
	 * Top area of the drawer header. It is made clickable and enabled for non-guest users and
	 * disabled for guests (is_active "2").
	 */
	public RelativeLayout mRelativeLayoutTop;

	public ActionBarDrawerToggle drawerToggle;
	public RelativeLayout mRelativeLayoutMain;
	public RelativeLayout mRelativeLayoutHomeMain;
	/**
	 * The language code is kept in SHARED_PREFRENCE_LANGUAGE under the key "", which onCreate
	 * reads and setLanguage(String) writes, so both must keep using the same key.
	 */
	SharedPreferences languagePrefs;
	String languageCode = "";
	SharedPreferences.Editor languageEditor;
	/**
	 * Translated UI strings loaded from postParseGet in onCreate. Every label, snackbar and dialog
	 * text in this class comes from it, so it must be loaded before any view text is set.
	 */
	public GetLanguageData.GetLanguage mGetLanguage;
	private DrawerLayout mDrawer;
	public NavigationView navigationViewOld;
	public Toolbar toolbar;
	public TextView mTextViewTitleName, mTextViewVersion, mTextViewPowerBy,
			mTextViewTitleEmail, mTextViewLogin, mTextViewWishlist,
			mTextViewOrder, mTextViewWishlistBadgeNavigation;
	/**
	 * Container for the drawer's category entries. setSocialData empties it and adds one TextView
	 * per stored home category.
	 */
	public LinearLayout mLinearLayoutDynamic;
	public LinearLayout mLinearLayoutHomeDrawer;
	public LinearLayout mLinearLayoutCategories;
	public LinearLayout mLinearLayoutBrands;
	public LinearLayout mLinearLayoutManufacture;
	public LinearLayout mLinearLayoutAboutApp;
	/**
	 * Container for the dynamic about pages. setSocialData refills it after the social loader
	 * returns data.
	 */
	public LinearLayout mLinearLayoutAboutDynamic;
	public RelativeLayout mLinearLayoutWishListLeftMenu;
	public LinearLayout mLinearLayoutMyOrders;

	/**
	 * Visibility of these two header views is chosen once in onCreate from the wishlist/price
	 * mode.
	 */
	View ordersView, wishlistView;

	View actionBarView;

	private ImageView mImageViewYoutube, mImageViewFacebook, mImageViewGoogle,
			mImageViewTwitter, mImageViewLinkedin, mImageViewPinterest,
			mImageViewInstagram;
	View navHeaderView;

	/**
	 * Social profile links read from SHARED_PREFRENCE_SOCIAL_URL_DATA when the social loader
	 * finishes. They stay null until then, and each icon is shown only when its link is non-empty.
	 */
	String facebookUrl, instagramUrl, linkedinUrl, pinterestUrl, googleUrl,
			twitterUrl, youtubeUrl;
	SharedPreferences wishlistPricePrefs;
	/**
	 * Wishlist/price mode read in onCreate, defaulting to a single space when absent. The branches
	 * below use "0" to hide wishlist, cart and orders entries (with exceptions for users), "2" to
	 * hide the cart, and "3" or "4" to hide the cart for guests only. Any other value, including
	 * the default, matches none of these and leaves everything shown.
	 */
	String wishlistPrice = "";
	LinearLayout wishlistMainLayout;

	/**
	 * Local database access used for cart and wishlist counts and for moving items to a logged-in
	 * user in enterLoginFromGuest.
	 */
	public DBService mDBService;

	/**
	 * Editor on the group-id preferences. loginAsGuestUser writes the guest group id through it
	 * after a successful guest registration.
	 */
	SharedPreferences.Editor groupIdEditor;

	/**
	 * Reads and writes the stored login and language objects. Its isNetError and isOtherError
	 * flags are checked in every onLoadFinished to decide which snackbar to show.
	 */
	PostParseGet postParseGet;

	/**
	 * Stored login object. It is re-read from postParseGet at many points (enterApplication,
	 * setHomePageData, menu taps) so that changes saved by other screens are picked up. The code
	 * treats is_active "1" as a full account and "2" as a guest.
	 */
	GetLoginData loginData;
	StoreHomePageService storeHomePageService;
	/**
	 * About-page entries from the social response. setSocialData replaces the list and its click
	 * handlers index into it by position.
	 */
	private ArrayList<AboutPageVO> mAboutPageVOArrayList;

	SharedPreferences loginPrefs;
	SharedPreferences guestLoginPrefs;
	SharedPreferences defaultPrefs;
	SharedPreferences socialUrlPrefs;

	SharedPreferences.Editor pushNotificationEditor;

	CommonHelper commonHelper;

	SharedPreferences notificationPrefs, appPlatformPrefs,
			pushNotificationPrefs, supplierPrefs, pushDataPrefs, appThemePrefs,
			zopimPrefs, emailPrefs, groupIdPrefs, loginStatePrefs;

	SharedPreferences.Editor pushDataEditor;

	private Object msgObject;

	/**
	 * Read from "MyPrefsFile". enterApplication adds a starting fragment and handles push data
	 * only when this is true.
	 */
	boolean hasLoggedIn;

	/**
	 * Class name of the fragment most recently added, removed or found in the container. The
	 * checks against Tags.TAG_FRAGMENT_* use equalsIgnoreCase, so a check matches only when that
	 * constant holds the same class name.
	 */
	String currentFragmentTag = "";
	/**
	 * The notification* fields are copied from the push-data preferences. enterApplication uses
	 * them to open cart, wishlist, product or category screens.
	 */
	String userId = "", supplierId = "", notificationId = "",
			notificationCategoryId = "", notificationCategoryName = "",
			notificationProductId = "", notificationSku = "",
			notificationWishlist = "", notificationCart = "",
			pushNotificationEnabled = "", deviceId = "", androidId = "",
			platform = "", currentDate = "", versionName = "", sessionToken = "";
	SharedPreferences.Editor supplierEditor;

	FragmentLoginScreen loginFragment;

	/**
	 * From a bool resource. It picks which popup position integers the More menu uses.
	 */
	boolean isTablet;

	/**
	 * Runs after every back-stack change. The top entry's name is the fragment class name that
	 * addFragment passes to addToBackStack, and that name is then looked up as a fragment tag, so
	 * the lookup only finds fragments whose caller also used the class name as the tag. The found
	 * fragment gets setDrawerStatus and doWork, and the toolbar is hidden on the login,
	 * verification and reset screens. When the stack is empty, the root fragment gets doWork and a
	 * home root also gets setHomePageData.
	 */
	private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

		@Override
		public void onBackStackChanged() {

			// The count is read before the top fragment is examined, because it chooses between
			// the stack-entry branch and the empty-stack branch below.
			int count = getSupportFragmentManager().getBackStackEntryCount();
			Fragment fragment = getSupportFragmentManager().findFragmentById(
					R.id.activity_main_container);
			// A null container keeps the previous tag instead of clearing it.
			if (fragment != null)
				currentFragmentTag = fragment.getClass().getName();
			actionBarView = getLayoutInflater().inflate(
					R.layout.actionbar_title, null);

			Utility.debugger("dev on back press name......" + currentFragmentTag
					+ " page count..." + count);

			if (count != 0) {

				String name = getSupportFragmentManager()
						.getBackStackEntryAt(count - 1).getName();

				// The keyboard is hidden on every back-stack step so it does not stay open over
				// the screen being revealed.
				commonHelper.hideKeyboard(MainActivity.this);

				Utility.debugger("dev name..." + name);

				// Guards against entries whose name has no fragment with a matching tag. The casts
				// below assume that any match extends ParentFragment.
				if (getSupportFragmentManager().findFragmentByTag(name) != null) {
					((ParentFragment) (getSupportFragmentManager()
							.findFragmentByTag(name))).setDrawerStatus();
					((ParentFragment) (getSupportFragmentManager()
							.findFragmentByTag(name))).doWork();

				}

				// The authentication screens draw their own full-screen layout, so the shared
				// toolbar is hidden for them and restored for every other screen.
				if (getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentVerificationForgotPassword
						|| getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentLoginScreen
						|| getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentResetPassword
						|| getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentVerification)

					toolbar.setVisibility(View.GONE);
				else
					toolbar.setVisibility(View.VISIBLE);

			} else if (count == 1) {

				String name = getSupportFragmentManager()
						.getBackStackEntryAt(count - 1).getName();

				commonHelper.hideKeyboard(MainActivity.this);

				((ParentFragment) (getSupportFragmentManager()
						.findFragmentByTag(name))).setDrawerStatus();
				((ParentFragment) (getSupportFragmentManager()
						.findFragmentByTag(name))).doWork();
				if (getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentLoginScreen)
					toolbar.setVisibility(View.GONE);

			} else {

				// With an empty back stack the container holds the root fragment. The cast sits
				// inside try so that a root not extending ParentFragment only prints a stack
				// trace.
				if (fragment != null) {
					try {
						((ParentFragment) fragment).doWork();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Returning to a home root re-enables the drawer and refreshes counts through
				// setHomePageData. The classic home screen also reloads its recently viewed list.
				if (currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME)) {
					setHomePageData();
					((FragmentHome) fragment).loadRecentlyViewed();
				} else if (currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
					setHomePageData();
				}
			}

		}
	};
	/**
	 * Second DBService instance, used only by setSocialData to read the supplier's home categories
	 * for the drawer.
	 */
	public DBService mDBServiceCategory;
	HomeCategoryVO homeCategories;
	/**
	 * All of these come from the chat-key preferences in onCreate. A non-empty zopimKey turns on
	 * the chat receiver, powerByEnabled "1" shows the powered-by label, signupFlag "0" shows the
	 * plain login label, and guestLoginFlag "0" sends guests to the login screen. aboutPageContent
	 * is filled later by the social loader.
	 */
	String aboutPageContent = "", zopimKey = "",
			powerByEnabled = "", signupFlag = "", guestLoginFlag = "";
	String appThemeName = "";

	/**
	 * Handles results for the whole activity: it refreshes currentFragmentTag, forwards every
	 * non-zero request code to FragmentLoginScreen's static result handler, flags a
	 * provider-install retry for the error-dialog code, and may close the activity after the chat
	 * overlay permission flow.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

		// The container is assumed to hold a fragment at this point, because getClass is called on
		// the result without a null check.
		currentFragmentTag = getSupportFragmentManager()
				.findFragmentById(R.id.activity_main_container).getClass()
				.getName();

		if (requestCode == 0) {

			FragmentLoginScreen loginScreen = (FragmentLoginScreen) getSupportFragmentManager()
					.findFragmentById(
							R.id.fragment_login_temp_relative_container);

		}

		else {

			FragmentLoginScreen loginScreen = (FragmentLoginScreen) getSupportFragmentManager()
					.findFragmentById(
							R.id.fragment_login_temp_relative_container);

			// This call is static, so the result reaches the login screen whether or not one is
			// currently attached. Request code 1 from the Play Services dialog is forwarded here
			// as well.
			FragmentLoginScreen.fbActivityResult(requestCode, resultCode, intent);

		}

		// onPostResume reads this flag after the activity returns to the foreground and retries
		// installIfNeededAsync once.
		if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
			mRetryProviderInstall = true;
		}

		// With chat key "1" on API 26 and above, the activity finishes once canDrawOverlays
		// reports that the overlay permission is now granted.
		if (zopimKey.equalsIgnoreCase("1")) {

			if (Build.VERSION.SDK_INT >= 26) {

				if (canDrawOverlays(MainActivity.this))
					finish();

			}
		}

	}

	/**
	 * Handles back in a fixed order. An open drawer is closed first; a home screen clears the
	 * stack and asks to exit; the login screen depends on the user type; order confirmation
	 * rebuilds home; cart, product detail, listing and payment screens do their own cleanup before
	 * popping; anything else removes the current fragment and pops, or asks to exit when the stack
	 * is empty.
	 */
	@Override
	public void onBackPressed() {

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.activity_main_container);
		// An empty container keeps the last known tag.
		if (fragment != null)
			currentFragmentTag = fragment.getClass().getName();

		Utility.debugger("dev on back mCurrentFragment..." + currentFragmentTag);

		// Closing the drawer consumes the press, so no fragment change happens while the drawer is
		// open.
		if (mDrawer.isDrawerOpen(Gravity.LEFT)) {
			mDrawer.closeDrawer(Gravity.LEFT);
		} else if (currentFragmentTag
				.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME)
				|| currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {

			// The stack is cleared before the exit dialog so that choosing No leaves home as the
			// only screen.
			clearBackStackZero();

			callExitAppSweetAlertDialog();

		} else if (currentFragmentTag
				.equalsIgnoreCase(Tags.TAG_FRAGMENT_LOGIN)) {

			// Guests (is_active "2") pop normally. Other users get the exit dialog unless the
			// login fragment's inner flag says it was opened on top of another screen, in which
			// case the press pops back to that screen. With no stored user, back always offers to
			// exit.
			if (loginData != null && loginData.getData() != null
					&& loginData.getData().getUser() != null) {

				if (loginData.getData().getUser().getIs_active()
						.equalsIgnoreCase("2"))
					super.onBackPressed();
				else {

					if (!((FragmentLoginScreen) getSupportFragmentManager()
							.findFragmentByTag(Tags.TAG_FRAGMENT_LOGIN))
							.getInnerFlag())
						callExitAppSweetAlertDialog();

					else {

						if (((FragmentLoginScreen) getSupportFragmentManager()
								.findFragmentByTag(Tags.TAG_FRAGMENT_LOGIN))
								.getInnerFlag())
							super.onBackPressed();

					}

				}

			} else
				callExitAppSweetAlertDialog();

		} else if (currentFragmentTag
				.equalsIgnoreCase(Tags.TAG_FRAGMENT_CONFIRMORDER)) {

			// After an order confirmation the whole stack is dropped and a new home root is added
			// without a back-stack entry. Back from there reaches the home branch and the exit
			// dialog, never the finished checkout screens.
			removeAllBackFragments();
			clearBackStackZero();

			// Tags.AppTheme "1" selects FragmentHome and any other non-empty value selects
			// FragmentHomeNewTheme. An empty theme adds no fragment here.
			if (!Tags.AppTheme.equalsIgnoreCase(""))
				if (Tags.AppTheme.equalsIgnoreCase("1")) {

					Fragment fragment1 = new FragmentHome();
					addFragment(fragment1, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							Tags.TAG_FRAGMENT_HOME);

				} else {

					Fragment fragment1 = new FragmentHomeNewTheme();
					Bundle bundle = new Bundle();
					bundle.putBoolean(getString(R.string.app_name), false);
					fragment1.setArguments(bundle);
					addFragment(fragment1, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							Tags.TAG_FRAGMENT_HOME_NEW_THEME);

				}

		} else if (currentFragmentTag.equalsIgnoreCase(Tags.TAG_FRAGMENT_CART)) {
			((FragmentCart) getSupportFragmentManager().findFragmentByTag(
					Tags.TAG_FRAGMENT_CART)).sendAndUpdateCart();
			super.onBackPressed();

		} else if (currentFragmentTag
				.equalsIgnoreCase(Tags.TAG_FRAGMENT_PRODUCT_DETAIL)) {
			// Leaving product detail clears the deep-link preferences, so the same link does not
			// reopen the product. It also refreshes the drawer wishlist badge in case the item was
			// wishlisted.
			commonHelper.freeMemory();
			getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK,
					MODE_PRIVATE).edit().clear().commit();
			updateWishListCountNavigation();
			super.onBackPressed();

		} else if (currentFragmentTag
				.equalsIgnoreCase(Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN)) {
			commonHelper.freeMemory();
			updateWishListCountNavigation();
			super.onBackPressed();

		} else if (currentFragmentTag
				.equalsIgnoreCase(Tags.TAG_FRAGMENT_PAYMENTWEBVIEW)) {
			// A non-empty Tags.FINAL_ORDER_NUMBER means an order was created for this payment, so
			// it is cancelled. Otherwise the user only sees the transaction-aborted snackbar.
			if (!Tags.FINAL_ORDER_NUMBER.equalsIgnoreCase(""))
				((FragmentPaymentWebview) getSupportFragmentManager()
						.findFragmentByTag(Tags.TAG_FRAGMENT_PAYMENTWEBVIEW))
						.cancelOrder();
			else
				Snackbar.with(MainActivity.this)
						.text(mGetLanguage.getTransactionabort())
						.show(MainActivity.this);
			super.onBackPressed();

		} else {

			// Fallback for every other screen. An empty stack means the root is showing, so back
			// asks to exit; otherwise the fragment is removed explicitly and the stack is popped.
			if (fm.getBackStackEntryCount() == 0) {
				callExitAppSweetAlertDialog();
			} else {
				removeFragment(fragment, fragment.getClass().getName());
				super.onBackPressed();
			}
		}
	}

	/**
	 * The drawer toggle has to see configuration changes so that its icon and state match the new
	 * layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Starts FloatingViewService for the stored user. Guests get only the "startzopim" extra "2";
	 * other users get "1" plus name ("first last"), email and phone. Nothing starts when no user
	 * is stored.
	 */
	private void initializeView() {

		if (loginData != null && loginData.getData() != null
				&& loginData.getData().getUser() != null) {
			if (loginData.getData().getUser().getIs_active()
					.equalsIgnoreCase("2")) {

				final Intent intenttest = new Intent(MainActivity.this, FloatingViewService.class);
				intenttest.putExtra("startzopim", "2");
				startService(intenttest);

			} else {
				final Intent intenttest = new Intent(MainActivity.this, FloatingViewService.class);
				intenttest.putExtra("startzopim", "1");
				intenttest.putExtra("startzopimname",
						loginData.getData().getUser().getApp_user_firstname()
								+ " "
								+ loginData.getData().getUser()
										.getApp_user_lastname());
				intenttest.putExtra("startzopimemail", loginData.getData()
						.getUser().getApp_user_email());
				intenttest.putExtra("startzopimphone", loginData.getData()
						.getUser().getApp_user_mobileno());
				startService(intenttest);

			}

		}

	}

	/**
	 * The keyboard is forced visible only when the view actually took focus, so a view that cannot
	 * take focus leaves the input mode unchanged.
	 */
	private void requestFocus(View view) {
		if (view.requestFocus()) {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * Ties the drawer to the toolbar's hamburger button. onPostCreate's syncState and
	 * onConfigurationChanged keep it consistent afterwards.
	 */
	private ActionBarDrawerToggle setupDrawerToggle() {
		return new ActionBarDrawerToggle(this, mDrawer, toolbar,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
	}

	private boolean validateEmail(EditText editText, TextInputLayout inputLayout) {
		String email = editText.getText().toString().trim();

		if (!email.isEmpty() && commonHelper.isValidEmail(email)) {
			inputLayout.setErrorEnabled(false);
			return true;
		}

		requestFocus(editText);
		return false;
	}

	/**
	 * Handles requests to open live chat. The "zopimlogin" extra must be present and non-empty.
	 * Guests are sent to the login screen, pushed onto the back stack; other users get their
	 * details set as chat visitor info, chat is initialised with zopimKey, and the chat activity
	 * starts. With no stored user, nothing happens.
	 */
	public class BroadcastZopim extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			zopimLogin = intent.getStringExtra("zopimlogin");

			if (zopimLogin == null)
				return;

			if (zopimLogin == null || zopimLogin.equalsIgnoreCase(""))
				return;

			if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {

				if (loginData.getData().getUser()
						.getIs_active().equalsIgnoreCase("2")) {

					Bundle bundle = new Bundle();
					Fragment fragment = new FragmentLoginScreen();

					bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
					bundle.putString(getString(R.string.app_name), "");
					fragment.setArguments(bundle);

					addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentLoginScreen.class.getName());

				} else {

					// The visitor name is first and last name joined by one space, so "Ann" and
					// "Lee" become "Ann Lee".
					VisitorInfo visitorInfo = new VisitorInfo.Builder()
							.name(loginData.getData().getUser()
									.getApp_user_firstname()
									+ " "
									+ loginData.getData().getUser()
											.getApp_user_lastname())
							.email(loginData.getData().getUser()
									.getApp_user_email())
							.phoneNumber(loginData.getData().getUser()
									.getApp_user_mobileno()).build();
					ZopimChat.setVisitorInfo(visitorInfo);


					// init needs the account key, which comes from the chat-key preferences. This
					// receiver is only registered when that key is non-empty.
					ZopimChat.init(zopimKey);

					Intent zopimOpenIntent = new Intent(
							getApplicationContext(), ZopimChatActivity.class);
					// setting flags to start a new activity
					zopimOpenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(zopimOpenIntent);

				}
			}

		}
	}

	/**
	 * Both receivers are created and registered in registerBroadcast and unregistered in onStop.
	 */
	BroadcastReceiver cartReceiver;
	BroadcastReceiver notificationReceiver;

	/**
	 * The newsletter dialog is kept in a field because subscribeForNewsletter's onLoadFinished
	 * dismisses it after the server answers.
	 */
	Dialog subscribeDialog;
	/**
	 * Set from the dialog's field just before validation, and read by SubscribeNewsExecutor on the
	 * loader thread.
	 */
	String subscribeEmail = "";
	/**
	 * Each response field is written by its executor in the background and read by the matching
	 * onLoadFinished. A request that throws leaves the previous value in place.
	 */
	ServerResponseVO newsletterResponse;

	ServerResponseVO guestUserResponse;

	ServerResponseVO versionResponse;

	/**
	 * Asks the user to confirm leaving. Confirm stops the floating chat service, finishes the
	 * activity and clears the deep-link preferences; cancel only dismisses the dialog.
	 */
	public void callExitAppSweetAlertDialog() {
		SweetAlertDialog pDialog = new SweetAlertDialog(MainActivity.this)
				.setContentText(mGetLanguage.getWanttoexist())
				.setConfirmText(mGetLanguage.getYes())
				.setCancelText(mGetLanguage.getNo())
				.showCancelButton(true)
				.setConfirmClickListener(
						new SweetAlertDialog.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sDialog) {

								sDialog.dismissWithAnimation();

								try {
									stopService(new Intent(MainActivity.this, FloatingViewService.class));
									finish();
								} catch (Exception e) {
									e.printStackTrace();
								}

								getSharedPreferences(
										Tags.TAG_SHARED_PREFERENCE_DEEPLINK,
										MODE_PRIVATE).edit().clear().commit();
							}
						})
				.setCancelClickListener(
						new SweetAlertDialog.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sDialog) {

								sDialog.dismissWithAnimation();

							}
						});

		pDialog.show();
	}

	/**
	 * Restarts the activity with its original intent and no animation, so resources are reloaded
	 * under the locale that setLanguage(String) has just applied.
	 */
	public void changeConfig() {
		Intent refresh = getIntent();
		refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		startActivity(refresh);
	}

	/**
	 * Stores the order that other screens later fetch with getSelectedOrder.
	 */
	public void changeOrderStatus(GetOrderDetailsData.OrderDetails details) {
		this.selectedOrderDetails = details;
	}

	/**
	 * Recounts the cart from the local database and pushes the number to the badge. The supplier
	 * id defaults to Tags.SUPPLIER_ID when none is stored. No count is taken when the supplier id
	 * is empty or no user is stored, so the badge keeps its previous value.
	 */
	public void checkCartCount() {

		supplierPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
		supplierId = supplierPrefs.getString(Tags.TAG_SUP_ID,
				Tags.SUPPLIER_ID);

		supplierEditor = supplierPrefs.edit();
		if (!supplierId.equalsIgnoreCase("")
				&& loginData.getData() != null
				&& loginData.getData().getUser() != null) {
			int count = mDBService.getTotalCartCount(this, supplierId, loginData
					.getData().getUser().getQes_app_user_id());
			updateCartCount(count);
		}

	}

	/**
	 * Pops back to, and including, the entry named with the current theme's home tag. That name
	 * only exists when the back-stack name (the fragment class name in addFragment) equals the
	 * tag. Nothing happens when the stack is empty or the theme is empty.
	 */
	public void clearBackStack() {
		FragmentManager manager = getSupportFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			FragmentManager.BackStackEntry first = manager
					.getBackStackEntryAt(0);
			if (!Tags.AppTheme.equalsIgnoreCase(""))
				if (Tags.AppTheme.equalsIgnoreCase("1")) {
					manager.popBackStack(Tags.TAG_FRAGMENT_HOME,
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else {
					manager.popBackStack(Tags.TAG_FRAGMENT_HOME_NEW_THEME,
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
		}
	}

	/**
	 * popBackStack is asynchronous, so the count does not fall while the loop runs and one pop is
	 * queued per entry present at the start. With 3 entries, 3 pops are queued, and the stack is
	 * empty once they execute.
	 */
	public void clearBackStackZero() {
		FragmentManager manager = getSupportFragmentManager();
		for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
			manager.popBackStack();
		}
	}

	/**
	 * Clears the static user fields in Tags and all pending push-notification data.
	 */
	public void clearTagsSharedPrefData() {

		Tags.User_Id = "";
		Tags.User_name = "";
		Tags.Email_Id = "";

		pushDataPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0);
		pushDataPrefs.edit().clear().commit();

	}

	/**
	 * Builds the newsletter dialog with a transparent background and no title, pre-filled with the
	 * stored user's email, so a stored user is required. Subscribe validates the address and calls
	 * subscribeForNewsletter. The dialog closes there only when the server returns a status, so
	 * after a network error it stays open for another try.
	 */
	public void dialogSubscribeNews() {

		subscribeDialog = new Dialog(MainActivity.this);
		subscribeDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		subscribeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		subscribeDialog.setContentView(R.layout.popup_news);
		subscribeDialog.setCanceledOnTouchOutside(false);

		TextView tvSubscribe = (TextView) subscribeDialog
				.findViewById(R.id.popup_news_textview_subscribe);
		TextView tvCancelOrder = (TextView) subscribeDialog
				.findViewById(R.id.popup_news_textview_cancel_order);
		final TextView tvAlert = (TextView) subscribeDialog
				.findViewById(R.id.popup_news_textview_alert);
		final EditText etEmail = (EditText) subscribeDialog
				.findViewById(R.id.popup_news_edittext_email);
		TextView tvPasswordLable = (TextView) subscribeDialog
				.findViewById(R.id.popup_news_textview_password_lable);
		final TextInputLayout inputLayoutEmail = (TextInputLayout) subscribeDialog
				.findViewById(R.id.popup_news_input_layout_email);

		tvPasswordLable.setText(mGetLanguage.getSubscribefornews());
		inputLayoutEmail.setHint(mGetLanguage.getEnteremail());
		tvSubscribe.setText(mGetLanguage.getSubscribe());
		tvCancelOrder.setText(mGetLanguage.getCancel());
		etEmail.setText(loginData.getData().getUser().getApp_user_email());

		tvCancelOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				subscribeDialog.dismiss();

			}
		});

		tvSubscribe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Saved into the field before validation because the background executor reads
				// subscribeEmail rather than the view.
				subscribeEmail = etEmail.getText().toString().trim();

				if (!validateEmail(etEmail, inputLayoutEmail)) {
					tvAlert.setVisibility(View.VISIBLE);
					tvAlert.setText(mGetLanguage.getEnteremail());
					// Validation failure shows an inline alert instead of a snackbar, so the
					// dialog stays open with the message in view.
					tvAlert.setTextColor(getResources().getColor(
							R.color.blue_color));
					return;
				}

				subscribeForNewsletter();

			}
		});

		subscribeDialog.show();
		etEmail.requestFocus();

	}

	/**
	 * Locks the drawer closed and replaces the hamburger with the back arrow. It does nothing
	 * before onCreate has found the drawer.
	 */
	public void disableDrawer() {
		if (mDrawer != null) {
			mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			// Remove hamburger
			drawerToggle.setDrawerIndicatorEnabled(false);
			mImageViewBack.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reverse of disableDrawer: unlocks the drawer, restores the hamburger and hides the back
	 * arrow.
	 */
	public void enableDrawer() {
		if (mDrawer != null) {
			mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			// Show hamburger
			drawerToggle.setDrawerIndicatorEnabled(true);
			mImageViewBack.setVisibility(View.GONE);

		}
	}

	/**
	 * Chooses the starting screen. It re-reads login and push data, stores "Y" as the push setting
	 * the first time, then acts only when hasLoggedIn is true: it adds a home or login root
	 * according to is_active and the guest flag, refreshes the drawer header, and routes pending
	 * push data to cart, wishlist, product or category screens. Cart and wishlist pushes return
	 * early after clearing push data.
	 */
	public void enterApplication() {

		loginData = postParseGet.getUserDataObj(MainActivity.this);

		loginPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN,
				MODE_PRIVATE);

		defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);

		userId = loginPrefs.getString(Tags.TAG_USER_ID, "");

		pushNotificationPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION, MODE_PRIVATE);

		// The field is empty only on the first call in this instance. The default "Y" is written
		// back, so the preference exists for later reads.
		if (pushNotificationEnabled.equalsIgnoreCase("")) {

			pushNotificationEnabled = pushNotificationPrefs.getString(
					Tags.PUSH_NOTIFICATION_KEY, "Y");
			pushNotificationEditor = pushNotificationPrefs.edit();
			pushNotificationEditor.putString(Tags.PUSH_NOTIFICATION_KEY,
					pushNotificationEnabled);
			pushNotificationEditor.commit();

		}

		loginStatePrefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		hasLoggedIn = loginStatePrefs.getBoolean("hasLoggedIn", false);

		pushDataPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0);
		pushDataEditor = pushDataPrefs.edit();

		notificationId = pushDataPrefs.getString("notification_id", "");
		notificationCategoryId = pushDataPrefs
				.getString("notification_cat_id", "");
		notificationCategoryName = pushDataPrefs.getString(
				"notification_cat_name", "");
		notificationProductId = pushDataPrefs.getString(
				"notification_prod_id", "");
		notificationSku = pushDataPrefs.getString("notification_sku", "");
		notificationWishlist = pushDataPrefs
				.getString("notification_wishlist", "");
		notificationCart = pushDataPrefs.getString("notification_cart", "");

		updateWishListCountNavigation();

		if (hasLoggedIn) {

			if (loginData != null && loginData.getData() != null) {

				if (loginData.getData().getUser() != null) {
					// A full account needs a non-empty user id, is_active "1" and a non-empty
					// email. Missing either string sends the user down the later branches.
					if (!loginData.getData().getUser().getQes_app_user_id()
							.equalsIgnoreCase("")
							&& loginData.getData().getUser().getIs_active()
									.equalsIgnoreCase("1")
							&& !loginData.getData().getUser().getApp_user_email()
									.equalsIgnoreCase("")) {

						// Both clears run before the root is added, so the new home fragment is
						// the only screen and back from it offers to exit.
						clearBackStackZero();
						clearBackStack();

						// An empty theme falls through to FragmentHomeNewTheme in this branch,
						// while the guest and push branches below add nothing when the theme is
						// empty.
						if (!Tags.AppTheme.equalsIgnoreCase("")) {
							if (Tags.AppTheme.equalsIgnoreCase("1")) {
								Fragment fragment = new FragmentHome();
								addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
										Tags.TAG_FRAGMENT_HOME);
							} else {
								Fragment fragment = new FragmentHomeNewTheme();
								Bundle bundle = new Bundle();
								bundle.putBoolean(getString(R.string.app_name),
										false);
								fragment.setArguments(bundle);
								addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
										Tags.TAG_FRAGMENT_HOME_NEW_THEME);
							}
						} else {
							Fragment fragment = new FragmentHomeNewTheme();
							Bundle bundle = new Bundle();
							bundle.putBoolean(getString(R.string.app_name),
									false);
							fragment.setArguments(bundle);
							addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									Tags.TAG_FRAGMENT_HOME_NEW_THEME);
						}

					} else if (!loginData.getData().getUser().getQes_app_user_id()
							.equalsIgnoreCase("")
							&& loginData.getData().getUser().getIs_active()
									.equalsIgnoreCase("2")) {

						clearBackStackZero();
						clearBackStack();

						// Guests see the login screen when guest browsing is switched off ("0"),
						// and a home root otherwise.
						if (guestLoginFlag.equalsIgnoreCase("0")) {

							Bundle bundle = new Bundle();
							Fragment fragment = new FragmentLoginScreen();

							bundle.putString(getString(R.string.app_name), "");
							fragment.setArguments(bundle);

							addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									FragmentLoginScreen.class.getName());
						} else {

							if (!Tags.AppTheme.equalsIgnoreCase(""))
								if (Tags.AppTheme.equalsIgnoreCase("1")) {
									Fragment fragment = new FragmentHome();
									addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
											Tags.TAG_FRAGMENT_HOME);
								} else {
									Fragment fragment = new FragmentHomeNewTheme();
									Bundle bundle = new Bundle();
									bundle.putBoolean(
											getString(R.string.app_name), false);
									fragment.setArguments(bundle);
									addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
											Tags.TAG_FRAGMENT_HOME_NEW_THEME);
								}
						}
					} else if (!loginData.getData().getUser().getQes_app_user_id()
							.equalsIgnoreCase("")
							&& loginData.getData().getUser().getIs_active()
									.equalsIgnoreCase("0")) {

						// For is_active "0", and for any other value below, the stored MYID
						// preferences are cleared before the login screen becomes the root.
						clearBackStackZero();
						clearBackStack();
						removeAllBackFragments();
						try {
							getSharedPreferences(
									Tags.TAG_SHARED_PREFERENCE_MYID,
									MODE_PRIVATE).edit().clear().commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
						Bundle bundle = new Bundle();
						Fragment fragment = new FragmentLoginScreen();
						bundle.putString(getString(R.string.app_name), "");
						fragment.setArguments(bundle);
						addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentLoginScreen.class.getName());

					} else {

						clearBackStackZero();
						clearBackStack();
						removeAllBackFragments();
						try {
							getSharedPreferences(
									Tags.TAG_SHARED_PREFERENCE_MYID,
									MODE_PRIVATE).edit().clear().commit();
						} catch (Exception e) {
							e.printStackTrace();
						}

						Bundle bundle = new Bundle();
						Fragment fragment = new FragmentLoginScreen();
						bundle.putString(getString(R.string.app_name), "");
						fragment.setArguments(bundle);
						addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentLoginScreen.class.getName());

					}
				}

			} else {

				// No stored data object at all means the login screen is the root.
				clearBackStackZero();
				clearBackStack();
				removeAllBackFragments();
				try {
					getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID,
							MODE_PRIVATE).edit().clear().commit();
				} catch (Exception e) {
					e.printStackTrace();
				}

				Bundle bundle = new Bundle();
				Fragment fragment = new FragmentLoginScreen();
				bundle.putString(getString(R.string.app_name), "");
				fragment.setArguments(bundle);
				addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
						FragmentLoginScreen.class.getName());

			}

			// Refreshes the drawer header and cart icon for the user now stored, and moves local
			// cart and wishlist items to a logged-in user.
			enterLoginFromGuest();
			// A cart push opens the cart on top of the root just added and clears the push data.
			// The early return skips the product and category routing below.
			if (!notificationCart.equalsIgnoreCase("")) {

				if (notificationCart.equalsIgnoreCase("1")) {

					openCartScreen();

					getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0).edit().clear().commit();

					return;

				}

			}

			if (!notificationWishlist.equalsIgnoreCase("")) {

				if (notificationWishlist.equalsIgnoreCase("1")) {

					openWishlistScreen();

					getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0).edit().clear().commit();

					return;

				}

			}

			// When both category and product ids are present, a root is added first: login for
			// anyone who is not an active user, home otherwise. The push preferences are cleared,
			// but the fields still hold their values, so the product check below can still add the
			// detail screen on top.
			if (!notificationCategoryId.equalsIgnoreCase("")
					&& !notificationProductId.equalsIgnoreCase("")) {

				if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {

					if (loginData.getData().getUser().getQes_app_user_id()
							.equalsIgnoreCase("")
							|| !loginData.getData().getUser().getIs_active()
									.equalsIgnoreCase("1")) {
						Fragment fragment = new FragmentLoginScreen();
						Bundle bundle = new Bundle();
						bundle.putString("notificationkey", "action");
						bundle.putString(getString(R.string.app_name), "");
						fragment.setArguments(bundle);
						addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentLoginScreen.class.getName());

					} else {
						if (!Tags.AppTheme.equalsIgnoreCase(""))
							if (Tags.AppTheme.equalsIgnoreCase("1")) {
								Fragment fragment = new FragmentHome();
								addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
										Tags.TAG_FRAGMENT_HOME);
							} else {
								Fragment fragment = new FragmentHomeNewTheme();
								Bundle bundle = new Bundle();
								bundle.putBoolean(getString(R.string.app_name),
										false);
								fragment.setArguments(bundle);
								addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
										Tags.TAG_FRAGMENT_HOME_NEW_THEME);
							}
					}

				} else {
					Bundle bundle = new Bundle();
					Fragment fragment = new FragmentLoginScreen();
					bundle.putString(getString(R.string.app_name), "");
					fragment.setArguments(bundle);
					addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentLoginScreen.class.getName());
				}

				pushDataPrefs = getSharedPreferences(
						Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA,
						MODE_PRIVATE);
				pushDataPrefs.edit().clear().commit();

			}

			// A product push needs both a product id and a SKU. The detail screen goes onto the
			// back stack so back returns to the root added above.
			if (!notificationProductId.equalsIgnoreCase("")
					&& !notificationSku.equalsIgnoreCase("")) {

				FragmentProductDetails fragmentProductDetail = new FragmentProductDetails();
				Bundle bundle = new Bundle();
				bundle.putString(Tags.Sku_id, notificationSku);
				bundle.putString(Tags.Product_id, notificationProductId);
				bundle.putBoolean(Tags.isFromOrder, true);
				bundle.putBoolean(Tags.isForSearchHide, false);
				fragmentProductDetail.setArguments(bundle);
				addFragment(fragmentProductDetail, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
						FragmentProductDetails.class.getName());

				// UpdateNotificationStatus is started with the notification id so the server can
				// record that this notification was opened.
				Intent notificationUpdate = new Intent(MainActivity.this,
						UpdateNotificationStatus.class);
				notificationUpdate.putExtra("notification_id", notificationId);
				startService(notificationUpdate);

			} else if (!notificationCategoryId.equalsIgnoreCase("")) {

				// A category-only push opens the product listing for that category on the back
				// stack.
				Fragment fragment5 = new FragmentProductListing();
				Bundle bundle = new Bundle();
				bundle.putString(Tags.PRODUCT_KEY, "");
				bundle.putString(Tags.PRODUCT_NAME, notificationCategoryName);
				bundle.putString(Tags.CATEGORY_KEY, notificationCategoryId);
				bundle.putBoolean("FROM_SEARCH", false);
				fragment5.setArguments(bundle);
				addFragment(fragment5, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
						Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);

				Intent notificationUpdate = new Intent(MainActivity.this,
						UpdateNotificationStatus.class);
				notificationUpdate.putExtra("notification_id", notificationId);
				startService(notificationUpdate);

			} else {

				// With no push target, BACK_FLAG_NEW is set to true in the login-state
				// preferences.
				loginStatePrefs.edit().putBoolean(Tags.BACK_FLAG_NEW, true)
						.commit();

			}
		}

	}

	/**
	 * Re-reads the stored user and updates the drawer header and cart icon for guest or account
	 * state. Account users also get their local cart and wishlist items passed to
	 * replaceCartAndWishlistItem under their user id. A data object with no user pushes a login
	 * screen as root.
	 */
	public void enterLoginFromGuest() {

		loginData = postParseGet.getUserDataObj(MainActivity.this);

		if (loginData != null && loginData.getData() != null) {
			if (loginData.getData().getUser() != null) {
				if (loginData.getData().getUser().getIs_active()
						.equalsIgnoreCase("2")) {
					// In modes "3" and "4" guests have no cart, so both the icon and its badge are
					// hidden.
					if (wishlistPrice.equalsIgnoreCase("3")
							|| wishlistPrice.equalsIgnoreCase("4")) {
						mImageViewCart.setVisibility(View.GONE);
						mTextViewBadgeCart.setVisibility(View.GONE);
					}
					mTextViewTitleName.setText(mGetLanguage.getHiguest());
					mTextViewTitleEmail.setVisibility(View.GONE);
					mTextViewLogin.setVisibility(View.VISIBLE);
					mRelativeLayoutTop.setClickable(false);
					mRelativeLayoutTop.setEnabled(false);
				} else {

					if (wishlistPrice.equalsIgnoreCase("3")
							|| wishlistPrice.equalsIgnoreCase("4")) {
						mImageViewCart.setVisibility(View.VISIBLE);
					}

					mDBService.replaceCartAndWishlistItem(
							MainActivity.this,
							loginData.getData().getUser()
									.getQes_app_user_id());

					if (loginData.getData().getUser() != null) {
						if (!loginData.getData().getUser()
								.getApp_user_firstname()
								.equalsIgnoreCase("")) {
							// Sentence capitalisation is set before the name is written, so the
							// display name follows that input type.
							mTextViewTitleName
									.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
							mTextViewTitleName.setText(loginData.getData()
									.getUser().getApp_user_firstname()
									+ " "
									+ loginData.getData().getUser()
											.getApp_user_lastname());
							mTextViewTitleEmail.setVisibility(View.VISIBLE);
							mTextViewTitleEmail.setText(loginData.getData()
									.getUser().getApp_user_email());

						} else {
							mTextViewTitleName
									.setText(mGetLanguage.getWelcome());
							mTextViewTitleEmail.setText(loginData.getData()
									.getUser().getApp_user_email());
						}

					} else {
						mTextViewTitleName.setText(mGetLanguage.getWelcome());
						mTextViewTitleEmail.setText(loginData.getData()
								.getUser().getApp_user_email());
					}

					mTextViewLogin.setVisibility(View.GONE);
					mRelativeLayoutTop.setClickable(true);
					mRelativeLayoutTop.setEnabled(true);

				}
			} else {
				Fragment fragment = new FragmentLoginScreen();
				Bundle bundle = new Bundle();
				bundle.putString("notificationkey", "action");
				bundle.putString(getString(R.string.app_name), "");
				fragment.setArguments(bundle);
				addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
						FragmentLoginScreen.class.getName());
			}
		}
	}

	/**
	 * Plain accessor for the object stored by setMsgObject; this class only stores it.
	 */
	public Object getMsgObject() {
		return msgObject;
	}

	/**
	 * Returns the last count delivered by MyBroadcastReceiver.
	 */
	public int getNotificationCount() {
		try {
			return notificationCount;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Order handed over by changeOrderStatus and returned by getSelectedOrder.
	 */
	GetOrderDetailsData.OrderDetails selectedOrderDetails;

	public GetOrderDetailsData.OrderDetails getSelectedOrder() {
		return selectedOrderDetails;
	}

	/**
	 * Registers this device as a guest on the server. Loader id 0 is shared with setSocialData and
	 * subscribeForNewsletter, and restartLoader replaces whatever loader currently holds that id.
	 * On status "1" a login object marked as a guest is stored and the group id is saved;
	 * otherwise the server's message is shown.
	 */
	public void loginAsGuestUser() {

		getLoaderManager().restartLoader(
				0,
				null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {

					@Override
					public Loader<TaskExecutor> onCreateLoader(int arg0,
															   Bundle arg1) {
						GuestUserExecutor executor = new GuestUserExecutor(
								MainActivity.this, null);
						return new LoaderTaskAndroidWithoutProgressDialog<>(
								MainActivity.this, executor);
					}

					@Override
					public void onLoadFinished(Loader<TaskExecutor> arg0,
											   TaskExecutor arg1) {

						// The loader is destroyed as soon as it finishes, so its callbacks do not
						// run again when the loader manager later restarts loaders.
						getLoaderManager().destroyLoader(0);

						if (postParseGet.isNetError) {

							Snackbar.with(MainActivity.this)
									.text(mGetLanguage.getCheckinternet())
									.show(MainActivity.this);
							return;

						} else if (postParseGet.isOtherError) {
							Snackbar.with(MainActivity.this)
									.text(mGetLanguage
											.getNotabletocommunicatewithserver())
									.show(MainActivity.this);
							return;
						}

						else {

							if (guestUserResponse != null
									&& guestUserResponse.getStatus() != null) {

								if (guestUserResponse.getStatus()
										.equalsIgnoreCase("1")) {

									try {

										// The saved JSON nests the user under "data" and then
										// "user", matching what getUserDataObj reads back into
										// loginData.
										JSONObject object = new JSONObject();

										JSONObject userObj = new JSONObject();

										JSONObject guestUser = new JSONObject();
										guestUser.put("qes_app_user_id",
												guestUserResponse
														.getQes_app_user_id());
										guestUser.put("app_user_firstname",
												Tags.GUEST_USER_NAME);
										guestUser.put("group_id",
												guestUserResponse
														.getGroup_id());
										guestUser.put("app_user_email", "");
										guestUser.put("is_active", 2);

										userObj.put("user", guestUser);

										object.put("data", userObj);

										postParseGet.setUserDataObj(
												MainActivity.this, object);

									} catch (Exception e) {
										e.printStackTrace();
									}

									// The group id goes to its own preferences as well, so it is
									// available without parsing the login object.
									groupIdEditor.putString(Tags.GROUP_ID,
											guestUserResponse.getGroup_id());
									groupIdEditor.commit();

								} else {
									// Any status other than "1" shows the server's own message and
									// stores nothing.
									Snackbar.with(MainActivity.this)
											.text(guestUserResponse.getMsg())
											.show(MainActivity.this);
									return;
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
	 * Sets up the activity in order: the security-provider update and image libraries first, then
	 * the layout, preferences, drawer header, action bar and all click handlers, and finally
	 * enterApplication. enterApplication writes into the header and action-bar views, so those
	 * views must already exist.
	 */
	@Override
	@SuppressLint("ResourceType")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The provider update runs in the background and reports to onProviderInstalled or
		// onProviderInstallFailed.
		ProviderInstaller.installIfNeededAsync(this, this);
		// Fresco and the image viewer are initialised before setContentView so that image views
		// inflated from the layout find them ready.
		Fresco.initialize(this);
		BigImageViewer.initialize(FrescoImageLoader.with(getApplicationContext()));
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		setContentView(R.layout.activity_main);

		// The listener is added before any fragment transaction, so every later back-stack change
		// reaches it.
		getSupportFragmentManager().addOnBackStackChangedListener(
				backStackListener);

		// The device's Android ID, sent by GuestUserExecutor when registering a guest.
		androidId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		isTablet = getResources().getBoolean(R.bool.isTablet);
		osVersion = Build.VERSION.RELEASE;
		versionName = getString(R.string.app_version);

		// Sent, together with osVersion and versionName, in the version report made from onResume.
		screenResolution = CommonHelper.getScreenResolution(getApplicationContext());

		postParseGet = new PostParseGet(this);
		mDBService = new DBService();
		mDBServiceCategory = new DBService();
		storeHomePageService = new StoreHomePageService();
		loginData = new GetLoginData();
		homeCategories = new HomeCategoryVO();
		commonHelper = new CommonHelper();
		loginFragment = new FragmentLoginScreen();
		mAboutPageVOArrayList = new ArrayList<>();
		mGetLanguage = new GetLanguageData.GetLanguage();

		// The empty objects created above are replaced here by the stored login and language data.
		loginData = postParseGet.getUserDataObj(MainActivity.this);
		mGetLanguage = postParseGet.getLangDataObj(MainActivity.this);

		loginPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN,
				MODE_PRIVATE);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		groupIdPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE);
		groupIdEditor = groupIdPrefs.edit();
		guestLoginPrefs = getSharedPreferences("SHARED_PREFRENCE_GUESST_LOGIN",
				MODE_PRIVATE);
		guestLoginFlag = guestLoginPrefs.getString(Tags.TAG_GUEST_LOGIN, "");

		// The theme is copied into the static Tags.AppTheme below, which every home-selection
		// branch in this class reads.
		appThemePrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, MODE_PRIVATE);

		if (appThemePrefs != null) {
			appThemeName = appThemePrefs.getString(Tags.THEME, "");
		}

		wishlistPricePrefs = getSharedPreferences(
				"SHARED_PREFRENCE_WISHLIST_PRICE", MODE_PRIVATE);
		if (wishlistPricePrefs != null) {
			// The default is a single space, which matches no mode, so every cart, wishlist and
			// orders entry stays visible when the mode has never been stored.
			wishlistPrice = wishlistPricePrefs.getString(
					Tags.TAG_WISHLIST_PRICE, " ");
		}

		languagePrefs = getSharedPreferences("SHARED_PREFRENCE_LANGUAGE",
				MODE_PRIVATE);
		languageEditor = languagePrefs.edit();
		// The key "" pairs with the write in setLanguage(String). An empty result falls back to
		// Tags.LANGUAGE_CODE just below.
		if (languagePrefs != null)
			languageCode = languagePrefs.getString("", "");

		if (languageCode.equalsIgnoreCase(""))
			languageCode = Tags.LANGUAGE_CODE;

		// Applies the chosen locale to the app resources and publishes the code in
		// Tags.LANGUAGE_CODE.
		setLanguage();

		Tags.AppTheme = appThemeName;

		pushDataPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0);
		pushDataEditor = pushDataPrefs.edit();

		// Pending push data is read here and again in enterApplication, so both see the same
		// values unless the preferences change in between.
		notificationId = pushDataPrefs.getString("notification_id", "");
		notificationCategoryId = pushDataPrefs
				.getString("notification_cat_id", "");
		notificationCategoryName = pushDataPrefs.getString(
				"notification_cat_name", "");
		notificationProductId = pushDataPrefs.getString(
				"notification_prod_id", "");
		notificationSku = pushDataPrefs.getString("notification_sku", "");
		notificationWishlist = pushDataPrefs
				.getString("notification_wishlist", "");
		notificationCart = pushDataPrefs.getString("notification_cart", "");

		notificationPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_NOTIFICATION, MODE_PRIVATE);

		supplierPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
		// Here the supplier id defaults to "", which is the value setSocialData then uses to query
		// home categories. checkCartCount defaults to Tags.SUPPLIER_ID instead.
		supplierId = supplierPrefs.getString(Tags.TAG_SUP_ID,
				"");

		supplierEditor = supplierPrefs.edit();

		zopimPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, MODE_PRIVATE);
		zopimKey = zopimPrefs.getString(Tags.ZOPIMKEY, "");
		powerByEnabled = zopimPrefs.getString("powerby", "");
		signupFlag = zopimPrefs.getString("signupflag", "");

		emailPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL,
				MODE_PRIVATE);

		deviceId = emailPrefs.getString(Tags.TAG_DEVICE_ID_PREF, "");

		// The chat receiver is registered only when a chat key exists. onStart registers it only
		// when the field is null, and onStop unregisters it and nulls the field, so it is never
		// registered twice.
		if (!zopimKey.equalsIgnoreCase("")) {
			zopimReceiver = new BroadcastZopim();
			this.registerReceiver(zopimReceiver, new IntentFilter(
					"com.tutorialspoint.CUSTOM_INTENT"));
		}

		// A stored push registration id is copied into the static field that GuestUserExecutor
		// sends.
		if (!defaultPrefs.getString(Tags.REG_ID, "").equalsIgnoreCase(""))
			Tags.mStringGCMID = defaultPrefs.getString(Tags.REG_ID, "");

		userId = loginPrefs.getString(Tags.TAG_USER_ID, "");

		loginStatePrefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		hasLoggedIn = loginStatePrefs.getBoolean("hasLoggedIn", false);

		appPlatformPrefs = getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, MODE_PRIVATE);

		platform = appPlatformPrefs.getString(Tags.PLATFORMKEY, "");

		toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
		setSupportActionBar(toolbar);
		// On Lollipop and above the window pans for the keyboard, and the status bar is made
		// translucent with horizontal toolbar padding taken from the padding_7 dimension.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			float densityScale = getResources().getDimension(
					R.dimen.padding_7);

			toolbar.setPadding((int) densityScale, toolbar.getPaddingTop(),
					(int) densityScale, toolbar.getPaddingBottom());
		}

		navigationViewOld = (NavigationView) findViewById(R.id.activity_main_navigation_view);
		mDrawer = (DrawerLayout) findViewById(R.id.activity_main_drawer_layout);

		drawerToggle = setupDrawerToggle();

		// The header is inflated against the navigation view for layout parameters but not
		// attached. addHeaderView attaches it once all its handlers are wired.
		navHeaderView = getLayoutInflater().inflate(R.layout.nav_header_new,
				navigationViewOld, false);

		mTextViewTitleName = (TextView) navHeaderView
				.findViewById(R.id.nav_header_test_textview_title);
		mTextViewVersion = (TextView) navHeaderView
				.findViewById(R.id.nav_header_new_textview_version);
		mTextViewPowerBy = (TextView) navHeaderView
				.findViewById(R.id.nav_header_new_textview_poweredby);
		mTextViewTitleEmail = (TextView) navHeaderView
				.findViewById(R.id.nav_header_test_textview_title_email);
		mTextViewWishlist = (TextView) navHeaderView
				.findViewById(R.id.nav_header_test_textview_wishlist);
		mTextViewOrder = (TextView) navHeaderView
				.findViewById(R.id.nav_header_test_textview_myorder);
		mTextViewWishlistBadgeNavigation = (TextView) navHeaderView
				.findViewById(R.id.nav_header_test_textview_wishlist_count);
		mLinearLayoutMyOrders = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_myorder);
		mLinearLayoutWishListLeftMenu = (RelativeLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_wishlist);
		mLinearLayoutDynamic = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_dynamic);
		mLinearLayoutHomeDrawer = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_home);
		mLinearLayoutCategories = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_categories);
		mLinearLayoutBrands = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_brands);
		mLinearLayoutManufacture = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_manufactures);
		mLinearLayoutAboutApp = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_about_app);
		mLinearLayoutAboutDynamic = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_about);
		mLinearLayoutFeedback = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_about_feedback);
		mLinearLayoutNews = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_news);

		wishlistMainLayout = (LinearLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_wishlist_main);

		mRelativeLayoutHomeMain = (RelativeLayout) navHeaderView
				.findViewById(R.id.nav_header_test_relative_home);
		mRelativeLayoutHomeMain.setVisibility(View.VISIBLE);

		mRelativeLayoutTop = (RelativeLayout) navHeaderView
				.findViewById(R.id.nav_header_test_linear_top);
		mTextViewLogin = (TextView) navHeaderView
				.findViewById(R.id.nav_header_test_login);

		ordersView = navHeaderView
				.findViewById(R.id.nav_header_test_view_orders);
		wishlistView = navHeaderView
				.findViewById(R.id.nav_header_test_view_wishlist);

		mImageViewYoutube = (ImageView) navHeaderView
				.findViewById(R.id.nav_header_test_imageview_youtube);
		mImageViewFacebook = (ImageView) navHeaderView
				.findViewById(R.id.nav_header_test_imageview_facebook);
		mImageViewGoogle = (ImageView) navHeaderView
				.findViewById(R.id.nav_header_test_imageview_google);
		mImageViewTwitter = (ImageView) navHeaderView
				.findViewById(R.id.nav_header_test_imageview_twitter);
		mImageViewInstagram = (ImageView) navHeaderView
				.findViewById(R.id.nav_header_test_imageview_instagram);
		mImageViewLinkedin = (ImageView) navHeaderView
				.findViewById(R.id.nav_header_test_imageview_linkedin);
		mImageViewPinterest = (ImageView) navHeaderView
				.findViewById(R.id.nav_header_test_imageview_pinterest);

		loginData = postParseGet.getUserDataObj(MainActivity.this);

		mTextViewWishlist.setText(mGetLanguage.getWishlist());
		mTextViewOrder.setText(mGetLanguage.getOrders());
		// signupFlag "0" shows only the login label; any other value shows the combined
		// login-or-signup label.
		if (signupFlag.equalsIgnoreCase("0")) {
			mTextViewLogin.setText(mGetLanguage.getLogin());
		} else {
			mTextViewLogin.setText(mGetLanguage.getLoginorsignup());
		}
		// Fills in the header name, email and login link for the stored user before the rest of
		// the drawer is configured.
		setGuestData();
		mTextViewPowerBy.setText(mGetLanguage.getPowerbyqes());

		if (powerByEnabled.equalsIgnoreCase("1"))
			mTextViewPowerBy.setVisibility(View.VISIBLE);
		else
			mTextViewPowerBy.setVisibility(View.GONE);
		// The powered-by label opens its fixed web page in an external browser.
		mTextViewPowerBy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent webIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.storeplatform.example/"));
				startActivity(webIntent);
			}
		});
		// The wishlist badge is counted only when a user is stored. A database error leaves the
		// count at 0, which hides the badge.
		int wishListCount = 0;
		DBService dbService = new DBService();
		if (loginData.getData() != null && loginData.getData().getUser() != null) {
			try {
				wishListCount = dbService.getWishListCount(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (wishListCount > 0) {
			mTextViewWishlistBadgeNavigation.setText(String
					.valueOf(wishListCount));
			mTextViewWishlistBadgeNavigation.setVisibility(View.VISIBLE);
		} else {
			mTextViewWishlistBadgeNavigation.setText("");
			mTextViewWishlistBadgeNavigation.setVisibility(View.GONE);
		}
		mTextViewVersion.setText(mGetLanguage.getVersion() + " "
				+ getString(R.string.app_version));

		// Mode "0" hides wishlist, orders and their dividers, then, for guests and active users
		// only, shows the section again with just the orders entry.
		if (wishlistPrice.equalsIgnoreCase("0")) {
			wishlistMainLayout.setVisibility(View.GONE);
			ordersView.setVisibility(View.GONE);
			wishlistView.setVisibility(View.GONE);

			if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
				if (loginData.getData().getUser().getIs_active()
						.equalsIgnoreCase("2")
						|| loginData.getData().getUser().getIs_active()
								.equalsIgnoreCase("1")) {
					wishlistMainLayout.setVisibility(View.VISIBLE);

					mLinearLayoutWishListLeftMenu.setVisibility(View.GONE);
					mLinearLayoutMyOrders.setVisibility(View.VISIBLE);
					// A weight of 100 lets the orders entry fill the row left empty by the hidden
					// wishlist entry.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 100.0f);
					wishlistView.setVisibility(View.VISIBLE);
					mLinearLayoutMyOrders.setLayoutParams(params);

				}
			}
		} else if (wishlistPrice.equalsIgnoreCase("1")) {
			mLinearLayoutMyOrders.setVisibility(View.VISIBLE);
			ordersView.setVisibility(View.VISIBLE);
			wishlistView.setVisibility(View.VISIBLE);
		} else if (wishlistPrice.equalsIgnoreCase("2")) {

			mLinearLayoutMyOrders.setVisibility(View.VISIBLE);
			ordersView.setVisibility(View.VISIBLE);
			wishlistView.setVisibility(View.VISIBLE);

		} else {
			ordersView.setVisibility(View.VISIBLE);
			wishlistView.setVisibility(View.VISIBLE);
		}

		// Each social icon checks connectivity first, then opens its stored link inside the app
		// through openYoutubeWebview, which also closes the drawer.
		mImageViewYoutube.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(MainActivity.this)) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}
				openYoutubeWebview(youtubeUrl);

			}
		});

		mImageViewGoogle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(MainActivity.this)) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}
				openYoutubeWebview(googleUrl);

			}
		});

		mImageViewFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(MainActivity.this)) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}
				openYoutubeWebview(facebookUrl);

			}
		});

		mImageViewTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(MainActivity.this)) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}
				openYoutubeWebview(twitterUrl);

			}
		});

		mImageViewPinterest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(MainActivity.this)) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}
				openYoutubeWebview(pinterestUrl);

			}
		});

		mImageViewInstagram.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(MainActivity.this)) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}
				openYoutubeWebview(instagramUrl);

			}
		});
		mImageViewLinkedin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(MainActivity.this)) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}
				openYoutubeWebview(linkedinUrl);

			}
		});

		// The fixed drawer entries are created in code with ids 999 (home), 888 (categories), 225
		// (feedback) and 223 (newsletter). setSocialData later uses 666 and 150, and ids 0 upward
		// for dynamic entries.
		final TextView textView = new TextView(this);
		textView.setText(mGetLanguage.getHome());
		textView.setId(999);
		textView.setTextSize(getResources().getDimension(
				R.dimen.category_textsize));
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.LEFT);
		textView.setPadding(5, getResources().getInteger(R.integer.padding_15),
				0, getResources().getInteger(R.integer.padding_15));
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Home from the drawer clears the Fresco caches and adds the theme's home fragment
				// without a back-stack entry, unless home is already showing. With an empty theme
				// it only closes the drawer.
				if (!Tags.AppTheme.equalsIgnoreCase("")) {
					Fresco.getImagePipeline().clearCaches();
					System.gc();
					if (Tags.AppTheme.equalsIgnoreCase("1")) {

						if (!currentFragmentTag
								.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME)) {
							FragmentHome fragmentHome = new FragmentHome();
							addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									Tags.TAG_FRAGMENT_HOME);
						}
					} else {

						if (!currentFragmentTag
								.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
							Fragment fragmentHome = new FragmentHomeNewTheme();
							Bundle bundle = new Bundle();
							bundle.putBoolean(getString(R.string.app_name),
									false);
							bundle.putString("fromhome", "Yes");
							fragmentHome.setArguments(bundle);
							addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									Tags.TAG_FRAGMENT_HOME_NEW_THEME);
						}
					}
				}
				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutHomeDrawer.addView(textView);

		final TextView textViewCategories = new TextView(this);
		textViewCategories.setText(mGetLanguage.getCategories());
		textViewCategories.setId(888);
		textViewCategories.setTextSize(getResources().getDimension(
				R.dimen.category_textsize));
		textViewCategories.setSingleLine(true);
		textViewCategories.setEllipsize(TextUtils.TruncateAt.END);
		textViewCategories.setTextColor(Color.BLACK);
		textViewCategories.setGravity(Gravity.LEFT);
		textViewCategories.setPadding(5,
				getResources().getInteger(R.integer.padding_15), 0, getResources().getInteger(R.integer.padding_15));

		// Opens the category list unless it is already the current screen, then closes the drawer.
		textViewCategories.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_CATEGORY_LIST)) {

					openVategoryListScreen();
				}

				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutCategories.addView(textViewCategories);

		final TextView textViewFeedback = new TextView(this);
		textViewFeedback.setText(mGetLanguage.getFeedback());
		textViewFeedback.setId(225);
		textViewFeedback.setTextSize(getResources().getDimension(
				R.dimen.category_textsize));
		textViewFeedback.setSingleLine(true);
		textViewFeedback.setEllipsize(TextUtils.TruncateAt.END);
		textViewFeedback.setTextColor(Color.BLACK);
		textViewFeedback.setGravity(Gravity.LEFT);
		textViewFeedback.setPadding(5,
				getResources().getInteger(R.integer.padding_15), 0, getResources().getInteger(R.integer.padding_15));

		textViewFeedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Feedback is only for active accounts; guests and others get a snackbar asking
				// them to log in, and the drawer closes.
				if (!loginData.getData().getUser().getIs_active()
						.equalsIgnoreCase("1")) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage
									.getPleaselogintogivefeedback())
							.show(MainActivity.this);
					mDrawer.closeDrawers();
					return;
				}

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_FEEDBACK)) {
					openFeedbackScreen();
				}

				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutFeedback.addView(textViewFeedback);

		final TextView textViewNews = new TextView(this);
		textViewNews.setText(mGetLanguage.getSubscribefornews());
		textViewNews.setId(223);
		textViewNews.setTextSize(getResources().getDimension(
				R.dimen.category_textsize));
		textViewNews.setSingleLine(true);
		textViewNews.setEllipsize(TextUtils.TruncateAt.END);
		textViewNews.setTextColor(Color.BLACK);
		textViewNews.setGravity(Gravity.LEFT);
		textViewNews.setPadding(5,
				getResources().getInteger(R.integer.padding_15), 0, getResources().getInteger(R.integer.padding_15));

		// Closes the drawer before showing the newsletter dialog so the dialog is not drawn behind
		// it.
		textViewNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mDrawer.closeDrawers();
				dialogSubscribeNews();

			}
		});

		mLinearLayoutNews.addView(textViewNews);

		// The container layouts get the same handlers as the text views inside them, so taps on
		// their padding behave the same way.
		mLinearLayoutHomeDrawer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!Tags.AppTheme.equalsIgnoreCase("")) {
					Fresco.getImagePipeline().clearCaches();
					System.gc();
					if (Tags.AppTheme.equalsIgnoreCase("1")) {

						if (!currentFragmentTag
								.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME)) {
							FragmentHome fragmentHome = new FragmentHome();
							addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									Tags.TAG_FRAGMENT_HOME);
						}
					} else {

						if (!currentFragmentTag
								.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
							Fragment fragmentHome = new FragmentHomeNewTheme();
							Bundle bundle = new Bundle();
							bundle.putBoolean(getString(R.string.app_name),
									false);
							bundle.putString("fromhome", "Yes");
							fragmentHome.setArguments(bundle);
							addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									Tags.TAG_FRAGMENT_HOME_NEW_THEME);
						}
					}
				}
				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutCategories.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_CATEGORY_LIST)) {

					openVategoryListScreen();
				}

				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutAboutApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_ABOUTNEWPAGE)) {
					openAbountPageScreen();
				}

				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutBrands.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {
					FragmentBrand fragmentBrand = new FragmentBrand();
					Bundle bundle = new Bundle();
					bundle.putString(Tags.BRAND_TYPE, "1");
					bundle.putString(Tags.CATEGORY_KEY, "");
					fragmentBrand.setArguments(bundle);
					addFragment(fragmentBrand, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentBrand.class.getName());
				}

				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutManufacture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {
					FragmentBrand fragmentBrand = new FragmentBrand();
					Bundle bundle = new Bundle();
					bundle.putString(Tags.BRAND_TYPE, "2");
					bundle.putString(Tags.CATEGORY_KEY, "");
					fragmentBrand.setArguments(bundle);
					addFragment(fragmentBrand, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentBrand.class.getName());
				}

				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutFeedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!loginData.getData().getUser().getIs_active()
						.equalsIgnoreCase("1")) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage
									.getPleaselogintogivefeedback())
							.show(MainActivity.this);
					mDrawer.closeDrawers();
					return;
				}

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_FEEDBACK)) {
					openFeedbackScreen();
				}

				mDrawer.closeDrawers();

			}
		});

		mLinearLayoutNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mDrawer.closeDrawers();
				dialogSubscribeNews();

			}
		});

		// Tapping the header email opens profile editing on the back stack, after a connectivity
		// check.
		mTextViewTitleEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!commonHelper
						.check_Internet(getApplicationContext())) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}

				mDrawer.closeDrawers();

				FragmentUpdateProfile fragmentUpdateProfile = new FragmentUpdateProfile();
				addFragment(fragmentUpdateProfile, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
						FragmentUpdateProfile.class.getName());

			}
		});

		// The login link clears Fresco caches and opens the login screen on the back stack,
		// passing the current user id under the app_name key with IS_FROM_MIDDLE set.
		mTextViewLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper
						.check_Internet(getApplicationContext())) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}

				mDrawer.closeDrawers();
				Fresco.getImagePipeline().clearCaches();
				Fragment fragment = new FragmentLoginScreen();
				Bundle bundle = new Bundle();
				bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
				bundle.putString(getString(R.string.app_name), loginData
						.getData().getUser().getQes_app_user_id());
				fragment.setArguments(bundle);
				addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
						FragmentLoginScreen.class.getName());

			}
		});

		// My Orders is for active accounts only: the back stack is cleared and the orders screen
		// is added unless it is already showing. Any other user is sent to the login screen.
		mLinearLayoutMyOrders.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!commonHelper
						.check_Internet(getApplicationContext())) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}

				if (loginData.getData().getUser().getIs_active()
						.equalsIgnoreCase("1")) {

					// The current fragment is read before the stack is cleared, so the
					// duplicate-screen check uses the screen the user was actually on.
					Fragment mCurrentFragment = getSupportFragmentManager()
							.findFragmentById(R.id.activity_main_container);
					currentFragmentTag = mCurrentFragment.getClass().getName();

					clearBackStackZero();
					if (!currentFragmentTag
							.equalsIgnoreCase(Tags.TAG_FRAGMENT_MYORDER)) {
						clearBackStackZero();

						FragmentMyOrders fragmentMyOrders = new FragmentMyOrders();
						addFragment(fragmentMyOrders, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentMyOrders.class.getName());
					}

				} else {
					Fragment fragment = new FragmentLoginScreen();
					Bundle bundle = new Bundle();
					bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
					bundle.putString(getString(R.string.app_name), loginData
							.getData().getUser().getQes_app_user_id());
					fragment.setArguments(bundle);
					addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentLoginScreen.class.getName());
				}

				mDrawer.closeDrawers();

			}
		});

		// Opens the wishlist after a connectivity check, unless it is already the current screen.
		mLinearLayoutWishListLeftMenu
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (!commonHelper
								.check_Internet(getApplicationContext())) {
							Snackbar.with(MainActivity.this)
									.text(mGetLanguage.getCheckinternet())
									.show(MainActivity.this);
							return;
						}

						Fragment mCurrentFragment = getSupportFragmentManager()
								.findFragmentById(R.id.activity_main_container);
						currentFragmentTag = mCurrentFragment.getClass()
								.getName();

						if (!currentFragmentTag
								.equalsIgnoreCase(Tags.TAG_FRAGMENT_WISHLIST)) {
							openWishlistScreen();
						}

					}
				});

		// Attached only now, after every header view has been found and wired.
		navigationViewOld.addHeaderView(navHeaderView);

		// The action bar shows only the custom view set at the end of onCreate.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBarView = getLayoutInflater().inflate(R.layout.actionbar_title,
				null);

		mImageViewBack = (ImageView) actionBarView
				.findViewById(R.id.actionbar_title_image_back);

		mImageViewCart = (RelativeLayout) actionBarView
				.findViewById(R.id.actionbar_title_relative_cart);
		mImageViewHome = (ImageView) actionBarView
				.findViewById(R.id.actionbar_title_image_home);
		mImageViewSearch = (ImageView) actionBarView
				.findViewById(R.id.actionbar_title_image_search);
		mImageViewNotification = (ImageView) actionBarView
				.findViewById(R.id.actionbar_title_image_notification);
		mTextViewBadgeCart = (TextView) actionBarView
				.findViewById(R.id.actionbar_title_textview_badge_cart);
		mTextViewBadgeNotification = (TextView) actionBarView
				.findViewById(R.id.actionbar_title_textview_badge_notification);
		mRelativeLayoutMore = (RelativeLayout) actionBarView
				.findViewById(R.id.actionbar_title_relative_menu);
		mRelativeLayoutOptions = (RelativeLayout) actionBarView
				.findViewById(R.id.actionbar_title_relative_options);
		mRelativeLayoutMain = (RelativeLayout) actionBarView
				.findViewById(R.id.actionbar_title_relative_main);

		// Modes "0" and "2" have no cart. Modes "3" and "4" hide it for guests and show it for
		// other stored users. Every other mode shows it.
		if (wishlistPrice.equalsIgnoreCase("0")
				|| wishlistPrice.equalsIgnoreCase("2")) {
			mImageViewCart.setVisibility(View.GONE);
			mTextViewBadgeCart.setVisibility(View.GONE);
		} else if (wishlistPrice.equalsIgnoreCase("3")
				|| wishlistPrice.equalsIgnoreCase("4")) {
			if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
				if (loginData.getData().getUser().getIs_active()
						.equalsIgnoreCase("2")) {
					mImageViewCart.setVisibility(View.GONE);
					mTextViewBadgeCart.setVisibility(View.GONE);
				} else
					mImageViewCart.setVisibility(View.VISIBLE);
			}
		} else {
			mImageViewCart.setVisibility(View.VISIBLE);
		}

		// The back arrow goes through onBackPressed, so it follows the same per-screen rules as
		// the system back button.
		mImageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});

		// Builds a new popup on every tap. Its width comes from an integer resource and its
		// position from the tablet or phone integers. The row views are looked up after inflation,
		// and the wishlist count is refreshed before the row handlers are set.
		mRelativeLayoutMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!commonHelper
						.check_Internet(getApplicationContext())) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}

				DisplayMetrics metrics = getResources().getDisplayMetrics();
				layoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				popupView = layoutInflater.inflate(R.layout.popup_menu, null);
				popupWindow = new PopupWindow(popupView,
						getResources().getInteger(R.integer.popup_width),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Outside-touchable plus focusable lets a tap outside the popup dismiss it.
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);

				popupWindow
						.setBackgroundDrawable(new ColorDrawable(getResources()
								.getColor(R.color.darkest_white)));
				if (isTablet) {
					popupWindow
							.showAtLocation(
									popupView,
									Gravity.TOP,
									getResources().getInteger(
											R.integer.popup_xtab),
									getResources().getInteger(
											R.integer.popup_ytab));

				} else {
					popupWindow.showAtLocation(
							popupView,
							Gravity.TOP,
							getResources()
									.getInteger(R.integer.popup_x),
							getResources().getInteger(
									R.integer.popup_y));
				}

				mLinearLayoutHome = (LinearLayout) popupView
						.findViewById(R.id.popup_menu_linear_home);
				mLinearLayoutWishList = (LinearLayout) popupView
						.findViewById(R.id.popup_menu_linear_wishlist);
				mLinearLayoutAccount = (LinearLayout) popupView
						.findViewById(R.id.popup_menu_linear_account);
				mTextViewWishlistBadge = (TextView) popupView
						.findViewById(R.id.popup_menu_textview_wishlist_count);
				tvAccount = (TextView) popupView.findViewById(R.id.tvAccount);
				tvWishlist = (TextView) popupView.findViewById(R.id.tvWishlist);
				tvHome = (TextView) popupView.findViewById(R.id.tvHome);
				tvHome.setText(mGetLanguage.getHome());
				tvWishlist.setText(mGetLanguage.getWishlist());
				tvAccount.setText(mGetLanguage.getAccount());
				// This has to run after the lookups above, because it writes to the popup's
				// wishlist row and badge.
				updateWishListCount();

				loginData = postParseGet
						.getUserDataObj(MainActivity.this);

				// Home from the popup clears caches and the back stack and adds the theme's home
				// fragment unless home was already showing.
				mLinearLayoutHome
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								Fresco.getImagePipeline().clearCaches();
								System.gc();

								Fragment mCurrentFragment = getSupportFragmentManager()
										.findFragmentById(
												R.id.activity_main_container);
								currentFragmentTag = mCurrentFragment
										.getClass().getName();

								clearBackStackZero();

								if (!Tags.AppTheme.equalsIgnoreCase(""))
									if (Tags.AppTheme.equalsIgnoreCase("1")) {

										clearBackStackZero();
										if (!currentFragmentTag
												.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME)) {
											FragmentHome fragment = new FragmentHome();
											addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
													Tags.TAG_FRAGMENT_HOME);
										}
									} else {
										clearBackStackZero();
										if (!currentFragmentTag
												.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
											Fragment fragment = new FragmentHomeNewTheme();
											Bundle bundle = new Bundle();
											bundle.putBoolean(
													getString(R.string.app_name),
													false);
											bundle.putString("fromhome", "Yes");
											fragment.setArguments(bundle);
											addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
													Tags.TAG_FRAGMENT_HOME_NEW_THEME);
										}
									}
								popupWindow.dismiss();

							}
						});

				mLinearLayoutWishList
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (!commonHelper
										.check_Internet(getApplicationContext())) {
									Snackbar.with(MainActivity.this)
											.text(mGetLanguage
													.getCheckinternet())
											.show(MainActivity.this);
									return;
								}

								Fragment mCurrentFragment = getSupportFragmentManager()
										.findFragmentById(
												R.id.activity_main_container);
								currentFragmentTag = mCurrentFragment
										.getClass().getName();
								// In mode "0" the wishlist row does nothing but close the popup.
								if (wishlistPrice.equalsIgnoreCase("0")) {
									popupWindow.dismiss();

								} else {

									if (!currentFragmentTag
											.equalsIgnoreCase(Tags.TAG_FRAGMENT_WISHLIST))

										openWishlistScreen();

									popupWindow.dismiss();

								}

							}
						});

				// Account opens FragmentMenu on the back stack unless it is already the current
				// screen.
				mLinearLayoutAccount
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (!commonHelper
										.check_Internet(getApplicationContext())) {
									Snackbar.with(MainActivity.this)
											.text(mGetLanguage
													.getCheckinternet())
											.show(MainActivity.this);
									return;
								}

								Fragment mCurrentFragment = getSupportFragmentManager()
										.findFragmentById(
												R.id.activity_main_container);
								currentFragmentTag = mCurrentFragment
										.getClass().getName();
								if (!currentFragmentTag
										.equalsIgnoreCase(Tags.TAG_FRAGMENT_MENU)) {

									FragmentMenu fragment = new FragmentMenu();
									addFragment(fragment, true,
											FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
											FragmentMenu.class.getName());
								}

								popupWindow.dismiss();

							}
						});

				popupWindow.showAsDropDown(mRelativeLayoutMore);

			}
		});

		// Search opens the search screen with FROM_SEARCH and isForSearchHide set, unless it is
		// already showing.
		mImageViewSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Fragment mCurrentFragment = getSupportFragmentManager()
						.findFragmentById(R.id.activity_main_container);
				currentFragmentTag = mCurrentFragment.getClass().getName();

				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_SEARCH_SCREEN)) {

					FragmentSearchScreen fragmentSearchScreen = new FragmentSearchScreen();
					Bundle bundle = new Bundle();
					bundle.putBoolean("FROM_SEARCH", true);
					bundle.putString(Tags.CATEGORY_KEY, "");
					bundle.putBoolean(Tags.isForSearchHide, true);
					fragmentSearchScreen.setArguments(bundle);
					addFragment(fragmentSearchScreen, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							Tags.TAG_FRAGMENT_SEARCH_SCREEN);

				}

			}
		});

		// Notifications open the notification list after a connectivity check, unless it is
		// already showing.
		mImageViewNotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!commonHelper
						.check_Internet(getApplicationContext())) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}

				Fragment mCurrentFragment = getSupportFragmentManager()
						.findFragmentById(R.id.activity_main_container);
				currentFragmentTag = mCurrentFragment.getClass().getName();
				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_NOTIFICATIONALL)) {
					FragmentNotification fragmentNotification = new FragmentNotification();
					addFragment(fragmentNotification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentNotification.class.getName());
				}

			}
		});

		// The home icon re-reads the stored user, clears caches and the back stack, then adds the
		// theme's home root unless home was already showing.
		mImageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				loginData = postParseGet.getUserDataObj(MainActivity.this);

				Fresco.getImagePipeline().clearCaches();
				System.gc();

				Fragment mCurrentFragment = getSupportFragmentManager()
						.findFragmentById(R.id.activity_main_container);
				currentFragmentTag = mCurrentFragment.getClass().getName();
				clearBackStackZero();

				if (!Tags.AppTheme.equalsIgnoreCase(""))
					if (Tags.AppTheme.equalsIgnoreCase("1")) {

						if (!currentFragmentTag
								.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME)) {
							FragmentHome fragmentHome = new FragmentHome();
							addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									Tags.TAG_FRAGMENT_HOME);
						}
					} else {

						if (!currentFragmentTag
								.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
							Fragment fragmentHome = new FragmentHomeNewTheme();
							Bundle bundle = new Bundle();
							bundle.putBoolean(getString(R.string.app_name),
									false);
							bundle.putString("fromhome", "Yes");
							fragmentHome.setArguments(bundle);
							addFragment(fragmentHome, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									Tags.TAG_FRAGMENT_HOME_NEW_THEME);
						}
					}
			}
		});

		// The badge and the cart icon share one behaviour, so a tap on either opens the cart.
		mTextViewBadgeCart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!commonHelper
						.check_Internet(getApplicationContext())) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}

				Fragment mCurrentFragment = getSupportFragmentManager()
						.findFragmentById(R.id.activity_main_container);
				currentFragmentTag = mCurrentFragment.getClass().getName();
				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_CART)) {

					openCartScreen();
				}

			}
		});

		mImageViewCart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!commonHelper
						.check_Internet(getApplicationContext())) {
					Snackbar.with(MainActivity.this)
							.text(mGetLanguage.getCheckinternet())
							.show(MainActivity.this);
					return;
				}

				Fragment mCurrentFragment = getSupportFragmentManager()
						.findFragmentById(R.id.activity_main_container);
				currentFragmentTag = mCurrentFragment.getClass().getName();
				if (!currentFragmentTag
						.equalsIgnoreCase(Tags.TAG_FRAGMENT_CART)) {

					openCartScreen();
				}

			}
		});

		// The custom view is set only after all its child views have handlers.
		getSupportActionBar().setCustomView(actionBarView);

		// Runs last because it writes to the header and action-bar views set up above.
		enterApplication();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates the activity's options menu and returns true so it is shown.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Stops the floating chat service when the activity is destroyed, so it does not outlive the
	 * activity.
	 */
	@Override
	protected void onDestroy() {

		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();

		try {
			stopService(new Intent(MainActivity.this, FloatingViewService.class));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The floating chat service is stopped whenever the activity leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		resumed = false;
		if (!resumed)
			Utility.debugger("dev on pause...");

		try {
			stopService(new Intent(MainActivity.this, FloatingViewService.class));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Syncs the hamburger icon with the drawer's restored open or closed state.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		drawerToggle.syncState();

	}

	/**
	 * Retries the provider install once after the Play Services dialog returns, then clears the
	 * flag so later resumes do not retry.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		if (mRetryProviderInstall)
			ProviderInstaller.installIfNeededAsync(this, this);

		mRetryProviderInstall = false;

	}

	String screenResolution = "";

	/**
	 * Recoverable errors show the Play Services dialog, whose result comes back with
	 * ERROR_DIALOG_REQUEST_CODE in onActivityResult. Cancelling it, or an unrecoverable error,
	 * goes to onProviderInstallerNotAvailable.
	 */
	@Override
	public void onProviderInstallFailed(int errorCode, Intent intent) {
		if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
			GooglePlayServicesUtil.showErrorDialogFragment(errorCode, this,
					ERROR_DIALOG_REQUEST_CODE,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							onProviderInstallerNotAvailable();

						}
					});
		} else {

			onProviderInstallerNotAvailable();

		}
	}

	/**
	 * Applies the new locale, stores the code under the "" key and restarts the activity.
	 * Tags.LANGUAGE_CODE is not set here; the restarted onCreate reads the stored code and the
	 * no-argument setLanguage publishes it.
	 */
	public void setLanguage(String code) {

		Configuration config = new Configuration();
		config.locale = new Locale(code);
		Resources resources = getResources();
		resources.updateConfiguration(config, null);
		languageEditor.putString("", code);
		languageEditor.commit();

		changeConfig();

	}

	/**
	 * Applies languageCode to the resources and publishes it in Tags.LANGUAGE_CODE, using "en"
	 * when the code is empty.
	 */
	public void setLanguage() {

		Configuration config = new Configuration();
		config.locale = new Locale(languageCode);
		getResources().updateConfiguration(config, null);

		if (!languageCode.equalsIgnoreCase(""))
			Tags.LANGUAGE_CODE = languageCode;
		else
			Tags.LANGUAGE_CODE = "en";

	}

	private void onProviderInstallerNotAvailable() {

	}

	@Override
	public void onProviderInstalled() {

	}

	/**
	 * Passes aboutPageContent, which stays empty until the social loader has returned about data.
	 */
	public void openAbountPageScreen() {

		FragmentAboutNewPage fragmentAbout = new FragmentAboutNewPage();
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.app_name), aboutPageContent);
		fragmentAbout.setArguments(bundle);
		addFragment(fragmentAbout, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
				FragmentAboutNewPage.class.getName());
	}

	/**
	 * The tag Tags.TAG_FRAGMENT_CART is what onBackPressed uses to find this fragment and send the
	 * cart.
	 */
	public void openCartScreen() {

		FragmentCart fragmentCart = new FragmentCart();
		addFragment(fragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
				Tags.TAG_FRAGMENT_CART);
	}

	public void openFeedbackScreen() {

		FragmentFeedback fragmentFeedback = new FragmentFeedback();
		addFragment(fragmentFeedback, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
				FragmentFeedback.class.getName());
	}

	public void openVategoryListScreen() {
		FragmentCategoryList fragmentCategoryList = new FragmentCategoryList();
		addFragment(fragmentCategoryList, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
				FragmentCategoryList.class.getName());

	}

	public void openWishlistScreen() {

		FragmentWishList fragmentWishlist = new FragmentWishList();
		addFragment(fragmentWishlist, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
				FragmentWishList.class.getName());

	}

	/**
	 * Opens any link in the in-app web view fragment on the back stack and closes the drawer.
	 */
	public void openYoutubeWebview(String Url) {
		Fragment fragment = new FragmentYoutubeWebview();
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.app_name), Url);
		fragment.setArguments(bundle);
		addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
				FragmentYoutubeWebview.class.getName());
		mDrawer.closeDrawers();
	}

	/**
	 * Registers the notification-count and cart-count receivers for actions named in string
	 * resources. onStop unregisters them, and only a new call here registers them again.
	 */
	public void registerBroadcast() {

		notificationReceiver = new MyBroadcastReceiver();
		registerReceiver(notificationReceiver, new IntentFilter(
				getString(R.string.notification_action)));

		cartReceiver = new MyBroadcastReceiverCart();
		registerReceiver(cartReceiver, new IntentFilter(
				getString(R.string.cart_count)));

	}

	/**
	 * popBackStackImmediate runs synchronously back to the first entry inclusive, so the stack is
	 * empty before removeCurrentFragment removes the root fragment that was never on the stack.
	 */
	public void removeAllBackFragments() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {

			FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(0);
			fm.popBackStackImmediate(first.getId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			this.removeCurrentFragment();
		}
	}

	/**
	 * Removes whatever fragment is in the container. The commit is asynchronous, so the removal
	 * happens after this method returns.
	 */
	public void removeCurrentFragment() {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.activity_main_container);
		String tag = "";
		if (fragment != null)
			tag = fragment.getClass().getSimpleName();

		if (fragment != null)
			ft.remove(fragment);

		ft.commit();
	}

	/**
	 * Adds rather than replaces, so earlier fragments stay in the container beneath the new one.
	 * The back-stack name is always the class name and the fragment tag is the caller's tag.
	 * currentFragmentTag changes at once, before the commit runs.
	 */
	@Override
	public void addFragment(android.support.v4.app.Fragment fragment,
			boolean addToStack, int transition, String tag) {

		commonHelper.checkMemoryHeap();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.anim_slide_in_left_fragment, R.anim.anim_slide_in_left_fragment);

		ft.add(R.id.activity_main_container, fragment, tag);

		currentFragmentTag = fragment.getClass().getName();
		ft.setTransition(transition);

		if (addToStack) {
			ft.addToBackStack(fragment.getClass().getName());
		}
		ft.commit();

	}

	/**
	 * Same as addFragment but without the slide animation.
	 */
	@Override
	public void addFragmentWithoutAnimation(Fragment fragment,
			boolean addToStack, int transition, String tag) {

		commonHelper.checkMemoryHeap();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		ft.add(R.id.activity_main_container, fragment, tag);

		currentFragmentTag = fragment.getClass().getName();
		ft.setTransition(transition);

		if (addToStack) {
			ft.addToBackStack(fragment.getClass().getName());
		}
		ft.commit();

	}

	/**
	 * Replaces the container's fragments, so the previous screen is destroyed unless the back
	 * stack keeps it.
	 */
	@Override
	public void replaceFragment(Fragment fragment, boolean addToStack,
			int transition, String tag) {

		commonHelper.checkMemoryHeap();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		ft.setCustomAnimations(R.anim.anim_slide_in_left_fragment, R.anim.anim_slide_in_left_fragment);

		ft.replace(R.id.activity_main_container, fragment, tag);

		currentFragmentTag = fragment.getClass().getName();
		ft.setTransition(transition);
		if (addToStack) {
			ft.addToBackStack(fragment.getClass().getName());
		}
		ft.commit();
	}

	/**
	 * currentFragmentTag is set to the removed fragment's class name. The back-stack listener
	 * corrects it after the following pop.
	 */
	@Override
	public void removeFragment(android.support.v4.app.Fragment fragment,
			String tag) {

		commonHelper.checkMemoryHeap();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.anim_slide_out_right_fragment, R.anim.anim_slide_out_right_fragment);
		ft.remove(fragment);
		currentFragmentTag = fragment.getClass().getName();

		ft.commit();
	}

	/**
	 * Header-only version of enterLoginFromGuest: it sets name, email and login-link state without
	 * touching the cart or the database, and does nothing when no user is stored.
	 */
	public void setGuestData() {

		if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {

			if (loginData.getData().getUser().getIs_active()
					.equalsIgnoreCase("2")) {

				mTextViewTitleName.setText(mGetLanguage.getHiguest());
				mTextViewTitleEmail.setVisibility(View.GONE);
				mTextViewLogin.setVisibility(View.VISIBLE);
				mRelativeLayoutTop.setClickable(false);
				mRelativeLayoutTop.setEnabled(false);
			} else {

				if (loginData.getData().getUser() != null) {
					if (!loginData.getData().getUser()
							.getApp_user_firstname().equalsIgnoreCase("")) {

						mTextViewTitleName
								.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
						mTextViewTitleName.setText(loginData.getData()
								.getUser().getApp_user_firstname()
								+ " "
								+ loginData.getData().getUser()
										.getApp_user_lastname());
						mTextViewTitleEmail.setVisibility(View.VISIBLE);
						mTextViewTitleEmail.setText(loginData.getData()
								.getUser().getApp_user_email());

					} else {
						mTextViewTitleName
								.setText(mGetLanguage.getWelcome());
						mTextViewTitleEmail.setText(loginData.getData()
								.getUser().getApp_user_email());
					}

				} else {
					mTextViewTitleName.setText(mGetLanguage.getWelcome());
					mTextViewTitleEmail.setText(loginData.getData().getUser()
							.getApp_user_email());
				}
				mTextViewLogin.setVisibility(View.GONE);
				mRelativeLayoutTop.setClickable(true);
				mRelativeLayoutTop.setEnabled(true);
			}

		}
	}

	/**
	 * Called when a home root becomes visible. It shows the toolbar, unlocks the drawer, clears
	 * the stack, recounts the cart, hides the keyboard and re-reads the stored user.
	 */
	public void setHomePageData() {
		toolbar.setVisibility(View.VISIBLE);
		enableDrawer();

		clearBackStackZero();

		checkCartCount();
		commonHelper.hideKeyboard(this);

		if (mRelativeLayoutOptions != null)
			mRelativeLayoutOptions.setVisibility(View.VISIBLE);

		loginData = postParseGet.getUserDataObj(MainActivity.this);

	}

	/**
	 * Stores an arbitrary object for other screens to read through getMsgObject.
	 */
	public void setMsgObject(Object msgObject) {
		this.msgObject = null;
		this.msgObject = msgObject;
	}

	/**
	 * Rebuilds the dynamic drawer parts. Categories come from the local database right away, one
	 * entry per category, and each opens its product listing. A loader then fetches social links,
	 * the about page, brand and manufacturer availability and extra about pages, and shows each
	 * drawer entry only when the response marks it as present.
	 */
	public void setSocialData() {

		homeCategories = mDBServiceCategory.getHomeCategories(this, supplierId);
		try {
			if (homeCategories != null) {
				if (homeCategories.getHomeCategoryTypeVOs().size() > 0) {

					// The removal and each addition are posted through runOnUiThread in order, so
					// old entries are removed before the new ones are added.
					runOnUiThread(new java.lang.Runnable() {
						@Override
						public void run() {

							if (mLinearLayoutDynamic != null)
								if (mLinearLayoutDynamic.getChildAt(0) != null) {
									mLinearLayoutDynamic.removeAllViews();
								}

						}
					});

					for (int i = 0; i < homeCategories.getHomeCategoryTypeVOs()
							.size(); i++) {

						final TextView textView = new TextView(this);
						textView.setText(homeCategories
								.getHomeCategoryTypeVOs().get(i).getCategoryName());
						textView.setId(i);
						textView.setTextSize(getResources().getDimension(
								R.dimen.category_textsize));
						textView.setSingleLine(true);
						textView.setEllipsize(TextUtils.TruncateAt.END);
						textView.setTextColor(Color.BLACK);
						textView.setGravity(Gravity.LEFT);
						textView.setPadding(5, getResources().getInteger(
								R.integer.padding_15), 0, getResources()
								.getInteger(R.integer.padding_15));
						// The loop index is copied into a final local so each click handler keeps
						// its own category position.
						final int position = i;
						textView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (!currentFragmentTag
										.equalsIgnoreCase(Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN)) {
									Fragment fragment5 = new FragmentProductListing();
									Bundle bundle = new Bundle();
									bundle.putString(Tags.PRODUCT_KEY, "");
									bundle.putString(
											Tags.CATEGORY_KEY,
											homeCategories
													.getHomeCategoryTypeVOs()
													.get(position)
													.getCategoryId());
									bundle.putBoolean("FROM_SEARCH", false);
									fragment5.setArguments(bundle);
									addFragment(
											fragment5,
											true,
											FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
											Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
								}
							}
						});

						mDrawer.closeDrawers();

						runOnUiThread(new java.lang.Runnable() {
							@Override
							public void run() {

								if (mLinearLayoutDynamic != null)
									mLinearLayoutDynamic.addView(textView);

							}
						});

					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		getLoaderManager().restartLoader(
				0,
				null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {

					@Override
					public Loader<TaskExecutor> onCreateLoader(int arg0,
															   Bundle arg1) {

						SocialExecutor socialExecutor = new SocialExecutor(
								MainActivity.this, null);
						return new LoaderTaskAndroidWithoutProgressDialog<>(
								MainActivity.this, socialExecutor);
					}

					@SuppressLint("ResourceType")
					@Override
					public void onLoadFinished(Loader<TaskExecutor> arg0,
											   TaskExecutor arg1) {

						getLoaderManager().destroyLoader(0);

						if (postParseGet.isNetError) {

							Snackbar.with(MainActivity.this)
									.text(mGetLanguage.getCheckinternet())
									.show(MainActivity.this);
							return;

						} else if (postParseGet.isOtherError) {
							Snackbar.with(MainActivity.this)
									.text(mGetLanguage
											.getNotabletocommunicatewithserver())
									.show(MainActivity.this);
							return;
						}

						else {

							// Nothing in the drawer changes unless the response has a status.
							if (socialResponse != null
									&& socialResponse.getStatus() != null) {

								socialUrlPrefs = getSharedPreferences(
										"SHARED_PREFRENCE_SOCIAL_URL_DATA", 0);
								facebookUrl = socialUrlPrefs.getString(
										Tags.FACEBOOK_URL, "");
								googleUrl = socialUrlPrefs.getString(
										Tags.GOOGLE_URL, "");
								twitterUrl = socialUrlPrefs.getString(
										Tags.TWITTER_URL, "");
								youtubeUrl = socialUrlPrefs.getString(
										Tags.YOUTUBE_URL, "");
								pinterestUrl = socialUrlPrefs.getString(
										Tags.PINTEREST_URL, "");
								linkedinUrl = socialUrlPrefs.getString(
										Tags.LINKEDIN_URL, "");
								instagramUrl = socialUrlPrefs.getString(
										Tags.INSTAGRAM_URL, "");

								if (facebookUrl.equalsIgnoreCase(""))
									mImageViewFacebook.setVisibility(View.GONE);
								else
									mImageViewFacebook
											.setVisibility(View.VISIBLE);

								// Each social icon is hidden when its link is empty and shown
								// otherwise, so the visible icons always match the stored links.
								if (youtubeUrl.equalsIgnoreCase(""))
									mImageViewYoutube.setVisibility(View.GONE);
								else
									mImageViewYoutube.setVisibility(View.VISIBLE);

								if (twitterUrl.equalsIgnoreCase(""))
									mImageViewTwitter.setVisibility(View.GONE);
								else
									mImageViewTwitter.setVisibility(View.VISIBLE);

								if (googleUrl.equalsIgnoreCase(""))
									mImageViewGoogle.setVisibility(View.GONE);
								else
									mImageViewGoogle.setVisibility(View.VISIBLE);

								if (instagramUrl.equalsIgnoreCase(""))
									mImageViewInstagram.setVisibility(View.GONE);
								else
									mImageViewInstagram
											.setVisibility(View.VISIBLE);

								if (pinterestUrl.equalsIgnoreCase(""))
									mImageViewPinterest.setVisibility(View.GONE);
								else
									mImageViewPinterest
											.setVisibility(View.VISIBLE);

								if (linkedinUrl.equalsIgnoreCase(""))
									mImageViewLinkedin.setVisibility(View.GONE);
								else
									mImageViewLinkedin.setVisibility(View.VISIBLE);

								if (socialResponse.getData() != null) {

									mAboutPageVOArrayList.clear();
									// The list is replaced by the response's data, and the click
									// handlers below read from this new list.
									mAboutPageVOArrayList = (ArrayList) socialResponse
											.getData();

									aboutPageContent = socialResponse
											.getAbout_page();

									final TextView textViewAbout = new TextView(
											MainActivity.this);
									textViewAbout
											.setText(mGetLanguage.getAbout()
													+ " "
													+ getString(R.string.app_name));
									textViewAbout.setId(666);
									textViewAbout.setTextSize(getResources()
											.getDimension(R.dimen.category_textsize));
									textViewAbout.setSingleLine(true);
									textViewAbout
											.setEllipsize(TextUtils.TruncateAt.END);
									textViewAbout.setTextColor(Color.BLACK);
									textViewAbout.setGravity(Gravity.LEFT);
									textViewAbout.setPadding(5, getResources()
											.getInteger(R.integer.padding_15),
											0, getResources().getInteger(
											R.integer.padding_15));
									textViewAbout
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {

													if (!currentFragmentTag
															.equalsIgnoreCase(Tags.TAG_FRAGMENT_ABOUTNEWPAGE)) {

														openAbountPageScreen();
													}

													mDrawer.closeDrawers();

												}
											});

									mLinearLayoutAboutApp.removeAllViews();
									mLinearLayoutAboutApp.addView(textViewAbout);

									// An about page that is empty or "0" hides the about entry.
									if (aboutPageContent
											.equalsIgnoreCase("")
											|| aboutPageContent
													.equalsIgnoreCase("0"))
										mLinearLayoutAboutApp
												.setVisibility(View.GONE);
									else
										mLinearLayoutAboutApp
												.setVisibility(View.VISIBLE);

									final TextView textViewBrand = new TextView(
											MainActivity.this);
									textViewBrand.setText(mGetLanguage
											.getBrands());
									textViewBrand.setId(150);
									textViewBrand.setTextSize(getResources()
											.getDimension(R.dimen.category_textsize));
									textViewBrand.setSingleLine(true);
									textViewBrand
											.setEllipsize(TextUtils.TruncateAt.END);
									textViewBrand.setTextColor(Color.BLACK);
									textViewBrand.setGravity(Gravity.LEFT);
									textViewBrand.setPadding(5, getResources()
											.getInteger(R.integer.padding_15),
											0, getResources().getInteger(
											R.integer.padding_15));
									textViewBrand
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {

													if (!currentFragmentTag
															.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {
														FragmentBrand fragmentBrand = new FragmentBrand();
														Bundle bundle = new Bundle();
														bundle.putString(
																Tags.BRAND_TYPE,
																"1");
														bundle.putString(
																Tags.CATEGORY_KEY,
																"");
														bundle.putString(
																"cattype",
																Tags.listingTypeBrands);
														fragmentBrand
																.setArguments(bundle);
														addFragment(
																fragmentBrand,
																true,
																FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
																FragmentBrand.class
																		.getName());
													}

													mDrawer.closeDrawers();

												}
											});

									mLinearLayoutBrands.removeAllViews();
									mLinearLayoutBrands.addView(textViewBrand);

									// Brands and manufacturers are each hidden when their
									// availability flag is empty or "0".
									if (socialResponse.getBrandavailable()
											.equalsIgnoreCase("")
											|| socialResponse
													.getBrandavailable()
													.equalsIgnoreCase("0"))
										mLinearLayoutBrands
												.setVisibility(View.GONE);
									else
										mLinearLayoutBrands
												.setVisibility(View.VISIBLE);

									final TextView textViewManufactures = new TextView(
											MainActivity.this);
									textViewManufactures
											.setText(mGetLanguage
													.getManufactures());
									textViewManufactures.setId(150);
									textViewManufactures
											.setTextSize(getResources()
													.getDimension(
															R.dimen.category_textsize));
									textViewManufactures.setSingleLine(true);
									textViewManufactures
											.setEllipsize(TextUtils.TruncateAt.END);
									textViewManufactures
											.setTextColor(Color.BLACK);
									textViewManufactures
											.setGravity(Gravity.LEFT);
									textViewManufactures.setPadding(5,
											getResources()
													.getInteger(
															R.integer.padding_15),
											0,
											getResources()
													.getInteger(
															R.integer.padding_15));
									textViewManufactures
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {

													if (!currentFragmentTag
															.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {
														FragmentBrand fragmentBrand = new FragmentBrand();
														Bundle bundle = new Bundle();
														bundle.putString(
																Tags.BRAND_TYPE,
																"2");
														bundle.putString(
																Tags.CATEGORY_KEY,
																"");
														bundle.putString(
																"cattype",
																Tags.listingTypeManufactures);

														fragmentBrand
																.setArguments(bundle);
														addFragment(
																fragmentBrand,
																true,
																FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
																FragmentBrand.class
																		.getName());
													}

													mDrawer.closeDrawers();

												}
											});

									mLinearLayoutManufacture.removeAllViews();
									mLinearLayoutManufacture
											.addView(textViewManufactures);

									if (socialResponse
											.getManufactureavailable()
											.equalsIgnoreCase("")
											|| socialResponse
													.getManufactureavailable()
													.equalsIgnoreCase("0"))
										mLinearLayoutManufacture
												.setVisibility(View.GONE);
									else
										mLinearLayoutManufacture
												.setVisibility(View.VISIBLE);

									if (mAboutPageVOArrayList != null
											&& mAboutPageVOArrayList.size() > 0) {
										runOnUiThread(new java.lang.Runnable() {
											@Override
											public void run() {

												if (mLinearLayoutAboutDynamic != null)
													if (mLinearLayoutAboutDynamic
															.getChildAt(0) != null) {
														mLinearLayoutAboutDynamic
																.removeAllViews();
													}

											}
										});

										for (int i = 0; i < mAboutPageVOArrayList
												.size(); i++) {

											TextView textView = new TextView(
													MainActivity.this);
											textView.setText(mAboutPageVOArrayList
													.get(i).getPage_name());
											textView.setId(i);
											textView.setTextSize(getResources()
													.getDimension(
															R.dimen.category_textsize));
											textView.setSingleLine(true);
											textView.setEllipsize(TextUtils.TruncateAt.END);
											textView.setTextColor(Color.BLACK);
											textView.setGravity(Gravity.LEFT);
											textView.setPadding(5,
													getResources()
															.getInteger(
																	R.integer.padding_15),
													0,
													getResources()
															.getInteger(
																	R.integer.padding_15));
											final int position = i;
											textView.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {

													// An external link takes priority and opens in the
													// web view; otherwise non-empty page content opens
													// in the full-description fragment. An entry with
													// neither does nothing.
													if (!mAboutPageVOArrayList
															.get(position)
															.getExternal_url()
															.equalsIgnoreCase(
																	"")) {
														openYoutubeWebview(mAboutPageVOArrayList
																.get(position)
																.getExternal_url());
													} else {
														if (!mAboutPageVOArrayList
																.get(position)
																.getPage_content()
																.equalsIgnoreCase(
																		"")) {
															FragmentProductDetailFullDescription fragmentProductDetailFullDescription = new FragmentProductDetailFullDescription();
															Bundle bundle = new Bundle();
															bundle.putString(
																	getString(R.string.app_name),
																	mAboutPageVOArrayList
																			.get(position)
																			.getPage_content());
															bundle.putBoolean(
																	"fromabout",
																	true);
															bundle.putBoolean(
																	"frommain",
																	true);
															fragmentProductDetailFullDescription
																	.setArguments(bundle);
															addFragment(
																	fragmentProductDetailFullDescription,
																	true,
																	FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
																	FragmentProductDetailFullDescription.class
																			.getName());

															mDrawer.closeDrawers();

														}
													}

												}
											});

											mLinearLayoutAboutDynamic
													.addView(textView);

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
	 * Decides cart badge visibility. Modes "0", "2" and empty always hide it; guests in modes "3"
	 * and "4" never see it; otherwise it shows only for a positive count. The count here uses
	 * Tags.SUPPLIER_ID, not the stored supplier id used by checkCartCount.
	 */
	public void showCart() {

		loginData = postParseGet.getUserDataObj(MainActivity.this);

		if (wishlistPrice.equalsIgnoreCase("0")
				|| wishlistPrice.equalsIgnoreCase("2")
				|| wishlistPrice.equalsIgnoreCase("")) {
			mTextViewBadgeCart.setVisibility(View.GONE);
		} else {
			try {

				if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {

					int totalCartCount = mDBService.getTotalCartCount(MainActivity.this,
							Tags.SUPPLIER_ID, loginData.getData().getUser()
									.getQes_app_user_id());

					if (loginData.getData().getUser().getIs_active()
							.equalsIgnoreCase("2")) {
						if (wishlistPrice.equalsIgnoreCase("3")
								|| wishlistPrice.equalsIgnoreCase("4")) {
							mTextViewBadgeCart.setVisibility(View.GONE);
						} else {
							if (totalCartCount <= 0)
								mTextViewBadgeCart.setVisibility(View.GONE);
							else
								mTextViewBadgeCart.setVisibility(View.VISIBLE);
						}
					} else {
						if (totalCartCount <= 0)
							mTextViewBadgeCart.setVisibility(View.GONE);
						else
							mTextViewBadgeCart.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Sends subscribeEmail to the newsletter service on loader id 0, replacing any loader already
	 * using that id. Either status shows the server's message and closes the dialog, while network
	 * or server errors leave the dialog open.
	 */
	public void subscribeForNewsletter() {
		getLoaderManager().restartLoader(
				0,
				null,
				new LoaderManager.LoaderCallbacks<TaskExecutor>() {

					@Override
					public Loader<TaskExecutor> onCreateLoader(int arg0,
															   Bundle arg1) {

						SubscribeNewsExecutor socialExecutor = new SubscribeNewsExecutor(
								MainActivity.this, null);
						return new LoaderTaskAndroid<>(
								MainActivity.this, socialExecutor);
					}

					@Override
					public void onLoadFinished(Loader<TaskExecutor> arg0,
											   TaskExecutor arg1) {

						getLoaderManager().destroyLoader(0);

						if (postParseGet.isNetError) {

							Snackbar.with(MainActivity.this)
									.text(mGetLanguage.getCheckinternet())
									.show(MainActivity.this);
							return;

						} else if (postParseGet.isOtherError) {
							Snackbar.with(MainActivity.this)
									.text(mGetLanguage
											.getNotabletocommunicatewithserver())
									.show(MainActivity.this);
							return;
						}

						else {

							if (newsletterResponse != null
									&& newsletterResponse.getStatus() != null) {

								if (newsletterResponse.getStatus()
										.equalsIgnoreCase("1")) {
									commonHelper.hideKeyboard(MainActivity.this);
									Snackbar.with(MainActivity.this)
											.text(newsletterResponse.getMsg())
											.show(MainActivity.this);
								} else {

									commonHelper.hideKeyboard(MainActivity.this);
									Snackbar.with(MainActivity.this)
											.text(newsletterResponse.getMsg())
											.show(MainActivity.this);

								}

								subscribeDialog.dismiss();
							}

						}

					}

					@Override
					public void onLoaderReset(Loader<TaskExecutor> arg0) {

					}
				});

	}

	/**
	 * Writes the number first, then lets showCart decide visibility. In mode "2" a count of 3 sets
	 * the text "3", but showCart hides the badge again.
	 */
	public void updateCartCount(int count) {

		if (count <= 0) {
			mTextViewBadgeCart.setText("");
			mTextViewBadgeCart.setVisibility(View.GONE);
		} else {
			mTextViewBadgeCart.setText(String.valueOf(count));
			mTextViewBadgeCart.setVisibility(View.VISIBLE);
		}

		showCart();

	}

	/**
	 * Must only be called after the More popup has been inflated, because the positive-count
	 * branch uses the popup views without null checks. A count of 4 shows "(4)" in the popup and
	 * "4" in the drawer.
	 */
	public void updateWishListCount() {

		if (mDBService == null)
			mDBService = new DBService();

		int wishListCount = 0;
		if (loginData.getData() != null && loginData.getData().getUser() != null) {
			try {
				wishListCount = mDBService.getWishListCount(this);
			} catch (Exception e) {
				e.printStackTrace();
				wishListCount = 0;
			}
		}

		if (wishListCount > 0) {
			if (wishlistPrice.equalsIgnoreCase("0")) {
				mLinearLayoutWishList.setVisibility(View.GONE);
				mTextViewWishlistBadge.setVisibility(View.GONE);
			} else {
				mLinearLayoutWishList.setVisibility(View.VISIBLE);
				mTextViewWishlistBadge.setVisibility(View.VISIBLE);
			}
			mTextViewWishlistBadge.setText("(" + String.valueOf(wishListCount) + ")");
			mTextViewWishlistBadgeNavigation.setVisibility(View.VISIBLE);
			mTextViewWishlistBadgeNavigation.setText(String
					.valueOf(wishListCount));
		} else {
			if (wishlistPrice.equalsIgnoreCase("0")) {
				if (mLinearLayoutWishList != null)
					mLinearLayoutWishList.setVisibility(View.GONE);
			} else {
				if (mLinearLayoutWishList != null)
					mLinearLayoutWishList.setVisibility(View.VISIBLE);
			}
			mTextViewWishlistBadge.setText("");
			mTextViewWishlistBadgeNavigation.setText("");
			mTextViewWishlistBadgeNavigation.setVisibility(View.GONE);
			mTextViewWishlistBadge.setVisibility(View.GONE);
		}

	}

	/**
	 * Posted through runOnUiThread so callers on any thread can use it. The count is taken without
	 * checking for a stored user, and a database error counts as 0, which hides the badge.
	 */
	public void updateWishListCountNavigation() {

		runOnUiThread(new java.lang.Runnable() {
			@Override
			public void run() {

				if (mDBService == null)
					mDBService = new DBService();

				int wishListCount;
				try {
					wishListCount = mDBService.getWishListCount(MainActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
					wishListCount = 0;
				}

				if (wishListCount > 0) {
					mTextViewWishlistBadgeNavigation.setVisibility(View.VISIBLE);
					mTextViewWishlistBadgeNavigation.setText(String
							.valueOf(wishListCount));
				} else {
					mTextViewWishlistBadgeNavigation.setText("");
					mTextViewWishlistBadgeNavigation.setVisibility(View.GONE);
				}

			}
		});

	}

	/**
	 * A cart-count broadcast triggers a fresh count from the local database.
	 */
	public class MyBroadcastReceiverCart extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			checkCartCount();

		}
	}

	/**
	 * Reads the count extra, defaulting to 0. Active accounts see the badge only for a positive
	 * count; every other user has the badge cleared. setResultCode reports success to ordered
	 * broadcasts.
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			notificationCount = intent.getIntExtra(
					getString(R.string.notification_count), 0);

			if (loginData.getData().getUser().getIs_active()
					.equalsIgnoreCase("1"))
				if (notificationCount != 0) {

					if (notificationCount > 0) {

						mTextViewBadgeNotification.setText(String
								.valueOf(notificationCount));
						mTextViewBadgeNotification.setVisibility(View.VISIBLE);

					} else {
						mTextViewBadgeNotification.setVisibility(View.INVISIBLE);
					}

				} else {
					mTextViewBadgeNotification.setVisibility(View.INVISIBLE);
				}

			else {
				mTextViewBadgeNotification.setText("");
				mTextViewBadgeNotification.setVisibility(View.INVISIBLE);
			}

			setResultCode(Activity.RESULT_OK);

		}
	}

	/**
	 * Reports version information in the background each time the activity resumes while Tags.FLAG
	 * is "1".
	 */
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;

		if (resumed)
			if (Tags.FLAG.equalsIgnoreCase("1"))
				new GetVersionInfoProcess().execute();

	}

	/**
	 * Set to true in onResume and to false in onPause and onStop.
	 */
	boolean resumed = false;

	/**
	 * Registers the chat receiver again after onStop has unregistered it and set the field to
	 * null.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		if (!zopimKey.equalsIgnoreCase("") && zopimReceiver == null) {
			zopimReceiver = new BroadcastZopim();
			this.registerReceiver(zopimReceiver, new IntentFilter(
					"com.tutorialspoint.CUSTOM_INTENT"));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Receivers are unregistered here. The chat receiver is registered again in onStart, the
		// others only in registerBroadcast.
		// Each unregister is guarded because a receiver may already be gone.
		resumed = false;
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();

		try {
			if (notificationReceiver != null)
				unregisterReceiver(notificationReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (cartReceiver != null)
				unregisterReceiver(cartReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!zopimKey.equalsIgnoreCase("")) {
			try {
				if (zopimReceiver != null)
					unregisterReceiver(zopimReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Nulling the field lets onStart's null check register a new receiver.
			zopimReceiver = null;
		}

	}

	/**
	 * Acquires a wake lock through WakeLocker and releases it immediately when a message broadcast
	 * arrives.
	 */
	private BroadcastReceiver mBroadcastMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String newMessage = intent.getExtras().getString("message");

			WakeLocker.acquire(MainActivity.this);
			WakeLocker.release();

		}
	};

	/**
	 * Fetches the social and about data from NEW_CRM1_URL plus SocialURLWebservice into
	 * socialResponse. It returns null, so callers read the field rather than the task result.
	 */
	public class SocialExecutor extends TaskExecutor {
		protected SocialExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object runInBackground() {

			FetchLeftAboutPageService fetchDynamicData = new FetchLeftAboutPageService();
			try {

				socialResponse = fetchDynamicData
						.fetchAdminDynamicData(
								MainActivity.this,
								AllURL.NEW_CRM1_URL
										+ Tags.SocialURLWebservice);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}
	}

	/**
	 * Written by SocialExecutor and read in setSocialData's onLoadFinished. It stays null until
	 * the first fetch succeeds.
	 */
	ServerResponseVO socialResponse;

	/**
	 * Extra delivered to BroadcastZopim. An empty or missing value makes the receiver return
	 * early.
	 */
	String zopimLogin;
	BroadcastZopim zopimReceiver;

	/**
	 * Platform release string set in onCreate and sent in the version report.
	 */
	String osVersion;

	/**
	 * Sends the device, app and screen details with the current date formatted as year-month-day
	 * to the version service. The stored user's email is included when present, otherwise an empty
	 * string. The response goes into versionResponse.
	 */
	public class GetVersionInfoProcess extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			Date date = Calendar.getInstance().getTime();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			currentDate = simpleDateFormat.format(date);
			if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
				try {
					FetchVersionInfoService loginService = new FetchVersionInfoService();

					versionResponse = loginService
							.fetchVersionInformation(MainActivity.this,
									AllURL.GET_VERSION_URL, Tags.ANDROID_ID,
									currentDate, versionName,
									getString(R.string.device_type), loginData
											.getData().getUser()
											.getApp_user_email(),
									Tags.ANDROID_DEVICE_NAME, osVersion,
									screenResolution);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					FetchVersionInfoService loginService = new FetchVersionInfoService();

					versionResponse = loginService
							.fetchVersionInformation(MainActivity.this,
									AllURL.GET_VERSION_URL, Tags.ANDROID_ID,
									currentDate, versionName,
									getString(R.string.device_type), "",
									Tags.ANDROID_DEVICE_NAME, osVersion,
									screenResolution);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

	/**
	 * Posts subscribeEmail to the newsletter service. An exception leaves newsletterResponse
	 * unchanged, so onLoadFinished only sees a new answer when the call succeeds.
	 */
	public class SubscribeNewsExecutor extends TaskExecutor {
		protected SubscribeNewsExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object runInBackground() {

			try {
				FetchNewsletterInfoService loginService = new FetchNewsletterInfoService();
				newsletterResponse = loginService.fetchNewsletter(
						MainActivity.this, AllURL.NEW_CRM1_URL
								+ Tags.subscribeForNewsWebservice,
						subscribeEmail);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Registers a guest with the Android ID, the push registration id and the device type, and
	 * stores the result in guestUserResponse for loginAsGuestUser's onLoadFinished.
	 */
	public class GuestUserExecutor extends TaskExecutor {
		protected GuestUserExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object runInBackground() {

			try {
				FetchGuestUserInfoService loginService = new FetchGuestUserInfoService();
				if (deviceId.equalsIgnoreCase(""))
					guestUserResponse = loginService
							.fetchGuestUserInformation(MainActivity.this,
									AllURL.NEW_CRM1_URL
											+ Tags.GuestUserWebservice,
									androidId, Tags.mStringGCMID,
									getString(R.string.device_type));
				else
					guestUserResponse = loginService
							.fetchGuestUserInformation(MainActivity.this,
									AllURL.NEW_CRM1_URL
											+ Tags.GuestUserWebservice,
									androidId, Tags.mStringGCMID,
									getString(R.string.device_type));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
	}

}

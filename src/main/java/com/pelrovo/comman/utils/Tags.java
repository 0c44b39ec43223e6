/*
 * Gathers the string constants the screens share, so that the writer and the reader of a
 * preference, extra, fragment tag or endpoint use the same spelling. The mutable statics at the
 * top form process-wide state: any class may assign them, and every reader sees the latest value
 * until the process ends. The final values are compile-time constants, so code in other classes
 * holds its own copy and must be recompiled after one changes.
 */
package com.pelrovo.comman.utils;

/**
 * App-wide constants: endpoint names, fragment tags, preference files and keys, bundle keys, and a
 * few values set at run time (not final, never null).
 */
public class Tags {

    // Set at run time.
    public static String ANDROID_DEVICE_NAME = "";
    /**
     * These values are static and are not saved anywhere in this class, so they are lost when the
     * process is killed and start from their initial value again. Readers must cope with that
     * value until a screen sets them.
     */
    public static String ANDROID_ID = "";
    public static String APPOPEN = "";
    /**
     * AppTheme is a run-time value, separate from the THEME preference key and the
     * TAG_SHARED_PREFERENCE_APP_THEME file name below. Assigning this field stores nothing in
     * preferences.
     */
    public static String AppTheme = "";
    public static String Email_Id = "";
    public static String LABEL_DOLLAR_SIGN = "";
    public static String LABEL_DOLLAR_SIGN_NAME = "";
    public static String LANGUAGE_CODE = "";
    public static String PACKAGENAME = "";
    public static String PAYMENT_METHOD_VALUE = "";
    /**
     * User_Id and the TAG_USER_ID key are separate: the field lasts only while the process lives,
     * and the key lasts only in whatever preference file it is written to.
     */
    public static String User_Id = "";
    public static String User_name = "";
    public static String mStringGCMID = "";

    // "1" turns on the version ping on resume and the analytics screen hits.
    public static final String FLAG = "0";
    /**
     * SUPPLIER_ID is the string "1", not a number, so it is compared and sent as text.
     */
    public static final String SUPPLIER_ID = "1";
    public static final String GUEST_USER_NAME = "Guest";
    /**
     * The path begins and ends with '/', so text appended before and after it needs no separator
     * of its own.
     */
    public static final String FOLDERPATH = "/Android/data/";
    public static final String SENDER_ID = "000000000000";
    /**
     * These values are lower-case, and String.equals is case-sensitive, so a provider name must
     * match exactly to select one of them.
     */
    public static final String SOCIAL_FACEBOOK = "facebook";
    public static final String SOCIAL_GOOGLE = "google";
    /**
     * The two listing types differ only by their strings, so any other value matches neither.
     */
    public static final String listingTypeBrands = "brands";
    public static final String listingTypeManufactures = "manufactures";

    // Custom option and product detail types sent by the server.
    public static final String CUSTOM_TEXT_FIELD = "field";
    /**
     * These are compared as exact strings, so the server's type values must match them character
     * for character, including the underscore in drop_down.
     */
    public static final String CUSTOM_TEXT_AREA = "area";
    public static final String CUSTOM_SINGLESELECTION_VIEW = "drop_down";
    public static final String CUSTOM_MULTIPLESELECTION_VIEW = "checkbox";
    public static final String SIMPLE_CUSTOM_TYPE = "simple_custom";

    // Endpoint names, appended to AllURL.NEW_CRM1_URL.
    public static final String CheckCustomerStatusWebservice = "checkCustomerStatus";
    /**
     * Because each name is joined directly onto AllURL.NEW_CRM1_URL, that base must end in '/', as
     * its default does.
     */
    public static final String CheckEmailPasswordWebservice = "checkEmailPassword";
    public static final String DeleteWishlistWebservice = "deleteWishlist";
    public static final String FeedbackWebservice = "feedback";
    public static final String GetAllAddressWebservice = "getAllAddress";
    public static final String GetAllCartWebservice = "getAllCart";
    public static final String GetAllCurrenicesWebservice = "getAllCurrenices";
    public static final String GetHelpUSSalesRepsWebservice = "getHelpUSSalesReps";
    public static final String GetHomeCountWebservice = "getHomeCount";
    public static final String GetWishlistWebservice = "getWishlist";
    public static final String GuestUserWebservice = "guestUser";
    public static final String LoginWithOtp = "loginWithOtp";
    public static final String NEWSignupWebservice = "nEWSignup";
    public static final String NewHomeScreenWebservice = "newHomeScreen";
    public static final String PincodeCheckerWebservice = "pincodeChecker";
    public static final String RelatedItemsWebservice = "relatedItems";
    public static final String SendCodePasswordWebservice = "sendCodePassword";
    public static final String SignOutWebservice = "signOut";
    public static final String SigninWebservice = "signin";
    public static final String SignupWebservice = "signup";
    public static final String SocialLoginWebservice = "socialLogin";
    public static final String SocialURLWebservice = "socialURL";
    public static final String VerifyOTPWebservice = "verifyOTP";
    public static final String VerifyUserOTPWebservice = "verifyUserOTP";
    public static final String ViewUserProfileWebservice = "viewUserProfile";
    public static final String createCustomerAlertWebservice = "createCustomerAlert";
    public static final String subscribeForNewsWebservice = "subscribeForNews";

    // Fragment tags: the class names that MainActivity compares them with.
    public static final String TAG_FRAGMENT_ABOUTNEWPAGE = "com.pelrovo.views.FragmentAboutNewPage";
    /**
     * Each tag spells a class's full package and name. Moving or renaming that class means
     * changing the matching tag here, or the comparison stops matching.
     */
    public static final String TAG_FRAGMENT_BRAND = "com.pelrovo.views.FragmentBrand";
    public static final String TAG_FRAGMENT_CART = "com.pelrovo.views.FragmentCart";
    public static final String TAG_FRAGMENT_CATEGORY_LIST = "com.pelrovo.views.FragmentCategoryList";
    public static final String TAG_FRAGMENT_CONFIRMORDER = "com.pelrovo.views.FragmentConfirmOrder";
    public static final String TAG_FRAGMENT_FEEDBACK = "com.pelrovo.views.FragmentFeedback";
    public static final String TAG_FRAGMENT_HOME = "com.pelrovo.views.FragmentHome";
    public static final String TAG_FRAGMENT_HOME_NEW_THEME = "com.pelrovo.views.FragmentHomeNewTheme";
    public static final String TAG_FRAGMENT_LOGIN = "com.pelrovo.views.FragmentLoginScreen";
    public static final String TAG_FRAGMENT_MENU = "com.pelrovo.views.FragmentMenu";
    public static final String TAG_FRAGMENT_MYORDER = "com.pelrovo.views.FragmentMyOrders";
    public static final String TAG_FRAGMENT_NOTIFICATIONALL = "com.pelrovo.views.FragmentNotification";
    public static final String TAG_FRAGMENT_PAYMENTWEBVIEW = "com.pelrovo.views.FragmentPaymentWebview";
    public static final String TAG_FRAGMENT_PAYMENT_FINAL = "com.pelrovo.views.FragmentPaymentFinal";
    public static final String TAG_FRAGMENT_PRODUCTLISTING_DESIGN = "com.pelrovo.views.FragmentProductListing";
    public static final String TAG_FRAGMENT_PRODUCT_DETAIL = "com.pelrovo.views.FragmentProductDetails";
    public static final String TAG_FRAGMENT_SEARCH_SCREEN = "com.pelrovo.views.FragmentSearchScreen";
    public static final String TAG_FRAGMENT_WISHLIST = "com.pelrovo.views.FragmentWishList";

    // SharedPreferences file names.
    public static final String TAG_SHARED_LOGIN_PREF = "TAG_SHARED_LOGIN_PREF";
    /**
     * Each preference file name equals its constant's name. Different names open separate files,
     * so a key written in one file is not visible when reading another.
     */
    public static final String TAG_SHARED_PREFERENCE_APP_PLATFORM = "TAG_SHARED_PREFERENCE_APP_PLATFORM";
    public static final String TAG_SHARED_PREFERENCE_APP_THEME = "TAG_SHARED_PREFERENCE_APP_THEME";
    public static final String TAG_SHARED_PREFERENCE_APP_TYPE = "TAG_SHARED_PREFERENCE_APP_TYPE";
    public static final String TAG_SHARED_PREFERENCE_App_VERSION = "TAG_SHARED_PREFERENCE_App_VERSION";
    public static final String TAG_SHARED_PREFERENCE_DEEPLINK = "TAG_SHARED_PREFERENCE_DEEPLINK";
    public static final String TAG_SHARED_PREFERENCE_DIALOG = "TAG_SHARED_PREFERENCE_DIALOG";
    public static final String TAG_SHARED_PREFERENCE_EMAIL = "TAG_SHARED_PREFERENCE_EMAIL";
    public static final String TAG_SHARED_PREFERENCE_GROUP_ID = "TAG_SHARED_PREFERENCE_GROUP_ID";
    public static final String TAG_SHARED_PREFERENCE_INTRO = "TAG_SHARED_PREFERENCE_INTRO";
    public static final String TAG_SHARED_PREFERENCE_LOGIN = "TAG_SHARED_PREFERENCE_LOGIN";
    public static final String TAG_SHARED_PREFERENCE_MYID = "TAG_SHARED_PREFERENCE_MYID";
    public static final String TAG_SHARED_PREFERENCE_NOTIFICATION = "TAG_SHARED_PREFERENCE_NOTIFICATION";
    /**
     * PUSH_NOTIFICATION and PUSH_NOTIFICATION_DATA are distinct file names, so each opens its own
     * preferences file.
     */
    public static final String TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION = "TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION";
    public static final String TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA = "TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA";
    public static final String TAG_SHARED_PREFERENCE_SELECTED_ADDRESS = "TAG_SHARED_PREFERENCE_SELECTED_ADDRESS";
    public static final String TAG_SHARED_PREFERENCE_SUPPLIER_ID = "TAG_SHARED_PREFERENCE_SUPPLIER_ID";
    public static final String TAG_SHARED_PREFERENCE_ZOPIM_GUEST = "TAG_SHARED_PREFERENCE_ZOPIM_GUEST";
    public static final String TAG_SHARED_PREFERENCE_ZOPIM_KEY = "TAG_SHARED_PREFERENCE_ZOPIM_KEY";

    // SharedPreferences keys.
    public static final String APP_DIALOG = "APP_DIALOG";
    /**
     * A key names a value only within the file it is used with, so the same key in two preference
     * files stores two separate values.
     */
    public static final String APP_VERSION_KEY = "APP_VERSION_KEY";
    public static final String APPKEY = "APPKEY";
    public static final String BACK_FLAG_NEW = "BACK_FLAG_NEW";
    public static final String CRMURL = "CRMURL";
    /**
     * These social keys are lower-case words, unlike the rest of this group, so readers and
     * writers must use the constant rather than retype the value.
     */
    public static final String FACEBOOK_URL = "facebook_url";
    public static final String GOOGLE_URL = "google_url";
    public static final String TWITTER_URL = "twitter_url";
    public static final String YOUTUBE_URL = "youtube_url";
    public static final String PINTEREST_URL = "pinterest_url";
    public static final String LINKEDIN_URL = "linkedin_url";
    public static final String INSTAGRAM_URL = "instagram_url";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String PLATFORMKEY = "PLATFORMKEY";
    public static final String PUSH_NOTIFICATION_KEY = "PUSH_NOTIFICATION_KEY";
    public static final String REG_ID = "REG_ID";
    public static final String TAG_ANDROID_APP = "TAG_ANDROID_APP";
    public static final String TAG_CALL_FOR_PRICE = "TAG_CALL_FOR_PRICE";
    public static final String TAG_DEVICE_ID_PREF = "TAG_DEVICE_ID_PREF";
    public static final String TAG_EMAIL_ID = "TAG_EMAIL_ID";
    public static final String TAG_GUEST_LOGIN = "TAG_GUEST_LOGIN";
    public static final String TAG_INQUIRY_FORM = "TAG_INQUIRY_FORM";
    public static final String TAG_IOS_APP = "TAG_IOS_APP";
    public static final String TAG_PASSWORD = "TAG_PASSWORD";
    public static final String TAG_SHARED_ADD_BUTTON = "TAG_SHARED_ADD_BUTTON";
    public static final String TAG_SHARED_IMAGE_SCALE = "TAG_SHARED_IMAGE_SCALE";
    public static final String TAG_SHARED_IMAGE_SIZE = "TAG_SHARED_IMAGE_SIZE";
    public static final String TAG_SUP_ID = "TAG_SUP_ID";
    public static final String TAG_SUP_NAME = "TAG_SUP_NAME";
    public static final String TAG_USER_ID = "TAG_USER_ID";
    public static final String TAG_WISHLIST_PRICE = "TAG_WISHLIST_PRICE";
    public static final String THEME = "THEME";
    public static final String USER_FIRST_NAME = "USER_FIRST_NAME";
    public static final String ZOPIMGUEST = "ZOPIMGUEST";
    public static final String ZOPIMKEY = "ZOPIMKEY";

    // Bundle and Intent keys.
    public static final String AVERAGE_RATINGS = "AVERAGE_RATINGS";
    /**
     * Bundle and Intent extras are looked up by exact string, so the sender and receiver of an
     * extra must use the same constant here.
     */
    public static final String BRAND_TYPE = "BRAND_TYPE";
    public static final String CART_TOTAL = "CART_TOTAL";
    public static final String CATEGORY_KEY = "CATEGORY_KEY";
    public static final String DELIVERY_TYPE = "DELIVERY_TYPE";
    public static final String FINAL_ORDER_ID = "FINAL_ORDER_ID";
    public static final String FINAL_ORDER_NUMBER = "FINAL_ORDER_NUMBER";
    public static final String FINAL_REQUEST_STRING = "FINAL_REQUEST_STRING";
    public static final String FINAL_TOAL_PRODUCT = "FINAL_TOAL_PRODUCT";
    public static final String GUEST_ACTIVE = "GUEST_ACTIVE";
    public static final String GUEST_INTENT = "GUEST_INTENT";
    public static final String IMAGES_INTENT = "IMAGES_INTENT";
    public static final String IMAGES_POSITION = "IMAGES_POSITION";
    /**
     * INTENT_PARAM_PRODUCT_ID, PRODUCT_KEY and Product_id are three different strings and
     * therefore three different extras; a value put under one is absent under the others.
     */
    public static final String INTENT_PARAM_PRODUCT_ID = "INTENT_PARAM_PRODUCT_ID";
    /**
     * Likewise, INTENT_PARAM_SKU and Sku_id name two separate extras.
     */
    public static final String INTENT_PARAM_SKU = "INTENT_PARAM_SKU";
    public static final String IS_FROM_MIDDLE = "IS_FROM_MIDDLE";
    /**
     * KEY is the bare string "KEY". Every screen using it shares one extra name, so a bundle
     * cannot hold two different KEY values.
     */
    public static final String KEY = "KEY";
    public static final String KEY_ADDRESS_DATA = "KEY_ADDRESS_DATA";
    public static final String PAYMENT_METHOD = "PAYMENT_METHOD";
    public static final String PHONE_CODE = "PHONE_CODE";
    public static final String PRODUCTDETAIL_NAME = "PRODUCTDETAIL_NAME";
    public static final String PRODUCT_DISCOUNT = "PRODUCT_DISCOUNT";
    public static final String PRODUCT_KEY = "PRODUCT_KEY";
    public static final String PRODUCT_NAME = "PRODUCT_NAME";
    public static final String PRODUCT_SPECIAL_PRICE = "PRODUCT_SPECIAL_PRICE";
    public static final String PRODUCT_TOTAL_PRICE = "PRODUCT_TOTAL_PRICE";
    public static final String Product_id = "Product_id";
    public static final String Product_json = "Product_json";
    public static final String REVIEW_TOTAL = "REVIEW_TOTAL";
    public static final String Sku_id = "Sku_id";
    public static final String TITLE_INTENT = "TITLE_INTENT";
    public static final String TOTAL_REVIEW_CUSTOMERS = "TOTAL_REVIEW_CUSTOMERS";
    public static final String URL_GENERAL = "URL_GENERAL";
    /**
     * isForSearchHide, isFromEdit and isFromOrder keep their camel-case spelling as the key string
     * itself, so a lookup must match that case.
     */
    public static final String isForSearchHide = "isForSearchHide";
    public static final String isFromEdit = "isFromEdit";
    public static final String isFromOrder = "isFromOrder";
    /**
     * latitude and longitude are lower-case keys, so getting an extra with a differently cased key
     * finds nothing.
     */
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
}

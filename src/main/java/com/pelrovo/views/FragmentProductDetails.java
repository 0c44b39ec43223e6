/*
 * Builds and runs one product's detail screen. onCreateView reads display settings from shared
 * preferences and starts loader 0, whose GetProductDetails task parses product JSON from the
 * arguments or fetches it from the server. onLoadFinished then fills images, prices, stock, custom
 * option fields and, for configurable products, attribute rows driven by
 * AttributeSelectionManagerTemp. The option pickers and onAttributeChanged update shared price
 * fields, the selected package and static attribute ids, which cartClick reads before posting the
 * item on loader 0. Wishlist and logout requests reuse loader 0, related items load on loader 1,
 * and sharing, price-drop and zip code checks run on their own tasks.
 */
package com.pelrovo.views;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.AddCartService;
import com.pelrovo.comman.services.webservice.AddWishlistService;
import com.pelrovo.comman.services.webservice.DeleteWishlistService;
import com.pelrovo.comman.services.webservice.FetchCODInfoService;
import com.pelrovo.comman.services.webservice.FetchLogoutInfoService;
import com.pelrovo.comman.services.webservice.FetchPriceDropService;
import com.pelrovo.comman.services.webservice.FetchProductDetailIntentService;
import com.pelrovo.comman.services.webservice.MultiAttributeProductService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.RelatedProductDetailService;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.LinkBuilder;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialogSingleButton;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.TransparentProgressDialog;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.comman.utils.ui.CenterLockHorizontalScrollview;
import com.pelrovo.comman.utils.ui.CenterLockHorizontalScrollviewAttribute;
import com.pelrovo.comman.utils.ui.HorizontalListAdapter;
import com.pelrovo.comman.utils.ui.HorizontalListAdapterAttribute;
import com.pelrovo.comman.utils.ui.ProductDetailBannerAdapter;
import com.pelrovo.comman.utils.ui.ZeroChildException;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.AttributeVO;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.OptionVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductTagVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ResponseVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.StoreProduct;
import com.pelrovo.vos.SubAttributeVO;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements three listeners. The pager listener drives the image indicator dots. The attribute
 * listener is how AttributeSelectionManagerTemp can hand back a chosen package id.
 * View.OnClickListener is what every custom selection field uses to open the shared option dialog.
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener,
        View.OnClickListener {
    /**
     * Sent as the page id of the product detail request. GetProductDetails also uses it as the
     * first part of the response id, followed by Tags.SUPPLIER_ID, the SKU and the product id.
     */
    public static final String FRAGMENT_ID = "12";
    public static final String PARAM_PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PARAM_PRODUCT_TYPE_SIMPLE = "simple";
    /**
     * Images shown by the top pager. It is static, so it outlives one fragment instance. onCreate
     * replaces it with a new list, the load appends the product images, onAttributeChanged swaps
     * in the chosen package's images, and packageFirstImage reads its first entry.
     */
    static ArrayList<String> packageImages;
    /**
     * Custom option array that goes with the cart item. createCustomOptionJsonSingleNew rebuilds
     * it from the static attribute fields. The cart flow sets it to a new empty array after a
     * successful add and before a forced logout, so a later add does not carry the earlier
     * choices.
     */
    static JSONArray jsonArray;
    static List<String> optionNames;
    /**
     * Custom option id and the chosen value or values for the selection field whose edit text has
     * id 10. The pickers set them and clearing that field empties them;
     * createCustomOptionJsonSingleNew adds an entry only when the id is not empty.
     */
    static String firstAttributeId = "";
    static String firstAttributeValue = "";
    /**
     * Second entry read by createCustomOptionJsonSingleNew, paired with secondAttributeValue; an
     * empty id leaves the second entry out of the array.
     */
    static String secondAttributeId = "";
    static String secondAttributeValue = "";
    /**
     * When true, createCustomOptionJsonSingleNew skips both attribute slots and returns an empty
     * array. As a static boolean it starts out false.
     */
    static boolean noCustomOptions;
    WebView webViewDescription;
    DecimalFormat priceFormat;
    /**
     * One indicator image per pager page, rebuilt by setUiPageViewController. onPageSelected
     * indexes it by page position, so its length must match the adapter's page count.
     */
    public ImageView[] dots;
    /**
     * Number of indicator dots, taken from the adapter count. onPageSelected loops up to this
     * value, so it must be refreshed whenever the adapter changes.
     */
    public int dotsCount;
    public LinearLayout getmLinearLayoutWishlistPrice;
    public CenterLockHorizontalScrollview horizontalSrollViewOtherItems;
    public LinearLayout linearLayoutRelatedContainer;
    public LinearLayout lnrAttributeContainer;
    ArrayList<StoreCategoryVO> relatedCategories;
    public ProductDetailBannerAdapter mAdapter;
    public Bundle mBundle;
    public CommonHelper mCommonHelper;
    public DBService mDbService;
    public Dialog mDialogZipcode;
    /**
     * One edit text per custom option, added in the order of getCustomOptionList, so index i here
     * is the field for option i. cartClick relies on this order for the required-field check, and
     * singleOptionsView reads each field's tag.
     */
    public ArrayList<EditText> mEditTextArrayList;
    public EditText mEditTextPriceDrop;
    public EditText mEditTextTotalQty;
    /**
     * Editor for the supplier preferences. Logout writes the default supplier id and the app name
     * through it.
     */
    public SharedPreferences.Editor mEditorSupplierId;
    public EditText mEdittextCustomTitle;
    private GetLanguageData.GetLanguage mGetLanguage;
    public GetLoginData mGetLoginData;
    public ImageView mImageViewAddToCart;
    public ImageView mImageViewArrow;
    public ImageView mImageViewCOD;
    public ImageView mImageViewCatVal;
    public ImageView mImageViewFavorite;
    public ImageView mImageViewFavoriteCall;
    public ImageView mImageViewPlaceholder;
    public ImageView mImageViewShare;
    public ImageView mImageViewSubCatVal;
    public ImageView mImageViewVideo;
    public LinearLayout mLinearLayoutAddToCart;
    public LinearLayout mLinearLayoutAttributeMain;
    public LinearLayout mLinearLayoutBottomButtons;
    public LinearLayout mLinearLayoutCOD;
    public LinearLayout mLinearLayoutCall;
    public LinearLayout mLinearLayoutCartWishlist;
    public LinearLayout mLinearLayoutDiscount;
    public LinearLayout mLinearLayoutForm;
    public LinearLayout mLinearLayoutMainCustom;
    public LinearLayout mLinearLayoutMainCustomMain;
    public LinearLayout mLinearLayoutMainCustomViews;
    public LinearLayout mLinearLayoutPincode;
    public LinearLayout mLinearLayoutPriceDrop;
    public LinearLayout mLinearLayoutPriceSection;
    public LinearLayout mLinearLayoutPriceWishlist;
    public LinearLayout mLinearLayoutRatingReviews;
    public LinearLayout mLinearLayoutSpecialPrice;
    public LinearLayout mLinearLayoutUpdateQty;
    public LinearLayout mLinearLayoutWishlist;
    public LinearLayout mLinearLayoutWishlistNew;
    public LinearLayout mLinearMultipleMain;
    public LinearLayout mLinearSpecification;
    public PostParseGet mPostParseGet;
    public SharedPreferences mPreferencesAppPlatform;
    public SharedPreferences mPreferencesAppType;
    public SharedPreferences mPreferencesNotification;
    public SharedPreferences mPreferencesNumber;
    public SharedPreferences mPreferencesWishlistPrice;
    /**
     * Product returned by the detail request. Most handlers dereference it, so they only work once
     * the first load has set it. cartClick and the pickers write the chosen package, options and
     * quantity into it, and that same object becomes the cart item.
     */
    public ProductDetailVO mProductDetailVO;
    public ProgressBar mProgressBarMain;
    public ProgressBar mProgressBarRelated;
    public RadioGroup mRadioGroup;
    public RadioGroup.LayoutParams mRadioGroupLayoutParams;
    public RelativeLayout.LayoutParams mReLayoutParams;
    public RelatedProductDetailService mRelatedProductDetailService;
    public RelativeLayout mRelativeLayoutData;
    public RelativeLayout mRelativeLayoutDetail;
    public RelativeLayout mRelativeLayoutLink;
    public RelativeLayout mRelativeLayoutMultipleMain;
    public RelativeLayout mRelativeLayoutRadio;
    public RelativeLayout mRelativeLayoutRating;
    public LinearLayout mRelativeLayoutReturn;
    public RelativeLayout mRelativeLayoutShortDesc;
    public RelativeLayout mRelativeLayoutSize;
    public ServerResponseVO mServerResponseVOCOD;
    public ServerResponseVO mServerResponseVODelete;
    public ServerResponseVO mServerResponseVOPriceDrop;
    public SharedPreferences mSharedPreferencesAndroidLink;
    public SharedPreferences mSharedPreferencesCurrency;
    public SharedPreferences mSharedPreferencesCurrencyBase;
    public SharedPreferences mSharedPreferencesCurrencyValue;
    public SharedPreferences mSharedPreferencesGroupID;
    public SharedPreferences mSharedPreferencesInquiryForm;
    public SharedPreferences mSharedPreferencesShare;
    public SharedPreferences mSharedPreferencesSize;
    public SharedPreferences mSharedPreferencesSupplier;
    public SharedPreferences mSharedPreferencesZopimKey;
    public SharedPreferences mSharedPreferencesiOSLink;
    public StickyScrollView mStickyScrollView;
    public TextView mTextViewAddToCart;
    public TextView mTextViewAlert;
    public TextView mTextViewAttributeLable;
    public TextView mTextViewAttributeTitle;
    public TextView mTextViewAvgRating;
    public TextView mTextViewCODAvailibity;
    public TextView mTextViewCODButton;
    public TextView mTextViewCaseCubeLable;
    public TextView mTextViewCaseCubeVal;
    public TextView mTextViewCaseDimenLable;
    public TextView mTextViewCaseDimenVal;
    public TextView mTextViewCaseQtyLable;
    public TextView mTextViewCaseQtyVal;
    public TextView mTextViewCaseWeightLable;
    public TextView mTextViewCaseWeightVal;
    public TextView mTextViewCategoryLable;
    public TextView mTextViewCategoryVal;
    public TextView mTextViewCustomeOptLable;
    public TextView mTextViewDialogCancel;
    public TextView mTextViewDialogOK;
    public TextView mTextViewDiscountPercentage;
    public TextView mTextViewDiscountPrice;
    public TextView mTextViewFormLink;
    public TextView mTextViewFormSize;
    public TextView mTextViewInStock;
    public TextView mTextViewInnerQtyLable;
    public TextView mTextViewInnerQtyVal;
    public LinearLayout mTextViewMainDesc;
    public TextView mTextViewMainPrice;
    public TextView mTextViewMaxnimumQty;
    public TextView mTextViewMinimumQty;
    public TextView mTextViewMinimumQtyB2C;
    public TextView mTextViewOptionsTitle;
    public TextView mTextViewOptionsTitleSingle;
    public TextView mTextViewPerPCWeightLable;
    public TextView mTextViewPerPCWeightVal;
    public TextView mTextViewPriceDroplable;
    public TextView mTextViewProductDetailLable;
    public TextView mTextViewProductName;
    public TextView mTextViewProductType;
    public TextView mTextViewQtyMinus;
    public TextView mTextViewQtyPlus;
    public TextView mTextViewQtylable;
    public TextView mTextViewRequestPrice;
    public TextView mTextViewReturnDetail;
    public TextView mTextViewReturnLable;
    public TextView mTextViewSkuNumber;
    public TextView mTextViewSubCategoryLable;
    public TextView mTextViewSubCategoryVal;
    public TextView mTextViewSubmitPriceDrop;
    public TextView mTextViewTag1;
    public TextView mTextViewTag2;
    public TextView mTextViewTotalRating;
    public TextView mTextViewTotalReviews;
    public TextView mTextViewUPCCodeLable;
    public TextView mTextViewUPCCodeVal;
    public TextView mTextViewViewPrice;
    public TextView mTextViewWishlist;
    public TextView mTextViewWishlistNew;
    public ViewPager mViewPagerTop;
    public MainActivity mainActivity;
    /**
     * Attribute selection manager for configurable products. It is created after the load with the
     * package and attribute lists, and each attribute row's adapter is registered with it.
     */
    public AttributeSelectionManagerTemp manager;
    ArrayList<ProductDetailVO> productDetailList;
    /**
     * Holds the single product sent by AddWishlistData; the wishlist methods clear it and add one
     * item before each add request.
     */
    ArrayList<ProductVO> productList;
    /**
     * Single-element list holding the radio option just picked; it is stored in optionHashMap
     * under its custom option.
     */
    public ArrayList<OptionVO> optionVOArrayListSingleMain;
    ArrayList<String> attributeNames;
    public LinearLayout pager_indicator;
    /**
     * Dialog shared by the single and multiple option pickers. Its radio group, checkbox area and
     * OK and Cancel views are bound once in onCreateView and refilled each time a picker opens.
     */
    public Dialog popupViewSingleSelection;
    SharedPreferences.Editor groupPrefsEditor;
    boolean isCodSelected;
    boolean isMultipleSelection;
    public HorizontalListAdapter scrollAdapter;
    /**
     * Response fields written by the background executors and read in the matching onLoadFinished
     * on the main thread. Each result handler reads only its own field.
     */
    public ServerResponseVO serverResponseVO;
    public ServerResponseVO serverResponseVOCart;
    public ServerResponseVO serverResponseVOLogout;
    public ServerResponseVO serverResponseVOWishlist;
    /**
     * Package last applied through onItemSelected, kept for its quantity, stock and price values.
     */
    public PackageVO tempPackageVO;
    public TextView txtBottomItemTitle;
    TransparentProgressDialog mProgressDialog;
    EditText editTextEmail;
    List<String> optionNameList;
    /**
     * Argument flag that picks the request branch in GetProductDetails; both branches pass the
     * same parameters.
     */
    boolean isFromOrder;
    public View fragmentView = null;
    /**
     * Wishlist state: true when the SKU is in the local order list. It picks the red or blue
     * heart, decides between delete and add in the wishlist methods, and those methods flip it.
     */
    boolean isDataLoaded = false;
    /**
     * Quantity shown in the quantity field. It starts at 1 and is reset to the product or package
     * minimum on load and on resume; the plus and minus handlers re-read it from the field before
     * each step.
     */
    public int mIntQty = 1;
    /**
     * Available stock of the product or the chosen package; the Done handler of the quantity field
     * clamps typed values to it.
     */
    public int mIntAvailableQty = 1;
    /**
     * Maximum order quantity, 0 until a maximum is parsed. The plus handlers allow a step only
     * when the stepped quantity is at most this value.
     */
    public int mIntMaxQty = 0;
    /**
     * Step size used by the plus and minus handlers, taken from the product's or package's
     * increment quantity.
     */
    public int mIntTotalQtyIncrmnt = 1;
    /**
     * Quantity that a plus step would produce, the current quantity plus the increment, compared
     * with mIntMaxQty before stepping.
     */
    public int mIntincrQty = 1;
    public String mStringDesc = "";
    public String mStringShortDesc = "";
    public String mStringSkuName = "";
    public String mStringSkuEnable = "";
    public String mStringSku = "";
    public String mStringJson = "";
    public String mStringZipcode = "";
    public String mStringAppPlatform = "";
    public String mStringCurrencySymbol = "";
    public String mStringSupplierId = "";
    public String mStringProductId = "";
    public String mStringAppType = "";
    public String mStringAndroidId = "";
    /**
     * Unique id of the chosen package and the key into stringPackageVOHashMap. Null or empty means
     * no configurable choice yet; the cart, quantity and price-drop handlers then stop with a
     * message, a vibration and a shake animation.
     */
    public String selectedPackageID = "";
    /**
     * Custom option id last confirmed in a picker; it is copied into firstAttributeId or the
     * second field's id.
     */
    public String mStringCustomOptonID = "";
    public String mStringCurrencyBase = "";
    public String mStringAndroidLink = "";
    public String mStringiOSLink = "";
    /**
     * Comma-joined names of the checked options, built in the multiple picker's OK handler, e.g.
     * "Red,Blue,". newStringOption holds the same text without the trailing comma.
     */
    public String optionString = "";
    public String newStringOption = "";
    /**
     * Price display mode read from preferences. In onCreateView "0" shows only the request-price
     * button and "1" shows cart, wishlist and prices. "2" shows the price-on-request row. "3" acts
     * like "2" when is_active is "2" and like "1" otherwise. "4" shows prices, with cart buttons
     * only when is_active is "1".
     */
    public String mStringWishlistPrice = "";
    public String mStringCallNumber = "";
    public String mStringInquiryForm = "";
    public String mStringSingleName = "";
    public String mStringSingleID = "";
    /**
     * Display name of the chosen custom options: the first field's name, the second field's name,
     * or both joined as "first - second". It becomes the option string of the cart item and is
     * part of the in-cart lookup.
     */
    public String mStringFinalName = "";
    /**
     * Option value ids that match mStringFinalName, joined with a comma when both fields have a
     * choice.
     */
    public String mStringFinalID = "";
    /**
     * Per-field names and ids behind mStringFinalName and mStringFinalID. The First pair belongs
     * to edit text id 10 and the Second pair to id 11.
     */
    public String mStringMultipleNameFirst = "";
    public String mStringMultipleNameSecond = "";
    public String mStringMultipleNameFirstID = "";
    public String mStringMultipleNameSecondID = "";
    public String mStringGroupID = "";
    public String mStringShareApp = "";
    public String mStringCurrency = "";
    public String mStringPriceDropEmail = "";
    public String mStringshow_product_specification = "";
    public String mStringshow_nofity_price_drop = "";
    /**
     * True when cartClick may copy the chosen package's quantities and prices into the product. It
     * is set after a configurable load and by onAttributeChanged for an in-stock package. An
     * out-of-stock or unknown package clears it.
     */
    boolean hasPackages = false;
    public ArrayList<PackageVO> packageVOS = new ArrayList<>();
    public ArrayList<AttributeVO> attributeVOs = new ArrayList<>(0);
    public ArrayList<SubAttributeVO> subAttributeVOS = new ArrayList<>(0);
    /**
     * Sub-attribute values per attribute key, merged from the product and handed to each attribute
     * row adapter.
     */
    public HashMap<String, ArrayList<SubAttributeVO>> stringSubAttributeVOHashMap = new HashMap<>(0);
    /**
     * Packages of a configurable product keyed by their unique id. It is filled once after the
     * load and read wherever selectedPackageID is used.
     */
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<>(0);
    /**
     * Chosen options per custom option. The single picker stores a one-element list; the multiple
     * picker stores the whole option list with its selection flags. Clearing either kind of field
     * empties the whole map.
     */
    public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<>(0);
    int cartCount = 0;
    /**
     * Set while the multiple picker's OK handler walks the options, as soon as a checked option is
     * found. It decides whether unchecked options still clear the field.
     */
    boolean anySelected = false;
    /**
     * Tracks whether required custom options have a value. It is set per field as the fields are
     * built and updated by the text watchers and pickers.
     */
    boolean isAttributeSelected = false;
    double basePrice = 0;
    /**
     * Rate passed to every price formatter. It becomes 1 when no base currency is stored, is
     * replaced by the stored rate when one exists, and otherwise keeps its initial 0.
     */
    double currencyRate = 0;
    double basePrice2 = 0;
    /**
     * Sum of the single-selection add-ons, firstOptionAmount plus minPriceValue. singleOptionsView
     * sets it and resets it to 0 when a single field is cleared.
     */
    double addonPrice = 0;
    double discountAmount = 0;
    /**
     * Price last shown as the main price by multipleOptionsView: the base price plus both
     * multiple-choice totals and addonPrice.
     */
    double caseCubeValue = 0;
    /**
     * Price of the single choice in the field with id 10; minPriceValue holds the one for id 11.
     */
    double firstOptionAmount = 0;
    double minPriceValue = 0;
    /**
     * Total of the checked option prices in the multiple field with id 10; optionsPrice holds the
     * total for id 11. Both are added to the shown price and to finalCartPrice.
     */
    double basePrice3 = 0;
    double caseQty = 0;
    double innerQty = 0;
    /**
     * Price of the chosen package or product, copied from selectedPrice by the quantity handlers.
     * The multiple picker uses it as the struck-out base for configurable products.
     */
    public double totalPrice = 0;
    /**
     * Regular price of the product or chosen package. discountPrice holds the special price,
     * except where the quantity watcher replaces it with a discount value.
     */
    public double selectedPrice = 0;
    public double discountPrice = 0;
    public double discountTotalPrice = 0;
    /**
     * Prices of the options checked in the current multiple-picker confirmation for the first
     * field. It is cleared at the start of each OK, so its sum covers only that confirmation.
     */
    ArrayList<Double> firstOptionPrices = new ArrayList<>();
    ArrayList<Double> secondOptionPrices = new ArrayList<>();
    ArrayList<ProductTagVO> productTags = new ArrayList<>();
    /**
     * Items sent by AddCartData, cleared and refilled with the one product before a request. The
     * banner adapter also receives this list.
     */
    ArrayList<ProductDetailVO> cartItems;
    /**
     * The second selection field's custom option id as the pickers write it; it is cleared
     * together with secondAttributeValue.
     */
    static String defaultString = "";
    boolean isProductInCart;
    DecimalFormat discountFormat;
    double optionsPrice = 0;
    /**
     * Option add-ons stored with the cart item, basePrice3 + optionsPrice + addonPrice.
     * onResumeData adds it to the product price when it redraws.
     */
    double finalCartPrice = 0;
	static String savedValue = "";

    // Builds the custom option array from the selected first and second attributes;
    // an empty array is used when the product has no custom options.
    public static JSONArray createCustomOptionJsonSingleNew() {
        JSONObject object = new JSONObject();
        if (!noCustomOptions) {
            try {
                JSONObject firstOption = new JSONObject();
                // A new array is made on every call, so an entry appears only if its id is set
                // now. Example: first id "5" with value "12,14" and an empty second id give the
                // one-entry array [{"attribute_id":"5","value":"12,14"}].
                jsonArray = new JSONArray();
                if (!firstAttributeId.equalsIgnoreCase("")) {
                    Utility.debugger("jvs newValue_newValue111...");
                    firstOption.put("attribute_id", firstAttributeId);
                    firstOption.put("value", firstAttributeValue);
                    jsonArray.put(firstOption);
                }
                JSONObject secondOption = new JSONObject();
                if (!secondAttributeId.equalsIgnoreCase("")) {
                    Utility.debugger("jvs newValue_newValue222...");
                    secondOption.put("attribute_id", secondAttributeId);
                    secondOption.put("value", secondAttributeValue);
                    jsonArray.put(secondOption);
                }
                Utility.debugger("jvs newValue_newValue..." + jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                object.put("custom_option", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonArray = new JSONArray();
                object.put("custom_option", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Utility.debugger("jvs 11 single array.." + jsonArray);
        return jsonArray;
    }

    /**
     * Returns the current static array without rebuilding it, creating an empty one only when none
     * exists. It therefore reflects whatever the last createCustomOptionJsonSingleNew call or
     * reset left there.
     */
    public static JSONArray customOptionSingleSelection() {
        JSONObject object = new JSONObject();
        try {
            if (jsonArray == null) {
                jsonArray = new JSONArray();
                object.put("custom_option", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utility.debugger("jvs finallll.." + jsonArray);
        return jsonArray;
    }

    /**
     * Returns the first image of the current package list, or an empty string when the list is
     * null or empty.
     */
    public static String packageFirstImage() {
        ArrayList<String> images = packageImages;
        if (images != null && images.size() > 0) {
            return packageImages.get(0);
        }
        return "";
    }

    /**
     * Asks the view for focus and forces the soft keyboard visible only if the focus request
     * succeeded.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Rebuilds the indicator row with one unselected dot per adapter page, each with a 3 pixel
     * margin on the left and right, then marks the first dot selected. dots[0] needs at least one
     * page; both callers run this only after adding images.
     */
    private void setUiPageViewController() {
        pager_indicator.removeAllViews();
        dotsCount = mAdapter.getCount();
        Utility.debugger("jvs dotsCount...."+ dotsCount);
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mainActivity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(3, 0, 3, 0);
            pager_indicator.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selection));
    }

    /**
     * Trims the text and fails on blank input or when CommonHelper.isValidEmail rejects it; on
     * failure the field gets focus and the keyboard is shown.
     */
    private boolean validateEmail(EditText editText) {
        String email = editText.getText().toString().trim();
        if (email.isEmpty() || !mCommonHelper.isValidEmail(email)) {
            requestFocus(editText);
            return false;
        }
        return true;
    }


    /**
     * Adds the shown product to the cart or opens the cart. Checks run in order, and each failure
     * stops the flow: no internet, a user whose is_active is "2" in price mode "3" (sent to
     * login), a configurable product without a package, a zero price, and an empty required custom
     * field. A product already in the cart then opens FragmentCart; otherwise the product gets
     * quantity, user, supplier and options and is posted on loader 0.
     */
    public void cartClick() {

        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }

        // In mode "3" a user whose is_active is "2" is sent to the login screen, flagged with
        // IS_FROM_MIDDLE, instead of adding to the cart.
        if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2") && mStringWishlistPrice.equalsIgnoreCase("3")) {

            FragmentLoginScreen fragmentLoginScreen = new FragmentLoginScreen();
            Bundle bundle = new Bundle();
            bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
            // The app name string resource serves as a bundle key throughout this class; here it
            // carries the current user id to the login screen.
            bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
            fragmentLoginScreen.setArguments(bundle);
            mainActivity.addFragment(fragmentLoginScreen, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
            return;
        }


        if (mProductDetailVO != null) {
            if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                Utility.debugger("jvs selectedPackageID cart click..." + selectedPackageID);
                // A configurable product needs a package id. Without one the shopper gets a
                // message, a 200 ms vibration and a shake of the attribute rows.
                if (selectedPackageID == null || selectedPackageID.equalsIgnoreCase("")) {

                    Snackbar.with(mainActivity).text(mGetLanguage.getSelectproductoption()).show(mainActivity);
                    Vibrator vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    Animation shake = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
                    lnrAttributeContainer.startAnimation(shake);
                    return;
                }
            }


            Utility.debugger("jvs price get2......." + mProductDetailVO.getEachPrice());


            // An exact zero price is treated as not purchasable.
            if (mProductDetailVO.getEachPrice() == 0.0) {
                Snackbar.with(mainActivity).text(mGetLanguage.getYoucannotpurchaseproduct()).show(mainActivity);
                return;
            }
        }


        if (mProductDetailVO.getCustomOptionList() != null && mProductDetailVO.getCustomOptionList().size() > 0) {

            for (int i = 0; i < mProductDetailVO.getCustomOptionList().size(); i++) {

                // Only required options are checked, by reading the edit text at the same index.
                // Example: option 2 is required and its field is empty, so the fill-all message
                // shows and the method returns.
                if (mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1")) {

                    String name = mEditTextArrayList.get(i).getText().toString().trim();
                    isAttributeSelected = !name.equalsIgnoreCase("");

                    if (!isAttributeSelected) {

                        Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                        return;
                    }
                }
            }
        }


        // The lookup key includes the option name, so the same SKU with another option combination
        // is looked up as a separate cart entry.
        isProductInCart = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mStringFinalName, mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());


        // Refreshes the static custom option array from the current attribute choices before the
        // request is built.
        createCustomOptionJsonSingleNew();

        // Add-ons only, without the product price. Example: multiple totals 2.5 and 1.0 plus
        // single add-ons of 3 give 6.5.
        finalCartPrice = basePrice3 + optionsPrice + addonPrice;
        Utility.debugger("jvs final name.." + mStringFinalName);
        Utility.debugger("jvs final ID.." + mStringFinalID);
        Utility.debugger("jvs final finalPriceCart.." + finalCartPrice);

        if (isProductInCart) {

            FragmentCart fragmentCart = new FragmentCart();
            mainActivity.addFragment(fragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
        } else {

            // Only a product not yet in the cart gets here. Quantity, user and supplier are
            // written onto the shared product object that becomes the cart item.
            mProductDetailVO.setSelectedQuantity(mIntQty);
            mProductDetailVO.setUid(mGetLoginData.getData().getUser().getQes_app_user_id());
            mProductDetailVO.setSupplierId(mStringSupplierId);

            Utility.debugger("jvs selectedPackageID cart...." + selectedPackageID);

            //In case of simple product
            if (mProductDetailVO.getTypeId().equalsIgnoreCase("simple")) {
                if (mProductDetailVO.getStockStatus().equalsIgnoreCase("0")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                    return;
                }
                try {
                    // A simple product is its own package: both the package id and the id used by
                    // the cart lookup become the product id. The option add-ons are stored as the
                    // custom option price; parsing String.valueOf of a double gives back the same
                    // value.
                    mProductDetailVO.setSelectedPakageId(mProductDetailVO.getProductId());
                    mProductDetailVO.setMagentoId(mProductDetailVO.getProductId());
                    mProductDetailVO.setOptionstring(mStringFinalName);
                    mProductDetailVO.setAttribute_string(mStringFinalName);
                    mProductDetailVO.setOptionStringID(mStringFinalID);
                    mProductDetailVO.setCustonoptionPrice(Double.parseDouble(String.valueOf(finalCartPrice)));
                    // The request always sends exactly this one item.
                    cartItems.clear();
                    cartItems.add(mProductDetailVO);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            //In case of non simple product
            else {
                //stop if the selected package is out of stock
                if (stringPackageVOHashMap.get(selectedPackageID) != null && stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 0) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                    return;
                }


                // The chosen package's limits, stock, package JSON and prices replace the
                // product's own values, and the package's sub-product id becomes the id the cart
                // uses. Example: package price 120 and special 99 make the item's each price 120
                // and its special price 99.
                if (hasPackages) {
                    mProductDetailVO.setQtyIncrement(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity()));
                    mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
                    mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));
                    mProductDetailVO.setAvailableStock(stringPackageVOHashMap.get(selectedPackageID).getAvailableStock());
                    mProductDetailVO.setPackageDetails(stringPackageVOHashMap.get(selectedPackageID).getPackageDetialJSON());

                    mProductDetailVO.setEachPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice())));
                    mProductDetailVO.setSpecialPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice())));
                    mProductDetailVO.setDiscount(stringPackageVOHashMap.get(selectedPackageID).getDiscount());

                    mProductDetailVO.setSelectedPakageId(selectedPackageID);
                    mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(selectedPackageID).getSubProductId());
                    cartItems.clear();
                    cartItems.add(mProductDetailVO);
                }
            }

            // Loader id 0 is shared with the wishlist and logout requests, so starting the add
            // replaces any pending id-0 task together with its callbacks.
            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int i, Bundle bundle) {
                    AddCartData addCartData = new AddCartData(mainActivity, null);
                    return new LoaderTask<>(mainActivity, addCartData);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                    // Results that arrive after the fragment is detached are ignored. Otherwise
                    // the loader is destroyed, so the next restart on id 0 runs a new task instead
                    // of redelivering this result.
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);

                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (serverResponseVOCart != null && serverResponseVOCart.getStatus() != null) {

                                // Status "5" shows the server message in a dialog that cannot be
                                // cancelled; confirming it clears the custom option array and logs
                                // the user out.
                                if (serverResponseVOCart.getStatus().equalsIgnoreCase("5")) {
                                    Dialog sweetAlertDialogSingleButton = new SweetAlertDialogSingleButton(mainActivity).setContentText(
                                            serverResponseVOCart.getMsg())
                                            .setConfirmText(mGetLanguage.getOk())
                                            .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {

                                                @Override
                                                public void onClick(SweetAlertDialogSingleButton sSweetAlertDialogSingleButton) {
                                                    sSweetAlertDialogSingleButton.dismiss();
                                                    jsonArray = new JSONArray();
                                                    logoutUser();
                                                }
                                            });
                                    sweetAlertDialogSingleButton.setCancelable(false);
                                    sweetAlertDialogSingleButton.show();
                                    return;
                                } else if (serverResponseVOCart.getStatus().equalsIgnoreCase("1")) {
                                    mCommonHelper.logAddedToCartEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());
                                    mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mProductDetailVO.getOptionstring(), mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
                                    mDbService.addOrUpdateSingleItemToCartDetail(mainActivity, mProductDetailVO, mGetLoginData.getData().getUser().getQes_app_user_id());
                                    cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
                                    mainActivity.updateCartCount(cartCount);
                                    Utility.debugger("jvs cart count after...." + cartCount);
                                    updateCartUI();
                                    jsonArray = new JSONArray();
                                    Snackbar.with(mainActivity).text(serverResponseVOCart.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(serverResponseVOCart.getMsg()).show(mainActivity);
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
    }


    /**
     * Shares product text and image. The text follows the price mode: "1" adds the price, plus
     * discount and special price when the discount is non-zero. "0" and "2" give the name only.
     * "3" gives the name only for is_active "2" and otherwise the mode "1" text. The image is then
     * downloaded on the calling thread, which the permitAll thread policy set in onCreate allows.
     */
    public void deepLinkShare() {
        try {

            //Deep Link message
            String textToShare = "";
            if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                if (mProductDetailVO.getDiscount() != 0)
                    textToShare = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" +
                            mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" +
                            mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n" +
                            mGetLanguage.getDiscount() + " : " + discountFormat.format(mProductDetailVO.getDiscount()) + "%\n" +
                            mGetLanguage.getSpecialprice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##") + "\n" +
                            "\n" + mStringShareApp;
                else
                    textToShare = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" +
                            mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" +
                            mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n" +
                            "\n" + mStringShareApp;
            } else if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("2"))
                textToShare = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" +
                        mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" +
                        "\n" + mStringShareApp;
            else if (mStringWishlistPrice.equalsIgnoreCase("3") && mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {
                if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    textToShare = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" +
                            mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" +
                            "\n" + mStringShareApp;
                } else {
                    if (mProductDetailVO.getDiscount() != 0)
                        textToShare = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" +
                                mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" +
                                mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n" +
                                mGetLanguage.getDiscount() + " : " + discountFormat.format(mProductDetailVO.getDiscount()) + "%\n" +
                                mGetLanguage.getSpecialprice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##") + "\n" +
                                "\n" + mStringShareApp;
                    else
                        textToShare = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" +
                                mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" +
                                mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n" +
                                "\n" + mStringShareApp;
                }
            }

            // Any failure from here on, such as a bad image URL or a failed download, jumps to the
            // catch, so no share chooser opens at all, not even with the text.
            URL url = new URL(mProductDetailVO.getImage());


            Bitmap bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());


            Uri bmpUri;

            bmpUri = getLocalBitmapUri(bmp);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The wildcard type lets the chooser offer targets that take text together with an
            // attached image.
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_TEXT, textToShare);

            if (bmpUri != null) {
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            }

            startActivity(Intent.createChooser(share, mGetLanguage.getSharevia()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints both heart icons red when the product is in the wishlist and blue otherwise.
     */
    public void displayFavorite() {
        if (isDataLoaded) {
            mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
        } else {
            mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
        }
    }

    /**
     * Runs the base class work, then refreshes this screen through onResumeData.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }


    /**
     * Writes the bitmap as a PNG into the app's external pictures folder, under a name that
     * includes the current time in milliseconds so each share gets its own file, and returns a
     * file Uri. PNG is lossless, so the quality value 90 has no effect. Returns null if writing
     * fails.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;

        try {

            File file = new File(mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Fetches related product categories and adds one row per category to the related container,
     * each with a title, a horizontal product list and a View all link. An empty result hides the
     * container and its progress bar instead.
     */
    public void loadRelatedItems() {
        // Loader id 1 is kept for this load alone, so the cart, wishlist and logout requests on id
        // 0 cannot replace its pending load and callbacks.
        getLoaderManager().restartLoader(1, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0,
                                                               Bundle arg1) {
                        GetRelatedProduct getOrderDetail = new GetRelatedProduct(
                                mainActivity, null);
                        return new LoaderTaskWithoutProgressDialog<TaskExecutor>(
                                mainActivity, getOrderDetail);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> arg0,
                                               TaskExecutor arg1) {
                        if (isAdded()) {
                            // The loader is destroyed once its result is handled so that a later
                            // restart with the same id 1 runs a fresh task instead of redelivering
                            // this cached result.
                            getLoaderManager().destroyLoader(1);
                            if (mPostParseGet.isNetError)
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet())
                                        .show(mainActivity);
                            else if (mPostParseGet.isOtherError)
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage
                                                .getNotabletocommunicatewithserver())
                                        .show(mainActivity);
                            else {
                                if (mProductDetailVO != null) {

                                    // Each category becomes an inflated row appended to the
                                    // container. The container is not emptied first, so each
                                    // finished load adds its rows after any already there.
                                    if (relatedCategories != null && relatedCategories.size() > 0) {
                                        for (int i = 0; i < relatedCategories.size(); i++) {
                                            View view = mainActivity.getLayoutInflater().inflate(
                                                    R.layout.product_detail_related_item, linearLayoutRelatedContainer, false);

                                            horizontalSrollViewOtherItems = (CenterLockHorizontalScrollview) view.findViewById(R.id.horizontalSrollViewOtherItems);
                                            txtBottomItemTitle = (TextView) view.findViewById(R.id.txtBottomItemTitle);
                                            // The View all text is found by its tag before that
                                            // tag is replaced with the category id.
                                            final TextView txtviewViewAll = (TextView) view.findViewWithTag("horizontalViewTxtviewAll");
                                            // The click handler below reads the tag back as the
                                            // CATEGORY_KEY for the listing.
                                            txtviewViewAll.setTag(relatedCategories.get(i).getCategory_id());

                                            // Category id "0" hides the View all link; any other
                                            // id shows it.
                                            if (!relatedCategories.get(i).getCategory_id(). equalsIgnoreCase("0")){
                                                txtviewViewAll.setVisibility(View.VISIBLE);
                                            }else {
                                                txtviewViewAll.setVisibility(View.GONE);
                                            }
                                            txtviewViewAll.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (!mCommonHelper.check_Internet(getActivity())) {
                                                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                                                        return;
                                                    }


                                                    Fragment fragment = new FragmentProductListing();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString(Tags.PRODUCT_NAME, "");
                                                    bundle.putString(Tags.PRODUCT_KEY, "");
                                                    bundle.putString(Tags.CATEGORY_KEY, (String) v.getTag());
                                                    bundle.putBoolean("FROM_SEARCH", false);
                                                    fragment.setArguments(bundle);
                                                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());


                                                }
                                            });
                                            txtBottomItemTitle.setText(relatedCategories.get(i).getTitle());
                                            txtBottomItemTitle.setVisibility(View.VISIBLE);
                                            // Each row gets its own adapter over that category's
                                            // products, using the row_product layout in horizontal
                                            // product mode.
                                            scrollAdapter = new HorizontalListAdapter(
                                                    mainActivity,
                                                    R.layout.row_product,
                                                    relatedCategories.get(i).getProductList(),
                                                    false,
                                                    "products_horizontal");

                                            horizontalSrollViewOtherItems.setAdapter(mainActivity, scrollAdapter);
                                            horizontalSrollViewOtherItems.setVisibility(View.VISIBLE);
                                            mProgressBarRelated.setVisibility(View.GONE);
                                            linearLayoutRelatedContainer.setVisibility(View.VISIBLE);
                                            linearLayoutRelatedContainer.addView(view);
                                        }
                                    } else {
                                        linearLayoutRelatedContainer.setVisibility(View.GONE);
                                        mProgressBarRelated.setVisibility(View.GONE);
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

    public void logoutUser() {
        // Loader id 0 is also used by the cart and wishlist requests, so a logout started during
        // one of them replaces it.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0,
                            Bundle arg1) {
                        LogoutExecutor getOrderDetail = new LogoutExecutor(
                                mainActivity, null);
                        return new LoaderTask<TaskExecutor>(mainActivity,
                                getOrderDetail);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> arg0,
                            TaskExecutor arg1) {
                        if (isAdded()) {
                            getLoaderManager().destroyLoader(0);
                            // Only a status "1" reply acts. It broadcasts an empty notification
                            // count, resets the supplier to the default id and the app name, and
                            // clears the chosen phone code. It then calls
                            // FragmentLoginScreen.gPlusSignOut, logs out of the Facebook
                            // LoginManager and clears its token. Finally it stores a guest user
                            // and the new group id and queues the home navigation.
                            if (serverResponseVOLogout != null) {

                                if (serverResponseVOLogout.getStatus() != null
                                        && serverResponseVOLogout.getStatus()
                                                .equalsIgnoreCase("1")) {

                                    Intent intent = new Intent();
                                    intent.putExtra(
                                            getString(R.string.notification_count),
                                            "");
                                    intent.setAction(
                                            getString(R.string.notification_action));
                                    mainActivity.sendBroadcast(intent);

                                    mEditorSupplierId.putString(
                                            Tags.TAG_SUP_ID,
                                            Tags.SUPPLIER_ID);
                                    mEditorSupplierId.putString(
                                            Tags.TAG_SUP_NAME,
                                            getString(R.string.app_name));
                                    mEditorSupplierId.commit();

                                    mainActivity.getSharedPreferences(
                                            "SHARED_PREFRENCE_PHONE_CODE_SLECTED",
                                            Context.MODE_PRIVATE).edit()
                                            .clear().commit();

                                    // /////////////// G+ and FB////////////////////
                                    FragmentLoginScreen.gPlusSignOut();
                                    LoginManager mLoginManager = LoginManager
                                            .getInstance();
                                    mLoginManager.logOut();
                                    AccessToken.setCurrentAccessToken(null);
                                    // ////////////////////////////////////////////////

                                    try {
                                        // The saved user keeps the nesting {"data":{"user":{...}}}
                                        // that getUserDataObj reads back. It holds the server's
                                        // id, group and is_active, the guest name and an empty
                                        // email.
                                        JSONObject mJsonObjectRoot = new JSONObject();
                                        JSONObject mJsonObjectData = new JSONObject();
                                        JSONObject mJsonObjectuser = new JSONObject();
                                        mJsonObjectuser
                                                .put("qes_app_user_id",
                                                        serverResponseVOLogout
                                                                .getQes_app_user_id());
                                        mJsonObjectuser.put("group_id",
                                                serverResponseVOLogout
                                                        .getGroup_id());
                                        mJsonObjectuser
                                                .put("app_user_firstname",
                                                        Tags.GUEST_USER_NAME);

                                        mJsonObjectuser.put(
                                                "app_user_email", "");
                                        mJsonObjectuser.put(
                                                "is_active",
                                                serverResponseVOLogout
                                                        .getIs_active());

                                        mJsonObjectData.put("user",
                                                mJsonObjectuser);
                                        mJsonObjectRoot.put("data",
                                                mJsonObjectData);
                                        mPostParseGet
                                                .setUserDataObj(
                                                        mainActivity,
                                                        mJsonObjectRoot);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    groupPrefsEditor.putString(
                                            Tags.GROUP_ID,
                                            serverResponseVOLogout
                                                    .getGroup_id());
                                    groupPrefsEditor.commit();
                                    // A Handler built here uses the main thread's looper, so
                                    // sendEmptyMessage(1) runs the cleanup only after
                                    // onLoadFinished returns. The cleanup clears the tag
                                    // preferences, deletes local addresses, cart and wishlist,
                                    // then opens the home screen.
                                    Handler logoutHandler = new Handler() {
                                        @Override
                                        public void handleMessage(
                                                Message msg) {
                                            if (msg.what == 1) {

                                                mainActivity
                                                        .clearTagsSharedPrefData();
                                                mDbService.deleteAllAdressCartAndWishlistItem(mainActivity);


                                                // AppTheme "1" opens FragmentHome. Any other
                                                // non-empty theme opens FragmentHomeNewTheme with
                                                // false under the app name key. An empty theme
                                                // leaves the current screen in place.
                                                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                                    if (Tags.AppTheme.equalsIgnoreCase("1")) {
                                                        FragmentHome fragment = new FragmentHome();
                                                        mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);

                                                    } else {
                                                        Fragment fragment = new FragmentHomeNewTheme();
                                                        Bundle b = new Bundle();
                                                        b.putBoolean(
                                                                getString(R.string.app_name),
                                                                false);
                                                        fragment.setArguments(b);
                                                        mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                                    }

                                                }

                                            }
                                        }
                                    };
                                    logoutHandler.sendEmptyMessage(1);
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
     * This is an Executer class which is called when logout services is called.
     ***/
    public class LogoutExecutor extends TaskExecutor {

        protected LogoutExecutor(Context mContext, Bundle bundle) {
            super(mContext, bundle);

        }

        /**
         * Posts the sign-out request with the device's ANDROID_ID. The field is not cleared first,
         * so after an exception it still holds the previous logout reply.
         */
        @Override
        protected Object runInBackground() {
            try {
                FetchLogoutInfoService mFetchLogoutInfoService = new FetchLogoutInfoService();
                serverResponseVOLogout = mFetchLogoutInfoService
                        .fetchLogoutInformation(mainActivity,
                                AllURL.NEW_CRM1_URL
                                        + Tags.SignOutWebservice,
                                mStringAndroidId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    // The edit text with id 10 holds the first multiple-choice option, the one with id 11 the second.
    @SuppressLint("ResourceType")
    public void multipleOptionsView(final CustomOptionVO customOption, final ArrayList<OptionVO> options, final EditText editText, boolean isToClear) {
        CheckBox checkBox;
        Utility.debugger("jvs edit id..." + editText.getId());

        // The dialog's checkbox area is emptied on every call, so a refill never shows boxes left
        // from another option.
        mLinearMultipleMain.removeAllViews();
        Utility.debugger("jvs isToClear in multi..." + isToClear);

        // isToClear comes from a tap on the field's right-hand icon. The field's choice is
        // dropped, the whole option map is cleared and the price is redrawn without that choice.
        if (isToClear) {
            anySelected = false;
            if (!anySelected) {
                optionHashMap.clear();
                optionString = "";
                if (editText.getId() == 10) {
                    mStringMultipleNameFirst = "";
                }
                if (editText.getId() == 11) {
                    mStringMultipleNameSecond = "";
                }
                // Combines what is left after the clear. Example: first "Red - Blue" and second ""
                // give "Red - Blue". With second "Large" as well the name is "Red - Blue - Large"
                // and the ids "3,7 , 9".
                if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                    mStringFinalName = mStringMultipleNameFirst;
                    mStringFinalID = mStringMultipleNameFirstID;
                } else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
                    mStringFinalName = mStringMultipleNameSecond;
                    mStringFinalID = mStringMultipleNameSecondID;
                } else {
                    mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                    mStringFinalID = mStringMultipleNameFirstID + " , " + mStringMultipleNameSecondID;
                }
                if (options != null && options.size() > 0) {
                    for (int i = 0; i < options.size(); i++) {
                        options.get(i).setSelected(false);
                    }
                }
                editText.setText("");
                // Clearing the first field drops its attribute id, value and multiple total.
                // Clearing the second drops its id, value, single price and multiple total.
                if (editText.getId() == 10) {
                    firstAttributeId = "";
                    firstAttributeValue = "";
                    firstOptionAmount = 0;
                    basePrice3 = 0;
                }
                if (editText.getId() == 11) {
                    defaultString = "";
                    secondAttributeValue = "";

                    minPriceValue = 0;
                    optionsPrice = 0;
                }

                // The text was just emptied, so this branch always runs and replaces the delete
                // icon with the blank one. setCompoundDrawablesWithIntrinsicBounds sets the
                // drawable's bounds back to its own size.
                if (editText.getText().toString().length() == 0) {
                    Utility.debugger("jvs single view length 0...");
                    Drawable d;
                    if (Build.VERSION.SDK_INT >= 21) {
                        d = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
                    } else {
                        d = getResources().getDrawable(R.drawable.ic_blank);
                    }

                    final int i = d.getIntrinsicHeight();
                    final int j = d.getIntrinsicWidth();
                    Utility.debugger("jvs height..." + i);
                    Utility.debugger("jvs width..." + j);
                    d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.4), (int) (d.getIntrinsicHeight() * 0.4));
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                } else {
                    Utility.debugger("single view length 111...");
                }
                Utility.debugger("jvs come in if mStringFinalName..." + mStringFinalName);
                Utility.debugger("jvs mDoublePriceSngleOption..." + addonPrice);
                Utility.debugger("jvs mTotalMultipleOneMultiple..." + basePrice3);
                Utility.debugger("jvs mTotalMultipleTwoMultiple..." + optionsPrice);
                mProductDetailVO.setOptionstring(mStringFinalName);
                mProductDetailVO.setOptionStringID(mStringFinalID);
                // The base is the special price when it is non-zero, else the regular price.
                // Example: special 90, addonPrice 3, basePrice3 0 after clearing the first field
                // and optionsPrice 1.5 show 94.5. The struck-out price is built the same way on
                // the regular price.
                if (mProductDetailVO.getSpecialPrice() != 0) {
                    caseCubeValue = mProductDetailVO.getSpecialPrice() + addonPrice;
                } else {
                    caseCubeValue = mProductDetailVO.getEachPrice() + addonPrice;
                }
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, caseCubeValue + basePrice3 + optionsPrice, currencyRate, "##,###,##0.##"));
                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice() + addonPrice + basePrice3 + optionsPrice, currencyRate, "##,###,##0.##"));
                updateCartUI();
            }
        } else if (!isToClear) {
            // When the dialog opens, a required option counts as unselected until OK is pressed
            // and an optional one counts as selected.
            if (customOption.getIs_required().equalsIgnoreCase("1")) {
                isAttributeSelected = false;
            } else {
                isAttributeSelected = true;
            }
            if (customOption.getName() != null && !customOption.getName().equalsIgnoreCase("")) {
                mTextViewOptionsTitle.setText(customOption.getName());
            }
            try {
                if (options != null && options.size() > 0) {
                    for (int i = 0; i < options.size(); i++) {
                        // One checkbox per option; its id is the option index, which the change
                        // listener uses to flag the matching option. Prices are shown next to the
                        // name except when is_active is "2" and the price mode is "0" or "3".
                        checkBox = new CheckBox(mainActivity);
                        if (options.get(i).getPrice() == 0) {
                            checkBox.setText(options.get(i).getName());
                        } else {
                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                if (!mStringWishlistPrice.equalsIgnoreCase("0") && !mStringWishlistPrice.equalsIgnoreCase("3")) {
                                    checkBox.setText(options.get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, options.get(i).getPrice(), currencyRate, "##,###,##0.##"));
                                } else {
                                    checkBox.setText(options.get(i).getName());
                                }
                            } else {
                                checkBox.setText(options.get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, options.get(i).getPrice(), currencyRate, "##,###,##0.##"));
                            }
                        }
                        checkBox.setId(i);
                        checkBox.setTag(options.get(i));
                        if (options.get(i).isSelected()) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                int id = ((CheckBox) compoundButton).getId();
                                options.get(id).setSelected(b);
                                // Stores the full option list with its flags under the custom
                                // option; the OK handler reads the choices back from this map.
                                optionHashMap.put(customOption, options);
                            }
                        });
                        mReLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mLinearMultipleMain.addView(checkBox, mReLayoutParams);
                    }

                    mTextViewDialogOK.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onClick(View view) {
                            // OK rebuilds the field from the selection flags, so names, value ids
                            // and price totals are recomputed from scratch on each confirmation.
                            anySelected = false;
                            popupViewSingleSelection.dismiss();
                            firstOptionPrices.clear();
                            secondOptionPrices.clear();
                            optionString = "";
                            if (customOption.getIs_required().equalsIgnoreCase("1")) {
                                isAttributeSelected = true;
                            }
                            if (options != null && options.size() > 0) {
                                String strActiveProduct = "0";
                                String strValue = "";
                                String strMultiplePrice = "";
                                String strMultipleName = "";
                                String strMultipleFinal = "";
                                String strAddDropDown = "";
                                String strAddAttributes = "";
                                String strMultipleFinalID = "";
                                String strMultiplePriceFinal = "";
                                // The strings grow with a trailing separator and are trimmed again
                                // for each checked option. Example: Red (free) and Blue (priced)
                                // give strMultipleName "Red, Blue, ". It is cut at its last comma
                                // to "Red, Blue" and shown as "Red - Blue", while values "3,7,"
                                // become "3,7".
                                double mTotalMultipleOne = 0, mTotalMultipleTwo = 0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).isSelected()) {
                                        anySelected = true;
                                        strActiveProduct = "1";
                                        optionString = optionString + optionHashMap.get(customOption).get(i).getName() + ",";
                                        if (optionHashMap.get(customOption).get(i).getPrice() == 0) {
                                            strMultiplePrice = strMultiplePrice + optionHashMap.get(customOption).get(i).getName() + ", ";
                                            strMultipleName = strMultipleName + optionHashMap.get(customOption).get(i).getName() + ", ";
                                        } else {
                                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                                if (!mStringWishlistPrice.equalsIgnoreCase("0") && !mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                    strMultiplePrice = strMultiplePrice + optionHashMap.get(customOption).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, optionHashMap.get(customOption).get(i).getPrice(), currencyRate, "##,###,##0.##") + ", ";
                                                } else {
                                                    strMultiplePrice = strMultiplePrice + optionHashMap.get(customOption).get(i).getName() + ", ";
                                                }
                                            } else {
                                                strMultiplePrice = strMultiplePrice + optionHashMap.get(customOption).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, optionHashMap.get(customOption).get(i).getPrice(), currencyRate, "##,###,##0.##") + ", ";
                                            }
                                            strMultipleName = strMultipleName + optionHashMap.get(customOption).get(i).getName() + ", ";
                                        }
                                        strAddDropDown = strAddDropDown + optionHashMap.get(customOption).get(i).getValue() + ",";
                                        strAddAttributes = strAddAttributes + optionHashMap.get(customOption).get(i).getValue() + ",";

                                        int mCommaIndex = strMultiplePrice.lastIndexOf(",");
                                        int mCommaOneIndex = strAddDropDown.lastIndexOf(",");
                                        int mCommaOnValueIndex = strMultipleName.trim().lastIndexOf(",");
                                        if (mCommaOnValueIndex != -1) {
                                            strMultipleFinal = strMultipleName.substring(0, mCommaOnValueIndex).replace(",", " -");
                                        }

                                        if (mCommaIndex != -1) {
                                            strMultiplePriceFinal = strMultiplePrice.substring(0, mCommaIndex);
                                        }
                                        if (mCommaOneIndex != -1) {
                                            strMultipleFinalID = strAddDropDown.substring(0, mCommaOneIndex);
                                        }
                                        int mRemoveLastComma = optionString.lastIndexOf(",");
                                        if (mRemoveLastComma != -1) {
                                            newStringOption = optionString.substring(0, mRemoveLastComma);
                                        }
                                        // The field id decides which half of the final name and id
                                        // this selection fills.
                                        if (editText.getId() == 10) {
                                            mStringMultipleNameFirst = strMultipleFinal;
                                            mStringMultipleNameFirstID = strMultipleFinalID;
                                        } else if (editText.getId() == 11) {
                                            mStringMultipleNameSecond = strMultipleFinal;
                                            mStringMultipleNameSecondID = strMultipleFinalID;
                                        }
                                        if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameFirst;
                                            mStringFinalID = mStringMultipleNameFirstID;
                                        } else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameSecond;
                                            mStringFinalID = mStringMultipleNameSecondID;
                                        } else {
                                            mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                            mStringFinalID = mStringMultipleNameFirstID + "," + mStringMultipleNameSecondID;
                                        }
                                        mProductDetailVO.setOptionstring(mStringFinalName);
                                        editText.setTextColor(getResources().getColor(R.color.blue_color));
                                        editText.setText(strMultiplePriceFinal);
                                        if (editText.getText().toString().length() == 0) {
                                            Utility.debugger("jvs length 0000......");
                                        } else {
                                            Utility.debugger("jvs length in else 11111......");
                                            Drawable d;
                                            if (Build.VERSION.SDK_INT >= 21) {
                                                d = getResources().getDrawable(R.drawable.ic_delete, mainActivity.getTheme());
                                            } else {
                                                d = getResources().getDrawable(R.drawable.ic_delete);
                                            }

                                            final int intrinsicHeight = d.getIntrinsicHeight();
                                            final int intrinsicWidth = d.getIntrinsicWidth();
                                            Utility.debugger("jvs height..." + intrinsicHeight);
                                            Utility.debugger("jvs width..." + intrinsicWidth);
                                            d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.4), (int) (d.getIntrinsicHeight() * 0.4));
                                            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                                        }
                                        int mCommaTwoIndex = strAddAttributes.lastIndexOf(",");
                                        if (mCommaTwoIndex != -1) {
                                            strValue = strAddAttributes.substring(0, mCommaTwoIndex);
                                        }
                                        Utility.debugger("jvs strValue...." + strAddAttributes);
                                        mProductDetailVO.setOptionStringID(mStringFinalID);
                                        mStringCustomOptonID = customOption.getId();

                                        // Prices are summed as they are, so fractions are kept.
                                        // Example: 2.75 and 1.50 add up to 4.25.
                                        if (editText.getId() == 10) {
                                            // Each checked price for the first field is added to a
                                            // list that was cleared at the start of OK, and the
                                            // list is summed again. The second field uses its own
                                            // list the same way.
                                            firstOptionPrices.add(optionHashMap.get(customOption).get(i).getPrice());
                                            mTotalMultipleOne = 0;
                                            for (int i1 = 0; i1 < firstOptionPrices.size(); i1++) {
                                                mTotalMultipleOne = mTotalMultipleOne + firstOptionPrices.get(i1);
                                            }
                                        } else {
                                            if (editText.getId() == 11) {
                                                secondOptionPrices.add(optionHashMap.get(customOption).get(i).getPrice());
                                                mTotalMultipleTwo = 0;
                                                for (int i1 = 0; i1 < secondOptionPrices.size(); i1++) {
                                                    mTotalMultipleTwo = mTotalMultipleTwo + secondOptionPrices.get(i1);
                                                }
                                            } else {
                                                mTotalMultipleTwo = 0;
                                            }
                                            mTotalMultipleOne = 0;
                                        }
                                        // A zero total leaves basePrice3 or optionsPrice at its
                                        // earlier value.
                                        if (mTotalMultipleOne != 0) {
                                            basePrice3 = mTotalMultipleOne;
                                        }

                                        if (mTotalMultipleTwo != 0) {
                                            optionsPrice = mTotalMultipleTwo;
                                        }

                                        discountAmount = (mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount()) / 100;

                                        // The special price is the base only when both the
                                        // discount and the special price are non-zero. Example:
                                        // regular 100, discount 10, special 90, basePrice3 4.25,
                                        // optionsPrice 0 and addonPrice 3 show a main price of
                                        // 97.25.
                                        if (mProductDetailVO.getDiscount() != 0 && mProductDetailVO.getSpecialPrice() != 0) {
                                            basePrice2 = mProductDetailVO.getSpecialPrice();
                                        } else {
                                            basePrice2 = mProductDetailVO.getEachPrice();
                                        }

                                        Utility.debugger("jvs 2 mDoubleFinalPrice ..." + basePrice2);
                                        caseCubeValue = basePrice2 + basePrice3 + optionsPrice + addonPrice;
                                        Utility.debugger("jvs 2 mTotalMultipleOneMultiple..." + basePrice3);
                                        Utility.debugger("jvs 2 mTotalMultipleTwoMultiple..." + optionsPrice);
                                        Utility.debugger("jvs 2 mDoublePriceSngleOption..." + addonPrice);
                                        Utility.debugger("jvs 2 mDoubleFinal..." + caseCubeValue);
                                        updateCartUI();
                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, caseCubeValue, currencyRate, "##,###,##0.##"));
                                        // The struck-out price uses the regular price for
                                        // non-configurable products. For configurable ones it uses
                                        // totalPrice, the chosen package price.
                                        if (!mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice() + basePrice3 + optionsPrice + addonPrice, currencyRate, "##,###,##0.##"));
                                        } else {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, totalPrice + basePrice3 + optionsPrice + addonPrice, currencyRate, "##,###,##0.##"));
                                        }
                                    } else {
                                        // An unchecked option only matters while nothing has been
                                        // checked yet. It then empties the field and redraws the
                                        // price without this confirmation's multiple totals.
                                        if (!anySelected) {
                                            if (editText.getId() == 10) {
                                                mStringMultipleNameFirst = strMultipleFinal;
                                            } else if (editText.getId() == 11) {
                                                mStringMultipleNameSecond = strMultipleFinal;
                                            }
                                            if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                                mStringFinalName = mStringMultipleNameFirst;
                                            } else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
                                                mStringFinalName = mStringMultipleNameSecond;
                                            } else {
                                                mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                            }

                                            editText.setText("");
                                            mProductDetailVO.setOptionstring(mStringFinalName);
                                            mProductDetailVO.setOptionstring(strAddAttributes);
                                            caseCubeValue = basePrice2 + mTotalMultipleOne + mTotalMultipleTwo + addonPrice;
                                            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, caseCubeValue, currencyRate, "##,###,##0.##"));
                                            if (!mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                            } else {
                                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, totalPrice, currencyRate, "##,###,##0.##"));
                                            }
                                            updateCartUI();
                                        }
                                    }
                                }

                                // After the loop the joined value ids go to the first or second
                                // attribute slot by field id. If nothing was checked, that slot's
                                // id and value are emptied. Example: values "3,7" under option id
                                // "5" give firstAttributeId "5" and firstAttributeValue "3,7".
                                if (editText.getId() == 10) {
                                    firstAttributeId = mStringCustomOptonID;
                                    firstAttributeValue = strValue;
                                } else {
                                    defaultString = mStringCustomOptonID;
                                    secondAttributeValue = strValue;
                                }
                                if (strActiveProduct.equalsIgnoreCase("0")) {
                                    if (editText.getId() == 10) {
                                        firstAttributeId = "";
                                        firstAttributeValue = "";
                                    } else {
                                        defaultString = "";
                                        secondAttributeValue = "";
                                    }
                                }
                            }
                        }
                    });
                    // Cancel only closes the dialog; flags already toggled on the checkboxes stay
                    // set on the options.
                    mTextViewDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupViewSingleSelection.dismiss();

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* **************************************************************************************************** */

    /*Mehtod to initialize PackageType values and update UI again*/
    @Override
    public void onAttributeChanged(String strId) {
        Utility.debugger("jvs onAttributeChanged called id..." + strId);
        // An id with no package only clears hasPackages and redraws the cart button at the end.
        if (stringPackageVOHashMap.get(strId) != null) {
            Utility.debugger("jvs config stock status..." + stringPackageVOHashMap.get(strId).getStockStatus());
            Utility.debugger("jvs config size..." + stringPackageVOHashMap.get(strId).getSize());


            // Stock status 1 allows the cart copy step and shows the in-stock label with the
            // minimum quantities. Any other status hides the minimums and marks the package out of
            // stock.
            if (stringPackageVOHashMap.get(strId).getStockStatus() == 1) {
                hasPackages = true;
                mTextViewInStock.setText(mGetLanguage.getInstock());
                mTextViewInStock.setTextColor(getResources().getColor(R.color.green_instock));
                mTextViewMinimumQty.setVisibility(View.VISIBLE);
                mTextViewMinimumQtyB2C.setVisibility(View.VISIBLE);
                mTextViewInStock.setVisibility(View.VISIBLE);
            } else {
                hasPackages = false;
                selectedPackageID = null;
                mTextViewInStock.setText(mGetLanguage.getOutofstock());
                mTextViewInStock.setTextColor(getResources().getColor(R.color.red_color));
                mTextViewMinimumQty.setVisibility(View.GONE);
                mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                mTextViewInStock.setVisibility(View.VISIBLE);
            }
            // The id is stored even for an out-of-stock package, so the stock checks in cartClick
            // and in the quantity buttons are what stop further action.
            selectedPackageID = strId;
            Utility.debugger("jvs selectedPackageID..." + selectedPackageID);
            mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(strId).getSubProductId());
            mProductDetailVO.setSelectedPakageId(selectedPackageID);
            // The package description replaces the short description. When present, it is shown in
            // the web view with JavaScript enabled and long presses swallowed.
            mStringShortDesc = stringPackageVOHashMap.get(selectedPackageID).getDescription();
            Utility.debugger("jvs package description..." + mStringShortDesc);
            if (mStringShortDesc != null && !mStringShortDesc.equalsIgnoreCase("")) {
                mRelativeLayoutShortDesc.setVisibility(View.VISIBLE);
                mTextViewMainDesc.setVisibility(View.VISIBLE);

                webViewDescription.getSettings().setJavaScriptEnabled(true);
                webViewDescription.getSettings().setAppCacheEnabled(false);
                webViewDescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webViewDescription.setWebViewClient(new AppWebViewClient());
                webViewDescription.setLongClickable(false);
                webViewDescription.setHapticFeedbackEnabled(false);


                webViewDescription.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });


                webViewDescription.loadData(mStringShortDesc, "text/html", "UTF-8");
            } else {
                mRelativeLayoutShortDesc.setVisibility(View.VISIBLE);
            }

            if (mProductDetailVO.getDescription() != null) {
                if (!mProductDetailVO.getDescription().equalsIgnoreCase("")) {
                    mImageViewArrow.setVisibility(View.VISIBLE);
                    mRelativeLayoutDetail.setClickable(true);
                    mRelativeLayoutDetail.setEnabled(true);
                } else {
                    mImageViewArrow.setVisibility(View.GONE);
                    mRelativeLayoutDetail.setClickable(false);
                    mRelativeLayoutDetail.setEnabled(false);
                }
            }


            // This client replaces the AppWebViewClient set above. http and https links open in an
            // outside app, and any other URL loads in the view.
            webViewDescription.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //Load site in an other app
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;

                    }

                    return false;
                }
            });


            // The price-drop label asks for a price alert when the package is in stock and for a
            // back-in-stock alert otherwise.
            if (stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 1) {
                mTextViewPriceDroplable.setText(mGetLanguage.getNotifydropprice());

            } else {
                mTextViewPriceDroplable.setText(mGetLanguage.getNotifybackstock());
            }

            if (stringPackageVOHashMap.get(selectedPackageID).getDescription() != null && !stringPackageVOHashMap.get(selectedPackageID).getDescription().equalsIgnoreCase("")) {
                webViewDescription.loadData(stringPackageVOHashMap.get(selectedPackageID).getDescription(), "text/html",
                        "UTF-8");
            }

            // The package limits go onto the product, and the quantity field restarts at the
            // package minimum.
            mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
            mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));
            mEditTextTotalQty.setText(Integer.toString(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
            // Replaces the plus handler from onCreateView once a package is chosen. Example:
            // quantity 6, increment 6 and maximum 24 give 12; at 24 the step to 30 is refused and
            // 24 stays. When the product has no increment string, the step is 1.
            mTextViewQtyPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCommonHelper.check_Internet(getActivity())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        return;
                    } else {

                        if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                            if (stringPackageVOHashMap.get(selectedPackageID) != null) {
                                if (stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 0) {
                                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                                    return;
                                }
                            }
                        }

                        mEditTextTotalQty.clearFocus();
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        mIntincrQty = mIntQty + Integer.valueOf(stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity());
                        mIntMaxQty = stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity();
                        mIntTotalQtyIncrmnt = stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity();

                        Utility.debugger("jvs current qty in plus attr......." + mIntQty);
                        Utility.debugger("jvs minimum qty in plus attr......." + mProductDetailVO.getMinimumQty());
                        Utility.debugger("jvs maximum qty in plus attr....." + mIntMaxQty);
                        Utility.debugger("jvs increment qty in plus attr....." + mIntTotalQtyIncrmnt);
                        Utility.debugger("jvs cur incr qty in plus attr....." + mIntincrQty);
                        if (mIntincrQty <= mIntMaxQty) {
                            if (mProductDetailVO.getQtyIncrement() != null) {
                                mIntQty += mIntTotalQtyIncrmnt;

                            } else {
                                mIntQty++;
                            }
                        }

                        Utility.debugger("jvs selectedPrice plus attr..." + selectedPrice);
                        Utility.debugger("jvs discountPrice plus attr..." + discountPrice);
                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;
                        //Going up, incrementing item Quantity
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }

                }
            });

            // Replaces the minus handler. Above the product minimum it steps down by the package
            // increment; at or below the minimum it sets the minimum. Example: minimum 6,
            // increment 6 and quantity 12 give 6, and 6 stays 6.
            mTextViewQtyMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCommonHelper.check_Internet(getActivity())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        return;
                    } else {

                        if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                            if (stringPackageVOHashMap.get(selectedPackageID) != null) {
                                if (stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 0) {
                                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                                    return;
                                }
                            }
                        }

                        //Calculating total price and updating it
                        mEditTextTotalQty.clearFocus();
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        mIntincrQty = mIntQty + Integer.valueOf(stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity());
                        mIntMaxQty = stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity();
                        mIntTotalQtyIncrmnt = stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity();
                        Utility.debugger("jvs current qty in minus attr......." + mIntQty);
                        Utility.debugger("jvs minimum qty in minus attr......." + mProductDetailVO.getMinimumQty());
                        Utility.debugger("jvs maximum qty in minus attr....." + mIntMaxQty);
                        Utility.debugger("jvs increment qty in minus attr....." + mProductDetailVO.getQtyIncrement());

                        if (mIntQty > Integer.valueOf(mProductDetailVO.getMinimumQty())) {
                            //Going down, decreasing item Quantity
                            if (mProductDetailVO.getQtyIncrement() != null) {
                                mIntQty -= mIntTotalQtyIncrmnt;

                            } else {
                                mIntQty--;
                            }
                        } else {
                            mIntQty = Integer.valueOf(mProductDetailVO.getMinimumQty());
                        }
                        Utility.debugger("jvs selectedPrice minus attr..." + selectedPrice);
                        Utility.debugger("jvs discountPrice minus attr..." + discountPrice);
                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }
                }

            });

            // Images come from the package when it has any, else from the product, else the
            // placeholder is shown. A new adapter and a new indicator row are built for the new
            // list.
            if (stringPackageVOHashMap.get(selectedPackageID).getImageUrls() != null && stringPackageVOHashMap.get(selectedPackageID).getImageUrls().size() > 0) {
                packageImages.clear();
                packageImages.addAll(stringPackageVOHashMap.get(selectedPackageID).getImageUrls());

                mAdapter = new ProductDetailBannerAdapter(mainActivity, packageImages, cartItems);

                mViewPagerTop.setAdapter(mAdapter);
                dotsCount = 0;
                mAdapter.notifyDataSetChanged();
                mViewPagerTop.setOnPageChangeListener(FragmentProductDetails.this);
                setUiPageViewController();
                mViewPagerTop.setCurrentItem(0);

                mViewPagerTop.setVisibility(View.VISIBLE);
                mImageViewPlaceholder.setVisibility(View.GONE);
            } else if (mProductDetailVO.getImageUrls() != null && mProductDetailVO.getImageUrls().size() > 0) {
                packageImages.clear();
                packageImages.addAll(mProductDetailVO.getImageUrls());

                mAdapter = new ProductDetailBannerAdapter(mainActivity, packageImages, cartItems);

                mViewPagerTop.setAdapter(mAdapter);
                dotsCount = 0;
                mAdapter.notifyDataSetChanged();
                mViewPagerTop.setOnPageChangeListener(FragmentProductDetails.this);
                setUiPageViewController();
                mViewPagerTop.setCurrentItem(0);

                mViewPagerTop.setVisibility(View.VISIBLE);
                mImageViewPlaceholder.setVisibility(View.GONE);
            } else {
                mViewPagerTop.setVisibility(View.GONE);
                mImageViewPlaceholder.setVisibility(View.VISIBLE);
            }


            // The struck-out text shows the package price, and the main text shows its special
            // price when that is non-zero. Example: package 120 and special 99 show 120 struck out
            // next to 99.
            selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
            Utility.debugger("jvs selectedPrice..." + selectedPrice);
            discountPrice = stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice();

            totalPrice = selectedPrice;
            discountTotalPrice = discountPrice;

            Utility.debugger("jvs totalPrice..." + totalPrice);
            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, selectedPrice, currencyRate, "##,###,##0.##"));
            if (discountPrice != 0) {
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, discountPrice, currencyRate, "##,###,##0.##"));
            } else
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, selectedPrice, currencyRate, "##,###,##0.##"));

        } else {
            hasPackages = false;
            Utility.debugger("jvs on attributechange in else...");
        }
        updateCartUI();
    }
/*.....................................................................................*/


    @Override
    public void onClick(final View v) {
        // Opens the option dialog for a tapped selection field. The field's tag is its
        // CustomOptionVO, its type picks the radio or checkbox layout, and the window is centred
        // with a fixed height of 850 pixels. The field itself is passed on so the picker can write
        // the choice back into it.
        CustomOptionVO mCustomOptionVOSeleceted = (CustomOptionVO) v.getTag();

        if (mCustomOptionVOSeleceted.getType().equalsIgnoreCase(Tags.CUSTOM_SINGLESELECTION_VIEW)) {
            mRelativeLayoutRadio.setVisibility(View.VISIBLE);
            mRelativeLayoutMultipleMain.setVisibility(View.GONE);

            singleOptionsView(mCustomOptionVOSeleceted, mCustomOptionVOSeleceted.getmOptionVOs(), (EditText) v,
                    false);

            Window window = popupViewSingleSelection.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setGravity(Gravity.CENTER);
            wlp.height = 850;

            window.setAttributes(wlp);

            popupViewSingleSelection.show();

        } else if (mCustomOptionVOSeleceted.getType().equalsIgnoreCase(Tags.CUSTOM_MULTIPLESELECTION_VIEW)) {
            mRelativeLayoutRadio.setVisibility(View.GONE);
            mRelativeLayoutMultipleMain.setVisibility(View.VISIBLE);

            multipleOptionsView(mCustomOptionVOSeleceted, mCustomOptionVOSeleceted.getmOptionVOs(), (EditText) v,
                    false);

            Window window = popupViewSingleSelection.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setGravity(Gravity.CENTER);
            wlp.height = 850;

            window.setAttributes(wlp);
            popupViewSingleSelection.show();
        }

    }


    /**
     * Creates the lists and helpers the rest of the class writes into, including new static
     * jsonArray and packageImages lists. It also reads SKU, product id, product JSON and the order
     * and search flags from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        discountFormat = new DecimalFormat("##,###,##0.##");
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        mRelatedProductDetailService = new RelatedProductDetailService();
        attributeNames = new ArrayList<>();
        productList = new ArrayList<>();
        cartItems = new ArrayList<>();
        relatedCategories = new ArrayList<>();
        mEditTextArrayList = new ArrayList<>();
        optionVOArrayListSingleMain = new ArrayList<>();
        mGetLoginData = new GetLoginData();
        mBundle = getArguments();
        mDbService = new DBService();
        jsonArray = new JSONArray();
        optionNames = new ArrayList<>();
        optionNameList = new ArrayList<>();
        mGetLanguage = new GetLanguageData.GetLanguage();
        packageImages = new ArrayList<>();


        if (mBundle != null) {

            mStringSku = getArguments().getString(Tags.Sku_id);
            mStringProductId = getArguments().getString(Tags.Product_id);
            mStringJson = getArguments().getString(Tags.Product_json);
            isFromOrder = getArguments().getBoolean(Tags.isFromOrder);
            isMultipleSelection = getArguments().getBoolean(Tags.isForSearchHide);
        }

        // A missing SKU becomes an empty string; the SKU is later concatenated into request ids.
        if (mStringSku == null) {
            mStringSku = "";
        }

        // Permits all operations on the current thread, which is the main thread here. The share
        // code that downloads images directly on the calling thread depends on this to avoid
        // StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Inflates the layout, labels the views with the loaded language text and builds the option
     * dialog. It then reads preferences to pick the visible buttons, starts the product load on
     * loader 0 and wires every click and quantity handler. Handlers that read mProductDetailVO
     * assume the load has finished.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_product_details_new_design, container, false);

        // The language text must be loaded first, because every label below is read from it.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mTextViewProductType = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_product_type);
        mTextViewProductType.setText(mGetLanguage.getUpdateqty());

        mTextViewQtylable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_qty_lable);
        mTextViewQtylable.setText(mGetLanguage.getQty());

        mTextViewAttributeLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_text_attributes_lable);
        mTextViewAttributeLable.setText(mGetLanguage.getAttribute());

        mTextViewCustomeOptLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_custom_options_title);
        mTextViewCustomeOptLable.setText(mGetLanguage.getCustomizeproduct());

        mTextViewReturnLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_return_lable);
        mTextViewReturnLable.setText(mGetLanguage.getReturnpolicy());

        mTextViewProductDetailLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_product_detail_lable);
        mTextViewProductDetailLable.setText(mGetLanguage.getProductdescription());

        mTextViewWishlist = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_wishlist);
        mTextViewWishlist.setText(mGetLanguage.getWishlist());

        mTextViewWishlistNew = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_wishlist_new);
        mTextViewWishlistNew.setText(mGetLanguage.getWishlist());
        mStickyScrollView = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_new_scrollview);

        mViewPagerTop = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_viewpager_top);
        pager_indicator = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_indicator);
        linearLayoutRelatedContainer = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_related_container);
        mImageViewShare = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_share);
        mImageViewArrow = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_right_arrow);
        mImageViewCOD = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_cod_availibility);
        mTextViewProductName = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_product_name);
        mTextViewAttributeTitle = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_attribute_title);
        mTextViewMainPrice = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_textview_main_price);
        mTextViewAvgRating = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_star);
        mTextViewTotalRating = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_textview_total_ratings);
        mTextViewTotalReviews = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_textview_total_reviews);
        mTextViewCODAvailibity = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_textview_cod_availibility);
        mTextViewCODAvailibity.setText(mGetLanguage.getCheckcodavailability());
        mTextViewCODButton = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_check_cod);
        mTextViewCODButton.setText(mGetLanguage.getCheck());
        mTextViewTag1 = fragmentView.findViewById(R.id.item_image_detail_textview_tag1);
        mTextViewTag2 = fragmentView.findViewById(R.id.item_image_detail_textview_tag2);
        mTextViewMainDesc = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_relative_package_detail);
        mLinearLayoutDiscount = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_discount);
        mLinearLayoutSpecialPrice = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_special_price);
        mTextViewDiscountPrice = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_textview_discount_price);
        mTextViewDiscountPercentage = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_textview_discount_value);
        webViewDescription = fragmentView.findViewById(R.id.fragment_full_description_webview);

        mTextViewSkuNumber = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_sku_code);
        mTextViewInStock = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_stock);
        mImageViewAddToCart = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_cart);
        mTextViewAddToCart = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_textview_cart);
        mTextViewAddToCart.setText(mGetLanguage.getAddtocart());
        mImageViewCatVal = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_imageview_category_value);
        mImageViewSubCatVal = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_imageview_subcategory_value);
        mImageViewFavorite = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_wishlist);
        mImageViewFavoriteCall = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_wishlist_new);
        mImageViewPlaceholder = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_placeholder);
        mImageViewVideo = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_imageview_video);
        mProgressBarMain = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_progressbar);
        mProgressBarRelated = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_pgbProductDetailsRelated);
        mRelativeLayoutData = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_relative_data);
        mRelativeLayoutDetail = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_relative_product_detail_lable);
        mRelativeLayoutShortDesc = fragmentView.findViewById(
                R.id.fragment_product_details_new_design_relative_product_detail_short);
        mRelativeLayoutRating = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_star);
        mRelativeLayoutReturn = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_relative_return);
        mLinearLayoutAddToCart = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_add_to_cart);
        mLinearLayoutPriceWishlist = fragmentView.findViewById(R.id.fragment_product_details_new_design_linear_price_wishlist);
        mLinearLayoutWishlist = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_add_to_wishlist);
        mLinearLayoutWishlistNew = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_add_to_wishlist_new);
        mLinearLayoutUpdateQty = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_qty);
        mLinearLayoutPincode = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_cod_check);
        mLinearLayoutBottomButtons = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_bottom_menu);
        lnrAttributeContainer = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_main_attributes);
        mLinearLayoutAttributeMain = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_main_attributes_main);
        mLinearLayoutCOD = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_zipcode_check);
        mLinearLayoutCall = fragmentView
                .findViewById(R.id.fragment_product_details_linear_buttons_call);
        mTextViewRequestPrice = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_call);
        mTextViewRequestPrice.setText(mGetLanguage.getRequestforprice());

        mLinearLayoutCartWishlist = fragmentView
                .findViewById(R.id.fragment_product_details_linear_buttons);
        getmLinearLayoutWishlistPrice = fragmentView
                .findViewById(R.id.fragment_product_details_linear_buttons_wishlist_price);
        mTextViewViewPrice = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_price_wishlist);
        mTextViewViewPrice.setText(mGetLanguage.getRequestforprice());
        mLinearLayoutPriceSection = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_price_section);
        mLinearLayoutPriceDrop = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_relative_pricedrop);

        mLinearLayoutRatingReviews = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_relative_rating_review);
        mEditTextTotalQty = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_total_qty);
        mEditTextPriceDrop = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_edittext_emailpricedrop);
        mTextViewSubmitPriceDrop = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_emailpricedrop);
        mTextViewQtyMinus = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_qty_minus);
        mTextViewQtyPlus = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_qty_plus);
        mTextViewMaxnimumQty = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_maximum_qty);
        mTextViewMinimumQty = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_minimum_qty);
        mTextViewMinimumQtyB2C = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_minimum_qty_b2c);

        mLinearLayoutForm = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_form_link);

        mLinearLayoutMainCustomViews=fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_custom_view);

        mLinearLayoutMainCustom=fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_custom_view_main);

        mLinearLayoutMainCustomMain=fragmentView
                .findViewById(R.id.fragment_product_details_new_design_linear_custom_main);

        mTextViewReturnDetail = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_return_detail);
        mTextViewPriceDroplable = fragmentView
                .findViewById(R.id.fragment_product_details_new_design_textview_price_drop);
        mLinearSpecification = fragmentView.findViewById(R.id.fragment_product_details_new_design_relative_product_detail_specification);
        mTextViewCaseQtyLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_caseqty_lable);
        mTextViewCaseQtyVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_caseqty_value);
        mTextViewInnerQtyLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_innerqty_lable);
        mTextViewInnerQtyVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_innerqty_value);
        mTextViewUPCCodeLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_upccode_lable);
        mTextViewUPCCodeVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_upccode_value);
        mTextViewCaseDimenLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_casepackdimen_lable);
        mTextViewCaseDimenVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_casepackdimen_value);
        mTextViewCaseWeightLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_caseweight_lable);
        mTextViewCaseWeightVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_caseweight_value);
        mTextViewCaseCubeLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_casecube_lable);
        mTextViewCaseCubeVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_casecube_value);
        mTextViewPerPCWeightLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_perpcweight_lable);
        mTextViewPerPCWeightVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_perpcweight_value);
        mTextViewCategoryLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_category_lable);
        mTextViewCategoryVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_category_value);
        mTextViewSubCategoryLable = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_subcategory_lable);
        mTextViewSubCategoryVal = fragmentView.findViewById(R.id.fragment_product_details_new_design_textview_subcategory_value);
        mTextViewCaseQtyLable.setText(mGetLanguage.getCasepackqty());
        mTextViewInnerQtyLable.setText(mGetLanguage.getInnerpackqty());
        mTextViewUPCCodeLable.setText(mGetLanguage.getUpccode());
        mTextViewCaseDimenLable.setText(mGetLanguage.getCasepackdimen());
        mTextViewCaseWeightLable.setText(mGetLanguage.getCaseweight());
        mTextViewCaseCubeLable.setText(mGetLanguage.getCasecube());
        mTextViewPerPCWeightLable.setText(mGetLanguage.getPerpcweight());
        mTextViewCategoryLable.setText(mGetLanguage.getCategory());
        mTextViewSubCategoryLable.setText(mGetLanguage.getSubcategory());
        mTextViewSubmitPriceDrop.setText(mGetLanguage.getSubmit());
        mEditTextPriceDrop.setHint(mGetLanguage.getEnteremail());


        DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // One dialog serves both pickers: its single layout holds a radio group and its multiple
        // layout a checkbox list, and onClick shows one while hiding the other.
        popupViewSingleSelection = new Dialog(mainActivity);
        popupViewSingleSelection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupViewSingleSelection.setContentView(R.layout.dialog_singleselection);
        popupViewSingleSelection.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        mRadioGroup = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_radiogroup);

        mRelativeLayoutMultipleMain = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_relative_multiple);
        mRelativeLayoutRadio = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_relative_singleselection);
        mLinearMultipleMain = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_linear_multiple);
        mTextViewDialogOK = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_textview_ok);
        mTextViewDialogCancel = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_textview_cancel);
        mTextViewOptionsTitle = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_textview_title);
        mTextViewOptionsTitleSingle = popupViewSingleSelection
                .findViewById(R.id.dialog_singleselection_textview_title_single);


        // The device's ANDROID_ID, sent with the sign-out request.
        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The checkbox area is sized from the screen, 150 pixels narrower and 500 pixels shorter,
        // e.g. 930x1420 on a 1080x1920 screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - 150, height - 500);
        mRelativeLayoutMultipleMain.setLayoutParams(params);

        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Activity.MODE_PRIVATE);
        mStringCurrencySymbol = sharedPreferences.getString("", "");
        Utility.debugger("dbg splash currency..." + mStringCurrencySymbol);

        if (!mStringCurrencySymbol.equalsIgnoreCase("")) {
            // A stored symbol is unescaped from HTML entities and becomes the app-wide currency
            // label.
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
        }

        // The adapter is bound at once to the static image list and the cart items; the load fills
        // the image list later.
        mAdapter = new ProductDetailBannerAdapter(mainActivity, packageImages, cartItems);
        mViewPagerTop.setAdapter(mAdapter);
        mViewPagerTop.setOnPageChangeListener(this);
        mViewPagerTop.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });

        // The group id goes into the detail and related requests; logout writes the new group id
        // through groupPrefsEditor.
        mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Activity.MODE_PRIVATE);
        mStringGroupID = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");
        groupPrefsEditor = mSharedPreferencesGroupID.edit();

        mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Activity.MODE_PRIVATE);
        mStringSkuName = mSharedPreferencesZopimKey.getString("skuname", "");
        mStringSkuEnable = mSharedPreferencesZopimKey.getString("skuenabled", "");
        mStringshow_product_specification = mSharedPreferencesZopimKey.getString("show_product_specification", "");
        mStringshow_nofity_price_drop = mSharedPreferencesZopimKey.getString("show_nofity_price_drop", "");

        mSharedPreferencesCurrencyBase = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", Activity.MODE_PRIVATE);
        mStringCurrencyBase = mSharedPreferencesCurrencyBase.getString("", "");

        mSharedPreferencesInquiryForm = mainActivity.getSharedPreferences("SHARED_PREFRENCE_INQUIRY_FORM", Activity.MODE_PRIVATE);
        mStringInquiryForm = mSharedPreferencesInquiryForm.getString(Tags.TAG_INQUIRY_FORM, "");
        Utility.debugger("dbg mStringInquiryForm value...." + mStringInquiryForm);

        mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Activity.MODE_PRIVATE);

        mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Activity.MODE_PRIVATE);
        mStringWishlistPrice = mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE, "");
        Utility.debugger("dbg mStringWishlistPrice detail...." + mStringWishlistPrice);


        mSharedPreferencesShare = mainActivity.getSharedPreferences("SHARE_APP", Activity.MODE_PRIVATE);
        mStringShareApp = mSharedPreferencesShare.getString("SHARE_APP_VALUE", " ");

        mSharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Activity.MODE_PRIVATE);
        mStringCurrency = mSharedPreferencesCurrency.getString("", "");
        Utility.debugger("dbg mStringCurrency detail...." + mStringCurrency);

        mPreferencesNumber = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CALL_FOR_PRICE", Activity.MODE_PRIVATE);
        mStringCallNumber = mPreferencesNumber.getString(Tags.TAG_CALL_FOR_PRICE, " ");
        Utility.debugger("dbg mStringCallNumber detail...." + mStringCallNumber);

        // In mode "0" the request button reads Request for price when the inquiry form setting is
        // "1" and Get price otherwise; mode "2" labels its price row the same way.
        if (mStringWishlistPrice.equalsIgnoreCase("0")) {
            if (mStringInquiryForm.equalsIgnoreCase("1")) {
                mTextViewRequestPrice.setText(mGetLanguage.getRequestforprice());
            } else {
                mTextViewRequestPrice.setText(mGetLanguage.getGetprice());
            }
            getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
            mLinearLayoutCartWishlist.setVisibility(View.GONE);
            mLinearLayoutCall.setVisibility(View.VISIBLE);
            mLinearLayoutPriceSection.setVisibility(View.GONE);
            mLinearLayoutPriceDrop.setVisibility(View.GONE);
        } else if (mStringWishlistPrice.equalsIgnoreCase("1")) {
            getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
            mLinearLayoutCartWishlist.setVisibility(View.VISIBLE);
            mLinearLayoutCall.setVisibility(View.GONE);
            mLinearLayoutPriceSection.setVisibility(View.VISIBLE);
            mLinearLayoutPriceDrop.setVisibility(View.VISIBLE);
        } else if (mStringWishlistPrice.equalsIgnoreCase("2")) {
            mTextViewViewPrice.setText(mGetLanguage.getGetprice());
            if (mStringInquiryForm.equalsIgnoreCase("1")) {
                mTextViewViewPrice.setText(mGetLanguage.getRequestforprice());
            } else {
                mTextViewViewPrice.setText(mGetLanguage.getGetprice());
            }
            getmLinearLayoutWishlistPrice.setVisibility(View.VISIBLE);
            mLinearLayoutCartWishlist.setVisibility(View.GONE);
            mLinearLayoutCall.setVisibility(View.GONE);
            mLinearLayoutPriceSection.setVisibility(View.GONE);
            mLinearLayoutPriceDrop.setVisibility(View.GONE);
        } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {
            mTextViewViewPrice.setText(mGetLanguage.getViewprice());
            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                getmLinearLayoutWishlistPrice.setVisibility(View.VISIBLE);
                mLinearLayoutCartWishlist.setVisibility(View.GONE);
                mLinearLayoutCall.setVisibility(View.GONE);
                mLinearLayoutPriceSection.setVisibility(View.GONE);
                mLinearLayoutPriceDrop.setVisibility(View.GONE);
            } else {
                getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
                mLinearLayoutCartWishlist.setVisibility(View.VISIBLE);
                mLinearLayoutCall.setVisibility(View.GONE);
                mLinearLayoutPriceSection.setVisibility(View.VISIBLE);
                mLinearLayoutPriceDrop.setVisibility(View.VISIBLE);
            }
        } else if (mStringWishlistPrice.equalsIgnoreCase("4")) {
            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
                mLinearLayoutCartWishlist.setVisibility(View.VISIBLE);
                mLinearLayoutCall.setVisibility(View.GONE);
                mLinearLayoutPriceSection.setVisibility(View.VISIBLE);
                mLinearLayoutPriceDrop.setVisibility(View.VISIBLE);
            } else {
                getmLinearLayoutWishlistPrice.setVisibility(View.GONE);
                mLinearLayoutCartWishlist.setVisibility(View.GONE);
                mLinearLayoutCall.setVisibility(View.GONE);
                mLinearLayoutPriceSection.setVisibility(View.VISIBLE);
                mLinearLayoutPriceDrop.setVisibility(View.VISIBLE);
            }
        }


        // Rate order: 1 when no base currency is stored, then replaced by a stored rate when one
        // is present.
        if (mStringCurrencyBase.equalsIgnoreCase("")) {
            currencyRate = 1;
        }

        if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));
        }
        mSharedPreferencesAndroidLink = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ANDROID_APP", Activity.MODE_PRIVATE);
        mStringAndroidLink = mSharedPreferencesAndroidLink.getString(Tags.TAG_ANDROID_APP, "");

        mSharedPreferencesiOSLink = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IOS_APP", Activity.MODE_PRIVATE);
        mStringiOSLink = mSharedPreferencesiOSLink.getString(Tags.TAG_IOS_APP, "");

        mPreferencesAppType = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_TYPE, Activity.MODE_PRIVATE);
        mStringAppType = mPreferencesAppType.getString(Tags.APPKEY, "");

        mPreferencesNotification = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, Activity.MODE_PRIVATE);
        // Pending push notification data is cleared when this screen opens; onResumeData clears it
        // again.
        mPreferencesNotification.edit().clear().commit();

        // The supplier id read here is part of every cart lookup and cart count on this screen.
        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Activity.MODE_PRIVATE);
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");
        mEditorSupplierId = mSharedPreferencesSupplier.edit();

        mPreferencesAppPlatform = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Activity.MODE_PRIVATE);
        mStringAppPlatform = mPreferencesAppPlatform.getString(Tags.PLATFORMKEY, "");

        // B2C apps hide the quantity stepper.
        if (mStringAppType.equalsIgnoreCase("B2C")) {
            mLinearLayoutUpdateQty.setVisibility(View.GONE);
        } else {
            mLinearLayoutUpdateQty.setVisibility(View.VISIBLE);
        }
        // Loads the product on loader 0 without a progress dialog; the result handler fills the
        // whole screen.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {

                        GetProductDetails productDetail = new GetProductDetails(mainActivity, null);
                        return new LoaderTaskWithoutProgressDialog<TaskExecutor>(mainActivity, productDetail);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                        // The loader is destroyed once handled, so that id 0 can be restarted by
                        // the cart, wishlist and logout requests.
                        getLoaderManager().destroyLoader(0);
                        mProgressBarMain.setVisibility(View.VISIBLE);
                        if (mPostParseGet.isNetError) {

                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {

                            if (serverResponseVO != null) {
                                // Any reply clears the stored deep link and the home screen's deep
                                // link fields.
                                mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Activity.MODE_PRIVATE).edit().clear().commit();
                                FragmentHomeNewTheme.mStringDeeplink = "";
                                FragmentHomeNewTheme.fromhome = "";

                                if (serverResponseVO.getStatus() != null && serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                                    mProductDetailVO = (ProductDetailVO) serverResponseVO.getData();
                                    if (mProductDetailVO != null) {

                                        mCommonHelper.logViewedContentEvent(mainActivity, "Product", mProductDetailVO.getSku(), mStringCurrency, mProductDetailVO.getEachPrice());

                                        // The wishlist heart follows whether this SKU has an entry
                                        // in the local order list.
                                        ProductVO productVO = new DBService().getProductFromOrderList(mainActivity, mProductDetailVO.getSku());
                                        isDataLoaded = productVO != null;

                                        // Only the first two form links are used: one link shows
                                        // the first row and two links show both rows. The loop
                                        // sets the same rows on every pass.
                                        if (mProductDetailVO.getProductdetailtype() != null) {
                                            if (mProductDetailVO.getFormURLList() != null) {
                                                Utility.debugger("dbg form..." + mProductDetailVO.getFormURLList().size());
                                                if (mProductDetailVO.getFormURLList() != null && mProductDetailVO.getFormURLList().size() > 0) {
                                                    mLinearLayoutForm.setVisibility(View.VISIBLE);
                                                    final View inflate = mainActivity.getLayoutInflater().inflate(R.layout.form_link, null);
                                                    mTextViewFormLink = inflate.findViewById(R.id.form_link_textview_measurement);
                                                    mTextViewFormSize = inflate.findViewById(R.id.form_link_textview_size);
                                                    mRelativeLayoutLink = inflate.findViewById(R.id.form_link_relative_measurement);
                                                    mRelativeLayoutSize = inflate.findViewById(R.id.form_link_relative_size);
                                                    for (int i = 0; i < mProductDetailVO.getFormURLList().size(); i++) {
                                                        if (mProductDetailVO.getFormURLList().size() == 1) {
                                                            mRelativeLayoutLink.setVisibility(View.VISIBLE);
                                                            mTextViewFormLink.setText(mProductDetailVO.getFormURLList().get(0).getName());
                                                        } else if (mProductDetailVO.getFormURLList().size() == 2) {
                                                            mRelativeLayoutLink.setVisibility(View.VISIBLE);
                                                            mRelativeLayoutSize.setVisibility(View.VISIBLE);
                                                            mTextViewFormLink.setText(mProductDetailVO.getFormURLList().get(0).getName());
                                                            mTextViewFormSize.setText(mProductDetailVO.getFormURLList().get(1).getName());
                                                        }
                                                    }

                                                    mTextViewFormLink.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            openYouTubeWebview(mProductDetailVO.getFormURLList().get(0).getUrl());
                                                        }
                                                    });

                                                    mTextViewFormSize.setOnClickListener(new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            openYouTubeWebview(mProductDetailVO.getFormURLList().get(1).getUrl());
                                                        }
                                                    });
                                                    mLinearLayoutForm.addView(inflate);
                                                } else {
                                                    mLinearLayoutForm.setVisibility(View.GONE);
                                                }
                                            } else {
                                                mLinearLayoutForm.setVisibility(View.GONE);
                                            }

                                            // Types other than SIMPLE_CUSTOM_TYPE hide the custom
                                            // section here, but the next block shows it again
                                            // whenever custom options exist.
                                            if (!mProductDetailVO.getProductdetailtype().equalsIgnoreCase(Tags.SIMPLE_CUSTOM_TYPE)) {
                                                mLinearLayoutMainCustomMain.setVisibility(View.GONE);
                                                mLinearLayoutMainCustom.setVisibility(View.GONE);
                                            }
                                        }

                                        if (mProductDetailVO.getCustomOptionList() != null && mProductDetailVO.getCustomOptionList().size() > 0){

                                            mLinearLayoutMainCustomMain.setVisibility(View.VISIBLE);
                                            mLinearLayoutMainCustom.setVisibility(View.VISIBLE);

                                            for (int i = 0; i < mProductDetailVO.getCustomOptionList().size(); i++) {

                                                // A text field option. Its id is the option index,
                                                // and once text is entered the price shown adds the
                                                // option price to the discounted regular price.
                                                // Example: regular 200, discount 10 and option 15
                                                // show 195 with text and 180 when empty.
                                                if (mProductDetailVO.getCustomOptionList().get(i).getType().equalsIgnoreCase(Tags.CUSTOM_TEXT_FIELD)) {

                                                    android.view.ViewGroup.LayoutParams textParam = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);


                                                    final LinearLayout mLinearTextAreaView = new TextInputLayout(mainActivity);

                                                    final EditText mTextField = new EditText(mainActivity);

                                                    mTextField.setLayoutParams(textParam);

                                                    mTextField.setId(i);

                                                    mTextField.setClickable(true);
                                                    mTextField.setTextSize(getResources().getDimension(R.dimen.text_7));

                                                    mTextField.setPadding(20, 0, 20, 0);

                                                    mTextField.setSingleLine(true);
                                                    mTextField.setLines(1);
                                                    mTextField.setMaxLines(1);
                                                    mTextField.setGravity(Gravity.LEFT | Gravity.TOP);

                                                    int t_padding = getResources().getDimensionPixelOffset(R.dimen.padding_5);
                                                    mLinearTextAreaView.setPadding(t_padding, t_padding, t_padding, t_padding);
                                                    mTextField.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());

                                                    // Each option overwrites this flag, so after the
                                                    // loop it reflects the last option built.
                                                    isAttributeSelected = !mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1");

                                                    final int finalI3 = i;
                                                    mTextField.addTextChangedListener(new TextWatcher() {

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        }

                                                        public void beforeTextChanged(CharSequence s, int start,
                                                                                      int count, int after) {
                                                        }

                                                        public void afterTextChanged(Editable s) {

                                                            if (s.length() > 0) {
                                                                if (mProductDetailVO.getCustomOptionList().get(finalI3).getIs_required().equalsIgnoreCase("1")) {
                                                                    isAttributeSelected = true;
                                                                }
                                                                double finalprice1 = mProductDetailVO.getEachPrice();
                                                                double discount_value = finalprice1 * mProductDetailVO.getDiscount() / 100;
                                                                double productCustomPrice = mProductDetailVO.getCustomOptionList().get(finalI3).getPrice();
                                                                double finalPriceWithCustom = productCustomPrice + finalprice1 - discount_value;

                                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalPriceWithCustom, currencyRate, "##,###,##0.##"));

                                                                createCustomOptionJsonSingleNew();
                                                            } else {
                                                                if (mProductDetailVO.getCustomOptionList().get(finalI3).getIs_required().equalsIgnoreCase("1")) {
                                                                    isAttributeSelected = false;
                                                                }
                                                                double finalprice1 = mProductDetailVO.getEachPrice();
                                                                double discount_value = finalprice1 * mProductDetailVO.getDiscount() / 100;

                                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalprice1 - discount_value, currencyRate, "##,###,##0.##"));

                                                                createCustomOptionJsonSingleNew();
                                                            }
                                                        }
                                                    });

                                                    mEditTextArrayList.add(mTextField);
                                                    mLinearTextAreaView.addView(mTextField);
                                                    mLinearLayoutMainCustomViews.addView(mLinearTextAreaView);

                                                } else if (mProductDetailVO.getCustomOptionList().get(i).getType().equalsIgnoreCase(Tags.CUSTOM_TEXT_AREA)) {

                                                    // A five-line text area behaves like the text field,
                                                    // except that an empty area shows the regular price
                                                    // without the discount.
                                                    android.view.ViewGroup.LayoutParams textParam = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);


                                                    final LinearLayout mLinearTextAreaView = new TextInputLayout(mainActivity);

                                                    final EditText mTextField = new EditText(mainActivity);

                                                    mTextField.setLayoutParams(textParam);

                                                    mTextField.setId(i);

                                                    mTextField.setClickable(true);
                                                    mTextField.setTextSize(getResources().getDimension(R.dimen.text_7));

                                                    mTextField.setPadding(20, 0, 20, 0);

                                                    mTextField.setSingleLine(false);
                                                    mTextField.setLines(5);
                                                    mTextField.setMaxLines(5);

                                                    mTextField.setGravity(Gravity.LEFT | Gravity.TOP);

                                                    int t_padding = getResources().getDimensionPixelOffset(R.dimen.padding_5);
                                                    mLinearTextAreaView.setPadding(t_padding, t_padding, t_padding, t_padding);
                                                    mTextField.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());

                                                    isAttributeSelected = !mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1");

                                                    final int finalI1 = i;
                                                    mTextField.addTextChangedListener(new TextWatcher() {

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        }

                                                        public void beforeTextChanged(CharSequence s, int start,
                                                                                      int count, int after) {

                                                        }

                                                        public void afterTextChanged(Editable s) {

                                                            if (s.length() > 0) {
                                                                if (mProductDetailVO.getCustomOptionList().get(finalI1).getIs_required().equalsIgnoreCase("1")) {
                                                                    isAttributeSelected = true;
                                                                }
                                                                double finalprice1 = mProductDetailVO.getEachPrice();
                                                                double discount_value = finalprice1 * mProductDetailVO.getDiscount() / 100;

                                                                double productCustomPrice = mProductDetailVO.getCustomOptionList().get(finalI1).getPrice();
                                                                double finalPriceWithCustom = productCustomPrice + finalprice1 - discount_value;

                                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalPriceWithCustom, currencyRate, "##,###,##0.##"));

                                                                createCustomOptionJsonSingleNew();

                                                            } else {
                                                                if (mProductDetailVO.getCustomOptionList().get(finalI1).getIs_required().equalsIgnoreCase("1")) {
                                                                    isAttributeSelected = false;
                                                                }

                                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));

                                                                createCustomOptionJsonSingleNew();

                                                            }
                                                        }
                                                    });
                                                    mEditTextArrayList.add(mTextField);
                                                    mLinearTextAreaView.addView(mTextField);
                                                    mLinearLayoutMainCustomViews.addView(mLinearTextAreaView);
                                                } else {


                                                    // A selection option. The row and the edit text get
                                                    // id i + 10, so the option at list index 0 becomes
                                                    // id 10 and index 1 becomes id 11; these are the ids
                                                    // the pickers use to tell the first field from the
                                                    // second. Example: a text field first and a
                                                    // selection second give the selection id 11.
                                                    LinearLayout.LayoutParams rowViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                                    final LinearLayout linearRow = new LinearLayout(mainActivity);
                                                    linearRow.setLayoutParams(rowViewParam);
                                                    linearRow.setOrientation(LinearLayout.HORIZONTAL);
                                                    linearRow.setGravity(Gravity.CENTER_VERTICAL);
                                                    linearRow.setId(i + 10);

                                                    LinearLayout.LayoutParams wrapParam = new LinearLayout.LayoutParams(getResources().getInteger(R.integer.width_custom_option_detail), LinearLayout.LayoutParams.WRAP_CONTENT);

                                                    final TextInputLayout textInputLayout = new TextInputLayout(mainActivity);
                                                    textInputLayout.setHintAnimationEnabled(true);
                                                    final Drawable t_right_arrow;
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        t_right_arrow = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
                                                    } else {
                                                        t_right_arrow = getResources().getDrawable(R.drawable.ic_blank);
                                                    }
                                                    int height = t_right_arrow.getIntrinsicHeight();
                                                    int width = t_right_arrow.getIntrinsicWidth();
                                                    Utility.debugger("dbg height..." + height);
                                                    Utility.debugger("dbg width..." + width);

                                                    t_right_arrow.setBounds(0, 0, (int) (t_right_arrow.getIntrinsicWidth() * 0.4), (int) (t_right_arrow.getIntrinsicHeight() * 0.4));
                                                    mEdittextCustomTitle = new EditText(mainActivity);

                                                    mEdittextCustomTitle.setLayoutParams(wrapParam);
                                                    mEdittextCustomTitle.setId(i + 10);
                                                    // Not focusable by touch, so a tap never opens the
                                                    // keyboard; taps go to the icon touch listener and
                                                    // to onClick.
                                                    mEdittextCustomTitle.setFocusableInTouchMode(false);
                                                    mEdittextCustomTitle.setClickable(true);
                                                    mEdittextCustomTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, t_right_arrow, null);

                                                    mEdittextCustomTitle.setTextSize(getResources().getDimension(R.dimen.text_7));
                                                    mEdittextCustomTitle.setSingleLine(true);
                                                    mEdittextCustomTitle.setEllipsize(TextUtils.TruncateAt.END);
                                                    mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));
                                                    final int finalI = i;
                                                    mEdittextCustomTitle.setOnTouchListener(new OnTouchListener() {

                                                        @Override
                                                        public boolean onTouch(View v, MotionEvent event) {

                                                            // Only a tap on the right-hand drawable opens the option picker
                                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                                // A tap counts as hitting the icon when its raw
                                                                // screen X lies within the icon's bounds width of
                                                                // the field's right edge. Such a tap calls the
                                                                // picker with isToClear true and consumes the event,
                                                                // so onClick does not open the dialog.
                                                                if (event.getRawX() >= (mEdittextCustomTitle.getRight() - mEdittextCustomTitle.getCompoundDrawables()[2].getBounds().width())) {
                                                                    if (mProductDetailVO.getCustomOptionList().get(finalI).getType().equalsIgnoreCase(Tags.CUSTOM_SINGLESELECTION_VIEW)) {
                                                                        CustomOptionVO adapterVO = (CustomOptionVO) v.getTag();
                                                                        singleOptionsView(adapterVO, adapterVO.getmOptionVOs(), (EditText) v, true);
                                                                    } else {
                                                                        CustomOptionVO adapterVO = (CustomOptionVO) v.getTag();
                                                                        multipleOptionsView(adapterVO, adapterVO.getmOptionVOs(), (EditText) v, true);
                                                                    }
                                                                    return true;
                                                                }
                                                            }
                                                            return false;
                                                        }
                                                    });
                                                    mEdittextCustomTitle.setOnLongClickListener(new OnLongClickListener() {
                                                        @Override
                                                        public boolean onLongClick(View v) {
                                                            return false;
                                                        }
                                                    });
                                                    mEdittextCustomTitle.setLongClickable(false);
                                                    int t_padding = getResources().getDimensionPixelOffset(R.dimen.padding_5);

                                                    textInputLayout.setPadding(t_padding, t_padding, t_padding, t_padding);

                                                    // The tag carries the CustomOptionVO that onClick,
                                                    // the touch listener and singleOptionsView read
                                                    // back.
                                                    mEdittextCustomTitle.setTag(mProductDetailVO.getCustomOptionList().get(i));
                                                    mEditTextArrayList.add(mEdittextCustomTitle);

                                                    if (mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1")) {
                                                        // Required options get an asterisk after the name in
                                                        // the hint.
                                                        mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName() + " " + Html.fromHtml("<sup>*</sup>"));
                                                    } else {
                                                        mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());
                                                    }
                                                    isAttributeSelected = !mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1");

                                                    mEdittextCustomTitle.addTextChangedListener(new TextWatcher() {

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        }

                                                        public void beforeTextChanged(CharSequence s, int start,
                                                                                      int count, int after) {
                                                            mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));
                                                        }

                                                        public void afterTextChanged(Editable s) {
                                                            if (s.toString().length() <= 0) {
                                                                mEdittextCustomTitle.setHintTextColor(getResources().getColor(R.color.blue_color));
                                                            }
                                                        }
                                                    });

                                                    // Taps outside the icon reach onClick, which opens
                                                    // the picker dialog.
                                                    mEdittextCustomTitle.setOnClickListener(FragmentProductDetails.this);

                                                    textInputLayout.addView(mEdittextCustomTitle);
                                                    linearRow.addView(textInputLayout);
                                                    mLinearLayoutMainCustomViews.addView(linearRow);
                                                }
                                            }
                                        }else {
                                            mLinearLayoutMainCustomMain.setVisibility(View.GONE);
                                            mLinearLayoutMainCustom.setVisibility(View.GONE);
                                        }

                                        displayFavorite();

                                        Utility.debugger("dbg detail platform..." + mStringAppPlatform);
                                        // Platforms other than Free read cash on delivery: "0" not
                                        // available, "1" available with a Check button, "2"
                                        // available without it, "3" hidden. The Free platform
                                        // reads the pickup code instead, where values "0" to "3"
                                        // choose pickup, delivery or not-available text and "4"
                                        // hides the row.
                                        if (!mStringAppPlatform.equalsIgnoreCase("Free")) {
                                            if (mProductDetailVO.getCashondelivery() != null) {
                                                if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("0")) {
                                                    mTextViewCODAvailibity
                                                            .setText(mGetLanguage.getCashondeliverynotavailalbe());
                                                    mTextViewCODButton.setVisibility(View.GONE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_sign_up_delete);
                                                    mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                                } else if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("1")) {
                                                    mTextViewCODAvailibity
                                                            .setText(mGetLanguage.getCashondeliveryavialable());
                                                    mTextViewCODButton.setVisibility(View.VISIBLE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_delivery);
                                                    mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                                } else if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("2")) {
                                                    mTextViewCODAvailibity
                                                            .setText(mGetLanguage.getCashondeliveryavialable());
                                                    mTextViewCODButton.setVisibility(View.GONE);
                                                    mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_delivery);
                                                } else if (mProductDetailVO.getCashondelivery().equalsIgnoreCase("3")) {
                                                    mLinearLayoutCOD.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            if (mProductDetailVO.getPickupCod() != null) {
                                                if (mProductDetailVO.getPickupCod().equalsIgnoreCase("0")) {

                                                    mTextViewCODAvailibity
                                                            .setText(mGetLanguage.getPickupcodavailable());
                                                    mTextViewCODButton.setVisibility(View.VISIBLE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_pickupstore);
                                                    mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                                } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("1")) {

                                                    mTextViewCODAvailibity
                                                            .setText(mGetLanguage.getCashondeliveryavialable());
                                                    mTextViewCODButton.setVisibility(View.VISIBLE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_delivery);
                                                    mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                                } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("2")) {
                                                    mTextViewCODAvailibity
                                                            .setText(mGetLanguage.getPickupvailable());
                                                    mTextViewCODButton.setVisibility(View.GONE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_pickupstore);
                                                    mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                                } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("3")) {
                                                    mTextViewCODAvailibity
                                                            .setText(mGetLanguage.getPickupcodnotavailable());
                                                    mTextViewCODButton.setVisibility(View.GONE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_sign_up_delete);
                                                    mLinearLayoutCOD.setVisibility(View.VISIBLE);
                                                } else if (mProductDetailVO.getPickupCod().equalsIgnoreCase("4")) {
                                                    mTextViewCODButton.setVisibility(View.GONE);
                                                    mImageViewCOD.setImageResource(R.drawable.ic_sign_up_delete);
                                                    mLinearLayoutCOD.setVisibility(View.GONE);
                                                }
                                            }
                                        }


                                        // Only the first two tags are shown. Each tag's colour is
                                        // parsed from its code, or gray when the code is empty, on
                                        // a shape whose right-hand corners are rounded by 20
                                        // pixels.
                                        if (mProductDetailVO.getProductTagVOS() != null && mProductDetailVO.getProductTagVOS().size() > 0) {
                                            for (int i = 0; i < mProductDetailVO.getProductTagVOS().size(); i++) {
                                                if (i == 0) {
                                                    mTextViewTag1.setText(mProductDetailVO.getProductTagVOS().get(0).getTitle());

                                                    if (mProductDetailVO.getProductTagVOS().get(i).getColor_code() != null && !mProductDetailVO.getProductTagVOS().get(i).getColor_code().equalsIgnoreCase("")) {
                                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                                        gradientDrawable.setColor(Color.parseColor(mProductDetailVO.getProductTagVOS().get(0).getColor_code()));
                                                        gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                                        mTextViewTag1.setBackground(gradientDrawable);
                                                    } else {
                                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                                        gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                                        gradientDrawable.setColor(Color.GRAY);
                                                        mTextViewTag1.setBackground(gradientDrawable);
                                                    }
                                                }
                                                if (i == 1) {
                                                    mTextViewTag2.setText(mProductDetailVO.getProductTagVOS().get(1).getTitle());

                                                    if (mProductDetailVO.getProductTagVOS().get(i).getColor_code() != null && !mProductDetailVO.getProductTagVOS().get(i).getColor_code().equalsIgnoreCase("")) {
                                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                                        gradientDrawable.setColor(Color.parseColor(mProductDetailVO.getProductTagVOS().get(1).getColor_code()));
                                                        gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                                        mTextViewTag2.setBackground(gradientDrawable);
                                                    } else {
                                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                                        gradientDrawable.setColor(Color.GRAY);
                                                        gradientDrawable.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
                                                        mTextViewTag2.setBackground(gradientDrawable);
                                                    }
                                                }
                                            }
                                        }


                                        // Product images go into the static list that the pager
                                        // adapter already holds, so notifyDataSetChanged is enough
                                        // to show them.
                                        if (mProductDetailVO.getImageUrls() != null && mProductDetailVO.getImageUrls().size() > 0) {

                                            packageImages.addAll(mProductDetailVO.getImageUrls());
                                            mAdapter.notifyDataSetChanged();
                                            System.out
                                                    .println("dbg image array ----->" + mProductDetailVO.getImageUrls());
                                            setUiPageViewController();

                                            mViewPagerTop.setCurrentItem(0);
                                            mViewPagerTop.setOnPageChangeListener(FragmentProductDetails.this);
                                            mImageViewPlaceholder.setVisibility(View.GONE);

                                        } else {

                                            mViewPagerTop.setVisibility(View.GONE);
                                            mImageViewPlaceholder.setVisibility(View.VISIBLE);
                                        }



                                        // The description block is hidden only when both the
                                        // description and the short description are empty.
                                        if (mProductDetailVO.getDescription().equalsIgnoreCase("")
                                                && mProductDetailVO.getShortdescription()
                                                .equalsIgnoreCase("")) {
                                            mTextViewMainDesc.setVisibility(View.GONE);
                                        } else {
                                            mTextViewMainDesc.setVisibility(View.VISIBLE);
                                        }


                                        mStringShortDesc = mProductDetailVO.getShortdescription();
                                        if (mStringShortDesc != null && !mStringShortDesc.equalsIgnoreCase("")) {

                                            mRelativeLayoutShortDesc.setVisibility(View.VISIBLE);
                                            webViewDescription.getSettings().setJavaScriptEnabled(true);
                                            webViewDescription.getSettings().setAppCacheEnabled(false);
                                            webViewDescription.getSettings()
                                                    .setJavaScriptCanOpenWindowsAutomatically(true);
                                            webViewDescription.setWebViewClient(new AppWebViewClient());
                                            webViewDescription.setLongClickable(false);
                                            webViewDescription.setHapticFeedbackEnabled(false);
                                            webViewDescription.setOnLongClickListener(new OnLongClickListener() {
                                                @Override
                                                public boolean onLongClick(View v) {
                                                    return true;
                                                }
                                            });
                                            webViewDescription.loadData(mStringShortDesc, "text/html", "UTF-8");
                                        } else {
                                            mRelativeLayoutShortDesc.setVisibility(View.VISIBLE);
                                        }

                                        webViewDescription.setWebViewClient(new WebViewClient() {
                                            @Override
                                            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                                                    view.getContext().startActivity(
                                                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                                    return true;
                                                } else {
                                                    return false;
                                                }
                                            }
                                        });
                                        mStringDesc = mProductDetailVO.getDescription();
                                        if (mProductDetailVO.getDescription() != null) {
                                            if (!mProductDetailVO.getDescription().equalsIgnoreCase("")) {
                                                mImageViewArrow.setVisibility(View.VISIBLE);
                                                mRelativeLayoutDetail.setClickable(true);
                                                mRelativeLayoutDetail.setEnabled(true);
                                            } else {
                                                mImageViewArrow.setVisibility(View.GONE);
                                                mRelativeLayoutDetail.setClickable(false);
                                                mRelativeLayoutDetail.setEnabled(false);
                                            }
                                        }

                                        if (mProductDetailVO.getReturn_days() != null) {

                                            if (!mProductDetailVO.getReturn_days().equalsIgnoreCase("")) {
                                                mTextViewReturnDetail.setText(mProductDetailVO.getReturn_days());
                                                mRelativeLayoutReturn.setVisibility(View.VISIBLE);
                                            } else {
                                                mRelativeLayoutReturn.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mRelativeLayoutReturn.setVisibility(View.GONE);
                                        }


                                        // When SKU display is "1" the name is followed by " #" and
                                        // the SKU. Any other non-empty value shows the name alone,
                                        // and an empty setting leaves the name unset.
                                        if (mStringSkuEnable != null) {
                                            if (!mStringSkuEnable.equalsIgnoreCase("")) {
                                                if (mStringSkuEnable.equalsIgnoreCase("1")) {
                                                    mTextViewProductName.setText(mProductDetailVO.getProduct_name() + " #" + mProductDetailVO.getSku());
                                                } else {
                                                    mTextViewProductName.setText(mProductDetailVO.getProduct_name());
                                                }
                                            }
                                        } else {
                                            mTextViewProductName.setText(mProductDetailVO.getProduct_name());
                                        }
                                        StringBuilder builderCategory = new StringBuilder();

                                        // Category names are joined with ", ", e.g. "Shoes,
                                        // Sports"; when there are none the value shows "-" and the
                                        // icon is hidden.
                                        if (mProductDetailVO.getVariantCategoryVOS() != null && mProductDetailVO.getVariantCategoryVOS().size() > 0) {
                                            for (int i = 0; i < mProductDetailVO.getVariantCategoryVOS().size(); i++) {

                                                builderCategory.append(mProductDetailVO.getVariantCategoryVOS().get(i).getName());
                                                if (i != mProductDetailVO.getVariantCategoryVOS().size() - 1) {
                                                    builderCategory.append(", ");
                                                }
                                            }
                                            mTextViewCategoryVal.setText(builderCategory.toString());

                                        } else {
                                            mTextViewCategoryVal.setText("-");
                                            mImageViewCatVal.setVisibility(View.INVISIBLE);
                                        }
                                        StringBuilder builderTwo = new StringBuilder();
                                        // The first sub-category name is set and then replaced by
                                        // the joined list.
                                        if (mProductDetailVO.getSubvariantCategoryVOS() != null && mProductDetailVO.getSubvariantCategoryVOS().size() > 0) {
                                            mTextViewSubCategoryVal.setText(mProductDetailVO.getSubvariantCategoryVOS().get(0).getName());
                                            for (int i = 0; i < mProductDetailVO.getSubvariantCategoryVOS().size(); i++) {
                                                builderTwo.append(mProductDetailVO.getSubvariantCategoryVOS().get(i).getName());
                                                if (i != mProductDetailVO.getSubvariantCategoryVOS().size() - 1) {
                                                    builderTwo.append(", ");
                                                }
                                            }
                                            mTextViewSubCategoryVal.setText(builderTwo.toString());
                                        } else {
                                            mTextViewSubCategoryVal.setText("-");
                                            mImageViewSubCatVal.setVisibility(View.INVISIBLE);
                                        }


                                        if (!mProductDetailVO.getUpcNumber().equalsIgnoreCase("")) {
                                            mTextViewUPCCodeVal.setText(mProductDetailVO.getUpcNumber());
                                        } else {
                                            mTextViewUPCCodeVal.setText("-");
                                        }
                                        if (mProductDetailVO.getWeight() != null) {
                                            if (!mProductDetailVO.getWeight().equalsIgnoreCase("")) {
                                                mTextViewPerPCWeightVal.setText(mProductDetailVO.getWeight());
                                            } else {
                                                mTextViewPerPCWeightVal.setText("-");
                                            }
                                        }

                                        mTextViewAttributeTitle.setText(mProductDetailVO.getMain_title());

                                        // View Rating linear layout

                                        if (mProductDetailVO.getTotal_rating() != null) {

                                            // An empty or "0" rating count hides the block. The
                                            // average shows with one decimal, e.g. 3.67 as "3.7",
                                            // on red for exactly 1, on the cart colour above 1 and
                                            // below 3, and on green from 3. Averages below 1 keep
                                            // the default colour.
                                            if (mProductDetailVO.getTotal_rating().equalsIgnoreCase("") || mProductDetailVO.getTotal_rating().equalsIgnoreCase("0")) {
                                                mLinearLayoutRatingReviews.setVisibility(View.GONE);
                                            } else {
                                                mLinearLayoutRatingReviews.setVisibility(View.VISIBLE);
                                                Double mDoubleRating = Double.valueOf(mProductDetailVO.getAvg_rating());
                                                Utility.debugger("dbg mDoubleRating..." + mDoubleRating);
                                                DecimalFormat format = new DecimalFormat("##.#");

                                                mTextViewAvgRating.setText(format.format(mDoubleRating));
                                                if (mDoubleRating == 1) {
                                                    mTextViewAvgRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.red_color));
                                                    mRelativeLayoutRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.red_color));
                                                } else if (mDoubleRating > 1 && mDoubleRating < 3) {
                                                    mTextViewAvgRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.color_cart));
                                                    mRelativeLayoutRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.color_cart));
                                                } else if (mDoubleRating >= 3) {
                                                    mTextViewAvgRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.dark_green));
                                                    mRelativeLayoutRating.setBackgroundColor(mainActivity.getResources().getColor(R.color.dark_green));
                                                }
                                                mTextViewTotalRating
                                                        .setText(mProductDetailVO.getTotal_rating() + " " + mGetLanguage.getRatingsonly());
                                                mTextViewTotalReviews.setText(mProductDetailVO.getTotal_reviews() + " " + mGetLanguage.getReviewsonly());
                                            }
                                        } else {
                                            mLinearLayoutRatingReviews.setVisibility(View.GONE);
                                        }


                                        mRelativeLayoutData.setVisibility(View.VISIBLE);
                                        mStickyScrollView.setVisibility(View.VISIBLE);

                                        // Related items start loading once the main data is on
                                        // screen.
                                        loadRelatedItems();


                                        Utility.debugger("dbg type..." + mProductDetailVO.getTypeId());
                                        Utility.debugger("dbg type size..." + mProductDetailVO.getPackageList().size());
                                        // Empty or "0" settings hide the specification and the
                                        // price-drop sections.
                                        if (!mStringshow_product_specification.equalsIgnoreCase("") && !mStringshow_product_specification.equalsIgnoreCase("0")) {
                                            mLinearSpecification.setVisibility(View.VISIBLE);
                                        } else {
                                            mLinearSpecification.setVisibility(View.GONE);
                                        }

                                        if (!mStringshow_nofity_price_drop.equalsIgnoreCase("") && !mStringshow_nofity_price_drop.equalsIgnoreCase("0")) {
                                            mLinearLayoutPriceDrop.setVisibility(View.VISIBLE);
                                        } else {
                                            mLinearLayoutPriceDrop.setVisibility(View.GONE);
                                        }

                                        // For a configurable product, the first package supplies
                                        // the starting quantity, stock, maximum and prices. A zero
                                        // minimum or maximum leaves the earlier value, so the
                                        // quantity stays 1.
                                        if (mProductDetailVO.getTypeId() != null) {
                                            if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                                                mLinearLayoutAttributeMain.setVisibility(View.VISIBLE);

                                                if (mProductDetailVO.getPackageList().get(0).getMinimumQuantity() != 0) {
                                                    mIntQty = mProductDetailVO.getPackageList().get(0).getMinimumQuantity();
                                                }
                                                mIntAvailableQty = mProductDetailVO.getPackageList().get(0).getAvailableStock();
                                                if (mProductDetailVO.getPackageList().get(0).getMaximumQuantity() != 0) {
                                                    mIntMaxQty = mProductDetailVO.getPackageList().get(0).getMaximumQuantity();
                                                }
                                                selectedPrice = mProductDetailVO.getPackageList().get(0).getPackagePrice();
                                                discountPrice = mProductDetailVO.getPackageList().get(0).getSpecialPrice();
                                                mEditTextTotalQty.setText(Integer.toString(mIntQty));


                                                if (mProductDetailVO.getPackageList() != null && mProductDetailVO.getPackageList().size() > 0) {
                                                    mTextViewCaseQtyVal.setText(String.valueOf(mProductDetailVO.getPackageList().get(0).getMinimumQuantity()));
                                                } else {
                                                    mTextViewCaseQtyVal.setText("-");
                                                }

                                                // Case and inner quantities come from the minimums
                                                // of the first and second packages.
                                                if (mProductDetailVO.getPackageList().size() >= 2) {
                                                    mTextViewInnerQtyVal.setText(String.valueOf(mProductDetailVO.getPackageList().get(1).getMinimumQuantity()));
                                                } else {
                                                    mTextViewInnerQtyVal.setText("-");
                                                }

                                                if (mProductDetailVO.getPackageList().get(0).getWeight() != null && !mProductDetailVO.getPackageList().get(0).getWeight().equalsIgnoreCase("")) {
                                                    mTextViewCaseWeightVal.setText(mProductDetailVO.getPackageList().get(0).getWeight());
                                                } else {
                                                    mTextViewCaseWeightVal.setText("-");
                                                }
                                                if (mProductDetailVO.getPackageList().get(0).getDimensions() != null && !mProductDetailVO.getPackageList().get(0).getDimensions().equalsIgnoreCase("")) {
                                                    mTextViewCaseDimenVal.setText(mProductDetailVO.getPackageList().get(0).getDimensions());
                                                } else {
                                                    mTextViewCaseDimenVal.setText("-");
                                                }
                                                if (mProductDetailVO.getPackageList().get(0).getCube() != null && !mProductDetailVO.getPackageList().get(0).getCube().equalsIgnoreCase("")) {
                                                    mTextViewCaseCubeVal.setText(mProductDetailVO.getPackageList().get(0).getCube());
                                                } else {
                                                    mTextViewCaseCubeVal.setText("-");
                                                }


                                                // The "%1$s" placeholder in the language text is
                                                // replaced with the product minimum.
                                                mTextViewMinimumQtyB2C.setText(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getMinimumQty())));


                                                // When in stock, the stock and minimum labels stay
                                                // hidden until a package is chosen; when out of
                                                // stock, the red label shows.
                                                if (mProductDetailVO.getStockStatus() != null && mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {

                                                    mTextViewInStock.setText(mGetLanguage.getInstock());
                                                    mTextViewInStock.setTextColor(getResources().getColor(R.color.green_instock));
                                                    mTextViewInStock.setVisibility(View.GONE);
                                                    mTextViewMinimumQty.setVisibility(View.GONE);
                                                    mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                                                } else {
                                                    mTextViewInStock.setText(mGetLanguage.getOutofstock());
                                                    mTextViewInStock.setTextColor(getResources().getColor(R.color.red_color));
                                                    mTextViewInStock.setVisibility(View.VISIBLE);
                                                    mTextViewMinimumQty.setVisibility(View.GONE);
                                                    mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                                                }

                                                if (mProductDetailVO.getPackageList().get(0).getMaximumQty() != null) {
                                                    if (!mProductDetailVO.getPackageList().get(0).getMaximumQty().equalsIgnoreCase("")) {
                                                        mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                        mTextViewMaxnimumQty.setText(mGetLanguage.getStrmaximumorder().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getPackageList().get(0).getMaximumQty())));
                                                    }else{
                                                        mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                }
                                                // The first package's discount picks the format:
                                                // whole values print without decimals and others
                                                // with up to two. Example: 15.0 prints "15%" and
                                                // 12.5 prints "12.5%", each followed by the off
                                                // text.
                                                if (mProductDetailVO.getPackageList().get(0).getDiscount() % 1 == 0) {
                                                    mTextViewDiscountPercentage
                                                            .setText(String.valueOf((int) (mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff()));

                                                } else {
                                                    DecimalFormat discountFormat = new DecimalFormat("##.##");
                                                    mTextViewDiscountPercentage.setText(discountFormat.format(mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                                }
                                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                                                // Values are truncated to int before comparing, so a
                                                // discount of 0.5 counts as none and only the
                                                // regular price is shown.
                                                if ((int) mProductDetailVO.getSpecialPrice() != 0 && (int) mProductDetailVO.getDiscount() != 0) {
                                                    if ((int) mProductDetailVO.getSpecialPrice() == 0) {

                                                        mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                        mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                        mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                        mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));

                                                    } else {

                                                        mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                                                        mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                                                        mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
                                                    }
                                                } else {

                                                    mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                    mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                    mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                    mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                                    mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                }

                                                if (mProductDetailVO.getAttributeList() != null) {
                                                    attributeVOs.addAll(mProductDetailVO.getAttributeList());
                                                }

                                                if (mProductDetailVO.getSubAttributeVOHashMap() != null) {
                                                    stringSubAttributeVOHashMap.putAll(mProductDetailVO.getSubAttributeVOHashMap());
                                                }

                                                // Packages are indexed by unique id for all later
                                                // lookups through selectedPackageID.
                                                if (mProductDetailVO.getPackageList() != null) {
                                                    for (final PackageVO packageVO : mProductDetailVO.getPackageList()) {

                                                        stringPackageVOHashMap.put(packageVO.getUniqueID(), packageVO);
                                                    }
                                                }

                                                // The manager receives this fragment as its
                                                // listener, together with the packages and
                                                // attributes.
                                                manager = new AttributeSelectionManagerTemp(FragmentProductDetails.this,
                                                        mProductDetailVO.getPackageList(), mProductDetailVO.getAttributeList(), mProductDetailVO);

                                                // Attribute i fills the i-th prepared row of
                                                // lnrAttributeContainer, so the layout must hold at
                                                // least as many rows as there are attributes. Each
                                                // row's adapter is registered with the manager and
                                                // drawn at once.
                                                for (int i = 0; i < attributeVOs.size(); i++) {

                                                    LinearLayout rowAttribute = (LinearLayout) lnrAttributeContainer.getChildAt(i);
                                                    rowAttribute.setVisibility(View.VISIBLE);

                                                    CenterLockHorizontalScrollviewAttribute horizontalViewScrlView = (CenterLockHorizontalScrollviewAttribute) rowAttribute
                                                            .findViewWithTag("horizontalViewScrlView");

                                                    HorizontalListAdapterAttribute horizontalListAdapterAttribute = new HorizontalListAdapterAttribute(
                                                            mainActivity, R.layout.row_product_detail_attribute,
                                                            stringSubAttributeVOHashMap.get(attributeVOs.get(i).getKey()),
                                                            attributeVOs.get(i).getKey(), manager,
                                                            horizontalViewScrlView, mProductDetailVO.getPackageList(), mProductDetailVO.getAttributeList());

                                                    ((TextView) rowAttribute.getChildAt(0)).setText("" + attributeVOs.get(i).getTitle());
                                                    horizontalViewScrlView.setAdapter(mainActivity, horizontalListAdapterAttribute);
                                                    manager.addAdapter(horizontalListAdapterAttribute);
                                                    try {
                                                        horizontalViewScrlView.fillViewWithAdapter(horizontalListAdapterAttribute);
                                                    } catch (ZeroChildException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // With a single package, that package is selected up
                                                // front from its attribute map.
                                                if (mProductDetailVO.getPackageList().size() == 1) {
                                                    manager.setInitialPackage(mProductDetailVO.getPackageList().get(0).getAttributeMap());
                                                }

                                                hasPackages = true;

                                            } else {

                                                // Non-configurable products show "-" for every case
                                                // value.
                                                mTextViewCaseQtyVal.setText("-");
                                                mTextViewInnerQtyVal.setText("-");
                                                mTextViewCaseWeightVal.setText("-");
                                                mTextViewCaseDimenVal.setText("-");
                                                mTextViewCaseCubeVal.setText("-");

                                                if (mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {
                                                    mTextViewPriceDroplable.setText(mGetLanguage.getNotifydropprice());
                                                } else {
                                                    mTextViewPriceDroplable.setText(mGetLanguage.getNotifybackstock());
                                                }

                                                mLinearLayoutAttributeMain.setVisibility(View.GONE);
                                                // Stock, maximum and minimum come from the product
                                                // itself; a blank maximum leaves mIntMaxQty at its
                                                // earlier value.
                                                mIntAvailableQty = mProductDetailVO.getAvailableStock();
                                                if (mProductDetailVO.getMaximumQty() != null && !mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                                    mIntMaxQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                                                }

                                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                                // A zero special price hides the discount widgets
                                                // and shows the regular price at full width;
                                                // otherwise both prices and the percentage are
                                                // shown.
                                                if (mProductDetailVO.getSpecialPrice() == 0) {

                                                    mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                    mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                    mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                    mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                                    mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                } else {

                                                    if (String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("") && String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("0")) {

                                                        mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                        mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                        mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                        mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                                LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
                                                    } else {

                                                        mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                                                        mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                                                        mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
                                                    }
                                                }

                                                if (mProductDetailVO.getDiscount() % 1 == 0) {
                                                    mTextViewDiscountPercentage
                                                            .setText(String.valueOf((int) (mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff()));

                                                } else {
                                                    DecimalFormat discountFormat = new DecimalFormat("##.##");
                                                    mTextViewDiscountPercentage.setText(discountFormat.format(mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                                }

                                                mTextViewMinimumQtyB2C.setText(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getMinimumQty())));


                                                if (mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {
                                                    mTextViewInStock.setText(mGetLanguage.getInstock());
                                                    mTextViewInStock.setTextColor(getResources().getColor(R.color.green_instock));
                                                    mTextViewMinimumQty.setVisibility(View.VISIBLE);
                                                    mTextViewMinimumQtyB2C.setVisibility(View.VISIBLE);
                                                } else {
                                                    mTextViewInStock.setText(mGetLanguage.getOutofstock());
                                                    mTextViewInStock.setTextColor(getResources().getColor(R.color.red_color));
                                                    mTextViewMinimumQty.setVisibility(View.GONE);
                                                    mTextViewMinimumQtyB2C.setVisibility(View.GONE);
                                                }

                                                if (mProductDetailVO.getMaximumQty() != null) {
                                                    if (!mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                                        mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                        mTextViewMaxnimumQty.setText(mGetLanguage.getStrmaximumorder().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getMaximumQty())));
                                                    } else {
                                                        mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                }

                                                // Prices and quantity limits are seeded here for the
                                                // quantity handlers.
                                                selectedPrice = mProductDetailVO.getEachPrice();
                                                discountPrice = mProductDetailVO.getSpecialPrice();
                                                totalPrice = selectedPrice;
                                                discountTotalPrice = discountPrice;
                                                if (mProductDetailVO.getMinimumQty() != null && !mProductDetailVO.getMinimumQty().equalsIgnoreCase("")) {
                                                    mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
                                                }
                                                Utility.debugger("dbg min set qty...." + mIntQty);
                                                mIntAvailableQty = mProductDetailVO.getAvailableStock();
                                                if (mProductDetailVO.getMaximumQty() != null && !mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                                    mIntMaxQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                                                }
                                                mEditTextTotalQty.setText(Integer.toString(mIntQty));

                                            }
                                        }

                                        // Loading has finished, so the progress bar hides and the
                                        // bottom buttons appear.
                                        mProgressBarMain.setVisibility(View.GONE);
                                        mLinearLayoutBottomButtons.setVisibility(View.VISIBLE);

                                        // Without attributes the product itself is the selected package
                                        if (!mProductDetailVO.isConfigurable()) {
                                            mProductDetailVO.setSelectedPakageId(mProductDetailVO.getProductId());
                                        }

                                        // Update changes on UI
                                        updateCartUI();


                                    } else {

                                        Snackbar.with(mainActivity).text(serverResponseVO.getMsg())
                                                .show(mainActivity);
                                        mProgressBarMain.setVisibility(View.GONE);
                                        mStickyScrollView.setVisibility(View.GONE);
                                        // The handler defers the back navigation: the message is
                                        // handled after this callback returns, and the back press
                                        // follows 800 ms later.
                                        new Handler() {
                                            @Override
                                            public void handleMessage(final Message msg) {
                                                if (msg.what == 1) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mainActivity.onBackPressed();
                                                        }
                                                    }, 800);
                                                }
                                            }
                                        }.sendEmptyMessage(1);
                                    }

                                } else {
                                    // A status other than "1": the null response is kept out by
                                    // the check above.
                                    Snackbar.with(mainActivity).text(serverResponseVO.getMsg())
                                            .show(mainActivity);
                                    mProgressBarMain.setVisibility(View.GONE);
                                    mStickyScrollView.setVisibility(View.GONE);
                                    new Handler() {
                                        @Override
                                        public void handleMessage(final Message msg) {
                                            if (msg.what == 1) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mainActivity.onBackPressed();
                                                    }
                                                }, 800);
                                            }
                                        }
                                    }.sendEmptyMessage(1);
                                }
                            }

                        }

                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> loader) {

                    }
                });

        // Opens the reviews screen with the product id under the app name key, plus name, SKU,
        // prices, rating and review count. 4097 is the value of
        // FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
        mLinearLayoutRatingReviews.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                FragmentRatingReviewsDetails mFragmentRatingReviewsDetails = new FragmentRatingReviewsDetails();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.app_name), mProductDetailVO.getProductId());
                bundle.putString(Tags.PRODUCTDETAIL_NAME, mProductDetailVO.getProduct_name());
                bundle.putString("product_sku", mProductDetailVO.getSku());
                bundle.putString(Tags.PRODUCT_TOTAL_PRICE, String.valueOf(mProductDetailVO.getEachPrice()));
                bundle.putString(Tags.PRODUCT_SPECIAL_PRICE, String.valueOf(mProductDetailVO.getSpecialPrice()));
                bundle.putString(Tags.AVERAGE_RATINGS, mProductDetailVO.getAvg_rating());
                bundle.putString(Tags.PRODUCT_DISCOUNT, String.valueOf(mProductDetailVO.getDiscount()));
                bundle.putString(Tags.TOTAL_REVIEW_CUSTOMERS, mProductDetailVO.getTotal_reviews());
                mFragmentRatingReviewsDetails.setArguments(bundle);
                mainActivity.addFragment(mFragmentRatingReviewsDetails, true, 4097, FragmentRatingReviewsDetails.class.getName());
            }
        });


        // The call row and the request-price text both lead to requestForPrice.
        mLinearLayoutCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForPrice();
            }
        });

        mTextViewRequestPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForPrice();
            }
        });


        Utility.debugger("dbg mStringWishlistPrice...." + mStringWishlistPrice);
        Utility.debugger("dbg mString user status...." + mGetLoginData.getData().getUser().getIs_active());
        // The price row sends users whose is_active is "2" in mode "3" to login and everyone else
        // to requestForPrice.
        mTextViewViewPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                        Fragment fragment_login = new FragmentLoginScreen();
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean(Tags.IS_FROM_MIDDLE, true);
                        bundle1.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
                        fragment_login.setArguments(bundle1);
                        mainActivity.addFragment(fragment_login, true, 4097, FragmentLoginScreen.class.getName());

                    } else {
                        requestForPrice();
                    }
                } else {
                    requestForPrice();
                }
            }
        });


        mLinearLayoutPriceWishlist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    if (mStringWishlistPrice.equalsIgnoreCase("3")) {
                        Fragment fragment_login = new FragmentLoginScreen();
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean(Tags.IS_FROM_MIDDLE, true);
                        bundle1.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
                        fragment_login.setArguments(bundle1);
                        mainActivity.addFragment(fragment_login, true, 4097, FragmentLoginScreen.class.getName());

                    } else {
                        requestForPrice();
                    }
                } else {
                    requestForPrice();
                }
            }
        });

        // Builds a long product link and asks Firebase Dynamic Links for a short one. On success
        // it composes the share text by price mode, as deepLinkShare does, but ending with the
        // short link, and attaches the image on a background task. Failures are only printed.
        mImageViewShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (isAdded()) {

                    String shareLink = new LinkBuilder()
                            .setDomain(getString(R.string.deep_link_host))
                            .setLink(getString(R.string.deep_linkmainurl, mProductDetailVO.getProductId(), mProductDetailVO.getProductHomeType()))
                            .setSd(mProductDetailVO.getProduct_name())
                            .setSt(getString(R.string.app_name))
                            .setApn(Tags.PACKAGENAME)
                            .setIbi("com.example.storeapp")
                            .setIsi("YOUR_APP_STORE_ID")
                            .build();

                    FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLongLink(Uri.parse(shareLink))
                            .buildShortDynamicLink()
                            .addOnSuccessListener(mainActivity, new OnSuccessListener<ShortDynamicLink>() {
                                @Override
                                public void onSuccess(ShortDynamicLink shortDynamicLink) {

                                    Utility.debugger("dbg linksss...." + shortDynamicLink.getShortLink().toString());

                                    final Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("*/*");
                                    String value = "";
                                    if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                                        if (mProductDetailVO.getDiscount() != 0) {
                                            value = (mGetLanguage.getHeylookwhatifoundvaluesimple() + " "
                                                    + getString(R.string.app_name) + "\n" + "\n" + mGetLanguage.getProductname() + " "
                                                    + mProductDetailVO.getProduct_name() + "\n" + mGetLanguage.getPrice() + " : " +
                                                    Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##")
                                                    + "\n" + mGetLanguage.getDiscount() + " : "
                                                    + discountFormat.format(mProductDetailVO.getDiscount()) + "%"
                                                    + "\n" + mGetLanguage.getSpecialprice() + " : " +
                                                    Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##") + "\n" + "\n" +
                                                    shortDynamicLink.getShortLink().toString());
                                        } else {
                                            value = (mGetLanguage.getHeylookwhatifoundvaluesimple() + " "
                                                    + getString(R.string.app_name) + "\n" + "\n"
                                                    + mGetLanguage.getProductname() + " "
                                                    + mProductDetailVO.getProduct_name()
                                                    + "\n" + mGetLanguage.getPrice() + " : "
                                                    + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##")
                                                    + "\n" + "\n"
                                                    + shortDynamicLink.getShortLink().toString());
                                        }
                                    } else if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("2")) {
                                        value = (mGetLanguage.getHeylookwhatifoundvaluesimple() + " "
                                                + getString(R.string.app_name) + "\n" + "\n"
                                                + mGetLanguage.getProductname() + " "
                                                + mProductDetailVO.getProduct_name() + "\n" + "\n"
                                                + shortDynamicLink.getShortLink().toString());
                                    } else if (mStringWishlistPrice.equalsIgnoreCase("3")) {

                                        if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {

                                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                                value = (mGetLanguage.getHeylookwhatifoundvaluesimple() + " "
                                                        + getString(R.string.app_name) + "\n" + "\n" + mGetLanguage.getProductname() + " "
                                                        + mProductDetailVO.getProduct_name() + "\n" + "\n"
                                                        + shortDynamicLink.getShortLink().toString());
                                            } else {
                                                if (mProductDetailVO.getDiscount() != 0) {
                                                    value = (mGetLanguage.getHeylookwhatifoundvaluesimple() + " "
                                                            + getString(R.string.app_name) + "\n" + "\n" + mGetLanguage.getProductname() + " "
                                                            + mProductDetailVO.getProduct_name() + "\n" + mGetLanguage.getPrice() + " : "
                                                            + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n"
                                                            + mGetLanguage.getDiscount() + " : "
                                                            + discountFormat.format(mProductDetailVO.getDiscount()) + "%"
                                                            + "\n" + mGetLanguage.getSpecialprice() + " : "
                                                            + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##") + "\n" +
                                                            "\n" + shortDynamicLink.getShortLink().toString());
                                                } else {
                                                    value = (mGetLanguage.getHeylookwhatifoundvaluesimple() + " "
                                                            + getString(R.string.app_name) + "\n" + "\n"
                                                            + mGetLanguage.getProductname() + " "
                                                            + mProductDetailVO.getProduct_name()
                                                            + "\n" + mGetLanguage.getPrice()
                                                            + " : "
                                                            + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##")
                                                            + "\n" + "\n" + shortDynamicLink.getShortLink().toString());
                                                }
                                            }
                                        }
                                    }
                                    share.putExtra(Intent.EXTRA_TEXT,value);
                                    new AsyncTask<Void, Void, Boolean>() {
                                        @Override
                                        protected Boolean doInBackground(Void... params) {
                                            try {
                                                // The product image is downloaded on this background
                                                // thread, and the chooser opens on the main thread
                                                // once the image is attached.
                                                Bitmap bmp = BitmapFactory.decodeStream(new java.net.URL(mProductDetailVO.getImage()).openConnection().getInputStream());
                                                // The launcher icon is used when the product image
                                                // cannot be decoded. If the product image's file
                                                // cannot be written, the task returns false and no
                                                // chooser opens.
                                                Bitmap bmpLauncher = BitmapFactory.decodeResource(mainActivity.getResources(), R.mipmap.ic_launcher);
                                                if (bmp != null) {
                                                    Utility.debugger("dbg task in if.....");
                                                    Uri bmpUri = getLocalBitmapUri(bmp);
                                                    if (bmpUri != null) {
                                                        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                                        return true;
                                                    }
                                                } else {
                                                    share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bmpLauncher));
                                                    Utility.debugger("dbg task in else.....");
                                                    return true;
                                                }
                                            } catch (MalformedURLException e) {
                                                e.printStackTrace();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            return false;
                                        }

                                        @Override
                                        protected void onPostExecute(Boolean showChooser) {
                                            // The chooser opens only when an image was attached
                                            // and the fragment is still added.
                                            if (showChooser && isAdded()) {
                                                startActivity(Intent.createChooser(share, mGetLanguage.getSharevia()));
                                            }
                                        }
                                    }.execute();
                                }
                            })
                            .addOnFailureListener(mainActivity,
                                    new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                }

            }
        });

        // Opens the full description with the stored description under the app name key and the
        // product name as title.
        mRelativeLayoutDetail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (!mCommonHelper.check_Internet(getActivity())) {

                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    FragmentProductDetailFullDescription mFragmentProductDetailFullDescription = new FragmentProductDetailFullDescription();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.app_name), mStringDesc);
                    bundle.putString(Tags.TITLE_INTENT, mProductDetailVO.getProduct_name());
                    bundle.putBoolean("fromabout", false);
                    mFragmentProductDetailFullDescription.setArguments(bundle);
                    mainActivity.addFragment(mFragmentProductDetailFullDescription, true, 4097, FragmentProductDetailFullDescription.class.getName());
                }
            }
        });


        // Default minus handler. For configurable products it only checks that a package is
        // chosen; once one is chosen, onAttributeChanged replaces this handler. For other products
        // it steps down by the increment, never below the minimum. Example: minimum 5, increment 5
        // and quantity 10 give 5.
        mTextViewQtyMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {


                if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {

                    if (selectedPackageID == null || selectedPackageID.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getSelectproductoption()).show(mainActivity);
                        Vibrator vibrator = (Vibrator) mainActivity
                                .getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
                        lnrAttributeContainer.startAnimation(animation);
                        return;
                    }
                }

                if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                    if (!mCommonHelper.check_Internet(getActivity())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {

                        if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                            Utility.debugger("dbg selectedPackageID cart click..." + selectedPackageID);
                            if (selectedPackageID == null || selectedPackageID.equalsIgnoreCase("")) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getSelectproductoption()).show(mainActivity);
                                Vibrator vibrator = (Vibrator) mainActivity
                                        .getSystemService(Context.VIBRATOR_SERVICE);
                                vibrator.vibrate(200);
                                Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
                                lnrAttributeContainer.startAnimation(animation);
                                return;
                            }
                        }


                        if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                            if (stringPackageVOHashMap.get(selectedPackageID) != null) {
                                if (stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 0) {
                                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                                    return;
                                }
                            }
                        }
                        if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                            if (mProductDetailVO.getStockStatus().equalsIgnoreCase("0")) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                                return;
                            }
                        }

                        mEditTextTotalQty.clearFocus();

                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                            mIntincrQty = mIntQty + Integer.valueOf(mProductDetailVO.getQtyIncrement());
                            mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                            mIntTotalQtyIncrmnt = Integer.valueOf(mProductDetailVO.getQtyIncrement());

                        }
                        Utility.debugger("dbg current qty in min......." + mIntQty);
                        Utility.debugger("dbg minimum qty in min......." + mProductDetailVO.getMinimumQty());
                        Utility.debugger("dbg maximum qty in min....." + mIntMaxQty);
                        Utility.debugger("dbg increment qty in min....." + mProductDetailVO.getQtyIncrement());

                        if (mIntQty > Integer.valueOf(mProductDetailVO.getMinimumQty())) {
                            if (mProductDetailVO.getQtyIncrement() != null) {
                                mIntQty = mIntQty - mIntTotalQtyIncrmnt;
                            } else {
                                mIntQty--;
                            }
                        } else {
                            mIntQty = Integer.valueOf(mProductDetailVO.getMinimumQty());
                        }
                        Utility.debugger("dbg selectedPrice plus..." + selectedPrice);
                        Utility.debugger("dbg discountPrice plus..." + discountPrice);

                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }
                }
            }
        });


        // Default plus handler, acting only for non-configurable products. Example: quantity 2,
        // increment 1 and maximum 5 give 3; at 5 the step to 6 is refused. mIntMaxQty stays 0 when
        // the product gives no maximum, and then no step passes the check.
        mTextViewQtyPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                    if (selectedPackageID == null || selectedPackageID.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getSelectproductoption()).show(mainActivity);
                        Vibrator vibrator = (Vibrator) mainActivity
                                .getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
                        lnrAttributeContainer.startAnimation(animation);
                        return;
                    }
                }

                if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                    if (!mCommonHelper.check_Internet(getActivity())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {

                        if (mProductDetailVO.getStockStatus().equalsIgnoreCase("0")) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                            return;
                        }
                        mEditTextTotalQty.clearFocus();
                        // The field is re-read before mIntincrQty is computed, so the maximum check
                        // uses the quantity currently shown.
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        mIntincrQty = mIntQty + Integer.valueOf(mProductDetailVO.getQtyIncrement());
                        mIntTotalQtyIncrmnt = Integer.valueOf(mProductDetailVO.getQtyIncrement());


                        Utility.debugger("dbg current qty in plus......." + mIntQty);
                        Utility.debugger("dbg minimum qty in plus......." + mProductDetailVO.getMinimumQty());
                        Utility.debugger("dbg maximum qty in plus....." + mIntMaxQty);
                        Utility.debugger("dbg increment qty in plus....." + mIntTotalQtyIncrmnt);
                        Utility.debugger("dbg cur incr qty in plus....." + mIntincrQty);
                        if (mIntincrQty <= mIntMaxQty) {
                            Utility.debugger("dbg available00..");
                            if (mProductDetailVO.getQtyIncrement() != null) {
                                mIntQty = mIntQty + mIntTotalQtyIncrmnt;
                            } else {
                                mIntQty++;
                            }
                        }
                        Utility.debugger("dbg selectedPrice plus..." + selectedPrice);
                        Utility.debugger("dbg discountPrice plus..." + discountPrice);
                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }
                }
            }
        });


        mEditTextTotalQty.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, KeyEvent event) {
                // On Done the typed quantity is clamped. Below the minimum becomes the minimum.
                // Above the available stock becomes the smaller of the stock and the maximum. When
                // the maximum equals the stock, the value is left above the stock. A maximum that
                // does not parse (so max stays 0) counts as none, and the stock is used.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    int mInt = 0;
                    String str = mEditTextTotalQty.getText().toString().trim();
                    int current = 1;
                    int mInclrQty = 1;
                    int mMaxQty, max = 0;
                    try {
                        current = Integer.parseInt(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mInclrQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mMaxQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                        max = mMaxQty;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: minimum 2, stock 10 and maximum 8 turn a typed 15 into 8 and a
                    // typed 1 into 2. With a maximum of 12, or none, 15 becomes 10. Text that does
                    // not parse counts as 1 and is then raised to the minimum.
                    if (current < mInclrQty) {
                        mInt = mInclrQty;
                    } else {
                        mInt = current;
                    }

                    if (mInt > mIntAvailableQty) {
                        if (max == 0 || max > mIntAvailableQty) {
                            mInt = mIntAvailableQty;
                        } else if (max < mIntAvailableQty) {
                            mInt = max;
                        }
                    }

                    // The totals are reset to the unit prices after the clamp.
                    totalPrice = selectedPrice;
                    discountTotalPrice = discountPrice;

                    mEditTextTotalQty.setText(String.valueOf(mInt));
                }
                return false;
            }
        });

        mEditTextTotalQty.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Configurable products reload their price data from the chosen package as the
                // field changes. B2C keeps the package discount as given. Other app types turn it
                // into an amount, e.g. price 200 and discount 10 give 20, and copy both into the
                // totals. Parse errors on empty text and missing packages are caught.
                if (mProductDetailVO != null) {
                    try {
                        if (mStringAppType.equalsIgnoreCase("B2C")) {

                            if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                                selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
                                if (!String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getDiscount()).equalsIgnoreCase("")) {

                                    discountPrice = stringPackageVOHashMap.get(selectedPackageID).getDiscount();
                                }
                            }

                        } else {

                            if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                                selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
                                if (!String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getDiscount()).equalsIgnoreCase("")) {
                                    discountPrice = stringPackageVOHashMap.get(selectedPackageID).getDiscount() * selectedPrice / 100;
                                }
                            }
                            totalPrice = selectedPrice;
                            discountTotalPrice = discountPrice;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The cart icon, the cart text and the cart row all run cartClick.
        mImageViewAddToCart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cartClick();
            }
        });

        mTextViewAddToCart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cartClick();
            }
        });

        mLinearLayoutAddToCart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cartClick();
            }
        });

        mLinearLayoutWishlist.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // Wishlist toggles need internet; resetFavorite adds or removes the product
                // depending on isDataLoaded.
                if (!mCommonHelper.check_Internet(getActivity())) {

                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                } else {

                    resetFavorite();

                }


            }
        });

        mLinearLayoutWishlistNew.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!mCommonHelper.check_Internet(getActivity())) {

                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                } else {
                    resetFavoriteWishlistCall();

                }
            }
        });


        mTextViewCODButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // zipcodeDialog assigns editTextEmail, so it must run before the focus request.
                zipcodeDialog();
                editTextEmail.requestFocus();

            }
        });


        mTextViewSubmitPriceDrop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks the email, then for configurable products a chosen package, before
                // starting the alert request.
                mStringPriceDropEmail = mEditTextPriceDrop.getText().toString().trim();
                if (!validateEmail(mEditTextPriceDrop)) {
                    mCommonHelper.hideKeyboard(mainActivity);
                    Snackbar.with(mainActivity).text(mGetLanguage.getEnteremail()).show(mainActivity);

                } else {
                    mCommonHelper.hideKeyboard(mainActivity);

                    if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                        if (selectedPackageID == null || selectedPackageID.equalsIgnoreCase("")) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getSelectproductoption()).show(mainActivity);
                            Vibrator vibrator = (Vibrator) mainActivity
                                    .getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(200);
                            Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
                            lnrAttributeContainer.startAnimation(animation);
                            return;
                        }
                    }
                    new PriceDropProcess().execute();
                }
            }
        });

        // ClickGuard.guard is applied to the action views that start requests or navigation.
        ClickGuard.guard(mImageViewAddToCart);
        ClickGuard.guard(mTextViewAddToCart);
        ClickGuard.guard(mLinearLayoutAddToCart);
        ClickGuard.guard(mImageViewShare);
        ClickGuard.guard(mLinearLayoutWishlist);
        ClickGuard.guard(mTextViewCODButton);
        ClickGuard.guard(mLinearLayoutCall);
        ClickGuard.guard(mTextViewRequestPrice);
        ClickGuard.guard(mTextViewSubmitPriceDrop);

        return fragmentView;

    }


	/**
	 * Releases memory through CommonHelper.freeMemory when the fragment is destroyed; onPause
	 * calls it too.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Utility.debugger("jvs detail destroy...");
		mCommonHelper.freeMemory();
	}

	@Override
	public void onDestroyView() {
		Utility.debugger("jvs detail destroyview...");
		super.onDestroyView();
	}

	/**
	 * Applies a package chosen by id: the quantity starts at its minimum, stock and prices come
	 * from it, and the discount widgets are shown or hidden. Example: discount 7.5 prints "7.5%"
	 * and shows the struck-out package price in a 50-50 split. A discount below 1 truncates to 0
	 * and hides them, giving the special price full width. The main price always shows the
	 * package's special price.
	 */
	@SuppressLint("StringFormatMatches")
	public void onItemSelected(String id) {
		Utility.debugger("jvs onItemSelected...");

		if (stringPackageVOHashMap.get(id) != null) {
			tempPackageVO = stringPackageVOHashMap.get(id);
			mIntQty = tempPackageVO.getMinimumQuantity();
			mIntAvailableQty = tempPackageVO.getAvailableStock();

			selectedPrice = tempPackageVO.getPackagePrice();
			discountPrice = tempPackageVO.getSpecialPrice();
			mEditTextTotalQty.setText(Integer.toString(mIntQty));

			mTextViewMinimumQtyB2C.setText(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, tempPackageVO.getMinimumQuantity())));

			if (tempPackageVO.getDiscount() % 1 == 0) {
				mTextViewDiscountPercentage.setText(String.valueOf((int) tempPackageVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
			} else
				mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(tempPackageVO.getDiscount()) + "%\n" + mGetLanguage.getOff());


			if ((int) tempPackageVO.getDiscount()==0) {

				Utility.debugger("jvs discount in if config....");
				Utility.debugger("jvs discount in else config....");
				Utility.debugger("jvs package spe price0...." + tempPackageVO.getSpecialPrice());
				Utility.debugger("jvs package pack price0...." + tempPackageVO.getPackagePrice());
				Utility.debugger("jvs package disc 0...." + tempPackageVO.getDiscount());
				mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
				mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
				mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
				mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
				mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
			} else {
				Utility.debugger("jvs discount in else config....");
				Utility.debugger("jvs package price1...." + tempPackageVO.getSpecialPrice());
				Utility.debugger("jvs package price2...." + tempPackageVO.getPackagePrice());
				mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
				mTextViewDiscountPrice.setVisibility(View.VISIBLE);
				mLinearLayoutDiscount.setVisibility(View.VISIBLE);
				mTextViewDiscountPrice.setVisibility(TextView.VISIBLE);
				mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, tempPackageVO.getPackagePrice(), currencyRate, "##,###,##0.##"));


				if (tempPackageVO.getDiscount() % 1 == 0) {
					mTextViewDiscountPercentage.setText(String.valueOf((int) tempPackageVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
				} else
					mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(tempPackageVO.getDiscount()) + "%\n" + mGetLanguage.getOff());


				mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 50));
				mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 50));
			}



				mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, tempPackageVO.getPackagePrice(), currencyRate, "##,###,##0.##"));
				mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
				double temp = (tempPackageVO.getPackagePrice()) * (tempPackageVO.getDiscount());
				double temp1 = temp / 100;
				double temp2 = tempPackageVO.getPackagePrice() - temp1;

				mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, tempPackageVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
		}
	}

	/**
	 * Needs dots sized for the current adapter by setUiPageViewController; every dot is reset and
	 * then the one at the page position is selected.
	 */
	@Override
	public void onPageSelected(int position) {
		/* highlight the dot of the selected page */
		for (int i = 0; i < dotsCount; i++) {
			dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
		}
		dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selection));

	}


	/**
	 * Besides freeing memory, clears the deep link preferences and the home screen's deep link
	 * fields whenever the screen pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Utility.debugger("jvs detail pause...");
		mCommonHelper.freeMemory();
		mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE).edit().clear().commit();// clear deeplink data
		FragmentHomeNewTheme.mStringDeeplink = "";
		FragmentHomeNewTheme.fromhome = "";
	}

	/**
	 * Shows the toolbar and the options area and hides the search icon; onResumeData repeats this
	 * as part of its refresh.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (mainActivity.mRelativeLayoutOptions != null)
			mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		if (mainActivity.mImageViewSearch != null)
			mainActivity.mImageViewSearch.setVisibility(View.INVISIBLE);
		if (mainActivity.toolbar != null)
			mainActivity.toolbar.setVisibility(View.VISIBLE);

	}

	/**
	 * Refreshes state on return: the cart button and wishlist state from the local database, the
	 * cart badge, then the quantity and price. Its checks on mProductDetailVO let it run before
	 * the first load finishes; the cart count needs only the login data.
	 */
	public void onResumeData() {

		if (mainActivity.mRelativeLayoutOptions != null)
			mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		if (mainActivity.mImageViewSearch != null)
			mainActivity.mImageViewSearch.setVisibility(View.INVISIBLE);
		if (mainActivity.toolbar != null)
			mainActivity.toolbar.setVisibility(View.VISIBLE);

		mCommonHelper.hideKeyboard(mainActivity);
		mPreferencesNotification = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, Context.MODE_PRIVATE);
		mPreferencesNotification.edit().clear().commit();

		/* check cart update */
		if (mProductDetailVO != null) {
			updateCartUI();
			isDataLoaded = (new DBService().getProductFromOrderList(mainActivity, mProductDetailVO.getSku())) != null;
		}

		/* get total cart count */
		cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
		mainActivity.updateCartCount(cartCount);

		displayFavorite();// check is favorites or not

		checkCart();

		Utility.debugger("jvs finalPriceCart..." + finalCartPrice);
		Utility.debugger("jvs mDoublePriceSngleOption..." + addonPrice);

		/* reset quantity and price display */
		if (mProductDetailVO != null) {
			// Starting quantity: with package details and exactly one package, that package's
			// minimum; with package details and several packages, the product minimum; without
			// package details, the product minimum.
			if (mProductDetailVO.getPackageDetails() != null) {
				if (mProductDetailVO.getPackageList() != null) {
					if (mProductDetailVO.getPackageList().size() == 1)
						mIntQty = mProductDetailVO.getPackageList().get(0).getMinimumQuantity();
					else
						mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
				}
			} else {
				mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
			}
			Utility.debugger("jvs mIntQty on resume..." + mIntQty);
			mEditTextTotalQty.setText(Integer.toString(mIntQty));

			if (mProductDetailVO.getTypeId() != null) {
				if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
					Utility.debugger("jvs selectedPackageID..." + selectedPackageID);
					if (selectedPackageID != null && !selectedPackageID.equalsIgnoreCase("")) {
						// A chosen package is applied again, so its price, limits and images are
						// redrawn.
						onAttributeChanged(selectedPackageID);
					}
				} else {
					Utility.debugger("jvs discount..." + String.valueOf(mProductDetailVO.getDiscount()));
					// String.valueOf of a double zero is "0.0", which this check includes. Without
					// a discount the main price is finalCartPrice plus the regular price, e.g. 6.5
					// + 100 = 106.5. With a discount it is finalCartPrice plus the special price,
					// or the special price alone when finalCartPrice is 0.
					if (String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("") || String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("0") || String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("0.0")) {
						Utility.debugger("jvs option_total in if...");
						mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
						mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
						mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
						mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
						mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (finalCartPrice + mProductDetailVO.getEachPrice()), currencyRate, "##,###,##0.##"));
					} else {
						mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
						mTextViewDiscountPrice.setVisibility(View.VISIBLE);
						mLinearLayoutDiscount.setVisibility(View.VISIBLE);
						if (finalCartPrice != 0.0) {
							Utility.debugger("jvs option_total if..." + finalCartPrice + " special...." + mProductDetailVO.getSpecialPrice());
							mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (finalCartPrice + mProductDetailVO.getSpecialPrice()), currencyRate, "##,###,##0.##"));
						} else {
							Utility.debugger("jvs option_total else..." + finalCartPrice);
							mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
						}
					}
				}
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Opens FragmentFormWebview with the URL under the app name key; the form links on this screen
	 * use it.
	 */
	public void openYouTubeWebview(String url) {
		/* open web view for video description */
		Fragment fragmentForm = new FragmentFormWebview();
		Bundle bundleForm = new Bundle();
		bundleForm.putString(getString(R.string.app_name), url);
		fragmentForm.setArguments(bundleForm);
		mainActivity.addFragment(fragmentForm, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentFormWebview.class.getName());
	}

	/**
	 * When the inquiry form setting is "1", opens the submit form for this product; otherwise
	 * dials the seller's number. The stored default number is a single space, which is not empty,
	 * so with no saved number the dialer still opens.
	 */
	public void requestForPrice() {
		/*Redirect to submit form or call seller */
		Utility.debugger("jvs mStringInquiryForm click..." + mStringInquiryForm);
		if (mStringInquiryForm.equalsIgnoreCase("1")) {
			/* open inquiry form */
			Fragment fragmentForm = new FragmentSubmitForm();
			Bundle bundleForm = new Bundle();
			bundleForm.putString("product_id", mProductDetailVO.getProductId());
			bundleForm.putString("product_name", mProductDetailVO.getProduct_name());
			bundleForm.putString("product_sku", mProductDetailVO.getSku());
			fragmentForm.setArguments(bundleForm);
			mainActivity.addFragment(fragmentForm, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentSubmitForm.class.getName());
		} else {
			/* call seller */
			if (mStringCallNumber.equalsIgnoreCase("")) {
				Snackbar.with(mainActivity).text(mGetLanguage.getNumberofsellernotavailble()).show(mainActivity);
			} else {
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:"+mStringCallNumber));
				startActivity(callIntent);
			}
		}
	}

    /**
     * Background add of productList to the server wishlist for the current user and the default
     * supplier id.
     */
    public class AddWishlistData extends TaskExecutor {

        protected AddWishlistData(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object runInBackground() {
            AddWishlistService addWishlistService = new AddWishlistService();
            serverResponseVOWishlist = addWishlistService.addWishlist(mainActivity, productList,
                    mGetLoginData.getData().getUser().getApp_user_email(),
                    mGetLoginData.getData().getUser().getQes_app_user_id(),
                    Tags.SUPPLIER_ID);
            return null;
        }
    }

    /**
     * Toggles the wishlist. If the product is in it, DeleteWishlistExecutor removes it on the
     * server and then from the local database; otherwise a ProductVO is built, sent through
     * AddWishlistData and inserted locally. Both use loader 0. isDataLoaded flips when the request
     * is queued; the icons change only on a status "1" reply.
     */
    public void resetFavorite() {
        Utility.debugger("jvs mStringSku..." + mProductDetailVO.getSku());
        if (isDataLoaded) {
            final Bundle wishlistBundle = new Bundle();
            wishlistBundle.putString(getString(R.string.app_name), mProductDetailVO.getProductId());
            getLoaderManager().restartLoader(0, wishlistBundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    DeleteWishlistExecutor deleteWishlistExecutor = new DeleteWishlistExecutor(mainActivity, wishlistBundle);
                    return new LoaderTask<>(mainActivity, deleteWishlistExecutor);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            // A reply without a status shows its message, and no reply shows
                            // nothing.
                            if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                                if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {
                                    DBService dbService = new DBService();
                                    ProductVO p = new ProductVO();
                                    p.setSku(mProductDetailVO.getSku());
                                    p.setProduct_id(mProductDetailVO.getProductId());
                                    p.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                    p.setIsAvailable(false);
                                    new StoreProduct().setInOrderList(false);
                                    dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(p));

                                    mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                }
                            } else if (mServerResponseVODelete != null) {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> loader) {

                }
            });
        } else {
            ProductVO product = new ProductVO();
            product.setSku(mProductDetailVO.getSku());
            product.setName(mProductDetailVO.getProduct_name());
            product.setImage(mProductDetailVO.getSmallImageUrl());
            product.setSupplier_id(mStringSupplierId);
            product.setProduct_id(mStringProductId);
            product.setProductdetailtype(mProductDetailVO.getProductdetailtype());

            product.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);

            productList.clear();
            productList.add(product);

            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    AddWishlistData addWishlistData = new AddWishlistData(mainActivity, null);
                    return new LoaderTask<>(mainActivity, addWishlistData);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                                if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {

                                    mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());

                                    DBService dbService = new DBService();
                                    dbService.insertSingleOrderItem(mainActivity, product, mGetLoginData.getData().getUser().getQes_app_user_id());
                                    mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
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

        isDataLoaded = !isDataLoaded;
    }

    /**
     * Reads the product id from its bundle, under the app name key, when it is created.
     */
    public class DeleteWishlistExecutor extends TaskExecutor {
        String productId;

        protected DeleteWishlistExecutor(Context context, Bundle data) {
            super(context, data);
            productId = data.getString(FragmentProductDetails.this.getString(R.string.app_name));
        }

        @Override
        protected Object runInBackground() {
            // Any exception is printed and swallowed, which leaves mServerResponseVODelete null,
            // so onLoadFinished shows no reply from an earlier request.
            mServerResponseVODelete = null;
            try {
                DeleteWishlistService deleteWishlistService = new DeleteWishlistService();
                mServerResponseVODelete = deleteWishlistService.deleteWishlist(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                        mGetLoginData.getData().getUser().getApp_user_email(),
                        mGetLoginData.getData().getUser().getQes_app_user_id(),
                        productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The same toggle as resetFavorite, wired to the second wishlist button, with the same loader
     * id and icon updates.
     */
    public void resetFavoriteWishlistCall() {
        if (isDataLoaded) {
            final Bundle wishlistBundle = new Bundle();
            wishlistBundle.putString(getString(R.string.app_name), mProductDetailVO.getProductId());
            getLoaderManager().restartLoader(0, wishlistBundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    DeleteWishlistExecutor deleteWishlistExecutor = new DeleteWishlistExecutor(mainActivity, wishlistBundle);
                    return new LoaderTask<>(mainActivity, deleteWishlistExecutor);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                                if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {
                                    DBService dbService = new DBService();
                                    ProductVO p = new ProductVO();
                                    p.setSku(mProductDetailVO.getSku());
                                    p.setProduct_id(mProductDetailVO.getProductId());
                                    p.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                    p.setIsAvailable(false);
                                    new StoreProduct().setInOrderList(false);
                                    dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(p));

                                    mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                }
                            } else if (mServerResponseVODelete != null) {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> loader) {

                }
            });
        } else {
            ProductVO product = new ProductVO();
            product.setSku(mProductDetailVO.getSku());
            product.setName(mProductDetailVO.getProduct_name());
            product.setImage(mProductDetailVO.getSmallImageUrl());
            product.setSupplier_id(mStringSupplierId);
            product.setProduct_id(mStringProductId);
            product.setProductdetailtype(mProductDetailVO.getProductdetailtype());

            product.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);

            productList.clear();
            productList.add(product);

            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    AddWishlistData addWishlistData = new AddWishlistData(mainActivity, null);
                    return new LoaderTask<>(mainActivity, addWishlistData);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                                if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {

                                    mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());

                                    DBService dbService = new DBService();
                                    dbService.insertSingleOrderItem(mainActivity, product, mGetLoginData.getData().getUser().getQes_app_user_id());
                                    mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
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

        isDataLoaded = !isDataLoaded;
    }

	/**
	 * On the Free platform, shares the text with the downloaded image, or the text alone when the
	 * image cannot be saved, starting the chooser with request code 1 from API 19. Other platforms
	 * share only the product URL as plain text, and nothing when it is empty. Example: a 12.7
	 * discount prints as 12 because of the int cast.
	 */
	public void shareIntentProduct() {
		if (mStringAppPlatform.equalsIgnoreCase("Free")) {

			try {
				String shareBody;
				Intent intent;
				Uri uri;
				if (mProductDetailVO.getDiscount()!=0.0) {
					shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple()+ " " + getString(R.string.app_name) + "\n\n"
							+ mGetLanguage.getProductname() + mProductDetailVO.getProduct_name() + "\n"
							+ mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity,mProductDetailVO.getEachPrice(),currencyRate,"##,###,##0.##") + "\n"
							+ mGetLanguage.getDiscount() + " : " + (int) mProductDetailVO.getDiscount()
							+ "%\n" + mGetLanguage.getSpecialprice()+ " : " + Utility.getDecimalFormateForCheckout(mainActivity,mProductDetailVO.getSpecialPrice(),currencyRate,"##,###,##0.##") + "\n\n"
							+ mStringShareApp;
				} else {
					shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple()+ " " + getString(R.string.app_name) + "\n\n"
							+ mGetLanguage.getProductname() + mProductDetailVO.getProduct_name() + "\n"
							+ mGetLanguage.getPrice() + Utility.getDecimalFormateForCheckout(mainActivity,mProductDetailVO.getEachPrice(), currencyRate,"##,###,##0.##")+ "\n\n"
							+ mStringShareApp;
				}
				Bitmap decodeStream = BitmapFactory.decodeStream(new URL(mProductDetailVO.getImage()).openConnection().getInputStream());
				uri = getLocalBitmapUri(decodeStream);
				if (uri != null) {
					intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("*/*");
					intent.putExtra(Intent.EXTRA_TEXT, shareBody);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					if (Build.VERSION.SDK_INT >= 19) {
						startActivityForResult(Intent.createChooser(intent, mGetLanguage.getSharevia()), 1);
					} else {
						getActivity().startActivity(Intent.createChooser(intent, mGetLanguage.getSharevia()));
					}
				} else {
					intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("*/*");
					intent.putExtra(Intent.EXTRA_TEXT, shareBody);
					if (Build.VERSION.SDK_INT >= 19) {
						startActivityForResult(Intent.createChooser(intent, mGetLanguage.getSharevia()), 1);
					} else {
						getActivity().startActivity(Intent.createChooser(intent, mGetLanguage.getSharevia()));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (mProductDetailVO.getUrl()!=null && !mProductDetailVO.getUrl().equalsIgnoreCase("")) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mGetLanguage.getHeycheckthisout());
				sharingIntent.putExtra(Intent.EXTRA_TEXT, mProductDetailVO.getUrl());
				startActivity(Intent.createChooser(sharingIntent, mGetLanguage.getSharevia()));
			}
		}
	}

	@SuppressLint("ResourceType")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void singleOptionsView(final CustomOptionVO customOptionVO, final ArrayList<OptionVO> optionVOList,
								  final EditText editText, boolean isToClear) {
		// The radio group is emptied on every call before any refill.
		mRadioGroup.removeAllViews();

		Utility.debugger("jvs isToClear..." + isToClear);

		// isToClear empties the field, the chosen-option map, the option id string and the single
		// add-on total, then redraws the prices.
		if (isToClear) {
			addonPrice = 0;
			optionHashMap.clear();
			editText.setText("");
			ArrayList<String> optionNameList = new ArrayList<>();
			mStringFinalID = "";
			mProductDetailVO.setOptionStringID("");

			if (editText.getText().toString().length() == 0) {

				Utility.debugger("jvs single view length 0...");

				Drawable drawable = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					drawable = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
				} else {
					drawable = getResources().getDrawable(R.drawable.ic_blank);
				}

				double deleteImageWidth = drawable.getIntrinsicWidth() * 0.4;
				double newDeleteImageHeight = drawable.getIntrinsicHeight() * 0.4;
				drawable.setBounds(0, 0, (int) deleteImageWidth, (int) newDeleteImageHeight);

				editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			} else {
				Utility.debugger("single view length 111...");
			}

			// Edit text id 10 holds the first option, any other the second one
			if (editText.getId() == 10) {
				firstAttributeId = "";
				firstAttributeValue = "";
				Utility.debugger("jvs edit 10..." + editText.getText().toString());
				firstOptionAmount = 0.0;
				basePrice3 = 0.0;
				mStringMultipleNameFirst = "";
			} else {
				Utility.debugger("jvs edit 11..." + editText.getText().toString());
				defaultString = "";
				secondAttributeValue = "";
				minPriceValue = 0.0;
				optionsPrice = 0.0;
				mStringMultipleNameSecond = "";
			}

			Utility.debugger("jvs after add 1st..." + firstOptionAmount);
			Utility.debugger("jvs after add 2nd..." + minPriceValue);

			// This field's values were just zeroed, but the other field's single price stays.
			// Example: special 90, basePrice3 4, optionsPrice 0, firstOptionAmount 0 and
			// minPriceValue 5 show 99.
			double finalPrice;
			if (mProductDetailVO.getSpecialPrice() != 0.0) {

				finalPrice = mProductDetailVO.getSpecialPrice()+ basePrice3+ optionsPrice + firstOptionAmount + minPriceValue;
			} else {
				finalPrice = mProductDetailVO.getEachPrice()
						+ basePrice3 + optionsPrice + firstOptionAmount + minPriceValue;
			}
			Utility.debugger("jvs special price..." + mProductDetailVO.getSpecialPrice()+ basePrice3 + optionsPrice+ firstOptionAmount + minPriceValue);
			Utility.debugger("jvs each price..." + mProductDetailVO.getEachPrice() + basePrice3 + optionsPrice + firstOptionAmount + minPriceValue);

			mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalPrice,currencyRate, "##,###,##0.##"));
			mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,mProductDetailVO.getEachPrice() + basePrice3+ optionsPrice + firstOptionAmount + minPriceValue, currencyRate, "##,###,##0.##"));

			mProductDetailVO.setOptionstring("");

			updateCartUI();
		} else {
			if (customOptionVO.getName() != null && !customOptionVO.getName().equalsIgnoreCase("")) {
				mTextViewOptionsTitleSingle.setText(customOptionVO.getName());
			}

			try {
				if (optionVOList != null) {
					if (optionVOList.size() > 0) {

						Utility.debugger("jvs optionVOList in if...");

						for (int i = 0; i < optionVOList.size(); i++) {
							// One radio button per option, with the option index as id and the
							// option as tag; the button graphic is transparent, so only the text
							// and the divider show.
							final RadioButton radioButton = new RadioButton(mainActivity);
							if (optionVOList.get(i).getPrice() == 0) {
								radioButton.setText(optionVOList.get(i).getName());
							} else {
								if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
									if (!mStringWishlistPrice.equalsIgnoreCase("0") && !mStringWishlistPrice.equalsIgnoreCase("3")) {
										radioButton.setText(optionVOList.get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity,optionVOList.get(i).getPrice(),currencyRate, "##,###,##0.##"));
									} else {
										radioButton.setText(optionVOList.get(i).getName());
									}
								} else {
									radioButton.setText(optionVOList.get(i).getName() + " "+ Utility.getDecimalFormateForCheckout(mainActivity,optionVOList.get(i).getPrice(),currencyRate, "##,###,##0.##"));
								}
							}

							Drawable d = getResources().getDrawable(R.drawable.radio_button_selector);
							d.setBounds(0, 0, getResources().getInteger(R.integer.radiobutton),getResources().getInteger(R.integer.radiobutton));
							radioButton.setCompoundDrawables(null, null,null, null);
							radioButton.setId(i);
							radioButton.setButtonDrawable(android.R.color.transparent);
							radioButton.setBackgroundDrawable(null);
							radioButton.setTextSize(13);
							radioButton.setTag(optionVOList.get(i));
							radioButton.setTextColor(Color.BLACK);
							radioButton.setGravity(Gravity.LEFT);
							radioButton.setPadding(10, 12, 10, 12);

							// A check stores the option as the field's only choice and closes the
							// dialog. It then writes the field label and the attribute slot and
							// rebuilds the name, id and prices.
							radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@SuppressLint("ResourceType")
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									ArrayList<Double> optionPriceList = new ArrayList<>();
									optionNameList = new ArrayList<>();
									optionVOArrayListSingleMain = new ArrayList<>(0);
									optionVOArrayListSingleMain.add((OptionVO) buttonView.getTag());

									optionHashMap.put(customOptionVO, optionVOArrayListSingleMain);
									popupViewSingleSelection.dismiss();

									for (int i = 0; i < optionVOArrayListSingleMain.size(); i++) {
										mStringCustomOptonID = customOptionVO.getId();
										editText.setTextColor(getResources().getColor(R.color.blue_color));

										if (optionHashMap.get(customOptionVO).get(i).getPrice() == 0) {
											editText.setText(optionHashMap.get(customOptionVO).get(i).getName());
											mStringSingleName = optionHashMap.get(customOptionVO).get(i).getName();
											mStringSingleID = optionHashMap.get(customOptionVO).get(i).getValue();

										} else {
											if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
												if (!mStringWishlistPrice
														.equalsIgnoreCase("0") && !mStringWishlistPrice
														.equalsIgnoreCase("3")) {
													editText.setText(optionHashMap.get(customOptionVO).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity,optionHashMap.get(customOptionVO).get(i).getPrice(), currencyRate, "##,###,##0.##"));
												} else {
													editText.setText(optionHashMap.get(customOptionVO).get(i).getName());
												}

											} else {
												editText.setText(optionHashMap.get(customOptionVO).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity,optionHashMap.get(customOptionVO).get(i).getPrice(),currencyRate, "##,###,##0.##"));
											}
											mStringSingleName = optionHashMap.get(customOptionVO).get(i).getName();
											mStringSingleID = optionHashMap.get(customOptionVO).get(i).getValue();
										}

										// Field id 10 writes the first attribute slot; any other
										// id writes the second.
										if (editText.getId() == 10) {
											firstAttributeId = customOptionVO.getId();
											firstAttributeValue = optionHashMap.get(customOptionVO).get(i).getValue();
										} else {
											defaultString = customOptionVO.getId();
											secondAttributeValue = optionHashMap.get(customOptionVO).get(i).getValue();
										}
									}

									if (editText.getText().toString().length() == 0) {
										Utility.debugger("jvs length 0000......");
									} else {
										Utility.debugger("jvs length in else 11111......");
										Drawable drawableRight = null;
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
											drawableRight = getResources().getDrawable(R.drawable.ic_delete,mainActivity.getTheme());
										} else {
											drawableRight = getResources().getDrawable(R.drawable.ic_delete);
										}

										int drawableright_height = drawableRight.getIntrinsicHeight();
										int drawableright_width = drawableRight.getIntrinsicWidth();
										Utility.debugger("jvs height..."+ drawableright_height);
										Utility.debugger("jvs width..."+ drawableright_width);

										double deleteImageWidth = drawableRight.getIntrinsicWidth() * 0.4;
										double newDeleteImageHeight = drawableRight.getIntrinsicHeight() * 0.4;
										drawableRight.setBounds(0, 0,(int) deleteImageWidth,(int) newDeleteImageHeight);

										editText.setCompoundDrawablesWithIntrinsicBounds(null, null,drawableRight, null);
									}

									if (editText.getId() == 10) {
										mStringMultipleNameFirst = mStringSingleName;
										mStringMultipleNameFirstID = mStringSingleID;
									} else if (editText.getId() == 11) {
										mStringMultipleNameSecond = mStringSingleName;
										mStringMultipleNameSecondID = mStringSingleID;
									}

									// Walks every custom field. For each single-selection field
									// with a stored choice, it records one price per stored entry,
									// taken from the option list just picked at the same index;
									// basePrice gets the rate-scaled value.
									for (int j = 0; j < mEditTextArrayList.size(); j++) {
										CustomOptionVO optionTag = (CustomOptionVO) mEditTextArrayList.get(j).getTag();
										ArrayList<OptionVO> selectedOptions = optionHashMap.get(optionTag);
										if (selectedOptions != null) {
											if (selectedOptions.size() > 0) {
												if (optionTag
														.getType()
														.equalsIgnoreCase(
																Tags.CUSTOM_SINGLESELECTION_VIEW)) {
													for (int k = 0; k < selectedOptions.size(); k++) {
														optionNameList
																.add(String
																		.valueOf(selectedOptions
																				.get(k)
																				.getPrice()
																				* currencyRate));

														basePrice = Double.valueOf(optionNameList
																.get(k));
														optionPriceList
																.add(optionHashMap
																		.get(
																				customOptionVO)
																		.get(k)
																		.getPrice());
													}
												}
											}
										}
									}
									double mDoublePriceSngleOption = 0.0;

									// Only the last collected price is kept.
									for (int i = 0; i < optionPriceList.size(); i++) {
										mDoublePriceSngleOption = optionPriceList.get(i);
									}
									if (mStringMultipleNameSecond
											.equalsIgnoreCase("")) {
										mStringFinalName = mStringMultipleNameFirst;
										mStringFinalID = mStringMultipleNameFirstID;
									} else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
										mStringFinalName = mStringMultipleNameSecond;
										mStringFinalID = mStringMultipleNameSecondID;
									} else {
										mStringFinalName = mStringMultipleNameFirst
												+ " - "
												+ mStringMultipleNameSecond;
										mStringFinalID = mStringMultipleNameFirstID
												+ "," + mStringMultipleNameSecondID;
									}


									mProductDetailVO.setOptionstring(mStringFinalName);
									mProductDetailVO.setOptionStringID(mStringFinalID);
									updateCartUI();
									discountAmount = mProductDetailVO.getEachPrice() * currencyRate * mProductDetailVO.getDiscount() / 100;

									double mDoubleFinalPriceSingle = 0.0;
									// Uses the regular price when either the discount or the
									// special price is zero, otherwise the special price.
									if (mProductDetailVO
											.getDiscount() == 0.0
											|| mProductDetailVO
											.getSpecialPrice() == 0.0) {
										mDoubleFinalPriceSingle = mProductDetailVO.getEachPrice();
									} else {
										mDoubleFinalPriceSingle = mProductDetailVO.getSpecialPrice();
									}

									// The picked price becomes this field's single add-on.
									// Example: first 3 and second 2 give addonPrice 5. With
									// regular 100, no special price, basePrice3 4.25 and
									// optionsPrice 0, the main price shows 109.25.
									if (editText.getId() == 10) {
										firstOptionAmount = mDoublePriceSngleOption;
									} else if (editText.getId() == 11) {
										minPriceValue = mDoublePriceSngleOption;
									}

									Utility.debugger("jvs mDoubleFinalPriceSingle..." + mDoubleFinalPriceSingle);
									addonPrice = firstOptionAmount + minPriceValue;
									Utility.debugger("jvs mDoublePriceSngleOption..." + addonPrice);


									double mDoubleCustomPriceSingle = mDoubleFinalPriceSingle + addonPrice + basePrice3 + optionsPrice;
									Utility.debugger("jvs mDoubleCustomPriceSingle..." + mDoubleCustomPriceSingle);
									mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,mDoubleCustomPriceSingle, currencyRate, "##,###,##0.##"));

									Utility.debugger("jvs m in else..."+ mProductDetailVO.getSpecialPrice() + addonPrice + basePrice3 + optionsPrice);
									mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,mProductDetailVO.getEachPrice() + addonPrice + basePrice3+ optionsPrice, currencyRate, "##,###,##0.##"));
								}
							});
							// Dividers use setBackgroundDrawable below API 16 and setBackground
							// from API 16 on.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));
							} else {
								radioButton.setBackground(getResources().getDrawable(R.drawable.custom_divider));
							}

							this.mRadioGroupLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
							this.mRadioGroup.addView(radioButton, this.mRadioGroupLayoutParams);
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Switches the cart button between go-to-cart and add-to-cart by asking the local database for
	 * this product, option string, supplier and user. mProductDetailVO must already be loaded.
	 */
	public void updateCartUI() {
		boolean flag = mDbService.isProductAvailableInCart(mainActivity,
				mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(),
				mStringSupplierId, mProductDetailVO.getOptionstring(),
				mGetLoginData.getData().getUser().getQes_app_user_id(),
				mProductDetailVO.getProductHomeType());

		Utility.debugger("jvs update cart flag..." + flag);
		if (flag) {
			mImageViewAddToCart.setImageResource(R.drawable.ic_cart_add_white);
			mTextViewAddToCart.setText(mGetLanguage.getGotocart());
		} else {
			mImageViewAddToCart
					.setImageResource(R.drawable.ic_cart_added_small_white);
			mTextViewAddToCart.setText(mGetLanguage.getAddtocart());
		}
	}

	/**
	 * Background post of cartItems for the current user with the default supplier id; the reply
	 * goes into serverResponseVOCart.
	 */
	public class AddCartData extends TaskExecutor {

		protected AddCartData(Context mainActivityObj, Bundle parameters) {
			super(mainActivityObj, parameters);
		}

		@Override
		protected Object runInBackground() {
			AddCartService service = new AddCartService();
			serverResponseVOCart = service.addCart(mainActivity, cartItems,
					mGetLoginData.getData().getUser().getApp_user_email(),
					mGetLoginData.getData().getUser().getQes_app_user_id(),
					Tags.SUPPLIER_ID);
			return null;
		}
	}

	/**
	 * Opens a new zip code dialog on each call. Submit is enabled only from three characters, so
	 * "12" keeps it grey and "123" enables it. Submit shows the enter-code alert when the field is
	 * blank and otherwise checks the code with ZipCodeCheckProcess.
	 */
	public void zipcodeDialog() {
		mDialogZipcode = new Dialog(mainActivity);

		mDialogZipcode.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mDialogZipcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialogZipcode.setContentView(R.layout.popup_zipcode);
		mDialogZipcode.setCanceledOnTouchOutside(true);

		TextView passwordLable = (TextView) mDialogZipcode
				.findViewById(R.id.popup_zipcode_textview_password_lable);
		passwordLable.setText(mGetLanguage.getDeliveryzipcode());
		final TextView submit = (TextView) mDialogZipcode
				.findViewById(R.id.popup_zipcode_textview_submit);
		submit.setText(mGetLanguage.getSubmitcapital());

		mTextViewAlert = (TextView) mDialogZipcode
				.findViewById(R.id.popup_zipcode_textview_error_password);
		editTextEmail = (EditText) mDialogZipcode
				.findViewById(R.id.popup_zipcode_edittext_password);
		TextInputLayout textInputPassword = (TextInputLayout) mDialogZipcode
				.findViewById(R.id.popup_zipcode_input_layout_password);
		textInputPassword.setHint(mGetLanguage.getZipcode());

		editTextEmail.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.length() == 0) {
					submit.setTextColor(getResources().getColor(
							R.color.text_grey_disable));
					submit.setEnabled(false);
					submit.setClickable(false);
					mTextViewAlert.setVisibility(View.INVISIBLE);
				} else if (s.length() >= 3) {
					submit.setTextColor(getResources().getColor(
							R.color.blue_color));
					submit.setEnabled(true);
					submit.setClickable(true);
				} else {
					submit.setTextColor(getResources().getColor(
							R.color.text_grey_disable));
					submit.setEnabled(false);
					submit.setClickable(false);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() == 0) {
					submit.setTextColor(getResources().getColor(
							R.color.text_grey_disable));
					submit.setEnabled(false);
					submit.setClickable(false);
					mTextViewAlert.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCommonHelper.hideKeyboard(mainActivity);
				mStringZipcode = editTextEmail.getText().toString().trim();
				editTextEmail.clearFocus();
				if (mStringZipcode.equalsIgnoreCase("")) {
					mTextViewAlert.setVisibility(View.VISIBLE);
					mTextViewAlert.setText(mGetLanguage.getEnterzipcode());
					mTextViewAlert.setTextColor(getResources().getColor(
							R.color.blue_color));
				} else {
					new ZipCodeCheckProcess().execute();
				}
			}
		});
		mDialogZipcode.show();

	}

	/**
	 * No-op; only onPageSelected updates the dots.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Fetches related categories for the product id, user, email and group. A status other than
	 * "0" replaces the list; errors leave the previous list in place.
	 */
	class GetRelatedProduct extends TaskExecutor {
		protected GetRelatedProduct(Context mainActivityObj, Bundle parameters) {
			super(mainActivityObj, parameters);
		}

		@Override
		protected Object runInBackground() {
			try {
				ServerResponseVO mServerResponseVO = mRelatedProductDetailService
						.getCategoryProduct(mainActivity, AllURL.NEW_CRM1_URL
								+ Tags.RelatedItemsWebservice, mStringProductId,
								mGetLoginData.getData().getUser()
										.getQes_app_user_id(), mGetLoginData
										.getData().getUser()
										.getApp_user_email(), mStringGroupID);
				if (mServerResponseVO != null
						&& mServerResponseVO.getStatus() != null
						&& !mServerResponseVO.getStatus()
								.equalsIgnoreCase("0")) {
					relatedCategories.clear();
					relatedCategories
							.addAll((ArrayList<StoreCategoryVO>) mServerResponseVO
									.getData());

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Product JSON in the arguments is parsed locally into a status "1" response, or "0" when
	 * parsing yields nothing. Otherwise the detail request is sent with request params SUPPLIER_ID
	 * + SKU + user id and response id "12" + SUPPLIER_ID + SKU + product id. In every case
	 * FetchProductDetailIntentService is then started with the SKU and product id.
	 */
	public class GetProductDetails extends TaskExecutor {
		protected GetProductDetails(Context mainActivityObj, Bundle parameters) {
			super(mainActivityObj, parameters);
		}

		@Override
		protected Object runInBackground() {
			String productDetailString = getArguments().getString(
					Tags.Product_json, null);
			Utility.debugger("jvs mStringProductId..." + mStringProductId);
			Utility.debugger("jvs mStringGroupID in detail page..."
					+ mStringGroupID);
			if (productDetailString != null
					&& !productDetailString.equalsIgnoreCase("")) {

				Utility.debugger("jvs productDetailString in if...");

				JSONObject productJsonObj = null;
				try {
					// Invalid JSON leaves productJsonObj null, and null is what
					// parseDirectJSONObject receives.
					productJsonObj = new JSONObject(productDetailString);
				} catch (Exception e) {
					e.printStackTrace();
				}

				MultiAttributeProductService mMultiAttributeProductService = new MultiAttributeProductService();

				ProductDetailVO detailVO = mMultiAttributeProductService
						.parseDirectJSONObject(mainActivity, productJsonObj);

				if (detailVO != null) {
					serverResponseVO = new ServerResponseVO();
					serverResponseVO.setStatus("1");
					serverResponseVO.setData(detailVO);
				} else {
					serverResponseVO = new ServerResponseVO();
					serverResponseVO.setStatus("0");
					serverResponseVO.setData(null);
				}

			} else {
				Utility.debugger("jvs productDetailString in else isFromOrder..."
						+ isFromOrder);
				try {
					if (isFromOrder) {

						ResponseVO responseVO = new ResponseVO();
						responseVO.setPageId(FRAGMENT_ID);
						responseVO.setRequestParams(Tags.SUPPLIER_ID
								+ mStringSku
								+ mGetLoginData.getData().getUser()
										.getQes_app_user_id());
						responseVO.setResponseId(FRAGMENT_ID + Tags.SUPPLIER_ID
								+ mStringSku + mStringProductId);

						MultiAttributeProductService mMultiAttributeProductService = new MultiAttributeProductService();

						serverResponseVO = mMultiAttributeProductService
								.getProductDetailVONamePare(
										mainActivity,
										responseVO,
										mStringProductId,
										mGetLoginData.getData().getUser()
												.getQes_app_user_id(),
										mGetLoginData.getData().getUser()
												.getApp_user_email(),
										mStringGroupID,
										Settings.Secure.getString(
												mainActivity.getContentResolver(),
												Settings.Secure.ANDROID_ID),
										getString(R.string.device_type)
												.toString(), Tags.mStringGCMID,
										false);

					} else {

						ResponseVO responseVO = new ResponseVO();
						responseVO.setPageId(FRAGMENT_ID);
						responseVO.setRequestParams(Tags.SUPPLIER_ID
								+ mStringSku
								+ mGetLoginData.getData().getUser()
										.getQes_app_user_id());
						responseVO.setResponseId(FRAGMENT_ID + Tags.SUPPLIER_ID
								+ mStringSku + mStringProductId);

						MultiAttributeProductService mMultiAttributeProductService = new MultiAttributeProductService();

						serverResponseVO = mMultiAttributeProductService
								.getProductDetailVONamePare(
										mainActivity,
										responseVO,
										mStringProductId,
										mGetLoginData.getData().getUser()
												.getQes_app_user_id(),
										mGetLoginData.getData().getUser()
												.getApp_user_email(),
										mStringGroupID,
										Settings.Secure.getString(
												mainActivity.getContentResolver(),
												Settings.Secure.ANDROID_ID),
										getString(R.string.device_type)
												.toString(), Tags.mStringGCMID,
										false);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Intent fetchProductDetailSyncIntent = new Intent(mainActivity,
					FetchProductDetailIntentService.class);
			fetchProductDetailSyncIntent.putExtra(Tags.INTENT_PARAM_SKU,
					mStringSku);
			fetchProductDetailSyncIntent.putExtra(
					Tags.INTENT_PARAM_PRODUCT_ID, mStringProductId);
			mainActivity.startService(fetchProductDetailSyncIntent);

			return null;

		}
	}

	/**
	 * Keeps every link inside the web view by loading it there; the description code later
	 * replaces this client with one that opens http and https links outside.
	 */
	public class AppWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}


    /**
     * Sends a customer alert for the shown product or the chosen package. In-stock products send
     * "1" and others "2", the same split that labels the section as price drop or back in stock.
     * The price sent is the special price when non-zero, else the regular or package price.
     */
    public class PriceDropProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            mProgressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            FetchPriceDropService mFetchSignUpInfoService = new FetchPriceDropService();
            if (mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {
                if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                    if (mProductDetailVO.getSpecialPrice() == 0) {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getEachPrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getSpecialPrice()), "2");
                    }
                } else {
                    if (stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice() == 0) {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice()), "2");
                    }
                }
            } else {
                if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                    if (mProductDetailVO.getSpecialPrice() == 0) {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getEachPrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getSpecialPrice()), "2");
                    }
                } else {
                    if (stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice() == 0) {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice()), "2");
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (isAdded()) {
                // Internet is checked only after the request has finished. On this path the
                // progress dialog is hidden before the method returns.
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    if (mProgressDialog != null)
                        mProgressDialog.hide();
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                } else {
                    if (mProgressDialog != null)
                        mProgressDialog.hide();

                    // Any reply clears the email field; both statuses show the server message.
                    if (null != mServerResponseVOPriceDrop) {
                        mEditTextPriceDrop.setText("");
                        mStringPriceDropEmail = "";
                        if (mServerResponseVOPriceDrop.getStatus().equalsIgnoreCase("1")) {
                            Snackbar.with(mainActivity).text(mServerResponseVOPriceDrop.getMsg()).show(mainActivity);
                        } else {
                            Snackbar.with(mainActivity).text(mServerResponseVOPriceDrop.getMsg()).show(mainActivity);
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Checks cash on delivery for the typed zip code. Status "1" shows the message and closes the
     * dialog; any other status shows the message inside the dialog.
     */
    public class ZipCodeCheckProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            mProgressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            FetchCODInfoService mFetchSignUpInfoService = new FetchCODInfoService();
            mServerResponseVOCOD = mFetchSignUpInfoService.fetchCODInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.PincodeCheckerWebservice, mStringZipcode);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (isAdded()) {
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    if (mProgressDialog != null)
                        mProgressDialog.hide();
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                } else {
                    if (mProgressDialog != null)
                        mProgressDialog.hide();

                    mCommonHelper.hideKeyboard(mainActivity);

                    if (null != mServerResponseVOCOD) {

                        if (mServerResponseVOCOD.getStatus().equalsIgnoreCase("1")) {
                            Snackbar.with(mainActivity).text(mServerResponseVOCOD.getMsg()).show(mainActivity);
                            if (mDialogZipcode != null){
                                mDialogZipcode.dismiss();
                            }
                        } else {
                            mTextViewAlert.setVisibility(View.VISIBLE);
                            mTextViewAlert.setText(mServerResponseVOCOD.getMsg());
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}

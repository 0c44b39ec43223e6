package com.pelrovo.views;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.RelatedProductDetailService;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.TransparentProgressDialog;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.comman.utils.ui.CenterLockHorizontalScrollview;
import com.pelrovo.comman.utils.ui.HorizontalListAdapter;
import com.pelrovo.comman.utils.ui.ProductDetailBannerAdapter;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.AttributeVO;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.OptionVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductTagVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.SubAttributeVO;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener,
        View.OnClickListener {
    public static final String FRAGMENT_ID = "12";
    public static final String PARAM_PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PARAM_PRODUCT_TYPE_SIMPLE = "simple";
    /**
     * These static fields hold the current selection state for the whole class rather than per
     * instance. Opening a second product details screen overwrites what the first one set.
     */
    static ArrayList<String> packageImages;
    static JSONArray jsonArray;
    static List<String> optionNames;
    /**
     * An empty string means "not selected". The option builders test these for emptiness rather
     * than null, so they must never be set to null.
     */
    static String firstAttributeId = "";
    static String firstAttributeValue = "";
    static String secondAttributeId = "";
    static String secondAttributeValue = "";
    /**
     * When true, createCustomOptionJsonSingleNew skips the attribute fields entirely and returns
     * an empty array.
     */
    static boolean noCustomOptions;
    WebView webViewDescription;
    DecimalFormat priceFormat;
    public ImageView[] dots;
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
    public ArrayList<EditText> mEditTextArrayList;
    public EditText mEditTextPriceDrop;
    public EditText mEditTextTotalQty;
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
    public AttributeSelectionManagerTemp manager;
    ArrayList<ProductDetailVO> productDetailList;
    ArrayList<ProductVO> productList;
    public ArrayList<OptionVO> optionVOArrayListSingleMain;
    ArrayList<String> attributeNames;
    public LinearLayout pager_indicator;
    public Dialog popupViewSingleSelection;
    SharedPreferences.Editor groupPrefsEditor;
    boolean isCodSelected;
    boolean isMultipleSelection;
    public HorizontalListAdapter scrollAdapter;
    public ServerResponseVO serverResponseVO;
    public ServerResponseVO serverResponseVOCart;
    public ServerResponseVO serverResponseVOLogout;
    public ServerResponseVO serverResponseVOWishlist;
    public PackageVO tempPackageVO;
    public TextView txtBottomItemTitle;
    TransparentProgressDialog mProgressDialog;
    EditText editTextEmail;
    List<String> optionNameList;
    boolean isFromOrder;
    public View fragmentView = null;
    boolean isDataLoaded = false;
    /**
     * Quantity counters start at one unit, except the maximum, which starts at zero.
     */
    public int mIntQty = 1;
    public int mIntAvailableQty = 1;
    public int mIntMaxQty = 0;
    public int mIntTotalQtyIncrmnt = 1;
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
    public String selectedPackageID = "";
    public String mStringCustomOptonID = "";
    public String mStringCurrencyBase = "";
    public String mStringAndroidLink = "";
    public String mStringiOSLink = "";
    public String optionString = "";
    public String newStringOption = "";
    public String mStringWishlistPrice = "";
    public String mStringCallNumber = "";
    public String mStringInquiryForm = "";
    public String mStringSingleName = "";
    public String mStringSingleID = "";
    public String mStringFinalName = "";
    public String mStringFinalID = "";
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
    boolean hasPackages = false;
    public ArrayList<PackageVO> packageVOS = new ArrayList<>();
    public ArrayList<AttributeVO> attributeVOs = new ArrayList<>(0);
    public ArrayList<SubAttributeVO> subAttributeVOS = new ArrayList<>(0);
    public HashMap<String, ArrayList<SubAttributeVO>> stringSubAttributeVOHashMap = new HashMap<>(0);
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<>(0);
    public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<>(0);
    int cartCount = 0;
    boolean anySelected = false;
    boolean isAttributeSelected = false;
    double basePrice = 0;
    double currencyRate = 0;
    double basePrice2 = 0;
    double addonPrice = 0;
    double discountAmount = 0;
    double caseCubeValue = 0;
    double firstOptionAmount = 0;
    double minPriceValue = 0;
    double basePrice3 = 0;
    double caseQty = 0;
    double innerQty = 0;
    public double totalPrice = 0;
    public double selectedPrice = 0;
    public double discountPrice = 0;
    public double discountTotalPrice = 0;
    ArrayList<Integer> firstOptionPrices = new ArrayList<>();
    ArrayList<Integer> secondOptionPrices = new ArrayList<>();
    ArrayList<ProductTagVO> productTags = new ArrayList<>();

    // Builds the custom option array from the selected first and second attributes;
    // an empty array is used when the product has no custom options.
    public static JSONArray createCustomOptionJsonSingleNew() {
        // The returned array is also kept in the static jsonArray field, which
        // customOptionSingleSelection later reads. Both methods share that state across every
        // instance of this fragment.
        JSONObject object = new JSONObject();
        if (!noCustomOptions) {
            try {
                JSONObject firstOption = new JSONObject();
                // A fresh array is assigned on every call, so options from an earlier selection
                // never carry over. If the first put throws, the array is already replaced and may
                // hold no entries.
                jsonArray = new JSONArray();
                // An attribute counts as unset when its id is the empty string. Only set
                // attributes are added, so the array holds zero, one or two entries, in
                // first-then-second order.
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
                // The object only wraps the array under "custom_option" and is never returned, so
                // the method's result is the array alone.
                object.put("custom_option", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // With no custom options the result is always an empty array. It never carries
                // attribute values left over from an earlier selection.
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
     * Returns the shared custom option array for a single selection, creating an empty one on
     * first use. The wrapping object is built but never returned, so only the array reaches the
     * caller.
     */
    public static JSONArray customOptionSingleSelection() {
        JSONObject object = new JSONObject();
        try {
            // The shared array is only created here when nothing has built it yet. An array left
            // by an earlier createCustomOptionJsonSingleNew call is returned as is, so this
            // reflects the last selection made on any instance.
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
     * Returns the first package image, or an empty string when no package images are set or the
     * list is empty, so callers never get null.
     */
    public static String packageFirstImage() {
        ArrayList<String> images = packageImages;
        if (images != null && images.size() > 0) {
            return packageImages.get(0);
        }
        return "";
    }

    /**
     * The soft keyboard is forced visible only when the view actually takes focus. If requestFocus
     * fails, the window's input mode is left unchanged.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Rebuilds the pager indicator with one dot per adapter page. Existing dots are removed first,
     * so calling this again after the adapter changes does not stack duplicate dots.
     */
    private void setUiPageViewController() {
        pager_indicator.removeAllViews();
        // Called on mAdapter, so the adapter must be set before this runs, otherwise it throws
        // NullPointerException.
        dotsCount = mAdapter.getCount();
        Utility.debugger("jvs dotsCount...."+ dotsCount);
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mainActivity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A margin of 3 on the left and right spaces the dots 6 apart, since neighbouring
            // margins add up.
            params.setMargins(3, 0, 3, 0);
            pager_indicator.addView(dots[i], params);
        }
        // Always marks the first dot as selected, so this assumes the adapter has at least one
        // page. With a count of zero, dots has length zero and this line throws
        // ArrayIndexOutOfBoundsException.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selection));
    }

    /**
     * Returns false for blank input, including input that is only whitespace, because the text is
     * trimmed first. On failure it moves focus to the field so the user can correct it.
     */
    private boolean validateEmail(EditText editText) {
        String email = editText.getText().toString().trim();
        if (email.isEmpty() || !mCommonHelper.isValidEmail(email)) {
            requestFocus(editText);
            return false;
        }
        return true;
    }
}

package com.pelrovo.views;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.LinkBuilder;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.comman.utils.ui.CenterLockHorizontalScrollviewAttribute;
import com.pelrovo.comman.utils.ui.HorizontalListAdapterAttribute;
import com.pelrovo.comman.utils.ui.ProductDetailBannerAdapter;
import com.pelrovo.comman.utils.ui.ZeroChildException;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;

/**
 * Product detail screen. It inflates the layout, reads the store settings from SharedPreferences,
 * loads the product through a loader, and then fills the price, stock, attribute and custom-option
 * sections. It also handles the quantity stepper, share, wishlist, cart, COD check and price-drop
 * actions.
 */
public class FragmentProductDetails extends NonCartFragment implements
        ViewPager.OnPageChangeListener,
        AttributeSelectionManagerTemp.OnAttributeChangeListener, android.view.View.OnClickListener {

    public LinearLayout getmLinearLayoutWishlistPrice, mLinearLayoutPriceDrop, linearLayoutRelatedContainer;
    public PostParseGet mPostParseGet;
    public ImageView mImageViewShare, mImageViewCatVal,
            mImageViewSubCatVal, mImageViewArrow, mImageViewFavorite,
            mImageViewAddToCart, mImageViewPlaceholder, mImageViewCOD, mImageViewFavoriteCall, mImageViewVideo;
    public TextView mTextViewCODAvailibity, mTextViewCODButton, mTextViewAttributeTitle,
            mTextViewAvgRating, mTextViewCaseQtyLable, mTextViewCaseQtyVal, mTextViewCaseDimenLable,
            mTextViewCaseDimenVal, mTextViewCaseWeightLable, mTextViewCaseWeightVal, mTextViewCaseCubeLable,
            mTextViewCaseCubeVal, mTextViewCategoryLable, mTextViewCategoryVal, mTextViewCustomeOptLable,
            mTextViewAttributeLable, mTextViewAddToCart, mTextViewDialogCancel;
    public ProductDetailBannerAdapter mAdapter;
    public LinearLayout mLinearLayoutSpecialPrice, mLinearLayoutUpdateQty, mLinearLayoutDiscount, lnrAttributeContainer,
            mLinearLayoutAttributeMain, mLinearLayoutBottomButtons, mLinearLayoutWishlist, mLinearLayoutPincode,
            mLinearLayoutAddToCart, mLinearSpecification,
            mLinearLayoutRatingReviews, mLinearLayoutCOD, mLinearLayoutCall, mLinearLayoutCartWishlist,
            mLinearLayoutPriceSection,
            mLinearLayoutPriceWishlist, mLinearLayoutWishlistNew, mRelativeLayoutReturn,
            mLinearLayoutForm, mLinearLayoutMainCustomViews, mLinearLayoutMainCustomMain, mLinearLayoutMainCustom,
            mLinearMultipleMain;
    public RelativeLayout mRelativeLayoutDetail, mRelativeLayoutData,
            mRelativeLayoutShortDesc, mRelativeLayoutSize,
            mRelativeLayoutRating,
            mRelativeLayoutMultipleMain, mRelativeLayoutRadio, mRelativeLayoutLink;

    public CommonHelper mCommonHelper;
    public EditText mEditTextPriceDrop;
    public ProgressBar mProgressBarMain, mProgressBarRelated;
    public ProductDetailVO mProductDetailVO;
    public SharedPreferences mSharedPreferencesAndroidLink;
    public SharedPreferences mSharedPreferencesiOSLink;
    public SharedPreferences mPreferencesAppType, mPreferencesNumber;
    public SharedPreferences mPreferencesWishlistPrice;
    public SharedPreferences mPreferencesAppPlatform, mPreferencesNotification;
    public SharedPreferences mSharedPreferencesCurrency, mSharedPreferencesCurrencyBase, mSharedPreferencesCurrencyValue,
            mSharedPreferencesGroupID, mSharedPreferencesInquiryForm, mSharedPreferencesShare,
            mSharedPreferencesSupplier, mSharedPreferencesZopimKey;
    public SharedPreferences.Editor mEditorSupplierId;
    public GetLoginData mGetLoginData;
    public RadioGroup mRadioGroup;
    public StickyScrollView mStickyScrollView;
    public ArrayList<EditText> mEditTextArrayList;
    public EditText mEditTextTotalQty;
    private GetLanguageData.GetLanguage mGetLanguage;
    WebView webViewDescription;
    public EditText mEdittextCustomTitle;
    DecimalFormat discountFormat;

    /**
     * These are static, so they are shared by every instance of this fragment. packageImages in
     * particular is only ever appended to in this class, so images from an earlier product stay in
     * the list unless something else clears it.
     */
    static JSONArray jsonArray;
    static String defaultString = "";
    static ArrayList<String> packageImages;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_product_details_new_design, container, false);

        // Language labels must be loaded before any setText below, because every label on this
        // screen comes from this object.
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


        // Screen size is used below to size the multiple-selection dialog.
        DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // A single dialog is built once and reused for both single and multiple option selection.
        // Only its inner containers are switched on and off.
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


        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The dialog's multi-select area is the screen minus fixed margins. For example, on a
        // 1080x1920 screen it is 930x1420 pixels. On a very small screen these values can go to
        // zero or below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - 150, height - 500);
        mRelativeLayoutMultipleMain.setLayoutParams(params);

        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // The currency symbol is stored under the empty-string key. When present, it is
        // HTML-unescaped and replaces the global dollar label for every later price format.
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Activity.MODE_PRIVATE);
        mStringCurrencySymbol = sharedPreferences.getString("", "");
        Utility.debugger("dbg splash currency..." + mStringCurrencySymbol);

        if (!mStringCurrencySymbol.equalsIgnoreCase("")) {
            Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(mStringCurrencySymbol);
        }

        // The banner adapter is given the shared packageImages list itself. The adding of images
        // after the load therefore shows up after notifyDataSetChanged.
        mAdapter = new ProductDetailBannerAdapter(mainActivity, packageImages, cartItems);
        mViewPagerTop.setAdapter(mAdapter);
        mViewPagerTop.setOnPageChangeListener(this);
        // Returning false leaves touch handling to the ViewPager, so swiping still works.
        mViewPagerTop.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });

        mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Activity.MODE_PRIVATE);
        mStringGroupID = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");
        groupPrefsEditor = mSharedPreferencesGroupID.edit();

        // Store-level display switches come from this file: the SKU suffix on the name, the
        // specification block and the price-drop block. Each is "" when unset.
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


        // The default here is a single space, not "", so an unset value does not equal "".
        mSharedPreferencesShare = mainActivity.getSharedPreferences("SHARE_APP", Activity.MODE_PRIVATE);
        mStringShareApp = mSharedPreferencesShare.getString("SHARE_APP_VALUE", " ");

        mSharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Activity.MODE_PRIVATE);
        mStringCurrency = mSharedPreferencesCurrency.getString("", "");
        Utility.debugger("dbg mStringCurrency detail...." + mStringCurrency);

        // The default is a single space here too.
        mPreferencesNumber = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CALL_FOR_PRICE", Activity.MODE_PRIVATE);
        mStringCallNumber = mPreferencesNumber.getString(Tags.TAG_CALL_FOR_PRICE, " ");
        Utility.debugger("dbg mStringCallNumber detail...." + mStringCallNumber);

        // The wishlist-price mode picks which bottom bar is shown. "0" shows the call bar only.
        // "1" shows cart/wishlist with the price. "2" shows the price-request bar. "3" depends on
        // the user being active ("2" = request bar). "4" shows cart only for active "1" users. Any
        // other value leaves the layout defaults.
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
            // This first setText is always overwritten by one of the two branches just below.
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
            // This branch and branch "4" dereference the login data without null checks. They need
            // a stored user with an is_active value.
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


        // With no base currency set, the rate is 1, which means prices are shown unchanged. A
        // stored rate below still overrides this.
        if (mStringCurrencyBase.equalsIgnoreCase("")) {
            currencyRate = 1;
        }

        // The rate is stored under the empty-string key as text. A value that is not numeric
        // throws NumberFormatException here.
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
        // Any pending push-notification payload is discarded once the product screen opens.
        mPreferencesNotification.edit().clear().commit();

        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Activity.MODE_PRIVATE);
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, "");
        mEditorSupplierId = mSharedPreferencesSupplier.edit();

        mPreferencesAppPlatform = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Activity.MODE_PRIVATE);
        mStringAppPlatform = mPreferencesAppPlatform.getString(Tags.PLATFORMKEY, "");

        // B2C stores hide the quantity stepper entirely.
        if (mStringAppType.equalsIgnoreCase("B2C")) {
            mLinearLayoutUpdateQty.setVisibility(View.GONE);
        } else {
            mLinearLayoutUpdateQty.setVisibility(View.VISIBLE);
        }
        // restartLoader forces a fresh fetch even if a loader with id 0 already exists, for
        // example after the view is recreated.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {

                        GetProductDetails productDetail = new GetProductDetails(mainActivity, null);
                        return new LoaderTaskWithoutProgressDialog<TaskExecutor>(mainActivity, productDetail);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                        // The loader is destroyed as soon as it finishes, so a configuration
                        // change will not redeliver this result and re-add the views.
                        getLoaderManager().destroyLoader(0);
                        mProgressBarMain.setVisibility(View.VISIBLE);
                        // Network errors and other errors are checked before serverResponseVO is
                        // looked at. On either error the progress bar made visible just above is
                        // never hidden.
                        if (mPostParseGet.isNetError) {

                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {

                            if (serverResponseVO != null) {
                                // Any stored deep link is cleared once a response arrives, so the
                                // home screen does not route here again.
                                mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Activity.MODE_PRIVATE).edit().clear().commit();
                                FragmentHomeNewTheme.mStringDeeplink = "";
                                FragmentHomeNewTheme.fromhome = "";

                                if (serverResponseVO.getStatus() != null && serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                                    mProductDetailVO = (ProductDetailVO) serverResponseVO.getData();
                                    if (mProductDetailVO != null) {

                                        mCommonHelper.logViewedContentEvent(mainActivity, "Product", mProductDetailVO.getSku(), mStringCurrency, mProductDetailVO.getEachPrice());

                                        ProductVO productVO = new DBService().getProductFromOrderList(mainActivity, mProductDetailVO.getSku());
                                        // isDataLoaded records whether this SKU is already in the
                                        // local order list.
                                        isDataLoaded = productVO != null;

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
                                                    // The loop body does not depend on i. It shows one
                                                    // link for a list of size 1 and two links for size
                                                    // 2. A third link or more is never shown.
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
                                                            // This listener reads index 1. It is only reachable
                                                            // when the size-2 branch has made its view visible.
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

                                            // The custom-option block is hidden for any type other
                                            // than simple-custom. The check below re-shows it
                                            // whenever custom options exist, whatever the type.
                                            if (!mProductDetailVO.getProductdetailtype().equalsIgnoreCase(Tags.SIMPLE_CUSTOM_TYPE)) {
                                                mLinearLayoutMainCustomMain.setVisibility(View.GONE);
                                                mLinearLayoutMainCustom.setVisibility(View.GONE);
                                            }
                                        }

                                        if (mProductDetailVO.getCustomOptionList() != null && mProductDetailVO.getCustomOptionList().size() > 0){

                                            mLinearLayoutMainCustomMain.setVisibility(View.VISIBLE);
                                            mLinearLayoutMainCustom.setVisibility(View.VISIBLE);

                                            // Each custom option builds one input. Text field and
                                            // text area options get a free-text EditText. Every
                                            // other type gets a read-only picker field whose
                                            // right-hand icon opens the option dialog.
                                            for (int i = 0; i < mProductDetailVO.getCustomOptionList().size(); i++) {

                                                if (mProductDetailVO.getCustomOptionList().get(i).getType().equalsIgnoreCase(Tags.CUSTOM_TEXT_FIELD)) {

                                                    android.view.ViewGroup.LayoutParams textParam = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);


                                                    final LinearLayout mLinearTextAreaView = new TextInputLayout(mainActivity);

                                                    final EditText mTextField = new EditText(mainActivity);

                                                    mTextField.setLayoutParams(textParam);

                                                    // The view id equals the option index, so text
                                                    // inputs get ids 0, 1, 2 and so on. The picker rows
                                                    // and fields further down use i + 10.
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

                                                    // isAttributeSelected is one flag shared by all
                                                    // options. Each option overwrites it, so after the
                                                    // loop it reflects only the last option built: true
                                                    // when that option is optional.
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
                                                                // Shown price = each price − percentage discount +
                                                                // option price. For example, 100 with 10% off and a
                                                                // 5 option gives 100 − 10 + 5 = 95, then scaled by
                                                                // currencyRate when formatted.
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
                                                                // Clearing the field goes back to the discounted
                                                                // price without the option's surcharge.
                                                                double finalprice1 = mProductDetailVO.getEachPrice();
                                                                double discount_value = finalprice1 * mProductDetailVO.getDiscount() / 100;

                                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalprice1 - discount_value, currencyRate, "##,###,##0.##"));

                                                                createCustomOptionJsonSingleNew();
                                                            }
                                                        }
                                                    });

                                                    mLinearTextAreaView.addView(mTextField);
                                                    mLinearLayoutMainCustomViews.addView(mLinearTextAreaView);

                                                } else if (mProductDetailVO.getCustomOptionList().get(i).getType().equalsIgnoreCase(Tags.CUSTOM_TEXT_AREA)) {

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

                                                                // Unlike the text-field case, clearing a text area
                                                                // shows the undiscounted each price.
                                                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));

                                                                createCustomOptionJsonSingleNew();

                                                            }
                                                        }
                                                    });
                                                    mLinearTextAreaView.addView(mTextField);
                                                    mLinearLayoutMainCustomViews.addView(mLinearTextAreaView);
                                                } else {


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
                                                    // The two-argument getDrawable with a theme exists
                                                    // only from Lollipop onward. Older devices use the
                                                    // deprecated form.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        t_right_arrow = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
                                                    } else {
                                                        t_right_arrow = getResources().getDrawable(R.drawable.ic_blank);
                                                    }
                                                    int height = t_right_arrow.getIntrinsicHeight();
                                                    int width = t_right_arrow.getIntrinsicWidth();
                                                    Utility.debugger("dbg height..." + height);
                                                    Utility.debugger("dbg width..." + width);

                                                    // The icon is drawn at 40% of its intrinsic size.
                                                    // For example, 48x48 becomes 19x19 (truncated).
                                                    t_right_arrow.setBounds(0, 0, (int) (t_right_arrow.getIntrinsicWidth() * 0.4), (int) (t_right_arrow.getIntrinsicHeight() * 0.4));
                                                    mEdittextCustomTitle = new EditText(mainActivity);

                                                    mEdittextCustomTitle.setLayoutParams(wrapParam);
                                                    mEdittextCustomTitle.setId(i + 10);
                                                    // Not focusable by touch, so no keyboard appears.
                                                    // The field acts only as a tap target that shows the
                                                    // selected choice.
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
                                                                // getRawX is in screen coordinates while getRight is
                                                                // relative to the parent. The hit test therefore
                                                                // matches only when the field's parent starts at the
                                                                // screen's left edge.
                                                                if (event.getRawX() >= (mEdittextCustomTitle.getRight() - mEdittextCustomTitle.getCompoundDrawables()[2].getBounds().width())) {
                                                                    if (mProductDetailVO.getCustomOptionList().get(finalI).getType().equalsIgnoreCase(Tags.CUSTOM_SINGLESELECTION_VIEW)) {
                                                                        CustomOptionVO adapterVO = (CustomOptionVO) v.getTag();
                                                                        // The tag set below holds this option's
                                                                        // CustomOptionVO, so the dialog receives the option
                                                                        // and its choices without a lookup by index.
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
                                                    // Long press is disabled so the text-selection menu
                                                    // never appears on a read-only picker.
                                                    mEdittextCustomTitle.setLongClickable(false);
                                                    int t_padding = getResources().getDimensionPixelOffset(R.dimen.padding_5);

                                                    textInputLayout.setPadding(t_padding, t_padding, t_padding, t_padding);

                                                    mEdittextCustomTitle.setTag(mProductDetailVO.getCustomOptionList().get(i));
                                                    // Picker fields are collected so they can be checked
                                                    // or cleared later as a group.
                                                    mEditTextArrayList.add(mEdittextCustomTitle);

                                                    if (mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1")) {
                                                        // Required options get an asterisk after the name.
                                                        // The Spanned from fromHtml is concatenated as plain
                                                        // text, so the superscript styling is lost.
                                                        mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName() + " " + Html.fromHtml("<sup>*</sup>"));
                                                    } else {
                                                        mEdittextCustomTitle.setHint(mProductDetailVO.getCustomOptionList().get(i).getName());
                                                    }
                                                    isAttributeSelected = !mProductDetailVO.getCustomOptionList().get(i).getIs_required().equalsIgnoreCase("1");

                                                    // mEdittextCustomTitle is a field that is reassigned
                                                    // on every loop pass. These callbacks therefore
                                                    // recolour only the most recently created picker
                                                    // field, not the one whose text changed.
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
                                        // On non-"Free" platforms the cashondelivery code drives
                                        // the COD row. "0" means not available. "1" means
                                        // available with a check button. "2" means available
                                        // without one. "3" hides the row. On "Free" platforms the
                                        // pickup code is used instead.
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


                                        // Only the first two tags are shown. Any further entries
                                        // are ignored by the two index checks.
                                        if (mProductDetailVO.getProductTagVOS() != null && mProductDetailVO.getProductTagVOS().size() > 0) {
                                            for (int i = 0; i < mProductDetailVO.getProductTagVOS().size(); i++) {
                                                if (i == 0) {
                                                    mTextViewTag1.setText(mProductDetailVO.getProductTagVOS().get(0).getTitle());

                                                    // A non-empty colour string goes to
                                                    // Color.parseColor, which throws
                                                    // IllegalArgumentException for an unknown format.
                                                    if (mProductDetailVO.getProductTagVOS().get(i).getColor_code() != null && !mProductDetailVO.getProductTagVOS().get(i).getColor_code().equalsIgnoreCase("")) {
                                                        GradientDrawable gradientDrawable = new GradientDrawable();
                                                        gradientDrawable.setColor(Color.parseColor(mProductDetailVO.getProductTagVOS().get(0).getColor_code()));
                                                        // The corner radii are in x/y pairs, clockwise from
                                                        // top-left. Only the right-hand corners are rounded,
                                                        // which makes a tab shape.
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


                                        if (mProductDetailVO.getImageUrls() != null && mProductDetailVO.getImageUrls().size() > 0) {

                                            // addAll appends to the shared static list. The
                                            // adapter already holds this list, so a notify is
                                            // enough to refresh the pager.
                                            packageImages.addAll(mProductDetailVO.getImageUrls());
                                            mAdapter.notifyDataSetChanged();
                                            System.out
                                                    .println("dbg image array ----->" + mProductDetailVO.getImageUrls());
                                            setUiPageViewController();

                                            mViewPagerTop.setCurrentItem(0);
                                            // Setting the listener again after setting the item to
                                            // 0 means page changes are heard from here on,
                                            // starting at the first page.
                                            mViewPagerTop.setOnPageChangeListener(FragmentProductDetails.this);
                                            mImageViewPlaceholder.setVisibility(View.GONE);

                                        } else {

                                            mViewPagerTop.setVisibility(View.GONE);
                                            mImageViewPlaceholder.setVisibility(View.VISIBLE);
                                        }



                                        // This check calls equalsIgnoreCase on both descriptions,
                                        // so both must be non-null. A null description throws
                                        // before the null checks further down are reached.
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
                                            // The short description is HTML rendered in a WebView
                                            // with JavaScript on. Long-press and haptics are
                                            // turned off so no text-selection menu appears.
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
                                            // The text is handed to loadData as raw HTML with no
                                            // encoding step, so characters such as '#' or '%' in
                                            // the markup can cut off or alter the page.
                                            webViewDescription.loadData(mStringShortDesc, "text/html", "UTF-8");
                                        } else {
                                            // The section is made visible in both branches, so an
                                            // empty short description still shows an empty block.
                                            mRelativeLayoutShortDesc.setVisibility(View.VISIBLE);
                                        }

                                        // This replaces the AppWebViewClient set just above. Only
                                        // this client takes effect: it sends http and https links
                                        // to an external app, and lets the WebView handle
                                        // everything else itself.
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


                                        // The SKU preference is never null here, since it defaults
                                        // to "". The empty case sets no name at all, so the name
                                        // view keeps its layout default.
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

                                        // Category names are joined with ", ". For example, [A, B,
                                        // C] becomes "A, B, C". With none, "-" is shown and the
                                        // arrow is hidden without freeing its space.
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
                                        if (mProductDetailVO.getSubvariantCategoryVOS() != null && mProductDetailVO.getSubvariantCategoryVOS().size() > 0) {
                                            // This first setText is always overwritten by the
                                            // joined string a few lines down.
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


                                        // The UPC value is dereferenced without a null check, so
                                        // the server must always send a string.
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

                                            if (mProductDetailVO.getTotal_rating().equalsIgnoreCase("") || mProductDetailVO.getTotal_rating().equalsIgnoreCase("0")) {
                                                mLinearLayoutRatingReviews.setVisibility(View.GONE);
                                            } else {
                                                mLinearLayoutRatingReviews.setVisibility(View.VISIBLE);
                                                // The average rating must parse as a double. Only
                                                // the total count is checked for empty or "0". A
                                                // rating of exactly 1 is red, above 1 and below 3 is
                                                // the cart colour, 3 or more is green. Values below
                                                // 1 keep the default background.
                                                Double mDoubleRating = Double.valueOf(mProductDetailVO.getAvg_rating());
                                                Utility.debugger("dbg mDoubleRating..." + mDoubleRating);
                                                // One decimal at most. For example, 4.25 shows as
                                                // "4.2" under DecimalFormat's default half-even
                                                // rounding, and 4.0 shows as "4".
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

                                        loadRelatedItems();


                                        Utility.debugger("dbg type..." + mProductDetailVO.getTypeId());
                                        // getPackageList is dereferenced here for logging, so a
                                        // product with no package list fails here, before the
                                        // branch below.
                                        Utility.debugger("dbg type size..." + mProductDetailVO.getPackageList().size());
                                        if (!mStringshow_product_specification.equalsIgnoreCase("") && !mStringshow_product_specification.equalsIgnoreCase("0")) {
                                            mLinearSpecification.setVisibility(View.VISIBLE);
                                        } else {
                                            mLinearSpecification.setVisibility(View.GONE);
                                        }

                                        // This overrides the price-drop visibility chosen by the
                                        // wishlist-price mode above. Whenever the setting is on,
                                        // the block shows, even in modes that hid the price.
                                        if (!mStringshow_nofity_price_drop.equalsIgnoreCase("") && !mStringshow_nofity_price_drop.equalsIgnoreCase("0")) {
                                            mLinearLayoutPriceDrop.setVisibility(View.VISIBLE);
                                        } else {
                                            mLinearLayoutPriceDrop.setVisibility(View.GONE);
                                        }

                                        // Only a non-null type id enters this block. The
                                        // configurable or simple choice itself is made on
                                        // getProductHomeType.
                                        if (mProductDetailVO.getTypeId() != null) {
                                            if (mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                                                mLinearLayoutAttributeMain.setVisibility(View.VISIBLE);

                                                // Quantity limits and prices for configurable
                                                // products start from package 0. A zero minimum or
                                                // maximum leaves the previous value in place.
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


                                                // The package list is already dereferenced at index
                                                // 0 above, so this guard cannot protect an empty
                                                // list.
                                                if (mProductDetailVO.getPackageList() != null && mProductDetailVO.getPackageList().size() > 0) {
                                                    mTextViewCaseQtyVal.setText(String.valueOf(mProductDetailVO.getPackageList().get(0).getMinimumQuantity()));
                                                } else {
                                                    mTextViewCaseQtyVal.setText("-");
                                                }

                                                // Package 0's minimum fills the case quantity.
                                                // Package 1's minimum, if present, fills the inner
                                                // quantity.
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


                                                mTextViewMinimumQtyB2C.setText(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getMinimumQty())));


                                                if (mProductDetailVO.getStockStatus() != null && mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {

                                                    mTextViewInStock.setText(mGetLanguage.getInstock());
                                                    mTextViewInStock.setTextColor(getResources().getColor(R.color.green_instock));
                                                    // In stock hides the stock label for configurable
                                                    // products. Only "out of stock" is shown.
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
                                                        // The maximum-quantity text is filled in but always
                                                        // hidden, in both product branches.
                                                        mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                        mTextViewMaxnimumQty.setText(mGetLanguage.getStrmaximumorder().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVO.getPackageList().get(0).getMaximumQty())));
                                                    }else{
                                                        mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    mTextViewMaxnimumQty.setVisibility(View.GONE);
                                                }
                                                // The whole-number test uses package 0's discount,
                                                // but the text shows the product-level discount. For
                                                // example, 15.0 shows "15%", while 12.5 shows
                                                // "12.5%".
                                                if (mProductDetailVO.getPackageList().get(0).getDiscount() % 1 == 0) {
                                                    mTextViewDiscountPercentage
                                                            .setText(String.valueOf((int) (mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff()));

                                                } else {
                                                    DecimalFormat discountFormat = new DecimalFormat("##.##");
                                                    mTextViewDiscountPercentage.setText(discountFormat.format(mProductDetailVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
                                                }
                                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                                                // The inner test for zero can never be true once the
                                                // outer test passed. With both a special price and a
                                                // discount, the strike-through each price and the
                                                // badge are shown beside the special price.
                                                // Otherwise only the each price is shown.
                                                if ((int) mProductDetailVO.getSpecialPrice() != 0 && (int) mProductDetailVO.getDiscount() != 0) {
                                                    if ((int) mProductDetailVO.getSpecialPrice() == 0) {

                                                        mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                        mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                        mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                        // The special-price block is given full width
                                                        // (weight 100) when there is no discount column to
                                                        // share the row with.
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

                                                // attributeVOs and the two maps are filled with
                                                // addAll, put and putAll and never cleared here, so
                                                // they grow if this runs twice on one instance.
                                                if (mProductDetailVO.getAttributeList() != null) {
                                                    attributeVOs.addAll(mProductDetailVO.getAttributeList());
                                                }

                                                if (mProductDetailVO.getSubAttributeVOHashMap() != null) {
                                                    stringSubAttributeVOHashMap.putAll(mProductDetailVO.getSubAttributeVOHashMap());
                                                }

                                                if (mProductDetailVO.getPackageList() != null) {
                                                    for (final PackageVO packageVO : mProductDetailVO.getPackageList()) {

                                                        stringPackageVOHashMap.put(packageVO.getUniqueID(), packageVO);
                                                    }
                                                }

                                                // The manager receives the package and attribute
                                                // lists so it can resolve a full attribute choice to
                                                // a package and report it through
                                                // OnAttributeChangeListener.
                                                manager = new AttributeSelectionManagerTemp(FragmentProductDetails.this,
                                                        mProductDetailVO.getPackageList(), mProductDetailVO.getAttributeList(), mProductDetailVO);

                                                // The attribute container must already hold at least
                                                // as many rows as there are attributes. Row i is
                                                // fetched by index, and getChildAt returns null
                                                // beyond that.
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
                                                    // An attribute whose adapter has no values throws
                                                    // ZeroChildException. It is logged, and its row
                                                    // stays visible but empty.
                                                    try {
                                                        horizontalViewScrlView.fillViewWithAdapter(horizontalListAdapterAttribute);
                                                    } catch (ZeroChildException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // With a single package it is preselected, so the
                                                // user does not have to choose attributes first.
                                                if (mProductDetailVO.getPackageList().size() == 1) {
                                                    manager.setInitialPackage(mProductDetailVO.getPackageList().get(0).getAttributeMap());
                                                }

                                                hasPackages = true;

                                            } else {

                                                mTextViewCaseQtyVal.setText("-");
                                                mTextViewInnerQtyVal.setText("-");
                                                mTextViewCaseWeightVal.setText("-");
                                                mTextViewCaseDimenVal.setText("-");
                                                mTextViewCaseCubeVal.setText("-");

                                                // Simple products: the price-drop label becomes
                                                // "notify back in stock" when not in stock. The
                                                // stock status must be non-null here.
                                                if (mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {
                                                    mTextViewPriceDroplable.setText(mGetLanguage.getNotifydropprice());
                                                } else {
                                                    mTextViewPriceDroplable.setText(mGetLanguage.getNotifybackstock());
                                                }

                                                mLinearLayoutAttributeMain.setVisibility(View.GONE);
                                                mIntAvailableQty = mProductDetailVO.getAvailableStock();
                                                if (mProductDetailVO.getMaximumQty() != null && !mProductDetailVO.getMaximumQty().equalsIgnoreCase("")) {
                                                    mIntMaxQty = Integer.parseInt(mProductDetailVO.getMaximumQty());
                                                }

                                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                                // A special price of 0 means no offer, so the each
                                                // price is the main price and the discount column is
                                                // hidden.
                                                if (mProductDetailVO.getSpecialPrice() == 0) {

                                                    mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                                                    mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                                                    mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                                                    mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                                                    mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##"));
                                                } else {

                                                    // String.valueOf on a double is never "" and never
                                                    // "0" (zero prints as "0.0"). This condition is
                                                    // therefore always false, and the discount column is
                                                    // always shown when there is a special price.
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

                                                // For simple products the totals start as unit
                                                // prices. The quantity stepper resets them to the
                                                // same unit prices, not to unit price × quantity.
                                                selectedPrice = mProductDetailVO.getEachPrice();
                                                discountPrice = mProductDetailVO.getSpecialPrice();
                                                totalPrice = selectedPrice;
                                                discountTotalPrice = discountPrice;
                                                if (mProductDetailVO.getMinimumQty() != null && !mProductDetailVO.getMinimumQty().equalsIgnoreCase("")) {
                                                    // The minimum and maximum are numeric strings.
                                                    // Non-numeric text throws NumberFormatException
                                                    // here.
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
                                        // A message is posted to this Handler straight away, then
                                        // the screen goes back after 800 ms so the snackbar can be
                                        // read first. A bad status or missing data goes back the
                                        // same way.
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
                                    // A null response also goes this way, but it calls getMsg on
                                    // null and throws.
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

        mLinearLayoutRatingReviews.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                FragmentRatingReviewsDetails mFragmentRatingReviewsDetails = new FragmentRatingReviewsDetails();
                Bundle bundle = new Bundle();
                // The product id is passed under the app-name string as the key. The receiving
                // fragment must read it with the same key.
                bundle.putString(getString(R.string.app_name), mProductDetailVO.getProductId());
                bundle.putString(Tags.PRODUCTDETAIL_NAME, mProductDetailVO.getProduct_name());
                bundle.putString("product_sku", mProductDetailVO.getSku());
                bundle.putString(Tags.PRODUCT_TOTAL_PRICE, String.valueOf(mProductDetailVO.getEachPrice()));
                bundle.putString(Tags.PRODUCT_SPECIAL_PRICE, String.valueOf(mProductDetailVO.getSpecialPrice()));
                bundle.putString(Tags.AVERAGE_RATINGS, mProductDetailVO.getAvg_rating());
                bundle.putString(Tags.PRODUCT_DISCOUNT, String.valueOf(mProductDetailVO.getDiscount()));
                bundle.putString(Tags.TOTAL_REVIEW_CUSTOMERS, mProductDetailVO.getTotal_reviews());
                mFragmentRatingReviewsDetails.setArguments(bundle);
                // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
                mainActivity.addFragment(mFragmentRatingReviewsDetails, true, 4097, FragmentRatingReviewsDetails.class.getName());
            }
        });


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
        mTextViewViewPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inactive users ("2") in mode "3" are sent to login to see prices. Every other
                // case goes to the price request.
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

        mImageViewShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The link is built only while the fragment is attached, because getString needs a
                // Context.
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

                    // The short-link callbacks are tied to the activity, so they are dropped if it
                    // is destroyed before the link returns.
                    FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLongLink(Uri.parse(shareLink))
                            .buildShortDynamicLink()
                            .addOnSuccessListener(mainActivity, new OnSuccessListener<ShortDynamicLink>() {
                                @Override
                                public void onSuccess(ShortDynamicLink shortDynamicLink) {

                                    Utility.debugger("dbg linksss...." + shortDynamicLink.getShortLink().toString());

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("*/*");
                                    String value = "";
                                    // The share text follows the same price visibility as the
                                    // bottom bars. Mode "1" and active users in mode "3" include
                                    // the prices. Modes "0" and "2", and inactive users in mode
                                    // "3", include only the name. Mode "4" leaves the text empty.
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
                                    try {
                                        // The product image is downloaded on the thread that runs
                                        // this callback, which is the main thread for
                                        // activity-scoped listeners. On recent Android this throws
                                        // NetworkOnMainThreadException, which is not caught here.
                                        Bitmap bmp = BitmapFactory.decodeStream(new java.net.URL(mProductDetailVO.getImage()).openConnection().getInputStream());
                                        Bitmap bmpLauncher = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                        if (bmp != null) {
                                            Utility.debugger("dbg task in if.....");
                                            Uri bmpUri = getLocalBitmapUri(bmp);
                                            // When the image is fetched but cannot be saved to a
                                            // local URI, no share sheet opens at all.
                                            if (bmpUri != null) {
                                                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                                startActivity(Intent.createChooser(share, mGetLanguage.getSharevia()));
                                            }
                                        } else {
                                            // If the image cannot be decoded, the launcher icon is
                                            // attached instead.
                                            share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bmpLauncher));
                                            Utility.debugger("dbg task in else.....");
                                            startActivity(Intent.createChooser(share, mGetLanguage.getSharevia()));
                                        }
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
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


        mTextViewQtyMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {


                // Configurable products need a selected package before the quantity changes.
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

                // Everything after this runs only for non-configurable products, so the
                // configurable checks inside it are never reached.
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

                        // The field must hold an integer. Empty text or non-numeric text throws
                        // NumberFormatException and leaves the quantity unchanged.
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

                        // Minus steps down by the increment but never goes below the minimum. For
                        // example, with a minimum of 6, a step of 6 and a current value of 12, the
                        // result is 6. A value already at the minimum stays there. The step is
                        // never clamped, so 8 goes to 2.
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
                        // mIntincrQty is computed from the previous mIntQty, before the field is
                        // re-read, so the maximum check uses the older quantity.
                        mIntincrQty = mIntQty + Integer.valueOf(mProductDetailVO.getQtyIncrement());
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        mIntTotalQtyIncrmnt = Integer.valueOf(mProductDetailVO.getQtyIncrement());


                        Utility.debugger("dbg current qty in plus......." + mIntQty);
                        Utility.debugger("dbg minimum qty in plus......." + mProductDetailVO.getMinimumQty());
                        Utility.debugger("dbg maximum qty in plus....." + mIntMaxQty);
                        Utility.debugger("dbg increment qty in plus....." + mIntTotalQtyIncrmnt);
                        Utility.debugger("dbg cur incr qty in plus....." + mIntincrQty);
                        // Plus adds one increment only if the result stays within the maximum. For
                        // example, with a maximum of 20, a step of 6 and a value of 12, the result
                        // is 18; a further press is refused, because 18 + 6 > 20.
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
                // the maximum equals the stock, or does not parse (so max stays 0), the value is
                // left above the stock.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    int mInt = 0;
                    String str = mEditTextTotalQty.getText().toString().trim();
                    int current = 1;
                    int mInclrQty = 1;
                    int mMaxQty, max = 0;
                    try {
                        // Unparseable input falls back to 1, which is then raised to the minimum.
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

                    if (current < mInclrQty) {
                        mInt = mInclrQty;
                    } else {
                        mInt = current;
                    }

                    if (mInt > mIntAvailableQty) {
                        if (max > mIntAvailableQty) {
                            mInt = mIntAvailableQty;
                        } else if (max < mIntAvailableQty) {
                            mInt = max;
                        }
                    }

                    totalPrice = selectedPrice;
                    discountTotalPrice = discountPrice;

                    mEditTextTotalQty.setText(String.valueOf(mInt));
                }
                // Returning false lets the default Done handling, such as hiding the keyboard,
                // still run.
                return false;
            }
        });

        mEditTextTotalQty.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mProductDetailVO != null) {
                    try {
                        // Configurable products re-read the selected package's price on every
                        // keystroke. An empty field or no selected package throws, and the catch
                        // below swallows it, leaving the prices unchanged.
                        if (mStringAppType.equalsIgnoreCase("B2C")) {

                            if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                                selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
                                if (!String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getDiscount()).equalsIgnoreCase("")) {

                                    // In B2C the package discount is stored as the discount price
                                    // as-is. In B2B it is treated as a percentage of the price;
                                    // for example, 10 on 50 gives 5.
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
                zipcodeDialog();
                // editTextEmail is assumed to be set up by zipcodeDialog before focus is
                // requested.
                editTextEmail.requestFocus();

            }
        });


        mTextViewSubmitPriceDrop.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mStringPriceDropEmail = mEditTextPriceDrop.getText().toString().trim();
                // The email is checked before the configurable-package check, so an invalid
                // address is reported first.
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

        // Guarding blocks rapid repeat taps, which would otherwise add to cart, share or submit
        // more than once.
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

}

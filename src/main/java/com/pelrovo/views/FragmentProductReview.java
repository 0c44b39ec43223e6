/*
 * Builds the checkout review screen, which shows the cart lines followed by one summary row of
 * totals, the delivery address, the shipping methods and a coupon field. onCreate reads the launch
 * arguments, and onCreateView binds the views, reads the currency and the selected address, and
 * starts either getAllAddresses or onFinishUpdateData. onFinishUpdateData runs GetCartData on a
 * background loader, which fetches the cart, builds the payment request JSON and posts it, leaving
 * the reply in serverResponseVOMain. Its onLoadFinished rebuilds mProductDetailVOListMain, appends
 * the TaxChargeVO2 summary as the last element, builds the shipping radio buttons and computes the
 * totals. paymentRequest collects values from all these steps, and Proceed hands it with the
 * totals to FragmentPaymentFinal.
 */
package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.GetAllAddressService;
import com.pelrovo.comman.services.webservice.GetAllCartService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.UploadCart;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialogSingleButton;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.CounponlistTypeVO;
import com.pelrovo.vos.CoupanCode;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.PaymentRequestVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.ShippingTypeVO;
import com.pelrovo.vos.TaxChargeVO;
import com.pelrovo.vos.TaxChargeVO2;
import com.pelrovo.vos.UserDetailsVO;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * The fragment supplies doWork and getBundle as overrides, and it owns two list adapters as inner
 * classes. Most state sits in instance fields that the background tasks write and the loader
 * callbacks then read on the main thread, so the order of loading and finishing matters more than
 * any single method.
 */
public class FragmentProductReview extends CartFragments implements BundleInterface {
    RadioGroup.LayoutParams radioLayoutParams;
    ImageView deleteCodeIcon;
    EditText promoEditText;
    LinearLayout addressMiddleLayout;
    private TextView mTextViewName;
    private TextView mTextViewmoreCouponCode;
    private TextView mTextViewMobile;
    private TextView mTextViewAdd1;
    private TextView mTextViewAdd2;
    private TextView mTextViewCountry;
    ImageView editAddressIcon;
    RelativeLayout promoMainRelativeLayout;
    private MyBaseAdapter mBaseAdapter;
    private MyBaseAdaptercode mBaseAdaptercode;
    private TextView mTextViewTotalPrice, mTextViewTotalItems, mTextViewProceedToPay, mTextViewAddressTitle,mTextViewGiftCard,
            mTextViewAddAddress, mTextViewShippingTitle, mTextViewPromoCodeDetail, mTextViewApply, mTextViewOrderTitle,
            mTextViewShippingMessage;
    private ListView mListViewReview;
    private MainActivity mainActivity;
    private DecimalFormat decimalFormat;
    public static final int DEFAULT_PACK_ID = -1111;
    public static final String FRAGMENT_ID = "24";
    /**
     * Static, so its value is shared by every instance of the fragment; onCreateView reads it from
     * the currency preference file, and it is sent in the request and in the checkout event.
     */
    private static String mStringCurrency = "";
    /**
     * Static and set from the launch arguments in onCreate; when an instance has no arguments it
     * keeps whatever an earlier instance stored.
     */
    private static String mStringDeliverytype = "";
    private RadioGroup mRadioGroup;
    private SharedPreferences mSharedPreferencesSelectedAddress, mSharedPreferencesCurrencyValue, mSharedPreferencesCurrency,
            mSharedPreferencesLastSelectedAdd;
    private SharedPreferences.Editor mEditorSelectedAdd;
    /**
     * Rate passed to every Utility price format call; it is parsed only when the stored preference
     * text is non-empty, so otherwise it keeps its current static value, which starts at 0.
     */
    private static double currencyRate = 0;
    TextInputLayout promoInputLayout;
    /**
     * Localized text source for all labels and messages; onCreate creates an empty one and
     * onCreateView replaces it with the loaded language data.
     */
    private static GetLanguageData.GetLanguage mGetLanguage = null;
    /**
     * serverResponseVOMain and serverResponseVOAddress are written by the background tasks and
     * read after their loaders finish; Proceed also checks serverResponseVOMain's status before
     * allowing payment.
     */
    private ServerResponseVO serverResponseVOMain, serverResponseVOAddress, mServerResponseVOCart;
    private PostParseGet mPostParseGet;
    /**
     * Backing list of the review adapter: products followed, after a load with totals, by one
     * TaxChargeVO2 summary row that other code finds by looking at the last element.
     */
    private ArrayList<ProductDetailVO> mProductDetailVOListMain;
    /**
     * Filled by GetCartData on the background thread and copied into mProductDetailVOListMain only
     * in onLoadFinished, so the adapter list is changed on the main thread.
     */
    private ArrayList<ProductDetailVO> mProductDetailVOListTemp;
    private GetLoginData mGetLoginData;
    LinearLayout promoLayout, radioButtonLayout, shipmentMethodsLayout, addressTwoLayout;
    ImageView arrowImage;
    RelativeLayout promoRelativeLayout;
    private View fragmentView = null;
    private ViewGroup headerView = null;
    /**
     * Coupon picker opened by dailogcouponcode; the coupon adapter's row click dismisses it after
     * copying a code into the promo field.
     */
    Dialog couponDialog;
    /**
     * Set to each listed coupon code in turn while the coupon list is walked, so after the loop it
     * holds the last code of the list.
     */
    String couponValue = "";

    /**
     * Request object that gathers user, address, coupon, shipping and total values across the
     * load, the shipping listener and Proceed; its generateFinalObject output is what is posted
     * and what is passed to the payment screen.
     */
    PaymentRequestVO paymentRequest;

    /**
     * Opens a full-screen, transparent-background dialog listing the coupons from the last totals
     * response; tapping a row only fills the promo field, so the user still has to press Apply for
     * the code to be sent.
     */
    private void dailogcouponcode() {
        couponDialog = new Dialog(mainActivity, android.R.style.Theme_Black_NoTitleBar);
        couponDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        couponDialog.setContentView(R.layout.fragment_coupon_code);
        couponDialog.setCanceledOnTouchOutside(false);
        // Clearing these two window flags lets the dialog window take focus and work with the soft
        // keyboard.
        couponDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ListView mListView = (ListView) couponDialog.findViewById(R.id.fragment_coupon_listview);
        // The list is refreshed from the last response, and a null list is shown as empty.
        mCounponlistTypeVOS = taxChargeResponse.getCounponlistTypeVOS();
        if (mCounponlistTypeVOS == null) {
            mCounponlistTypeVOS = new ArrayList<>();
        }
        mBaseAdaptercode = new MyBaseAdaptercode(mainActivity,
                R.layout.row_coupon, mCounponlistTypeVOS);
        mListView.setAdapter(mBaseAdaptercode);
        couponDialog.show();
    }

    /**
     * Coupon set read from the local database on each Apply tap, keyed by Tags.SUPPLIER_ID.
     */
    CoupanCode coupanCode;
    DBService addressDbService, couponDbService;
    /**
     * Coupon list from the last totals response; it feeds both the promo field prefill and the
     * coupon dialog.
     */
    private ArrayList<CounponlistTypeVO> mCounponlistTypeVOS = null;
    static CommonHelper commonHelper;
    ProductDetailVO productDetail;
    TaxChargeVO taxCharge;
    /**
     * Last totals response; starts as an empty object from onCreate and is replaced by each
     * TaxChargeVO2 the cart upload returns.
     */
    TaxChargeVO2 taxChargeResponse;
    Bundle arguments;
    UserDetailsVO userDetails;
    /**
     * JSON built by generatePaymentRequest inside GetCartData and posted by UploadCart.
     */
    JSONObject paymentRequestJson;
    public static final String PARAM_FIRST_NAME = "firstname";
    public static final String PARAM_LAST_NAME = "lastname";
    public static final String PARAM_BILLING_ADDRESS = "billing_address";
    public static final String PARAM_COUNTRY_ID = "country_id";
    public static final String PARAM_REGION = "region";
    public static final String PARAM_REGION_ID = "region_id";
    public static final String PARAM_STREET = "street";
    public static final String PARAM_CITY = "city";

    public static final String PARAM_TELEPHONE = "telephone";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_STORE_NAME = "store_name";
    public static final String PARAM_PICKUP_ID = "pickup_id";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_SHIPPING_ADDRESS = "shipping_address";
    public static final String PARAM_LATITUDE = "latitude";
    public static final String PARAM_LONGITUDE = "longitude";

    public static final String PARAM_POSTCODE = "postcode";
    public static final String PARAM_PRODUCT_ID = "product_id";


    /**
     * Addresses for the checkout; element 0 is the one shown in the header and sent through
     * setShippingAddressVos, and an empty or null list blocks Proceed.
     */
    ArrayList<UserDetailsVO> addressList;
    /**
     * cartTotal comes from the arguments; grandTotal, roundedGrandTotal and reviewTotal are
     * recomputed by onLoadFinished and by the shipping listener, and reviewTotal is what Proceed
     * passes on as the review total.
     */
    double grandTotal = 0, roundedGrandTotal = 0, reviewTotal = 0, extraAmount = 0.0,cartTotal=0;
    /**
     * mStringPromocode is the trimmed typed text, mStringPromocodeToApply the code actually sent,
     * mStringSelectedShipping the code of the checked method, and the latitude and longitude come
     * from the arguments and go into the shipping address.
     */
    private String mFirst = "", mLast = "", mStringPromocode = "", mStringPromocodeToApply = "",
            mStringSelectedShipping = "", mStringLat = "", mStringLong = "";

    /**
     * Rounding value read from the "roundoff" argument and passed unchanged into the request.
     */
    private String mPriceRoundOff = "";

    String couponCodeArg = "";
    /**
     * Id of the chosen address, read from the selected-address preferences under the key
     * Tags.USER_FIRST_NAME with 0 when absent.
     */
    int selectedAddressId = 0;

    /**
     * Breakdown passed to FragmentPaymentFinal; onLoadFinished sets all four from the summary row,
     * and a shipping choice replaces shipAmount.
     */
    double shipAmount = 0.0, discountAmount = 0.0, taxAmount = 0.0, subTotalAmount = 0.0;

    /**
     * With a non-empty list, builds one radio button per method and checks the first, which runs
     * the listener and computes the totals for that method. With a null or empty list it shows the
     * summary row's shipping message under the list and in a Snackbar and hides the buttons. Both
     * branches read the last element of mProductDetailVOListMain as the TaxChargeVO2 summary, so
     * onLoadFinished appends it before calling this.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void createShippingMethods(final ArrayList<ShippingTypeVO> shippingTypeVOs) {
        if (shippingTypeVOs != null && shippingTypeVOs.size() > 0) {
            radioButtonLayout.setVisibility(View.VISIBLE);
            mTextViewShippingMessage.setText("");
            mTextViewShippingMessage.setVisibility(View.GONE);
            mTextViewProceedToPay.setEnabled(true);
            // Old buttons from a previous load are removed first, so a reload does not add a
            // second set and the child indexes start again at 0.
            mRadioGroup.removeAllViews();
            mRadioGroup.removeAllViewsInLayout();
            for (int i = 0; i < shippingTypeVOs.size(); i++) {
                RadioButton radioButton = new RadioButton(mainActivity);
                radioButton.setText(shippingTypeVOs.get(i).getShippingTitle());
                radioButton.setTag(shippingTypeVOs.get(i));
                // The selector drawable is placed at the right end of the text, sized as a square
                // whose side is the R.integer.radiobutton value.
                Drawable img = getResources().getDrawable(R.drawable.radio_button_selector);
                img.setBounds(0, 0, getResources().getInteger(R.integer.radiobutton), getResources().getInteger(R.integer.radiobutton));
                radioButton.setCompoundDrawables(null, null, img, null);
                // The id equals the list index and the child index, which lets the listener use
                // checkedId both to find the button and to pick the ShippingTypeVO.
                radioButton.setId(i);
                //The default button graphic can be removed with ...
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setBackgroundDrawable(null);
                radioButton.setTextSize(13f);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setGravity(Gravity.LEFT);
                radioButton.setPadding(10, 12, 10, 12);
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable for the same divider.
                if (Build.VERSION.SDK_INT < 16) {
                    radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));

                } else {
                    radioButton.setBackground(getResources().getDrawable(R.drawable.custom_divider));

                }
                // Add the RadioButton to the RadioGroup
                radioLayoutParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.MATCH_PARENT);
                mRadioGroup.addView(radioButton, radioLayoutParams);
            }
            // Captured once before any selection, so each choice adds its own shipping tax to the
            // server's base tax instead of to the previous total. Example: base 8.25 with a method
            // taxed 0.50 gives 8.75, and switching to one taxed 0.30 gives 8.55, not 9.05.
            final double baseTaxAmount = ((TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1)).getTaxAmount();
            //Set Listener
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // This will get the radiobutton that has changed in its check state
                    ((RadioButton) mRadioGroup.getChildAt(checkedId)).setChecked(true);
                    mRadioGroup.getCheckedRadioButtonId();
                    ShippingTypeVO vo = shippingTypeVOs.get(mRadioGroup.getCheckedRadioButtonId());
                    int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                    mStringSelectedShipping = shippingTypeVOs.get(checkedRadioButtonId).getShippingCode();

                    // The last element of the list is the TaxChargeVO2 summary row appended in
                    // onLoadFinished. After a reload without totals a product is last, and the
                    // change is ignored.
                    if (!(mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1) instanceof TaxChargeVO2))
                        return;
                    TaxChargeVO2 listLastObj = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);
                    // The summary row stores the chosen method's price, so the adapter redraws the
                    // shipping line with it after notifyDataSetChanged below.
                    listLastObj.setShipmentAmount(vo.getShippingPrice());

                    // The shipment total here subtracts the discount whether it is stored as a
                    // positive or a negative value. Example: 100 - 10 + 8.25 + 5 = 103.25.
                    grandTotal = listLastObj.getSubTotal() - Math.abs(listLastObj.getDiscount()) + baseTaxAmount + listLastObj.getShipmentAmount();
                    Utility.debugger("jvs total grand..." + grandTotal);
                    // Proceed hands these on to the payment screen.
                    reviewTotal = Double.valueOf(Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, grandTotal, currencyRate, "0.##"));
                    shipAmount = vo.getShippingPrice();
                    mTextViewTotalPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, grandTotal, currencyRate, "##,###,##0.##"));

                    // Tax on the summary row and in the request becomes the base tax plus this
                    // method's shipping tax.
                    double sTaxAmount = baseTaxAmount + vo.getShippingTaxAmount();
                    listLastObj.setTaxAmount(sTaxAmount);
                    paymentRequest.setTax(listLastObj.getTaxAmount());

                    //-- for REQUEST
                    paymentRequest.setShippingAmount(listLastObj.getShipmentAmount());
                    paymentRequest.setShippingMethod(vo.getShippingCode());

                    paymentRequest.setSubTotal(listLastObj.getSubTotal());
                    paymentRequest.setGrandTotal(grandTotal);
                    // Redraws the summary row so its shipping and tax lines show the new values.
                    mBaseAdapter.notifyDataSetChanged();
                }
            });
            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        } else {
            // With no methods, only the message fields of the summary row are used; Proceed later
            // shows this same message text instead of going on.
            TaxChargeVO2 listLastObj = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);
            // When a message amount is present it is parsed and formatted in the current currency
            // after the text; otherwise only the text is shown, each with a "* " prefix.
            if (listLastObj.getShippingMessageAmt() != null) {
                if (!listLastObj.getShippingMessageAmt().equalsIgnoreCase("")) {
                    mTextViewShippingMessage.setText("* " + listLastObj.getShippingMessage() + ' ' + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(listLastObj.getShippingMessageAmt()), currencyRate, "##,###,##0.##"));
                } else {
                    if (!listLastObj.getShippingMessage().equalsIgnoreCase("")) {
                        mTextViewShippingMessage.setText("* " + listLastObj.getShippingMessage());
                    }
                }
            } else {
                Utility.debugger("jvs ship amt elseee..." + listLastObj.getShippingMessage());
                if (!listLastObj.getShippingMessage().equalsIgnoreCase("")) {
                    mTextViewShippingMessage.setText("* " + listLastObj.getShippingMessage());
                }
            }
            // The message line replaces the radio list, so the user sees why no method can be
            // chosen.
            mTextViewShippingMessage.setVisibility(View.VISIBLE);
            radioButtonLayout.setVisibility(View.GONE);


            // The same message is also shown as a Snackbar, without the "* " prefix.
            if (listLastObj.getShippingMessageAmt() != null) {
                if (!listLastObj.getShippingMessageAmt().equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(listLastObj.getShippingMessage() + ' ' + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(listLastObj.getShippingMessageAmt()), currencyRate, "##,###,##0.##")).show(mainActivity);
                }
            } else {
                if (!listLastObj.getShippingMessage().equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(listLastObj.getShippingMessage()).show(mainActivity);
                }
            }


        }
    }

    @Override
    public void doWork() {
        Utility.debugger("jvs on do work....");
        onResumeData();
    }

    /**
     * Creates the fragment without an arguments bundle, so onCreate leaves the argument-based
     * fields as they are unless the caller sets arguments before it is added.
     */
    public static FragmentProductReview newInstance() {
        FragmentProductReview fragment = new FragmentProductReview();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        paymentRequest = new PaymentRequestVO(mainActivity);
        addressDbService = new DBService();
        couponDbService = new DBService();
        commonHelper = new CommonHelper();
        productDetail = new ProductDetailVO();
        taxCharge = new TaxChargeVO();
        taxChargeResponse = new TaxChargeVO2();
        userDetails = new UserDetailsVO();
        serverResponseVOMain = new ServerResponseVO();
        serverResponseVOAddress = new ServerResponseVO();
        mProductDetailVOListMain = new ArrayList<>();
        mProductDetailVOListTemp = new ArrayList<>();
        addressList = new ArrayList<>();
        coupanCode = new CoupanCode();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mCounponlistTypeVOS = new ArrayList<>();
        arguments = getArguments();
        if (arguments != null) {
            // Bundle getters return 0 or null for missing keys, so a missing latitude, longitude,
            // roundoff or coupon argument leaves the field null rather than empty.
            cartTotal = arguments.getDouble(Tags.CART_TOTAL);
            mStringDeliverytype = arguments.getString(Tags.DELIVERY_TYPE);
            mStringLat = arguments.getString(Tags.latitude);
            mStringLong = arguments.getString(Tags.longitude);
            mPriceRoundOff = (arguments.getString("roundoff"));
            couponCodeArg = arguments.getString("getCoupon_code");
            System.out.println("jvs get code----->" + couponCodeArg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_review, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        decimalFormat = new DecimalFormat("##,###,##0.##");
        mListViewReview = (ListView) fragmentView.findViewById(R.id.fragment_review_listview);
        mTextViewTotalPrice = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_grand_total);
        mTextViewTotalItems = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_grand_total_items);
        mTextViewProceedToPay = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_proceed);
        mTextViewProceedToPay.setText(mGetLanguage.getProceedtopay());
        // The header is inflated with the list as parent but not attached, and it is added before
        // setAdapter, which older ListView versions require.
        headerView = (ViewGroup) inflater.inflate(R.layout.fragment_payment, mListViewReview, false);
        mListViewReview.addHeaderView(headerView);
        editAddressIcon = (ImageView) headerView.findViewById(R.id.fragment_review_textview__editaddress);
        mTextViewAddressTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_add_address_title);
        mTextViewAddressTitle.setText(mGetLanguage.getDeliveryaddress());

        mTextViewGiftCard = (TextView) headerView.findViewById(R.id.fragment_review_textview_promocode_lable);
        mTextViewGiftCard.setText(mGetLanguage.getGiftcards());


        mTextViewAddAddress = (TextView) headerView.findViewById(R.id.fragment_review_textview_add_address);
        mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
        mTextViewShippingTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_shipping_title);
        mTextViewShippingTitle.setText(mGetLanguage.getShippingmethods());
        mTextViewOrderTitle = (TextView) headerView.findViewById(R.id.fragment_review_textview_title);
        mTextViewOrderTitle.setText(mGetLanguage.getRevieworder());
        addressMiddleLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_relative_address_middle);
        mTextViewName = (TextView) headerView.findViewById(R.id.fragment_review_textview_name);
        mTextViewName.setHint(mGetLanguage.getAddaddress());

        mTextViewmoreCouponCode = (TextView) headerView.findViewById(R.id.fragment_review_textview_viewmore_coupon);

        mTextViewMobile = (TextView) headerView.findViewById(R.id.fragment_review_textview_mobile);
        mTextViewAdd1 = (TextView) headerView.findViewById(R.id.fragment_review_textview_address_one);
        mTextViewAdd2 = (TextView) headerView.findViewById(R.id.fragment_review_textview_address_two);
        mTextViewCountry = (TextView) headerView.findViewById(R.id.fragment_review_textview_country);
        addressTwoLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_add_two);
        radioButtonLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_radiobutton);
        shipmentMethodsLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_shipment_mthods);
        promoLayout = (LinearLayout) headerView.findViewById(R.id.fragment_review_linear_promo);
        promoRelativeLayout = (RelativeLayout) headerView.findViewById(R.id.fragment_review_relative_promo);
        promoMainRelativeLayout = (RelativeLayout) headerView.findViewById(R.id.fragment_review_relative_promo_main);
        mRadioGroup = (RadioGroup) headerView.findViewById(R.id.fragment_review_payment_radiogroup);
        arrowImage = (ImageView) headerView.findViewById(R.id.fragment_review_imageview_arrow);
        mTextViewPromoCodeDetail = (TextView) headerView.findViewById(R.id.fragment_review_textview_promocode_detail);
        // Apply, the promo input, the delete icon and the shipping message live in the fragment
        // layout, not in the list header, so they are looked up on fragmentView.
        mTextViewApply = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_apply);
        mTextViewApply.setText(mGetLanguage.getApply());
        promoInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_review_textinput);
        mTextViewShippingMessage = (TextView) fragmentView.findViewById(R.id.fragment_review_textview_shipping_message);
        promoEditText = (EditText) fragmentView.findViewById(R.id.fragment_review_edittext_promocode);
        promoInputLayout.setHint(mGetLanguage.getEntercode());
        deleteCodeIcon = (ImageView) fragmentView.findViewById(R.id.fragment_review_imageview_delete_code);
        // The adapter keeps the same list object as mProductDetailVOListMain, so later changes to
        // that list show after notifyDataSetChanged.
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_review, mProductDetailVOListMain);
        mListViewReview.setAdapter(mBaseAdapter);
        // Both preference fields open the same selected-address file; the editor is taken from the
        // first one.
        mSharedPreferencesLastSelectedAdd = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
        mEditorSelectedAdd = mSharedPreferencesLastSelectedAdd.edit();
        mSharedPreferencesSelectedAddress = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
        selectedAddressId = mSharedPreferencesSelectedAddress.getInt(Tags.USER_FIRST_NAME, 0);
        //************ User data ****************

        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        //************** CURRENCY **************
        mSharedPreferencesCurrencyValue = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
        // The currency text and rate are read from two separate preference files; the rate is only
        // parsed when its stored text is not empty.
        mSharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0);
        mStringCurrency = mSharedPreferencesCurrency.getString("", "");
        if (!mSharedPreferencesCurrencyValue.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(mSharedPreferencesCurrencyValue.getString("", ""));

        }
        // If the package lookup fails, versionMain stays empty and the request is sent with that
        // value.
        try {
            versionMain = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
            Utility.debugger("jvs version..." + versionMain);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The current device date is formatted as four-digit year, month and day and sent as the
        // request time.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        currentDateTime = df.format(c);

        Utility.debugger("jvs address onAttach called....");
        // On the first creation addressList is the empty list made in onCreate, so the address
        // fetch runs; when the view is rebuilt while the fragment is kept, a list from earlier
        // leads straight to the totals reload.
        if (addressList != null && addressList.size() > 0) {
            Utility.debugger("jvs address onAttach in ifff....");
            onFinishUpdateData();
        } else {
            Utility.debugger("jvs address onAttach in elseee....");
            getAllAddresses();
        }

        //*****setting data to UI********
        addressList = addressDbService.getSingleAddressData(mainActivity, selectedAddressId, 1);
        mFirst = "";
        mLast = "";
        if (addressList != null && addressList.size() > 0) {
            // An address with an empty mobile number is shown as if none were chosen, with the Add
            // address label and the fields cleared.
            if (!addressList.get(0).getApp_user_mobileno().equalsIgnoreCase("")) {
                mTextViewAddAddress.setText(mGetLanguage.getChange());
                if (!addressList.get(0).getApp_user_firstname().equalsIgnoreCase("")) {
                    // The first letter is upper-cased and the rest kept, so "anna" becomes "Anna".
                    mFirst = addressList.get(0).getApp_user_firstname().substring(0, 1).toUpperCase() + addressList.get(0).getApp_user_firstname().substring(1);
                }
                if (!addressList.get(0).getApp_user_lastname().equalsIgnoreCase("")) {
                    mLast = addressList.get(0).getApp_user_lastname().substring(0, 1).toUpperCase() + addressList.get(0).getApp_user_lastname().substring(1);
                } else {
                    mLast = "";
                }
                editAddressIcon.setVisibility(View.VISIBLE);
                mTextViewName.setText(mFirst + " " + mLast);
                mTextViewMobile.setVisibility(View.VISIBLE);
                mTextViewMobile.setText(addressList.get(0).getApp_user_mobileno());
                mTextViewAdd1.setVisibility(View.VISIBLE);
                mTextViewAdd1.setText(addressList.get(0).getApp_user_address1());
                if (!addressList.get(0).getApp_user_address2().equals("")) {
                    addressTwoLayout.setVisibility(View.VISIBLE);
                    mTextViewAdd2.setText(addressList.get(0).getApp_user_address2());
                } else {
                    addressTwoLayout.setVisibility(View.GONE);
                }
                Utility.debugger("jvs state name....." + addressList.get(0).getApp_user_state_name());
                // The state part is left out when empty, giving "Country, City-Zip" instead of
                // "Country, State, City-Zip".
                if (addressList.get(0).getApp_user_state_name().equalsIgnoreCase("")) {
                    mTextViewCountry.setText(addressList.get(0).getCountry_name() + ", " + addressList.get(0).getApp_user_city_id() + "-" + addressList.get(0).getApp_user_zip_id());
                } else {
                    mTextViewCountry.setText(addressList.get(0).getCountry_name() + ", " + addressList.get(0).getApp_user_state_name() + ", " + addressList.get(0).getApp_user_city_id() + "-" + addressList.get(0).getApp_user_zip_id());
                }
            } else {
                editAddressIcon.setVisibility(View.GONE);
                mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
                mTextViewName.setText("");
                mTextViewMobile.setText("");
                mTextViewMobile.setVisibility(View.INVISIBLE);
                mTextViewAdd1.setText("");
                mTextViewAdd1.setVisibility(View.INVISIBLE);
                mTextViewAdd2.setText("");
                mTextViewCountry.setText("");
            }
        } else {
            editAddressIcon.setVisibility(View.GONE);
            mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
            mTextViewName.setText("");
            mTextViewMobile.setText("");
            mTextViewMobile.setVisibility(View.INVISIBLE);
            mTextViewAdd1.setText("");
            mTextViewAdd1.setVisibility(View.INVISIBLE);
            mTextViewAdd2.setText("");
            mTextViewCountry.setText("");
        }

        // Clears the promo field and the applied code only when the field has text, then reloads
        // the totals so the server recomputes them without a coupon.
        deleteCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) mainActivity.getSystemService("input_method")).toggleSoftInput(1, 0);
                Utility.debugger("jvs mStringPromocodeToApply..." + mStringPromocodeToApply);
                if (!promoEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    promoEditText.setText("");
                    deleteCodeIcon.setVisibility(View.INVISIBLE);
                    mTextViewPromoCodeDetail.setVisibility(View.GONE);
                    mStringPromocodeToApply = "";
                    paymentRequest.setCouponCode(mStringPromocodeToApply);
                    onFinishUpdateData();
                }


            }
        });

        // Checks the connection and a non-empty code, then picks the code to send from the locally
        // stored coupons before reloading the totals with it.
        mTextViewApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    mStringPromocode = promoEditText.getText().toString().trim();
                    if (mStringPromocode.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getEnterpromocode()).show(mainActivity);
                    } else {
                        // The stored coupon set is read again on each tap; when it is null or has
                        // no entries the typed code, upper-cased, is sent as is.
                        coupanCode = couponDbService.getCoupanCodes(mainActivity, Tags.SUPPLIER_ID);
                        try {
                            if (coupanCode != null && coupanCode.getPaymentTypeVOs().size() > 0) {
                                // Entries that do not match leave the typed code, upper-cased, in
                                // the request; if no entry matches, the single reload after the
                                // loop sends it. Example: typing "save10" against entries A and
                                // SAVE10 sets SAVE10 on the first pass, then the match on SAVE10
                                // sends its hidden code if it has one.
                                for (int i = 0; i < coupanCode.getPaymentTypeVOs().size(); i++) {
                                    Utility.debugger("jvs coup code 0...." + coupanCode.getPaymentTypeVOs().get(i).getCoupon_code());
                                    Utility.debugger("jvs coup code hid 1...." + coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code());

                                    // A match here is a whole-code test against the upper-cased
                                    // input. When a hidden code is present it is sent in place of
                                    // the typed code. The first match applies and returns, so
                                    // later entries are never checked.
                                    if (coupanCode.getPaymentTypeVOs().get(i).getCoupon_code().equals(mStringPromocode.toUpperCase())) {
                                        if (!coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code().equalsIgnoreCase("")) {
                                            mStringPromocodeToApply = coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code();
                                        } else {
                                            mStringPromocodeToApply = mStringPromocode.toUpperCase();
                                        }
                                        Utility.debugger("jvs IF coup to pass...." + coupanCode.getPaymentTypeVOs().get(i).getHidden_coupon_code());
                                        if (!mStringPromocodeToApply.equalsIgnoreCase("")) {
                                            paymentRequest.setCouponCode(mStringPromocodeToApply);
                                            Utility.debugger("jvs in 11111.");
                                            onFinishUpdateData();
                                        }
                                        return;
                                    } else {
                                        mStringPromocodeToApply = mStringPromocode.toUpperCase();
                                        Utility.debugger("jvs ELSE coup to pass...." + mStringPromocode);
                                        if (!mStringPromocodeToApply.equalsIgnoreCase("")) {
                                            paymentRequest.setCouponCode(mStringPromocodeToApply);
                                            Utility.debugger("jvs in 22222.");
                                        }
                                    }
                                }

                                onFinishUpdateData();
                            } else {
                                mStringPromocodeToApply = mStringPromocode.toUpperCase();
                                if (!mStringPromocodeToApply.equalsIgnoreCase("")) {
                                    paymentRequest.setCouponCode(mStringPromocodeToApply);
                                    Utility.debugger("jvs in 33333.");
                                    onFinishUpdateData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // The delete icon is shown only while the promo field has text, including text put there
        // by the coupon list or the dialog.
        promoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    deleteCodeIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteCodeIcon.setVisibility(View.INVISIBLE);

                }
            }
        });

        // Opens the coupon picker filled from the last totals response.
        mTextViewmoreCouponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogcouponcode();
            }
        });


        // Opens the address form in edit mode with userDetails, which onResumeData fills from the
        // selected address.
        editAddressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    Fragment fragment = new FragmentAddAddress();
                    Bundle args = new Bundle();
                    args.putParcelable(Tags.KEY_ADDRESS_DATA, userDetails);
                    args.putBoolean(Tags.isFromEdit, true);
                    fragment.setArguments(args);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
                    Utility.debugger("jvs default pass ..." + userDetails.getIs_default());
                }
            }
        });
        // With at least one address it opens the address chooser; with none it opens an empty
        // address form.
        mTextViewAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    if (addressList != null && addressList.size() > 0) {
                        FragmentChangeAddress fragment = new FragmentChangeAddress();
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentChangeAddress.class.getName());

                    } else {
                        Fragment fragment = new FragmentAddAddress();
                        Bundle args = new Bundle();
                        args.putBoolean(Tags.isFromEdit, false);
                        fragment.setArguments(args);

                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
                    }
                }
            }
        });
        // Tapping the address area opens a new address form only when no address is known;
        // otherwise it does nothing.
        addressMiddleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    if (addressList == null || addressList.size() <= 0) {
                        Fragment fragment = new FragmentAddAddress();
                        Bundle args = new Bundle();
                        args.putBoolean(Tags.isFromEdit, false);
                        fragment.setArguments(args);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
                    }
                }
            }
        });


        // Runs a fixed series of checks and stops at the first that fails: connection, an address,
        // a shipping list in the last response, an empty shipping message, a checked method, a
        // shipping rule message with an amount, and a server status that is present and not "0".
        // Only after all of them pass does it open the payment screen.
        mTextViewProceedToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonHelper.hideKeyboard(mainActivity);
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    if (addressList == null || addressList.size() == 0) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getAdddeliveryaddress()).show(mainActivity);
                    } else {
                        // Without a shipping list in the last response, the text of the shipping
                        // message line is shown instead of going on.
                        if (taxChargeResponse.getSippingTypeVOs() == null) {
                            Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);
                        } else {
                            if (mTextViewShippingMessage.getText().toString().length() != 0) {
                                Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);
                            } else {
                                Utility.debugger("jvs mStringSelectedShipping...." + mStringSelectedShipping);
                                if (mStringSelectedShipping.equalsIgnoreCase("")) {
                                    if (!mTextViewShippingMessage.getText().toString().equalsIgnoreCase(""))
                                        Snackbar.with(mainActivity).text(mTextViewShippingMessage.getText().toString()).show(mainActivity);
                                    else
                                        Snackbar.with(mainActivity).text(mGetLanguage.getUnabletoplaceorder()).show(mainActivity);
                                } else {
                                    if (mProductDetailVOListMain != null && mProductDetailVOListMain.size() > 0 && mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1) instanceof TaxChargeVO2) {
                                        TaxChargeVO2 listLastObj = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);
                                        // A rule message with an amount blocks payment and shows
                                        // the message with the amount formatted in the current
                                        // currency.
                                        if (listLastObj.getShippingRuleMessage() != null && !listLastObj.getShippingRuleMessage().equalsIgnoreCase("") && !listLastObj.getShippingRuleMessageAmt().equalsIgnoreCase("")) {
                                            Snackbar.with(mainActivity).text(listLastObj.getShippingRuleMessage() + ' ' + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(listLastObj.getShippingRuleMessageAmt()), currencyRate, "##,###,##0.##")).show(mainActivity);
                                            return;
                                        }
                                    }
                                    if (serverResponseVOMain != null) {
                                        if (serverResponseVOMain.getStatus() == null) {
                                            Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                                            return;
                                        }
                                        if (serverResponseVOMain.getStatus().equalsIgnoreCase("0")) {
                                            Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);
                                            return;
                                        }
                                    }
                                    // When no code was typed, the coupon in the request and the
                                    // promo field are cleared before the request is passed on.
                                    if (mStringPromocode.equalsIgnoreCase("")) {
                                        paymentRequest.setCouponCode("");
                                        promoEditText.setText("");
                                    }
                                    // The navigation is sent as a message to a Handler made on the
                                    // main thread, so the payment screen is added on a later pass
                                    // of the message loop.
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            if (msg.what == 1) {
                                                Fragment fragment = new FragmentPaymentFinal();
                                                Bundle args = new Bundle();
                                                args.putDouble(Tags.REVIEW_TOTAL, reviewTotal);
                                                args.putDouble("subtotalamt", subTotalAmount);
                                                args.putDouble("shipamt", shipAmount);
                                                args.putDouble("taxamt", taxAmount);
                                                args.putDouble("discamt", discountAmount);
                                                // The request JSON is generated here, so it includes
                                                // the shipping, tax and total values last set by the
                                                // shipping listener and onLoadFinished.
                                                args.putString(Tags.FINAL_REQUEST_STRING, paymentRequest.generateFinalObject().toString());
                                                // The product count is the list size less one, the
                                                // summary row.
                                                args.putString(Tags.FINAL_TOAL_PRODUCT, String.valueOf(mProductDetailVOListMain.size() - 1));
                                                fragment.setArguments(args);
                                                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PAYMENT_FINAL);
                                            }
                                        }
                                    }.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                }
            }
        });
        ClickGuard.guard(mTextViewProceedToPay);
        ClickGuard.guard(mTextViewAddAddress);
        ClickGuard.guard(addressMiddleLayout);
        ClickGuard.guard(mTextViewApply);
        ClickGuard.guard(deleteCodeIcon);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commonHelper.freeMemory();
    }

    /**
     * Fills the request with the user, device, currency and address values and returns its JSON.
     * It runs on the loader's background thread inside GetCartData, and it needs mGetLoginData to
     * contain a user.
     */
    public JSONObject generatePaymentRequest(ArrayList<ProductDetailVO> mProductDetailVOList) {
        paymentRequest.setUserId(mGetLoginData.getData().getUser().getQes_app_user_id());
        paymentRequest.seteMail(mGetLoginData.getData().getUser().getApp_user_email());
        paymentRequest.setCurrency(mStringCurrency);
        paymentRequest.setDeliveryType(mStringDeliverytype);
        // The device id is the platform's Settings.Secure.ANDROID_ID for this app and user.
        paymentRequest.setDeviceId(Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
        paymentRequest.setAppVersion(versionMain);
        paymentRequest.setPriceRoundOff(mPriceRoundOff);
        paymentRequest.setDeviceType(getString(R.string.device_type));
        // The product list is set only when it has entries, so an empty or failed cart fetch
        // leaves whatever list the request already held.
        if (mProductDetailVOList != null && mProductDetailVOList.size() > 0) {
            paymentRequest.setProductDetailVOs(mProductDetailVOList);
        }
        paymentRequest.setShippingAddressVos(addressList, mStringLat, mStringLong);
        paymentRequest.setSuppilierId(Tags.SUPPLIER_ID);
        paymentRequest.setCurentTime(currentDateTime);
        return paymentRequest.generateFinalObject();
    }

    /**
     * Both are set in onCreateView and read by generatePaymentRequest; they stay empty if that
     * step did not fill them.
     */
    private String currentDateTime = "";
    private String versionMain = "";

    /**
     * Fetches the user's addresses on a background loader, saves them locally and shows the first,
     * then reloads the totals or, with no address, prompts for one and hides the order sections.
     * It shares loader id 0 with onFinishUpdateData, so a restart by either one replaces a load
     * the other started.
     */
    public void getAllAddresses() {

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                GetAddressList getData = new GetAddressList(mainActivity, null);
                return new LoaderTask<>(mainActivity, getData);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Results are ignored once the fragment is detached; the loader is destroyed so
                // the same result is not delivered to the callbacks again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // The error flags are read from the shared PostParseGet object, and the
                    // response is handled only when neither flag is set.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        // Only status "1" with data updates the addresses; other statuses leave
                        // the screen as it was, without a message.
                        if (serverResponseVOAddress != null && serverResponseVOAddress.getStatus() != null && serverResponseVOAddress.getStatus().equalsIgnoreCase("1")) {
                            if (serverResponseVOAddress.getData() != null) {
                                // The server list is written to the local database and read back,
                                // so the list shown and sent is the stored form.
                                addressList = (ArrayList<UserDetailsVO>) serverResponseVOAddress.getData();
                                addressDbService.insertAllAddress(mainActivity, addressList);
                                addressList = addressDbService.getAddressData(mainActivity);
                                if (addressList != null && addressList.size() > 0) {
                                    mTextViewAddAddress.setText(mGetLanguage.getChange());
                                    mFirst = "";
                                    mLast = "";
                                    if (!addressList.get(0).getApp_user_firstname().equalsIgnoreCase("")) {
                                        mFirst = addressList.get(0).getApp_user_firstname().substring(0, 1).toUpperCase() + addressList.get(0).getApp_user_firstname().substring(1);
                                    }
                                    if (!addressList.get(0).getApp_user_lastname().equalsIgnoreCase("")) {
                                        mLast = addressList.get(0).getApp_user_lastname().substring(0, 1).toUpperCase() + addressList.get(0).getApp_user_lastname().substring(1);
                                    } else {
                                        mLast = "";
                                    }
                                    editAddressIcon.setVisibility(View.VISIBLE);
                                    mTextViewName.setText(mFirst + " " + mLast);
                                    mTextViewMobile.setVisibility(View.VISIBLE);
                                    mTextViewMobile.setText(addressList.get(0).getApp_user_mobileno());
                                    mTextViewAdd1.setVisibility(View.VISIBLE);
                                    mTextViewAdd1.setText(addressList.get(0).getApp_user_address1());
                                    if (!addressList.get(0).getApp_user_address2().equals("")) {
                                        addressTwoLayout.setVisibility(View.VISIBLE);
                                        mTextViewAdd2.setText(addressList.get(0).getApp_user_address2());
                                    } else {
                                        addressTwoLayout.setVisibility(View.GONE);
                                    }
                                    mTextViewCountry.setText(addressList.get(0).getCountry_name() + ", " + addressList.get(0).getApp_user_state_name() + ", " + addressList.get(0).getApp_user_city_id() + "-" + addressList.get(0).getApp_user_zip_id());
                                } else {
                                    mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
                                    editAddressIcon.setVisibility(View.GONE);
                                    mTextViewName.setText("");
                                    mTextViewMobile.setText("");
                                    mTextViewMobile.setVisibility(View.INVISIBLE);
                                    mTextViewAdd1.setText("");
                                    mTextViewAdd1.setVisibility(View.INVISIBLE);
                                    mTextViewAdd2.setText("");
                                    mTextViewCountry.setText("");
                                }
                                // With an address the totals are reloaded; without one the user is
                                // asked to add an address and the shipping and order sections are
                                // hidden.
                                if (addressList != null && addressList.size() > 0) {
                                    onFinishUpdateData();
                                } else {
                                    Snackbar.with(mainActivity).text(mGetLanguage.getAdddeliveryaddress()).show(mainActivity);
                                    mTextViewShippingTitle.setVisibility(View.GONE);
                                    mTextViewOrderTitle.setVisibility(View.GONE);
                                    shipmentMethodsLayout.setVisibility(View.GONE);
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

    /**
     * Background task for the address list; it returns null and hands its result over through
     * serverResponseVOAddress, which keeps its previous value if the call throws.
     */
    public class GetAddressList extends TaskExecutor {
        protected GetAddressList(Context context, Bundle params) {
            super(context, params);
        }

        @Override
        protected Object runInBackground() {
            try {
                GetAllAddressService addressService = new GetAllAddressService();
                serverResponseVOAddress = addressService.getAllAddress(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Background task that loads the cart, builds the payment request from it and posts it to the
     * cart URL, storing the reply in serverResponseVOMain for onLoadFinished.
     */
    public class GetCartData extends TaskExecutor {
        protected GetCartData(Context context, Bundle params) {
            super(context, params);
        }

        @Override
        protected Object runInBackground() {
            // A thrown exception from the cart call is printed and mServerResponseVOCart keeps its
            // earlier value.
            GetAllCartService cartService = new GetAllCartService();
            try {
                mServerResponseVOCart = cartService.getAllCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The temporary list is reset first, so it stays empty when there is no cart response.
            mProductDetailVOListTemp = new ArrayList<>();
            if (mGetLoginData != null && mGetLoginData.getData() != null && mServerResponseVOCart != null) {
                // The cart data is read only when the cart call produced a response.
                mProductDetailVOListTemp = (ArrayList<ProductDetailVO>) mServerResponseVOCart.getData();
            }

            paymentRequestJson = generatePaymentRequest(mProductDetailVOListTemp);
            System.out.println("jvs Review Reqest Object " + paymentRequestJson);


            UploadCart uploadCart = new UploadCart();
            // The cart endpoint is read from the URL preferences and given the
            // AllURL.GET_INFO_METHOD_VERSION suffix before the upload.
            SharedPreferences mSharedPreferencesUrl = mainActivity.getSharedPreferences("PREFRENCE_URLS", 0);
            String mStringURLCart = mSharedPreferencesUrl.getString("PREFRENCE_CART_URL", "");
            mStringURLCart = mStringURLCart + AllURL.GET_INFO_METHOD_VERSION;
            serverResponseVOMain = uploadCart.uploadCartPhase1(mainActivity, paymentRequestJson, mStringURLCart);

            return null;
        }
    }

    /**
     * Reloads the cart and the server totals, then rebuilds the list, the shipping methods, the
     * coupon state and the totals. The Apply, delete, address and refresh paths all end here, so
     * every change to the coupon or address is priced by the server.
     */
    public void onFinishUpdateData() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                // Summary rows are removed while the new load starts, so the list shows only
                // products until the new totals arrive.
                for (int i = 0; i < mProductDetailVOListMain.size(); i++) {
                    if (mProductDetailVOListMain.get(i) instanceof TaxChargeVO2) {
                        mProductDetailVOListMain.remove(i);
                    }
                }
                mBaseAdapter.notifyDataSetChanged();
                GetCartData getData = new GetCartData(mainActivity, null);
                return new LoaderTask<>(mainActivity, getData);

            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {

                        commonHelper.hideKeyboard(mainActivity);
                        // The list is refilled from the fresh cart; the summary row is added again
                        // only if the server returns totals.
                        mProductDetailVOListMain.clear();
                        if (mProductDetailVOListTemp != null && mProductDetailVOListTemp.size() > 0) {
                            mProductDetailVOListMain.addAll(mProductDetailVOListTemp);
                        }
                        mBaseAdapter.notifyDataSetChanged();
                        // Status "5" shows a dialog and stops, "7" shows the message and leaves
                        // the screen one second later, "0" shows the message and hides the
                        // shipping buttons, and any other status shows the sections and appends
                        // the summary row.
                        if (serverResponseVOMain != null && serverResponseVOMain.getStatus() != null) {
                            if (serverResponseVOMain.getStatus().equalsIgnoreCase("5")) {
                                SweetAlertDialogSingleButton sweetAlertDialogSingleButton = new SweetAlertDialogSingleButton(mainActivity)
                                        .setContentText(serverResponseVOMain.getMsg())
                                        .setConfirmText(mGetLanguage.getOk())
                                        .setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialogSingleButton sDialog) {
                                                sDialog.dismiss();
                                            }
                                        });
                                sweetAlertDialogSingleButton.setCancelable(false);
                                sweetAlertDialogSingleButton.show();
                                return;
                            } else if (serverResponseVOMain.getStatus().equalsIgnoreCase("7")) {
                                Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);
                                // The back press is posted to run 1000 ms later, after the
                                // Snackbar has been shown.
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message message) {
                                        if (message.what == 1) {
                                            new android.os.Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mainActivity.onBackPressed();
                                                }
                                            }, 1000);
                                        }
                                    }
                                }.sendEmptyMessage(1);
                                return;
                            } else if (serverResponseVOMain.getStatus().equalsIgnoreCase("0")) {
                                Snackbar.with(mainActivity).text(serverResponseVOMain.getMsg()).show(mainActivity);
                                // With status "0" processing goes on, so coupon data and totals in
                                // the response are still applied below.
                                radioButtonLayout.setVisibility(View.GONE);
                            } else {
                                promoMainRelativeLayout.setVisibility(View.VISIBLE);
                                mTextViewShippingTitle.setVisibility(View.VISIBLE);
                                mTextViewOrderTitle.setVisibility(View.VISIBLE);
                                shipmentMethodsLayout.setVisibility(View.VISIBLE);
                                if (serverResponseVOMain.getData() instanceof TaxChargeVO2) {
                                    taxChargeResponse = (TaxChargeVO2) serverResponseVOMain.getData();
                                    if (taxChargeResponse != null) {
                                        mProductDetailVOListMain.add(taxChargeResponse);
                                        mBaseAdapter.notifyDataSetChanged();
                                        createShippingMethods(taxChargeResponse.getSippingTypeVOs());
                                    }
                                }
                            }

                            // The promo field is prefilled with the first offered coupon, or
                            // cleared when the list is empty, and the view-more link is shown only
                            // when there is at least one coupon.
                            if (serverResponseVOMain.getData() instanceof TaxChargeVO2) {
                                taxChargeResponse = (TaxChargeVO2) serverResponseVOMain.getData();
                                if (taxChargeResponse != null) {


                                    mCounponlistTypeVOS = taxChargeResponse.getCounponlistTypeVOS();
                                    if (mCounponlistTypeVOS != null){
                                        for (int i = 0; i < mCounponlistTypeVOS.size(); i++){

                                            couponValue = mCounponlistTypeVOS.get(i).getCoupon_code();

                                            System.out.println("jvs coupn value ---->" + couponValue);

                                        }
                                            if (mCounponlistTypeVOS.size() == 0){

                                                promoEditText.setText("");
                                                mTextViewmoreCouponCode.setVisibility(View.GONE);
                                            } else {
                                                promoEditText.setText(mCounponlistTypeVOS.get(0).getCoupon_code());
                                                mTextViewmoreCouponCode.setVisibility(View.VISIBLE);
                                            }

                                    }



                                }
                            }

                        }

                        // Totals are taken from the summary row when it is the last element;
                        // otherwise the previous reviewTotal is shown.
                        if (mProductDetailVOListMain != null && mProductDetailVOListMain.size() > 0) {
                            if (mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1) instanceof TaxChargeVO2) {

                                TaxChargeVO2 taxChargeVO = (TaxChargeVO2) mProductDetailVOListMain.get(mProductDetailVOListMain.size() - 1);
                                paymentRequest.setCouponMessage(taxChargeVO.getCouponMessage());
                                paymentRequest.setShippingMessage(taxChargeVO.getShippingMessage());
                                paymentRequest.setShippingMessageAmt(taxChargeVO.getShippingMessageAmt());
                                if (taxChargeVO.getShippingRuleMessage() != null) {
                                    paymentRequest.setShippingRuleMessage(taxChargeVO.getShippingRuleMessage());
                                }
                                if (taxChargeVO.getShippingRuleMessageAmt() != null) {
                                    paymentRequest.setShippingRuleMessageAmt(taxChargeVO.getShippingRuleMessageAmt());
                                }
                                Utility.debugger("jvs discount...." + taxChargeVO.getDiscount());
                                paymentRequest.setDiscount(taxChargeVO.getDiscount());
                                paymentRequest.setTax(taxChargeVO.getTaxAmount());
                                paymentRequest.setShippingAmount(taxChargeVO.getShipmentAmount());
                                paymentRequest.setSubTotal(taxChargeVO.getSubTotal());

                                shipAmount = taxChargeVO.getShipmentAmount();
                                taxAmount = taxChargeVO.getTaxAmount();
                                subTotalAmount = taxChargeVO.getSubTotal();
                                discountAmount = taxChargeVO.getDiscount();
                                // The rule message is shown only when there is no shipping message
                                // and the rule message and its amount are both non-empty.
                                if (taxChargeVO.getShippingMessage().equalsIgnoreCase("") && taxChargeVO.getShippingRuleMessage() != null && !taxChargeVO.getShippingRuleMessage().equalsIgnoreCase("") && !taxChargeVO.getShippingRuleMessageAmt().equalsIgnoreCase("")) {
                                    Snackbar.with(mainActivity).text(taxChargeVO.getShippingRuleMessage() + ", " + Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(taxChargeVO.getShippingRuleMessageAmt()), currencyRate, "##,###,##0.##")).show(mainActivity);
                                }
                                // Example: subtotal 100, tax 8.25 and shipping 5 give 113.25; with
                                // a discount of -10, its absolute value 10 is formatted and
                                // subtracted, so reviewTotal and grandTotal both become 103.25.
                                grandTotal = taxChargeVO.getSubTotal() + taxChargeVO.getTaxAmount() + taxChargeVO.getShipmentAmount();

                                String strTotalPrice=Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity,grandTotal,currencyRate,"0.##");

                                roundedGrandTotal=Double.valueOf(strTotalPrice);
                                double discount = Math.abs(taxChargeVO.getDiscount());
                                String grandTotalDisc=Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity,discount, currencyRate, "0.##");
                                Utility.debugger("jvs total grandTotaldisc..." + grandTotalDisc);


                                reviewTotal= Double.valueOf(roundedGrandTotal)-Double.parseDouble(grandTotalDisc);
                                // The request's grand total is the one after the discount, as a
                                // shipping choice sets it.
                                grandTotal = grandTotal - discount;
                                // The item count leaves out the summary row and is put in place of
                                // the "%1$s" placeholder of the localized total text.
                                mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVOListMain.size() - 1)));
                                Utility.debugger("jvs total grandTotal2..." + reviewTotal);
                                Utility.debugger("jvs total grandTotal5..." + grandTotal);
                                mTextViewTotalPrice.setText(Tags.LABEL_DOLLAR_SIGN + decimalFormat.format(reviewTotal));
                                if (!taxChargeVO.getCouponStatus().equalsIgnoreCase("")) {
                                    mTextViewPromoCodeDetail.setVisibility(View.VISIBLE);
                                    // For a message with "should be", the last word is read as an
                                    // amount. Example: "Minimum amount should be 50" shows
                                    // "Minimum amount should be" followed by 50 formatted in the
                                    // current currency.
                                    if (taxChargeVO.getCouponMessage().contains("should be")) {
                                        // the last word of the message is the amount, shown formatted in the selected currency
                                        String couponMsg = taxChargeVO.getCouponMessage().substring(0, taxChargeVO.getCouponMessage().lastIndexOf(" "));
                                        String[] split = taxChargeVO.getCouponMessage().split(" ");
                                        String price = split[split.length - 1];
                                        double mwicAmt = Double.parseDouble(price);
                                        mTextViewPromoCodeDetail.setText(couponMsg + ' ' + Utility.getDecimalFormateForCheckout(mainActivity, mwicAmt, currencyRate, "##,###,##0.##"));
                                    } else {
                                        mTextViewPromoCodeDetail.setText(taxChargeVO.getCouponMessage());
                                    }
                                    // Status "1" shows the message in green; status "0" shows it
                                    // in red and clears the code everywhere, so later reloads and
                                    // Proceed send no coupon.
                                    if (taxChargeVO.getCouponStatus().equalsIgnoreCase("1")) {
                                        mTextViewPromoCodeDetail.setTextColor(getResources().getColor(R.color.dark_green));
                                    } else if (taxChargeVO.getCouponStatus().equalsIgnoreCase("0")) {
                                        mTextViewPromoCodeDetail.setTextColor(Color.RED);
                                        paymentRequest.setCouponCode("");
                                        mStringPromocode = "";
                                        mStringPromocodeToApply = "";
                                        promoEditText.setText("");

                                    }
                                }
                            } else {
                                // Without a summary row the count includes every list item.
                                Utility.debugger("jvs total grand2..." + grandTotal);
                                mTextViewTotalPrice.setText(Tags.LABEL_DOLLAR_SIGN + decimalFormat.format(reviewTotal));
                                mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s", getString(R.string.dynamic_val, mProductDetailVOListMain.size())));
                            }
                            // The request's grand total is set here even without a summary row, in
                            // which case it keeps the last computed value.
                            paymentRequest.setGrandTotal(grandTotal);
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        Utility.debugger("jvs on resume....");
    }

    /**
     * Reads the selected address from the local database, copies it into userDetails for the edit
     * form and shows it in the header, then reloads the totals or, with no address, fetches the
     * address list.
     */
    public void onResumeData() {
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        commonHelper.hideKeyboard(mainActivity);
        mTextViewPromoCodeDetail.setVisibility(View.GONE);
        promoMainRelativeLayout.setVisibility(View.GONE);
        mSharedPreferencesSelectedAddress = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
        selectedAddressId = mSharedPreferencesSelectedAddress.getInt(Tags.USER_FIRST_NAME, 0);
        Utility.debugger("jvs address mIntRawId on dowork..." + selectedAddressId);
        try {
            // This uses getSavedSingleAddressData, while onCreateView uses getSingleAddressData
            // for the same id.
            addressList = new DBService().getSavedSingleAddressData(mainActivity, selectedAddressId);
            if (addressList != null && addressList.size() > 0) {
                Utility.debugger("jvs address in ifff...");
                userDetails.setQes_app_user_id(addressList.get(0).getQes_app_user_id());
                userDetails.setApp_user_firstname(addressList.get(0).getApp_user_firstname());
                userDetails.setApp_user_lastname(addressList.get(0).getApp_user_lastname());
                userDetails.setApp_user_company_name(addressList.get(0).getApp_user_company_name());
                userDetails.setApp_user_mobileno(addressList.get(0).getApp_user_mobileno());
                userDetails.setApp_user_contactno(addressList.get(0).getApp_user_contactno());
                userDetails.setApp_user_address1(addressList.get(0).getApp_user_address1());
                userDetails.setApp_user_address2(addressList.get(0).getApp_user_address2());
                userDetails.setCountry_name(addressList.get(0).getCountry_name());
                userDetails.setApp_user_state_name(addressList.get(0).getApp_user_state_name());
                userDetails.setApp_user_country_id(addressList.get(0).getApp_user_country_id());
                userDetails.setApp_user_city_id(addressList.get(0).getApp_user_city_id());
                userDetails.setApp_user_zip_id(addressList.get(0).getApp_user_zip_id());
                userDetails.setApp_user_state_id(addressList.get(0).getApp_user_state_id());
                userDetails.setIs_default(addressList.get(0).getIs_default());
                userDetails.setAddress_id(addressList.get(0).getAddress_id());
                Utility.debugger("jvs default in resume..." + addressList.get(0).getIs_default());

                Utility.debugger("jvs get size in if..." + addressList.size());
                mTextViewAddAddress.setText(mGetLanguage.getChange());
                mFirst = "";
                mLast = "";
                if (addressList != null && addressList.size() > 0) {
                    if (!addressList.get(0).getApp_user_firstname().equalsIgnoreCase("")) {
                        mFirst = addressList.get(0).getApp_user_firstname().substring(0, 1).toUpperCase() + addressList.get(0).getApp_user_firstname().substring(1);
                    }
                    if (!addressList.get(0).getApp_user_lastname().equalsIgnoreCase("")) {
                        mLast = addressList.get(0).getApp_user_lastname().substring(0, 1).toUpperCase() + addressList.get(0).getApp_user_lastname().substring(1);
                    } else {
                        mLast = "";
                    }
                    editAddressIcon.setVisibility(View.VISIBLE);
                    mTextViewName.setText(mFirst + " " + mLast);
                    mTextViewMobile.setVisibility(View.VISIBLE);
                    mTextViewMobile.setText(addressList.get(0).getApp_user_mobileno());
                    mTextViewAdd1.setVisibility(View.VISIBLE);
                    mTextViewAdd1.setText(addressList.get(0).getApp_user_address1());
                    if (!addressList.get(0).getApp_user_address2().equals("")) {
                        addressTwoLayout.setVisibility(View.VISIBLE);
                        mTextViewAdd2.setText(addressList.get(0).getApp_user_address2());
                    } else {
                        addressTwoLayout.setVisibility(View.GONE);
                    }
                    if (addressList.get(0).getApp_user_state_name().equalsIgnoreCase("")) {
                        mTextViewCountry.setText(addressList.get(0).getCountry_name() + ", " + addressList.get(0).getApp_user_city_id() + "-" + addressList.get(0).getApp_user_zip_id());
                    } else {
                        mTextViewCountry.setText(addressList.get(0).getCountry_name() + ", " + addressList.get(0).getApp_user_state_name() + ", " + addressList.get(0).getApp_user_city_id() + "-" + addressList.get(0).getApp_user_zip_id());
                    }
                } else {
                    mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
                    editAddressIcon.setVisibility(View.GONE);
                    mTextViewName.setText("");
                    mTextViewMobile.setText("");
                    mTextViewMobile.setVisibility(View.INVISIBLE);
                    mTextViewAdd1.setText("");
                    mTextViewAdd1.setVisibility(View.INVISIBLE);
                    mTextViewAdd2.setText("");
                    mTextViewCountry.setText("");
                }
            } else {
                Utility.debugger("jvs address in else...");
                mTextViewAddAddress.setText(mGetLanguage.getAddaddress());
                editAddressIcon.setVisibility(View.GONE);
                mTextViewName.setText("");
                mTextViewMobile.setText("");
                mTextViewMobile.setVisibility(View.INVISIBLE);
                mTextViewAdd1.setText("");
                mTextViewAdd1.setVisibility(View.INVISIBLE);
                mTextViewAdd2.setText("");
                mTextViewCountry.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (addressList != null && addressList.size() > 0) {
            onFinishUpdateData();
        } else {
            getAllAddresses();
        }
    }

    @Override
    public Bundle getBundle(Object object) {
        return null;
    }


    /**
     * Adapter for the review list; a TaxChargeVO2 row is drawn as the totals block and any other
     * row as a product with image, quantity and line total.
     */
    public class MyBaseAdapter extends ArrayAdapter<ProductDetailVO> {

        ArrayList<ProductDetailVO> generalDetailVOList;

        public MyBaseAdapter(Context context, int resource, ArrayList<ProductDetailVO> generalDetailVOs) {
            super(context, resource, generalDetailVOs);
            this.generalDetailVOList = generalDetailVOs;
        }

        @Override
        public int getCount() {
            return generalDetailVOList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            ViewHolder holder;


            PackageVO selectPackageVO = new PackageVO();
            if (convertView == null) {
                view = mainActivity.getLayoutInflater().inflate(R.layout.row_review, parent,
                        false);
                holder = new ViewHolder();

                holder.itemTotal = (TextView) view.findViewById(R.id.row_review_textview_item_total);
                holder.name = (TextView) view.findViewById(R.id.row_review_textview_name);
                holder.productType = (TextView) view.findViewById(R.id.row_review_textview_product_type);

                holder.itemQty = (TextView) view.findViewById(R.id.row_review_textview_item_qty);
                holder.productImage = (ImageView) view.findViewById(R.id.row_review_imageview_main);
                holder.message = (TextView) view.findViewById(R.id.row_review_textview_msg);

                holder.taxTotal = (TextView) view.findViewById(R.id.row_review_textview_item_tax_total);
                holder.taxLabel = (TextView) view.findViewById(R.id.row_review_textview_tax);
                holder.shipmentTotal = (TextView) view.findViewById(R.id.row_review_textview_item_shipment_total);
                holder.subTotalLabel = (TextView) view.findViewById(R.id.row_review_textview_item_subtotal_total);
                holder.discountLabel = (TextView) view.findViewById(R.id.row_review_textview_item_discount);
                holder.catalogPaymentLayout = (RelativeLayout) view.findViewById(R.id.row_review_linear_catalog_payment);
                holder.mainRelativeLayout = (RelativeLayout) view.findViewById(R.id.row_review_main_relative);
                holder.catalogTopLayout = (RelativeLayout) view.findViewById(R.id.row_review_linear_catalog_top);

                view.setTag(holder);
            } else {

                view = convertView;
                holder = (ViewHolder) view.getTag();

            }
            // The summary row hides the product block and image and shows subtotal, discount, tax
            // and shipping, each formatted in the current currency.
            if (generalDetailVOList.get(position) instanceof TaxChargeVO2) {

                holder.catalogTopLayout.setVisibility(View.GONE);
                holder.catalogPaymentLayout.setVisibility(View.VISIBLE);
                holder.productImage.setVisibility(View.GONE);


                TaxChargeVO2 taxChargeVO2 = (TaxChargeVO2) generalDetailVOList.get(position);
                Utility.debugger("jvs tax..." + taxChargeVO2.getTaxAmount());
                Utility.debugger("jvs ship..." + taxChargeVO2.getShipmentAmount());
                Utility.debugger("jvs disc..." + taxChargeVO2.getDiscount());
                holder.subTotalLabel.setText("" + Utility.getDecimalFormateForCheckout(mainActivity, taxChargeVO2.getSubTotal(), currencyRate, "##,###,##0.##"));
                holder.discountLabel.setText("" + Utility.getDecimalFormateForCheckout(mainActivity, taxChargeVO2.getDiscount(), currencyRate, "##,###,##0.##"));
                holder.taxTotal.setText("" + Utility.getDecimalFormateForCheckout(mainActivity, taxChargeVO2.getTaxAmount(), currencyRate, "##,###,##0.##"));
                holder.shipmentTotal.setText("" + Utility.getDecimalFormateForCheckout(mainActivity, taxChargeVO2.getShipmentAmount(), currencyRate, "##,###,##0.##"));

            } else {
                holder.productImage.setVisibility(View.VISIBLE);
                holder.catalogTopLayout.setVisibility(View.VISIBLE);
                holder.catalogPaymentLayout.setVisibility(View.GONE);
                String finalAttribute = "";
                if (generalDetailVOList.get(position).getPackageList() != null && generalDetailVOList.get(position).getPackageList().size() > 0) {

                    for (String key : generalDetailVOList.get(position).getPackageList().get(0).getAttributeMap().keySet()) {
                        String temp = generalDetailVOList.get(position).getPackageList().get(0).getAttributeMap().get(key).getTitle();
                        finalAttribute += temp + ", ";
                    }
                    if (finalAttribute.length() > 0) {
                        finalAttribute = finalAttribute.substring(0, finalAttribute.length() - 2);
                    }
                }
            }
            // Type and name are set for summary rows too; those views sit in the block that is
            // hidden for the summary row.
            holder.productType.setText(generalDetailVOList.get(position).getAttribute_string());
            holder.name.setText(generalDetailVOList.get(position).getProduct_name());

            Utility.debugger("jvs cart status..." + generalDetailVOList.get(position).getCart_status());
            Utility.debugger("jvs cart msg..." + generalDetailVOList.get(position).getCart_msg());
            Utility.debugger("jvs cart name..." + generalDetailVOList.get(position).getProduct_name());


            PackageVO packageVO = new PackageVO();
            if (generalDetailVOList.get(position).getPackageList() != null && generalDetailVOList.get(position).getPackageList().size() > 0) {
                packageVO.setPackageID(generalDetailVOList.get(position).getSelectedPakageId());

                int index = generalDetailVOList.get(position).getPackageList().indexOf(packageVO);
                selectPackageVO = generalDetailVOList.get(position).getPackageList().get(0);
            } else {
                PackageVO packageVO1 = new PackageVO();
                packageVO1.setPackageName("Each");
                packageVO1.setPackageID(String.valueOf(DEFAULT_PACK_ID));
                packageVO1.setPackagePrice(generalDetailVOList.get(position).getEachPrice());
                packageVO1.setMinimumQty(generalDetailVOList.get(position).getMinimumQty());
            }
            // The quantity multiplies the unit price below and fills the localized quantity text.
            final int mIntQty = generalDetailVOList.get(position).getSelectedQuantity();
            Utility.debugger("jvs selected qty...." + generalDetailVOList.get(position).getSelectedQuantity());
            String imagePath = generalDetailVOList.get(position).getImage();
            // Picasso loads the image in the background and shows the placeholder until it
            // arrives; a failure to start the load is printed.
            try {
                Picasso.with(mainActivity).
                        load(imagePath).
                        placeholder(R.drawable.bg_placeholder).
                        into(holder.productImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-zero custom option price is added to the special price when the product has a
            // discount, or to the each price when it has none. Example: special price 8, option
            // price 2 and quantity 3 give a line total of 30.
            double finPrice;
            if (generalDetailVOList.get(position).getCustonoptionPrice() != 0d) {
                if (generalDetailVOList.get(position).getDiscount() != 0d) {
                    finPrice = (generalDetailVOList.get(position).getSpecialPrice() + generalDetailVOList.get(position).getCustonoptionPrice());
                    Utility.debugger("jvs review in if selectedPrice...." + finPrice);
                } else {
                    finPrice = (generalDetailVOList.get(position).getEachPrice() + generalDetailVOList.get(position).getCustonoptionPrice());
                    Utility.debugger("jvs review in else selectedPrice...." + finPrice);
                }
            } else {
                if (generalDetailVOList.get(position).getDiscount() != 0d) {
                    finPrice = generalDetailVOList.get(position).getSpecialPrice();
                    Utility.debugger("jvs review in else if discount...." + generalDetailVOList.get(position).getDiscount());
                    Utility.debugger("jvs review in else if special Price...." + generalDetailVOList.get(position).getSpecialPrice());
                    Utility.debugger("jvs review in else if selectedPrice...." + finPrice);
                    Utility.debugger("jvs review in else if each...." + generalDetailVOList.get(position).getEachPrice());
                } else {
                    finPrice = generalDetailVOList.get(position).getEachPrice();
                    Utility.debugger("jvs review in else else selectedPrice...." + finPrice);
                }
            }

            Utility.debugger("jvs review final selectedPrice...." + finPrice);

            final double mADouble = finPrice * mIntQty;
            Utility.debugger("jvs mIntQty..." + Integer.toString(mIntQty));
            holder.itemQty.setText(mGetLanguage.getQtyvalue().replace("%1$s", getString(R.string.dynamic_val, Integer.toString(mIntQty))));
            Utility.debugger("jvs review total price...." + mADouble);
            Utility.debugger("jvs review mADoubleCurrencyRate...." + currencyRate);
            holder.itemTotal.setText(Utility.getDecimalFormateForCheckout(mainActivity, mADouble, currencyRate, "##,###,##0.##"));

            //CHECKOUT EVENT
            if (!(generalDetailVOList.get(position) instanceof TaxChargeVO2)) {
                commonHelper.logInitiatedCheckoutEvent(mainActivity, generalDetailVOList.get(position).getSku(), generalDetailVOList.get(position).getProduct_name(), mIntQty, mStringDeliverytype, mStringCurrency, mADouble);
            }

            return view;
        }
    }

    /**
     * Row views cached in the row's tag so recycled rows skip the view lookups.
     */
    static class ViewHolder {
        TextView itemTotal, itemQty, name, productType, message, taxLabel, subTotalLabel, discountLabel, shipmentTotal, taxTotal;
        ImageView productImage;
        RelativeLayout catalogTopLayout;
        RelativeLayout catalogPaymentLayout;
        RelativeLayout mainRelativeLayout;
    }

    static class ViewHoldercode {
        TextView couponNameView;
        TextView couponDescriptionView;
    }

    /**
     * Adapter for the coupon dialog; each row shows a code and its description, and a tap copies
     * the code into the promo field and closes the dialog.
     */
    public class MyBaseAdaptercode extends ArrayAdapter<CounponlistTypeVO> {

        ArrayList<CounponlistTypeVO> generalDetailVOList;

        public MyBaseAdaptercode(Context context, int resource, ArrayList<CounponlistTypeVO> counponlistTypeVOS) {
            super(context, resource, counponlistTypeVOS);
            this.generalDetailVOList = counponlistTypeVOS;
        }

        @Override
        public int getCount() {
            return generalDetailVOList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view;
            ViewHoldercode holder;

            if (convertView == null) {
                view = mainActivity.getLayoutInflater().inflate(R.layout.row_coupon, parent,
                        false);
                holder = new ViewHoldercode();
                holder.couponNameView = (TextView) view.findViewById(R.id.row_coupon_textview_couponname);
                holder.couponDescriptionView = (TextView) view.findViewById(R.id.row_coupon_textview_description);
                view.setTag(holder);
            } else {

                view = convertView;
                holder = (ViewHoldercode) view.getTag();

            }
            // The code is shown after a fixed "Coupon Code :- " label that is not taken from the
            // language data.
            holder.couponNameView.setText("Coupon Code :- " + generalDetailVOList.get(position).getCoupon_code());
            holder.couponDescriptionView.setText(generalDetailVOList.get(position).getCoupon_description());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOuterFragment().promoEditText.setText(generalDetailVOList.get(position).getCoupon_code());
                    couponDialog.dismiss();
                }
            });
            return view;
        }

        /**
         * Returns the enclosing fragment so the row click can reach its promo field.
         */
        final FragmentProductReview getOuterFragment() {
            return FragmentProductReview.this;
        }

    }

}

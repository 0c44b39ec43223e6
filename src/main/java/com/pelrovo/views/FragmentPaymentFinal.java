/*
 * Runs the last checkout step: it shows the seller's payment types as radio buttons, adds the
 * chosen type's extra price to the grand total, and sends the order to the server. A tap on the
 * place-order button first checks on the server whether the customer is still active. A result of
 * "5" ends in a logout. Otherwise the selected type's otp flag decides whether an OTP is
 * requested, shown in a dialog and verified before placeOrder runs. Background work runs through
 * AsyncTask subclasses and loader-driven TaskExecutors, which write their results into shared
 * response fields that the UI-thread callbacks then read. Those callbacks route to a payment web
 * view, an order confirmation screen, the cart, the profile editor or the home screen.
 */
package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchCODOTPService;
import com.pelrovo.comman.services.webservice.FetchCustomerCheckService;
import com.pelrovo.comman.services.webservice.FetchLogoutInfoService;
import com.pelrovo.comman.services.webservice.FetchUserOTPService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.UploadCart;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialogSingleButton;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.TransparentProgressDialog;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.PaymentRequestVO;
import com.pelrovo.vos.PaymentVO;
import com.pelrovo.vos.ServerResponseVO;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost all state lives in package or public fields, because the anonymous listeners, AsyncTasks
 * and executors below both read and write them. For example, the amounts and notes are set on the
 * UI thread and then read inside PlaceOrderOnServer.runInBackground.
 */
@SuppressLint("DefaultLocale")
public class FragmentPaymentFinal extends CartFragments {

    public View fragmentView = null;
    public static final String FRAGMENT_ID = "26";
    public PostParseGet mPostParseGet;
    public RadioGroup mRadioGroup;
    /**
     * Trimmed text from the note field, captured when place order is tapped. PlaceOrderOnServer
     * sends it as the order note, or sends "" when it is empty.
     */
    public String mStringAdditionalNotes = "";
    public String mStringSupplierId = "";
    public String mStringTotalProducts = "";
    /**
     * Order JSON passed in through the arguments. onCreateView reads the discount from its "data"
     * array. PaymentRequestVO wraps it when the request is built and again when the web-view
     * bundle is built.
     */
    public String mStringFinalRequest = "";
    public MainActivity mainActivity;
    public String mStringAndroidId = "";
    /**
     * The selected payment type's extra price, formatted without a currency sign and with commas
     * removed in the check listener, so that Float.parseFloat can read it. It is "" when the type
     * has no extra price.
     */
    public String mStringCODPrice = "";
    public String mStringAppPlatform = "";
    public String mStringSellerCountry = "";
    /**
     * OTP typed into the dialog. It is trimmed on submit and sent by VerifyOTPProcess.
     */
    public String mStringOTP = "";
    public GetLoginData mGetLoginData;
    public GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Written by LogoutExecutor on the background thread and read in logoutUser's onLoadFinished.
     * It stays null when the request throws.
     */
    ServerResponseVO logoutResponse;
    /**
     * The five amounts come from the fragment arguments in onCreate. grandTotal is the base for
     * finalTotal and for the grand total sent to the server. The other three go out converted with
     * currencyRate.
     */
    double grandTotal;
    double subTotal;
    /**
     * Filled from the "data" array of mStringFinalRequest in onCreateView. When there are several
     * entries the last one wins, and it stays 0 if the JSON cannot be parsed.
     */
    double discount;
    double shippingAmount;
    double taxAmount;
    double discountAmount;
    /**
     * Set to true by the dialog's resend link so that a successful OTP request does not open a
     * second dialog. CheckUserActiveProcess sets it back to false before the first request.
     */
    boolean isFromResend = false;
    /**
     * With this pattern the grouping size is 3 and there are at most two decimals, so 1234567.891
     * formats as "1,234,567.89" and 105.0 as "105".
     */
    DecimalFormat priceFormat;
    Bundle arguments;
    CommonHelper commonHelper;
    PaymentVO paymentVO;
    /**
     * Set from the checked radio id. Because each button's id equals its list index, this value
     * indexes getPaymentTypeVOs directly. It stays 0 until the first check event.
     */
    int selectedPaymentIndex = 0;
    /**
     * Stays 0 unless the currency-rate preference holds a non-empty value. It is passed to the
     * Utility formatters for the extra price, sub total, shipping and tax.
     */
    double currencyRate = 0;
    /**
     * finalTotal is grandTotal plus the parsed extra price of the checked type. codPrice is that
     * extra as a float, or 0 when the type has none. The check listener resets both on every
     * change.
     */
    float finalTotal = 0;
    float codPrice = 0;
    TextView paymentLabel, grandTotalText, placeOrderButton, grandTotalItemsText, itemTaxTotalText;
    TextView taxText, shipmentTotalText, subtotalText, discountText, noDataText;
    LinearLayout bottomLayout;
    ScrollView scrollView;
    EditText noteEditText;
    TextInputLayout noteInputLayout;
    TransparentProgressDialog progressDialog;
    /**
     * orderResponse, otpResponse, customerCheckResponse and verifyOtpResponse are each written by
     * one background task and read in that task's completion callback. A null value or a null
     * status is treated as a failed request.
     */
    ServerResponseVO orderResponse;
    ServerResponseVO otpResponse;
    ServerResponseVO customerCheckResponse;
    /**
     * Created anew by each dialogOTP call. VerifyOTPProcess dismisses it once the server accepts
     * the code.
     */
    Dialog otpDialog;
    /**
     * supplierPrefs supplies the supplier id and seller country code at view creation, and is
     * rewritten to the default supplier on logout. groupIdPrefs receives the guest group id on
     * logout.
     */
    SharedPreferences supplierPrefs, appPlatformPrefs, currencyRatePrefs, groupIdPrefs;
    SharedPreferences.Editor supplierPrefsEditor, groupIdPrefsEditor;
    /**
     * Reassigned for each radio button added, so every button fills the group's width and height.
     */
    RadioGroup.LayoutParams radioLayoutParams;
    DBService dbService;
    ServerResponseVO verifyOtpResponse;

    // Shows the keyboard when the view takes focus
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds and shows the OTP entry dialog. It is opened only after PlaceOrderOTPProcess succeeds
     * with isFromResend false. Its submit button starts VerifyOTPProcess, and its resend link
     * starts PlaceOrderOTPProcess again.
     */
    public void dialogOTP() {
        otpDialog = new Dialog(mainActivity);
        // A transparent window background with no title lets the popup layout draw its own frame.
        // Touches outside are ignored, so only a cancel (such as back) closes it without a code.
        otpDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(R.layout.popup_order_password);
        otpDialog.setCanceledOnTouchOutside(false);
        // A Dialog window starts with these flags set, which keeps the soft keyboard from
        // attaching to its EditText. Clearing them lets the OTP field take input.
        otpDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView mTextViewSubmit = (TextView) otpDialog
                .findViewById(R.id.popup_order_password_textview_cancel_order);
        final TextView mTextViewLabel = (TextView) otpDialog
                .findViewById(R.id.popup_order_password_textview_alert);
        final TextView mTextViewPasswordHint = (TextView) otpDialog
                .findViewById(R.id.popup_order_password_textview_password_lable);
        final TextInputLayout textInputLayoutMobileNo = (TextInputLayout) otpDialog
                .findViewById(R.id.popup_order_password_input_layout_email);
        final EditText mEditTextOTP = (EditText) otpDialog
                .findViewById(R.id.popup_order_password_edittext_otp);
        final TextInputLayout textInputLayoutOTP = (TextInputLayout) otpDialog
                .findViewById(R.id.popup_order_password_input_layout_otp);
        final RelativeLayout relativeLayoutOTP = (RelativeLayout) otpDialog
                .findViewById(R.id.popup_order_password_relative_otp);
        final RelativeLayout relativeLayoutPassword = (RelativeLayout) otpDialog
                .findViewById(R.id.popup_order_password_relative_password);
        final TextView mTextViewResendOTP = (TextView) otpDialog
                .findViewById(R.id.popup_order_password_textview_resend);
        // One layout serves several popups. Here the OTP section and resend link are shown, while
        // the mobile and password sections are hidden.
        mTextViewResendOTP.setVisibility(View.VISIBLE);
        mEditTextOTP.requestFocus();
        textInputLayoutMobileNo.setVisibility(View.GONE);
        relativeLayoutOTP.setVisibility(View.VISIBLE);
        relativeLayoutPassword.setVisibility(View.GONE);
        // Builds the number shown in the hint so that it carries exactly one leading plus. For
        // example, phone code "44" with mobile "7000" becomes "+447000", and "+44" with "7000"
        // stays "+447000". That value replaces the %1$s placeholder in the localized text.
        if (mGetLoginData.getData().getUser().getPhone_code().contains("+")) {
            mTextViewPasswordHint.setText(mGetLanguage
                    .getSendotpon()
                    .replace(
                            "%1$s",
                            getString(
                                    R.string.dynamic_val,
                                    mGetLoginData.getData().getUser()
                                            .getPhone_code()
                                            + mGetLoginData.getData().getUser()
                                            .getApp_user_mobileno())));
        } else {
            mTextViewPasswordHint.setText(mGetLanguage
                    .getSendotpon()
                    .replace(
                            "%1$s",
                            getString(
                                    R.string.dynamic_val,
                                    "+"
                                            + mGetLoginData.getData().getUser()
                                            .getPhone_code()
                                            + mGetLoginData.getData().getUser()
                                            .getApp_user_mobileno())));
        }
        // Hint, button and label texts come from the downloaded language object, not from string
        // resources. The label is red and is shown again when the code is left empty.
        textInputLayoutOTP.setHint(mGetLanguage.getOtpvalue());
        mTextViewSubmit.setText(mGetLanguage.getSubmit());
        mTextViewLabel.setText(mGetLanguage.getPleaseenterotp());
        mTextViewLabel.setTextColor(mainActivity.getResources().getColor(
                R.color.red_color));
        // Cancelling gives up the OTP step. The place-order button, disabled when the tap started
        // this flow, is re-enabled here so the user can try again.
        otpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                placeOrderButton.setEnabled(true);
            }
        });
        // Whenever the OTP field gains focus, the dialog window asks for the keyboard to stay
        // visible.
        mEditTextOTP
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        if (hasFocus) {
                            otpDialog
                                    .getWindow()
                                    .setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    }
                });



        // Opens the keyboard straight away, because the field was given focus before the dialog is
        // shown.
        InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // resend OTP to server
        mTextViewResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet())
                            .show(mainActivity);
                } else {
                    // The flag makes PlaceOrderOTPProcess's success branch skip dialogOTP, so the
                    // dialog already on screen stays the only one.
                    isFromResend = true;
                    new PlaceOrderOTPProcess().execute();
                }
            }
        });

        // submit button to OTP validation
        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet())
                            .show(mainActivity);
                } else {
                    // An empty code only shows the red prompt, and no request is sent.
                    mStringOTP = mEditTextOTP.getText().toString().trim();
                    if (mStringOTP.equalsIgnoreCase("")) {
                        mTextViewLabel.setVisibility(View.VISIBLE);
                    } else {
                        // The store checks the code; the dialog stays open until it accepts it.
                        mTextViewLabel.setVisibility(View.GONE);
                        // Hides the keyboard before the verification request and its progress
                        // dialog.
                        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        new VerifyOTPProcess().execute();

                    }
                }
            }

        });
        otpDialog.show();
    }

    /**
     * Refreshes the stored login data, re-enables the place-order button if the view exists, stops
     * the FloatingViewService and hides the activity's options bar. The null check covers a call
     * made before onCreateView has run.
     */
    @Override
    public void doWork() {
        onResumeData();
        Utility.debugger("jvs do work called...");
        if(placeOrderButton != null){
            placeOrderButton.setEnabled(true);
        }
        mainActivity.stopService(new Intent(mainActivity,
                FloatingViewService.class));
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    /**
     * Call logout service.
     */
    public void logoutUser() {
        // Loader id 0 is shared with placeOrder. restartLoader drops whatever loader currently
        // holds that id and builds a LoaderTask around a new LogoutExecutor, whose runInBackground
        // fills logoutResponse.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int loaderID,
                                                               Bundle bundle) {
                        LogoutExecutor executor = new LogoutExecutor(
                                mainActivity, null);
                        return new LoaderTask<TaskExecutor>(mainActivity,
                                executor);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader,
                                               TaskExecutor taskExecutor) {
                        // The callback can arrive after the fragment has left its activity, so it
                        // does nothing unless the fragment is still added. It destroys loader 0
                        // first so the finished result is not delivered again.
                        if (FragmentPaymentFinal.this.isAdded()) {
                            getLoaderManager().destroyLoader(0);
                            if (logoutResponse != null && logoutResponse.getStatus() != null) {
                                // Only status "1" logs the user out locally. Any other result, or
                                // a null response, leaves the user as they were.
                                if (logoutResponse.getStatus().equalsIgnoreCase("1")) {
                                    // Broadcasts an empty notification count on the app's
                                    // notification action, so receivers can clear their badge.
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra(
                                            getString(R.string.notification_count),
                                            "");
                                    mIntent.setAction(getString(R.string.notification_action));
                                    mainActivity.sendBroadcast(mIntent);
                                    // Points the app back at the default supplier id and the app
                                    // name, then commits right away.
                                    supplierPrefsEditor.putString(
                                            Tags.TAG_SUP_ID,
                                            Tags.SUPPLIER_ID);
                                    supplierPrefsEditor.putString(
                                            Tags.TAG_SUP_NAME,
                                            getString(R.string.app_name));
                                    supplierPrefsEditor.commit();
                                    // Clears the saved phone-code selection, then signs out of
                                    // Google and Facebook and drops the current Facebook access
                                    // token.
                                    SharedPreferences phoneCodePref = mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", Context.MODE_PRIVATE);
                                    phoneCodePref.edit().clear().commit();
                                    // Google sign out
                                    FragmentLoginScreen.gPlusSignOut();

                                    // FB logout
                                    LoginManager loginManager = LoginManager
                                            .getInstance();
                                    loginManager.logOut();
                                    AccessToken.setCurrentAccessToken(null);

                                    // Stores a guest user in the same data/user JSON shape that
                                    // getUserDataObj reads back. It takes the user id, group id
                                    // and active flag from the logout response, with the guest
                                    // name and an empty email. A JSON error is only printed, and
                                    // the steps after it still run.
                                    try {
                                        JSONObject mJsonObject = new JSONObject();
                                        JSONObject mJsonDataObject = new JSONObject();
                                        JSONObject mJsonUserObject = new JSONObject();
                                        mJsonUserObject.put("qes_app_user_id",
                                                logoutResponse.getQes_app_user_id());
                                        mJsonUserObject.put("app_user_firstname", Tags.GUEST_USER_NAME);
                                        mJsonUserObject.put("group_id",
                                                logoutResponse.getGroup_id());
                                        mJsonUserObject.put("app_user_email",
                                                "");
                                        mJsonUserObject.put("is_active",
                                                logoutResponse.getIs_active());
                                        mJsonDataObject.put("user",
                                                mJsonUserObject);
                                        mJsonObject.put("data", mJsonDataObject);
                                        mPostParseGet.setUserDataObj(
                                                mainActivity, mJsonObject);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The guest group id from the logout response replaces the
                                    // stored group id.
                                    groupIdPrefsEditor.putString(Tags.GROUP_ID,
                                            logoutResponse.getGroup_id());
                                    groupIdPrefsEditor.commit();
                                    // The Handler posts message 1 to the main thread's queue, so
                                    // clearing the stored data and cart and opening the home
                                    // screen run after this callback has returned.
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            if (msg.what == 1) {
                                                mainActivity
                                                        .clearTagsSharedPrefData();
                                                dbService
                                                        .deleteAllAdressCartAndWishlistItem(mainActivity);
                                                // Tags.AppTheme picks the home screen: "1" opens
                                                // FragmentHome, and any other non-empty value opens
                                                // FragmentHomeNewTheme with a false flag under the
                                                // app-name key. An empty theme opens nothing.
                                                if (!Tags.AppTheme
                                                        .equalsIgnoreCase("")) {
                                                    if (Tags.AppTheme
                                                            .equalsIgnoreCase("1")) {
                                                        FragmentHome mFragmentHome = new FragmentHome();
                                                        mainActivity
                                                                .addFragment(
                                                                        mFragmentHome,
                                                                        false,
                                                                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                                                        Tags.TAG_FRAGMENT_HOME);
                                                    } else {
                                                        Fragment mFragmentHomeNewTheme = new FragmentHomeNewTheme();
                                                        Bundle mBundle = new Bundle();
                                                        mBundle.putBoolean(
                                                                getString(R.string.app_name),
                                                                false);
                                                        mFragmentHomeNewTheme
                                                                .setArguments(mBundle);
                                                        mainActivity
                                                                .addFragment(
                                                                        mFragmentHomeNewTheme,
                                                                        false,
                                                                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                                                        Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                                                    }
                                                }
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
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so all inputs
     * arrive through arguments instead.
     */
    public FragmentPaymentFinal() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to MainActivity, whose addFragment, options bar and
        // clearTagsSharedPrefData are used throughout. A different host activity would make this
        // cast throw.
        mainActivity = (MainActivity) getActivity();
        priceFormat = new DecimalFormat("##,###,##0.##");
        mPostParseGet = new PostParseGet(mainActivity);
        // These placeholders are replaced in onCreateView by the stored login and language
        // objects.
        mGetLoginData = new GetLoginData();
        commonHelper = new CommonHelper();
        paymentVO = new PaymentVO();
        dbService = new DBService();
        mGetLanguage = new GetLanguageData.GetLanguage();
        arguments = getArguments();
        // When there are no arguments, the amounts stay 0 and the string fields keep their empty
        // initial values. getString returns null for a missing key, which would break the JSON
        // parse later.
        if (arguments != null) {
            grandTotal = arguments.getDouble(Tags.REVIEW_TOTAL);
            subTotal = arguments.getDouble("subtotalamt");
            shippingAmount = arguments.getDouble("shipamt");
            taxAmount = arguments.getDouble("taxamt");
            discountAmount = arguments.getDouble("discamt");
            mStringTotalProducts = arguments
                    .getString(Tags.FINAL_TOAL_PRODUCT);
            mStringFinalRequest = arguments
                    .getString(Tags.FINAL_REQUEST_STRING);
            Utility.debugger("jvs final mADoubleDisc....." + discountAmount);
            Utility.debugger("jvs final req before payment....."
                    + mStringFinalRequest);
            Utility.debugger("jvs final mADoubleGrandTotal..." + grandTotal);

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Wires up the screen after onCreate has read the arguments. The order matters: language
        // strings load first, then views and preferences, then the stored user, then the payment
        // radio buttons, whose first check sets the displayed total.
        fragmentView = inflater.inflate(R.layout.fragment_payment_final,
                container, false);
        // Loaded before any setText below, since every label reads from this object.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        scrollView = (ScrollView) fragmentView
                .findViewById(R.id.fragment_payment_final_scrollview);
        noDataText = (TextView) fragmentView
                .findViewById(R.id.fragment_payment_final_textview_no_data);
        noDataText.setText(mGetLanguage.getPaymentmethodnotavailable());
        bottomLayout = (LinearLayout) fragmentView
                .findViewById(R.id.fragment_payment_final_linear_bottom);
        mRadioGroup = (RadioGroup) fragmentView
                .findViewById(R.id.fragment_payment_final_radiogroup);
        noteInputLayout = (TextInputLayout) fragmentView
                .findViewById(R.id.fragment_review_textinput_note);
        noteInputLayout.setHint(mGetLanguage.getComment());
        noteEditText = (EditText) fragmentView
                .findViewById(R.id.fragment_review_edittext_note);
        paymentLabel = (TextView) fragmentView
                .findViewById(R.id.fragment_payment_final_textview_lable);
        paymentLabel.setText(mGetLanguage.getSelectpaymentmethod());
        grandTotalText = (TextView) fragmentView
                .findViewById(R.id.fragment_payment_final_textview_grand_total);
        grandTotalItemsText = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_grand_total_items);
        placeOrderButton = (TextView) fragmentView
                .findViewById(R.id.fragment_payment_final_textview_place_order);
        placeOrderButton.setText(mGetLanguage.getPlaceorder());

        itemTaxTotalText = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_tax_total);
        taxText = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_tax);
        shipmentTotalText = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_shipment_total);
        subtotalText = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_subtotal_total);
        discountText = (TextView) fragmentView.findViewById(R.id.fragment_payment_final_textview_item_discount);

        // The device's ANDROID_ID is sent with the logout request.
        mStringAndroidId = Settings.Secure.getString(
                mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        supplierPrefs = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        // The supplier id selects which payment types are loaded from the database. The seller
        // country code is compared with the user's phone code to decide whether an OTP is needed.
        mStringSupplierId = supplierPrefs.getString(Tags.TAG_SUP_ID, "");
        supplierPrefsEditor = supplierPrefs.edit();
        mStringSellerCountry = supplierPrefs.getString("sellercountrycode", "");
        appPlatformPrefs = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Context.MODE_PRIVATE);
        // The platform value decides in PlaceOrderOnServer whether the grand total sent includes
        // the extra price, which happens only when it equals "Free".
        mStringAppPlatform = appPlatformPrefs.getString(Tags.PLATFORMKEY, "");
        groupIdPrefs = mainActivity.getSharedPreferences(
                Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
        groupIdPrefsEditor = groupIdPrefs.edit();
        currencyRatePrefs = mainActivity.getSharedPreferences(
                "SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
        // A stored rate is parsed as a double, and a non-numeric value would throw here. If
        // nothing is stored, currencyRate keeps its initial 0.
        if (!currencyRatePrefs.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyRatePrefs.getString("",
                    ""));
        }
        // The stored user replaces the placeholder. The debug line and later code call
        // getData().getUser() without null checks.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        Utility.debugger("jvs SellerCountryCode..." + mStringSellerCountry);
        Utility.debugger("jvs SellerPhoneCode..."
                + mGetLoginData.getData().getUser().getPhone_code());
        // Puts the product count from the arguments into the %1$s slot of the localized "total"
        // text.
        grandTotalItemsText.setText(mGetLanguage.getStrtotal().replace(
                "%1$s",
                getString(R.string.dynamic_val,
                        mStringTotalProducts)));
        // The button is disabled first so repeated taps cannot start parallel checks. Each failure
        // path of the later tasks enables it again. The note is captured here, before
        // CheckUserActiveProcess starts the flow.
        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet())
                            .show(mainActivity);
                } else {
                    placeOrderButton.setEnabled(false);
                    mStringAdditionalNotes = noteEditText.getText().toString()
                            .trim();
                    new CheckUserActiveProcess().execute();
                }
            }
        });
        // Loads the supplier's payment types from the local database. A null result, a null list
        // or an empty list each hide the list and bottom bar and show the "not available" text.
        paymentVO = dbService.getPaymentTypes(mainActivity, mStringSupplierId);
        if (paymentVO != null) {
            if (paymentVO.getPaymentTypeVOs() != null) {
                if (paymentVO.getPaymentTypeVOs().size() == 0) {
                    bottomLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                }
            } else {
                bottomLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }

        try {
            // If paymentVO is present but its list is null, size() throws and the catch below
            // greys the button out. An empty list skips building the buttons, and the button keeps
            // the state set in the layout.
            if (paymentVO != null && paymentVO.getPaymentTypeVOs().size() > 0) {
                placeOrderButton.setEnabled(true);
                placeOrderButton.setClickable(true);
                placeOrderButton.setAlpha(1);
                // One radio button per payment type, in list order. A type with a price string
                // shows it after its label, as "Label (+ amount)", formatted by Utility with
                // currencyRate.
                for (int i = 0; i < paymentVO.getPaymentTypeVOs().size(); i++) {
                    RadioButton rdbtn = new RadioButton(mainActivity);
                    if (paymentVO.getPaymentTypeVOs().get(i).getPrice()
                            .equalsIgnoreCase("")) {
                        rdbtn.setText(paymentVO.getPaymentTypeVOs().get(i)
                                .getPaymentLbl());
                    } else {
                        Utility.debugger("jvs extra price...."
                                + Utility
                                .getDecimalFormateForCheckout(
                                        mainActivity,
                                        Double.parseDouble(paymentVO
                                                .getPaymentTypeVOs()
                                                .get(i)
                                                .getPrice()),
                                        currencyRate,
                                        "##,###,##0.##"));
                        rdbtn.setText(paymentVO.getPaymentTypeVOs().get(i)
                                .getPaymentLbl()
                                + " (+ "
                                + Utility
                                .getDecimalFormateForCheckout(
                                        mainActivity,
                                        Double.parseDouble(paymentVO
                                                .getPaymentTypeVOs()
                                                .get(i)
                                                .getPrice()),
                                        currencyRate,
                                        "##,###,##0.##") + ")");
                    }
                    // The selector drawable sits at the right edge as a square, with both sides
                    // set to the radiobutton integer resource. The standard button is hidden, so
                    // this drawable alone shows the checked state.
                    Drawable unselectedButton = getResources().getDrawable(
                            R.drawable.radio_button_selector);
                    unselectedButton
                            .setBounds(
                                    0,
                                    0,
                                    getResources().getInteger(
                                            R.integer.radiobutton), getResources()
                                    .getInteger(R.integer.radiobutton));
                    rdbtn.setCompoundDrawables(null, null, unselectedButton, null);
                    // The id equals the list index. The check listener, placeOrder and
                    // PlaceOrderOnServer all index getPaymentTypeVOs with the checked id, so
                    // adding any other child to this group would break that mapping.
                    rdbtn.setId(i);
                    rdbtn.setButtonDrawable(android.R.color.transparent);
                    rdbtn.setBackgroundDrawable(null);
                    rdbtn.setTextSize(13);
                    rdbtn.setTextColor(Color.BLACK);
                    rdbtn.setGravity(Gravity.LEFT);
                    rdbtn.setPadding(10, 12, 10, 12);
                    // View.setBackground only exists from API 16, so older devices use the
                    // deprecated setBackgroundDrawable to get the same divider background.
                    if (Build.VERSION.SDK_INT < 16) {
                        rdbtn.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.custom_divider));
                    } else {
                        rdbtn.setBackground(getResources().getDrawable(
                                R.drawable.custom_divider));
                    }
                    radioLayoutParams = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mRadioGroup.addView(rdbtn, radioLayoutParams);
                }
                // The listener is registered before the first button is checked, so checking child
                // 0 at the end fires it once and sets the initial total and selected index.
                mRadioGroup
                        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group,
                                                         int checkedId) {

                                ((RadioButton) mRadioGroup.getChildAt(checkedId))
                                        .setChecked(true);
                                // Records the list index of the chosen type for the OTP checks in
                                // CheckUserActiveProcess and PlaceOrderOnServer.
                                selectedPaymentIndex = checkedId;

                                // Resetting both values keeps a previous type's extra price from
                                // carrying over when the new type has none.
                                finalTotal = 0;
                                codPrice = 0;
                                // Each pass reads the checked entry, not entry i, so after the
                                // loop codPrice and mStringCODPrice hold the checked type's
                                // values.
                                for (int i = 0; i < paymentVO.getPaymentTypeVOs()
                                        .size(); i++) {
                                    if (!paymentVO.getPaymentTypeVOs()
                                            .get(checkedId).getPrice()
                                            .equalsIgnoreCase("")) {
                                        codPrice = Float
                                                .parseFloat(paymentVO
                                                        .getPaymentTypeVOs()
                                                        .get(checkedId)
                                                        .getPrice());
                                        mStringCODPrice = Utility
                                                .getDecimalFormateForCheckoutWithoutCurrency(
                                                        mainActivity,
                                                        Float.parseFloat(paymentVO
                                                                .getPaymentTypeVOs()
                                                                .get(checkedId)
                                                                .getPrice()),
                                                        currencyRate,
                                                        "##,###,##0.##");
                                    } else {
                                        mStringCODPrice = "";
                                    }
                                }
                                // Removes grouping commas so that parseFloat can read the value.
                                // For example, "1,250" becomes "1250", and with grandTotal 1200.5
                                // the total is 2450.5, shown through priceFormat as "2,450.5".
                                mStringCODPrice = mStringCODPrice.replaceAll(",",
                                        "");

                                // With no extra price, finalTotal is just grandTotal cast to
                                // float.
                                if (!mStringCODPrice.equalsIgnoreCase("")) {
                                    finalTotal = (float) (grandTotal + Float
                                            .parseFloat(mStringCODPrice));
                                } else {
                                    finalTotal = (float) grandTotal;
                                }
                                Utility.debugger("jvs finalVal..." + finalTotal);
                                // The displayed total is prefixed with Tags.LABEL_DOLLAR_SIGN and
                                // uses priceFormat, not the currency-aware Utility formatter.
                                grandTotalText.setText(Tags.LABEL_DOLLAR_SIGN + priceFormat.format(finalTotal));

                            }
                        });
                ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
            }
        } catch (Exception e) {
            // Any failure while building the buttons or parsing a price leaves the button
            // disabled, unclickable and at half opacity.
            e.printStackTrace();
            placeOrderButton.setEnabled(false);
            placeOrderButton.setClickable(false);
            placeOrderButton.setAlpha(0.5f);
        }

        // Reads the discount from each entry of the order's "data" array. A missing key or bad
        // JSON is caught and only printed, and discount keeps its last value.
        try {
            JSONObject jsonObject = new JSONObject(mStringFinalRequest);
            JSONArray mJsonArrayData = jsonObject.getJSONArray("data");
            for (int i = 0; i < mJsonArrayData.length(); i++) {
                JSONObject mJsonObject = mJsonArrayData.getJSONObject(i);
                discount = mJsonObject.getDouble("discount");
                Utility.debugger("jvs final disc...." + discount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClickGuard.guard(placeOrderButton);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the login data every time the fragment resumes, so a mobile number added in
        // the profile screen is seen before the next order attempt.
        onResumeData();
    }

    /**
     * Hides the activity's options bar and the keyboard, then reloads the stored user. The null
     * check is true after onCreate, which sets a placeholder.
     */
    public void onResumeData() {
        Utility.debugger("jvs on resume called...");
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        commonHelper.hideKeyboard(mainActivity);
        if (mGetLoginData != null) {
            mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
            Utility.debugger("jvs SellerPhoneCode onresume..."
                    + mGetLoginData.getData().getUser().getApp_user_mobileno());
        }
    }

    /**
     * This method is helper to place order on server.
     */
    public void placeOrder() {
        // The checked id is the list index of the payment type, so this fetches the payment value
        // used for the web-view bundle and the Amazon check.
        int mIntId = mRadioGroup.getCheckedRadioButtonId();
        final String mStringPaymentMethod = paymentVO.getPaymentTypeVOs()
                .get(mIntId).getPaymentValue();
        // Shares loader id 0 with logoutUser. Restarting runs a fresh PlaceOrderOnServer even if
        // an earlier order loader exists.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0,
                                                               Bundle arg1) {
                        PlaceOrderOnServer plOrderDatOnServer = new PlaceOrderOnServer(
                                mainActivity, null);
                        return new LoaderTask<TaskExecutor>(mainActivity,
                                plOrderDatOnServer);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> arg0,
                                               TaskExecutor arg1) {
                        // A null response or a null status is reported as a failed order and
                        // re-enables the button.
                        if (orderResponse != null
                                && orderResponse.getStatus() != null) {
                            // For status "7", the server message is shown, and one second later
                            // the back stack is popped to the cart entry. The place-order button
                            // is not re-enabled on this path.
                            if (orderResponse.getStatus().equalsIgnoreCase("7")) {
                                Snackbar.with(mainActivity)
                                        .text(orderResponse.getMsg())
                                        .show(mainActivity);
                                // The Handler pushes the navigation to a later turn of the main
                                // queue, and postDelayed adds 1000 ms so the snackbar is visible
                                // first.
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Flag 0 pops the entries above the cart but keeps
                                                    // the cart itself on top.
                                                    mainActivity
                                                            .getSupportFragmentManager()
                                                            .popBackStack(
                                                                    Tags.TAG_FRAGMENT_CART,
                                                                    0);
                                                }
                                            }, 1000);

                                        }
                                    }
                                }.sendEmptyMessage(1);
                            } else if (orderResponse.getStatus().equalsIgnoreCase("1")) {// Order
                                // on
                                // success
                                // and
                                // redirect
                                placeOrderButton.setEnabled(true);
                                // Navigation is deferred through a Handler message, as in the
                                // other branches, so it runs after this callback returns.
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            // A non-empty url means payment continues in
                                            // FragmentPaymentWebview. Without one, the order is
                                            // confirmed right away in FragmentConfirmOrder.
                                            if (orderResponse.getUrl() != null
                                                    && !orderResponse.getUrl()
                                                    .equalsIgnoreCase("")) {
                                                Fragment fragmentReview = new FragmentPaymentWebview();
                                                Bundle bundle = new Bundle();
                                                bundle.putString(
                                                        Tags.FINAL_ORDER_ID,
                                                        (String) orderResponse.getData());
                                                bundle.putString(
                                                        Tags.FINAL_ORDER_NUMBER,
                                                        orderResponse
                                                                .getOrder_id());
                                                bundle.putString(
                                                        Tags.PAYMENT_METHOD,
                                                        mStringPaymentMethod);
                                                bundle.putString(
                                                        "totalproducts",
                                                        mStringTotalProducts);
                                                // finalTotal is the displayed total, including the
                                                // extra price, and is passed to the next screen.
                                                bundle.putDouble("totalprice",
                                                        finalTotal);
                                                // The "paywithamazon" method passes the Amazon
                                                // post-login url. Every other method passes the
                                                // plain url.
                                                if (mStringPaymentMethod.equalsIgnoreCase("paywithamazon")) {
                                                    bundle.putString(
                                                            "amazon_after_loggedin_url",
                                                            orderResponse
                                                                    .getAmazon_after_loggedin_url());
                                                } else {
                                                    bundle.putString(
                                                            "url",
                                                            orderResponse.getUrl());
                                                }
                                                // The request is rebuilt with the chosen payment
                                                // method and handed to the web view. If building it
                                                // fails, the bundle has no request string but
                                                // navigation still goes ahead.
                                                try {
                                                    PaymentRequestVO mPaymentRequestVO = new PaymentRequestVO(
                                                            mStringFinalRequest,
                                                            mainActivity);
                                                    mPaymentRequestVO
                                                            .setPaymentMethod(mStringPaymentMethod);

                                                    bundle.putString(
                                                            Tags.FINAL_REQUEST_STRING,
                                                            mPaymentRequestVO
                                                                    .generateFinalObject()
                                                                    .toString());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                fragmentReview
                                                        .setArguments(bundle);
                                                mainActivity
                                                        .addFragment(
                                                                fragmentReview,
                                                                true,
                                                                FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                                                Tags.TAG_FRAGMENT_PAYMENTWEBVIEW);

                                            } else {
                                                Fragment mFragmentConfirmOrder = new FragmentConfirmOrder();
                                                Bundle bundle = new Bundle();
                                                // The confirmation screen gets the order id, the
                                                // localized confirmation text, the product count,
                                                // the total and two true flags.
                                                bundle.putString(
                                                        Tags.FINAL_ORDER_ID,
                                                        orderResponse
                                                                .getOrder_id());
                                                bundle.putString("codsuccess",
                                                        mGetLanguage
                                                                .getOrderconfirm());
                                                bundle.putString(
                                                        "totalproducts",
                                                        mStringTotalProducts);
                                                bundle.putDouble("totalprice",
                                                        finalTotal);
                                                bundle.putBoolean("codthankyou",
                                                        true);
                                                bundle.putBoolean("final_order_status_code", true);
                                                mFragmentConfirmOrder
                                                        .setArguments(bundle);
                                                mainActivity
                                                        .addFragment(
                                                                mFragmentConfirmOrder,
                                                                false,
                                                                FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                                                Tags.TAG_FRAGMENT_PAYMENT_FINAL);
                                            }

                                        }
                                    }
                                }.sendEmptyMessage(1);

                            } else {
                                // Any other status shows the server's message and lets the user
                                // retry.
                                placeOrderButton.setEnabled(true);
                                Snackbar.with(mainActivity)
                                        .text(orderResponse.getMsg())
                                        .show(mainActivity);
                            }
                        } else {
                            placeOrderButton.setEnabled(true);
                            Snackbar.with(mainActivity)
                                    .text(mGetLanguage.getFailedtoplaceorder())
                                    .show(mainActivity);
                        }

                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> arg0) {

                    }
                });
    }

    /**
     * This service is helper to place order on server.
     */
    public class PlaceOrderOnServer extends TaskExecutor {
        /**
         * Runs on the loader's background thread. It builds the final order request from the
         * shared fields and posts it. The result is left in orderResponse for placeOrder's
         * onLoadFinished.
         */
        protected PlaceOrderOnServer(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {

            // Cleared first, so a failed attempt cannot leave an earlier response to be read as
            // this one's result.
            orderResponse = null;
            int mIntId = mRadioGroup.getCheckedRadioButtonId();
            final String mStringPaymentMethod = paymentVO.getPaymentTypeVOs()
                    .get(mIntId).getPaymentValue();
            try {
                Utility.debugger("jvs  paymentMethod "
                        + mStringPaymentMethod);

                PaymentRequestVO mPaymentRequestVO = new PaymentRequestVO(
                        mStringFinalRequest, mainActivity);
                mPaymentRequestVO.setPaymentMethod(mStringPaymentMethod);

                // The otp flag decides whether the request carries a verified mobile number and
                // the verified-COD flag "1". A null flag skips this block, so neither field is
                // set.
                if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex)
                        .getOtp() != null) {
                    if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex)
                            .getOtp().equalsIgnoreCase("1")) {
                        // Flag "1" marks the number as verified only when the seller country code
                        // equals the user's phone code, which is the same test that made
                        // CheckUserActiveProcess request an OTP. Otherwise both fields are sent
                        // empty.
                        if (mStringSellerCountry
                                .equalsIgnoreCase(mGetLoginData.getData()
                                        .getUser().getPhone_code())) {
                            // Gives the number exactly one plus sign. For example, code "44" and
                            // mobile "7000" become "+447000", as does code "+44".
                            if (mGetLoginData.getData().getUser()
                                    .getPhone_code().contains("+")) {
                                try {
                                    mPaymentRequestVO
                                            .setVerifiedMobileNo(mGetLoginData
                                                    .getData()
                                                    .getUser()
                                                    .getPhone_code()
                                                    + mGetLoginData
                                                    .getData()
                                                    .getUser()
                                                    .getApp_user_mobileno());
                                    mPaymentRequestVO.setVerifiedCOD("1");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    mPaymentRequestVO
                                            .setVerifiedMobileNo("+"
                                                    + mGetLoginData.getData()
                                                    .getUser()
                                                    .getPhone_code()
                                                    + mGetLoginData.getData()
                                                    .getUser()
                                                    .getApp_user_mobileno());
                                    mPaymentRequestVO.setVerifiedCOD("1");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                mPaymentRequestVO.setVerifiedMobileNo("");
                                mPaymentRequestVO.setVerifiedCOD("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (paymentVO.getPaymentTypeVOs()
                            .get(selectedPaymentIndex).getOtp()
                            .equalsIgnoreCase("2")) {
                        // Flag "2" always asked for an OTP before ordering, so the number is sent
                        // as verified without comparing countries.
                        if (mGetLoginData.getData().getUser().getPhone_code()
                                .contains("+")) {
                            try {
                                mPaymentRequestVO.setVerifiedMobileNo(mGetLoginData
                                        .getData()
                                        .getUser()
                                        .getPhone_code()
                                        + mGetLoginData.getData().getUser()
                                        .getApp_user_mobileno());
                                mPaymentRequestVO.setVerifiedCOD("1");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                mPaymentRequestVO
                                        .setVerifiedMobileNo("+"
                                                + mGetLoginData.getData()
                                                .getUser()
                                                .getPhone_code()
                                                + mGetLoginData.getData()
                                                .getUser()
                                                .getApp_user_mobileno());
                                mPaymentRequestVO.setVerifiedCOD("1");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Any other flag value sends an empty number and an empty verified-COD
                        // flag.
                        try {
                            mPaymentRequestVO.setVerifiedMobileNo("");
                            mPaymentRequestVO.setVerifiedCOD("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                Utility.debugger("jvs  float price"
                        + Float.toString(codPrice).replace(",", ""));
                // codPrice goes through Float.toString, comma removal and Double.parseDouble, then
                // through the formatter with currencyRate. For a type with no extra price,
                // codPrice is 0.
                mPaymentRequestVO.setCODPrice(Utility
                        .getDecimalFormateForCheckoutWithoutCurrency(
                                mainActivity,
                                Double.parseDouble(Float.toString(codPrice)
                                        .replace(",", "")), currencyRate,
                                "##,###,##0.##"));
                Utility.debugger("jvs mStringAppPlatform..." + mStringAppPlatform);
                // Outside the "Free" platform, the grand total is grandTotal at rate 1 with up to
                // two decimals, with no extra price added. On "Free" with a nonzero extra,
                // finalTotal is sent instead, and with no extra, grandTotal again.
                if (!mStringAppPlatform.equalsIgnoreCase("Free")) {
                    Utility.debugger("jvs in if platform.." + grandTotal);
                    mPaymentRequestVO
                            .setGrandTotal(Double
                                    .parseDouble(Utility
                                            .getDecimalFormateForCheckoutWithoutCurrency(
                                                    mainActivity, grandTotal,
                                                    1, "0.##")));
                } else {
                    if (codPrice != 0) {
                        Utility.debugger("jvs in else platform free1.."
                                + Utility
                                .getDecimalFormateForCheckoutWithoutCurrency(
                                        mainActivity, finalTotal, 1,
                                        "##,###,##0.##"));
                        mPaymentRequestVO
                                .setGrandTotal(Double
                                        .parseDouble(Utility
                                                .getDecimalFormateForCheckoutWithoutCurrency(
                                                        mainActivity,
                                                        finalTotal, 1,
                                                        "0.##")));
                    } else {
                        Utility.debugger("jvs in else platform free2.."
                                + grandTotal);
                        mPaymentRequestVO
                                .setGrandTotal(Double
                                        .parseDouble(Utility
                                                .getDecimalFormateForCheckoutWithoutCurrency(
                                                        mainActivity,
                                                        grandTotal, 1,
                                                        "0.##")));
                    }
                }
                // Sub total, shipping and tax are converted with currencyRate and rounded to two
                // decimals. parseDouble would throw if the formatter's output held grouping
                // commas, which the "0.##" pattern avoids.
                mPaymentRequestVO
                        .setSubTotal(Double
                                .parseDouble(Utility
                                        .getDecimalFormateForCheckoutWithoutCurrency(
                                                mainActivity, subTotal,
                                                currencyRate, "0.##")));
                mPaymentRequestVO
                        .setShippingAmount(Double
                                .parseDouble(Utility
                                        .getDecimalFormateForCheckoutWithoutCurrency(
                                                mainActivity, shippingAmount,
                                                currencyRate, "0.##")));
                mPaymentRequestVO
                        .setTax(Double
                                .parseDouble(Utility
                                        .getDecimalFormateForCheckoutWithoutCurrency(
                                                mainActivity, taxAmount,
                                                currencyRate, "0.##")));
                // The discount parsed from the order JSON is sent as it is, without conversion or
                // rounding.
                mPaymentRequestVO.setDiscount(discount);

                if (!mStringAdditionalNotes.equalsIgnoreCase("")) {
                    mPaymentRequestVO.setOrderNote(mStringAdditionalNotes);
                } else {
                    mPaymentRequestVO.setOrderNote("");
                }

                // The finished request object is posted to the payment method endpoint. Any
                // exception above is only printed, so orderResponse stays null and the UI reports
                // a failed order.
                JSONObject mJsonObjectFinal = mPaymentRequestVO
                        .generateFinalObject();
                UploadCart mUploadCart = new UploadCart();
                String strUrl = AllURL.NEW_CRM1_URL
                        + AllURL.PAYMENT_METHOD_URL;
                orderResponse = mUploadCart.uploadCartNewPaymentMethod(
                        mainActivity, mJsonObjectFinal, strUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is unused. The result travels through orderResponse.
            return null;
        }
    }

    /**
     * Class helper for do logout.
     */
    public class LogoutExecutor extends TaskExecutor {
        /**
         * Background half of logoutUser. It sends the device ANDROID_ID to the sign-out endpoint
         * and stores the response in logoutResponse, which stays null if the call throws.
         */
        protected LogoutExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                FetchLogoutInfoService fetchL = new FetchLogoutInfoService();
                logoutResponse = fetchL.fetchLogoutInformation(mainActivity,
                        (AllURL.NEW_CRM1_URL + Tags.SignOutWebservice),
                        mStringAndroidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Class helper for verify OTP popup.
     */
    public class VerifyOTPProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Sends the typed OTP together with the user's email, id, mobile number, device type
            // and ANDROID_ID to the verify endpoint. The response is kept in verifyOtpResponse.
            FetchCODOTPService fetchOTP = new FetchCODOTPService();

            verifyOtpResponse = fetchOTP.verifyCODOTP(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyOTPWebservice,
                    mGetLoginData.getData().getUser().getApp_user_email(),
                    mGetLoginData.getData().getUser().getQes_app_user_id(),
                    mGetLoginData.getData().getUser().getApp_user_mobileno(),
                    mStringOTP,
                    getString(R.string.device_type),
                    Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
            return null;
        }

        @Override
        protected void onPreExecute() {
            // progressDialog is one shared field, so each task replaces the reference to any
            // dialog an earlier task created.
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            // A task that finishes after the fragment has been removed does nothing, not even
            // dismissing its progress dialog.
            if (FragmentPaymentFinal.this.isAdded()) {
                // Connectivity is checked again after the request. Without it, the user sees the
                // internet message instead of the server result.
                if (!commonHelper.check_Internet(mainActivity)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    placeOrderButton.setEnabled(true);
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet())
                            .show(mainActivity);

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (verifyOtpResponse != null && verifyOtpResponse.getStatus() != null) {
                        // Only status "1" closes the OTP dialog and submits the order. placeOrder
                        // then reads the current radio selection.
                        if (verifyOtpResponse.getStatus().equalsIgnoreCase("1")) {
                            otpDialog.dismiss();
                            placeOrder();
                        } else {
                            // The server's message is shown. The button is enabled again, but the
                            // OTP dialog stays open for another code.
                            Snackbar.with(mainActivity).text(verifyOtpResponse.getMsg()).show(mainActivity);
                            placeOrderButton.setEnabled(true);
                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                        placeOrderButton.setEnabled(true);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Class helper for create order OTP popup.
     */
    public class PlaceOrderOTPProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Asks the server to send an OTP to the user's mobile number with its phone code. It
            // is used both for the first request and for the resend link.
            FetchUserOTPService fetchOTP = new FetchUserOTPService();
            otpResponse = fetchOTP
                    .verifyOTP(
                            mainActivity,
                            (AllURL.NEW_CRM1_URL + Tags.VerifyUserOTPWebservice),
                            mGetLoginData.getData().getUser().getApp_user_email(),
                            mGetLoginData.getData().getUser().getQes_app_user_id(),
                            getString(R.string.device_type),
                            Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
                            mGetLoginData.getData().getUser().getApp_user_mobileno(),
                            mGetLoginData.getData().getUser().getPhone_code());
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void result) {
            if (FragmentPaymentFinal.this.isAdded()) {
                if (!commonHelper.check_Internet(mainActivity)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    placeOrderButton.setEnabled(true);
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet())
                            .show(mainActivity);

                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (otpResponse != null && otpResponse.getStatus() != null) {
                        // On success, the first request opens the OTP dialog, and a resend only
                        // refreshes the code while the dialog stays open.
                        if (otpResponse.getStatus().equalsIgnoreCase("1")) {
                            Utility.debugger("jvs get otp...");
                            Utility.debugger("jvs isFromResend..." + isFromResend);
                            if (!isFromResend) {
                                dialogOTP();
                            }

                        } else {
                            // A failed request shows the server's message and re-enables the
                            // button. An open dialog is left as it is.
                            Snackbar.with(mainActivity).text(otpResponse.getMsg()).show(mainActivity);
                            placeOrderButton.setEnabled(true);
                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                        placeOrderButton.setEnabled(true);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Class helper to check whether user is active or Deactive on server.
     */
    public class CheckUserActiveProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Checks the user's status on the server using the stored user id and email. This is
            // the first network step after a tap on place order.
            FetchCustomerCheckService mFetchCustomer = new FetchCustomerCheckService();
            customerCheckResponse = mFetchCustomer
                    .fetchCustomerCheckInformation(mainActivity,
                            AllURL.NEW_CRM1_URL
                                    + Tags.CheckCustomerStatusWebservice,
                            mGetLoginData.getData().getUser().getQes_app_user_id(),
                            mGetLoginData.getData().getUser().getApp_user_email());
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            if (FragmentPaymentFinal.this.isAdded()) {
                if (!commonHelper.check_Internet(mainActivity)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    placeOrderButton.setEnabled(true);
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet())
                            .show(mainActivity);
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The keyboard is hidden before any dialog, snackbar or new screen appears.
                    commonHelper.hideKeyboard(mainActivity);
                    if (customerCheckResponse != null && customerCheckResponse.getStatus() != null) {
                        // Status "5" shows the server message in a dialog that cannot be
                        // cancelled. Its OK button dismisses it and calls logoutUser.
                        if (customerCheckResponse.getStatus()
                                .equalsIgnoreCase("5")) {
                            placeOrderButton.setEnabled(true);
                            SweetAlertDialogSingleButton pdialog = new SweetAlertDialogSingleButton(
                                    mainActivity)
                                    .setContentText(
                                            customerCheckResponse.getMsg())
                                    .setConfirmText(mGetLanguage.getOk())
                                    .setConfirmClickListener(
                                            new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                                @Override
                                                public void onClick(
                                                        SweetAlertDialogSingleButton sDialogSingleButton) {
                                                    sDialogSingleButton
                                                            .dismiss();
                                                    logoutUser();
                                                }
                                            });
                            pdialog.setCancelable(false);
                            pdialog.show();
                        } else {
                            // Disabled while the order or OTP path runs. If no payment types
                            // exist, nothing else happens here and the button stays disabled.
                            placeOrderButton.setEnabled(false);
                            if (paymentVO != null && paymentVO.getPaymentTypeVOs() != null && paymentVO.getPaymentTypeVOs().size() > 0) {
                                // A null or empty otp flag goes straight to placeOrder with no
                                // OTP.
                                if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp() != null &&
                                        !paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp().equalsIgnoreCase("")) {
                                    Utility.debugger("jvs place order in if...");
                                    if (paymentVO.getPaymentTypeVOs()
                                            .get(selectedPaymentIndex).getOtp()
                                            .equalsIgnoreCase("1")) {
                                        // With flag "1", a user with no mobile number is told to
                                        // fill in their details. After 800 ms
                                        // FragmentUpdateProfile opens with frompayment true, and
                                        // the button stays disabled.
                                        if (mGetLoginData.getData().getUser()
                                                .getApp_user_mobileno()
                                                .equalsIgnoreCase("")) {
                                            Snackbar.with(mainActivity)
                                                    .text(mGetLanguage
                                                            .getFillalluservalue())
                                                    .show(mainActivity);
                                            // The Handler message and the 800 ms delay let the
                                            // snackbar appear before the profile screen is added.
                                            new Handler() {
                                                @Override
                                                public void handleMessage(
                                                        Message msg) {
                                                    if (msg.what == 1) {
                                                        new Handler()
                                                                .postDelayed(
                                                                        new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                Fragment mFragment = new FragmentUpdateProfile();
                                                                                Bundle mBundle = new Bundle();
                                                                                mBundle.putBoolean("frompayment", true);
                                                                                mFragment.setArguments(mBundle);
                                                                                mainActivity
                                                                                        .addFragment(
                                                                                                mFragment,
                                                                                                true,
                                                                                                FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                                                                                FragmentUpdateProfile.class.getName());
                                                                            }
                                                                        }, 800);

                                                    }
                                                }
                                            }.sendEmptyMessage(1);
                                        } else {
                                            // When the seller's country code equals the user's
                                            // phone code, an OTP is requested first. Otherwise the
                                            // order goes out at once, and PlaceOrderOnServer's
                                            // matching branch sends no verified number.
                                            if (mStringSellerCountry.equalsIgnoreCase(mGetLoginData.getData().getUser().getPhone_code())) {
                                                Utility.debugger("jvs place order in if 0000...");
                                                isFromResend = false;
                                                new PlaceOrderOTPProcess().execute();
                                            } else {
                                                Utility.debugger("jvs place order in if 11111...");
                                                placeOrder();
                                            }
                                        }
                                    } else if (paymentVO.getPaymentTypeVOs().get(selectedPaymentIndex).getOtp().equalsIgnoreCase("2")) {
                                        // Flag "2" also needs a mobile number, but unlike "1" it
                                        // asks for an OTP whatever the country, after resetting
                                        // isFromResend so that success opens the dialog.
                                        if (mGetLoginData.getData().getUser().getApp_user_mobileno().equalsIgnoreCase("")) {
                                            Snackbar.with(mainActivity)
                                                    .text(mGetLanguage
                                                            .getFillalluservalue())
                                                    .show(mainActivity);
                                            new Handler() {
                                                @Override
                                                public void handleMessage(
                                                        Message msg) {
                                                    if (msg.what == 1) {
                                                        new Handler()
                                                                .postDelayed(
                                                                        new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                Fragment mFragment = new FragmentUpdateProfile();
                                                                                Bundle mBundle = new Bundle();
                                                                                mBundle.putBoolean("frompayment", true);
                                                                                mFragment.setArguments(mBundle);
                                                                                mainActivity
                                                                                        .addFragment(
                                                                                                mFragment,
                                                                                                true,
                                                                                                FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                                                                                FragmentUpdateProfile.class.getName());
                                                                            }
                                                                        }, 800);

                                                    }
                                                }
                                            }.sendEmptyMessage(1);

                                        } else {
                                            isFromResend = false;
                                            new PlaceOrderOTPProcess().execute();
                                        }
                                    } else {
                                        // A flag value other than "1" or "2" places the order
                                        // without an OTP.
                                        placeOrder();
                                    }
                                } else {
                                    Utility.debugger("jvs place order in else...");
                                    placeOrder();
                                }
                            }
                        }
                    } else {
                        // A null response or a null status is reported as a failed order, and the
                        // button is enabled again.
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                        placeOrderButton.setEnabled(true);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}

package com.pelrovo.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.RelatedProductDetailService;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.comman.utils.ui.ProductDetailBannerAdapter;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.OptionVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;

/*Fragment to show product details */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

    public MainActivity mainActivity;
    /*Layout variable*/
    public ViewPager mViewPagerTop;
    public ProductDetailVO mProductDetailVO;
    public TextView mTextViewInStock;
    public LinearLayout mTextViewMainDesc;
    public TextView mTextViewMainPrice, mTextViewDiscountPrice;
    public TextView mTextViewPriceDroplable;
    public TextView mTextViewQtyPlus;
    public TextView mTextViewQtyMinus;
    public CommonHelper mCommonHelper;
    public PostParseGet mPostParseGet;
    public int mIntQty = 1;
    public int mIntMaxQty = 0;
    public int mIntTotalQtyIncrmnt = 1;
    public int mIntincrQty = 1;  //validate qty incrmt and maximum limit
    public String mStringShortDesc = "";
    public String mStringSku = "";
    public String mStringJson = "";
    public String mStringProductId = "";
    public String selectedPackageID = "";


    public ProductDetailBannerAdapter mAdapter;
    boolean isFromOrder, isMultipleSelection;
    public int dotsCount;
    public Bundle mBundle;
    public ImageView mImageViewArrow;
    public EditText mEditTextTotalQty;
    public RelativeLayout mRelativeLayoutMultipleMain;
    public RelativeLayout mRelativeLayoutShortDesc;
    DecimalFormat discountFormat;
    /*for package*/
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<>(0);
    public RelativeLayout mRelativeLayoutRadio;
    public RelativeLayout mRelativeLayoutDetail;
    public TextView mTextViewMinimumQty;
    public TextView mTextViewMinimumQtyB2C;
    public ArrayList<EditText> mEditTextArrayList;
    public DBService mDbService;
    double currencyRate = 0d;
    boolean hasPackages = false;
    /**
     * Prices for updating cart quantity from product detail view{editText} for configurable product
     **/
    public double totalPrice = 0;
    public double selectedPrice = 0;
    public double discountPrice = 0;
    public double discountTotalPrice = 0;
    public ImageView mImageViewPlaceholder;
    WebView webViewDescription;
    public GetLoginData mGetLoginData;

    static ArrayList<String> packageImages;
    static JSONArray jsonArray;
    ArrayList<String> attributeNames;
    public ArrayList<OptionVO> optionVOArrayListSingleMain;
    static List<String> optionNames;
    List<String> optionNameList;
    ArrayList<ProductVO> productList;
    ArrayList<ProductDetailVO> cartItems;
    public Dialog popupViewSingleSelection;

    /*background services*/
    public RelatedProductDetailService mRelatedProductDetailService;

    ArrayList<StoreCategoryVO> relatedCategories;
    private GetLanguageData.GetLanguage mGetLanguage;

    public class AppWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);


        }
    }

    /* **************************************************************************************************** */

    /*Mehtod to initialize PackageType values and update UI again*/
    @Override
    public void onAttributeChanged(String strId) {
        Utility.debugger("jvs onAttributeChanged called id..." + strId);
        // Every branch below assumes strId is a key in stringPackageVOHashMap; an unknown id only
        // clears hasPackages and refreshes the cart UI.
        if (stringPackageVOHashMap.get(strId) != null) {
            Utility.debugger("jvs config stock status..." + stringPackageVOHashMap.get(strId).getStockStatus());
            Utility.debugger("jvs config size..." + stringPackageVOHashMap.get(strId).getSize());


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
            // Overwrites the null set just above for out-of-stock packages, so selectedPackageID
            // always ends up equal to strId here; the lookups below by selectedPackageID therefore
            // read the same PackageVO as the strId check at the top.
            selectedPackageID = strId;
            Utility.debugger("jvs selectedPackageID..." + selectedPackageID);
            mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(strId).getSubProductId());
            mProductDetailVO.setSelectedPakageId(selectedPackageID);
            mStringShortDesc = stringPackageVOHashMap.get(selectedPackageID).getDescription();
            Utility.debugger("jvs package description..." + mStringShortDesc);
            if (mStringShortDesc != null && !mStringShortDesc.equalsIgnoreCase("")) {
                mRelativeLayoutShortDesc.setVisibility(View.VISIBLE);
                mTextViewMainDesc.setVisibility(View.VISIBLE);

                // The description HTML is rendered with JavaScript enabled, and long-press is
                // consumed below so no text-selection or context menu appears.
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


            // Replaces the AppWebViewClient set earlier in this method, so for every package this
            // client is the one in effect: http and https links open in an external app via
            // ACTION_VIEW, and any other scheme returns false and loads inside the WebView.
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


            if (stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 1) {
                mTextViewPriceDroplable.setText(mGetLanguage.getNotifydropprice());

            } else {
                mTextViewPriceDroplable.setText(mGetLanguage.getNotifybackstock());
            }

            // Loads the same package description that was already loaded above when it was
            // non-empty, so with a description the WebView receives loadData twice on each
            // attribute change.
            if (stringPackageVOHashMap.get(selectedPackageID).getDescription() != null && !stringPackageVOHashMap.get(selectedPackageID).getDescription().equalsIgnoreCase("")) {
                webViewDescription.loadData(stringPackageVOHashMap.get(selectedPackageID).getDescription(), "text/html",
                        "UTF-8");
            }

            mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
            mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));
            mEditTextTotalQty.setText(Integer.toString(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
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
                        // Integer.valueOf throws NumberFormatException if the quantity box is
                        // empty or holds non-digits, so the box must always hold a plain integer
                        // before plus is tapped.
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        // Look-ahead of one step: with quantity 4, increment 2 and maximum 10,
                        // mIntincrQty is 6 and the step is allowed; at quantity 9 it would be 11
                        // and the quantity stays 9.
                        mIntincrQty = mIntQty + Integer.valueOf(stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity());
                        mIntMaxQty = stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity();
                        mIntTotalQtyIncrmnt = stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity();

                        Utility.debugger("jvs current qty in plus attr......." + mIntQty);
                        Utility.debugger("jvs minimum qty in plus attr......." + mProductDetailVO.getMinimumQty());
                        Utility.debugger("jvs maximum qty in plus attr....." + mIntMaxQty);
                        Utility.debugger("jvs increment qty in plus attr....." + mIntTotalQtyIncrmnt);
                        Utility.debugger("jvs cur incr qty in plus attr....." + mIntincrQty);
                        // The step size depends on the product's getQtyIncrement being non-null,
                        // not on the package; when it is null the quantity moves by one while the
                        // look-ahead above still used the package increment.
                        if (mIntincrQty <= mIntMaxQty) {
                            if (mProductDetailVO.getQtyIncrement() != null) {
                                mIntQty += mIntTotalQtyIncrmnt;

                            } else {
                                mIntQty++;
                            }
                        }

                        Utility.debugger("jvs selectedPrice plus attr..." + selectedPrice);
                        Utility.debugger("jvs discountPrice plus attr..." + discountPrice);
                        // Totals are reset to the unit prices rather than multiplied by the
                        // quantity, so totalPrice and discountTotalPrice always hold the
                        // single-package price after a tap.
                        totalPrice = selectedPrice;
                        discountTotalPrice = discountPrice;
                        //Going up, incrementing item Quantity
                        mEditTextTotalQty.setText(Integer.toString(mIntQty));
                    }

                }
            });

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
                        // Same parsing rule as for plus: a non-integer quantity text throws before
                        // any bound is checked.
                        mIntQty = Integer.valueOf(mEditTextTotalQty.getText().toString().trim());
                        mIntincrQty = mIntQty + Integer.valueOf(stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity());
                        mIntMaxQty = stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity();
                        mIntTotalQtyIncrmnt = stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity();
                        Utility.debugger("jvs current qty in minus attr......." + mIntQty);
                        Utility.debugger("jvs minimum qty in minus attr......." + mProductDetailVO.getMinimumQty());
                        Utility.debugger("jvs maximum qty in minus attr....." + mIntMaxQty);
                        Utility.debugger("jvs increment qty in minus attr....." + mProductDetailVO.getQtyIncrement());

                        // Minimum comes from mProductDetailVO, which was set from the selected
                        // package above, so an empty or non-numeric minimum string throws here.
                        // With minimum 2, increment 3 and quantity 4, one tap gives 1, below the
                        // minimum; only the next tap clamps it back to 2.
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

            // Package images take priority; the product's own images are the fallback, and with
            // neither the pager is hidden and the placeholder shown.
            if (stringPackageVOHashMap.get(selectedPackageID).getImageUrls() != null && stringPackageVOHashMap.get(selectedPackageID).getImageUrls().size() > 0) {
                // packageImages is static, so it is shared by every instance of this fragment and
                // is cleared and refilled in place rather than replaced.
                packageImages.clear();
                packageImages.addAll(stringPackageVOHashMap.get(selectedPackageID).getImageUrls());

                mAdapter = new ProductDetailBannerAdapter(mainActivity, packageImages, cartItems);

                mViewPagerTop.setAdapter(mAdapter);
                // dotsCount is reset before setUiPageViewController so the page indicator is
                // rebuilt for the new image list.
                dotsCount = 0;
                mAdapter.notifyDataSetChanged();
                mViewPagerTop.setOnPageChangeListener(FragmentProductDetails.this);
                setUiPageViewController();
                mViewPagerTop.setCurrentItem(0);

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

                mImageViewPlaceholder.setVisibility(View.GONE);
            } else {
                mViewPagerTop.setVisibility(View.GONE);
                mImageViewPlaceholder.setVisibility(View.VISIBLE);
            }


            // Price display: mTextViewDiscountPrice always shows the package price, and
            // mTextViewMainPrice shows the special price when it is non-zero, otherwise the
            // package price again. For example, package price 100 with special price 80 shows 80
            // as the main price and 100 alongside it.
            selectedPrice = stringPackageVOHashMap.get(selectedPackageID).getPackagePrice();
            Utility.debugger("jvs selectedPrice..." + selectedPrice);
            discountPrice = stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice();

            totalPrice = selectedPrice;
            discountTotalPrice = discountPrice;

            Utility.debugger("jvs totalPrice..." + totalPrice);
            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, selectedPrice, currencyRate, "##,###,##0.##"));
            // A special price of exactly 0 is treated as no discount, so a package can never
            // display as free through this path.
            if (discountPrice != 0) {
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, discountPrice, currencyRate, "##,###,##0.##"));
            } else
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, selectedPrice, currencyRate, "##,###,##0.##"));

        } else {
            hasPackages = false;
            Utility.debugger("jvs on attributechange in else...");
        }
        // Runs on both branches, including when strId matches no package and hasPackages has been
        // set to false.
        updateCartUI();
    }
/*.....................................................................................*/


    @Override
    public void onClick(final View v) {
        // Every view using this fragment as its click listener must carry a CustomOptionVO tag
        // and, for the two handled types, be an EditText; otherwise the cast fails. Other types
        // are ignored.
        CustomOptionVO mCustomOptionVOSeleceted = (CustomOptionVO) v.getTag();

        if (mCustomOptionVOSeleceted.getType().equalsIgnoreCase(Tags.CUSTOM_SINGLESELECTION_VIEW)) {
            mRelativeLayoutRadio.setVisibility(View.VISIBLE);
            mRelativeLayoutMultipleMain.setVisibility(View.GONE);

            // The same dialog, popupViewSingleSelection, serves both single and multiple
            // selection; only the visible inner layout differs.
            singleOptionsView(mCustomOptionVOSeleceted, mCustomOptionVOSeleceted.getmOptionVOs(), (EditText) v,
                    false);

            Window window = popupViewSingleSelection.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setGravity(Gravity.CENTER);
            // Dialog height is a fixed 850 pixels, not density-scaled, so it looks different
            // across screen densities.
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
        // jsonArray, optionNames and packageImages are static fields yet are reassigned on every
        // onCreate, so creating a second instance resets the lists any earlier instance still
        // references.
        jsonArray = new JSONArray();
        optionNames = new ArrayList<>();
        optionNameList = new ArrayList<>();
        mGetLanguage = new GetLanguageData.GetLanguage();
        packageImages = new ArrayList<>();


        if (mBundle != null) {

            // Reads from getArguments() again instead of mBundle; both are the same bundle here.
            // Missing keys leave the Strings null, and only the SKU is replaced with an empty
            // string below.
            mStringSku = getArguments().getString(Tags.Sku_id);
            mStringProductId = getArguments().getString(Tags.Product_id);
            mStringJson = getArguments().getString(Tags.Product_json);
            isFromOrder = getArguments().getBoolean(Tags.isFromOrder);
            isMultipleSelection = getArguments().getBoolean(Tags.isForSearchHide);
        }

        if (mStringSku == null) {
            mStringSku = "";
        }

        // permitAll lifts StrictMode checks for the main thread, so network or disk work started
        // from this thread is not flagged; the setting stays on the thread after this fragment is
        // gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }
}

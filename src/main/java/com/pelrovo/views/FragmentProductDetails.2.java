package com.pelrovo.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.AddCartService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialogSingleButton;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;

public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {
    private GetLanguageData.GetLanguage mGetLanguage;
    public ServerResponseVO serverResponseVOCart;
    public CommonHelper mCommonHelper;
    public PostParseGet mPostParseGet;
    public MainActivity mainActivity;
    public ProductDetailVO mProductDetailVO;
    public GetLoginData mGetLoginData;
    public DBService mDbService;
    public LinearLayout lnrAttributeContainer;
    ArrayList<ProductDetailVO> cartItems;
    public ImageView mImageViewFavorite, mImageViewFavoriteCall;
    boolean isFavorite = false;
    public ArrayList<EditText> mEditTextArrayList;
    /**
     * Starts at 1 and is stored as the selected quantity when the product is added.
     */
    public int mIntQty = 1;
    public String mStringSupplierId = "";
    public String selectedPackageID = "";
    public String mStringWishlistPrice = "";
    public String mStringFinalName = "";
    public String mStringFinalID = "";
    public String mStringShareApp = "";
    public String mStringCurrency = "";
    boolean isMultipleSelection;
    boolean hasPackages = false;
    static String defaultString = "";

    /**
     * Keyed by package id. cartClick reads the selected package's stock, limits and prices from
     * it.
     */
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<>(0);

    //cart Count
    int cartCount = 0;

    /**
     * Runs the add-to-cart request in the background. The reply goes into serverResponseVOCart
     * rather than the return value, and onLoadFinished reads it from that field.
     */
    public class AddCartData extends TaskExecutor {

        protected AddCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object doInBackground4() {
            AddCartService addCartService = new AddCartService();
            serverResponseVOCart = addCartService.addCart(mainActivity, cartItems, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

    boolean isAttributeSelected = false;
    boolean isProductInCart;
    double currencyRate = 0;
    DecimalFormat discountFormat;


    public void cartClick() {

        // Without a connection nothing else is checked and no request is sent.
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }

        // An account whose is_active is "2", viewing with wishlist price mode "3", is sent to the
        // login screen instead of the cart. deepLinkShare hides prices for the same pair.
        if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2") && mStringWishlistPrice.equalsIgnoreCase("3")) {

            FragmentLoginScreen fragmentLoginScreen = new FragmentLoginScreen();
            Bundle bundle = new Bundle();
            bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
            bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
            fragmentLoginScreen.setArguments(bundle);
            mainActivity.addFragment(fragmentLoginScreen, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
            return;
        }


        if (mProductDetailVO != null) {
            if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                Utility.debugger("jvs selectedPackageID cart click..." + selectedPackageID);
                // A configurable product needs a package chosen. A null or empty id shows a
                // message, vibrates for 200 ms and shakes the attribute container.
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


            // An each price of exactly 0.0 means the product cannot be bought.
            if (mProductDetailVO.getEachPrice() == 0.0) {
                Snackbar.with(mainActivity).text(mGetLanguage.getYoucannotpurchaseproduct()).show(mainActivity);
                return;
            }
        }


        if (mProductDetailVO.getCustomOptionList() != null && mProductDetailVO.getCustomOptionList().size() > 0) {

            for (int i = 0; i < mProductDetailVO.getCustomOptionList().size(); i++) {

                // Index i is used for both the custom option list and mEditTextArrayList, so the
                // two lists must hold the same options in the same order.
                if (((CustomOptionVO) mProductDetailVO.getCustomOptionList().get(i)).getIs_required().equalsIgnoreCase("1")) {

                    String name = mEditTextArrayList.get(i).getText().toString().trim();
                    // The first required option left blank stops the add. Optional options are
                    // never checked.
                    isAttributeSelected = !name.equalsIgnoreCase("");

                    if (!isAttributeSelected) {

                        Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                        return;
                    }
                }
            }
        }


        // This lookup runs before createCustomOptionJsonSingleNew, so it matches on whatever
        // mStringFinalName held beforehand.
        isProductInCart = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mStringFinalName, mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());


        createCustomOptionJsonSingleNew();

        // The total is read from fields that createCustomOptionJsonSingleNew and the attribute
        // selection set, so that call has to run first. For example, a base of 10.0 with 2.5 in
        // options and 1.0 in add-ons gives 13.5.
        finalCartPrice = basePrice3 + optionsPrice + addonPrice;
        Utility.debugger("jvs final name.." + mStringFinalName);
        Utility.debugger("jvs final ID.." + mStringFinalID);
        Utility.debugger("jvs final finalPriceCart.." + finalCartPrice);

        // A product already in the cart is not added again. The cart screen opens instead.
        if (isProductInCart) {

            FragmentCart fragmentCart = new FragmentCart();
            mainActivity.addFragment(fragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
        } else {

            mProductDetailVO.setSelectedQuantity(mIntQty);
            mProductDetailVO.setUid(mGetLoginData.getData().getUser().getQes_app_user_id());
            mProductDetailVO.setSupplierId(mStringSupplierId);

            Utility.debugger("jvs selectedPackageID cart...." + selectedPackageID);

            //In case of simple product
            if (mProductDetailVO.getTypeId().equalsIgnoreCase("simple")) {
                // Stock status "0" blocks a simple product before anything is sent.
                if (mProductDetailVO.getStockStatus().equalsIgnoreCase("0")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                    return;
                }
                try {
                    // A simple product has no packages, so its own product id serves as both the
                    // package id and the Magento id.
                    mProductDetailVO.setSelectedPakageId(mProductDetailVO.getProductId());
                    mProductDetailVO.setMagentoId(mProductDetailVO.getProductId());
                    mProductDetailVO.setOptionstring(mStringFinalName);
                    mProductDetailVO.setAttribute_string(mStringFinalName);
                    mProductDetailVO.setOptionStringID(mStringFinalID);
                    mProductDetailVO.setCustonoptionPrice(Double.parseDouble(String.valueOf(finalCartPrice)));
                    // cartItems is cleared first, so each request carries exactly one item.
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


                // Package limits, prices and discount are copied onto the product, so the cart
                // entry carries the selected package's values and not the parent's.
                if (hasPackages) {
                    mProductDetailVO.setQtyIncrement(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getIncrementQuantity()));
                    mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
                    mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));
                    mProductDetailVO.setAvailableStock(stringPackageVOHashMap.get(selectedPackageID).getAvailableStock());
                    mProductDetailVO.setPackageDetails(stringPackageVOHashMap.get(selectedPackageID).getPackageDetialJSON());

                    // The value goes through a string and back to a double. For example, a package
                    // price of 12.5 becomes "12.5" and then 12.5.
                    mProductDetailVO.setEachPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice())));
                    mProductDetailVO.setSpecialPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice())));
                    mProductDetailVO.setDiscount(stringPackageVOHashMap.get(selectedPackageID).getDiscount());

                    mProductDetailVO.setSelectedPakageId(selectedPackageID);
                    // The cart entry's Magento id becomes the package's sub-product id.
                    mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(selectedPackageID).getSubProductId());
                    cartItems.clear();
                    cartItems.add(mProductDetailVO);
                }
            }

            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int i, Bundle bundle) {
                    AddCartData addCartData = new AddCartData(mainActivity, null);
                    return new LoaderTask<>(mainActivity, addCartData);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                    if (isAdded()) {
                        // Loader id 0 is destroyed once its result is handled, so the next
                        // cartClick's restartLoader(0, ...) sends a fresh request instead of
                        // handing back the old result.
                        getLoaderManager().destroyLoader(0);

                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (serverResponseVOCart != null && serverResponseVOCart.getStatus() != null) {

                                // Status "5" ends the session. The dialog cannot be cancelled, so
                                // the user must confirm, which clears jsonArray and logs out.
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
                                    // On status "1" the event is logged, the local cart is updated
                                    // and the badge count is recounted from the database before
                                    // the UI refreshes.
                                    mCommonHelper.logAddedToCartEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());
                                    mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mProductDetailVO.getOptionstring(), mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
                                    mDbService.addOrUpdateSingleItemToCartDetail(mainActivity, mProductDetailVO, mProductDetailVO.getOptionstring());
                                    cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
                                    mainActivity.updateCartCount(cartCount);
                                    Utility.debugger("jvs cart count after...." + cartCount);
                                    updateCartUI();
                                    // jsonArray is static and shared by every instance, so it is
                                    // reset once its contents have been sent.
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


    public void deepLinkShare() {
        try {

            //Deep Link message
            String textToShare = "";
            // Wishlist price mode "1" shares the price. "0" and "2" share only the name. "3"
            // shares the price unless is_active is "2".
            if (mStringWishlistPrice.equalsIgnoreCase("1")) {
                // A nonzero discount adds the discount percentage and the special price lines.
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

            URL url = new URL(mProductDetailVO.getImage());


            // The image is downloaded on the calling thread. Any failure here or earlier lands in
            // the catch, and then nothing is shared.
            Bitmap bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());


            Uri bmpUri;

            bmpUri = getLocalBitmapUri(bmp);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_TEXT, textToShare);

            // When saving the image fails, only the text is shared.
            if (bmpUri != null) {
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            }

            startActivity(Intent.createChooser(share, mGetLanguage.getSharevia()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both favourite icons always show the same state.
     */
    public void displayFavorite() {
        if (isFavorite) {
            mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
        } else {
            mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
        }
    }

    /**
     * After the base class work, the screen data is reloaded through onResumeData.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }
    double addonPrice = 0;
    double basePrice3 = 0;
    double optionsPrice = 0;
    double finalCartPrice = 0;

    /**
     * Static, so it lives beyond this fragment and is shared across instances.
     */
    static JSONArray jsonArray;


    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;

        try {

            // The millisecond timestamp gives each saved share image its own file name in the
            // app's external pictures folder.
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


}

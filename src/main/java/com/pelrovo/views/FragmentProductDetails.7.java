package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Product detail screen: shows package prices, discounts and quantity, keeps the cart count in the
 * toolbar, and handles page dots and price requests.
 */
public class FragmentProductDetails extends NonCartFragment implements
		ViewPager.OnPageChangeListener,
		AttributeSelectionManagerTemp.OnAttributeChangeListener,
		View.OnClickListener {

	/* Instance variable's */
	public MainActivity mainActivity;
	public ProductDetailVO mProductDetailVO;
	public CommonHelper mCommonHelper;
	public TextView mTextViewMainPrice, mTextViewMinimumQtyB2C,mTextViewDiscountPercentage, mTextViewDiscountPrice;
	private GetLanguageData.GetLanguage mGetLanguage;
	public SharedPreferences mPreferencesNotification;
	public GetLoginData mGetLoginData;
	public ImageView[] dots;
	public int dotsCount;
	public LinearLayout mLinearLayoutSpecialPrice,mLinearLayoutDiscount;
	public DBService mDbService;
	public EditText mEditTextTotalQty;
	public int mIntQty = 1, mIntAvailableQty = 1;
	boolean isDataLoaded=false;
	public String mStringSupplierId = "", selectedPackageID = "";
	public String  mStringCallNumber = "",mStringInquiryForm="";
	public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<String, PackageVO>(0);
	public PackageVO tempPackageVO;
	int cartCount = 0;

	double currencyRate = 0, addonPrice = 0.0, finalCartPrice = 0.0;
	public double selectedPrice = 0.0;

	public double discountPrice = 0.0;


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

	@SuppressLint("StringFormatMatches")
	public void onItemSelected(String id) {
		Utility.debugger("jvs onItemSelected...");

		// Ids that are not in the package map are ignored, so the quantity and prices keep their
		// previous values.
		if (stringPackageVOHashMap.get(id) != null) {
			tempPackageVO = stringPackageVOHashMap.get(id);
			// Picking a package resets the quantity to that package's minimum and takes over its
			// stock and prices.
			mIntQty = tempPackageVO.getMinimumQuantity();
			mIntAvailableQty = tempPackageVO.getAvailableStock();

			selectedPrice = tempPackageVO.getPackagePrice();
			discountPrice = tempPackageVO.getSpecialPrice();
			mEditTextTotalQty.setText(Integer.toString(mIntQty));

			// The localized template holds a literal "%1$s" placeholder, which is replaced with
			// the package's minimum quantity.
			mTextViewMinimumQtyB2C.setText(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, tempPackageVO.getMinimumQuantity())));

			// Whole-number discounts show without decimals, for example 15.0 becomes "15%". Others
			// use at most two decimals, for example 12.345 becomes "12.35%".
			if (tempPackageVO.getDiscount() % 1 == 0) {
				mTextViewDiscountPercentage.setText(String.valueOf((int) tempPackageVO.getDiscount()) + "%\n" + mGetLanguage.getOff());
			} else
				mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(tempPackageVO.getDiscount()) + "%\n" + mGetLanguage.getOff());


			// The cast truncates, so a discount between 0 and 1 (for example 0.5) takes this
			// branch and hides the badge, even though the percentage text was set above.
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
				// With no discount the special price block spans the full row (weight 100); in the
				// other branch it shares the row 50/50 with the discount block.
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



				// These lines run whether or not there is a discount. The struck-through package
				// price is only visible when the branch above made the discount views visible.
				mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, tempPackageVO.getPackagePrice(), currencyRate, "##,###,##0.##"));
				mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
				double temp = (tempPackageVO.getPackagePrice()) * (tempPackageVO.getDiscount());
				double temp1 = temp / 100;
				double temp2 = tempPackageVO.getPackagePrice() - temp1;

				// The shown main price is the package's special price converted with currencyRate.
				// It is not computed from the discount percentage, so the badge and the price can
				// disagree if the data does.
				mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, tempPackageVO.getSpecialPrice(), currencyRate, "##,###,##0.##"));
		}
	}

	@Override
	public void onPageSelected(int position) {
		/* highlight the dot of the selected page */
		for (int i = 0; i < dotsCount; i++) {
			// Every dot is reset before the selected one is highlighted, so only one dot is ever
			// marked. The position must be below dotsCount or the array access fails.
			dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
		}
		dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selection));

	}


	@Override
	public void onPause() {
		super.onPause();
		Utility.debugger("jvs detail pause...");
		mCommonHelper.freeMemory();
		// Deeplink preferences and the static deeplink fields are cleared on pause, so returning
		// to home does not reopen this product.
		mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE).edit().clear().commit();// clear deeplink data
		FragmentHomeNewTheme.mStringDeeplink = "";
		FragmentHomeNewTheme.fromhome = "";
	}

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
	 * Refreshes toolbar state, cart count, favorite flag and price display. It reads
	 * mProductDetailVO, mDbService and mGetLoginData, so these must be set before it is called.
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
		// Stored push notification data is cleared here once this screen shows.
		mPreferencesNotification.edit().clear().commit();

		/* check cart update */
		if (mProductDetailVO != null) {
			updateCartUI();
			// isDataLoaded is true only when this SKU already has an entry in the order list.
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
			if (mProductDetailVO.getPackageDetails() != null) {
				if (mProductDetailVO.getPackageList() != null) {
					// A single package supplies its own minimum quantity. Several packages, or no
					// package list, fall back to the product-level minimum. If package details
					// exist but the list is null, mIntQty keeps its previous value.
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
					// For configurable products, the previously chosen package is reapplied so its
					// prices and quantity are redisplayed.
					if (selectedPackageID != null && !selectedPackageID.equalsIgnoreCase("")) {
						onAttributeChanged(selectedPackageID);
					}
				} else {
					Utility.debugger("jvs discount..." + String.valueOf(mProductDetailVO.getDiscount()));
					// The discount is compared in its string form, so only "0", "0.0" or an empty
					// value count as no discount.
					if (String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("") || String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("0") || String.valueOf(mProductDetailVO.getDiscount()).equalsIgnoreCase("0.0")) {
						Utility.debugger("jvs option_total in if...");
						mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
						mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
						mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
						mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 100));
						// Without a discount the main price is the add-on total plus the each
						// price.
						mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (finalCartPrice + mProductDetailVO.getEachPrice()), currencyRate, "##,###,##0.##"));
					} else {
						mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
						mTextViewDiscountPrice.setVisibility(View.VISIBLE);
						mLinearLayoutDiscount.setVisibility(View.VISIBLE);
						// With a discount the add-on total is added to the special price only when
						// it is nonzero. Both paths show the same value when it is 0.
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

	public void openYouTubeWebview(String url) {
		/* open web view for video description */
		Fragment fragmentForm = new FragmentFormWebview();
		Bundle bundleForm = new Bundle();
		// The URL is passed under the app name string as its key, and the web view fragment must
		// read it with the same key.
		bundleForm.putString(getString(R.string.app_name), url);
		fragmentForm.setArguments(bundleForm);
		mainActivity.addFragment(fragmentForm, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentFormWebview.class.getName());
	}

	public void requestForPrice() {
		/*Redirect to submit form or call seller */
		Utility.debugger("jvs mStringInquiryForm click..." + mStringInquiryForm);
		// Only the value "1" opens the inquiry form. Any other value falls through to calling the
		// seller.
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
				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is needed.
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:"+mStringCallNumber));
				startActivity(callIntent);
			}
		}
	}
}

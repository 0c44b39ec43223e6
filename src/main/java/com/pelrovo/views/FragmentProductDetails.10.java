package com.pelrovo.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.AddCartService;
import com.pelrovo.comman.services.webservice.AddWishlistService;
import com.pelrovo.comman.services.webservice.DeleteWishlistService;
import com.pelrovo.comman.services.webservice.FetchProductDetailIntentService;
import com.pelrovo.comman.services.webservice.MultiAttributeProductService;
import com.pelrovo.comman.services.webservice.RelatedProductDetailService;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ResponseVO;
import com.pelrovo.vos.ServerResponseVO;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Product detail screen. It loads the product, its related products and the cart state, and hosts
 * the zip code popup. It also listens for pager and attribute changes.
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener,
		AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

	/**
	 * Static, so this value is shared by every instance of the screen and outlives any single
	 * fragment.
	 */
	static JSONArray jsonArray;
	static String savedValue = "";

	public Dialog mDialogZipcode;
	public String mStringSku = "";
	public String mStringZipcode = "";
	public CommonHelper mCommonHelper;
	public MainActivity mainActivity;
	public DBService mDbService;
	private GetLanguageData.GetLanguage mGetLanguage;
	public GetLoginData mGetLoginData;
	public ProductDetailVO mProductDetailVO;
	public ServerResponseVO serverResponseVO, serverResponseVOCart,
			serverResponseVOWishlist;
	public ServerResponseVO mServerResponseVODelete;
	public String mStringSupplierId = "", mStringProductId = "",
			mStringGroupID = "";
	public RelatedProductDetailService mRelatedProductDetailService;
	ArrayList<StoreCategoryVO> relatedCategories;

	boolean isFromOrder;
	public TextView mTextViewAddToCart, mTextViewAlert;
	public ImageView mImageViewAddToCart;
	boolean isMultipleSelection;
	EditText editTextEmail;

	/**
	 * Refreshes the add-to-cart button from the local cart table. The lookup matches on product
	 * id, sku, supplier, option string, user and home type. The same product with different
	 * options counts as a separate cart entry.
	 */
	public void updateCartUI() {
		boolean flag = mDbService.isProductAvailableInCart(mainActivity,
				mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(),
				mStringSupplierId, mProductDetailVO.getOptionstring(),
				mGetLoginData.getData().getUser().getQes_app_user_id(),
				mProductDetailVO.getProductHomeType());

		Utility.debugger("jvs update cart flag..." + flag);
		// A product already in the cart shows the go-to-cart label. Otherwise it shows the
		// add-to-cart label.
		if (flag) {
			mImageViewAddToCart.setImageResource(R.drawable.ic_cart_add_white);
			mTextViewAddToCart.setText(mGetLanguage.getGotocart());
		} else {
			mImageViewAddToCart
					.setImageResource(R.drawable.ic_cart_added_small_white);
			mTextViewAddToCart.setText(mGetLanguage.getAddtocart());
		}
	}

	ArrayList<ProductDetailVO> cartItems;
	ArrayList<ProductVO> productList;

	/**
	 * Sends the items in cartItems to the cart service in the background. The reply goes into
	 * serverResponseVOCart, so callers must fill cartItems before running this.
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
	 * Sends productList to the wishlist service in the background. The reply goes into
	 * serverResponseVOWishlist.
	 */
	public class AddWishlistData extends TaskExecutor {

		protected AddWishlistData(Context mainActivityObj, Bundle parameters) {
			super(mainActivityObj, parameters);
		}

		@Override
		protected Object runInBackground() {
			AddWishlistService service = new AddWishlistService();
			serverResponseVOWishlist = service.addWishlist(mainActivity,
					productList, mGetLoginData.getData().getUser()
							.getApp_user_email(), mGetLoginData.getData()
							.getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
			return null;
		}
	}

	/**
	 * Removes one product from the wishlist using the id handed over in the bundle.
	 */
	public class DeleteWishlistExecutor extends TaskExecutor {

		String productId;

		protected DeleteWishlistExecutor(Context mainActivityObj,
				Bundle parameters) {
			super(mainActivityObj, parameters);
			// the product id is passed under the app name key
			productId = parameters.getString(getString(R.string.app_name));
		}

		@Override
		protected Object runInBackground() {
			// Failures are only printed. In that case mServerResponseVODelete keeps whatever value
			// it held before, so callers may see a stale reply.
			try {
				DeleteWishlistService mService = new DeleteWishlistService();
				mServerResponseVODelete = mService.deleteWishlist(mainActivity,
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
	 * Builds and shows the delivery zip code popup. The submit button stays disabled until the
	 * field holds at least three characters.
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

				// Empty input disables submit and hides the alert. Input of one or two characters
				// disables submit but leaves any alert as it was.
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
				// Fires before the edit. It catches the change from an empty field, and hides the
				// alert and disables submit again.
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
				// The value is trimmed, so input made only of spaces counts as empty and shows the
				// prompt instead of running the check.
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

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Loads products related to mStringProductId within mStringGroupID, and replaces the contents
	 * of relatedCategories.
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
				// The list is replaced only on a non-null status other than "0". A missing reply,
				// a "0" status or an exception leaves the previous related items in place.
				if (mServerResponseVO != null
						&& mServerResponseVO.getStatus() != null
						&& !mServerResponseVO.getStatus()
								.equalsIgnoreCase("0")) {
					relatedCategories.clear();
					// The cast assumes the service puts a list of StoreCategoryVO into getData for
					// this call.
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
	 * Fills serverResponseVO with the product detail. When the arguments carry product JSON, it is
	 * parsed locally. Otherwise the detail is requested from the server. In every case the sync
	 * service is started afterwards.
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

				// If the JSON cannot be parsed, productJsonObj stays null and is still passed to
				// the parser. The result then decides the status below.
				JSONObject productJsonObj = null;
				try {
					productJsonObj = new JSONObject(productDetailString);
				} catch (Exception e) {
					e.printStackTrace();
				}

				MultiAttributeProductService mMultiAttributeProductService = new MultiAttributeProductService();

				ProductDetailVO detailVO = mMultiAttributeProductService
						.parseDirectJSONObject(mainActivity, productJsonObj);

				// The locally parsed detail is wrapped in a reply shaped like a server reply.
				// Status "1" means data is present and "0" means nothing was parsed, so later code
				// can handle both sources the same way.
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

						// Page id "12" marks the product detail page. Request params are supplier
						// id + sku + user id. The response id is "12" + supplier id + sku +
						// product id; for example, supplier "5", sku "AB" and product "90" give
						// "125AB90".
						ResponseVO responseVO = new ResponseVO();
						responseVO.setPageId("12");
						responseVO.setRequestParams(Tags.SUPPLIER_ID
								+ mStringSku
								+ mGetLoginData.getData().getUser()
										.getQes_app_user_id());
						responseVO.setResponseId("12" + Tags.SUPPLIER_ID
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
						responseVO.setPageId("12");
						responseVO.setRequestParams(Tags.SUPPLIER_ID
								+ mStringSku
								+ mGetLoginData.getData().getUser()
										.getQes_app_user_id());
						responseVO.setResponseId("12" + Tags.SUPPLIER_ID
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

			// This runs on both paths, including after a local JSON parse, so the sync service is
			// started every time details are loaded.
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
	 * Keeps link navigation inside the same WebView rather than handing it to another app.
	 */
	public class AppWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Every URL is loaded in place, and returning true tells the WebView the load has
			// already been handled.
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

}

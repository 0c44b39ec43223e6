package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.pelrovo.R;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.OptionVO;
import com.pelrovo.vos.ProductDetailVO;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;

/**
 * Product detail screen that builds the option pickers, recomputes the shown price as options are
 * picked or cleared, and shares the product.
 */
public class FragmentProductDetails extends NonCartFragment implements
		ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

	public RadioGroup mRadioGroup;
	public RadioGroup.LayoutParams mRadioGroupLayoutParams;

	public TextView mTextViewOptionsTitleSingle;

	public TextView mTextViewMainPrice, mTextViewDiscountPrice;

	public String mStringAppPlatform = "";
	public String mStringCustomOptonID = "";
	public String mStringWishlistPrice = "";
	public String mStringSingleName = "", mStringSingleID = "";
	public String mStringFinalName = "", mStringFinalID = "";
	public String mStringMultipleNameFirst = "", mStringMultipleNameSecond = "";
	public String mStringMultipleNameFirstID = "", mStringMultipleNameSecondID = "";
	public String mStringShareApp = "";

	public ArrayList<EditText> mEditTextArrayList;
	public ArrayList<OptionVO> optionVOArrayListSingleMain;

	private GetLanguageData.GetLanguage mGetLanguage;
	public ProductDetailVO mProductDetailVO;
	public GetLoginData mGetLoginData;

	public Dialog popupViewSingleSelection;

	public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<>(0);

	public MainActivity mainActivity;

	double basePrice = 0.0, discountAmount = 0.0, currencyRate = 0.0, addonPrice = 0.0, minPriceValue = 0.0, firstOptionAmount = 0.0;
	double basePrice3 = 0.0, optionsPrice = 0.0;

	static ArrayList<String> packageImages;
	static JSONArray jsonArray;

	boolean isMultipleSelection;

	List<String> optionNameList;
	static String firstAttributeId = "",firstAttributeValue = "",defaultString = "",secondAttributeValue = "";

	/**
	 * Only the "Free" platform shares a text body with a downloaded image. Any other platform
	 * shares just the product URL, and does nothing when that URL is null or empty.
	 */
	public void shareIntentProduct() {
		if (mStringAppPlatform.equalsIgnoreCase("Free")) {

			try {
				String shareBody;
				Intent intent;
				Uri uri;
				// A non-zero discount adds the discount percent and special price to the text. The
				// percent is cast to int, so 12.5 is shown as "12%".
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
				// This opens a network connection and decodes the image on the calling thread. Any
				// failure here falls into the catch below, so nothing is shared at all.
				Bitmap decodeStream = BitmapFactory.decodeStream(new URL(mProductDetailVO.getImage()).openConnection().getInputStream());
				uri = getLocalBitmapUri(decodeStream);
				// Without a local image URI the same chooser is still shown, with text only.
				if (uri != null) {
					intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("*/*");
					intent.putExtra(Intent.EXTRA_TEXT, shareBody);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					// On API 19 and up the chooser is started for a result with request code 1.
					// Below that it is started from the activity with no result.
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

	/**
	 * Fills the single-selection popup for one custom option, or clears that option's pick when
	 * isToClear is true. In clear mode customOptionVO and optionVOList are never read.
	 */
	@SuppressLint("ResourceType")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void singleOptionsView(final CustomOptionVO customOptionVO, final ArrayList<OptionVO> optionVOList,
								  final EditText editText, boolean isToClear) {
		// Old buttons are removed first so that repeated calls do not stack duplicate options.
		mRadioGroup.removeAllViews();

		Utility.debugger("jvs isToClear..." + isToClear);

		if (isToClear) {
			// Clearing resets every pick in optionHashMap and addonPrice, not only this field's.
			// The per-field amounts below are reset only for this field.
			addonPrice = 0;
			optionHashMap.clear();
			editText.setText("");
			ArrayList<String> optionNameList = new ArrayList<>();
			mStringFinalID = "";
			mProductDetailVO.setOptionStringID("");

			// This is always true here because the text was just set to "", so the delete icon is
			// swapped for the blank one.
			if (editText.getText().toString().length() == 0) {

				Utility.debugger("jvs single view length 0...");

				Drawable drawable = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					drawable = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
				} else {
					drawable = getResources().getDrawable(R.drawable.ic_blank);
				}

				// The icon is scaled to 40% of its intrinsic size, matching the delete icon set on
				// selection. For example, a 60x60 drawable gets 24x24 bounds.
				double deleteImageWidth = drawable.getIntrinsicWidth() * 0.4;
				double newDeleteImageHeight = drawable.getIntrinsicHeight() * 0.4;
				drawable.setBounds(0, 0, (int) deleteImageWidth, (int) newDeleteImageHeight);

				// setCompoundDrawablesWithIntrinsicBounds resets the bounds to the intrinsic size,
				// so the 40% bounds set above are not kept.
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

			double finalPrice;
			// A non-zero special price replaces the each price as the base of the main price. The
			// discount view always starts from the each price. Both add the option amounts still
			// held by the other field.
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
							final RadioButton radioButton = new RadioButton(mainActivity);
							// Options with a zero price show only their name.
							if (optionVOList.get(i).getPrice() == 0) {
								radioButton.setText(optionVOList.get(i).getName());
							} else {
								// For users whose active state is "2", the option price is hidden
								// when mStringWishlistPrice is "0" or "3". Everyone else always
								// sees it.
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
							// The selector drawable is bounded but never attached. All compound
							// drawables are cleared, and the button image is made transparent, so
							// each row is plain text.
							radioButton.setCompoundDrawables(null, null,null, null);
							// The button id is the list index, so ids repeat across option groups.
							// Selections are read from the tag, not the id.
							radioButton.setId(i);
							radioButton.setButtonDrawable(android.R.color.transparent);
							radioButton.setBackgroundDrawable(null);
							radioButton.setTextSize(13);
							radioButton.setTag(optionVOList.get(i));
							radioButton.setTextColor(Color.BLACK);
							radioButton.setGravity(Gravity.LEFT);
							radioButton.setPadding(10, 12, 10, 12);

							// Fires for unchecks as well as checks. The tag of buttonView is
							// stored either way, and the popup is dismissed.
							radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@SuppressLint("ResourceType")
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									ArrayList<Integer> optionPriceList = new ArrayList<>();
									optionNameList = new ArrayList<>();
									// Single selection keeps exactly one OptionVO per custom
									// option. A new list replaces any earlier pick in
									// optionHashMap.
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

										// Remembers the attribute id and value per field: 10 is
										// the first field, any other id the second. These are
										// static, so they are shared by every instance.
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

									// The loop walks every field's selection, but the prices it
									// collects are read from this customOptionVO's list at index
									// k.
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

														// basePrice holds only the last option price after
														// currency conversion. It is not used by the price
														// shown below.
														basePrice = Double.valueOf(optionNameList
																.get(k));
														optionPriceList
																.add((int) optionHashMap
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

									// Only the last collected price is kept, truncated to int. For
									// example, 12.75 becomes 12.0.
									for (int i = 0; i < optionPriceList.size(); i++) {
										mDoublePriceSngleOption = optionPriceList.get(i);
									}
									// The final name joins the first and second picks with " - ",
									// and the ids with ",". When one side is empty, only the other
									// side is used. For example, "Red - XL" with ids "5,9".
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
									// discountAmount is worked out in the converted currency but
									// is not used in the displayed prices here.
									discountAmount = mProductDetailVO.getEachPrice() * currencyRate * mProductDetailVO.getDiscount() / 100;

									double mDoubleFinalPriceSingle = 0.0;
									// The special price is used only when both discount and
									// special price are non-zero. Otherwise the each price is the
									// base.
									if (mProductDetailVO
											.getDiscount() == 0.0
											|| mProductDetailVO
											.getSpecialPrice() == 0.0) {
										mDoubleFinalPriceSingle = mProductDetailVO.getEachPrice();
									} else {
										mDoubleFinalPriceSingle = mProductDetailVO.getSpecialPrice();
									}

									// Each field stores its own amount, so picking in one field
									// keeps the other's amount. The amounts are then summed into
									// addonPrice.
									if (editText.getId() == 10) {
										firstOptionAmount = mDoublePriceSngleOption;
									} else if (editText.getId() == 11) {
										minPriceValue = mDoublePriceSngleOption;
									}

									Utility.debugger("jvs mDoubleFinalPriceSingle..." + mDoubleFinalPriceSingle);
									addonPrice = firstOptionAmount + minPriceValue;
									Utility.debugger("jvs mDoublePriceSngleOption..." + addonPrice);


									// Example: a base of 100 plus first 10 plus second 5 gives 115
									// before currency formatting. basePrice3 and optionsPrice are
									// also added, and are reset to 0 only when fields are cleared.
									double mDoubleCustomPriceSingle = mDoubleFinalPriceSingle + addonPrice + basePrice3 + optionsPrice;
									Utility.debugger("jvs mDoubleCustomPriceSingle..." + mDoubleCustomPriceSingle);
									mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,mDoubleCustomPriceSingle, currencyRate, "##,###,##0.##"));

									Utility.debugger("jvs m in else..."+ mProductDetailVO.getSpecialPrice() + addonPrice + basePrice3 + optionsPrice);
									// The discount view always uses the each price plus add-ons,
									// so it shows the undiscounted total.
									mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,mProductDetailVO.getEachPrice() + addonPrice + basePrice3+ optionsPrice, currencyRate, "##,###,##0.##"));
								}
							});
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));
							} else {
								radioButton.setBackground(getResources().getDrawable(R.drawable.custom_divider));
							}

							// Each option row fills the width of the radio group.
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
}

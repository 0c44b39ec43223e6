package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pelrovo.R;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.CustomOptionVO;
import com.pelrovo.vos.OptionVO;
import com.pelrovo.vos.ProductDetailVO;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;

/**
 * Product detail screen. The first/second attribute fields are static, so they are shared by every
 * instance and keep their values after the fragment is recreated.
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {
    /**
     * Shared across instances along with the static attribute fields below.
     */
    static JSONArray jsonArray;
    /**
     * Id of the custom option chosen through the edit text with id 10. It is set when OK is
     * pressed and reset to "" when nothing is selected or the choice is cleared.
     */
    static String firstAttributeId = "";
    /**
     * Comma-joined option values for the first attribute. Example: values 5 and 7 give "5,7".
     */
    static String firstAttributeValue = "";
    static String defaultString = "";
    /**
     * Comma-joined option values for the second attribute. Its option id is kept in defaultString.
     */
    static String secondAttributeValue = "";

    static ArrayList<String> packageImages;
    public MainActivity mainActivity;
    public Dialog popupViewSingleSelection;
    public TextView mTextViewOptionsTitle, mTextViewDialogOK, mTextViewDialogCancel, mTextViewMainPrice, mTextViewDiscountPrice;
    public ProductDetailVO mProductDetailVO;
    public LinearLayout mLinearMultipleMain;
    public String mStringCustomOptonID = "";
    public String optionString = "";
    public String newStringOption = "";
    public GetLoginData mGetLoginData;
    public String mStringWishlistPrice = "";
    public String mStringFinalName = "";
    public String mStringFinalID = "";
    public String mStringMultipleNameFirst = "";
    public String mStringMultipleNameSecond = "";
    public String mStringMultipleNameFirstID = "";
    public String mStringMultipleNameSecondID = "";
    /**
     * Filled only by a checkbox change listener, with the option list keyed by its custom option.
     * The OK handler reads selected names, prices and values back from this list.
     */
    public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<>(0);
    public RelativeLayout.LayoutParams mReLayoutParams;
    boolean isAttributeSelected = false, isMultipleSelection;
    boolean anySelected = false;
    double currencyRate = 0;
    /**
     * basePrice3 holds the summed prices of the first multiple option and optionsPrice those of
     * the second. caseCubeValue is the price shown as the main price.
     */
    double basePrice2 = 0, addonPrice = 0, discountAmount = 0, caseCubeValue = 0, firstOptionAmount = 0, minPriceValue = 0;
    double basePrice3 = 0;
    double optionsPrice = 0;

    public double totalPrice = 0;

    /**
     * Integer prices of the options ticked in the current OK pass. Both lists are cleared at the
     * start of every OK click.
     */
    ArrayList<Integer> firstOptionPrices = new ArrayList<Integer>();
    ArrayList<Integer> secondOptionPrices = new ArrayList<Integer>();

    // The edit text with id 10 holds the first multiple-choice option, the one with id 11 the second.
    @SuppressLint("ResourceType")
    public void multipleOptionsView(final CustomOptionVO customOption, final ArrayList<OptionVO> options, final EditText editText, boolean isToClear) {
        CheckBox checkBox;
        Utility.debugger("jvs edit id..." + editText.getId());

        mLinearMultipleMain.removeAllViews();
        Utility.debugger("jvs isToClear in multi..." + isToClear);

        // The clear path resets only the state of the edit text passed in (id 10 or 11). The other
        // attribute's name, id and price stay as they are, so the combined name is rebuilt from
        // whatever is left.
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
                // The combined name and id use whichever side is non-empty, or both joined.
                // Example: "Red" and "" give "Red"; "Red" and "Large" give "Red - Large".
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
                // Unticks every option so the list does not show earlier choices when it is
                // reopened.
                if (options != null && options.size() > 0) {
                    for (int i = 0; i < options.size(); i++) {
                        options.get(i).setSelected(false);
                    }
                }
                editText.setText("");
                // Dropping the first attribute zeroes basePrice3, so its option prices no longer
                // count in the totals below.
                if (editText.getId() == 10) {
                    firstAttributeId = "";
                    firstAttributeValue = "";
                    firstOptionAmount = 0;
                    basePrice3 = 0;
                }
                // Dropping the second attribute zeroes optionsPrice. The id 11 side keeps its
                // option id in defaultString.
                if (editText.getId() == 11) {
                    defaultString = "";
                    secondAttributeValue = "";

                    minPriceValue = 0;
                    optionsPrice = 0;
                }

                if (editText.getText().toString().length() == 0) {
                    Utility.debugger("jvs single view length 0...");
                    Drawable d;
                    // The themed getDrawable overload exists only from API 21 on, so older devices
                    // use the deprecated one.
                    if (Build.VERSION.SDK_INT >= 21) {
                        d = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
                    } else {
                        d = getResources().getDrawable(R.drawable.ic_blank);
                    }

                    final int i = d.getIntrinsicHeight();
                    final int j = d.getIntrinsicWidth();
                    Utility.debugger("jvs height..." + i);
                    Utility.debugger("jvs width..." + j);
                    // Bounds are scaled to 40% of the intrinsic size. Example: a 48x48 drawable
                    // becomes 19x19, since the int cast truncates 19.2.
                    d.setBounds(0, 0, (int) ((double) d.getIntrinsicWidth() * 0.4), (int) ((double) d.getIntrinsicHeight() * 0.4));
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
                // A non-zero special price takes the place of the each price as the base. The
                // discount label always starts from the each price.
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
            // A required option ("1") counts as unselected until OK is pressed. An optional one
            // counts as satisfied right away.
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
                        checkBox = new CheckBox(mainActivity);
                        // Zero-priced options show only their name. Otherwise the price is shown,
                        // unless the user's is_active is "2" and mStringWishlistPrice is "0" or
                        // "3".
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
                        // The checkbox id is the option's index in the list. The listener uses it
                        // to find the option again, so ids and list order must match.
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
                                // Writes the checked state straight into the shared option list,
                                // then stores that list in optionHashMap for the OK handler.
                                options.get(id).setSelected(b);
                                optionHashMap.put(customOption, options);
                            }
                        });
                        mReLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mLinearMultipleMain.addView(checkBox, mReLayoutParams);
                    }

                    // The OK listener is replaced each time the dialog is built. It captures this
                    // call's customOption, options and editText, so OK always applies to the
                    // option last shown.
                    mTextViewDialogOK.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onClick(View view) {
                            // Reset before the loop. It becomes true at the first ticked option,
                            // which stops the unselected branch from wiping names set earlier in
                            // the same pass.
                            anySelected = false;
                            popupViewSingleSelection.dismiss();
                            firstOptionPrices.clear();
                            secondOptionPrices.clear();
                            optionString = "";
                            if (customOption.getIs_required().equalsIgnoreCase("1")) {
                                isAttributeSelected = true;
                            }
                            if (options != null && options.size() > 0) {
                                // Stays "0" when no option is ticked. Below, that clears the
                                // stored attribute id and value for this edit text.
                                String strActiveProduct = "0";
                                String strValue = "";
                                String strMultiplePrice = "";
                                String strMultipleName = "";
                                String strMultipleFinal = "";
                                String strAddDropDown = "";
                                String strAddAttributes = "";
                                String strMultipleFinalID = "";
                                String strMultiplePriceFinal = "";
                                double mTotalMultipleOne = 0, mTotalMultipleTwo = 0;
                                // The trimmed strings are rebuilt at every ticked option, so after
                                // the loop they describe every selection made so far.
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

                                        // Each accumulator ends in a separator. Cutting at the
                                        // last comma drops it. Example: "Red, Blue, " becomes
                                        // "Red, Blue".
                                        int mCommaIndex = strMultiplePrice.lastIndexOf(",");
                                        int mCommaOneIndex = strAddDropDown.lastIndexOf(",");
                                        // The name is trimmed first so the trailing ", " is found.
                                        // The commas left over then become " -". Example: "Red,
                                        // Blue, " becomes "Red - Blue".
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
                                            // While selecting, the ids are joined with "," and no
                                            // spaces, unlike the " , " used on the clear path.
                                            mStringFinalID = mStringMultipleNameFirstID + "," + mStringMultipleNameSecondID;
                                        }
                                        mProductDetailVO.setOptionstring(mStringFinalName);
                                        editText.setTextColor(getResources().getColor(R.color.blue_color));
                                        editText.setText(strMultiplePriceFinal);
                                        // Only a non-empty selection gets the delete icon. The
                                        // clear path swaps it back to the blank icon.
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
                                            d.setBounds(0, 0, (int) ((double) d.getIntrinsicWidth() * 0.4), (int) ((double) d.getIntrinsicHeight() * 0.4));
                                            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                                        }
                                        int mCommaTwoIndex = strAddAttributes.lastIndexOf(",");
                                        if (mCommaTwoIndex != -1) {
                                            strValue = strAddAttributes.substring(0, mCommaTwoIndex);
                                        }
                                        Utility.debugger("jvs strValue...." + strAddAttributes);
                                        mProductDetailVO.setOptionStringID(mStringFinalID);
                                        mStringCustomOptonID = customOption.getId();

                                        // Prices are cast to int before summing, so fractions are
                                        // lost. Example: 2.75 and 1.50 add up to 3, not 4.25.
                                        if (editText.getId() == 10) {
                                            firstOptionPrices.add((int) optionHashMap.get(customOption).get(i).getPrice());
                                            mTotalMultipleOne = 0;
                                            for (int i1 = 0; i1 < firstOptionPrices.size(); i1++) {
                                                mTotalMultipleOne = mTotalMultipleOne + (double) firstOptionPrices.get(i1);
                                            }
                                        } else {
                                            if (editText.getId() == 11) {
                                                secondOptionPrices.add((int) optionHashMap.get(customOption).get(i).getPrice());
                                                mTotalMultipleTwo = 0;
                                                for (int i1 = 0; i1 < secondOptionPrices.size(); i1++) {
                                                    mTotalMultipleTwo = mTotalMultipleTwo + (double) secondOptionPrices.get(i1);
                                                }
                                            } else {
                                                mTotalMultipleTwo = 0;
                                            }
                                            // On the id 11 path the first total is zeroed. Because
                                            // of the guard below, basePrice3 then keeps its
                                            // earlier value.
                                            mTotalMultipleOne = 0;
                                        }
                                        // A zero total never overwrites the stored sum. Selecting
                                        // only free options therefore leaves the earlier price in
                                        // place.
                                        if (mTotalMultipleOne != 0) {
                                            basePrice3 = mTotalMultipleOne;
                                        }

                                        if (mTotalMultipleTwo != 0) {
                                            optionsPrice = mTotalMultipleTwo;
                                        }

                                        // Percentage of the each price. Example: an each price of
                                        // 200 with a discount of 10 gives 20.
                                        discountAmount = (mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount()) / 100;

                                        // The special price is used only when both the discount
                                        // and the special price are non-zero. Otherwise the each
                                        // price is the base.
                                        if (mProductDetailVO.getDiscount() != 0 && mProductDetailVO.getSpecialPrice() != 0) {
                                            basePrice2 = mProductDetailVO.getSpecialPrice();
                                        } else {
                                            basePrice2 = mProductDetailVO.getEachPrice();
                                        }

                                        Utility.debugger("jvs 2 mDoubleFinalPrice ..." + basePrice2);
                                        // Main price = base + first-option sum + second-option sum
                                        // + single-option add-on. Example: 100 + 5 + 3 + 2 = 110.
                                        caseCubeValue = basePrice2 + basePrice3 + optionsPrice + addonPrice;
                                        Utility.debugger("jvs 2 mTotalMultipleOneMultiple..." + basePrice3);
                                        Utility.debugger("jvs 2 mTotalMultipleTwoMultiple..." + optionsPrice);
                                        Utility.debugger("jvs 2 mDoublePriceSngleOption..." + addonPrice);
                                        Utility.debugger("jvs 2 mDoubleFinal..." + caseCubeValue);
                                        updateCartUI();
                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, caseCubeValue, currencyRate, "##,###,##0.##"));
                                        // Configurable products take the discount label from
                                        // totalPrice instead of the each price.
                                        if (!mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice() + basePrice3 + optionsPrice + addonPrice, currencyRate, "##,###,##0.##"));
                                        } else {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, totalPrice + basePrice3 + optionsPrice + addonPrice, currencyRate, "##,###,##0.##"));
                                        }
                                    } else {
                                        // Reached for unticked options only while nothing ticked
                                        // has been seen in this pass. It clears this side's name
                                        // and the edit text, and prices from the pass totals.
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
                                            // This overwrites the option string just set from
                                            // mStringFinalName with the raw values collected so
                                            // far.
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

                                // Any id other than 10 is stored as the second attribute.
                                if (editText.getId() == 10) {
                                    firstAttributeId = mStringCustomOptonID;
                                    firstAttributeValue = strValue;
                                } else {
                                    defaultString = mStringCustomOptonID;
                                    secondAttributeValue = strValue;
                                }
                                // Nothing was ticked, so the values stored just above are blanked.
                                // This is what clears this side's stored attribute.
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
}

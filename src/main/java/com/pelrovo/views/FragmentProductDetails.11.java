package com.pelrovo.views;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchCODInfoService;
import com.pelrovo.comman.services.webservice.FetchLogoutInfoService;
import com.pelrovo.comman.services.webservice.FetchPriceDropService;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.TransparentProgressDialog;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.PackageVO;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;
import java.util.HashMap;
import org.json.JSONArray;

public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {
    public MainActivity mainActivity;
    public ProductDetailVO mProductDetailVO;
    public GetLoginData mGetLoginData;
    public ServerResponseVO serverResponseVOLogout;
    public ServerResponseVO mServerResponseVOPriceDrop;
    public ServerResponseVO mServerResponseVOCOD;
    public String mStringZipcode = "";
    public String mStringAndroidId = "";
    public String selectedPackageID = "";
    public String mStringPriceDropEmail = "";
    public CommonHelper mCommonHelper;
    public TextView mTextViewAlert;
    public EditText mEditTextPriceDrop;
    public Dialog mDialogZipcode;
    /**
     * Keyed by package ID. Configurable products look up the selected package here by
     * selectedPackageID.
     */
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<>(0);
    static JSONArray jsonArray;
    boolean isMultipleSelection;
    TransparentProgressDialog mProgressDialog;
    private GetLanguageData.GetLanguage mGetLanguage;


    /**
     * Sends a price-drop alert request for the current product or selected package, then reports
     * the server message. The progress dialog is shared through mProgressDialog with
     * ZipCodeCheckProcess.
     */
    public class PriceDropProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Each run replaces the shared dialog field. If two tasks overlap, the first dialog
            // can no longer be hidden through this field.
            mProgressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            FetchPriceDropService mFetchSignUpInfoService = new FetchPriceDropService();
            // Stock status "1" sends alert type "1" and any other status sends "2"; otherwise the
            // four branches below mirror the four above. The trailing "2" is the same on every
            // call.
            if (mProductDetailVO.getStockStatus().equalsIgnoreCase("1")) {
                // Non-configurable products take SKU, max quantity and price from
                // mProductDetailVO, while configurable ones take them from the package picked by
                // selectedPackageID.
                if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                    // A special price of 0 means none is set, so the each price is sent instead. A
                    // nonzero special price is sent as is.
                    if (mProductDetailVO.getSpecialPrice() == 0) {
                        // The email is read from mStringPriceDropEmail, so it must be set before
                        // execute is called. It is cleared only after a non-null response.
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getEachPrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getSpecialPrice()), "2");
                    }
                } else {
                    // This expects selectedPackageID to be a key in stringPackageVOHashMap. If it
                    // is missing, get returns null and this line throws on the background thread.
                    if (stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice() == 0) {
                        // With no special price, a configurable package falls back to its package
                        // price rather than an each price.
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "1", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice()), "2");
                    }
                }
            } else {
                if (!mProductDetailVO.getProductHomeType().equalsIgnoreCase("configurable")) {
                    if (mProductDetailVO.getSpecialPrice() == 0) {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getEachPrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), mProductDetailVO.getSku(), mProductDetailVO.getMaximumQty(), String.valueOf(mProductDetailVO.getSpecialPrice()), "2");
                    }
                } else {
                    if (stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice() == 0) {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice()), "2");
                    } else {
                        mServerResponseVOPriceDrop = mFetchSignUpInfoService.fetchPriceDrop(mainActivity, AllURL.NEW_CRM1_URL + Tags.createCustomerAlertWebservice, mStringPriceDropEmail, "2", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType(), stringPackageVOHashMap.get(selectedPackageID).getSku(), stringPackageVOHashMap.get(selectedPackageID).getMaximumQty(), String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice()), "2");
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The fragment may have been detached while the request ran. Touching views or the
            // activity then would fail, so the result is dropped.
            if (isAdded()) {
                // Internet is checked only after the request has finished. On this path the method
                // returns before hide, so the progress dialog stays on screen.
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                } else {
                    if (mProgressDialog != null)
                        mProgressDialog.hide();

                    // A null response leaves the email field and stored email as they are, so the
                    // user can retry without retyping.
                    if (null != mServerResponseVOPriceDrop) {
                        mEditTextPriceDrop.setText("");
                        mStringPriceDropEmail = "";
                        // Both outcomes show the server message. The status only decides which
                        // branch runs.
                        if (mServerResponseVOPriceDrop.getStatus().equalsIgnoreCase("1")) {
                            Snackbar.with(mainActivity).text(mServerResponseVOPriceDrop.getMsg()).show(mainActivity);
                        } else {
                            Snackbar.with(mainActivity).text(mServerResponseVOPriceDrop.getMsg()).show(mainActivity);
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }


    /**
     * Logout request run through TaskExecutor. The response is stored in serverResponseVOLogout
     * rather than returned.
     */
    public class LogoutExecutor extends TaskExecutor {

        protected LogoutExecutor(Context service, Bundle data) {
            super(service, data);
        }

        @Override
        protected Object doLogout() {
            // Any failure is printed and swallowed. serverResponseVOLogout then keeps its previous
            // value, and the method always returns null.
            try {
                FetchLogoutInfoService mFetchLogOut = new FetchLogoutInfoService();
                serverResponseVOLogout = mFetchLogOut.fetchLogoutInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SignOutWebservice, mStringAndroidId);
            } catch (Exception mException) {
                mException.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Checks mStringZipcode against the pincode service and either closes the zipcode dialog or
     * shows the server message in mTextViewAlert.
     */
    public class ZipCodeCheckProcess extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            mProgressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            mProgressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            FetchCODInfoService mFetchSignUpInfoService = new FetchCODInfoService();
            // The zipcode is sent unchecked, and an empty string goes to the server as is.
            mServerResponseVOCOD = mFetchSignUpInfoService.fetchCODInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.PincodeCheckerWebservice, mStringZipcode);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (isAdded()) {
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                } else {
                    if (mProgressDialog != null)
                        mProgressDialog.hide();

                    // The keyboard is hidden before any message is shown, so the alert text and
                    // snackbar are not covered by it.
                    mCommonHelper.hideKeyboard(mainActivity);

                    if (null != mServerResponseVOCOD) {

                        // Status "1" means success, which closes the zipcode dialog. Any other
                        // status keeps the dialog open and shows the reason inline.
                        if (mServerResponseVOCOD.getStatus().equalsIgnoreCase("1")) {
                            Snackbar.with(mainActivity).text(mServerResponseVOCOD.getMsg()).show(mainActivity);
                            // The zipcode dialog may not have been created, so it is dismissed
                            // only when present.
                            if (mDialogZipcode != null){
                                mDialogZipcode.dismiss();
                            }
                        } else {
                            mTextViewAlert.setVisibility(View.VISIBLE);
                            mTextViewAlert.setText(mServerResponseVOCOD.getMsg());
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

}

/*
 * Sends a price request for one product and shows the server's answer. onCreate reads the product
 * id, name and SKU from the arguments. onCreateView sets every label and hint from the stored
 * language data and pre-fills name, e-mail and mobile from the stored log-in. A tap on submit
 * copies the trimmed fields into the mString fields, checks them and calls submitExecute, whose
 * loader runs RequestForPriceExecutor off the main thread. The executor puts its reply in the
 * shared serverResponseVO field instead of returning it, and onLoadFinished reads that field after
 * the static PostParseGet error flags.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchRequestForPriceService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

/**
 * The request-for-price form of one product, sent to the store; filled in from the stored user.
 */
public class FragmentSubmitForm extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Reply of the last request, written by RequestForPriceExecutor on the loader's thread and
     * read in onLoadFinished; null means the call threw or no reply was parsed.
     */
    ServerResponseVO serverResponseVO;
    EditText mEditTextName, mEditTextEmail, mEditTextMobile, mEditTextComment;
    /**
     * The executor sends these fields as they stand: the product values come from onCreate, the
     * user id from the stored log-in, and the rest from the form at each submit tap.
     */
    String mStringProductId = "", mStringProductName = "", mStringSku = "", mStringUserId = "",
            mStringName = "", mStringEmail = "", mStringMobile = "", mStringComment = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        // Without arguments the product fields stay empty strings; with arguments, a missing key
        // gives null from Bundle.getString.
        if (getArguments() != null) {
            mStringProductId = getArguments().getString("product_id");
            mStringProductName = getArguments().getString("product_name");
            mStringSku = getArguments().getString("product_sku");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_submit_form, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_submit_form_textview_title);
        title.setText(mGetLanguage.getRequestforprice());
        TextView product = (TextView) fragmentView.findViewById(R.id.fragment_submit_form_textview_product);
        product.setText(mStringProductName);
        mEditTextName = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_name);
        mEditTextName.setHint(mGetLanguage.getFirstname());
        mEditTextEmail = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_email);
        mEditTextEmail.setHint(mGetLanguage.getEmail());
        mEditTextMobile = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_mobile);
        mEditTextMobile.setHint(mGetLanguage.getMobilenumber());
        mEditTextComment = (EditText) fragmentView.findViewById(R.id.fragment_submit_form_edittext_comment);
        mEditTextComment.setHint(mGetLanguage.getComment());
        GetLoginData loginData = postParseGet.getUserDataObj(mainActivity);
        // With no stored user the fields stay blank and mStringUserId stays empty, and the request
        // is still sent with that empty id.
        if (loginData.getData() != null && loginData.getData().getUser() != null) {
            GetLoginData.User user = loginData.getData().getUser();
            mStringUserId = user.getQes_app_user_id();
            // Joining and then trimming drops the space when one part is empty: first "Ann" and
            // last "" give "Ann " and then "Ann".
            mEditTextName.setText((user.getApp_user_firstname() + " " + user.getApp_user_lastname()).trim());
            mEditTextEmail.setText(user.getApp_user_email());
            mEditTextMobile.setText(user.getApp_user_mobileno());
        }
        TextView submit = (TextView) fragmentView.findViewById(R.id.fragment_submit_form_textview_submit);
        submit.setText(mGetLanguage.getSubmit());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringName = mEditTextName.getText().toString().trim();
                mStringEmail = mEditTextEmail.getText().toString().trim();
                mStringMobile = mEditTextMobile.getText().toString().trim();
                mStringComment = mEditTextComment.getText().toString().trim();
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one message; the comment is never required.
                if (mStringName.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEntervalidname()).show(mainActivity);
                } else if (!commonHelper.isValidEmail(mStringEmail)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEnteremail()).show(mainActivity);
                } else if (mStringMobile.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEntermobilenumber()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    submitExecute();
                }
            }
        });
        return fragmentView;
    }

    public void submitExecute() {
        // restartLoader with id 0 replaces any earlier loader under that id, so each valid tap
        // starts a new request rather than reusing a finished result.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new RequestForPriceExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // The reply can arrive after the fragment has left its activity; isAdded guards
                // every use of the loader manager and the snackbar below.
                if (isAdded()) {
                    // Destroying loader 0 keeps this finished result from being delivered to the
                    // callback a second time.
                    getLoaderManager().destroyLoader(0);
                    // The static flags are checked before the reply, so a flagged error wins even
                    // when serverResponseVO holds a value.
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        // The server's message is shown for any status; only status "1" also
                        // leaves the form.
                        Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // Sent: back to the product.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (msg.what == 1) {
                                        mainActivity.getSupportFragmentManager().popBackStack();
                                    }
                                }
                            }.sendEmptyMessage(1);
                        }
                    } else {
                        // Reached when the call threw, leaving serverResponseVO null, or when the
                        // reply has no status.
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class RequestForPriceExecutor extends TaskExecutor {
        protected RequestForPriceExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Cleared first, so a thrown exception leaves null and onLoadFinished shows the
            // generic server error rather than an older reply.
            serverResponseVO = null;
            try {
                // The URL is AllURL.NEW_CRM1_URL with "requestForPrice" appended.
                serverResponseVO = new FetchRequestForPriceService().requestForPrice(mainActivity, AllURL.NEW_CRM1_URL + "requestForPrice",
                        mStringUserId, mStringProductId, mStringSku, mStringName, mStringEmail, mStringMobile, mStringComment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loader's own result is unused; the reply travels through serverResponseVO.
            return null;
        }
    }
}

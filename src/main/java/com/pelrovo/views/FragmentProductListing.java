/*
 * Lists products for a category, a brand or manufacturer, or a search term. onCreate reads the
 * mode from the arguments. A category listing loads in onActivityCreated; a search listing waits
 * until the search button stores the trimmed text in mStringSearch and calls loadProducts.
 * loadProducts restarts loader 0 with GetProductData, whose background run writes
 * mServerResponseVO, and onLoadFinished copies the products into mArrayListProducts, the list
 * SingleCatlogProductAdapter was built on. doWork runs on every onResume.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchCategoryProductService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.ui.SingleCatlogProductAdapter;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * The products of the category Tags.CATEGORY_KEY (of a brand or manufacturer when "cattype" is
 * given), or with "FROM_SEARCH" those a search finds, through SingleCatlogProductAdapter.
 */
public class FragmentProductListing extends NonCartFragment {

    /**
     * All three start as "", so GetProductData can compare and send them without null checks. The
     * category and cattype reads also default to "", and mStringSearch stays "" until a search is
     * entered.
     */
    String mStringCategoryId = "", mStringCatType = "", mStringSearch = "";
    /**
     * isFromSearch shows the search bar and defers the first load until a term is entered.
     */
    boolean isFromSearch, isForSearchHide;
    ArrayList<ProductDetailVO> mArrayListProducts = new ArrayList<>();
    SingleCatlogProductAdapter mAdapter;
    ServerResponseVO mServerResponseVO;
    PostParseGet mPostParseGet;
    GetLoginData mGetLoginData;
    GetLanguageData.GetLanguage mGetLanguage;
    EditText mEditTextSearch;
    TextView mTextViewEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        // getArguments is read with no null check, so this fragment must always be given
        // arguments.
        mStringCategoryId = getArguments().getString(Tags.CATEGORY_KEY, "");
        mStringCatType = getArguments().getString("cattype", "");
        isFromSearch = getArguments().getBoolean("FROM_SEARCH");
        isForSearchHide = getArguments().getBoolean(Tags.isForSearchHide);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_listing, container, false);
        TextView textViewTitle = rootView.findViewById(R.id.fragment_product_listing_textview_title);
        TextView textViewSearch = rootView.findViewById(R.id.fragment_product_listing_textview_search);
        mEditTextSearch = rootView.findViewById(R.id.fragment_product_listing_edittext_search);
        mTextViewEmpty = rootView.findViewById(R.id.fragment_product_listing_textview_empty);
        ListView listView = rootView.findViewById(R.id.fragment_product_listing_listview);

        textViewTitle.setText(getArguments().getString(Tags.PRODUCT_NAME, ""));
        // An empty PRODUCT_NAME hides the title instead of leaving a blank line.
        if (textViewTitle.getText().length() == 0)
            textViewTitle.setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_product_listing_linear_search).setVisibility(isFromSearch ? View.VISIBLE : View.GONE);
        mEditTextSearch.setHint(mGetLanguage.getSearch());
        textViewSearch.setText(mGetLanguage.getSearch());
        mTextViewEmpty.setText(mGetLanguage.getNodataavailable());
        textViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim turns blank or all-space input into "", so nothing loads and the earlier
                // results stay on screen.
                mStringSearch = mEditTextSearch.getText().toString().trim();
                if (!mStringSearch.equalsIgnoreCase("")) {
                    new CommonHelper().hideKeyboard(mainActivity);
                    loadProducts();
                }
            }
        });

        // The adapter holds mArrayListProducts itself, so that list is changed in place and
        // notifyDataSetChanged is called afterwards.
        mAdapter = new SingleCatlogProductAdapter(mainActivity, mArrayListProducts, R.layout.row_catlog_product, false);
        listView.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A search screen has no term yet, so loading waits for the button. onActivityCreated runs
        // after onCreateView, so mAdapter and mTextViewEmpty already exist when the result
        // arrives.
        if (!isFromSearch)
            loadProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from a screen stacked on top, so the
        // icon's state is restored each time.
        doWork();
    }

    /**
     * Also run when the screen is on top again; a search screen hides the toolbar's search icon.
     */
    @Override
    public void doWork() {
        mainActivity.mImageViewSearch.setVisibility(isForSearchHide ? View.INVISIBLE : View.VISIBLE);
    }

    public void loadProducts() {
        // Restarting id 0 on each search means only the newest loader's result is delivered here.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetProductData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Skips everything when the fragment is no longer attached, since the views and
                // loader manager would then not be usable.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
                        mArrayListProducts.clear();
                        if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // An unchecked cast: the adapter then treats each element as a
                            // ProductDetailVO.
                            mArrayListProducts.addAll((ArrayList<ProductDetailVO>) mServerResponseVO.getData());
                        } else {
                            Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                        }
                        mAdapter.notifyDataSetChanged();
                        mTextViewEmpty.setVisibility(mArrayListProducts.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class GetProductData extends TaskExecutor {

        protected GetProductData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // A brand or manufacturer listing carries the brand's id as its category key.
            boolean isBrand = !mStringCatType.equalsIgnoreCase("");
            // A cattype of any non-empty value moves the id from the category parameter to the
            // next one. Example: CATEGORY_KEY "7" with a cattype sends ("", "7"), and with no
            // cattype sends ("7", ""). The search term goes in both modes and is "" for a plain
            // category.
            mServerResponseVO = new FetchCategoryProductService().getCategoryProducts(mainActivity, AllURL.NEW_CRM1_URL + "categoryProducts",
                    isBrand ? "" : mStringCategoryId, isBrand ? mStringCategoryId : "", mStringSearch,
                    mGetLoginData.getData().getUser().getQes_app_user_id());
            return null;
        }
    }
}

/*
 * Fetches the category tree from the server in a background loader, flattens it into one list of
 * active categories in depth-first order, and shows that list in a ListView. onCreate keeps the
 * activity and language strings. onCreateView builds the adapter over mArrayListCategory.
 * onActivityCreated starts loader 0, whose GetCategoryData task stores the reply in
 * mServerResponseVO. onLoadFinished reads that reply back on the main thread and refills the list
 * in place. Tapping a row hands that row's category to openCategory.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.FetchCategoryListService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.CategoryVO;
import com.pelrovo.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * The category tree, each category under its parent and indented by its level; choosing one
 * lists its products as the drawer's category rows do.
 */
public class FragmentCategoryList extends NonCartFragment {

    /**
     * The adapter holds this very list, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<CategoryVO> mArrayListCategory = new ArrayList<>();
    ArrayAdapter<CategoryVO> mAdapter;
    /**
     * Written by GetCategoryData on the loader's background thread and read in onLoadFinished;
     * null until the first fetch assigns it.
     */
    ServerResponseVO mServerResponseVO;
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        // Loaded in onCreate so that both onCreateView and onLoadFinished can read the title and
        // message strings.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_list, container, false);
        ((TextView) rootView.findViewById(R.id.fragment_category_list_textview_title)).setText(mGetLanguage.getCategories());
        mAdapter = new ArrayAdapter<CategoryVO>(mainActivity, R.layout.row_title, mArrayListCategory) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when there is one; text, padding and listener are all set
                // again below, so a recycled row never keeps an earlier category.
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.row_title, parent, false);
                final CategoryVO category = getItem(position);
                TextView textView = convertView.findViewById(R.id.row_name_textview_name);
                textView.setText(category.getStringCategoryName());
                // Left padding grows 40 px per level (setPadding takes pixels): level 0 gives 30
                // and level 2 gives 110.
                textView.setPadding(30 + 40 * category.getLevel(), 30, 30, 30);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCategory(category);
                    }
                });
                return convertView;
            }
        };
        ((ListView) rootView.findViewById(R.id.fragment_category_list_listview)).setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restartLoader discards any earlier loader 0, so each activity creation runs a fresh
        // fetch.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetCategoryData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // The reply can arrive after the fragment is detached; it is then ignored so that
                // no detached views are touched.
                if (isAdded()) {
                    // The finished loader is destroyed so that its result is not delivered again
                    // on later lifecycle callbacks.
                    getLoaderManager().destroyLoader(0);
                    // The static error flags on PostParseGet are checked in order: network error
                    // first, then other error, and only then the reply's status.
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
                        // Status "1", compared ignoring case, is success; the list is cleared
                        // first so that a repeated load does not duplicate rows.
                        if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                            mArrayListCategory.clear();
                            addCategories((ArrayList<CategoryVO>) mServerResponseVO.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Any other status shows the server's own message.
                            Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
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
     * Lists each active category followed by its subcategories.
     */
    void addCategories(ArrayList<CategoryVO> categories) {
        // Depth-first: each active category is followed directly by its own subtree. A category
        // whose flag is "0" (any case) is skipped with its whole subtree, so for A (active) → B
        // (inactive) → C, only A is listed. A null flag or a null child list throws.
        for (CategoryVO category : categories) {
            if (!category.getStringIsActive().equalsIgnoreCase("0")) {
                mArrayListCategory.add(category);
                addCategories(category.getArrayListCategory());
            }
        }
    }

    /**
     * Opens the product listing for one category, passing an empty product key, the category's
     * name and id, and FROM_SEARCH set to false.
     */
    void openCategory(CategoryVO category) {
        FragmentProductListing fragment = new FragmentProductListing();
        Bundle bundle = new Bundle();
        bundle.putString(Tags.PRODUCT_KEY, "");
        bundle.putString(Tags.PRODUCT_NAME, category.getStringCategoryName());
        bundle.putString(Tags.CATEGORY_KEY, category.getStringCategoryId());
        bundle.putBoolean("FROM_SEARCH", false);
        fragment.setArguments(bundle);
        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
    }

    /**
     * An inner class, so it can write the enclosing fragment's mServerResponseVO; it returns null,
     * so the result travels through that field and not through the loader's data.
     */
    public class GetCategoryData extends TaskExecutor {

        protected GetCategoryData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            mServerResponseVO = new FetchCategoryListService().getCategoryList(mainActivity, AllURL.NEW_CRM1_URL + "getCategories");
            return null;
        }
    }
}

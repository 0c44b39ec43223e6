/*
 * Builds the home screen from server data. A loader task fetches the recently viewed data and the
 * home sections in the background, then showSections inflates one horizontal row per usable
 * section. VIEW_TYPES, ROW_LAYOUTS and LIST_TYPES are parallel arrays indexed by a section's
 * position in VIEW_TYPES, so they must keep the same length and order. loadRecentlyViewed runs
 * from onActivityCreated. It starts the cart, wishlist and notification services, and when the
 * load finishes it refreshes the activity's counts. onResume and doWork only set the toolbar
 * icons.
 */
package com.pelrovo.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.FetchCartDataIntentService;
import com.pelrovo.comman.services.webservice.FetchNotificationData;
import com.pelrovo.comman.services.webservice.FetchWishlistDataIntentService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.StoreHomePageServiceNewTheme_copy;
import com.pelrovo.comman.services.webservice.StoreHomePageServiceRecentlyViewed;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.CenterLockHorizontalScrollview;
import com.pelrovo.comman.utils.ui.HorizontalListAdapter;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ResponseVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Home of app theme "1": the store's sections from the home data that FragmentHomeNewTheme
 * reads, each a row of HorizontalListAdapter, recently viewed products among them.
 */
public class FragmentHome extends NonCartFragment {

    // A section's view_type, and the row layout and list type the other theme gives it; the
    // sections that theme builds by hand (multiple_banner, multiple_product, medium_banner) are
    // not shown here.
    static final String[] VIEW_TYPES = {"single_product", "small_banner", "large_banner", "medium_banner_small",
            "large_banner_horizontal_split", "large_banner_vertical_split", "product_horizontal", "product_vertical", "recently_viewed"};
    /**
     * Entry i is the row layout for VIEW_TYPES[i]; recently_viewed reuses row_product but with its
     * own list type.
     */
    static final int[] ROW_LAYOUTS = {R.layout.row_single_product, R.layout.row_small_banner, R.layout.row_large_banner,
            R.layout.row_medium_banner_small, R.layout.row_horizontal_banner_split, R.layout.row_verticle_banner_split,
            R.layout.row_product, R.layout.row_product_vertical, R.layout.row_product};
    /**
     * Entry i is the list type string HorizontalListAdapter receives for VIEW_TYPES[i].
     */
    static final String[] LIST_TYPES = {"singleproduct", "small", "large", "medium_small", "horizontal", "vertical",
            "products_horizontal", "products_vertical", "products_horizontal_recently"};

    LinearLayout mLinearLayoutSections;
    /**
     * Replaced by GetHomeData on the loader thread and sorted in place by showSections using
     * StoreCategoryVO's own ordering.
     */
    ArrayList<StoreCategoryVO> categoryList = new ArrayList<>();
    PostParseGet mPostParseGet;
    /**
     * Read on the main thread in loadRecentlyViewed and used by GetHomeData on the loader thread.
     */
    GetLoginData mGetLoginData;
    GetLanguageData.GetLanguage mGetLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mLinearLayoutSections = rootView.findViewById(R.id.fragment_home_linear_sections);
        // Loaded here so that showSections can label each row's view-all link.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The home data loads once per activity creation; onResume only adjusts the toolbar.
        loadRecentlyViewed();
    }

    @Override
    public void onResume() {
        super.onResume();
        doWork();
    }

    @Override
    public void doWork() {
        mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        mainActivity.mImageViewBack.setVisibility(View.GONE);
    }

    @Override
    public void setDrawerStatus() {
        // The drawer is enabled while this screen shows.
        mainActivity.enableDrawer();
    }

    /**
     * Reloads the counts and the home sections, the recently viewed products among them, and
     * refreshes the cart, wishlist and notifications as the other theme's home does.
     */
    public void loadRecentlyViewed() {
        Utility.debugger("jvs call loadRecentlyViewed.....");
        // Read before the loader starts, so that GetHomeData sees the current user.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // The three services are started here, separately from the loader below.
        mainActivity.startService(new Intent(mainActivity, FetchCartDataIntentService.class));
        mainActivity.startService(new Intent(mainActivity, FetchWishlistDataIntentService.class));
        mainActivity.startService(new Intent(mainActivity, FetchNotificationData.class));
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetHomeData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    // The finished loader is destroyed so that its result is not delivered again.
                    getLoaderManager().destroyLoader(0);
                    mainActivity.setSocialData();
                    mainActivity.checkCartCount();
                    mainActivity.updateWishListCountNavigation();
                    // Redrawn after every load, including one whose fetch threw.
                    showSections();
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    void showSections() {
        // Removes the previous rows so that a reload does not stack duplicates.
        mLinearLayoutSections.removeAllViews();
        // A null list leaves the section area empty.
        if (categoryList == null)
            return;
        Collections.sort(categoryList);
        for (final StoreCategoryVO section : categoryList) {
            // A view_type not in VIEW_TYPES gives -1 and is skipped; "product_vertical" gives 7,
            // which selects row_product_vertical and "products_vertical".
            int type = Arrays.asList(VIEW_TYPES).indexOf(section.getView_type());
            // A section with no products adds no row.
            if (type < 0 || section.getProductList() == null || section.getProductList().size() == 0)
                continue;
            // Inflated against the container without attaching, so the container's layout params
            // apply before addView.
            View addView = getLayoutInflater().inflate(R.layout.fragment_home_new_theme_copy_item, mLinearLayoutSections, false);
            ((TextView) addView.findViewById(R.id.fragment_home_new_theme_textview_title)).setText(section.getTitle());
            TextView textViewViewAll = addView.findViewById(R.id.fragment_home_new_theme_textview_viewall);
            // Only types 0, 6 and 7 (single_product, product_horizontal, product_vertical) with a
            // category id that is neither empty nor "0" get a working link; every other section
            // hides it.
            textViewViewAll.setText(mGetLanguage.getViewall());
            // "View all" lists the category of a product section, as on the other theme's home.
            if ((type == 0 || type == 6 || type == 7) && !TextUtils.isEmpty(section.getCategory_id()) && !section.getCategory_id().equals("0")) {
                textViewViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentProductListing fragment = new FragmentProductListing();
                        Bundle bundle = new Bundle();
                        bundle.putString(Tags.PRODUCT_NAME, section.getTitle());
                        bundle.putString(Tags.PRODUCT_KEY, "");
                        bundle.putString(Tags.CATEGORY_KEY, section.getCategory_id());
                        bundle.putBoolean("FROM_SEARCH", false);
                        bundle.putBoolean(Tags.isForSearchHide, false);
                        fragment.setArguments(bundle);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
                    }
                });
            } else {
                textViewViewAll.setVisibility(View.GONE);
            }
            ((CenterLockHorizontalScrollview) addView.findViewById(R.id.fragment_home_new_theme_horizontalscrollview)).setAdapter(mainActivity,
                    new HorizontalListAdapter(mainActivity, ROW_LAYOUTS[type], section.getProductList(), false, LIST_TYPES[type]));
            mLinearLayoutSections.addView(addView);
        }
    }

    /**
     * An inner class so that it can read mGetLoginData and write categoryList; it returns null,
     * and results travel through those fields.
     */
    public class GetHomeData extends TaskExecutor {

        protected GetHomeData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Without a signed-in user, the id and email stay "" and the request is sent with
            // empty values.
            String userId = "", email = "";
            if (mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null) {
                userId = mGetLoginData.getData().getUser().getQes_app_user_id();
                email = mGetLoginData.getData().getUser().getApp_user_email();
            }
            // The same cache key as the other theme's home, which asks for the same data.
            ResponseVO responseVO = new ResponseVO();
            responseVO.setRequestParams(Tags.SUPPLIER_ID + userId);
            responseVO.setResponseId(FragmentHomeNewTheme.FRAGMENT_ID + Tags.SUPPLIER_ID + userId);
            responseVO.setPageId(FragmentHomeNewTheme.FRAGMENT_ID);
            // Any exception is printed and swallowed; categoryList then keeps its previous
            // contents.
            try {
                // Runs first, before the home sections, with the same user id and email.
                new StoreHomePageServiceRecentlyViewed().getRecentlyViewData(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetHomeCountWebservice, userId, email);
                // The group id comes from shared preferences (default "") and the device id is
                // Settings.Secure.ANDROID_ID.
                categoryList = StoreHomePageServiceNewTheme_copy.getInstance().getStoreData(mainActivity, AllURL.NEW_CRM1_URL + Tags.NewHomeScreenWebservice,
                        userId, email, "0", mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE).getString(Tags.GROUP_ID, ""),
                        Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
                        mainActivity.getString(R.string.device_type), Tags.mStringGCMID, responseVO, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}

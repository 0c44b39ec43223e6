package com.pelrovo.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.FetchLogoutInfoService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.comman.utils.ui.CenterLockHorizontalScrollview;
import com.pelrovo.comman.utils.ui.HorizontalListAdapter;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentProductDetails extends NonCartFragment implements
        ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {
    public CenterLockHorizontalScrollview horizontalSrollViewOtherItems;
    public TextView txtBottomItemTitle;
    public HorizontalListAdapter scrollAdapter;
    public ProductDetailVO mProductDetailVO;
    public ProgressBar mProgressBarRelated;

    public LinearLayout linearLayoutRelatedContainer;

    public String mStringProductId = "";
    public PostParseGet mPostParseGet;
    public ServerResponseVO serverResponseVOLogout;
    private GetLanguageData.GetLanguage mGetLanguage;
    public SharedPreferences.Editor mEditorSupplierId;
    public CommonHelper mCommonHelper;
    SharedPreferences.Editor groupPrefsEditor;
    ArrayList<StoreCategoryVO> relatedCategories;
    static JSONArray jsonArray;
    static String defaultString = "";
    public DBService mDbService;

    public MainActivity mainActivity;

    public void loadRelatedItems() {
        // Loader id 0 is shared with logoutUser(), so restarting one replaces the other's pending
        // load and its callbacks.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0,
                                                               Bundle arg1) {
                        GetRelatedProduct getOrderDetail = new GetRelatedProduct(
                                mainActivity, null);
                        return new LoaderTaskWithoutProgressDialog<TaskExecutor>(
                                mainActivity, getOrderDetail);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> arg0,
                                               TaskExecutor arg1) {
                        // Results can arrive after the fragment is detached; touching
                        // getLoaderManager() or resources then would fail, so a detached fragment
                        // ignores the result.
                        if (isAdded()) {
                            // The loader is destroyed once its result is handled so that a later
                            // restart with the same id 0 runs a fresh task instead of redelivering
                            // this cached result.
                            getLoaderManager().destroyLoader(0);
                            // The error flags on mPostParseGet are read as the outcome of this
                            // request, so they must reflect the last call made through it.
                            if (mPostParseGet.isNetError)
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage.getCheckinternet())
                                        .show(mainActivity);
                            else if (mPostParseGet.isOtherError)
                                Snackbar.with(mainActivity)
                                        .text(mGetLanguage
                                                .getNotabletocommunicatewithserver())
                                        .show(mainActivity);
                            else {
                                if (mProductDetailVO != null) {

                                    // An empty or missing category list hides the related section
                                    // and its progress bar; otherwise one row is inflated and
                                    // appended per category.
                                    if (relatedCategories != null && relatedCategories.size() > 0) {
                                        for (int i = 0; i < relatedCategories.size(); i++) {
                                            // Inflating with attachToRoot false lets the row take
                                            // its layout params from the container while it is
                                            // only added by addView below.
                                            View view = mainActivity.getLayoutInflater().inflate(
                                                    R.layout.product_detail_related_item, linearLayoutRelatedContainer, false);

                                            // These fields are overwritten on every pass, so after
                                            // the loop they point at the last category's row only.
                                            horizontalSrollViewOtherItems = (CenterLockHorizontalScrollview) view.findViewById(R.id.horizontalSrollViewOtherItems);
                                            txtBottomItemTitle = (TextView) view.findViewById(R.id.txtBottomItemTitle);
                                            final TextView txtviewViewAll = (TextView) view.findViewWithTag("horizontalViewTxtviewAll");
                                            // The tag carries mStringProductId, not the category
                                            // id, and the click handler below reads it back as the
                                            // CATEGORY_KEY for the listing.
                                            txtviewViewAll.setTag(mStringProductId);

                                            // A category id of "0" hides the view-all link; any
                                            // other id, compared case-insensitively as text, shows
                                            // it.
                                            if (!relatedCategories.get(i).getCategory_id(). equalsIgnoreCase("0")){
                                                txtviewViewAll.setVisibility(View.VISIBLE);
                                            }else {
                                                txtviewViewAll.setVisibility(View.GONE);
                                            }
                                            txtviewViewAll.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The connectivity check runs at click time, so the
                                                    // listing is never opened while offline.
                                                    if (!mCommonHelper.check_Internet(getActivity())) {
                                                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                                                        return;
                                                    }


                                                    Fragment fragment = new FragmentProductListing();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString(Tags.PRODUCT_NAME, "");
                                                    bundle.putString(Tags.PRODUCT_KEY, "");
                                                    bundle.putString(Tags.CATEGORY_KEY, (String) v.getTag());
                                                    bundle.putBoolean("FROM_SEARCH", false);
                                                    fragment.setArguments(bundle);
                                                    // The listing is added with the back-stack flag set,
                                                    // so Back returns to these product details.
                                                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());


                                                }
                                            });
                                            txtBottomItemTitle.setText(relatedCategories.get(i).getTitle());
                                            txtBottomItemTitle.setVisibility(View.VISIBLE);
                                            scrollAdapter = new HorizontalListAdapter(
                                                    mainActivity,
                                                    R.layout.row_product,
                                                    relatedCategories.get(i).getProductList(),
                                                    false,
                                                    "products_horizontal");

                                            horizontalSrollViewOtherItems.setAdapter(mainActivity, scrollAdapter);
                                            horizontalSrollViewOtherItems.setVisibility(View.VISIBLE);
                                            // The progress bar is hidden and the container shown
                                            // inside the loop, which repeats harmlessly for each
                                            // category.
                                            mProgressBarRelated.setVisibility(View.GONE);
                                            linearLayoutRelatedContainer.setVisibility(View.VISIBLE);
                                            linearLayoutRelatedContainer.addView(view);
                                        }
                                    } else {
                                        linearLayoutRelatedContainer.setVisibility(View.GONE);
                                        mProgressBarRelated.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> arg0) {

                    }
                });
    }

    public void logoutUser() {
        // Loader id 0 is also used by loadRelatedItems(), so a logout started during that load
        // replaces it.
        getLoaderManager().restartLoader(0, null,
                new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int arg0,
                            Bundle arg1) {
                        LogoutExecutor getOrderDetail = new LogoutExecutor(
                                mainActivity, null);
                        // Unlike the related-items loader, this one uses LoaderTask, so a progress
                        // dialog covers the logout request.
                        return new LoaderTask<TaskExecutor>(mainActivity,
                                getOrderDetail);
                    }

                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> arg0,
                            TaskExecutor arg1) {
                        if (isAdded()) {
                            getLoaderManager().destroyLoader(0);
                            // A null response, which follows if the service threw inside
                            // LogoutExecutor, leaves the user logged in without any message.
                            if (serverResponseVOLogout != null) {

                                // Only status "1" counts as a successful logout; any other value
                                // or a null status does nothing.
                                if (serverResponseVOLogout.getStatus() != null
                                        && serverResponseVOLogout.getStatus()
                                                .equalsIgnoreCase("1")) {

                                    // The broadcast sends an empty notification count, so
                                    // receivers listening on notification_action can reset their
                                    // badge.
                                    Intent intent = new Intent();
                                    intent.putExtra(
                                            getString(R.string.notification_count),
                                            "");
                                    intent.setAction(
                                            getString(R.string.notification_action));
                                    mainActivity.sendBroadcast(intent);

                                    // After logout the supplier id and name fall back to the fixed
                                    // defaults from Tags and the app name.
                                    mEditorSupplierId.putString(
                                            Tags.TAG_SUP_ID,
                                            Tags.SUPPLIER_ID);
                                    mEditorSupplierId.putString(
                                            Tags.TAG_SUP_NAME,
                                            getString(R.string.app_name));
                                    mEditorSupplierId.commit();

                                    // The stored phone-code selection is wiped so the next user
                                    // starts without it.
                                    mainActivity.getSharedPreferences(
                                            "SHARED_PREFRENCE_PHONE_CODE_SLECTED",
                                            Context.MODE_PRIVATE).edit()
                                            .clear().commit();

                                    // /////////////// G+ and FB////////////////////
                                    FragmentLoginScreen.gPlusSignOut();
                                    LoginManager mLoginManager = LoginManager
                                            .getInstance();
                                    mLoginManager.logOut();
                                    // Clearing the current access token as well as calling logOut
                                    // means later token checks report no signed-in Facebook user.
                                    AccessToken.setCurrentAccessToken(null);
                                    // ////////////////////////////////////////////////

                                    try {
                                        // The guest profile is built as {"data":{"user":{...}}}
                                        // with the guest first name and an empty email, and stored
                                        // through setUserDataObj; a JSON failure only logs and the
                                        // remaining logout steps still run.
                                        JSONObject mJsonObjectRoot = new JSONObject();
                                        JSONObject mJsonObjectData = new JSONObject();
                                        JSONObject mJsonObjectuser = new JSONObject();
                                        mJsonObjectuser
                                                .put("qes_app_user_id",
                                                        serverResponseVOLogout
                                                                .getQes_app_user_id());
                                        mJsonObjectuser.put("group_id",
                                                serverResponseVOLogout
                                                        .getGroup_id());
                                        mJsonObjectuser
                                                .put("app_user_firstname",
                                                        Tags.GUEST_USER_NAME);

                                        mJsonObjectuser.put(
                                                "app_user_email", "");
                                        mJsonObjectuser.put(
                                                "is_active",
                                                serverResponseVOLogout
                                                        .getIs_active());

                                        mJsonObjectData.put("user",
                                                mJsonObjectuser);
                                        mJsonObjectRoot.put("data",
                                                mJsonObjectData);
                                        mPostParseGet
                                                .setUserDataObj(
                                                        mainActivity,
                                                        mJsonObjectRoot);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The group id saved here comes from the logout response, so
                                    // the guest session uses the group the server returned.
                                    groupPrefsEditor.putString(
                                            Tags.GROUP_ID,
                                            serverResponseVOLogout
                                                    .getGroup_id());
                                    groupPrefsEditor.commit();
                                    // This handler is created on the thread running
                                    // onLoadFinished, and the message posted below runs the
                                    // cleanup on a later pass of that thread's loop, after this
                                    // callback returns.
                                    Handler logoutHandler = new Handler() {
                                        @Override
                                        public void handleMessage(
                                                Message msg) {
                                            // Only message 1 is acted on; it is the only message
                                            // this handler is sent.
                                            if (msg.what == 1) {

                                                mainActivity
                                                        .clearTagsSharedPrefData();
                                                // Local addresses, cart and wishlist rows are
                                                // deleted only after the preferences above are
                                                // rewritten.
                                                mDbService.deleteAllAdressCartAndWishlistItem(mainActivity);


                                                // With an empty AppTheme no home screen is opened;
                                                // "1" selects FragmentHome and any other value
                                                // FragmentHomeNewTheme.
                                                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                                    if (Tags.AppTheme.equalsIgnoreCase("1")) {
                                                        FragmentHome fragment = new FragmentHome();
                                                        // Home is added without the back-stack flag, so Back
                                                        // does not return to the logged-in screen.
                                                        mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);

                                                    } else {
                                                        Fragment fragment = new FragmentHomeNewTheme();
                                                        Bundle b = new Bundle();
                                                        // The new-theme home receives false under the
                                                        // app-name key.
                                                        b.putBoolean(
                                                                getString(R.string.app_name),
                                                                false);
                                                        fragment.setArguments(b);
                                                        mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                                    }

                                                }

                                            }
                                        }
                                    };
                                    logoutHandler.sendEmptyMessage(1);
                                }
                            }
                        }

                    }

                    @Override
                    public void onLoaderReset(Loader<TaskExecutor> arg0) {

                    }
                });
    }

    /**
     * This is an Executer class which is called when logout services is called.
     ***/
    public class LogoutExecutor extends TaskExecutor {

        protected LogoutExecutor(Context mContext, Bundle bundle) {
            super(mContext, bundle);

        }

        @Override
        protected Object executeTask() {
            try {
                FetchLogoutInfoService mFetchLogoutInfoService = new FetchLogoutInfoService();
                // The sign-out URL is NEW_CRM1_URL followed by SignOutWebservice, sent with
                // mStringAndroidId.
                serverResponseVOLogout = mFetchLogoutInfoService
                        .fetchLogoutInformation(mainActivity,
                                AllURL.NEW_CRM1_URL
                                        + Tags.SignOutWebservice,
                                mStringAndroidId);

            } catch (Exception e) {
                // Any failure is only logged, so serverResponseVOLogout keeps its earlier value,
                // null if never set.
                e.printStackTrace();
            }
            return null;
        }
    }
}

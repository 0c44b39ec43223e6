/*
 * Shows the user's notifications in a list and acts on the one tapped. doWork starts
 * getNotifications, which restarts loader 0 with a GetNotificationList task. That task fetches in
 * the background and stores the reply in mServerResponseVO. onLoadFinished then reads the field on
 * the main thread and either refills mNotifications, the same list the adapter holds, or shows a
 * snackbar. Tapping a row runs openNotification, which starts UpdateNotificationStatus, flips the
 * row's local is_read flag and then opens a product or a category.
 */
package com.pelrovo.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchNotificationListService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.UpdateNotificationStatus;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's notifications, unread ones in bold. Opening one marks it read and, like a push
 * payload in MainActivity.enterApplication, goes to its product or its category.
 */
public class FragmentNotification extends NonCartFragment {
    /**
     * Supplies the language and login objects, and after a load the isNetError and isOtherError
     * flags that onLoadFinished checks first.
     */
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData mGetLoginData;
    /**
     * Written by GetNotificationList on the loader's background thread and read in onLoadFinished
     * once the load ends.
     */
    ServerResponseVO mServerResponseVO;
    /**
     * The adapter's backing list. onLoadFinished only clears and refills this same instance and
     * never replaces it, so mBaseAdapter keeps seeing the current rows.
     */
    ArrayList<JSONObject> mNotifications = new ArrayList<>();
    MyBaseAdapter mBaseAdapter;
    TextView mTextViewEmpty;

    @Override
    public void doWork() {
        getNotifications();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Built here, before onCreateView, because onCreateView reads the language and login data
        // through it.
        mPostParseGet = new PostParseGet(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mTextViewEmpty = (TextView) view.findViewById(R.id.fragment_notification_textview_empty);
        // Its visibility is changed only by a successful load, which shows it when the reply holds
        // no notifications.
        mTextViewEmpty.setText(mGetLanguage.getNodataavailable());
        ListView listView = (ListView) view.findViewById(R.id.fragment_notification_listview);
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_notification, mNotifications);
        listView.setAdapter(mBaseAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mNotifications directly because the adapter wraps that same
                // list.
                openNotification(mNotifications.get(position));
            }
        });
        // The notifications are loaded by doWork, which MainActivity calls once this screen is on top.
        return view;
    }

    /**
     * Marks the notification read, then opens its target. That is a product when it has both
     * prod_id and sku, otherwise a category listing when it has cat_id, and otherwise nothing
     * more. Example: prod_id "12", sku "" and cat_id "5" opens category 5, since the product
     * branch needs both values.
     */
    void openNotification(JSONObject notification) {
        Intent notificationUpdate = new Intent(mainActivity, UpdateNotificationStatus.class);
        notificationUpdate.putExtra("notification_id", notification.optString("notification_id"));
        // startService returns at once, so the screen moves on while UpdateNotificationStatus
        // sends the update.
        mainActivity.startService(notificationUpdate);
        try {
            // Setting the flag locally as well lets the row lose its bold title without a reload.
            notification.put("is_read", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Redraws the rows so the changed is_read takes effect in getView.
        mBaseAdapter.notifyDataSetChanged();

        // optString gives "" for a missing key, so an absent field counts the same as an empty
        // one.
        if (!notification.optString("prod_id").equalsIgnoreCase("") && !notification.optString("sku").equalsIgnoreCase("")) {
            FragmentProductDetails fragmentProductDetail = new FragmentProductDetails();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.Sku_id, notification.optString("sku"));
            bundle.putString(Tags.Product_id, notification.optString("prod_id"));
            bundle.putBoolean(Tags.isFromOrder, true);
            bundle.putBoolean(Tags.isForSearchHide, false);
            fragmentProductDetail.setArguments(bundle);
            mainActivity.addFragment(fragmentProductDetail, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetails.class.getName());
        } else if (!notification.optString("cat_id").equalsIgnoreCase("")) {
            Fragment fragment = new FragmentProductListing();
            Bundle bundle = new Bundle();
            // FROM_SEARCH false makes FragmentProductListing load at once with its search bar
            // hidden. No cattype is put, so it sends cat_id as a category rather than a brand.
            bundle.putString(Tags.PRODUCT_KEY, "");
            // Becomes the listing's title; an empty cat_name hides the title there.
            bundle.putString(Tags.PRODUCT_NAME, notification.optString("cat_name"));
            bundle.putString(Tags.CATEGORY_KEY, notification.optString("cat_id"));
            bundle.putBoolean("FROM_SEARCH", false);
            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
        }
    }

    public void getNotifications() {
        // Restarting id 0 replaces any earlier loader with that id, so each doWork starts a fresh
        // fetch.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new GetNotificationList(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // The fragment may be detached by the time the background work ends; this check
                // keeps the views and the loader manager from being used then.
                if (isAdded()) {
                    // Destroying loader 0 once its result is used keeps the loader manager from
                    // handing the same result in again.
                    getLoaderManager().destroyLoader(0);
                    // Checks run in a fixed order: network error, then other communication error,
                    // then the reply's own status. Only status "1" replaces the list; any other
                    // reply with a message just shows it and leaves the old rows.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null && mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                        mNotifications.clear();
                        // getData is an unchecked cast, and its elements are used as JSONObjects
                        // by getView and openNotification.
                        mNotifications.addAll((ArrayList<JSONObject>) mServerResponseVO.getData());
                        mBaseAdapter.notifyDataSetChanged();
                        // The empty text shows only after a successful reply with zero
                        // notifications.
                        mTextViewEmpty.setVisibility(mNotifications.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if (mServerResponseVO != null && mServerResponseVO.getMsg() != null) {
                        Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class GetNotificationList extends TaskExecutor {
        protected GetNotificationList(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Sends the user's app id and email, and leaves the result in the shared field
                // rather than returning it, so the return value is always null.
                mServerResponseVO = new FetchNotificationListService().fetchNotificationList(mainActivity, AllURL.NEW_CRM1_URL + "getNotifications", mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                // The exception is only logged, and onLoadFinished then goes by the PostParseGet
                // error flags.
                e.printStackTrace();
            }
            return null;
        }
    }

    public class MyBaseAdapter extends ArrayAdapter<JSONObject> {

        public MyBaseAdapter(Context context, int resource, ArrayList<JSONObject> notifications) {
            super(context, resource, notifications);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView still holds the previous row's values, so every field below,
            // including the typeface, is set on each call.
            View view = convertView != null ? convertView : mainActivity.getLayoutInflater().inflate(R.layout.row_notification, parent, false);
            JSONObject notification = mNotifications.get(position);
            TextView mTextViewTitle = (TextView) view.findViewById(R.id.row_notification_textview_title);
            mTextViewTitle.setText(notification.optString("title"));
            // The title is bold only when is_read is exactly "0"; a missing flag reads as "" and
            // gives normal text.
            mTextViewTitle.setTypeface(null, notification.optString("is_read").equals("0") ? Typeface.BOLD : Typeface.NORMAL);
            ((TextView) view.findViewById(R.id.row_notification_textview_message)).setText(notification.optString("message"));
            ((TextView) view.findViewById(R.id.row_notification_textview_date)).setText(notification.optString("date"));
            return view;
        }
    }
}

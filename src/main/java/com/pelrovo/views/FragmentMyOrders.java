/*
 * Lists the user's orders, each row showing its products, status and total, with cancel and route
 * actions. Loading starts from doWork: GetOrderList fetches in the background into
 * mServerResponseVO, and onLoadFinished copies a successful reply into mOrders, the list the
 * adapter draws. Cancelling stores the row's order in MainActivity, asks for confirmation and then
 * starts CancelOrderIntentService. mCancelReceiver, registered only while the screen is resumed,
 * reloads the list when that service broadcasts. The route action opens MapFragment with the store
 * and delivery coordinates.
 */
package com.pelrovo.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetOrderDetailsData;
import com.pelrovo.comman.services.webservice.CancelOrderIntentService;
import com.pelrovo.comman.services.webservice.FetchOrderListService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialog;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The user's orders. Cancelling one hands it to MainActivity (changeOrderStatus) and, once
 * confirmed, cancels the selected order through CancelOrderIntentService. An order's route link
 * shows the way from the store to its delivery address on the map.
 */
public class FragmentMyOrders extends NonCartFragment {
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData mGetLoginData;
    /**
     * Written by GetOrderList on the background thread and read in onLoadFinished; it is set to
     * null when the request throws.
     */
    ServerResponseVO mServerResponseVO;
    /**
     * The adapter holds this same list object, so reloads must change it in place with clear and
     * addAll, not replace it.
     */
    ArrayList<GetOrderDetailsData.OrderDetails> mOrders = new ArrayList<>();
    MyBaseAdapter mBaseAdapter;
    TextView mTextViewEmpty;
    /**
     * Stays 0 until a stored rate is found; it is passed to the total formatter for every row.
     */
    double currencyRate = 0;

    View.OnClickListener mCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped order is stored in MainActivity first, because the dialog text and the
            // service extra both read it back through getSelectedOrder.
            mainActivity.changeOrderStatus((GetOrderDetailsData.OrderDetails) v.getTag());
            // The prompt reads, for example, "Cancel # 1042", built from the language's cancel
            // word and the order id.
            new SweetAlertDialog(mainActivity)
                    .setContentText(mGetLanguage.getCancel() + " # " + mainActivity.getSelectedOrder().getOrder_id())
                    .setConfirmText(mGetLanguage.getYes())
                    .setCancelText(mGetLanguage.getNo())
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // Only the order id is passed; the list is reloaded when the service
                            // broadcasts under its class name.
                            Intent intent = new Intent(mainActivity, CancelOrderIntentService.class);
                            intent.putExtra("order_id", mainActivity.getSelectedOrder().getOrder_id());
                            mainActivity.startService(intent);
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Choosing No only closes the dialog and leaves the order as it is.
                            sDialog.dismissWithAnimation();
                        }
                    }).show();
        }
    };

    View.OnClickListener mRouteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row's order, set in getView.
            GetOrderDetailsData.OrderDetails order = (GetOrderDetailsData.OrderDetails) v.getTag();
            Fragment fragment = new MapFragment();
            Bundle args = new Bundle();
            // The origin goes under lat/long and the destination under destlat/destlong; optString
            // yields "" for a missing key.
            args.putString("lat", order.getStore_location().optString("latitude"));
            args.putString("long", order.getStore_location().optString("longitude"));
            args.putString("destlat", order.getShipping_address().optString("latitude"));
            args.putString("destlong", order.getShipping_address().optString("longitude"));
            fragment.setArguments(args);
            // Added to the back stack, so Back returns to the orders.
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, MapFragment.class.getName());
        }
    };

    // The list is loaded again once CancelOrderIntentService has cancelled the order.
    BroadcastReceiver mCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getOrders();
        }
    };

    @Override
    public void doWork() {
        getOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter's action is the service's class name, and broadcasts sent while the screen is
        // paused are not received.
        mainActivity.registerReceiver(mCancelReceiver, new IntentFilter(CancelOrderIntentService.class.getName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered in onPause to match the registration in onResume, so each register has
        // exactly one unregister.
        mainActivity.unregisterReceiver(mCancelReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_orders, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        SharedPreferences currencyRatePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
        // The rate stays 0 unless the stored string is non-empty, in which case it is parsed, so
        // "3.75" gives 3.75.
        if (!currencyRatePrefs.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyRatePrefs.getString("", ""));
        }
        ((TextView) view.findViewById(R.id.fragment_my_orders_textview_title)).setText(mGetLanguage.getOrders());
        mTextViewEmpty = (TextView) view.findViewById(R.id.fragment_my_orders_textview_empty);
        mTextViewEmpty.setText(mGetLanguage.getNodataavailable());
        ListView listView = (ListView) view.findViewById(R.id.fragment_my_orders_listview);
        // The adapter wraps mOrders, which getOrders later fills in place.
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_my_order, mOrders);
        listView.setAdapter(mBaseAdapter);
        // The orders are loaded by doWork, which MainActivity calls once this screen is on top.
        return view;
    }

    public void getOrders() {
        // Id 0 replaces any order load already registered, so the latest request wins.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new GetOrderList(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    // Destroyed so that the LoaderManager does not deliver this result again when
                    // the fragment returns.
                    getLoaderManager().destroyLoader(0);
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null && mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                        mOrders.clear();
                        // The reply's data is cast to the order list and copied into the adapter's
                        // backing list.
                        mOrders.addAll((ArrayList<GetOrderDetailsData.OrderDetails>) mServerResponseVO.getData());
                        mBaseAdapter.notifyDataSetChanged();
                        // The empty text is shown exactly when the reply holds zero orders.
                        mTextViewEmpty.setVisibility(mOrders.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if (mServerResponseVO != null && mServerResponseVO.getMsg() != null) {
                        Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                    } else if (mServerResponseVO == null) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class GetOrderList extends TaskExecutor {
        protected GetOrderList(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Requests the "getOrders" path with the stored user's id; a missing login throws
                // here and ends in the catch below.
                mServerResponseVO = new FetchOrderListService().fetchOrderList(mainActivity, AllURL.NEW_CRM1_URL + "getOrders", mGetLoginData.getData().getUser().getQes_app_user_id());
            } catch (Exception e) {
                e.printStackTrace();
                // Setting null sends onLoadFinished to the generic error branch instead of reusing
                // an earlier reply.
                mServerResponseVO = null;
            }
            return null;
        }
    }

    /**
     * Rows are read from mOrders by position, so that list and the adapter's own list must hold
     * the same items.
     */
    public class MyBaseAdapter extends ArrayAdapter<GetOrderDetailsData.OrderDetails> {

        public MyBaseAdapter(Context context, int resource, ArrayList<GetOrderDetailsData.OrderDetails> orders) {
            super(context, resource, orders);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused, and every text, tag, listener and visibility is set again
            // below so no row keeps another order's state.
            View view = convertView != null ? convertView : mainActivity.getLayoutInflater().inflate(R.layout.row_my_order, parent, false);
            GetOrderDetailsData.OrderDetails order = mOrders.get(position);
            String products = "";
            JSONArray lines = order.getProducts();
            for (int i = 0; lines != null && i < lines.length(); i++) {
                // Each product becomes "name x qty", joined by line breaks:
                // [{"name":"Tea","qty":2},{"name":"Milk","qty":1}] gives "Tea x 2\nMilk x 1"; a
                // missing qty reads 0.
                products += (i > 0 ? "\n" : "") + lines.optJSONObject(i).optString("name") + " x " + lines.optJSONObject(i).optInt("qty");
            }
            ((TextView) view.findViewById(R.id.row_my_order_textview_order_id)).setText("# " + order.getOrder_id() + "  " + order.getDate());
            ((TextView) view.findViewById(R.id.row_my_order_textview_status)).setText(order.getStatus());
            ((TextView) view.findViewById(R.id.row_my_order_textview_products)).setText(products);
            ((TextView) view.findViewById(R.id.row_my_order_textview_total)).setText(Utility.getDecimalFormateForCheckout(mainActivity, order.getGrand_total(), currencyRate, "##,###,##0.##"));
            // Both action views carry the row's order as their tag, and every row shares the same
            // two listener objects, which read the tag back.
            TextView mTextViewCancel = (TextView) view.findViewById(R.id.row_my_order_textview_cancel);
            mTextViewCancel.setText(mGetLanguage.getCancel());
            mTextViewCancel.setTag(order);
            mTextViewCancel.setOnClickListener(mCancelListener);
            // The map needs a destination: orders without a delivery location have no route.
            View mTextViewRoute = view.findViewById(R.id.row_my_order_textview_route);
            // The route is shown only when a shipping address exists and its latitude is
            // non-empty; a missing latitude key also hides it, since optString returns "".
            mTextViewRoute.setVisibility(order.getShipping_address() != null && !order.getShipping_address().optString("latitude").equals("") ? View.VISIBLE : View.GONE);
            mTextViewRoute.setTag(order);
            mTextViewRoute.setOnClickListener(mRouteListener);
            return view;
        }
    }
}

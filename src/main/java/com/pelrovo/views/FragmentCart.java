/*
 * Shows the user's cart lines fetched from the server and lets quantities be changed locally with
 * plus and minus buttons. It keeps the line count, the total price and the activity's cart count
 * in step. Every request runs as a TaskExecutor that leaves its reply in one of the response
 * fields, which the loader callbacks read afterwards on the main thread. Quantity changes only set
 * mQuantityChanged; they reach the server through UpdateCartData, either before checkout or when
 * sendAndUpdateCart runs on Back. The delete task started by CartRemoveListener uses the same
 * fragment loader id 0 as the cart requests.
 */
package com.pelrovo.views;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.LoaderTaskAndroidWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.AddWishlistService;
import com.pelrovo.comman.services.webservice.DeleteCartService;
import com.pelrovo.comman.services.webservice.GetAllCartService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.UpdateCartService;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The shopping cart: the user's cart lines from the server with their quantities and total. A
 * line's remove icon asks to remove it or move it to the wishlist (CartItemClickListener);
 * changed quantities are sent on Back (sendAndUpdateCart) and before checkout.
 */
public class FragmentCart extends CartFragments {
    MainActivity mainActivity;
    CommonHelper mCommonHelper;
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData userResponse;
    /**
     * Replies of the four requests; each is written by its task on the loader's thread and set to
     * null when its request throws.
     */
    ServerResponseVO cartResponse, updateResponse, wishlistResponse, deleteResponse;
    // The product the dialog moves to the wishlist; AddWishlistData sends this list.
    ArrayList<ProductVO> selectedProducts = new ArrayList<>();
    ArrayList<ProductDetailVO> mCartItems = new ArrayList<>();
    MyBaseAdapter mBaseAdapter;
    View emptyCartLayout;
    TextView mTextViewCartEmptyShopping, mTextViewTotalItems, mTextViewTotalPrice, mTextViewCheckout;
    RelativeLayout mRelativeLayoutTop;
    /**
     * mCartTotal is recomputed from scratch by updateTotal; currencyRate stays 0 unless a stored
     * rate is found, and it is passed to every price format call.
     */
    double mCartTotal = 0, currencyRate = 0;
    // Set when a quantity is changed on this screen and not yet sent to the server.
    boolean mQuantityChanged = false;

    /**
     * One listener serves every row's plus and minus buttons: the row's ProductDetailVO comes from
     * the view tag, and the button id gives the direction.
     */
    View.OnClickListener mQuantityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeQuantity((ProductDetailVO) v.getTag(), v.getId() == R.id.row_cart_textview_plus);
        }
    };

    /**
     * Each call restarts loader 0 and fetches the whole cart again, which replaces any local
     * quantity changes.
     */
    @Override
    public void doWork() {
        getCartData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mCommonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        userResponse = mPostParseGet.getUserDataObj(mainActivity);
        SharedPreferences currencyRatePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
        if (!currencyRatePrefs.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyRatePrefs.getString("", ""));
        }
        mRelativeLayoutTop = (RelativeLayout) view.findViewById(R.id.fragment_cart_relative_top);
        mTextViewTotalItems = (TextView) view.findViewById(R.id.fragment_cart_textview_total_items);
        mTextViewTotalPrice = (TextView) view.findViewById(R.id.fragment_cart_textview_total_price);
        mTextViewCheckout = (TextView) view.findViewById(R.id.fragment_cart_textview_checkout);
        mTextViewCheckout.setText(mGetLanguage.getPlaceorder());
        emptyCartLayout = view.findViewById(R.id.fragment_cart_linear_empty);
        ((TextView) view.findViewById(R.id.fragment_cart_textview_empty)).setText(mGetLanguage.getNodataavailable());
        mTextViewCartEmptyShopping = (TextView) view.findViewById(R.id.fragment_cart_textview_shopping);
        mTextViewCartEmptyShopping.setText(mGetLanguage.getHome());
        ListView listView = (ListView) view.findViewById(R.id.fragment_cart_listview);
        // The adapter shares mCartItems, so refills of that list and quantity edits on its lines
        // appear after notifyDataSetChanged.
        mBaseAdapter = new MyBaseAdapter(this, mCartItems);
        listView.setAdapter(mBaseAdapter);

        mTextViewCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsent changes, the update request runs and opens checkout only on success;
                // otherwise checkout opens at once.
                if (!mCommonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mQuantityChanged) {
                    updateCartAndCheckout();
                } else {
                    openCheckout();
                }
            }
        });
        mTextViewCartEmptyShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.clearBackStackZero();
            }
        });
        ClickGuard.guard(mTextViewCheckout);
        // The cart is loaded by doWork, which MainActivity calls once this screen is on top.
        return view;
    }

    public void getCartData() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new GetCartData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // A reply reaching a detached fragment is ignored; otherwise loader 0 is destroyed
                // so its result is not delivered again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (cartResponse != null && cartResponse.getStatus() != null && cartResponse.getStatus().equalsIgnoreCase("1")) {
                        // A successful reply replaces every line and clears mQuantityChanged,
                        // since the quantities now match the server. The empty layout and the
                        // shopping button show only for an empty cart, and the totals bar only for
                        // a non-empty one.
                        mCartItems.clear();
                        mCartItems.addAll((ArrayList<ProductDetailVO>) cartResponse.getData());
                        mQuantityChanged = false;
                        mBaseAdapter.notifyDataSetChanged();
                        updateTotal();
                        emptyCartLayout.setVisibility(mCartItems.size() == 0 ? View.VISIBLE : View.GONE);
                        mTextViewCartEmptyShopping.setVisibility(mCartItems.size() == 0 ? View.VISIBLE : View.GONE);
                        mRelativeLayoutTop.setVisibility(mCartItems.size() == 0 ? View.GONE : View.VISIBLE);
                    } else if (cartResponse != null && cartResponse.getMsg() != null) {
                        Snackbar.with(mainActivity).text(cartResponse.getMsg()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * The price of one unit of a cart line, as the review screen reckons it: the special price when
     * the line has a discount, plus the price of its custom options.
     */
    double getUnitPrice(ProductDetailVO item) {
        // Example: discount 10, special price 80, each price 100 and options 5 give 85; with
        // discount 0 the same line gives 105.
        double price = item.getDiscount() != 0d ? item.getSpecialPrice() : item.getEachPrice();
        return price + item.getCustonoptionPrice();
    }

    void updateTotal() {
        // Sum of unit price times selected quantity, e.g. lines of 85 x 2 and 105 x 1 total 275.
        // The item count is the number of lines, not units, and it also updates the activity's
        // cart count.
        mCartTotal = 0;
        for (ProductDetailVO item : mCartItems) {
            mCartTotal += getUnitPrice(item) * item.getSelectedQuantity();
        }
        mTextViewTotalItems.setText(mGetLanguage.getStrtotal().replace("%1$s", getString(R.string.dynamic_val, String.valueOf(mCartItems.size()))));
        mTextViewTotalPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, mCartTotal, currencyRate, "##,###,##0.##"));
        mainActivity.updateCartCount(mCartItems.size());
    }

    /**
     * Steps the quantity of a line by its increment, within its minimum and its maximum (or the
     * available stock when that is lower).
     */
    void changeQuantity(ProductDetailVO item, boolean increase) {
        // Increment and minimum are at least 1 even when the server sends 0, a blank or an
        // unparsable value; a maximum of 0 means no limit of its own.
        int increment = Math.max(toInt(item.getQtyIncrement()), 1);
        int minimum = Math.max(toInt(item.getMinimumQty()), 1);
        int maximum = toInt(item.getMaximumQty());
        // Positive stock caps the maximum when it is lower or when there is no maximum. Example:
        // increment 2, maximum "10", stock 6, selected 5: the maximum becomes 6, and 5 + 2 = 7
        // exceeds it, so the maximum message shows and the quantity stays 5.
        if (item.getAvailableStock() > 0 && (maximum == 0 || item.getAvailableStock() < maximum)) {
            maximum = item.getAvailableStock();
        }
        int quantity = item.getSelectedQuantity() + (increase ? increment : -increment);
        // A step below the minimum is refused with a message; e.g. with minimum 2, selected 2 and
        // increment 1 the step would give 1.
        if (quantity < minimum) {
            Snackbar.with(mainActivity).text(mGetLanguage.getStrminimumordervalue().replace("%1$s", getString(R.string.dynamic_val, String.valueOf(minimum)))).show(mainActivity);
        } else if (maximum > 0 && quantity > maximum) {
            Snackbar.with(mainActivity).text(mGetLanguage.getStrmaximumorder().replace("%1$s", getString(R.string.dynamic_val, String.valueOf(maximum)))).show(mainActivity);
        } else {
            // Only the local line changes here; the server learns of it through UpdateCartData.
            item.setSelectedQuantity(quantity);
            mQuantityChanged = true;
            mBaseAdapter.notifyDataSetChanged();
            updateTotal();
        }
    }

    /**
     * Parses a trimmed number; null, blank or non-numeric input returns 0 instead of throwing,
     * e.g. " 3 " gives 3 and "abc" gives 0.
     */
    static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sends the changed quantities when the cart is left with Back. The screen is gone by the time
     * the reply comes, so the request runs on the activity's loader manager.
     */
    public void sendAndUpdateCart() {
        // The flag is cleared before the request is sent, so a second call before the reply does
        // not send another update.
        if (mQuantityChanged) {
            mQuantityChanged = false;
            // This is the activity's framework LoaderManager, separate from the fragment's support
            // one, so this id 0 is not the screen's loader 0; the reply is not inspected.
            mainActivity.getLoaderManager().restartLoader(0, null, new android.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public android.content.Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    return new LoaderTaskAndroidWithoutProgressDialog<>(mainActivity, new UpdateCartData(mainActivity, null));
                }

                @Override
                public void onLoadFinished(android.content.Loader<TaskExecutor> loader, TaskExecutor data) {
                    mainActivity.getLoaderManager().destroyLoader(0);
                }

                @Override
                public void onLoaderReset(android.content.Loader<TaskExecutor> loader) {
                }
            });
        }
    }

    /**
     * The review screen reads the cart from the server, so changed quantities are sent first.
     */
    void updateCartAndCheckout() {
        // On status "1" the flag is cleared and openCheckout runs; otherwise the error or the
        // server's message is shown and the user stays on the cart.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mainActivity, new UpdateCartData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (updateResponse != null && updateResponse.getStatus() != null && updateResponse.getStatus().equalsIgnoreCase("1")) {
                        mQuantityChanged = false;
                        openCheckout();
                    } else if (updateResponse != null && updateResponse.getMsg() != null) {
                        Snackbar.with(mainActivity).text(updateResponse.getMsg()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * A full account goes on to the order review; anyone else logs in first, and the login screen
     * opens the cart again afterwards (Tags.GUEST_INTENT).
     */
    void openCheckout() {
        // An empty cart opens nothing.
        if (mCartItems.size() == 0) {
            return;
        }
        // Only is_active "1" goes on to the review; any other value goes to login.
        if (userResponse.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
            Fragment fragment = FragmentProductReview.newInstance();
            Bundle args = new Bundle();
            // The review screen gets the locally computed total, with delivery type, location,
            // round-off and coupon left empty.
            args.putDouble(Tags.CART_TOTAL, mCartTotal);
            args.putString(Tags.DELIVERY_TYPE, "");
            args.putString(Tags.latitude, "");
            args.putString(Tags.longitude, "");
            args.putString("roundoff", "");
            args.putString("getCoupon_code", "");
            fragment.setArguments(args);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductReview.class.getName());
        } else {
            Fragment fragment = new FragmentLoginScreen();
            Bundle args = new Bundle();
            args.putString(Tags.GUEST_INTENT, "cart");
            args.putBoolean(Tags.IS_FROM_MIDDLE, true);
            // The login screen also receives the current user id under the app-name key.
            args.putString(getString(R.string.app_name), userResponse.getData().getUser().getQes_app_user_id());
            fragment.setArguments(args);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
        }
    }

    public class GetCartData extends TaskExecutor {
        protected GetCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // The cart is chosen by user id and email; an exception leaves cartResponse null,
                // so onLoadFinished changes nothing unless an error flag is set.
                cartResponse = new GetAllCartService().getAllCart(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice, userResponse.getData().getUser().getQes_app_user_id(), userResponse.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                cartResponse = null;
                e.printStackTrace();
            }
            return null;
        }
    }

    public class UpdateCartData extends TaskExecutor {
        protected UpdateCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // The whole mCartItems list is sent with each line's selected quantity.
                updateResponse = new UpdateCartService().updateCart(mainActivity, AllURL.NEW_CRM1_URL + "updateCart", userResponse.getData().getUser().getQes_app_user_id(), mCartItems);
            } catch (Exception e) {
                updateResponse = null;
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Adds selectedProducts to the wishlist; the reply is left in wishlistResponse.
     */
    public class AddWishlistData extends TaskExecutor {
        protected AddWishlistData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Sends selectedProducts with the user's email and id and the fixed
                // Tags.SUPPLIER_ID.
                wishlistResponse = new AddWishlistService().addWishlist(mainActivity, selectedProducts, userResponse.getData().getUser().getApp_user_email(), userResponse.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            } catch (Exception e) {
                wishlistResponse = null;
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Removes the cart line named by the bundle ("productid", "itemid") on the server; the reply is
     * left in deleteResponse.
     */
    public class DeleteCartExecutor extends TaskExecutor {
        String mProductId, mItemId;

        protected DeleteCartExecutor(Context context, Bundle bundle, ProductDetailVO cartItem) {
            super(context, bundle);
            // The ids are copied out of the bundle when the task is built.
            mProductId = bundle.getString("productid");
            mItemId = bundle.getString("itemid");
        }

        @Override
        protected Object runInBackground() {
            try {
                // The user id comes from userResponse, which onCreateView sets, so the view must
                // have been built before this runs.
                deleteResponse = new DeleteCartService().deleteCart(mainActivity, AllURL.NEW_CRM1_URL + "deleteCart", userResponse.getData().getUser().getQes_app_user_id(), mProductId, mItemId);
            } catch (Exception e) {
                deleteResponse = null;
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The cart lines. CartItemClickListener is the remove dialog's listener.
     */
    static class MyBaseAdapter extends ArrayAdapter<ProductDetailVO> {
        /**
         * The adapter reaches back into the fragment for prices, strings, listeners and the
         * currency rate; CartRemoveListener also reaches the fragment and cartItems through these
         * fields.
         */
        final FragmentCart fragment;
        final ArrayList<ProductDetailVO> cartItems;

        MyBaseAdapter(FragmentCart fragment, ArrayList<ProductDetailVO> cartItems) {
            super(fragment.mainActivity, R.layout.row_cart, cartItems);
            this.fragment = fragment;
            this.cartItems = cartItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row has every text, tag and listener set again on each bind, so it never
            // keeps the previous line's data.
            View view = convertView != null ? convertView : fragment.mainActivity.getLayoutInflater().inflate(R.layout.row_cart, parent, false);
            ProductDetailVO item = cartItems.get(position);
            ((TextView) view.findViewById(R.id.row_cart_textview_name)).setText(item.getProduct_name());
            ((TextView) view.findViewById(R.id.row_cart_textview_attribute)).setText(item.getAttribute_string());
            ((TextView) view.findViewById(R.id.row_cart_textview_price)).setText(Utility.getDecimalFormateForCheckout(fragment.mainActivity, fragment.getUnitPrice(item), fragment.currencyRate, "##,###,##0.##"));
            ((TextView) view.findViewById(R.id.row_cart_textview_qty)).setText(fragment.mGetLanguage.getQtyvalue().replace("%1$s", fragment.getString(R.string.dynamic_val, String.valueOf(item.getSelectedQuantity()))));
            ((TextView) view.findViewById(R.id.row_cart_textview_total)).setText(Utility.getDecimalFormateForCheckout(fragment.mainActivity, fragment.getUnitPrice(item) * item.getSelectedQuantity(), fragment.currencyRate, "##,###,##0.##"));
            // An exception while starting the image load is caught and printed, so it does not
            // stop the row from being returned.
            try {
                Picasso.with(fragment.mainActivity).load(item.getImage()).placeholder(R.drawable.bg_placeholder).into((ImageView) view.findViewById(R.id.row_cart_imageview_main));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tagging both buttons with the line lets mQuantityListener find which line to change.
            view.findViewById(R.id.row_cart_textview_minus).setTag(item);
            view.findViewById(R.id.row_cart_textview_minus).setOnClickListener(fragment.mQuantityListener);
            view.findViewById(R.id.row_cart_textview_plus).setTag(item);
            view.findViewById(R.id.row_cart_textview_plus).setOnClickListener(fragment.mQuantityListener);
            // The dialog's wishlist path reads the line from this tag.
            view.findViewById(R.id.row_cart_imageview_remove).setTag(item);
            // The listener gets this adapter and the position; the remove dialog reads the line
            // through cartItems.get(position).
            view.findViewById(R.id.row_cart_imageview_remove).setOnClickListener(new CartItemClickListener(this, position));
            return view;
        }
    }
}

/*
 * Shows the user's wishlist and runs three server requests on it, each as a TaskExecutor under the
 * same loader id 0: fetching the list, removing one product, and adding one product to the cart.
 * The fetch starts in onActivityCreated. A row's buttons store their product in mSelectedProduct
 * before starting a request, and every request writes its reply into mServerResponseVO. When the
 * loader finishes, execute checks PostParseGet's static error flags. onResult then picks a branch
 * by the executor's type and updates the in-memory list, the local database, the cart badge and
 * the navigation's wishlist count.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.comman.services.webservice.AddCartService;
import com.pelrovo.comman.services.webservice.DeleteWishlistService;
import com.pelrovo.comman.services.webservice.GetAllWishlistService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The user's wishlist, fetched and stored locally as FetchWishlistDataIntentService does; a
 * product can be removed or added to the cart.
 */
public class FragmentWishList extends NonCartFragment {

    /**
     * The adapter is built on this very list, so onResult changes it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    ArrayList<GetOrderData.ProductList> mArrayListWishlist = new ArrayList<>();
    ArrayAdapter<GetOrderData.ProductList> mAdapter;
    /**
     * Product of the last tapped Remove or Add to cart button; the background executors and
     * onResult read it.
     */
    GetOrderData.ProductList mSelectedProduct;
    /**
     * Holds the one product built by AddCartData, read back at index 0 in onResult.
     */
    ArrayList<ProductDetailVO> mArrayListCart = new ArrayList<>();
    /**
     * Reply of whichever request ran last; written on the background side and read in execute and
     * onResult.
     */
    ServerResponseVO mServerResponseVO;
    PostParseGet mPostParseGet;
    GetLoginData mGetLoginData;
    GetLanguageData.GetLanguage mGetLanguage;
    DBService mDbService = new DBService();
    TextView mTextViewEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wishlist, container, false);
        ((TextView) rootView.findViewById(R.id.fragment_wishlist_textview_title)).setText(mGetLanguage.getWishlist());
        mTextViewEmpty = rootView.findViewById(R.id.fragment_wishlist_textview_empty);
        mTextViewEmpty.setText(mGetLanguage.getNodataavailable());
        mAdapter = new ArrayAdapter<GetOrderData.ProductList>(mainActivity, R.layout.row_wishlist, mArrayListWishlist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, so every text, image and listener below is set again
                // on each bind to match the row's current product.
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.row_wishlist, parent, false);
                // Final, so the click listeners capture this row's product and not whatever
                // position the row shows later.
                final GetOrderData.ProductList product = getItem(position);
                ((TextView) convertView.findViewById(R.id.row_wishlist_textview_name)).setText(product.getName());
                ((TextView) convertView.findViewById(R.id.row_wishlist_textview_sku)).setText(product.getSku());
                ImageView imageView = convertView.findViewById(R.id.row_wishlist_imageview_main);
                // A null or empty image URL shows the placeholder instead of calling Picasso.
                if (product.getImage() != null && !product.getImage().equalsIgnoreCase(""))
                    Picasso.with(mainActivity).load(product.getImage()).placeholder(R.drawable.bg_placeholder).into(imageView);
                else
                    imageView.setImageResource(R.drawable.bg_placeholder);
                TextView textViewAddCart = convertView.findViewById(R.id.row_wishlist_textview_add_cart);
                textViewAddCart.setText(mGetLanguage.getAddtocart());
                textViewAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before execute because AddCartData and DeleteWishlistData read
                        // the product from this field, not from an argument.
                        mSelectedProduct = product;
                        execute(new AddCartData(mainActivity, null));
                    }
                });
                TextView textViewRemove = convertView.findViewById(R.id.row_wishlist_textview_remove);
                textViewRemove.setText(mGetLanguage.getRemove());
                textViewRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedProduct = product;
                        execute(new DeleteWishlistData(mainActivity, null));
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentProductDetails fragment = new FragmentProductDetails();
                        Bundle bundle = new Bundle();
                        bundle.putString(Tags.Sku_id, product.getSku());
                        bundle.putString(Tags.Product_id, product.getProduct_id());
                        bundle.putBoolean(Tags.isFromOrder, true);
                        bundle.putBoolean(Tags.isForSearchHide, false);
                        fragment.setArguments(bundle);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                    }
                });
                return convertView;
            }
        };
        ((ListView) rootView.findViewById(R.id.fragment_wishlist_listview)).setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetching starts here, after onCreateView has built the adapter and the empty-text view
        // that onResult updates.
        execute(new GetWishlistData(mainActivity, null));
    }

    /**
     * Runs one of the wishlist's requests under loader id 0; onResult reads its reply.
     */
    void execute(final TaskExecutor executor) {
        // All three requests share id 0, so starting one replaces any request of this fragment
        // still pending.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    // Destroyed so the finished result is not delivered again.
                    getLoaderManager().destroyLoader(0);
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
                        onResult(data);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    void onResult(TaskExecutor data) {
        // Any status but "1", such as "0", shows the server's message and leaves the list,
        // database and counts unchanged.
        if (!mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
            Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
            return;
        }
        if (data instanceof GetWishlistData) {
            mArrayListWishlist.clear();
            // The reply data is cast to a list of wishlist products; clear then addAll keeps the
            // same list object the adapter holds.
            mArrayListWishlist.addAll((ArrayList<GetOrderData.ProductList>) mServerResponseVO.getData());
            // Example: a reply with no products leaves size 0, so the empty text shows; one or
            // more products hide it.
            mTextViewEmpty.setVisibility(mArrayListWishlist.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (data instanceof DeleteWishlistData) {
            // The product leaves the local database and then the in-memory list; remove finds it
            // because mSelectedProduct is the list's own element, taken from getItem.
            mDbService.deleteSingleItem(mainActivity, mSelectedProduct);
            mArrayListWishlist.remove(mSelectedProduct);
            mTextViewEmpty.setVisibility(mArrayListWishlist.size() == 0 ? View.VISIBLE : View.GONE);
            Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
        } else {
            // Any other executor type lands here, which in this class is AddCartData.
            String userId = mGetLoginData.getData().getUser().getQes_app_user_id();
            // The product AddCartData built is saved to the local cart for this user. The badge is
            // then set from the database's total for Tags.SUPPLIER_ID and the same user.
            mDbService.addOrUpdateSingleItemToCartDetail(mainActivity, mArrayListCart.get(0), userId);
            mainActivity.updateCartCount(mDbService.getTotalCartCount(mainActivity, Tags.SUPPLIER_ID, userId));
            Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
        }
        // Each successful branch ends here: the rows redraw from the changed list and the
        // navigation's wishlist count is refreshed.
        mAdapter.notifyDataSetChanged();
        mainActivity.updateWishListCountNavigation();
    }

    /**
     * Fetches the wishlist and stores it in place of the local one.
     */
    public class GetWishlistData extends TaskExecutor {

        protected GetWishlistData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            String userId = mGetLoginData.getData().getUser().getQes_app_user_id();
            mServerResponseVO = new GetAllWishlistService().getAllWishlist(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetWishlistWebservice,
                    userId, mGetLoginData.getData().getUser().getApp_user_email());
            // The database is written only on status "1", on the background side, before onResult
            // fills the screen's list from the same reply.
            if ("1".equals(mServerResponseVO.getStatus()))
                mDbService.insertAllWishlist(mainActivity, (ArrayList<GetOrderData.ProductList>) mServerResponseVO.getData(), userId);
            return null;
        }
    }

    public class DeleteWishlistData extends TaskExecutor {

        protected DeleteWishlistData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Sends the user's email and id with the product id of the tapped row.
            mServerResponseVO = new DeleteWishlistService().deleteWishlist(mainActivity, AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                    mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(),
                    mSelectedProduct.getProduct_id());
            return null;
        }
    }

    /**
     * Adds the selected product to the cart with its minimum quantity.
     */
    public class AddCartData extends TaskExecutor {

        protected AddCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Builds the cart line from the wishlist row; the product id fills both setProductId
            // and setMagentoId.
            ProductDetailVO product = new ProductDetailVO();
            product.setProductId(mSelectedProduct.getProduct_id());
            product.setMagentoId(mSelectedProduct.getProduct_id());
            product.setSku(mSelectedProduct.getSku());
            product.setProduct_name(mSelectedProduct.getName());
            product.setImageMain(mSelectedProduct.getImage());
            // The cart line is counted under the app's own supplier, as the badge below reads it, and
            // keyed by home type as the home's cart sync stores it.
            product.setSupplierId(Tags.SUPPLIER_ID);
            product.setProductHomeType(mSelectedProduct.getProduct_home_type());
            product.setProductdetailtype(mSelectedProduct.getProductdetailtype());
            // The quantity is the product's minimum quantity as given by the wishlist data.
            product.setSelectedQuantity(mSelectedProduct.getMinimum_qty());
            // Cleared first, so the list holds only this product, the one onResult reads at index
            // 0.
            mArrayListCart.clear();
            mArrayListCart.add(product);
            // Unlike the other two requests, no URL is passed here; the email, user id and
            // supplier id go with the one-item list.
            mServerResponseVO = new AddCartService().addCart(mainActivity, mArrayListCart, mGetLoginData.getData().getUser().getApp_user_email(),
                    mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }
}

package com.pelrovo.views;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetOrderData;
import com.pelrovo.comman.services.webservice.AddWishlistService;
import com.pelrovo.comman.services.webservice.DeleteWishlistService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.AttributeSelectionManagerTemp;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.StoreProduct;
import java.util.ArrayList;

public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {
    public ProductDetailVO mProductDetailVO;
    public GetLoginData mGetLoginData;
    public String mStringSupplierId = "";
    public String mStringProductId = "";
    public PostParseGet mPostParseGet;
    public MainActivity mainActivity;
    public CommonHelper mCommonHelper;
    public ServerResponseVO mServerResponseVODelete;
    public ImageView mImageViewFavorite, mImageViewFavoriteCall;
    public ServerResponseVO serverResponseVOWishlist;
    ArrayList<ProductVO> productList;
    public String mStringCurrency = "";
    private GetLanguageData.GetLanguage mGetLanguage;
    // When true the next toggle removes the product from the wishlist, otherwise it adds it
    boolean isDataLoaded = false;

    /**
     * Background task that sends the single product in productList to the add-wishlist service;
     * its result is left in serverResponseVOWishlist for onLoadFinished to read, and it returns
     * null.
     */
    public class AddWishlistData extends TaskExecutor {

        protected AddWishlistData(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object executeTask() {
            AddWishlistService addWishlistService = new AddWishlistService();
            // The supplier sent is the constant Tags.SUPPLIER_ID, not the per-product
            // mStringSupplierId.
            serverResponseVOWishlist = addWishlistService.addWishlist(mainActivity, productList,
                    mGetLoginData.getData().getUser().getApp_user_email(),
                    mGetLoginData.getData().getUser().getQes_app_user_id(),
                    Tags.SUPPLIER_ID);
            return null;
        }
    }

    /**
     * Toggles this product's wishlist state: when isDataLoaded is true it sends a delete request,
     * otherwise an add request, and then updates the icons, the local database and the navigation
     * count from the reply.
     */
    public void resetFavorite() {
        Utility.debugger("jvs mStringSku..." + mProductDetailVO.getSku());
        if (isDataLoaded) {
            final Bundle wishlistBundle = new Bundle();
            // The product id travels in the bundle under the app name string as its key, and
            // DeleteWishlistExecutor reads it back with that same key.
            wishlistBundle.putString(getString(R.string.app_name), mProductDetailVO.getProductId());
            // Both branches share loader id 0, so restartLoader replaces any request still pending
            // from an earlier tap and only the latest toggle delivers a result.
            getLoaderManager().restartLoader(0, wishlistBundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    DeleteWishlistExecutor deleteWishlistExecutor = new DeleteWishlistExecutor(mainActivity, wishlistBundle);
                    return new LoaderTask<>(mainActivity, deleteWishlistExecutor);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        // The loader is destroyed once its result is read so that returning to the
                        // fragment does not deliver the same finished result again and repeat the
                        // snackbar and database change.
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            // A null response or null status shows no snackbar at all; a response
                            // without a status still shows its message.
                            if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                                // Only status "1" counts as success, compared without regard to
                                // case; any other status leaves the local database and icons
                                // untouched and only shows the server message.
                                if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {
                                    DBService dbService = new DBService();
                                    ProductVO p = new ProductVO();
                                    p.setSku(mProductDetailVO.getSku());
                                    p.setProduct_id(mProductDetailVO.getProductId());
                                    p.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                    p.setIsAvailable(false);
                                    // This builds a new StoreProduct and sets a flag on it without
                                    // keeping the instance, so the call only has an effect if that
                                    // setter touches shared state.
                                    new StoreProduct().setInOrderList(false);
                                    // The local row is removed only after the server confirms the
                                    // delete, so the local wishlist follows the server and not the
                                    // tap.
                                    dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(p));

                                    mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                }
                            } else if (mServerResponseVODelete != null) {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> loader) {

                }
            });
        } else {
            ProductVO product = new ProductVO();
            product.setSku(mProductDetailVO.getSku());
            product.setName(mProductDetailVO.getProduct_name());
            product.setImage(mProductDetailVO.getSmallImageUrl());
            product.setSupplier_id(mStringSupplierId);
            // The add request uses mStringSupplierId and mStringProductId, while the delete
            // request uses mProductDetailVO.getProductId(), so both must name the same product for
            // a later remove to undo this add.
            product.setProduct_id(mStringProductId);
            product.setProductdetailtype(mProductDetailVO.getProductdetailtype());

            product.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);

            // productList is emptied first so the add request carries exactly this one product;
            // the list is shared with AddWishlistData, which reads it on the loader thread.
            productList.clear();
            productList.add(product);

            // No bundle is passed because AddWishlistData reads the product from productList and
            // the user from mGetLoginData instead.
            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    AddWishlistData addWishlistData = new AddWishlistData(mainActivity, null);
                    return new LoaderTask<>(mainActivity, addWishlistData);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            // Unlike the delete path, a response with a null status shows nothing
                            // here.
                            if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                                if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {

                                    // The analytics event is logged only after the server confirms
                                    // the add, so failed adds are not counted.
                                    mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());

                                    DBService dbService = new DBService();
                                    // The local copy is inserted against the logged-in user id, so
                                    // the local wishlist is kept per user.
                                    dbService.insertSingleOrderItem(mainActivity, product, mGetLoginData.getData().getUser().getQes_app_user_id());
                                    // Red marks the product as wishlisted and blue marks it as not
                                    // wishlisted; both image views are set together so the two
                                    // favourite buttons stay in step.
                                    mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> loader) {

                }

            });

        }

        // The flag flips as soon as the request is queued, not when it succeeds, so a failed add
        // or delete still leaves the next tap doing the opposite action and the icon may no longer
        // match the flag.
        isDataLoaded = !isDataLoaded;
    }

    /**
     * Background task that asks the server to remove one product from the wishlist, using the
     * product id taken from the bundle; the reply is stored in mServerResponseVODelete.
     */
    public class DeleteWishlistExecutor extends TaskExecutor {
        String productId;

        protected DeleteWishlistExecutor(Context context, Bundle data) {
            super(context, data);
            // The bundle must not be null here; the delete path always supplies one holding the
            // product id.
            productId = data.getString(FragmentProductDetails.this.getString(R.string.app_name));
        }

        @Override
        protected Object executeTask() {
            // Any exception is printed and swallowed, which leaves mServerResponseVODelete with
            // its previous value, so onLoadFinished may show a reply from an earlier request.
            try {
                DeleteWishlistService deleteWishlistService = new DeleteWishlistService();
                mServerResponseVODelete = deleteWishlistService.deleteWishlist(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                        mGetLoginData.getData().getUser().getApp_user_email(),
                        mGetLoginData.getData().getUser().getQes_app_user_id(),
                        productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Same toggle as resetFavorite, apparently for the second favourite button; both methods flip
     * the same flag and set both icons, so either button keeps the two views in step.
     */
    public void resetFavoriteWishlistCall() {
        if (isDataLoaded) {
            final Bundle wishlistBundle = new Bundle();
            wishlistBundle.putString(getString(R.string.app_name), mProductDetailVO.getProductId());
            getLoaderManager().restartLoader(0, wishlistBundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    DeleteWishlistExecutor deleteWishlistExecutor = new DeleteWishlistExecutor(mainActivity, wishlistBundle);
                    return new LoaderTask<>(mainActivity, deleteWishlistExecutor);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (mServerResponseVODelete != null && mServerResponseVODelete.getStatus() != null) {
                                if (mServerResponseVODelete.getStatus().equalsIgnoreCase("1")) {
                                    DBService dbService = new DBService();
                                    ProductVO p = new ProductVO();
                                    p.setSku(mProductDetailVO.getSku());
                                    p.setProduct_id(mProductDetailVO.getProductId());
                                    p.setProductdetailtype(mProductDetailVO.getProductdetailtype());
                                    p.setIsAvailable(false);
                                    new StoreProduct().setInOrderList(false);
                                    dbService.deleteSingleItem(mainActivity, new GetOrderData.ProductList(p));

                                    mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                                }
                            } else if (mServerResponseVODelete != null) {
                                Snackbar.with(mainActivity).text(mServerResponseVODelete.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> loader) {

                }
            });
        } else {
            ProductVO product = new ProductVO();
            product.setSku(mProductDetailVO.getSku());
            product.setName(mProductDetailVO.getProduct_name());
            product.setImage(mProductDetailVO.getSmallImageUrl());
            product.setSupplier_id(mStringSupplierId);
            product.setProduct_id(mStringProductId);
            product.setProductdetailtype(mProductDetailVO.getProductdetailtype());

            product.setIsAvailable(true);
            new StoreProduct().setInOrderList(true);

            productList.clear();
            productList.add(product);

            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    AddWishlistData addWishlistData = new AddWishlistData(mainActivity, null);
                    return new LoaderTask<>(mainActivity, addWishlistData);
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    if (isAdded()) {
                        getLoaderManager().destroyLoader(0);
                        /*********------- Update UI after getting server response------------********/
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {
                            if (serverResponseVOWishlist != null && serverResponseVOWishlist.getStatus() != null) {
                                if (serverResponseVOWishlist.getStatus().equalsIgnoreCase("1")) {

                                    mCommonHelper.logAddedToWishlistEvent(mainActivity, mProductDetailVO.getSku(), "Product", mStringCurrency, mProductDetailVO.getEachPrice());

                                    DBService dbService = new DBService();
                                    dbService.insertSingleOrderItem(mainActivity, product, mGetLoginData.getData().getUser().getQes_app_user_id());
                                    mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
                                    mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
                                    mainActivity.updateWishListCountNavigation();
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                                } else {
                                    Snackbar.with(mainActivity).text(serverResponseVOWishlist.getMsg()).show(mainActivity);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> loader) {

                }

            });

        }

        isDataLoaded = !isDataLoaded;
    }
}

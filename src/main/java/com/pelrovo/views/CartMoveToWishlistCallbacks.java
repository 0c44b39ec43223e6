/*
 * Runs the server call that adds a cart item to the wishlist. When that call reports success, it
 * records the product in the local database and starts the delete-from-cart loader with the same
 * product and item ids. It is the second step of the move-to-wishlist chain started by
 * CartMoveToWishlistListener, and it reaches the fragment, adapter and row index through that
 * listener.
 */
package com.pelrovo.views;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTaskAndroid;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.vos.ProductVO;

class CartMoveToWishlistCallbacks implements LoaderManager.LoaderCallbacks<TaskExecutor> {
    final CartMoveToWishlistListener cancelListener;
    final ProductVO product;

    CartMoveToWishlistCallbacks(CartMoveToWishlistListener cancelListener, ProductVO productVO) {
        this.cancelListener = cancelListener;
        this.product = productVO;
    }

    @Override
    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
        FragmentCart fragmentCart = this.cancelListener.itemListener.adapter.fragment;
        // onLoadFinished judges the outcome by the fragment's wishlistResponse field, not by the
        // result argument.
        return new LoaderTaskAndroid<>(this.cancelListener.itemListener.adapter.fragment.mainActivity, fragmentCart.new AddWishlistData(fragmentCart.mainActivity, null));
    }

    @Override
    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor result) {
        try {
            // Loader 0 here lives on the activity's framework LoaderManager, while the delete step
            // uses the fragment's support LoaderManager, so both can use id 0 without replacing
            // each other.
            this.cancelListener.itemListener.adapter.fragment.mainActivity.getLoaderManager().destroyLoader(0);
            // Only a status equal to "1", ignoring case, continues; a null response or status, or
            // any other value, ends the chain with no message.
            if (this.cancelListener.itemListener.adapter.fragment.wishlistResponse != null && this.cancelListener.itemListener.adapter.fragment.wishlistResponse.getStatus() != null && this.cancelListener.itemListener.adapter.fragment.wishlistResponse.getStatus().equalsIgnoreCase("1")) {
                new DBService().insertSingleOrderItem(this.cancelListener.itemListener.adapter.fragment.mainActivity, this.product, this.cancelListener.itemListener.adapter.fragment.userResponse.getData().getUser().getQes_app_user_id());
                // once added to the wishlist, remove the item from the cart
                Bundle bundle = new Bundle();
                // The bundle uses the same "productid" and "itemid" keys as the plain remove path,
                // read from the cart item at the stored index.
                bundle.putString("productid", this.cancelListener.itemListener.adapter.cartItems.get(this.cancelListener.itemListener.position).getProductId());
                bundle.putString("itemid", this.cancelListener.itemListener.adapter.cartItems.get(this.cancelListener.itemListener.position).getItemId());
                this.cancelListener.itemListener.adapter.fragment.getLoaderManager().restartLoader(0, bundle, new CartMoveToWishlistDeleteCallbacks(this, bundle));
            }
        } catch (Exception e) {
            // Any exception, such as a null along the user data chain, is only printed, so the
            // cart stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskExecutor> loader) {
    }
}

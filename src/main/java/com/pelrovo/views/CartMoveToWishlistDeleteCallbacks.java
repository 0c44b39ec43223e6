/*
 * Final step of the move-to-wishlist chain: runs the cart delete request for the row and, on
 * success, updates the row's flag, the local database, the list, the total and the empty-cart
 * views. Its checks and updates match CartRemoveCallbacks step for step, except that the success
 * message comes from the earlier wishlist response.
 */
package com.pelrovo.views;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;

class CartMoveToWishlistDeleteCallbacks implements LoaderManager.LoaderCallbacks<TaskExecutor> {
    final CartMoveToWishlistCallbacks callback;
    final Bundle bundle;

    CartMoveToWishlistDeleteCallbacks(CartMoveToWishlistCallbacks callback, Bundle bundle) {
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
        FragmentCart fragmentCart = this.callback.cancelListener.itemListener.adapter.fragment;
        // The delete executor receives the ids bundle built by CartMoveToWishlistCallbacks
        // together with the cart item at the stored position when the loader is created.
        return new LoaderTask<>(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity, fragmentCart.new DeleteCartExecutor(fragmentCart.mainActivity, this.bundle, this.callback.cancelListener.itemListener.adapter.cartItems.get(this.callback.cancelListener.itemListener.position)));
    }

    @Override
    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor result) {
        // If the fragment is no longer attached when the request ends, nothing is updated, no
        // message is shown and loader 0 is left in place.
        if (this.callback.cancelListener.itemListener.adapter.fragment.isAdded()) {
            // Destroying the finished loader stops its result from being delivered to these
            // callbacks again.
            this.callback.cancelListener.itemListener.adapter.fragment.getLoaderManager().destroyLoader(0);
            // Errors are checked in a fixed order: network error first, then other request errors,
            // then a missing response or status, and only then the status value.
            if (this.callback.cancelListener.itemListener.adapter.fragment.mPostParseGet.isNetError) {
                Snackbar.with(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity).text(this.callback.cancelListener.itemListener.adapter.fragment.mGetLanguage.getCheckinternet()).show(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity);
            } else if (this.callback.cancelListener.itemListener.adapter.fragment.mPostParseGet.isOtherError) {
                Snackbar.with(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity).text(this.callback.cancelListener.itemListener.adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity);
            } else if (this.callback.cancelListener.itemListener.adapter.fragment.deleteResponse == null || this.callback.cancelListener.itemListener.adapter.fragment.deleteResponse.getStatus() == null) {
                Snackbar.with(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity).text(this.callback.cancelListener.itemListener.adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity);
            } else if (this.callback.cancelListener.itemListener.adapter.fragment.deleteResponse.getStatus().equalsIgnoreCase("1")) {
                // The flag, the database row and the list entry are all reached through the stored
                // index, so the removal two lines down must come last; removing first would shift
                // later items down and point the index at a different item or past the end.
                this.callback.cancelListener.itemListener.adapter.cartItems.get(this.callback.cancelListener.itemListener.position).setIsInCart(false);
                new DBService().deleteSingleCartItem(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity, this.callback.cancelListener.itemListener.adapter.fragment.userResponse.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID, this.callback.cancelListener.itemListener.adapter.cartItems.get(this.callback.cancelListener.itemListener.position).getProductId(), this.callback.cancelListener.itemListener.adapter.cartItems.get(this.callback.cancelListener.itemListener.position).getItemId());
                this.callback.cancelListener.itemListener.adapter.cartItems.remove(this.callback.cancelListener.itemListener.position);
                // After the removal the adapter is told to redraw, and the total is recomputed so
                // it no longer counts the removed item.
                this.callback.cancelListener.itemListener.adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                this.callback.cancelListener.itemListener.adapter.fragment.updateTotal();
                // For example, moving the only item leaves size 0, so the empty-cart layout and
                // its text become visible (0) and the top bar is gone (8).
                if (this.callback.cancelListener.itemListener.adapter.cartItems.size() == 0) {
                    this.callback.cancelListener.itemListener.adapter.fragment.emptyCartLayout.setVisibility(0);
                    this.callback.cancelListener.itemListener.adapter.fragment.mTextViewCartEmptyShopping.setVisibility(0);
                    this.callback.cancelListener.itemListener.adapter.fragment.mRelativeLayoutTop.setVisibility(8);
                }
                // The message shown on success is the one returned by the wishlist request, not by
                // the delete request.
                Snackbar.with(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity).text(this.callback.cancelListener.itemListener.adapter.fragment.wishlistResponse.getMsg()).show(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity);
            } else {
                // Any status other than "1" shows the delete response's own message and leaves the
                // item in place.
                Snackbar.with(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity).text(this.callback.cancelListener.itemListener.adapter.fragment.deleteResponse.getMsg()).show(this.callback.cancelListener.itemListener.adapter.fragment.mainActivity);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskExecutor> loader) {
    }
}

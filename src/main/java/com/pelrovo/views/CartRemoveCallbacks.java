/*
 * Handles the result of the plain remove-from-cart request started by CartRemoveListener. On a
 * success status it clears the row's in-cart flag, deletes the matching row from the local
 * database, drops the item from the adapter's list, refreshes the list and total, and shows the
 * empty-cart views when nothing is left; every other outcome only shows a snackbar.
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

class CartRemoveCallbacks implements LoaderManager.LoaderCallbacks<TaskExecutor> {
    final CartRemoveListener confirmListener;
    final Bundle bundle;

    CartRemoveCallbacks(CartRemoveListener confirmListener, Bundle bundle) {
        this.confirmListener = confirmListener;
        this.bundle = bundle;
    }

    @Override
    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
        FragmentCart fragmentCart = this.confirmListener.itemListener.adapter.fragment;
        // The executor gets the bundle with the row's product and item ids plus the cart item at
        // the stored index at the moment the loader is created.
        return new LoaderTask<>(this.confirmListener.itemListener.adapter.fragment.mainActivity, fragmentCart.new DeleteCartExecutor(fragmentCart.mainActivity, this.bundle, this.confirmListener.itemListener.adapter.cartItems.get(this.confirmListener.itemListener.position)));
    }

    @Override
    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor result) {
        // A fragment that has been detached by the time the request ends gets no updates and no
        // message.
        if (this.confirmListener.itemListener.adapter.fragment.isAdded()) {
            this.confirmListener.itemListener.adapter.fragment.getLoaderManager().destroyLoader(0);
            // A network error is reported first, before any look at deleteResponse.
            if (this.confirmListener.itemListener.adapter.fragment.mPostParseGet.isNetError) {
                Snackbar.with(this.confirmListener.itemListener.adapter.fragment.mainActivity).text(this.confirmListener.itemListener.adapter.fragment.mGetLanguage.getCheckinternet()).show(this.confirmListener.itemListener.adapter.fragment.mainActivity);
            } else if (this.confirmListener.itemListener.adapter.fragment.mPostParseGet.isOtherError) {
                Snackbar.with(this.confirmListener.itemListener.adapter.fragment.mainActivity).text(this.confirmListener.itemListener.adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(this.confirmListener.itemListener.adapter.fragment.mainActivity);
            } else if (this.confirmListener.itemListener.adapter.fragment.deleteResponse == null || this.confirmListener.itemListener.adapter.fragment.deleteResponse.getStatus() == null) {
                // A missing response or a missing status is treated like a server failure.
                Snackbar.with(this.confirmListener.itemListener.adapter.fragment.mainActivity).text(this.confirmListener.itemListener.adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(this.confirmListener.itemListener.adapter.fragment.mainActivity);
            } else if (this.confirmListener.itemListener.adapter.fragment.deleteResponse.getStatus().equalsIgnoreCase("1")) {
                // Order matters here: the database delete reads the product and item ids from the
                // list entry, so remove(position) must follow it. With position 1 in a three-item
                // list, removing first would make index 1 hold the former third item.
                this.confirmListener.itemListener.adapter.cartItems.get(this.confirmListener.itemListener.position).setIsInCart(false);
                // The local row is keyed by the current user's id, the fixed Tags.SUPPLIER_ID, and
                // the item's product and item ids.
                new DBService().deleteSingleCartItem(this.confirmListener.itemListener.adapter.fragment.mainActivity, this.confirmListener.itemListener.adapter.fragment.userResponse.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID, this.confirmListener.itemListener.adapter.cartItems.get(this.confirmListener.itemListener.position).getProductId(), this.confirmListener.itemListener.adapter.cartItems.get(this.confirmListener.itemListener.position).getItemId());
                this.confirmListener.itemListener.adapter.cartItems.remove(this.confirmListener.itemListener.position);
                this.confirmListener.itemListener.adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                // updateTotal runs after the removal so the recalculated total excludes the
                // deleted item.
                this.confirmListener.itemListener.adapter.fragment.updateTotal();
                if (this.confirmListener.itemListener.adapter.cartItems.size() == 0) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE: the empty-cart layout and
                    // its text appear and the top bar is hidden.
                    this.confirmListener.itemListener.adapter.fragment.emptyCartLayout.setVisibility(0);
                    this.confirmListener.itemListener.adapter.fragment.mTextViewCartEmptyShopping.setVisibility(0);
                    this.confirmListener.itemListener.adapter.fragment.mRelativeLayoutTop.setVisibility(8);
                }
                // Both a success and a non-"1" status show the server's message from
                // deleteResponse; only success changes the cart.
                Snackbar.with(this.confirmListener.itemListener.adapter.fragment.mainActivity).text(this.confirmListener.itemListener.adapter.fragment.deleteResponse.getMsg()).show(this.confirmListener.itemListener.adapter.fragment.mainActivity);
            } else {
                Snackbar.with(this.confirmListener.itemListener.adapter.fragment.mainActivity).text(this.confirmListener.itemListener.adapter.fragment.deleteResponse.getMsg()).show(this.confirmListener.itemListener.adapter.fragment.mainActivity);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<TaskExecutor> loader) {
    }
}

/*
 * Handles the remove button of the cart item dialog by closing the dialog and restarting loader 0
 * on the fragment's LoaderManager with the row's product and item ids.
 */
package com.pelrovo.views;

import android.os.Bundle;

import com.pelrovo.comman.utils.SweetAlertDialogVerticle;

class CartRemoveListener implements SweetAlertDialogVerticle.OnSweetClickListener {
    final CartItemClickListener itemListener;

    CartRemoveListener(CartItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(SweetAlertDialogVerticle sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("productid", this.itemListener.adapter.cartItems.get(this.itemListener.position).getProductId());
        bundle.putString("itemid", this.itemListener.adapter.cartItems.get(this.itemListener.position).getItemId());
        // restartLoader replaces any loader already registered under id 0 with one built by
        // CartRemoveCallbacks from this bundle.
        this.itemListener.adapter.fragment.getLoaderManager().restartLoader(0, bundle, new CartRemoveCallbacks(this, bundle));
    }
}

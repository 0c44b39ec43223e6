/*
 * Handles a tap on one cart row. When the connectivity check passes, it shows a dialog whose
 * confirm button removes the item and whose cancel button moves it to the wishlist; otherwise it
 * shows a snackbar asking the user to check the connection.
 */
package com.pelrovo.views;

import android.view.View;

import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.SweetAlertDialogVerticle;

class CartItemClickListener implements View.OnClickListener {
    final FragmentCart.MyBaseAdapter adapter;
    /**
     * Index of the tapped row in the adapter's cartItems, kept for the follow-up listeners and
     * loaders that read it later.
     */
    final int position;

    CartItemClickListener(FragmentCart.MyBaseAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.fragment.mCommonHelper.check_Internet(this.adapter.fragment.getActivity())) {
            SweetAlertDialogVerticle sweetAlertDialogVerticle = new SweetAlertDialogVerticle(this.adapter.fragment.mainActivity).setContentText(this.adapter.fragment.mGetLanguage.getRemoveormovetowishlist()).setCancelText(this.adapter.fragment.mGetLanguage.getMovetowishlist()).setConfirmText(this.adapter.fragment.mGetLanguage.getRemove()).showCancelButton(true).setConfirmClickListener(new CartRemoveListener(this)).setCancelClickListener(new CartMoveToWishlistListener(this, view));
            sweetAlertDialogVerticle.setCanceledOnTouchOutside(true);
            sweetAlertDialogVerticle.show();
            return;
        }
        Snackbar.with(this.adapter.fragment.mainActivity).text(this.adapter.fragment.mGetLanguage.getCheckinternet()).show(this.adapter.fragment.mainActivity);
    }
}

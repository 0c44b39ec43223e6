/*
 * Runs when the user picks the move-to-wishlist button. It closes the dialog, marks the tapped
 * row's ProductDetailVO as in the order list, copies its fields into a new ProductVO and starts
 * the wishlist loader with it.
 */
package com.pelrovo.views;

import android.view.View;

import com.pelrovo.comman.utils.SweetAlertDialogVerticle;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductVO;

class CartMoveToWishlistListener implements SweetAlertDialogVerticle.OnSweetClickListener {
    final CartItemClickListener itemListener;
    final View view;

    CartMoveToWishlistListener(CartItemClickListener itemListener, View view) {
        this.itemListener = itemListener;
        this.view = view;
    }

    @Override
    public void onClick(SweetAlertDialogVerticle sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        ((ProductDetailVO) this.view.getTag()).setIsInOrderList(true);
        // The tapped view's tag must be a ProductDetailVO; any other tag type fails the casts with
        // a ClassCastException.
        ProductVO product = new ProductVO();
        product.setIsAvailable(true);
        product.setProduct_id(((ProductDetailVO) this.view.getTag()).getProductId());
        product.setSupplier_id(((ProductDetailVO) this.view.getTag()).getSupplierId());
        product.setProductdetailtype(((ProductDetailVO) this.view.getTag()).getProductdetailtype());
        product.setImage(((ProductDetailVO) this.view.getTag()).getImage());
        product.setSku(((ProductDetailVO) this.view.getTag()).getSku());
        product.setName(((ProductDetailVO) this.view.getTag()).getProduct_name());
        product.setUpc(((ProductDetailVO) this.view.getTag()).getUpcNumber());
        // selectedProducts is emptied first so it holds just this one product when the loader
        // starts.
        this.itemListener.adapter.fragment.selectedProducts.clear();
        this.itemListener.adapter.fragment.selectedProducts.add(product);
        // This uses the activity's framework LoaderManager under id 0; the
        // CartMoveToWishlistCallbacks instance keeps the product for the later database insert.
        this.itemListener.adapter.fragment.mainActivity.getLoaderManager().restartLoader(0, null, new CartMoveToWishlistCallbacks(this, product));
    }
}

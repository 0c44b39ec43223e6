/*
 * Supplies the banner pager with one full-stretch ImageView per product and loads each image
 * through Picasso.
 */
package com.pelrovo.comman.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrovo.vos.StoreProduct;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of the home screen's banner pager, one image per product.
 */
public class CustomAdapterInfinite extends PagerAdapter {

    private final Context mContext;
    private final ArrayList<StoreProduct> mProductList;

    public CustomAdapterInfinite(Context context, ArrayList<StoreProduct> productList) {
        // The list is kept by reference, so after it changes notifyDataSetChanged() must be called
        // before the pager sees the new count.
        mContext = context;
        mProductList = productList;
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        String imageUrl = mProductList.get(position).getImgUrl();
        // A null or empty URL skips loading and leaves the page blank.
        if (imageUrl != null && !imageUrl.equalsIgnoreCase(""))
            Picasso.with(mContext).load(imageUrl).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added.
        container.removeView((View) object);
    }
}

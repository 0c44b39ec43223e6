/*
 * Each URL in the list becomes one page: an ImageView that Picasso fills. instantiateItem and
 * destroyItem add and remove these views as the pager needs them, and the view itself serves as
 * the page's key. Every page shares the same MainActivity, which both loads the images and opens
 * the full-screen fragment. The URL list is held by reference, so the pager sees changes to it
 * only after notifyDataSetChanged.
 */
package com.pelrovo.comman.utils.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrovo.R;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.views.FragmentProductDetailFullImage;
import com.pelrovo.vos.ProductDetailVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The product images of the details screen, one page each. Tapping a page opens the images full
 * screen at that page.
 */
public class ProductDetailBannerAdapter extends PagerAdapter {

    MainActivity mainActivity;
    ArrayList<String> imageUrls;

    public ProductDetailBannerAdapter(MainActivity mainActivity, ArrayList<String> imageUrls, ArrayList<ProductDetailVO> cartItems) {
        this.mainActivity = mainActivity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object from instantiateItem is the ImageView itself, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mainActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder drawable shows until Picasso finishes loading the URL for this position
        // in the background.
        Picasso.with(mainActivity).load(imageUrls.get(position)).placeholder(R.drawable.bg_placeholder).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A copy, because the details screen refills its list in place.
                bundle.putStringArrayList(Tags.IMAGES_INTENT, new ArrayList<>(imageUrls));
                // position is fixed when the page is created, so the full-screen view opens at the
                // image that was tapped.
                bundle.putInt(Tags.IMAGES_POSITION, position);
                FragmentProductDetailFullImage fragment = FragmentProductDetailFullImage.newInstance();
                fragment.setArguments(bundle);
                // The fragment's class name is passed as its tag, and true goes in as the
                // addToStack argument.
                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetailFullImage.class.getName());
            }
        });
        // The pager does not attach page views itself, so the view has to be added to the
        // container here.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned for this page, so the cast holds.
        container.removeView((View) object);
    }
}

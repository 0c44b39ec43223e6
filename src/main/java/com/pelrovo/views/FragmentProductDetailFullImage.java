/*
 * Displays a list of media URLs full screen in a ViewPager, starting at the position given in the
 * arguments. ProductFullImageAdapter inflates one page per URL and loads the image into a zoomable
 * view with ImageLoader. For URLs ending in .mp4, it also shows a VideoView, which starts only if
 * its page is the current one. The fragment listens for page changes, and onPageSelected uses each
 * page's position tag to start the newly selected video and pause the other attached ones.
 */
package com.pelrovo.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrovo.R;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;

public class FragmentProductDetailFullImage extends NonCartFragment implements ViewPager.OnPageChangeListener {
    public static final String FRAGMENT_ID = "34";
    private View fragmentView = null;
    private PostParseGet mPostParseGet;
    private MainActivity mainActivity;
    Bundle arguments;
    SharedPreferences sharedPreferences;
    String supplierId = "";
    ViewPager viewPager;
    /**
     * Index of the page shown first; getInt returns 0 when the argument is absent.
     */
    int imagePosition = 0;
    private int dotsCount;
    private ImageView[] dots;

    ArrayList<String> imageUrls;

    //To show image zoom from image slider or image in full screen.

    public static FragmentProductDetailFullImage newInstance() {
        return new FragmentProductDetailFullImage();
    }

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        arguments = getArguments();
        mPostParseGet = new PostParseGet(mainActivity);
        // Starts as an empty list but is replaced by the argument list whenever arguments exist;
        // getStringArrayList returns null for a missing key.
        imageUrls = new ArrayList<>();
        if (arguments != null) {
            imageUrls = this.arguments.getStringArrayList(Tags.IMAGES_INTENT);
            imagePosition = this.arguments.getInt(Tags.IMAGES_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_full_image, container, false);
        viewPager = (ViewPager) fragmentView.findViewById(R.id.fragment_full_image_view_pager);
        sharedPreferences = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID,Context.MODE_PRIVATE);
        supplierId = sharedPreferences.getString(Tags.TAG_SUP_ID,"");
        // setCurrentItem runs after setAdapter so that it can jump to imagePosition; for example,
        // 2 opens on the third URL.
        adapter = new ProductFullImageAdapter(mainActivity, imageUrls);
        viewPager.setAdapter(adapter);
        // Registering this fragment as the listener lets onPageSelected start and pause videos as
        // the user swipes.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(imagePosition);

        return fragmentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    ProductFullImageAdapter adapter;

    public class ProductFullImageAdapter extends PagerAdapter {
        Activity activity;
        ArrayList<String> imageUrls;
        LayoutInflater inflater;

        public ProductFullImageAdapter(Activity activity, ArrayList<String> imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One page per URL, including null or empty entries, which show as blank pages.
            return this.imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its own root view, which instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The cast requires the detail_full_image layout to have a RelativeLayout root.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.detail_full_image, container, false);
            ImageViewTouch imageView = (ImageViewTouch) itemView.findViewById(R.id.detail_full_bigimageview);
            VideoView videoView = (VideoView) itemView.findViewById(R.id.detail_full_video);


            // A null or empty URL leaves the page blank; otherwise the URL goes to the image view,
            // and a .mp4 ending also shows the video view.
            if (imageUrls.get(position) != null && !imageUrls.get(position).equalsIgnoreCase("")) {
                ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
                // Clears ImageLoader's memory cache after each request, so large full-screen
                // images do not build up there as pages are created.
                ImageLoader.getInstance().clearMemoryCache();
                if (imageUrls.get(position).endsWith(".mp4")) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(imageUrls.get(position));
                    // Only the video on the page that is current when created starts
                    // automatically; neighbouring pages the ViewPager builds ahead of time wait
                    // for onPageSelected.
                    if (position == viewPager.getCurrentItem()) {
                        videoView.start();
                    }

                }
            }

            // The position tag lets onPageSelected match attached child views to page positions,
            // since child order need not follow position order.
            itemView.setTag(position);
            container.addView(itemView);

            return itemView;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Walks only the pages the ViewPager currently has attached and skips those without a
        // visible video; for example, selecting page 3 starts the child tagged 3 and pauses the
        // children tagged 2 and 4.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            VideoView video = (VideoView) child.findViewById(R.id.detail_full_video);
            if (video == null || video.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child.getTag() instanceof Integer && (Integer) child.getTag() == position) {
                video.start();
            } else {
                video.pause();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Shows a product's header from the arguments, then loads its reviews. onCreate reads the
 * arguments and the stored currency rate. onCreateView fills the name, price, rating and review
 * count, builds ReviewAdapter over mCommentVOArrayList and calls loadReviews. loadReviews runs
 * ReviewsExecutor in the background, which writes serverResponseVO. onLoadFinished reads that
 * field on the main thread and either refills the list in place or shows a snackbar.
 */
package com.pelrovo.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.FetchProductReviewsService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.CommentVO;
import com.pelrovo.vos.ServerResponseVO;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A product's rating summary (name, price, average rating, number of reviews, as the product
 * details pass them) and the list of its reviews.
 */
public class FragmentRatingReviewsDetails extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Written by ReviewsExecutor, and set to null when its fetch throws, then read in
     * onLoadFinished.
     */
    ServerResponseVO serverResponseVO;
    ArrayList<CommentVO> mCommentVOArrayList = new ArrayList<>();
    ReviewAdapter reviewAdapter;
    String mStringProductId = "", mStringProductName = "", mStringSku = "", mStringPrice = "0", mStringSpecialPrice = "0",
            mStringAvgRating = "", mStringTotalReviews = "";
    /**
     * Passed to each price format call; it stays 1 when no rate is stored.
     */
    double currencyRate = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        if (getArguments() != null) {
            // The product id is keyed by the app_name string resource, not by a Tags constant.
            mStringProductId = getArguments().getString(getString(R.string.app_name));
            mStringProductName = getArguments().getString(Tags.PRODUCTDETAIL_NAME);
            mStringSku = getArguments().getString("product_sku");
            mStringPrice = getArguments().getString(Tags.PRODUCT_TOTAL_PRICE);
            mStringSpecialPrice = getArguments().getString(Tags.PRODUCT_SPECIAL_PRICE);
            mStringAvgRating = getArguments().getString(Tags.AVERAGE_RATINGS);
            mStringTotalReviews = getArguments().getString(Tags.TOTAL_REVIEW_CUSTOMERS);
        }
        // The rate is stored as text under the empty key, as the product details read it.
        String rate = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE).getString("", "");
        // An empty stored rate leaves currencyRate at its default of 1.
        if (!rate.equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(rate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_rating_reviews_details, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        ((TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_textview_name)).setText(mStringProductName);
        TextView price = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_textview_price);
        TextView oldPrice = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_textview_old_price);
        // Both prices are parsed as doubles here, so the arguments must carry numeric text. The
        // currency rate is applied inside Utility's formatting, not at this point.
        double eachPrice = Double.parseDouble(mStringPrice);
        double specialPrice = Double.parseDouble(mStringSpecialPrice);
        // A special price of 0 means no offer; otherwise the each price is shown struck through.
        if (specialPrice == 0) {
            // Example: an each price of 250 with a special price of 0 shows only 250. With a
            // special price of 199, it shows 199 and 250 struck through, both using the same
            // pattern and rate.
            price.setText(Utility.getDecimalFormateForCheckout(mainActivity, eachPrice, currencyRate, "##,###,##0.##"));
            oldPrice.setVisibility(View.GONE);
        } else {
            price.setText(Utility.getDecimalFormateForCheckout(mainActivity, specialPrice, currencyRate, "##,###,##0.##"));
            oldPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, eachPrice, currencyRate, "##,###,##0.##"));
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ((TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_textview_avg_rating))
                .setText(new DecimalFormat("##.#").format(Double.valueOf(mStringAvgRating)));
        ((TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_textview_total_reviews))
                .setText(mStringTotalReviews + " " + mGetLanguage.getReviewsonly());
        ListView listView = (ListView) fragmentView.findViewById(R.id.fragment_rating_reviews_listview);
        // The adapter wraps mCommentVOArrayList itself, so each load changes that list in place.
        reviewAdapter = new ReviewAdapter(mainActivity, mCommentVOArrayList);
        listView.setAdapter(reviewAdapter);
        // The fetch starts from onCreateView, so the reviews are requested again each time the
        // view is recreated, for example on return from the back stack.
        loadReviews();
        return fragmentView;
    }

    public void loadReviews() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new ReviewsExecutor(mainActivity, null));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Skips the result once the fragment is detached, since the views and loader
                // manager would then not be usable.
                if (isAdded()) {
                    // Destroying loader 0 after use keeps the same result from being delivered
                    // again.
                    getLoaderManager().destroyLoader(0);
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            mCommentVOArrayList.clear();
                            // An unchecked cast: each element is read as a CommentVO in getView.
                            mCommentVOArrayList.addAll((ArrayList<CommentVO>) serverResponseVO.getData());
                            reviewAdapter.notifyDataSetChanged();
                        } else {
                            Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                        }
                    } else {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class ReviewsExecutor extends TaskExecutor {
        protected ReviewsExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            try {
                // Runs off the main thread with the product id and sku, storing the reply in the
                // shared field, so the return value is always null.
                serverResponseVO = new FetchProductReviewsService().getReviews(mainActivity, AllURL.NEW_CRM1_URL + "getReviews",
                        mStringProductId, mStringSku);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the field sends onLoadFinished to the communication-error branch rather
                // than to an earlier reply.
                serverResponseVO = null;
            }
            return null;
        }
    }

    /**
     * One row per review: who wrote it, when, and what.
     */
    public class ReviewAdapter extends ArrayAdapter<CommentVO> {
        public ReviewAdapter(Context context, ArrayList<CommentVO> comments) {
            super(context, R.layout.row_rating_review, comments);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null convertView means no row is free to reuse, so a new one is inflated; a reused
            // row has all three fields overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_rating_review, parent, false);
            }
            // getItem reads from the adapter's own list, which is mCommentVOArrayList.
            CommentVO commentVO = getItem(position);
            ((TextView) convertView.findViewById(R.id.row_rating_review_textview_name)).setText(commentVO.getMsg_name());
            ((TextView) convertView.findViewById(R.id.row_rating_review_textview_date)).setText(commentVO.getDate());
            ((TextView) convertView.findViewById(R.id.row_rating_review_textview_comment)).setText(commentVO.getComment());
            return convertView;
        }
    }
}

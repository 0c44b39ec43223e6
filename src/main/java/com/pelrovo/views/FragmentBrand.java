/*
 * Shows a list of brands or manufacturers fetched from the server for an optional category, each
 * row with its title and logo, and opens the product listing for the row tapped. onCreate reads
 * the type, category and listing type from the arguments. onActivityCreated starts loader 0, whose
 * GetBrandData task fills mServerResponseVO in the background. onLoadFinished copies the returned
 * BrandVO list into mArrayListBrand, the same list the adapter is built on, and refreshes it.
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.FetchBrandService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.BrandVO;
import com.pelrovo.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The brands (Tags.BRAND_TYPE "1") or the manufacturers ("2"); choosing one lists its products,
 * the listing told by "cattype" that its key is a brand.
 */
public class FragmentBrand extends NonCartFragment {

    /**
     * Filled from the arguments in onCreate; the empty strings are only the values before that.
     */
    String mStringBrandType = "", mStringCategoryId = "", mStringCatType = "";
    ArrayList<BrandVO> mArrayListBrand = new ArrayList<>();
    ArrayAdapter<BrandVO> mAdapter;
    ServerResponseVO mServerResponseVO;
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        // The type defaults to "1" (brands) and the category to empty; getArguments() must be
        // non-null here, or onCreate throws.
        mStringBrandType = getArguments().getString(Tags.BRAND_TYPE, "1");
        mStringCategoryId = getArguments().getString(Tags.CATEGORY_KEY, "");
        // The drawer's fixed rows give only the type.
        mStringCatType = getArguments().getString("cattype",
                mStringBrandType.equalsIgnoreCase("2") ? Tags.listingTypeManufactures : Tags.listingTypeBrands);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brand, container, false);
        ((TextView) rootView.findViewById(R.id.fragment_brand_textview_title)).setText(
                mStringBrandType.equalsIgnoreCase("2") ? mGetLanguage.getManufactures() : mGetLanguage.getBrands());
        // The adapter is backed by mArrayListBrand itself, so onLoadFinished refreshes it by
        // clearing and refilling that list and calling notifyDataSetChanged.
        mAdapter = new ArrayAdapter<BrandVO>(mainActivity, R.layout.row_brand, mArrayListBrand) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is reused when a convertView is passed in; otherwise one is inflated.
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.row_brand, parent, false);
                final BrandVO brand = getItem(position);
                ((TextView) convertView.findViewById(R.id.row_brand_textview_title)).setText(brand.getTitle());
                ImageView imageViewLogo = convertView.findViewById(R.id.row_brand_imageview_logo);
                // An empty logo URL shows the placeholder without a Picasso request; otherwise the
                // placeholder stays until the image loads.
                if (!brand.getLogo_image().equalsIgnoreCase(""))
                    Picasso.with(mainActivity).load(brand.getLogo_image()).placeholder(R.drawable.bg_placeholder).into(imageViewLogo);
                else
                    imageViewLogo.setImageResource(R.drawable.bg_placeholder);
                // The listener is set on every bind, so a reused row opens the brand it currently
                // shows, not the one it was first bound to.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentProductListing fragment = new FragmentProductListing();
                        Bundle bundle = new Bundle();
                        // The listing gets the brand id as its category key and no product key;
                        // cattype tells it what kind of id that is, e.g.
                        // Tags.listingTypeManufactures when this screen was opened with type "2"
                        // and no cattype.
                        bundle.putString(Tags.PRODUCT_KEY, "");
                        bundle.putString(Tags.PRODUCT_NAME, brand.getTitle());
                        bundle.putString(Tags.CATEGORY_KEY, brand.getId());
                        bundle.putString("cattype", mStringCatType);
                        bundle.putBoolean("FROM_SEARCH", false);
                        bundle.putBoolean(Tags.isForSearchHide, false);
                        fragment.setArguments(bundle);
                        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
                    }
                });
                return convertView;
            }
        };
        ((ListView) rootView.findViewById(R.id.fragment_brand_listview)).setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts once the activity exists; restarting id 0 means a recreated screen
        // fetches the list again.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new GetBrandData(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Results reaching a detached fragment are ignored; otherwise loader 0 is
                // destroyed so its finished result is not delivered again.
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    // isNetError and isOtherError are read as static fields of PostParseGet, so
                    // every screen using that class sees the same pair of flags.
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (mServerResponseVO != null && mServerResponseVO.getStatus() != null) {
                        // Status "1" replaces the whole list with the reply's data, and any other
                        // status shows the server's message; a null reply or null status changes
                        // nothing and shows nothing.
                        if (mServerResponseVO.getStatus().equalsIgnoreCase("1")) {
                            mArrayListBrand.clear();
                            mArrayListBrand.addAll((ArrayList<BrandVO>) mServerResponseVO.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Snackbar.with(mainActivity).text(mServerResponseVO.getMsg()).show(mainActivity);
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class GetBrandData extends TaskExecutor {

        protected GetBrandData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Runs on the loader's thread. The type and category id are sent as given, and the
            // reply is left in mServerResponseVO for onLoadFinished while null is returned.
            mServerResponseVO = new FetchBrandService().getBrands(mainActivity, AllURL.NEW_CRM1_URL + "getBrands", mStringBrandType, mStringCategoryId);
            return null;
        }
    }
}

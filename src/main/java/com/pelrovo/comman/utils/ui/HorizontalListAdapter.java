/*
 * Binds StoreProduct entries to row views in one of several layouts, picked per adapter by
 * bottomBannerMode and the listType string. The constructor reads display settings from
 * SharedPreferences once. On each bind, getView applies them to image scale, image size, SKU text,
 * prices and the add button. The three products_* layouts also fill tag badges and stock or date
 * text. Outside bottom banner mode, row clicks go through performClick to open a product, category
 * or web fragment. The vertical layout's add button sends the product through the AddCartData
 * loader task, then updates the local cart.
 */
package com.pelrovo.comman.utils.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTaskAndroid;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.AddCartServiceNew;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.views.FragmentCart;
import com.pelrovo.views.FragmentProductDetails;
import com.pelrovo.views.FragmentProductListing;
import com.pelrovo.views.FragmentWebviewGeneral;
import com.pelrovo.vos.ProductTagVO;
import com.pelrovo.vos.ServerResponseVO;
import com.pelrovo.vos.StoreProduct;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each adapter instance is fixed to one layout: getView checks bottomBannerMode first, then
 * compares listType against each known name in turn, ignoring case. The holder fields below are
 * not per row. Each bind stores the holder it inflated, or the one it took from the recycled
 * view's tag, and later code in the same call reads that field.
 */
public class HorizontalListAdapter extends ArrayAdapter<StoreProduct> {

    Context context;
    /**
     * Same object as context, cast once in the constructor. It supplies the layout inflater,
     * fragment navigation, the loader manager and cart count updates.
     */
    MainActivity activity;
    /**
     * Set by AddCartData.runInBackground and read in the add-cart loader's onLoadFinished. Only
     * that task assigns it, so it keeps the last reply until the next task overwrites it.
     */
    ServerResponseVO serverResponse;
    PostParseGet postService;
    private ArrayList<StoreProduct> storeProductList;
    /**
     * Holder from the most recent products_* bind. The code after the listType chain reads this
     * field, so it must be assigned earlier in the same getView call.
     */
    Holder holder;
    HolderVertical verticalHolder;
    HolderBottom bottomHolder;
    HolderBanner bannerHolder;
    HolderBannerlarge bannerLargeHolder;
    HolderSplit splitHolder;
    HolderSplitVertical splitVerticalHolder;
    DBService dbService;
    GetLoginData loginData;
    /**
     * Total cart count read back from the database after a successful add and passed to
     * MainActivity.updateCartCount.
     */
    int cartCount = 0;
    boolean bottomBannerMode;
    /**
     * Nothing in this class assigns it after its initial 0; getCurrentPosition returns it.
     */
    public int currPosition = 0;
    String imageSize = "";
    /**
     * listType picks the row layout; the other three hold raw preference strings. addButtonSetting
     * "1" shows the add button. imageScale "0" picks the fitting scale type over the cropping one.
     * wishlistPriceSetting has branches for "1", "3" and "4", and in the vertical type also "0"
     * and "2".
     */
    String listType = "", addButtonSetting = "", imageScale = "", wishlistPriceSetting = "";
    String skuLabel = "", skuEnabled = "";
    String currencyCode = "";
    /**
     * Passed with every price to Utility.getDecimalFormateForCheckout. It stays 1.0 unless the
     * constructor finds a stored non-empty value to parse.
     */
    double currencyRate = 1.0;
    /**
     * Products sent by the next add-cart request. The add button's click handler clears it and
     * puts in exactly one product before starting the loader, and AddCartData reads it from there.
     */
    ArrayList<StoreProduct> cartProducts;
    CommonHelper commonHelper;
    StoreProduct placeholderProduct;
    private GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Reassigned on each products_* or horizontal split bind to that product's tag list, so it can
     * be null or hold any number of tags. Only the first two become badges.
     */
    ArrayList<ProductTagVO> productTags;
    DisplayMetrics displayMetrics;
    /**
     * Screen density in dpi, derived in the constructor. Some branches test it for exactly 440 or
     * 480 to set fixed sizes; any other value keeps the layout file's sizes.
     */
    int densityDpi;
    /**
     * Static, so every adapter instance shares these two formatters and the two fields after them.
     * apiDateFormat reads the server's year-month-day dates, and monthYearFormat writes them as a
     * short month name and year for the expiry and restock labels.
     */
    static SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyy-MM-dd");
    /**
     * Scratch values for the date being formatted. Each date bind overwrites both, and their
     * values are used only within that bind.
     */
    static Date parsedDate;
    static String formattedDate = "";
    static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy");
    int layoutResId;
    /**
     * Handles to the preference files read in the constructor. Their string values are read only
     * there, so later edits to these files do not reach an existing adapter.
     */
    SharedPreferences addButtonPrefs, imageScalePrefs, imageSizePrefs, currencyRatePrefs, wishlistPricePrefs, skuPrefs, currencyPrefs;
    /**
     * Read from the isTablet boolean resource, which Android resolves by device configuration. A
     * true value picks the larger fixed sizes in the products_* size tables.
     */
    boolean isTablet;

    /**
     * context must be a MainActivity, since it is cast to that type below; any other Activity
     * throws ClassCastException. storeProductList holds the same list object passed in, and
     * getView indexes it by position. The add-cart flow also sets the inCart flag on its entries.
     * listType must match one of the names tested in getView, ignoring case, unless
     * bottomBannerMode is true.
     */
    public HorizontalListAdapter(Activity context, int layoutResId, ArrayList<StoreProduct> storeProductList, boolean bottomBannerMode, String listType) {
        // ArrayAdapter gets a stock one-line layout here, but getView never calls super and
        // inflates layoutResId itself, so this id does not shape any row.
        super(context, android.R.layout.simple_list_item_1, storeProductList);
        this.context = context;
        this.storeProductList = storeProductList;
        this.bottomBannerMode = bottomBannerMode;
        this.listType = listType;
        cartProducts = new ArrayList<>();
        this.layoutResId = layoutResId;
        activity = (MainActivity) this.context;
        postService = new PostParseGet(activity);
        dbService = new DBService();
        // Logged-in user data. The price checks read the user's is_active value from it, and the
        // add-cart path reads the user's id and email.
        loginData = postService.getUserDataObj(activity);
        commonHelper = new CommonHelper();
        placeholderProduct = new StoreProduct();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mGetLanguage = postService.getLangDataObj(activity);
        productTags = new ArrayList<>();

        displayMetrics = activity.getResources().getDisplayMetrics();
        // density is the scale over 160 dpi, so multiplying back gives dpi. A density of 2.75
        // gives 440 and 3.0 gives 480, the two values getView tests. A density of 2.0 gives 320
        // and matches neither. The int cast truncates, so 2.74 gives 438, not 440.
        densityDpi = (int) (displayMetrics.density * 160f);
        Utility.debugger("jvs densiity...." + densityDpi);

        addButtonPrefs = activity.getSharedPreferences("SHARED_PREFRENCE_ADD_BUTTON", 0);
        imageScalePrefs = activity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", 0);
        imageSizePrefs = activity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", 0);
        currencyRatePrefs = activity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0);
        // When the lookup returns a non-empty string it is parsed as the rate; otherwise
        // currencyRate keeps 1.0. A string that is not a number makes Double.parseDouble throw
        // NumberFormatException. Nothing here catches it, so the constructor fails.
        if (!currencyRatePrefs.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyRatePrefs.getString("", ""));
        }
        // Both settings are read once here. getString returns the empty default when a key is
        // missing, and getView treats empty as its own case in each check.
        imageScale = imageScalePrefs.getString(Tags.TAG_SHARED_IMAGE_SCALE, "");
        addButtonSetting = addButtonPrefs.getString(Tags.TAG_SHARED_ADD_BUTTON, "");

        wishlistPricePrefs = activity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", 0);
        wishlistPriceSetting = wishlistPricePrefs.getString(Tags.TAG_WISHLIST_PRICE, "");


        // SKU display settings come from the preference file named by a Tags constant, under the
        // keys skuname and skuenabled. skuLabel is put in front of the SKU text, and only
        // skuEnabled "1" shows it.
        skuPrefs = activity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, 0);
        skuLabel = skuPrefs.getString("skuname", "");
        skuEnabled = skuPrefs.getString("skuenabled", "");
        Utility.debugger("jvs mStringSkuName...." + skuLabel);
        Utility.debugger("jvs mStringSkuEnable...." + skuEnabled);

        currencyPrefs = activity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0);
        // Currency code passed to CommonHelper.logAddedToCartEvent after a successful add; prices
        // shown in rows are not formatted with it here.
        currencyCode = currencyPrefs.getString("", "");
        // imageSize "1" hides product names and picks the compact size set. Any other non-empty
        // value, and the empty value, each pick their own sizes in the products_* branches.
        imageSize = imageSizePrefs.getString(Tags.TAG_SHARED_IMAGE_SIZE, "");
        isTablet = activity.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Reads the size of the list object held in storeProductList, which is also the list getView
     * indexes by position, so the two always agree.
     */
    @Override
    public int getCount() {
        return storeProductList.size();
    }

    /**
     * Returns currPosition, which stays 0 unless code outside this class assigns the public field.
     */
    public int getCurrentPosition() {
        return currPosition;
    }

    /**
     * bottomBannerMode is checked before listType. The banner types and the single product card
     * each build, bind and return their own view. The three products_* types fall through to
     * shared code at the end, which loads the image, writes the name and SKU, fills prices and
     * sets the row click. Each type inflates only when convertView is null and otherwise casts the
     * view's tag to its holder class, so a recycled view must come from this same adapter.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Bottom banner rows show only an image through Fresco and, unlike every other layout
        // here, get no click listener.
        if (bottomBannerMode) {
            RelativeLayout mainView = null;

            if (convertView == null) {
                // Inflating with a null root gives the row no parent layout params here. The cast
                // requires layoutResId's root to be a RelativeLayout, or ClassCastException is
                // thrown.
                mainView = (RelativeLayout) View.inflate(context, layoutResId, null);
                bottomHolder = new HolderBottom();
                bottomHolder.imageView = (SimpleDraweeView) mainView.findViewById(R.id.row_product_bottom_banner_imageview_main);
                mainView.setTag(bottomHolder);
            } else {
                mainView = (RelativeLayout) convertView;
                bottomHolder = (HolderBottom) mainView.getTag();
            }

            // Any exception while building or setting the request is printed, and the row is
            // returned without a new image. For example, Uri.parse rejects a null URL.
            try {
                //Load Product Image
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(storeProductList.get(position).getImgUrl()))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                // Passing the view's current controller lets Fresco reuse it on a recycled row.
                // Progressive rendering lets a progressive JPEG appear in passes while it loads.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(bottomHolder.imageView.getController())
                        .build();
                bottomHolder.imageView.setController(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mainView;
        } else {
            if (listType.equalsIgnoreCase("small")) {
                View mainView = null;

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    bannerHolder = new HolderBanner();
                    bannerHolder.imageView = (ImageView) mainView.findViewById(R.id.row_banner_imageview_main);
                    mainView.setTag(bannerHolder);
                } else {
                    mainView = convertView;
                    bannerHolder = (HolderBanner) mainView.getTag();
                }
                // imageScale "0" fits the whole image inside the view; any other non-empty value
                // fills the view and crops what overflows. An empty setting skips both calls, so
                // the layout file's scale type stays.
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                // Picasso rejects an empty path with IllegalArgumentException, so an empty URL
                // loads the placeholder drawable directly. A non-empty URL shows that placeholder
                // while its request runs. Exceptions thrown while starting the request are
                // printed.
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder).into(bannerHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(bannerHolder.imageView);
                }
                // The listener captures the final position and reads that entry when tapped, not
                // when bound. Each bind of a recycled view replaces the listener with one for its
                // new position.
                mainView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                    }
                });
                ClickGuard.guard(mainView);
                return mainView;
            } else if (listType.equalsIgnoreCase("large")) {
                // Large banner: like the small one, plus the outer layout R.id.row_banner_main,
                // which the 440 dpi case resizes.
                View mainView = null;

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    bannerLargeHolder = new HolderBannerlarge();
                    bannerLargeHolder.imageView = (ImageView) mainView.findViewById(R.id.row_banner_imageview_main);
                    bannerLargeHolder.mainLayout = (RelativeLayout) mainView.findViewById(R.id.row_banner_main);
                    mainView.setTag(bannerLargeHolder);
                } else {
                    mainView = convertView;
                    bannerLargeHolder = (HolderBannerlarge) mainView.getTag();
                }

                // At exactly 440 dpi, a density of 2.75, the row gets the padding_370 width and
                // the image the padding_261 height. Other densities keep the layout file's sizes.
                // densityDpi is fixed per adapter, so every recycled view takes the same path.
                if (densityDpi == 440) {
                    int listWidth = (int) context.getResources().getDimension(R.dimen.padding_370);
                    // -2 is RelativeLayout.LayoutParams.WRAP_CONTENT. These new params replace
                    // whatever params and rules the layout file gave mainLayout.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(listWidth, -2);
                    bannerLargeHolder.mainLayout.setLayoutParams(param);
                    bannerLargeHolder.mainLayout.requestLayout();
                    int height = (int) context.getResources().getDimension(R.dimen.padding_261);
                    bannerLargeHolder.imageView.getLayoutParams().height = height;
                    bannerLargeHolder.imageView.requestLayout();
                }
                Utility.debugger("jvs mStringScaleType in adapter..." + imageScale);
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerLargeHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerLargeHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder).into(bannerLargeHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(bannerLargeHolder.imageView);
                }
                mainView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                    }
                });
                ClickGuard.guard(mainView);
                return mainView;
            } else if (listType.equalsIgnoreCase("medium")) {
                // Medium banner: reuses the small banner's holder type. At 440 dpi the image gets
                // a fixed padding_370 by padding_160 size, and its image loads without a
                // placeholder.
                View mainView = null;

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    bannerHolder = new HolderBanner();
                    bannerHolder.imageView = (ImageView) mainView.findViewById(R.id.row_banner_imageview_main);
                    mainView.setTag(bannerHolder);
                } else {
                    mainView = convertView;
                    bannerHolder = (HolderBanner) mainView.getTag();
                }
                if (densityDpi == 440) {
                    int height = (int) context.getResources().getDimension(R.dimen.padding_160);
                    int width = (int) context.getResources().getDimension(R.dimen.padding_370);
                    bannerHolder.imageView.getLayoutParams().height = height;
                    bannerHolder.imageView.getLayoutParams().width = width;
                    bannerHolder.imageView.requestLayout();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl()).into(bannerHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(bannerHolder.imageView);
                }
                mainView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                    }
                });
                ClickGuard.guard(mainView);
                return mainView;
            } else if (listType.equalsIgnoreCase("medium_small")) {
                // Medium small banner: after the image request, the image always gets new
                // padding_140 by padding_85 params centred horizontally. These drop any other
                // rules the layout file gave the image.
                View mainView = null;

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    bannerHolder = new HolderBanner();
                    bannerHolder.imageView = (ImageView) mainView.findViewById(R.id.row_banner_imageview_main);
                    mainView.setTag(bannerHolder);
                } else {
                    mainView = convertView;
                    bannerHolder = (HolderBanner) mainView.getTag();
                }
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        bannerHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        bannerHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder).into(bannerHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(bannerHolder.imageView);
                }
                int width = (int) context.getResources().getDimension(R.dimen.padding_140);
                int height = (int) context.getResources().getDimension(R.dimen.padding_85);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
                param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                bannerHolder.imageView.setLayoutParams(param);
                mainView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                    }
                });
                ClickGuard.guard(mainView);
                return mainView;
            } else if (listType.equalsIgnoreCase("horizontal")) {
                // Horizontal split banner: an image plus two tag badges. Its scale mapping differs
                // from the banners above. "0" gives CENTER_INSIDE, which only ever scales down,
                // and any other non-empty value gives FIT_CENTER.
                View mainView = null;

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    splitHolder = new HolderSplit();
                    splitHolder.imageView = (ImageView) mainView.findViewById(R.id.row_banner_imageview_one);
                    splitHolder.tag1Text = (TextView) mainView.findViewById(R.id.row_banner_textview_tag1);
                    splitHolder.tag2Text = (TextView) mainView.findViewById(R.id.row_banner_textview_tag2);
                    mainView.setTag(splitHolder);
                } else {
                    mainView = convertView;
                    splitHolder = (HolderSplit) mainView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        splitHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        splitHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                // Tags are written into this banner row's own tag views.
                productTags = storeProductList.get(position).getProductTagVOS();
                // Only indexes 0 and 1 write anything, so at most two tags show; a third or later
                // tag is walked over and ignored. A null list skips the loop.
                if (productTags != null) {
                    for (int i = 0; i < productTags.size(); i++) {
                        if (i == 0) {
                            splitHolder.tag1Text.setText(productTags.get(i).getTitle());
                            // A non-empty color code must be a form Color.parseColor accepts, such
                            // as #RRGGBB. Anything else throws IllegalArgumentException, which
                            // nothing in getView catches. A null or empty code gives a gray badge.
                            if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                // setCornerRadii takes x and y radius pairs for the top-left,
                                // top-right, bottom-right and bottom-left corners. This array
                                // keeps the left corners square and rounds both right corners by
                                // 20 pixels.
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                splitHolder.tag1Text.setBackground(shape);
                            } else {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setShape(GradientDrawable.RECTANGLE);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                shape.setColor(Color.GRAY);
                                splitHolder.tag1Text.setBackground(shape);
                            }
                        }
                        if (i == 1) {
                            splitHolder.tag2Text.setText(productTags.get(i).getTitle());
                            if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                splitHolder.tag2Text.setBackground(shape);
                            } else {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.GRAY);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                splitHolder.tag2Text.setBackground(shape);
                            }
                        }
                    }
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder).into(splitHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(splitHolder.imageView);
                }
                mainView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                    }
                });
                ClickGuard.guard(mainView);
                return mainView;
            } else if (listType.equalsIgnoreCase("vertical")) {
                // Vertical split banner: one image with the same CENTER_INSIDE or FIT_CENTER
                // choice as the horizontal split, no tags, loaded with a placeholder.
                View mainView = null;

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    splitVerticalHolder = new HolderSplitVertical();
                    splitVerticalHolder.imageView = (ImageView) mainView.findViewById(R.id.row_vertical_banner_imageview_one);
                    mainView.setTag(splitVerticalHolder);
                } else {
                    mainView = convertView;
                    splitVerticalHolder = (HolderSplitVertical) mainView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        splitVerticalHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        splitVerticalHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder).into(splitVerticalHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(splitVerticalHolder.imageView);
                }
                mainView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                    }
                });
                ClickGuard.guard(mainView);

                return mainView;
            } else if (listType.equalsIgnoreCase("singleproduct")) {
                // Single product card: image, name, SKU and prices from HolderVertical, with no
                // tags, stock text or add button. It returns at the end of this branch, so the
                // products_* code below never runs for this type.
                View mainView = null;

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    verticalHolder = new HolderVertical();
                    verticalHolder.imageView = (ImageView) mainView.findViewById(R.id.row_product_imageview_main);
                    verticalHolder.skuText = (TextView) mainView.findViewById(R.id.row_product_textview_sku);
                    verticalHolder.nameText = (TextView) mainView.findViewById(R.id.row_product_textview_name);
                    verticalHolder.priceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price);
                    verticalHolder.specialPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price_main);
                    verticalHolder.mainPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_main);
                    mainView.setTag(verticalHolder);
                } else {
                    mainView = convertView;
                    verticalHolder = (HolderVertical) mainView.getTag();
                }

                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        verticalHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        verticalHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                // imageSize "1" hides the name; any other value, including empty, shows it. A
                // recycled row therefore always has its name visibility set here.
                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        verticalHolder.nameText.setVisibility(View.GONE);
                    } else {
                        verticalHolder.nameText.setVisibility(View.VISIBLE);
                    }

                } else {
                    verticalHolder.nameText.setVisibility(View.VISIBLE);
                }

                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder).into(verticalHolder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(verticalHolder.imageView);
                }

                verticalHolder.nameText.setText(storeProductList.get(position).getName());
                // The SKU shows only when skuEnabled is "1" and the product's SKU is not null,
                // empty or the text "null". An empty skuEnabled takes no branch, so the view keeps
                // its visibility from the layout file or its last bind.
                if (skuEnabled != null) {
                    if (!skuEnabled.equalsIgnoreCase("")) {
                        if (skuEnabled.equalsIgnoreCase("1")) {
                            if (storeProductList.get(position).getSku() != null) {
                                if (!storeProductList.get(position).getSku().equalsIgnoreCase("") && !storeProductList.get(position).getSku().equalsIgnoreCase("null")) {
                                    verticalHolder.skuText.setVisibility(View.VISIBLE);
                                    // Plain concatenation: a label of "SKU: " and an SKU of "AB12"
                                    // show "SKU: AB12", so any spacing must be in the stored
                                    // label.
                                    verticalHolder.skuText.setText(skuLabel + storeProductList.get(position).getSku());
                                } else
                                    verticalHolder.skuText.setVisibility(View.GONE);
                            } else
                                verticalHolder.skuText.setVisibility(View.GONE);
                        } else
                            verticalHolder.skuText.setVisibility(View.GONE);
                    }
                } else
                    verticalHolder.skuText.setVisibility(View.GONE);

                // Mode "1": a discount that is neither empty nor "0", plus a special price, shows
                // the discount text, the special price as the main figure and the regular price
                // struck through. Without a special price, or with no discount, only the regular
                // price shows, in specialPriceText. A null discount skips all of it.
                if (wishlistPriceSetting.equalsIgnoreCase("1")) {
                    if (storeProductList.get(position).getDiscount() != null) {
                        if (!storeProductList.get(position).getDiscount().equalsIgnoreCase("") && !storeProductList.get(position).getDiscount().equalsIgnoreCase("0")) {
                            if (storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")) {
                                verticalHolder.priceText.setVisibility(View.VISIBLE);
                                verticalHolder.mainPriceText.setVisibility(View.VISIBLE);
                                // Double.valueOf gives a Double whose text always has a decimal
                                // part, so "10" shows as "10.0" and "12.5" stays "12.5", followed
                                // by the language pack's stroff text. A non-numeric discount
                                // throws NumberFormatException.
                                verticalHolder.priceText.setText(Double.valueOf(storeProductList.get(position).getDiscount()) + mGetLanguage.getStroff());
                                verticalHolder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                        Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                verticalHolder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                // The strike-through flag is OR-ed into the existing paint flags.
                                // No code in this class clears it, so a recycled view keeps it
                                // once set.
                                verticalHolder.mainPriceText.setPaintFlags(verticalHolder.mainPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                verticalHolder.priceText.setVisibility(View.GONE);
                                verticalHolder.mainPriceText.setVisibility(View.GONE);
                                verticalHolder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            }
                        } else {
                            verticalHolder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            verticalHolder.priceText.setVisibility(View.GONE);
                            verticalHolder.mainPriceText.setVisibility(View.GONE);
                        }
                    }
                } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {
                    // Mode "3": for a logged-in user whose is_active is "2", all three price texts
                    // are hidden; otherwise this follows mode "1" exactly. If loginData, its data
                    // or its user is null, the prices show.
                    if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null &&
                            loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                        verticalHolder.priceText.setVisibility(View.GONE);
                        verticalHolder.specialPriceText.setVisibility(View.GONE);
                        verticalHolder.mainPriceText.setVisibility(View.GONE);
                    } else {
                        if (storeProductList.get(position).getDiscount() != null) {
                            if (!storeProductList.get(position).getDiscount().equalsIgnoreCase("") && !storeProductList.get(position).getDiscount().equalsIgnoreCase("0")) {
                                if (storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")) {
                                    verticalHolder.priceText.setVisibility(View.VISIBLE);
                                    verticalHolder.mainPriceText.setVisibility(View.VISIBLE);
                                    verticalHolder.priceText.setText(Double.valueOf(storeProductList.get(position).getDiscount()) + mGetLanguage.getStroff());
                                    verticalHolder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                            Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                    verticalHolder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                    verticalHolder.mainPriceText.setPaintFlags(verticalHolder.mainPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    verticalHolder.priceText.setVisibility(View.GONE);
                                    verticalHolder.mainPriceText.setVisibility(View.GONE);
                                    verticalHolder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                }
                            } else {
                                verticalHolder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                                verticalHolder.priceText.setVisibility(View.GONE);
                                verticalHolder.mainPriceText.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (wishlistPriceSetting.equalsIgnoreCase("4")) {
                    // Mode "4": the discount shows whenever it is non-empty, including "0". The
                    // regular price always shows in specialPriceText. mainPriceText is made
                    // visible, but its text is not set in this branch.
                    if (storeProductList.get(position).getDiscount() != null) {
                        if (!storeProductList.get(position).getDiscount().equalsIgnoreCase("")) {
                            verticalHolder.priceText.setVisibility(View.VISIBLE);
                            // "##.##" keeps at most two fraction digits and drops trailing zeros.
                            // In an English locale, "12.50" becomes "12.5", "10" becomes "10" and
                            // "33.333" becomes "33.33".
                            DecimalFormat df = new DecimalFormat("##.##");
                            double dv = Double.parseDouble(storeProductList.get(position).getDiscount());
                            String discountFormatted = df.format(dv);
                            verticalHolder.priceText.setText(discountFormatted + mGetLanguage.getStroff());
                        }
                    }
                    verticalHolder.specialPriceText.setVisibility(View.VISIBLE);
                    verticalHolder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity, storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                    verticalHolder.mainPriceText.setVisibility(View.VISIBLE);

                } else {
                    // Any other mode, including empty, "0" and "2", hides all three price texts.
                    verticalHolder.priceText.setVisibility(View.GONE);
                    verticalHolder.specialPriceText.setVisibility(View.GONE);
                    verticalHolder.mainPriceText.setVisibility(View.GONE);
                }

                mainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                                storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                    }
                });

                ClickGuard.guard(mainView);
                return mainView;
            }
            // The three products_* types share the Holder class and the code after this chain.
            // Each branch here only inflates or reuses the view, sizes it and fills tags and stock
            // or date text.
            View mainView;
            // Recently viewed products: sizes come from imageSize and isTablet, and the image is
            // requested here only when imageScale is set.
            if (listType.equalsIgnoreCase("products_horizontal_recently")) {

                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holder = new Holder();
                    holder.imageView = (ImageView) mainView.findViewById(R.id.row_product_imageview_main);
                    holder.nameText = (TextView) mainView.findViewById(R.id.row_product_textview_name);

                    holder.skuText = (TextView) mainView.findViewById(R.id.row_product_textview_sku);

                    holder.priceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price);
                    holder.specialPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price_main);
                    holder.mainPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_main);
                    holder.mainLayout = (RelativeLayout) mainView.findViewById(R.id.row_product_relative_main);
                    holder.discountLayout = (RelativeLayout) mainView.findViewById(R.id.row_product_linear_discount);

                    holder.expiryText = (TextView) mainView.findViewById(R.id.row_product_expiry_date);
                    holder.tag1Text = (TextView) mainView.findViewById(R.id.row_product_grid_textview_tag1);
                    holder.tag2Text = (TextView) mainView.findViewById(R.id.row_product_grid_textview_tag2);
                    holder.outOfStockText = (TextView) mainView.findViewById(R.id.row_product_grid_textview_outofstock);
                    mainView.setTag(holder);
                } else {
                    mainView = convertView;
                    holder = (Holder) mainView.getTag();
                }

                RelativeLayout.LayoutParams param;
                int width;
                int layoutHeight;
                int imageHeight;

                // Size table as width, layout height and image height. imageSize "1" hides the
                // name and uses padding_130/140/140 on phones or padding_160/170/150 on tablets.
                // Another non-empty value uses the row_product dimensions on both. Empty uses
                // padding_100/120/120 on phones or padding_120/140/150 on tablets.
                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.GONE);
                            width = (int) context.getResources().getDimension(R.dimen.padding_130);
                            layoutHeight = (int) context.getResources().getDimension(R.dimen.padding_140);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.padding_140);
                        } else {
                            holder.nameText.setVisibility(View.GONE);
                            width = (int) context.getResources().getDimension(R.dimen.padding_160);
                            layoutHeight = (int) context.getResources().getDimension(R.dimen.padding_170);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.padding_150);
                        }

                    } else {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.VISIBLE);
                            width = (int) context.getResources().getDimension(R.dimen.row_product_imageview);
                            layoutHeight = (int) context.getResources().getDimension(R.dimen.row_product_view);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.row_product_view);
                        } else {
                            holder.nameText.setVisibility(View.VISIBLE);
                            width = (int) context.getResources().getDimension(R.dimen.row_product_imageview);
                            layoutHeight = (int) context.getResources().getDimension(R.dimen.row_product_view);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.row_product_view);
                        }

                    }
                } else {
                    if (!isTablet) {
                        holder.nameText.setVisibility(View.VISIBLE);
                        width = (int) context.getResources().getDimension(R.dimen.padding_100);
                        layoutHeight = (int) context.getResources().getDimension(R.dimen.padding_120);
                        imageHeight = (int) context.getResources().getDimension(R.dimen.padding_120);
                    } else {
                        holder.nameText.setVisibility(View.VISIBLE);
                        width = (int) context.getResources().getDimension(R.dimen.padding_120);
                        layoutHeight = (int) context.getResources().getDimension(R.dimen.padding_140);
                        imageHeight = (int) context.getResources().getDimension(R.dimen.padding_150);
                    }

                }

                // Tag badges follow the same first-two rule and gray default as the split banner.
                // The list is also printed to standard output on each bind.
                productTags = storeProductList.get(position).getProductTagVOS();
                System.out.println("jvs array vslaue ------->" + productTags);

                if (productTags != null) {
                    for (int i = 0; i < productTags.size(); i++) {
                        if (i == 0) {
                            holder.tag1Text.setText(productTags.get(i).getTitle());
                            if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                holder.tag1Text.setBackground(shape);
                            } else {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setShape(GradientDrawable.RECTANGLE);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                shape.setColor(Color.GRAY);
                                holder.tag1Text.setBackground(shape);
                            }
                        }
                        if (i == 1) {
                            holder.tag2Text.setText(productTags.get(i).getTitle());
                            if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                holder.tag2Text.setBackground(shape);
                            } else {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.GRAY);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                holder.tag2Text.setBackground(shape);
                            }
                        }
                    }
                }

                // An out-of-stock product, stock_status "0", gets a red badge in the first free
                // slot. That is tag1 with no tags or a null list, tag2 with one tag, and the
                // separate out-of-stock view with two or more. A product with a single tag shows
                // that tag in tag1 and the out-of-stock text in tag2.
                if (storeProductList.get(position).getStock_status().equalsIgnoreCase("0")) {
                    if (productTags != null) {
                        if (productTags.size() == 0) {
                            holder.tag1Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                            shape.setCornerRadii(radius);
                            shape.setColor(Color.RED);
                            holder.tag1Text.setBackground(shape);
                        } else if (productTags.size() == 1) {
                            holder.tag2Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                            shape.setCornerRadii(radius);
                            shape.setColor(Color.RED);
                            holder.tag2Text.setBackground(shape);
                        } else {
                            holder.outOfStockText.setText(mGetLanguage.getOutofstock());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                            shape.setCornerRadii(radius);
                            shape.setColor(Color.RED);
                            holder.outOfStockText.setBackground(shape);
                        }
                    } else {
                        holder.tag1Text.setText(mGetLanguage.getOutofstock());
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                        shape.setCornerRadii(radius);
                        shape.setColor(Color.RED);
                        holder.tag1Text.setBackground(shape);
                    }
                }
                // With an image URL and imageScale "0", the image loads as is with CENTER_INSIDE.
                // Any other non-empty scale sets FIT_CENTER, then asks Picasso to fit and
                // centre-crop the bitmap to the view's size. An empty imageScale requests nothing
                // here. The shared code after the chain requests the same URL again.
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                        if (imageScale.equalsIgnoreCase("0")) {
                            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            try {
                                Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                        .placeholder(R.drawable.bg_placeholder).into(holder.imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            try {
                                Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                        .placeholder(R.drawable.bg_placeholder).fit().centerCrop().into(holder.imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(holder.imageView);
                }

                // The image gets width by layout height, and the outer layout gets imageHeight as
                // its width with wrap-content height. The centring rule is added after
                // setLayoutParams, but on the same params object the image now holds, so it is
                // read at the next layout pass.
                param = new RelativeLayout.LayoutParams(width, layoutHeight);
                holder.mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(imageHeight,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                holder.imageView.setLayoutParams(param);
                param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else if (listType.equalsIgnoreCase("products_horizontal")) {

                // Products horizontal: same holder as the recently viewed type, plus an expiry or
                // restock date label and an image request that does not depend on imageScale.
                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holder = new Holder();
                    holder.imageView = (ImageView) mainView.findViewById(R.id.row_product_imageview_main);
                    holder.nameText = (TextView) mainView.findViewById(R.id.row_product_textview_name);

                    holder.skuText = (TextView) mainView.findViewById(R.id.row_product_textview_sku);

                    holder.priceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price);
                    holder.specialPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price_main);
                    holder.mainPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_main);
                    holder.mainLayout = (RelativeLayout) mainView.findViewById(R.id.row_product_relative_main);
                    holder.discountLayout = (RelativeLayout) mainView.findViewById(R.id.row_product_linear_discount);

                    holder.expiryText = (TextView) mainView.findViewById(R.id.row_product_expiry_date);
                    holder.tag1Text = (TextView) mainView.findViewById(R.id.row_product_grid_textview_tag1);
                    holder.tag2Text = (TextView) mainView.findViewById(R.id.row_product_grid_textview_tag2);
                    holder.outOfStockText = (TextView) mainView.findViewById(R.id.row_product_grid_textview_outofstock);
                    mainView.setTag(holder);
                } else {
                    mainView = convertView;
                    holder = (Holder) mainView.getTag();
                }

                RelativeLayout.LayoutParams param;
                int width;
                int height;
                int imageHeight;
                // Cleared first, so a recycled row shows no date when this product has none or its
                // date fails to parse.
                holder.expiryText.setText("");
                // A non-empty stock_status decides the label. Status "1" shows the expiration date
                // in red; any other non-empty status shows the restock date in the color_cart
                // color.
                if (storeProductList != null && !storeProductList.equals(" ") &&
                        !storeProductList.get(position).getStock_status().equalsIgnoreCase("")) {
                    if (storeProductList.get(position).getStock_status().equalsIgnoreCase("1")) {
                        if (!storeProductList.get(position).getExpiration_date().equalsIgnoreCase("0000-00-00") &&
                                !storeProductList.get(position).getExpiration_date().equalsIgnoreCase("")) {
                            try {
                                // A date is skipped when empty or the all-zero form. apiDateFormat
                                // parses it, and monthYearFormat writes the short month name and
                                // year after the "Exp :-" prefix. A ParseException is printed and
                                // the label stays cleared.
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getExpiration_date());
                                formattedDate = monthYearFormat.format(parsedDate);
                                holder.expiryText.setText("Exp :-" + formattedDate);
                                holder.expiryText.setTextColor(Color.RED);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (!storeProductList.get(position).getRestock_date().equalsIgnoreCase("0000-00-00") &&
                                !storeProductList.get(position).getRestock_date().equalsIgnoreCase("")) {
                            try {
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getRestock_date());
                                formattedDate = monthYearFormat.format(parsedDate);
                                holder.expiryText.setText("Res :-" + formattedDate);
                                holder.expiryText.setTextColor(getContext().getResources().getColor(R.color.color_cart));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Only the scale type is set here; unlike the recently viewed type, the image
                // request below does not fit or crop the bitmap.
                if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                    if (imageScale.equalsIgnoreCase("0")) {
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else {
                        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }

                productTags = storeProductList.get(position).getProductTagVOS();
                System.out.println("jvs array vslaue ------->" + productTags);

                if (productTags != null) {
                    for (int i = 0; i < productTags.size(); i++) {
                        if (i == 0) {
                            holder.tag1Text.setText(productTags.get(i).getTitle());
                            if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                holder.tag1Text.setBackground(shape);
                            } else {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setShape(GradientDrawable.RECTANGLE);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                shape.setColor(Color.GRAY);
                                holder.tag1Text.setBackground(shape);
                            }
                        }
                        if (i == 1) {
                            holder.tag2Text.setText(productTags.get(i).getTitle());
                            if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                holder.tag2Text.setBackground(shape);
                            } else {
                                GradientDrawable shape = new GradientDrawable();
                                shape.setColor(Color.GRAY);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                holder.tag2Text.setBackground(shape);
                            }
                        }
                    }
                }
                // Badge placement matches the recently viewed type. A product with stock_status
                // "0" and a restock date shows both the restock label above and this red badge.
                if (storeProductList.get(position).getStock_status().equalsIgnoreCase("0")) {
                    if (productTags != null) {
                        if (productTags.size() == 0) {
                            holder.tag1Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                            shape.setCornerRadii(radius);
                            shape.setColor(Color.RED);
                            holder.tag1Text.setBackground(shape);
                        } else if (productTags.size() == 1) {
                            holder.tag2Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                            shape.setCornerRadii(radius);
                            shape.setColor(Color.RED);
                            holder.tag2Text.setBackground(shape);
                        } else {
                            holder.outOfStockText.setText(mGetLanguage.getOutofstock());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                            shape.setCornerRadii(radius);
                            shape.setColor(Color.RED);
                            holder.outOfStockText.setBackground(shape);
                        }
                    } else {
                        holder.tag1Text.setText(mGetLanguage.getOutofstock());
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                        shape.setCornerRadii(radius);
                        shape.setColor(Color.RED);
                        holder.tag1Text.setBackground(shape);
                    }
                }

                // Same size table as the recently viewed type, run here after the tags rather than
                // before. It also decides whether the name shows, and the shared code below only
                // ever hides it.
                if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
                    if (imageSize.equalsIgnoreCase("1")) {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.GONE);
                            width = (int) context.getResources().getDimension(R.dimen.padding_130);
                            height = (int) context.getResources().getDimension(R.dimen.padding_140);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.padding_140);
                        } else {
                            holder.nameText.setVisibility(View.GONE);
                            width = (int) context.getResources().getDimension(R.dimen.padding_160);
                            height = (int) context.getResources().getDimension(R.dimen.padding_170);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.padding_150);
                        }

                    } else {
                        if (!isTablet) {
                            holder.nameText.setVisibility(View.VISIBLE);
                            width = (int) context.getResources().getDimension(R.dimen.row_product_imageview);
                            height = (int) context.getResources().getDimension(R.dimen.row_product_view);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.row_product_view);
                        } else {
                            holder.nameText.setVisibility(View.VISIBLE);
                            width = (int) context.getResources().getDimension(R.dimen.row_product_imageview);
                            height = (int) context.getResources().getDimension(R.dimen.row_product_view);
                            imageHeight = (int) context.getResources().getDimension(R.dimen.row_product_view);
                        }

                    }
                } else {
                    if (!isTablet) {
                        holder.nameText.setVisibility(View.VISIBLE);
                        width = (int) context.getResources().getDimension(R.dimen.padding_100);
                        height = (int) context.getResources().getDimension(R.dimen.padding_120);
                        imageHeight = (int) context.getResources().getDimension(R.dimen.padding_120);
                    } else {
                        holder.nameText.setVisibility(View.VISIBLE);
                        width = (int) context.getResources().getDimension(R.dimen.padding_120);
                        height = (int) context.getResources().getDimension(R.dimen.padding_140);
                        imageHeight = (int) context.getResources().getDimension(R.dimen.padding_150);
                    }
                }
                // Requested here and again by the shared code after the chain, both times into
                // holder.imageView with the same placeholder.
                if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    try {
                        Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                                .placeholder(R.drawable.bg_placeholder).into(holder.imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Picasso.with(activity).load(R.drawable.bg_placeholder).into(holder.imageView);
                }
                // Same params handling as the recently viewed type: the image gets width by
                // height, and the outer layout gets imageHeight as its width.
                param = new RelativeLayout.LayoutParams(width, height);
                holder.mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(imageHeight,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                holder.imageView.setLayoutParams(param);
                param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else if (listType.equalsIgnoreCase("products_vertical")) {
                // Products vertical: the only type with an add-to-cart button. Its outer layout
                // and expiry label use different ids from the horizontal types, and it has an
                // extra top layout that some densities resize.
                if (convertView == null) {
                    mainView = activity.getLayoutInflater().inflate(layoutResId, parent, false);
                    holder = new Holder();
                    holder.imageView = (ImageView) mainView.findViewById(R.id.row_product_imageview_main);
                    holder.nameText = (TextView) mainView.findViewById(R.id.row_product_textview_name);

                    holder.skuText = (TextView) mainView.findViewById(R.id.row_product_textview_sku);

                    holder.priceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price);
                    holder.specialPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_price_main);
                    holder.mainPriceText = (TextView) mainView.findViewById(R.id.row_product_textview_item_main);
                    holder.addCartText = (TextView) mainView.findViewById(R.id.row_product_textview_add_cart);
                    holder.mainLayout = (RelativeLayout) mainView.findViewById(R.id.row_product_relative_main_vertical);
                    holder.discountLayout = (RelativeLayout) mainView.findViewById(R.id.row_product_linear_discount);
                    holder.topLayout = (RelativeLayout) mainView.findViewById(R.id.row_product_relative_top);
                    holder.expiryText = (TextView) mainView.findViewById(R.id.row_product_textview_expiry_date);
                    holder.tag1Text = (TextView) mainView.findViewById(R.id.row_product_grid_textview_tag1);
                    holder.tag2Text = (TextView) mainView.findViewById(R.id.row_product_grid_textview_tag2);
                    holder.outOfStockText = (TextView) mainView.findViewById(R.id.row_product_grid_textview_outofstock);

                    mainView.setTag(holder);
                } else {
                    mainView = convertView;
                    holder = (Holder) mainView.getTag();
                }
                    // The tag is set on every bind, so it always holds this row's product.
                    holder.addCartText.setTag(storeProductList.get(position));
                    // 480 dpi, a density of 3.0, gives the top layout the padding_350 width. 440
                    // dpi, a density of 2.75, gives it new_theme_width_vertical_view. Both use
                    // wrap-content height; other densities keep the layout file's params.
                    if (densityDpi == 480) {

                        int layoutWidth = (int) context.getResources().getDimension(R.dimen.padding_350);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, -2);
                        holder.topLayout.setLayoutParams(params);

                    } else if (densityDpi == 440) {
                        int width = (int) context.getResources().getDimension(R.dimen.new_theme_width_vertical_view);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, -2);
                        holder.topLayout.setLayoutParams(params);
                    }

                    // First pass at the add button: it shows only for addButtonSetting "1". The
                    // price mode checks further down can hide it again, or in mode "1" apply the
                    // same rule again.
                    if (!addButtonSetting.equalsIgnoreCase("")) {
                        if (addButtonSetting.equalsIgnoreCase("1")) {
                            holder.addCartText.setVisibility(View.VISIBLE);
                        } else {
                            holder.addCartText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.addCartText.setVisibility(View.GONE);
                    }

                    // Status "1" shows the expiration date in red; any other status, including
                    // empty, shows the restock date in color_cart. Unlike products_horizontal,
                    // expiryText is not cleared before this.
                    if (storeProductList.get(position).getStock_status().equalsIgnoreCase("1") &&
                            !storeProductList.get(position).getStock_status().equalsIgnoreCase("")) {
                        if (!storeProductList.get(position).getExpiration_date().equalsIgnoreCase("0000-00-00") &&
                                !storeProductList.get(position).getExpiration_date().equalsIgnoreCase("")) {
                            try {
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getExpiration_date());
                                formattedDate = monthYearFormat.format(parsedDate);
                                holder.expiryText.setText("Exp :-" + formattedDate);
                                holder.expiryText.setTextColor(Color.RED);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (!storeProductList.get(position).getRestock_date().equalsIgnoreCase("0000-00-00") &&
                                !storeProductList.get(position).getRestock_date().equalsIgnoreCase("")) {
                            try {
                                parsedDate = apiDateFormat.parse(storeProductList.get(position).getRestock_date());
                                formattedDate = monthYearFormat.format(parsedDate);
                                holder.expiryText.setText("Res :-" + formattedDate);
                                holder.expiryText.setTextColor(getContext().getResources().getColor(R.color.color_cart));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    productTags = storeProductList.get(position).getProductTagVOS();
                    System.out.println("jvs array vslaue ------->" + productTags);

                    // Tag badges as in the other product types: only the first two tags, and a
                    // code Color.parseColor cannot read throws from getView.
                    if (productTags != null) {
                        for (int i = 0; i < productTags.size(); i++) {
                            if (i == 0) {
                                holder.tag1Text.setText(productTags.get(i).getTitle());
                                if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                    GradientDrawable shape = new GradientDrawable();
                                    shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                    float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                    shape.setCornerRadii(radius);
                                    holder.tag1Text.setBackground(shape);
                                } else {
                                    GradientDrawable shape = new GradientDrawable();
                                    shape.setShape(GradientDrawable.RECTANGLE);
                                    float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                    shape.setCornerRadii(radius);
                                    shape.setColor(Color.GRAY);
                                    holder.tag1Text.setBackground(shape);
                                }
                            }
                            if (i == 1) {
                                holder.tag2Text.setText(productTags.get(i).getTitle());
                                if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                                    GradientDrawable shape = new GradientDrawable();
                                    shape.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                                    float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                    shape.setCornerRadii(radius);
                                    holder.tag2Text.setBackground(shape);
                                } else {
                                    GradientDrawable shape = new GradientDrawable();
                                    shape.setColor(Color.GRAY);
                                    float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                    shape.setCornerRadii(radius);
                                    holder.tag2Text.setBackground(shape);
                                }
                            }
                        }
                    }
                    // The slot depends on how many tags the product has. With three tags the red
                    // text goes to outOfStockText, and both tag badges keep the tag titles written
                    // above.
                    if (storeProductList.get(position).getStock_status().equalsIgnoreCase("0")) {
                        if (productTags != null) {
                            if (productTags.size() == 0) {
                                holder.tag1Text.setText(mGetLanguage.getOutofstock());
                                GradientDrawable shape = new GradientDrawable();
                                shape.setShape(GradientDrawable.RECTANGLE);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                shape.setColor(Color.RED);
                                holder.tag1Text.setBackground(shape);
                            } else if (productTags.size() == 1) {
                                holder.tag2Text.setText(mGetLanguage.getOutofstock());
                                GradientDrawable shape = new GradientDrawable();
                                shape.setShape(GradientDrawable.RECTANGLE);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                shape.setColor(Color.RED);
                                holder.tag2Text.setBackground(shape);
                            } else {
                                holder.outOfStockText.setText(mGetLanguage.getOutofstock());
                                GradientDrawable shape = new GradientDrawable();
                                shape.setShape(GradientDrawable.RECTANGLE);
                                float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                                shape.setCornerRadii(radius);
                                shape.setColor(Color.RED);
                                holder.outOfStockText.setBackground(shape);
                            }
                        } else {
                            holder.tag1Text.setText(mGetLanguage.getOutofstock());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setShape(GradientDrawable.RECTANGLE);
                            float[] radius = {0, 0, 20, 20, 20, 20, 0, 0};
                            shape.setCornerRadii(radius);
                            shape.setColor(Color.RED);
                            holder.tag1Text.setBackground(shape);
                        }
                    }
                    // These branches set visibility; the shared code after the chain then fills
                    // the texts. Modes "0" and "2" hide all prices and the button. Mode "3" hides
                    // them only for an is_active "2" user. Mode "1" applies the add button rule
                    // again. Mode "4" shows the special and main prices, hides the button, and
                    // hides the discount text, which the shared code shows again for a non-empty
                    // discount.
                    if (wishlistPriceSetting.equalsIgnoreCase("0") || wishlistPriceSetting.equalsIgnoreCase("2")) {
                        holder.priceText.setVisibility(View.GONE);
                        holder.specialPriceText.setVisibility(View.GONE);
                        holder.mainPriceText.setVisibility(View.GONE);
                        holder.addCartText.setVisibility(View.GONE);
                    } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {
                        // Each level of loginData is checked here before use.
                        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null &&
                                loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                            holder.priceText.setVisibility(View.GONE);
                            holder.specialPriceText.setVisibility(View.GONE);
                            holder.mainPriceText.setVisibility(View.GONE);
                            holder.addCartText.setVisibility(View.GONE);
                        }

                    } else if (wishlistPriceSetting.equalsIgnoreCase("1")) {
                        if (!addButtonSetting.equalsIgnoreCase("")) {
                            if (addButtonSetting.equalsIgnoreCase("1")) {
                                holder.addCartText.setVisibility(View.VISIBLE);
                            } else {
                                holder.addCartText.setVisibility(View.GONE);
                            }
                        } else {
                            holder.addCartText.setVisibility(View.GONE);
                        }
                    } else if (wishlistPriceSetting.equalsIgnoreCase("4")) {
                        holder.priceText.setVisibility(View.GONE);
                        holder.specialPriceText.setVisibility(View.VISIBLE);
                        holder.mainPriceText.setVisibility(View.VISIBLE);
                        holder.addCartText.setVisibility(View.GONE);
                    }
                    // Scale choice as in the other products_* types, set before the shared code
                    // requests the image.
                    if (imageScale != null && !imageScale.equalsIgnoreCase("")) {
                        if (imageScale.equalsIgnoreCase("0")) {
                            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    }
                    // The in-cart flag is recomputed for every product in the list, not just this
                    // row, from the SKUs stored in the local cart for Tags.SUPPLIER_ID. This keeps
                    // the filled or outlined add button in step with the database each time a
                    // vertical row is bound.
                    ArrayList<String> alreadyAddedSkuList = dbService.getAllCartProductSku(activity, Tags.SUPPLIER_ID);
                    for (int i = 0; i < storeProductList.size(); i++) {
                        if (alreadyAddedSkuList.contains(storeProductList.get(i).getSku())) {
                            storeProductList.get(i).setInCart(true);
                        } else {
                            storeProductList.get(i).setInCart(false);
                        }

                    }

                    // inCart was just recomputed from the database, so a product already in the
                    // local cart gets white text on the filled blue shape. Any other product gets
                    // blue text on the transparent shape.
                    if (storeProductList.get(position).isInCart()) {
                        holder.addCartText.setTextColor(Color.WHITE);
                        holder.addCartText.setBackground(activity.getResources().getDrawable(R.drawable.shape_blue_filled));
                    } else {
                        holder.addCartText.setTextColor(activity.getResources().getColor(R.color.blue_color));
                        holder.addCartText.setBackground(activity.getResources().getDrawable(R.drawable.shape_blue_transparent));
                    }
                    // Without internet, only a snackbar shows. A product whose home type is not
                    // "simple" opens its details instead of being added. One already in the cart
                    // opens the cart. Otherwise the product is sent to the server through the
                    // loader below, and only a status "1" reply writes it to the local cart.
                    holder.addCartText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!commonHelper.check_Internet(activity)) {
                                Snackbar
                                        .with(activity)
                                        .text(mGetLanguage.getCheckinternet())
                                        .show(activity);
                                return;
                            } else {
                                // Only "simple" products, compared ignoring case, are added
                                // straight from the list. Any other home type opens details with
                                // the same bundle keys and values that performClick uses.
                                if (!storeProductList.get(position).getHomeType().equalsIgnoreCase("simple")) {
                                    FragmentProductDetails fragmentDetails = new FragmentProductDetails();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(Tags.Sku_id, storeProductList.get(position).getSku());
                                    bundle.putString(Tags.Product_id, storeProductList.get(position).getProduct_id());
                                    bundle.putBoolean(Tags.isFromOrder, true);
                                    bundle.putBoolean(Tags.isForSearchHide, false);
                                    fragmentDetails.setArguments(bundle);
                                    activity.addFragment(fragmentDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                                    return;
                                }
                                // isInCart comes from the database check on each vertical bind, or
                                // from the add path below, which marks the entry before its
                                // request is sent.
                                if (storeProductList.get(position).isInCart()) {
                                    FragmentCart fragmentCart = new FragmentCart();
                                    activity.addFragment(fragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());

                                } else {
                                    // The product object is taken from the button's tag, which was
                                    // set when the row was bound. Fields are then copied onto
                                    // it from the list entry at this row's position before it is
                                    // sent to the add-cart call.
                                    StoreProduct productObj = (StoreProduct) v.getTag();
                                    ((StoreProduct) v.getTag()).setInCart(true);
                                    // The tag was set from the entry at this same position, so
                                    // these copies read from that entry unless the list changed
                                    // between bind and tap. setMagentoId takes the product id and
                                    // setUniqueId takes the logged-in user's id.
                                    productObj.setImgUrl(storeProductList.get(position).getImgUrl());
                                    productObj.setAvailable_stock(storeProductList.get(position).getAvailable_stock());
                                    productObj.setProductDetailType(storeProductList.get(position).getProductDetailType());
                                    productObj.setStringPickupOnly(storeProductList.get(position).getStringPickupOnly());
                                    productObj.setMinimum_qty(storeProductList.get(position).getMinimum_qty());
                                    productObj.setMaximum_qty(storeProductList.get(position).getMaximum_qty());
                                    productObj.setQty_increment(storeProductList.get(position).getQty_increment());
                                    productObj.setSpecialprice(storeProductList.get(position).getSpecialprice());
                                    productObj.setSku(storeProductList.get(position).getSku());
                                    productObj.setStringPickup_COD(storeProductList.get(position).getStringPickup_COD());
                                    productObj.setProduct_id(storeProductList.get(position).getProduct_id());
                                    productObj.setProductHomeType(storeProductList.get(position).getProductHomeType());
                                    productObj.setName(storeProductList.get(position).getName());
                                    productObj.setMagentoId(storeProductList.get(position).getProduct_id());
                                    productObj.setTypeId(storeProductList.get(position).getTypeId());
                                    productObj.setInCart(true);
                                    // Requires a logged-in user: the id is read through
                                    // loginData.getData().getUser() with no null checks on this
                                    // path.
                                    productObj.setUniqueId(loginData.getData().getUser().getQes_app_user_id());
                                    // cartProducts must hold the product before the loader starts,
                                    // because AddCartData reads this shared list when it runs.
                                    // Clearing first means each request carries exactly one
                                    // product.
                                    cartProducts.clear();
                                    cartProducts.add(productObj);
                                    //call api to add to cart here
                                    activity.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                        @Override
                                        public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                                            // Wraps a new AddCartData task; its reply lands in the
                                            // serverResponse field rather than in the loader's
                                            // result.
                                            AddCartData task = new AddCartData(activity, arg1);
                                            return new LoaderTaskAndroid<TaskExecutor>(activity, task);
                                        }

                                        @Override
                                        public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
                                            try {
                                                // Loader id 0 is destroyed first, so the next tap's
                                                // restartLoader(0) starts fresh. The outcome is then
                                                // chosen from postService's error flags before
                                                // serverResponse is read.
                                                activity.getLoaderManager().destroyLoader(0);
                                                // The flags are read from this adapter's
                                                // postService. A network error and any other error
                                                // each show a localized message and skip the cart
                                                // update.
                                                if (postService.isNetError) {
                                                    Snackbar
                                                            .with(activity)
                                                            .text(mGetLanguage.getCheckinternet())
                                                            .show(activity);
                                                } else if (postService.isOtherError) {
                                                    Snackbar
                                                            .with(activity)
                                                            .text(mGetLanguage.getNotabletocommunicatewithserver())
                                                            .show(activity);
                                                } else {
                                                    // A null response or status shows nothing. Status
                                                    // "1" logs the add event with the SKU, currencyCode
                                                    // and the price before any rate is applied. It then
                                                    // writes the product to the local cart under the
                                                    // user id, stores the new total for Tags.SUPPLIER_ID
                                                    // in cartCount for the activity, and shows the
                                                    // server's message. Any other status only shows the
                                                    // message.
                                                    if (serverResponse != null && serverResponse.getStatus() != null) {
                                                        if (serverResponse.getStatus().equalsIgnoreCase("1")) {
                                                            commonHelper.logAddedToCartEvent(activity, storeProductList.get(position).getSku()
                                                                    , "Product", currencyCode, storeProductList.get(position).getPrice());
                                                            DBService dbService = new DBService();
                                                            dbService.addOrUpdateSingleItemToCartHomeScreen(activity, productObj, loginData.getData().getUser().getQes_app_user_id());
                                                            cartCount = dbService.getTotalCartCount(activity, Tags.SUPPLIER_ID, loginData.getData().getUser().getQes_app_user_id());
                                                            activity.updateCartCount(cartCount);
                                                            Snackbar
                                                                    .with(activity)
                                                                    .text(serverResponse.getMsg())
                                                                    .show(activity);
                                                            // Broadcasts the action "verticalview" with no
                                                            // extras after a successful add, for any receiver
                                                            // registered for that action.
                                                            Intent verticalView = new Intent();
                                                            verticalView.setAction("verticalview");
                                                            activity.sendBroadcast(verticalView);
                                                        } else {
                                                            Snackbar
                                                                    .with(activity)
                                                                    .text(serverResponse.getMsg())
                                                                    .show(activity);
                                                        }
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onLoaderReset(Loader<TaskExecutor> arg0) {
                                        }
                                    });
                                }
                            }
                            // Runs right after the branch above opens the cart or starts the
                            // loader, not after the request finishes; the early returns for no
                            // internet and non-simple products skip it. The rebind it triggers
                            // recomputes inCart for the whole list from the database.
                            notifyDataSetChanged();
                        }
                    });
                    ClickGuard.guard(holder.addCartText);
            } else {
                // Any other listType reuses convertView as is. The code below then binds into
                // whichever Holder the holder field last held.
                mainView = convertView;
            }
            getCurrentPosition();
            // Shared code for the products_* types: loads the image, writes the name and SKU,
            // fills prices by wishlistPriceSetting and sets the row click.
            if (!storeProductList.get(position).getImgUrl().equalsIgnoreCase("")) {
                try {
                    Picasso.with(activity).load(storeProductList.get(position).getImgUrl())
                            .placeholder(R.drawable.bg_placeholder).into(holder.imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Picasso.with(activity).load(R.drawable.bg_placeholder).into(holder.imageView);
            }

            // A null, empty or literal "null" name hides the name view. A valid name only sets the
            // text, so showing the view is left to the size tables above.
            if (storeProductList.get(position).getName() != null) {
                if (!storeProductList.get(position).getName().equalsIgnoreCase("") && !storeProductList.get(position).getName().equalsIgnoreCase("null")) {
                    holder.nameText.setText(storeProductList.get(position).getName());
                } else {
                    holder.nameText.setVisibility(View.GONE);
                }
            } else {
                holder.nameText.setVisibility(View.GONE);
            }

            // Same SKU rule as the single product card, with skuLabel put in front; an empty
            // skuEnabled changes nothing.
            if (skuEnabled != null) {
                if (!skuEnabled.equalsIgnoreCase("")) {
                    if (skuEnabled.equalsIgnoreCase("1")) {
                        if (storeProductList.get(position).getSku() != null) {
                            if (!storeProductList.get(position).getSku().equalsIgnoreCase("") && !storeProductList.get(position).getSku().equalsIgnoreCase("null")) {
                                holder.skuText.setVisibility(View.VISIBLE);
                                holder.skuText.setText(skuLabel + storeProductList.get(position).getSku());
                            } else
                                holder.skuText.setVisibility(View.GONE);
                        } else
                            holder.skuText.setVisibility(View.GONE);
                    } else
                        holder.skuText.setVisibility(View.GONE);
                }
            } else
                holder.skuText.setVisibility(View.GONE);

            // Mode "1" here also uses discountLayout. It is visible with a discount and a special
            // price, and INVISIBLE otherwise, which keeps its space in the row where GONE would
            // not.
            if (wishlistPriceSetting.equalsIgnoreCase("1")) {
                if (storeProductList.get(position).getDiscount() != null) {
                    if (!storeProductList.get(position).getDiscount().equalsIgnoreCase("") && !storeProductList.get(position).getDiscount().equalsIgnoreCase("0")) {
                        if (storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")) {
                            holder.discountLayout.setVisibility(View.VISIBLE);
                            holder.priceText.setVisibility(View.VISIBLE);

                            // Unlike the single product card, which would show "15.0" through
                            // Double.valueOf, the discount here shows as "15"; "12.345" shows as
                            // "12.35".
                            DecimalFormat df = new DecimalFormat("##.##");
                            double dv = Double.parseDouble(storeProductList.get(position).getDiscount());
                            String discountFormatted = df.format(dv);
                            holder.priceText.setText(discountFormatted + mGetLanguage.getStroff());

                            // Setting the same params object back only requests a new layout. The
                            // vertical centre rule that the no-discount branches add is never
                            // removed in this class, so a recycled view that took one of those
                            // branches keeps it.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                            holder.specialPriceText.setLayoutParams(params);
                            holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                    Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                            holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                    storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));

                            holder.mainPriceText.setPaintFlags(holder.mainPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            // Without a special price, the regular price is centred vertically
                            // within specialPriceText's parent, and the discount box is made
                            // invisible.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            holder.specialPriceText.setLayoutParams(params);
                            holder.discountLayout.setVisibility(View.INVISIBLE);
                            holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                    storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        }
                    } else {
                        holder.discountLayout.setVisibility(View.INVISIBLE);
                        holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        holder.specialPriceText.setLayoutParams(params);
                    }
                } else {
                    holder.discountLayout.setVisibility(View.INVISIBLE);
                    holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                            storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    holder.specialPriceText.setLayoutParams(params);
                }
            } else if (wishlistPriceSetting.equalsIgnoreCase("3")) {
                // Mode "3": a user with is_active "2" sees no prices. Anyone else, including no
                // login, gets the mode "1" layout, except that the discount text comes from
                // Double.valueOf, so "15" shows as "15.0".
                if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null &&
                        loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    holder.priceText.setVisibility(View.GONE);
                    holder.specialPriceText.setVisibility(View.GONE);
                    holder.mainPriceText.setVisibility(View.GONE);
                } else {
                    if (storeProductList.get(position).getDiscount() != null) {
                        if (!storeProductList.get(position).getDiscount().equalsIgnoreCase("") && !storeProductList.get(position).getDiscount().equalsIgnoreCase("0")) {
                            if (storeProductList.get(position).getSpecialprice() != null && !storeProductList.get(position).getSpecialprice().equalsIgnoreCase("")) {
                                holder.discountLayout.setVisibility(View.VISIBLE);
                                holder.priceText.setVisibility(View.VISIBLE);
                                holder.priceText.setText(Double.valueOf(storeProductList.get(position).getDiscount()) + mGetLanguage.getStroff());

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                                holder.specialPriceText.setLayoutParams(params);
                                holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                        Double.parseDouble(storeProductList.get(position).getSpecialprice()), currencyRate, "##,###,##0.##"));
                                holder.mainPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                        storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));

                                holder.mainPriceText.setPaintFlags(holder.mainPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                holder.specialPriceText.setLayoutParams(params);
                                holder.discountLayout.setVisibility(View.INVISIBLE);
                                holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                        storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            }
                        } else {
                            holder.discountLayout.setVisibility(View.INVISIBLE);
                            holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                    storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            holder.specialPriceText.setLayoutParams(params);
                        }
                    } else {
                        holder.discountLayout.setVisibility(View.INVISIBLE);
                        holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                                storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.specialPriceText.getLayoutParams();
                        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        holder.specialPriceText.setLayoutParams(params);
                    }
                }
            } else if (wishlistPriceSetting.equalsIgnoreCase("4")) {
                // Mode "4" shows the discount box for any non-empty discount, even "0", then the
                // regular price. mainPriceText is made visible, but its text is not set in this
                // branch.
                if (storeProductList.get(position).getDiscount() != null) {
                    if (!storeProductList.get(position).getDiscount().equalsIgnoreCase("")) {
                        holder.discountLayout.setVisibility(View.VISIBLE);
                        holder.priceText.setVisibility(View.VISIBLE);
                        DecimalFormat df = new DecimalFormat("##.##");
                        double dv = Double.parseDouble(storeProductList.get(position).getDiscount());
                        String discountFormatted = df.format(dv);
                        holder.priceText.setText(discountFormatted + mGetLanguage.getStroff());
                    }
                }
                holder.specialPriceText.setVisibility(View.VISIBLE);
                holder.specialPriceText.setText(Utility.getDecimalFormateForCheckout(activity,
                        storeProductList.get(position).getPrice(), currencyRate, "##,###,##0.##"));
                holder.mainPriceText.setVisibility(View.VISIBLE);
            } else {
                // Any other mode hides the discount box and both price texts; in the vertical
                // type, modes "0" and "2" have already hidden the add button too.
                holder.discountLayout.setVisibility(View.GONE);
                holder.specialPriceText.setVisibility(View.GONE);
                holder.mainPriceText.setVisibility(View.GONE);
            }
            // A row tap works as it does for the banners: performClick with this position's
            // external URL, product id, category id and SKU, read at tap time.
            mainView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    performClick(position, storeProductList.get(position).getExternalURL(), storeProductList.get(position).getProduct_id(),
                            storeProductList.get(position).getCategoryId(), storeProductList.get(position).getSku());
                }
            });

            ClickGuard.guard(mainView);
            return mainView;
        }
    }

    /**
     * Picks a destination in this order: nothing when both ids are empty, a web page for a
     * non-empty external URL, product details for a non-empty product id, and otherwise a category
     * listing. A null URL goes straight to the id checks. An empty URL with an empty product id
     * and category "42" opens the listing; the same with product id "7" opens that product's
     * details.
     */
    public void performClick(int position, String externalURL, String productId, String categoryId, String skuId) {
        // Both ids empty means nothing opens, even when an external URL is present.
        if (productId.equalsIgnoreCase("") && categoryId.equalsIgnoreCase("")) {
            return;
        } else if (externalURL != null) {
            if (externalURL.equalsIgnoreCase("")) {
                if (!productId.equalsIgnoreCase("")) {
                    FragmentProductDetails fragmentDetails = new FragmentProductDetails();
                    Bundle bundle = new Bundle();
                    // Details get the SKU and product id, with isFromOrder true and
                    // isForSearchHide false, the same bundle the add button builds for non-simple
                    // products.
                    bundle.putString(Tags.Sku_id, skuId);
                    bundle.putString(Tags.Product_id, productId);
                    bundle.putBoolean(Tags.isFromOrder, true);
                    bundle.putBoolean(Tags.isForSearchHide, false);
                    fragmentDetails.setArguments(bundle);
                    activity.addFragment(fragmentDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                } else {
                    FragmentProductListing fragmentProductListing = new FragmentProductListing();
                    Bundle bundle = new Bundle();
                    // A category listing gets empty name and product keys, the category id, and
                    // FROM_SEARCH and isForSearchHide both false.
                    bundle.putString(Tags.PRODUCT_NAME, "");
                    bundle.putString(Tags.PRODUCT_KEY, "");
                    bundle.putString(Tags.CATEGORY_KEY, categoryId);
                    bundle.putBoolean("FROM_SEARCH", false);
                    bundle.putBoolean(Tags.isForSearchHide, false);
                    fragmentProductListing.setArguments(bundle);
                    activity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
                }
            } else {
                // A non-empty external URL wins over the ids and is passed to
                // FragmentWebviewGeneral under Tags.URL_GENERAL.
                FragmentWebviewGeneral fragmentGeneral = new FragmentWebviewGeneral();
                Bundle bundle = new Bundle();
                bundle.putString(Tags.URL_GENERAL, externalURL);
                fragmentGeneral.setArguments(bundle);
                activity.addFragment(fragmentGeneral, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentWebviewGeneral.class.getName());
            }
        } else {
            // A null external URL goes through the same id checks as the empty URL case above.
            if (!productId.equalsIgnoreCase("")) {
                FragmentProductDetails fragmentDetails = new FragmentProductDetails();
                Bundle bundle = new Bundle();
                bundle.putString(Tags.Sku_id, skuId);
                bundle.putString(Tags.Product_id, productId);
                bundle.putBoolean(Tags.isFromOrder, true);
                bundle.putBoolean(Tags.isForSearchHide, false);
                fragmentDetails.setArguments(bundle);
                activity.addFragment(fragmentDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
            } else {
                FragmentProductListing fragmentProductListing = new FragmentProductListing();
                Bundle bundle = new Bundle();
                bundle.putString(Tags.PRODUCT_NAME, "");
                bundle.putString(Tags.PRODUCT_KEY, "");
                bundle.putString(Tags.CATEGORY_KEY, categoryId);
                bundle.putBoolean("FROM_SEARCH", false);
                bundle.putBoolean(Tags.isForSearchHide, false);
                fragmentProductListing.setArguments(bundle);
                activity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
            }
        }
    }

    /**
     * View references for the three products_* layouts. addCartText and topLayout are looked up
     * only in products_vertical, and that type finds mainLayout and expiryText under different
     * ids.
     */
    private class Holder {
        TextView nameText;
        TextView skuText;
        TextView priceText;
        TextView specialPriceText;
        TextView mainPriceText;

        TextView addCartText;
        ImageView imageView;
        TextView expiryText;
        RelativeLayout topLayout;
        RelativeLayout discountLayout;
        RelativeLayout mainLayout;
        TextView tag1Text;
        TextView tag2Text;
        TextView outOfStockText;

    }

    /**
     * Views for the single product card; it has no tag, stock or button views.
     */
    private class HolderVertical {
        TextView nameText;
        TextView priceText;
        TextView specialPriceText;
        TextView mainPriceText;
        TextView skuText;
        ImageView imageView;

    }

    /**
     * Fresco view for bottom banner mode; it takes the controller built in getView rather than a
     * Picasso request.
     */
    private class HolderBottom {
        SimpleDraweeView imageView;

    }

    /**
     * Image only; shared by the small, medium and medium_small banners.
     */
    private class HolderBanner {
        ImageView imageView;

    }

    /**
     * Large banner image plus the outer layout that the 440 dpi case resizes.
     */
    private class HolderBannerlarge {
        ImageView imageView;
        RelativeLayout mainLayout;

    }

    /**
     * Split banner image and its two tag badges, filled from the first two product tags.
     */
    private class HolderSplit {
        ImageView imageView;
        TextView tag1Text;
        TextView tag2Text;

    }

    /**
     * Image only, for the vertical split banner.
     */
    private class HolderSplitVertical {
        ImageView imageView;

    }

    /**
     * Loader task for the add button with no result of its own. It reads cartProducts and
     * loginData from the adapter and leaves the reply in serverResponse for onLoadFinished.
     */
    public class AddCartData extends TaskExecutor {

        protected AddCartData(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object runInBackground() {
            // Sends the products with the user's email, the user's id and Tags.SUPPLIER_ID.
            // Because the adapter's fields are read at this point, cartProducts must already hold
            // the product when the loader starts.
            AddCartServiceNew obj = new AddCartServiceNew();
            serverResponse = obj.addCart(activity, cartProducts, loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

}

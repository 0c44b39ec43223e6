/*
 * Binds a list of catalog products into list or grid rows and handles each row's wishlist, cart
 * and tap actions. On every bind, getView re-reads display settings from SharedPreferences and
 * uses them to decide what the row shows: name, SKU, expiry or restock month, up to two tags,
 * rating, prices and image size. The wishlist and cart buttons change the product's flags first,
 * then start a LoaderManager request with id 0. That request creates one of the inner TaskExecutor
 * classes, whose runInBackground calls a web service and writes the reply into an adapter field
 * (wishlistResponse, cartResponse or deleteWishlistResponse). onLoadFinished reads that field,
 * updates the local DBService tables and badge counts, and refreshes the list. Add requests send a
 * one-item list, wishlistItems or cartItems, which must be filled before restartLoader is called.
 */
package com.pelrovo.comman.utils.ui;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.loaders.LoaderTaskAndroid;
import com.pelrovo.comman.loaders.LoaderTaskAndroidWithoutProgressDialog;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.AddCartService;
import com.pelrovo.comman.services.webservice.AddWishlistService;
import com.pelrovo.comman.services.webservice.DeleteWishlistService;
import com.pelrovo.comman.services.webservice.FetchHomeScreenDataIntentService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.ClickGuard;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.views.FragmentCart;
import com.pelrovo.views.FragmentProductDetails;
import com.pelrovo.vos.ProductDetailVO;
import com.pelrovo.vos.ProductTagVO;
import com.pelrovo.vos.ProductVO;
import com.pelrovo.vos.ServerResponseVO;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Extends ArrayAdapter but keeps its own reference to the same list, and every lookup in getView
 * and the click handlers goes through productList.get(position) rather than getItem, so positions
 * must be valid indexes into that list.
 */
public class SingleCatlogProductAdapter extends ArrayAdapter<ProductDetailVO> {

    /**
     * Kept as a plain Activity only to resolve the app_name string used as the bundle key for
     * wishlist removal; everything else goes through the MainActivity cast of the same object.
     */
    final Activity activity;
    boolean isGridView;
    /**
     * Written by the inner executors in runInBackground and read back in onLoadFinished; each new
     * request overwrites its field, and if the delete call throws, deleteWishlistResponse keeps
     * whatever the previous request left in it.
     */
    ServerResponseVO cartResponse, wishlistResponse, deleteWishlistResponse;
    /**
     * Recomputed from the local cart table after each successful add and passed to MainActivity
     * for the cart badge.
     */
    int cartCount = 0;
    /**
     * Cleared and refilled with exactly one ProductVO before each add-to-wishlist request;
     * AddWishlistData sends this list as its payload.
     */
    ArrayList<ProductVO> wishlistItems;
    ArrayList<ProductDetailVO> productList;
    CommonHelper helper;
    /**
     * Reassigned to the bound row's tag list on each getView call and used only within that call.
     */
    ArrayList<ProductTagVO> productTags;
    /**
     * Holds the single product being added to the cart; AddCartData sends this list, so it must be
     * filled before the loader is restarted.
     */
    ArrayList<ProductDetailVO> cartItems;
    PostParseGet postParseGet;
    DBService dbService, cartDbService;
    /**
     * Fetched again at the start of every getView call, so a setting changed elsewhere takes
     * effect the next time a row is bound.
     */
    SharedPreferences imageSizePrefs, imageScalePrefs, wishlistPricePrefs, currencyRatePrefs, addButtonPrefs, callForPricePrefs, platformPrefs, skuPrefs, currencyPrefs;
    int layoutResId;
    /**
     * Elapsed-realtime milliseconds of the last click that preventContinuousClick recorded; starts
     * at 0.
     */
    private long mLastClickTime = 0;
    MainActivity mainActivity;
    String userId = "", imageSize = "", imageScale = "", wishlistPriceMode = "", callForPriceMode = "", addButtonMode = "", platform = "", skuLabel = "", skuEnabled = "", currencyCode = "";
    /**
     * Stays 0.0 until a stored rate is parsed in getView; being a field, it keeps the last parsed
     * value across binds and is passed with every price to Utility.getDecimalFormateForCheckout.
     */
    double currencyRate = 0.0;
    GetLoginData loginData;
    /**
     * Static scratch values shared by every adapter instance; each date conversion in getView
     * overwrites them before reading them back.
     */
    static Date parsedDate;
    boolean pendingFlag = false;
    /**
     * Formats discounts with exactly two decimals, for example 12.5 becomes "12.50" and 5 becomes
     * "5.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Parses year-month-day strings from the product; monthYearFormatter then renders the parsed
     * value as an abbreviated month name followed by a four-digit year.
     */
    static SimpleDateFormat expiryParser = new SimpleDateFormat("yyy-MM-dd");
    static SimpleDateFormat monthYearFormatter = new SimpleDateFormat("MMM yyyy");
    static String formattedDate = "";
    /**
     * Source of the localized messages and the discount suffix text (getStroff) shown in snackbars
     * and price labels.
     */
    private GetLanguageData.GetLanguage mGetLanguage;

    /**
     * Requires an Activity that is a MainActivity and stored login data that includes a user; both
     * are dereferenced here, so a missing one fails during construction, not later.
     */
    public SingleCatlogProductAdapter(Activity activity, ArrayList<ProductDetailVO> productList,
                                      int layoutResId, boolean isGridView) {
        super(activity, layoutResId, productList);

        this.activity = activity;
        this.layoutResId = layoutResId;
        this.isGridView = isGridView;
        this.productList = productList;
        cartItems = new ArrayList<>();
        // A ClassCastException is thrown here if the activity is not a MainActivity; every other
        // method works through this reference.
        mainActivity = (MainActivity) activity;
        helper = new CommonHelper();
        dbService = new DBService();
        cartDbService = new DBService();
        postParseGet = new PostParseGet(mainActivity);
        wishlistItems = new ArrayList<>();
        productTags = new ArrayList<>();

        // The user id is read once here and reused for wishlist database inserts; cart calls read
        // it again from loginData each time.
        loginData = postParseGet.getUserDataObj(mainActivity);
        userId = loginData.getData().getUser().getQes_app_user_id();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);

    }

    /**
     * Opens the product detail screen for the row, but only when the product has a non-empty SKU;
     * otherwise the tap does nothing. productList.get throws IndexOutOfBoundsException for a
     * position outside the list.
     */
    public void detailPageClick(int position) {
        if (productList != null && productList.get(position).getSku() != null && !productList.get(position).getSku().equalsIgnoreCase("")) {
            FragmentProductDetails fragment = new FragmentProductDetails();

            Bundle bundle = new Bundle();
            // The detail fragment receives the SKU, the product id and an empty product JSON
            // string, with isFromOrder set to true and isForSearchHide set to false.
            bundle.putString(Tags.Sku_id, productList.get(position).getSku());
            bundle.putString(Tags.Product_id, productList.get(position).getProductId());
            bundle.putBoolean(Tags.isFromOrder, true);
            bundle.putString(Tags.Product_json, "");
            bundle.putBoolean(Tags.isForSearchHide, false);
            fragment.setArguments(bundle);
            // The fragment is tagged with the FragmentProductDetails class name here, while the
            // cart button path uses Tags.TAG_FRAGMENT_PRODUCT_DETAIL for the same fragment type.
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetails.class.getName());
        }
    }

    /**
     * Rows are recycled, so every view state that one branch sets must be set or reset on the
     * other paths as well. That is why the date and tag views are cleared before they are filled,
     * and why each visibility choice has an explicit else.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        if (v == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it to the parent; the ListView or GridView attaches the
            // returned view itself.
            v = mainActivity.getLayoutInflater().inflate(layoutResId, parent, false);
            holder = new ViewHolder();

            holder.nameText = v.findViewById(R.id.row_catlog_textview_name);
            holder.skuText = v.findViewById(R.id.row_catlog_textview_price);
            holder.priceText = v.findViewById(R.id.row_catlog_textview_item_each);
            holder.oldPriceText = v.findViewById(R.id.row_catlog_textview_item_price_main);
            holder.discountText = v.findViewById(R.id.row_catlog_textview_item_each_cancel);
            holder.productImage = v.findViewById(R.id.row_catlog_imageview_main);
            holder.favoriteImage = v.findViewById(R.id.row_catlog_imageview_favorite);
            holder.cartImage = v.findViewById(R.id.row_catlog_imageview_cart);
            holder.bottomView = v.findViewById(R.id.row_product_grid_relative_bottom);
            holder.rightView = v.findViewById(R.id.row_product_grid_relative_right);
            holder.topLayout = v.findViewById(R.id.row_product_grid_relative_top);
            holder.ratingLayout = v.findViewById(R.id.row_catlog_relative_star);
            holder.starLayout = v.findViewById(R.id.row_catlog_star);
            holder.ratingText = v.findViewById(R.id.row_catlog_textview_start);
            holder.totalRatingText = v.findViewById(R.id.row_catlog_textview_total_rating);
            holder.tagText = v.findViewById(R.id.row_product_grid_textview_tag);
            holder.secondTagText = v.findViewById(R.id.row_product_grid_textview_tag2);
            holder.dateText = v.findViewById(R.id.row_product_grid_textview_expiry_date);
            // The holder is stored in the view's tag so a recycled view skips the findViewById
            // calls in the else branch.
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }

        currencyRatePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
        imageSizePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", Context.MODE_PRIVATE);
        imageSize = imageSizePrefs.getString(Tags.TAG_SHARED_IMAGE_SIZE, "");
        skuPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        skuLabel = skuPrefs.getString("skuname", "");
        skuEnabled = skuPrefs.getString("skuenabled", "");
        imageScalePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", Context.MODE_PRIVATE);
        imageScale = imageScalePrefs.getString(Tags.TAG_SHARED_IMAGE_SCALE, "");
        platformPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Context.MODE_PRIVATE);
        platform = platformPrefs.getString(Tags.PLATFORMKEY, "");
        addButtonPrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ADD_BUTTON", Context.MODE_PRIVATE);
        addButtonMode = addButtonPrefs.getString(Tags.TAG_SHARED_ADD_BUTTON, "");
        wishlistPricePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
        // The single-space default matches none of the modes "0" to "4", so when this setting is
        // missing, no visibility or price branch below runs.
        wishlistPriceMode = wishlistPricePrefs.getString(Tags.TAG_WISHLIST_PRICE, " ");
        callForPricePrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CALL_FOR_PRICE", Context.MODE_PRIVATE);
        callForPriceMode = callForPricePrefs.getString(Tags.TAG_CALL_FOR_PRICE, "");
        currencyPrefs = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE);
        currencyCode = currencyPrefs.getString("", "");

        // Image size mode "1" hides the product name only in grid mode; any other value, or an
        // empty or null setting, shows the name.
        if (imageSize != null && !imageSize.equalsIgnoreCase("")) {
            if (imageSize.equalsIgnoreCase("1")) {

                if (isGridView) {
                    holder.nameText.setVisibility(View.GONE);
                } else {
                    holder.nameText.setVisibility(View.VISIBLE);

                }
            } else {
                holder.nameText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
        }

        if (!currencyRatePrefs.getString("", "").equalsIgnoreCase("")) {
            currencyRate = Double.parseDouble(currencyRatePrefs.getString("", ""));
        }

        if (productList.size() >= 3) {
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.rightView.setVisibility(View.VISIBLE);
        }

        // Both buttons carry the row's own ProductDetailVO, so the click handlers reach the
        // current product through v.getTag() even after the view has been recycled for another
        // position.
        holder.favoriteImage.setTag(productList.get(position));
        holder.cartImage.setTag(productList.get(position));

        holder.nameText.setText(productList.get(position).getProduct_name());

        if(productList!=null){
            // Cleared first so a recycled row shows no stale date when no branch below sets one or
            // when parsing fails.
            holder.dateText.setText("");
            // Stock status "1" takes the expiry-date path; any other value, including null, takes
            // the restock-date path. getExpiration_date must not be null here, because
            // equalsIgnoreCase is called on it before the length check.
            if (productList.get(position).getStockStatus() != null && productList.get(position).getStockStatus().equalsIgnoreCase("1") && !productList.get(position).getStockStatus().equalsIgnoreCase("")) {
                // The all-zero date string and an empty string both mean "no date", so nothing is
                // shown for them.
                if (!productList.get(position).getExpiration_date().equalsIgnoreCase("0000-00-00") && productList.get(position).getExpiration_date().length() != 0 ) {
                    // The grid and list branches run the same steps; the date text is the same in
                    // both modes.
                    if (isGridView) {
                        try {
                            // The shared static parsers and date fields are not thread-safe; this
                            // only works because getView runs on the UI thread.
                            parsedDate = expiryParser.parse(productList.get(position).getExpiration_date());
                            formattedDate = monthYearFormatter.format(parsedDate);
                            // Produces text such as "Exp :-" followed by the month abbreviation
                            // and year; on a ParseException the text stays empty from the reset
                            // above.
                            holder.dateText.setText("Exp :-" + formattedDate);
                            holder.dateText.setTextColor(Color.RED);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    } else {

                        try {
                            parsedDate = expiryParser.parse(productList.get(position).getExpiration_date());
                            formattedDate = monthYearFormatter.format(parsedDate);
                            holder.dateText.setText("Exp :-" + formattedDate);
                            holder.dateText.setTextColor(Color.RED);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }else {
                // getRestock_date must not be null, for the same reason as the expiry date;
                // restock dates get the "Res :-" prefix and the color_cart color instead of red.
                if (!productList.get(position).getRestock_date().equalsIgnoreCase("0000-00-00") && productList.get(position).getRestock_date().length() != 0) {
                    if (isGridView) {
                        try {
                            parsedDate = expiryParser.parse(productList.get(position).getRestock_date());
                            formattedDate = monthYearFormatter.format(parsedDate);
                            holder.dateText.setText("Res :-" + formattedDate);
                            holder.dateText.setTextColor(getContext().getResources().getColor(R.color.color_cart));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {

                        try {
                            parsedDate = expiryParser.parse(productList.get(position).getRestock_date());
                            formattedDate = monthYearFormatter.format(parsedDate);
                            holder.dateText.setText("Res :-" + formattedDate);
                            holder.dateText.setTextColor(getContext().getResources().getColor(R.color.color_cart));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }

        }

        // Only the first two tags are shown; later entries in the list are passed over by the loop
        // without effect.
        productTags = productList.get(position).getProductTagVOS();
        // Text and background are cleared so a recycled row with fewer tags does not keep an
        // earlier row's tag.
        holder.tagText.setText("");
        holder.tagText.setBackground(null);
        holder.secondTagText.setText("");
        holder.secondTagText.setBackground(null);
        if (productTags != null) {
            for (int i = 0; i < productTags.size(); i++) {
                if (i == 0) {
                    holder.tagText.setText(productTags.get(i).getTitle());
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, and nothing here catches it, so a malformed color code fails the whole
                    // getView call.
                    if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                        // The eight radii are x and y pairs for the top-left, top-right,
                        // bottom-right and bottom-left corners, so the left corners stay square
                        // and the right corners are rounded by 20 px, giving a tab shape.
                        gd.setCornerRadii(new float[] { 0, 0, 20, 20, 20,
                                20, 0, 0 });
                        holder.tagText.setBackground(gd);

                    } else {
                        // A tag without a color code gets the same tab shape on a gray background.
                        GradientDrawable gd = new GradientDrawable();
                        gd.setShape(GradientDrawable.RECTANGLE);
                        gd.setCornerRadii(new float[] { 0, 0, 20, 20, 20,
                                20, 0, 0 });
                        gd.setColor(Color.GRAY);
                        holder.tagText.setBackground(gd);
                    }

                }
                if (i == 1) {
                    holder.secondTagText.setText(productTags.get(i).getTitle());

                    if (productTags.get(i).getColor_code() != null && !productTags.get(i).getColor_code().equalsIgnoreCase("")) {
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(Color.parseColor(productTags.get(i).getColor_code()));
                        gd.setCornerRadii(new float[] { 0, 0, 20, 20, 20,
                                20, 0, 0 });
                        holder.secondTagText.setBackground(gd);

                    } else {
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(Color.GRAY);
                        gd.setCornerRadii(new float[] { 0, 0, 20, 20, 20,
                                20, 0, 0 });
                        holder.secondTagText.setBackground(gd);
                    }

                }

            }
        }

        // The text is set before the checks; when skuEnabled is an empty string no inner branch
        // runs, so the view keeps its current visibility, while a null setting hides it.
        holder.skuText.setText(skuLabel + productList.get(position).getSku());
        if (skuEnabled != null) {
            if (!skuEnabled.equalsIgnoreCase("")) {
                // The SKU is shown only when the setting is "1" and the SKU is neither null,
                // empty, nor the literal text "null".
                if (skuEnabled.equalsIgnoreCase("1")) {

                    if (productList.get(position).getSku() != null) {

                        if (!productList.get(position).getSku().equalsIgnoreCase("") && !productList.get(position).getSku().equalsIgnoreCase("null")) {

                            holder.skuText.setVisibility(View.VISIBLE);
                            holder.skuText.setText(skuLabel + productList.get(position).getSku());
                        } else {

                            holder.skuText.setVisibility(View.GONE);
                        }

                    } else {

                        holder.skuText.setVisibility(View.GONE);
                    }
                } else {

                    holder.skuText.setVisibility(View.GONE);
                }

            }
        } else {

            holder.skuText.setVisibility(View.GONE);
        }

        // Ratings appear only on the "Free" platform and only in list mode; grid mode, and any
        // other platform value including the empty default, hide the rating block.
        if (platform.equalsIgnoreCase("Free")) {

            if (isGridView) {
                holder.ratingLayout.setVisibility(View.GONE);
            } else {
                if (productList.get(position).getAvg_rating() != null && !productList.get(position).getAvg_rating().equalsIgnoreCase("")) {
                    // "0.00" is treated as unrated and hides the block; other zero spellings such
                    // as "0" reach the item != 0.0 check below instead.
                    if (!productList.get(position).getAvg_rating().equalsIgnoreCase("0.00")) {
                        holder.ratingLayout.setVisibility(View.VISIBLE);
                        // Double.valueOf throws NumberFormatException for non-numeric text, and
                        // nothing in getView catches it.
                        Double item = Double.valueOf(productList.get(position).getAvg_rating());
                        // Color bands: exactly 1.0 is red, values above 1 and below 3 such as 2.4
                        // get color_cart, and 3.0 or more is dark green. A value below 1, such as
                        // 0.5, matches no band and leaves the background unchanged.
                        if (item == 1.0) {
                            holder.starLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color.red_color));

                        } else if ((item > 1.0) && (item < 3.0)) {
                            holder.starLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color.color_cart));

                        } else if (item >= 3.0) {
                            holder.starLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color.dark_green));

                        }
                        if (item != 0.0) {
                            holder.ratingText.setVisibility(View.VISIBLE);
                            holder.starLayout.setVisibility(View.VISIBLE);
                            // "##.#" keeps at most one decimal with DecimalFormat's default
                            // half-even rounding, so 4.25 shows as "4.2" and 3.0 shows as "3".
                            holder.ratingText.setText(new DecimalFormat("##.#").format(item));
                        } else {
                            holder.ratingText.setVisibility(View.GONE);
                            holder.starLayout.setVisibility(View.GONE);
                        }

                        // getTotal_rating must not be null here; a non-empty value is shown in
                        // parentheses, for example "(12)".
                        if (!productList.get(position).getTotal_rating().equalsIgnoreCase("")) {
                            holder.totalRatingText.setVisibility(View.VISIBLE);
                            holder.totalRatingText.setText("(" + productList.get(position).getTotal_rating() + ")");

                        } else {
                            holder.totalRatingText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ratingLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.ratingLayout.setVisibility(View.GONE);
                }

            }
        } else {

            holder.ratingLayout.setVisibility(View.GONE);
        }

        // Button modes: "0" hides both icons but keeps their space (INVISIBLE), "1" shows both,
        // "2" shows only the wishlist icon, and "3" and "4" show both only for a user whose
        // is_active is "1".
        if (wishlistPriceMode.equalsIgnoreCase("0")) {
            holder.favoriteImage.setVisibility(View.INVISIBLE);
            holder.cartImage.setVisibility(View.INVISIBLE);

        } else if (wishlistPriceMode.equalsIgnoreCase("1")) {
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.cartImage.setVisibility(View.VISIBLE);

        } else if (wishlistPriceMode.equalsIgnoreCase("2")) {
            holder.favoriteImage.setVisibility(View.VISIBLE);
            holder.cartImage.setVisibility(View.INVISIBLE);

        } else if (wishlistPriceMode.equalsIgnoreCase("3")) {
            // Unlike the price block for mode "3" further down, this check dereferences the login
            // chain without null checks.
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                holder.favoriteImage.setVisibility(View.VISIBLE);
                holder.cartImage.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteImage.setVisibility(View.INVISIBLE);
                holder.cartImage.setVisibility(View.INVISIBLE);
            }

        } else if (wishlistPriceMode.equalsIgnoreCase("4")) {
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                holder.favoriteImage.setVisibility(View.VISIBLE);
                holder.cartImage.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteImage.setVisibility(View.INVISIBLE);
                holder.cartImage.setVisibility(View.INVISIBLE);

            }
        }

        // Price modes: "1" shows the special price with discount and struck-through old price only
        // when both the discount and the special price are nonzero, and otherwise the plain
        // each-price.
        if (wishlistPriceMode.equalsIgnoreCase("1")) {
            if (productList.get(position).getDiscount() == 0) {
                // Each price is formatted by the Utility helper together with the current
                // currencyRate and a grouping pattern; the same call shape is used for every price
                // label in this method.
                holder.priceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                holder.discountText.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.oldPriceText.setVisibility(View.GONE);
            } else if (productList.get(position).getSpecialPrice() == 0.0 || String.valueOf(productList.get(position).getSpecialPrice()).equalsIgnoreCase("")) {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.GONE);
                holder.oldPriceText.setVisibility(View.GONE);
                holder.priceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.VISIBLE);
                holder.oldPriceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getSpecialPrice(), currencyRate, "##,###,##0.##"));
                DecimalFormat f = new DecimalFormat("0.00");
                // Shows the discount with two decimals followed by the localized getStroff text,
                // for example a discount of 15 gives "15.00" plus that suffix.
                holder.discountText.setText(f.format(productList.get(position).getDiscount()) + mGetLanguage.getStroff());
                holder.oldPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                // OR-ing in the flag keeps any other paint flags already on the view; no branch in
                // this method clears the strike-through flag.
                holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else if (wishlistPriceMode.equalsIgnoreCase("3")) {

            // Mode "3" hides every price view for a user whose is_active is "2", and otherwise
            // shows them and picks the price the same way mode "1" does.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null &&
                    loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                holder.priceText.setVisibility(View.GONE);
                holder.discountText.setVisibility(View.GONE);
                holder.oldPriceText.setVisibility(View.GONE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.VISIBLE);
                holder.oldPriceText.setVisibility(View.VISIBLE);

                if (productList.get(position).getDiscount() == 0) {
                    holder.priceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                    holder.discountText.setVisibility(View.GONE);
                } else if (productList.get(position).getSpecialPrice() != 0.0) {
                    holder.priceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getSpecialPrice(), currencyRate, "##,###,##0.##"));
                    holder.discountText.setText(decimalFormat.format(productList.get(position).getDiscount()) + mGetLanguage.getStroff());
                    holder.discountText.setVisibility(View.VISIBLE);
                    holder.oldPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                    holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
                }
            }
        } else if (wishlistPriceMode.equalsIgnoreCase("4")) {
            // Mode "4" always shows the each-price struck through and shows the special price only
            // when both the discount and the special price are nonzero. Example: each-price 20,
            // discount 5, special 15 shows 15 with 20 struck out; with a discount of 0 it shows 20
            // next to a struck-out 20.
            if (productList.get(position).getDiscount() != 0) {
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountText.setText(decimalFormat.format(productList.get(position).getDiscount()) + mGetLanguage.getStroff());
            } else {
                holder.discountText.setVisibility(View.GONE);
            }
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getDiscount() != 0 && productList.get(position).getSpecialPrice() != 0.0 ? productList.get(position).getSpecialPrice() : productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
            holder.oldPriceText.setVisibility(View.VISIBLE);
            holder.oldPriceText.setText(Utility.getDecimalFormateForCheckout(mainActivity, productList.get(position).getEachPrice(), currencyRate, "##,###,##0.##"));
            holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (wishlistPriceMode.equalsIgnoreCase("0")) {
            holder.priceText.setVisibility(View.GONE);
            holder.discountText.setVisibility(View.INVISIBLE);
            holder.oldPriceText.setVisibility(View.GONE);
        }

        // Picasso shows the placeholder while the URL loads; when there is no image URL, the
        // placeholder drawable itself is loaded so a recycled row does not keep another product's
        // picture.
        if (productList.get(position).getImageMain() != null && !productList.get(position).getImageMain().equalsIgnoreCase("")) {

            Picasso.with(mainActivity).load(productList.get(position).getImageMain()).placeholder(R.drawable.bg_placeholder).into(holder.productImage);

        } else {
            Picasso.with(mainActivity).load(R.drawable.bg_placeholder).placeholder(R.drawable.bg_placeholder).into(holder.productImage);
        }

        // Only "0" gives FIT_CENTER; every other value, including the empty default, crops to fill
        // the frame.
        if (imageScale.equalsIgnoreCase("0")) {
            holder.productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The image frame size depends on both the image-size mode and the grid or list layout.
        // getDimension returns pixels as a float, and the int cast drops the fraction.
        if (imageSize.equalsIgnoreCase("1")) {
            if (isGridView) {
                int width = (int) mainActivity.getResources().getDimension(R.dimen.padding_200);
                int height = (int) mainActivity.getResources().getDimension(R.dimen.padding_220);

                // The view keeps this same params object, so the centering rule added after
                // setLayoutParams is still in place when layout runs; the params replace whatever
                // the row layout declared.
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, height);
                parms.setMargins(0, 10, 0, 0);
                holder.productImage.setLayoutParams(parms);
                parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                int width = (int) mainActivity.getResources().getDimension(R.dimen.padding_110);
                int height = (int) mainActivity.getResources().getDimension(R.dimen.padding_130);

                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, height);
                holder.productImage.setLayoutParams(parms);
                parms.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        } else {
            if (isGridView) {
                int width = (int) mainActivity.getResources().getDimension(R.dimen.padding_175);
                int height = (int) mainActivity.getResources().getDimension(R.dimen.padding_230);
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, height);
                parms.setMargins(0, 10, 0, 0);
                holder.productImage.setLayoutParams(parms);
                parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                int width = (int) mainActivity.getResources().getDimension(R.dimen.padding_105);
                int height = (int) mainActivity.getResources().getDimension(R.dimen.padding_140);
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, height);
                holder.productImage.setLayoutParams(parms);
                parms.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        }

        // isInOrderList decides whether the wishlist heart is red or grey.
        if (productList.get(position).isInOrderList()) {
            holder.favoriteImage.setImageResource(R.drawable.ic_wish_list_red);
        } else {
            holder.favoriteImage.setImageResource(R.drawable.ic_wish_list_grey);
        }

        // holder is reassigned above and so is not effectively final; this copy lets the anonymous
        // listeners capture it.
        final ViewHolder finalHolder = holder;
        holder.favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, the handler shows a message and returns before any flag or
                // icon is changed.
                if (!helper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                    return;
                }
                preventContinuousClick();
                // The product's flag and the icon change before the request is sent;
                // onLoadFinished updates the local database and counters only when the server
                // status is "1".
                if (((ProductDetailVO) v.getTag()).isInOrderList()) {
                    Bundle bundle = new Bundle();
                    // The bundle key is the app_name string resource, and DeleteWishlistExecutor
                    // reads the product id back with that same key, so the two must stay in step.
                    bundle.putString(activity.getString(R.string.app_name), productList.get(position).getProductId());
                    ((ProductDetailVO) v.getTag()).setIsInOrderList(false);
                    finalHolder.favoriteImage.setImageResource(R.drawable.ic_wish_list_grey);

                    Snackbar.with(mainActivity)
                            .text("Product removed from Wishlist")
                            .show(mainActivity);
                    // All three requests in this adapter use loader id 0, so restarting it for one
                    // request replaces the callbacks registered for any earlier request that is
                    // still running.
                    mainActivity.getLoaderManager().restartLoader(0, bundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

                        @Override
                        public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                            // args is the bundle passed to restartLoader, which carries the
                            // product id into the delete task.
                            DeleteWishlistExecutor data = new DeleteWishlistExecutor(mainActivity, args);
                            LoaderTaskAndroidWithoutProgressDialog<TaskExecutor> loader = new LoaderTaskAndroidWithoutProgressDialog<TaskExecutor>(
                                    mainActivity, data);
                            return loader;
                        }

                        @Override
                        public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                            try {
                                // The loader is destroyed before its result is handled, which
                                // frees id 0 and stops this finished result from being delivered
                                // to these callbacks again.
                                mainActivity.getLoaderManager().destroyLoader(0);
                                if (deleteWishlistResponse != null && deleteWishlistResponse.getStatus() != null) {
                                    if (deleteWishlistResponse.getStatus().equalsIgnoreCase("1")) {
                                        ((ProductDetailVO) v.getTag()).setIsInOrderList(false);
                                        // On success the local wishlist row is deleted by product
                                        // id and detail type, the wishlist badge is updated, the
                                        // list is refreshed, and FetchHomeScreenDataIntentService
                                        // is started.
                                        productList.get(position).setIs_in_wishlist("0");
                                        DBService dbService = new DBService();
                                        ProductVO productVO = new ProductVO();
                                        productVO.setProduct_id(((ProductDetailVO) v.getTag()).getProductId());
                                        productVO.setProductdetailtype(((ProductDetailVO) v.getTag()).getProductdetailtype());
                                        dbService.deleteSingleOrderItem(mainActivity, productVO);
                                        mainActivity.updateWishListCount();
                                        notifyDataSetChanged();
                                        Intent service = new Intent(mainActivity, FetchHomeScreenDataIntentService.class);
                                        mainActivity.startService(service);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoaderReset(Loader<TaskExecutor> loader) {

                        }
                    });

                } else {
                    ((ProductDetailVO) v.getTag()).setIsInOrderList(true);

                    // Final so that onLoadFinished can insert the same ProductVO into the local
                    // database once the server accepts it.
                    final ProductVO productVO = new ProductVO();
                    productVO.setIsAvailable(true);
                    productVO.setProduct_id(((ProductDetailVO) v.getTag()).getProductId());
                    productVO.setSupplier_id(((ProductDetailVO) v.getTag()).getSupplierId());
                    productVO.setProductdetailtype(((ProductDetailVO) v.getTag()).getProductdetailtype());
                    productVO.setImage(((ProductDetailVO) v.getTag()).getImage());
                    productVO.setSku(((ProductDetailVO) v.getTag()).getSku());
                    productVO.setName(((ProductDetailVO) v.getTag()).getProduct_name());
                    productVO.setUpc(((ProductDetailVO) v.getTag()).getUpcNumber());
                    // The list is cleared so the request carries only this one product.
                    wishlistItems.clear();
                    wishlistItems.add(productVO);
                    finalHolder.favoriteImage.setImageResource(R.drawable.ic_wish_list_red);
                    Snackbar.with(mainActivity)
                            .text("Product added to Wishlist")
                            .show(mainActivity);
                    // No bundle is needed here, because AddWishlistData takes its payload from
                    // wishlistItems instead.
                    mainActivity.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                        @Override
                        public Loader<TaskExecutor> onCreateLoader(int id, Bundle bundle) {
                            AddWishlistData data = new AddWishlistData(mainActivity, null);
                            LoaderTaskAndroidWithoutProgressDialog<TaskExecutor> loader = new LoaderTaskAndroidWithoutProgressDialog<TaskExecutor>(
                                    mainActivity, data);
                            return loader;
                        }

                        @Override
                        public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                            try {
                                mainActivity.getLoaderManager().destroyLoader(0);

                                if (wishlistResponse != null && wishlistResponse.getStatus() != null) {
                                    if (wishlistResponse.getStatus().equalsIgnoreCase("1")) {

                                        // The analytics event is logged only after the server
                                        // accepts the item, with the SKU, the fixed "Product"
                                        // type, the stored currency code and the each-price.
                                        helper.logAddedToWishlistEvent(mainActivity, productList.get(position).getSku(), "Product", currencyCode, productList.get(position).getEachPrice());

                                        DBService dbService = new DBService();
                                        // The local insert uses the user id captured in the
                                        // constructor.
                                        dbService.insertSingleOrderItem(mainActivity, productVO, userId);

                                        Intent service = new Intent(mainActivity, FetchHomeScreenDataIntentService.class);
                                        mainActivity.startService(service);

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoaderReset(Loader<TaskExecutor> loader) {

                        }
                    });
                }
                // Refreshes the list straight away, so the icon reflects the changed flag before
                // the server replies.
                notifyDataSetChanged();
            }
        });

        // Items already in the cart show the blue icon; pressing it then opens the cart instead of
        // adding the item again.
        if (productList.get(position).isInCart()) {
            holder.cartImage.setImageResource(R.drawable.ic_blue);
        } else {
            holder.cartImage.setImageResource(R.drawable.ic_cart);
        }

        // The checks run in order: connection, out-of-stock status "0", non-simple products (which
        // open the detail screen), zero price, already in cart (which opens the cart), and only
        // then an add request.
        holder.cartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!helper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                    return;
                }
                // getStockStatus and getProductHomeType must not be null here, because the cart
                // handler calls equalsIgnoreCase on them without checks.
                if (productList.get(position).getStockStatus().equalsIgnoreCase("0")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                    return;
                }
                if (!productList.get(position).getProductHomeType().equalsIgnoreCase("simple")) {
                    FragmentProductDetails fragment = new FragmentProductDetails();

                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.Sku_id, productList.get(position).getSku());
                    bundle.putString(Tags.Product_id, productList.get(position).getProductId());
                    bundle.putBoolean(Tags.isFromOrder, true);
                    bundle.putBoolean(Tags.isForSearchHide, false);
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
                    return;
                }
                // Comparing the double price with 0 matches 0.0, so free products cannot be added
                // from the list.
                if (productList.get(position).getEachPrice() == 0) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getYoucannotpurchaseproduct()).show(mainActivity);
                    return;
                }

                if (productList.get(position).isInCart()) {
                    FragmentCart fragmentCart = new FragmentCart();
                    mainActivity.addFragment(fragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
                } else {
                    // This is the row's own object from the tag, not a copy, so the fields set
                    // below, such as the main image, user id and supplier id, change the list item
                    // itself.
                    ProductDetailVO productDetailVO = (ProductDetailVO) v.getTag();
                    ((ProductDetailVO) v.getTag()).setIsInCart(true);
                    productDetailVO.setImageMain(((ProductDetailVO) v.getTag()).getImage());
                    productDetailVO.setUid(loginData.getData().getUser().getQes_app_user_id());
                    productDetailVO.setAvailableStock(((ProductDetailVO) v.getTag()).getAvailableStock());
                    productDetailVO.setProductdetailtype(((ProductDetailVO) v.getTag()).getProductdetailtype());
                    productDetailVO.setQtyIncrement(((ProductDetailVO) v.getTag()).getQtyIncrement());
                    productDetailVO.setMinimumQty(((ProductDetailVO) v.getTag()).getMinimumQty());
                    productDetailVO.setSku(((ProductDetailVO) v.getTag()).getSku());
                    productDetailVO.setProductId(((ProductDetailVO) v.getTag()).getProductId());
                    productDetailVO.setProduct_name(((ProductDetailVO) v.getTag()).getProduct_name());
                    productDetailVO.setMagentoId(((ProductDetailVO) v.getTag()).getProductId());
                    productDetailVO.setEachPrice(((ProductDetailVO) v.getTag()).getEachPrice());
                    productDetailVO.setSpecialPrice(((ProductDetailVO) v.getTag()).getSpecialPrice());
                    productDetailVO.setTypeId(((ProductDetailVO) v.getTag()).getTypeId());
                    productDetailVO.setProductHomeType(((ProductDetailVO) v.getTag()).getProductHomeType());
                    // Stored under the app's own supplier, which the badge below counts.
                    productDetailVO.setSupplierId(Tags.SUPPLIER_ID);
                    productDetailVO.setIsInCart(true);
                    // getMinimumQty is a string; a non-numeric or empty value throws
                    // NumberFormatException here, and the item is then unmarked as in cart.
                    try {
                        // A minimum quantity of "1", for example, makes the first cart quantity 1.
                        productDetailVO.setSelectedQuantity(Integer.parseInt((((ProductDetailVO) v.getTag()).getMinimumQty())));
                    } catch (NumberFormatException e) {
                        productDetailVO.setIsInCart(false);
                        return;
                    }
                    productDetailVO.setMaximumQty(((ProductDetailVO) v.getTag()).getMaximumQty());
                    // The list holds only this item, because AddCartData sends cartItems as the
                    // request body.
                    cartItems.clear();
                    cartItems.add(productDetailVO);

                    mainActivity.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                        @Override
                        public Loader<TaskExecutor> onCreateLoader(int id, Bundle bundle) {
                            // The bundle is null, because restartLoader was given none;
                            // AddCartData ignores it.
                            AddCartData data = new AddCartData(mainActivity, bundle);
                            LoaderTaskAndroid<TaskExecutor> loader = new LoaderTaskAndroid<TaskExecutor>(
                                    mainActivity, data);
                            return loader;
                        }

                        @Override
                        public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                            try {
                                mainActivity.getLoaderManager().destroyLoader(0);
                                // The flag is set to false first and back to true only when the
                                // status is "1", so after the refresh the icon shows what the
                                // server decided.
                                productDetailVO.setIsInCart(false);
                                // The network and other-error flags on the adapter's PostParseGet
                                // are checked before the response itself.
                                if (postParseGet.isNetError) {
                                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                                } else if (postParseGet.isOtherError) {
                                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                                } else {
                                    if (cartResponse != null && cartResponse.getStatus() != null) {
                                        if (cartResponse.getStatus().equalsIgnoreCase("1")) {
                                            helper.logAddedToCartEvent(mainActivity, productList.get(position).getSku(), "Product", currencyCode, productList.get(position).getEachPrice());

                                            productDetailVO.setIsInCart(true);
                                            DBService dbService = new DBService();
                                            // The item is saved to the local cart table, and the
                                            // badge count is then taken from that table for
                                            // Tags.SUPPLIER_ID and this user.
                                            dbService.addOrUpdateSingleItemToCartDetail(mainActivity, productDetailVO, loginData.getData().getUser().getQes_app_user_id());
                                            cartCount = dbService.getTotalCartCount(mainActivity, Tags.SUPPLIER_ID, loginData.getData().getUser().getQes_app_user_id());
                                            mainActivity.updateCartCount(cartCount);
                                            // The server's message is shown whether the add
                                            // succeeded or not.
                                            Snackbar.with(mainActivity)
                                                    .text(cartResponse.getMsg())
                                                    .show(mainActivity);
                                        } else {
                                            Snackbar.with(mainActivity)
                                                    .text(cartResponse.getMsg())
                                                    .show(mainActivity);
                                        }
                                    }
                                }
                                notifyDataSetChanged();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoaderReset(Loader<TaskExecutor> loader) {
                        }
                    });
                }
                // Refreshes straight away so the icon turns blue while the request runs, because
                // the flag was already set before the request.
                notifyDataSetChanged();
            }

        });

        // A tap on the row itself opens the detail screen after the connection check.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!helper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

                    return;
                }
                detailPageClick(position);
            }
        });

        // The row and the cart button are passed to ClickGuard; the wishlist button is not.
        ClickGuard.guard(v);
        ClickGuard.guard(holder.cartImage);
        return v;
    }

    /**
     * Records the current time only when at least 1000 ms have passed since the last recorded
     * click, and returns nothing either way. Example: with 5000 recorded, a call at 5600 sees a
     * gap of 600 and keeps 5000, while a call at 6200 sees 1200 and records 6200.
     */
    public void preventContinuousClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Caches each row's view lookups; one instance is created per inflated row and stored in that
     * row's tag.
     */
    static class ViewHolder {
        TextView nameText;
        TextView skuText;
        TextView oldPriceText;
        TextView priceText;
        TextView discountText; // stroff
        ImageView favoriteImage; // favorite
        ImageView cartImage; // cart
        ImageView productImage;
        TextView tagText, secondTagText;
        RelativeLayout topLayout;
        TextView dateText;
        View bottomView, rightView;
        RelativeLayout ratingLayout;
        RelativeLayout starLayout;
        TextView ratingText;

        TextView totalRatingText;

    }

    /**
     * An inner, non-static class, so runInBackground can assign the adapter's
     * deleteWishlistResponse directly; the loader's result object is not used.
     */
    public class DeleteWishlistExecutor extends TaskExecutor {

        String productId;

        protected DeleteWishlistExecutor(Context activity, Bundle bundle) {
            super(activity, bundle);

            // The bundle must not be null, and the product id is read with the same app_name key
            // that the click handler used to store it.
            productId = bundle.getString(activity.getString(R.string.app_name));
        }

        @Override
        protected Object runInBackground() {
            try {
                DeleteWishlistService deleteWishlistService = new DeleteWishlistService();

                // The endpoint is AllURL.NEW_CRM1_URL joined with the delete-wishlist path, called
                // with the user's email, user id and the product id.
                deleteWishlistResponse = deleteWishlistService.deleteWishlist(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice,
                        loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getQes_app_user_id(), productId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns null, because the reply reaches onLoadFinished through the field instead of
            // the return value.
            return null;
        }
    }

    /**
     * Sends the one-item wishlistItems list for the fixed supplier; the bundle is not used, and
     * unlike the delete task this one has no try/catch of its own.
     */
    public class AddWishlistData extends TaskExecutor {

        protected AddWishlistData(Context activity, Bundle bundle) {
            super(activity, bundle);

        }

        @Override
        protected Object runInBackground() {
            AddWishlistService addWishlistService = new AddWishlistService();
            wishlistResponse = addWishlistService.addWishlist(mainActivity, wishlistItems, loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);

            return null;
        }
    }

    /**
     * Sends cartItems with the user's email, user id and Tags.SUPPLIER_ID, then stores the reply
     * in cartResponse for onLoadFinished to read.
     */
    public class AddCartData extends TaskExecutor {

        protected AddCartData(Context activity, Bundle bundle) {

            super(activity, bundle);
        }

        @Override
        protected Object runInBackground() {

            AddCartService addCartService = new AddCartService();
            cartResponse = addCartService.addCart(mainActivity, cartItems, loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);

            return null;
        }
    }

}

package com.pelrovo.views;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetCurrencyData;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.gsonvo.GetPhoneCodeData;
import com.pelrovo.comman.services.gsonvo.StoreCategoryVO;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.services.webservice.StoreHomePageServiceRecentlyViewed;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.InfiniteViewPager;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.RateUs;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.UserDetailsVO;
import java.util.ArrayList;

public class FragmentHomeNewTheme extends NonCartFragment implements View.OnClickListener {
    View rootView=null;
    public static InfiniteViewPager viewpager_infinite;
    public static MainActivity mainActivity;
    /**
     * Static, so one parsed rate is shared by every instance and survives view recreation; it
     * starts at 1.0 so that prices stay unchanged until a rate is read.
     */
    static double currencyRate= 1.0;
    public StoreHomePageServiceRecentlyViewed mStoreHomePageServiceRecentlyViewed;
    public static ProgressBar progressBar;
    public static RelativeLayout mRelativeLayoutAdv;
    public static LinearLayout fragment_home_relative_top;
    private static CommonHelper mCommonHelper;
    static String sdcardData="";
    static String cachedData="";
    private static ArrayList<StoreCategoryVO> categoryList;
    public static PostParseGet mPostParseGet;


    public static LinearLayout mLinearLayoutLoader;
    public static GetLoginData mGetLoginData;
    public static ArrayList<String> mStringArrayList;
    public static SharedPreferences mPreferencesWishlistPrice;
    public static SharedPreferences mPreferencesImageSize;
    public static  SwipeRefreshLayout mSwipeRefreshLayout;
    public static SharedPreferences mSharedPreferences;
    public static SharedPreferences mSharedPreferencesDeeplink;
    public static SharedPreferences mSharedPreferencesSupplier;
    public static SharedPreferences mSharedPreferencesCurrencyValue;
    public static SharedPreferences mSharedPreferencesZopimKey;
    public static SharedPreferences mSharedPreferencesZopimGuest;
    public static SharedPreferences mSharedPreferencesPullToRefresh;
    public static SharedPreferences mPreferencesZopimStop;

    public static ScrollView fragment_home_scrlViewHome;

    Animation animation=null;

    public static String mStringZopimKey="";
    public static String mStringZopimGuest="";
    public String mStringZopimStop="";
    public static String mStringSkuName="";
    public static String mStringSkuEnable="";
    public static String mStringSize="";
    public static String mStringScaleSize="";
    public static String mStringSupplierId="";
    public static String mStringWishlistPrice="";
    public ImageView mImageViewCloseAd;
    public static String mStringDeeplink="";
    public static String mStringPullToRefresh="";
    public static boolean isFromConfirm;
    public static GetLanguageData.GetLanguage mGetLanguage;
    public static ArrayList<GetPhoneCodeData.PhonecodeDetail> mGetPhonecodeDetails;
    public static ArrayList<GetCurrencyData.CurrencyDetail> mGetCurrencyDetails;
    public static ArrayList<String> mStringArrayListCurrency;
    public static DBService mDbService, mDbServiceGetCurrency;
    public static ArrayList<UserDetailsVO> mArrayListUserDetailVO;

    Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        categoryList = new ArrayList<>();
        mStoreHomePageServiceRecentlyViewed = new StoreHomePageServiceRecentlyViewed();
        mGetLoginData = new GetLoginData();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mGetPhonecodeDetails = new ArrayList<>();
        mStringArrayList = new ArrayList<>();
        mGetCurrencyDetails = new ArrayList<>();
        mStringArrayListCurrency = new ArrayList<>();
        mDbService = new DBService();
        mDbServiceGetCurrency = new DBService();
        mArrayListUserDetailVO = new ArrayList<UserDetailsVO>();

        arguments = getArguments();
        // Arguments are optional; when they are absent, isFromConfirm, isFromNewTheme and fromhome
        // keep whatever values earlier instances left in these static fields.
        if (arguments != null) {
            isFromConfirm=arguments.getBoolean(getString(R.string.app_name));
            isFromNewTheme=arguments.getBoolean("fromnewtheme");
            fromhome=arguments.getString("fromhome");
        }

        // getString returns null for a missing key, so fromhome is normalised to empty before
        // string comparisons use it.
        if(fromhome==null)
            fromhome="";

        Utility.debugger("jvs home from start...."+fromhome);

    }


    static boolean isBroadcastReceived;
    int screenWidth;
    int lastPosition;
    static boolean isFromNewTheme=false;
    public static String fromhome="";


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        try{
            // Data loading waits for the enter or exit animation to finish, so the first request
            // does not compete with the transition; when nextAnim is 0 or invalid, loading throws,
            // the catch swallows it, and the callback that triggers loading is never attached.
            animation = AnimationUtils.loadAnimation(mainActivity, nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only a logged-in user whose is_active value equals "2" goes to loadData(); a
                    // missing login object, a missing user or an empty user id all fall back to
                    // loadRecentlyViewNewData().
                    if(mGetLoginData!=null && mGetLoginData.getData()!=null) {
                        if (mGetLoginData.getData().getUser() != null) {
                            // getIs_active() is called without a null check, so a user with an id
                            // but no active flag throws a NullPointerException inside the
                            // animation callback.
                            if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                Utility.debugger("jvs on resume in if....");
                                loadData();
                            } else {
                                Utility.debugger("jvs on resume in else....");
                                loadRecentlyViewNewData();
                            }
                        } else {
                            Utility.debugger("jvs on resume in else 1....");
                            loadRecentlyViewNewData();
                        }
                    }else {
                        Utility.debugger("jvs on resume in else 2....");
                        loadRecentlyViewNewData();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        // This may return null, which makes the fragment run its transition with no animation.
        return animation;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_new_theme_copy1,container, false);
        mGetLanguage =mPostParseGet.getLangDataObj(mainActivity);
        instance=new FragmentHomeNewTheme();
        sdcardData=getdata_sdcard();

        fragment_home_scrlViewHome = (ScrollView) rootView.findViewById(R.id.fragment_home_scrlViewHome);
        fragment_home_relative_top = (LinearLayout) rootView.findViewById(R.id.fragment_home_new_theme_linear_top_main);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_home_swipeToRefresh);
        progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_progress_large_native);
        mLinearLayoutLoader = (LinearLayout) rootView.findViewById(R.id.fragment_home_new_theme_relative_loader);

        mImageViewCloseAd=(ImageView) rootView.findViewById(R.id.fragment_home_new_theme_imageview_close_ad);
        mRelativeLayoutAdv=(RelativeLayout)rootView.findViewById(R.id.fragment_home_new_theme_relative_advertise);
        mSharedPreferences = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SIZE", Context.MODE_PRIVATE);
        mStringScaleSize=mSharedPreferences.getString(Tags.TAG_SHARED_IMAGE_SIZE,"");
        Utility.debugger("jvs home theme StringScaleSize..." + mStringScaleSize);

        //Deeplink Start
        mSharedPreferencesDeeplink = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, Context.MODE_PRIVATE);
        mStringDeeplink=mSharedPreferencesDeeplink.getString("deeplink","");

        //Supplier Id
        mSharedPreferencesSupplier = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
        // The default supplier id from Tags applies until a specific one has been saved.
        mStringSupplierId = mSharedPreferencesSupplier.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

        //Wishlist Image Size
        mPreferencesImageSize = mainActivity.getSharedPreferences("SHARED_PREFRENCE_IMAGE_SCALE", Context.MODE_PRIVATE);
        // The defaults here are a single space, not empty, so equality tests against "" fail for
        // wishlist size and price when nothing has been saved.
        mStringSize=mPreferencesImageSize.getString(Tags.TAG_SHARED_IMAGE_SCALE," ");

        //Wishlist Price show
        mPreferencesWishlistPrice = mainActivity.getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", Context.MODE_PRIVATE);
        mStringWishlistPrice=mPreferencesWishlistPrice.getString(Tags.TAG_WISHLIST_PRICE," ");

        mSharedPreferencesCurrencyValue= mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE",Context.MODE_PRIVATE);
        // An empty key is used both to read and to test the saved rate, so the rate stays at 1.0
        // unless a value was stored under the empty key; a stored value that is not a number makes
        // parseDouble throw here.
        if(!mSharedPreferencesCurrencyValue.getString("","").equalsIgnoreCase(""))
        {
            currencyRate=Double.parseDouble(mSharedPreferencesCurrencyValue.getString("",""));
        }

        //Zopim key and SKU settings
        mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
        mStringZopimKey = mSharedPreferencesZopimKey.getString(Tags.ZOPIMKEY,"");
        mStringSkuName = mSharedPreferencesZopimKey.getString("skuname","");
        mStringSkuEnable = mSharedPreferencesZopimKey.getString("skuenabled","");
        //Zopim Guest Start
        mSharedPreferencesZopimGuest = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_GUEST, Context.MODE_PRIVATE);
        mStringZopimGuest = mSharedPreferencesZopimGuest.getString(Tags.ZOPIMGUEST,"");
        //Pulltorefresh code
        mSharedPreferencesPullToRefresh = mainActivity.getSharedPreferences("pulltorefresh", Context.MODE_PRIVATE);
        mStringPullToRefresh = mSharedPreferencesPullToRefresh.getString("pulltorefreshkey","");
        //Zopim Stop Start
        mPreferencesZopimStop = mainActivity.getSharedPreferences("SHARED_PREFRENCE_ZOPIM_STOP", Context.MODE_PRIVATE);
        mStringZopimStop=mPreferencesZopimStop.getString("zopim","");

        //Set Active User
        mGetLoginData=mPostParseGet.getUserDataObj(mainActivity);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The height is stored in lastPosition and is kept as a scroll boundary alongside the
        // width.
        screenWidth = displayMetrics.widthPixels;
        lastPosition = displayMetrics.heightPixels;

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color), getResources().getColor(R.color.blue_color), getResources().getColor(R.color.blue_color), getResources().getColor(R.color.blue_color),   getResources().getColor(R.color.blue_color));
        mSwipeRefreshLayout.setDistanceToTriggerSync(100);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);

        if(mStringPullToRefresh==null)
        {
            mStringPullToRefresh="";
        }

        // An empty pull-to-refresh setting falls to the else branch, where swiping does nothing
        // but clear the spinner; "0" disables swiping; any other value turns on a full reload.
        if(!mStringPullToRefresh.equalsIgnoreCase("")) {
            Utility.debugger("jvs isFromNewTheme 11...");
            if (mStringPullToRefresh.equalsIgnoreCase("0")) {
                mSwipeRefreshLayout.setEnabled(false);
            } else {
                mSwipeRefreshLayout.setEnabled(true);
                Utility.debugger("jvs isFromNewTheme 22...");
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Utility.debugger("jvs isFromNewTheme 33...");
                        System.gc();
                        mDbService.deleteDetails_ListData(mainActivity);
                        fromhome = "";
                        isFromNewTheme = true;
                        mCommonHelper.freeMemory();
                        mLinearLayoutLoader.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        if (mGetLoginData != null && mGetLoginData.getData() != null) {
                            if (mGetLoginData.getData().getUser() != null) {
                                if (mGetLoginData.getData().getUser().getQes_app_user_id() != null && !mGetLoginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                                    loadData();
                                else {
                                    loadRecentlyViewNewData();
                                }
                            } else {
                                loadRecentlyViewNewData();
                            }

                        } else {
                            loadRecentlyViewNewData();
                        }
                    }
                });
            }
            }
            else
            {
                Utility.debugger("jvs isFromNewTheme 44..."+isFromNewTheme);
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        System.gc();
                        isFromNewTheme=true;
                        // The spinner has to be stopped by hand here, because nothing else in this
                        // branch ends the refresh.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }


        Utility.debugger("jvs isFromNewTheme def..."+isFromNewTheme);
        mImageViewCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativeLayoutAdv.setVisibility(View.GONE);

            }
        });

        return rootView;
    }


    static FragmentHomeNewTheme instance;

    public void showRateAppDialog() {
        // The rating dialog is shown at most once for each arrival from the confirmation flow; the
        // flag is cleared right after showing it.
        if (isFromConfirm) {
            RateUs.app_launched(mainActivity, mGetLanguage.getRateapp(), mGetLanguage.getEnjoyappgiverating(), mGetLanguage.getRatenow(), mGetLanguage.getLater());
            isFromConfirm = false;
        }
    }
    public class BroadcastVertical extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Utility.debugger("jvs on receive called.....");
            // The broadcast can arrive after the fragment is detached; in that case mainActivity
            // would be stale, so the work is skipped.
            if (isAdded()) {
                isBroadcastReceived = true;
                sdcardData=getdata_sdcard();
                Intent intent1=new Intent(mainActivity,DownloadService.class);
                mainActivity.startService(intent1);

            }

                }

    }

    BroadcastVertical verticalReceiver;

    /**
     * An {@link IntentService} subclass for handling asynchronous task requests in
     * a service on a separate handler thread.
     */
    public static class DownloadService extends IntentService {
        private static final String TAG = "DownloadService";

        public DownloadService() {
            super("DownloadService");
        }

        @Override
        public void onCreate() {
            super.onCreate();

        }

        @Override
        protected void onHandleIntent(Intent intent) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Memory is released when the view is torn down, since the static view references above
        // would otherwise keep the old hierarchy alive until the next onCreateView.
        mCommonHelper.freeMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.debugger("jvs onresume call...");

        // The pager exists only after content has loaded; it auto-scrolls every 5000 ms while the
        // fragment is resumed and is stopped in onPause.
        if(viewpager_infinite!=null) {
            viewpager_infinite.startAutoScroll();
            viewpager_infinite.setAutoScrollTime(5000L);
        }
        onResumeData();

        // A new receiver is registered on each resume; onStop unregisters it, so register and
        // unregister stay paired through resume and stop.
        mainActivity.registerBroadcast();
        isBroadcastReceived=false;

        verticalReceiver=new BroadcastVertical();
        mainActivity.registerReceiver(verticalReceiver, new IntentFilter("verticalview"));
    }





    public void onResumeData() {
        mGetLoginData=mPostParseGet.getUserDataObj(mainActivity);
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        if(mainActivity.mImageViewSearch!=null)
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        if(mainActivity.toolbar!=null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        mainActivity.checkCartCount();
        mCommonHelper.hideKeyboard(mainActivity);
        mainActivity.mImageViewBack.setVisibility(View.GONE);
        checkCart();
        // This is re-read on every resume so a change made on another screen is picked up.
        mStringZopimStop=mainActivity.getSharedPreferences("SHARED_PREFRENCE_ZOPIM_STOP", Context.MODE_PRIVATE).getString("zopim","");
        // From Android M onward, drawing over other apps needs the user's explicit grant, so the
        // settings screen is opened (request code 2084) and setup is deferred; below M, or once
        // granted, the view is initialised straight away. Both paths run only when a chat key is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mainActivity)) {
                if(mStringZopimKey.equalsIgnoreCase("")) {

                } else {
                    Intent myIntent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mainActivity.getPackageName()));
                    startActivityForResult(myIntent, 2084);
                }
            } else {
                if(mStringZopimKey.equalsIgnoreCase("")) {

                }
                else{
                    initializeView();
                }
            }
        } else {
            if(mStringZopimKey.equalsIgnoreCase("")) {

            }
            else {
                initializeView();
            }
        }
    }


    public void performClickAction(String productId, String skuId) {
        // An empty product id means the tile has no target, so the click is ignored.
        if (productId.equalsIgnoreCase(""))
            return;
        if (!productId.equalsIgnoreCase("")) {
            Fragment fragment = new FragmentProductDetails();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.Sku_id, skuId);
            bundle.putString(Tags.Product_id, productId);
            bundle.putBoolean(Tags.isFromOrder,true);
            bundle.putBoolean(Tags.isForSearchHide,false);
            fragment.setArguments(bundle);

            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
        }

    }

    public void performClickActionCategory(String productId, String categoryId, String skuId) {
        // A product id takes priority over a category id; the category listing opens only when
        // there is no product id.
        if (productId.equalsIgnoreCase("") && categoryId.equalsIgnoreCase(""))
            return;
        if (!productId.equalsIgnoreCase("")) {
            // Perform action on click
            Fragment fragment = new FragmentProductDetails();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.Sku_id, skuId);
            bundle.putString(Tags.Product_id, productId);
            bundle.putBoolean(Tags.isFromOrder,true);
            bundle.putBoolean(Tags.isForSearchHide,false);
            fragment.setArguments(bundle);

            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCT_DETAIL);
        } else {
            Fragment fragment = new FragmentProductListing();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.PRODUCT_NAME, "");
            bundle.putString(Tags.PRODUCT_KEY, "");
            bundle.putString(Tags.CATEGORY_KEY, categoryId);
            bundle.putBoolean("FROM_SEARCH", false);
            bundle.putBoolean(Tags.isForSearchHide,false);

            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
        }
    }


    @Override
    public void setDrawerStatus() {
        mainActivity.enableDrawer();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if(verticalReceiver!=null) {
                Utility.debugger("jvs broadcast unregister stop....");
                mainActivity.unregisterReceiver(verticalReceiver);
            }
        } catch (Exception e) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // reference is dropped so it is not tried again.
            e.printStackTrace();
            verticalReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(viewpager_infinite!=null) {
            viewpager_infinite.stopAutoScroll();
        }
    }


}

/*
 * Runs a checkout page inside a WebView and turns what that page shows into the next app screen.
 * onCreate reads the start address, order data and totals from the fragment arguments, and
 * onCreateView loads either url or paymentUrl. After every finished page, webViewClient injects a
 * script that passes the body HTML to WebAppInterface.processHTML through the HTMLOUT bridge.
 * processHTML does one of two things: when amazonUrl is set, it rebuilds a follow-up address from
 * a token object in the page; otherwise it parses a JSON body from a page on the store's own host
 * and opens FragmentConfirmOrder with a success or failure message. The storePage flag links the
 * two sides: the client writes it on the UI thread, and the bridge reads it on the WebView's
 * background thread.
 */
package com.pelrovo.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelrovo.R;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.CancelOrderIntentService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.FloatingViewService;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FragmentPaymentWebview.java
 * <p>
 * This fragment is used for getting data from services and loads in webview.
 * And sets required tasks on service results .
 */

@SuppressLint("DefaultLocale")
public class FragmentPaymentWebview extends CartFragments {
    public static final String FRAGMENT_ID = "28";
    WebView webView;
    ProgressBar progressBar;
    Bundle arguments;
    ServerResponseVO serverResponse;
    private View fragmentView = null;
    private PostParseGet mPostParseGet;
    private GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Address loaded when url is empty; onCreate reads it from the argument stored under
     * Tags.FINAL_ORDER_ID.
     */
    String paymentUrl = "";
    /**
     * Order number that cancelOrder sends to the cancel service and passes to the confirmation
     * screen; an empty value skips the service call.
     */
    String orderNumber = "";
    String requestString = "";
    /**
     * Order number taken from the parsed JSON page, or an empty string when the page's data object
     * has none.
     */
    String responseOrderNumber = "";
    double totalPrice;
    /**
     * When non-empty, processHTML looks for a token object instead of an order result, then loads
     * this address with the token fields appended.
     */
    String amazonUrl = "";
    String paramString = "";
    /**
     * Query built by processHTML with one &key=value pair per token field; it is a field because
     * the posted Runnable reads it after processHTML has returned.
     */
    StringBuilder urlParams;
    String totalProducts = "";
    /**
     * Preferred start address; onCreate turns a missing value into an empty string so that
     * onCreateView falls back to paymentUrl.
     */
    String url = "";
    // Whether the page shown is the store's own: only such a page's order result is taken.
    volatile boolean storePage;

    private MainActivity mainActivity;

    /**
     * This method is used to get instance of this fragment
     **/
    public static FragmentPaymentWebview newInstance() {
        return new FragmentPaymentWebview();
    }

    /**
     * Starts the cancel order service for the current order and
     * shows the FragmentConfirmOrder fragment.
     */
    public void cancelOrder() {
        // The cancel service is started only when an order number exists, but the confirmation
        // screen is shown either way, titled with the language data's abort text.
        if (!orderNumber.equalsIgnoreCase("")) {
            Intent intent = new Intent(mainActivity, CancelOrderIntentService.class);
            intent.putExtra("order_id", orderNumber);
            mainActivity.startService(intent);
        }

        Fragment fragmentConfirmOrder = new FragmentConfirmOrder();

        Bundle arguments = new Bundle();
        arguments.putString("final_order_status_title", mGetLanguage.getTransactionabort());
        arguments.putString(Tags.FINAL_ORDER_ID, orderNumber);
        arguments.putString("final_order_status_msg", mGetLanguage.getTransactioncancelled());
        arguments.putBoolean("final_order_status_code", true);
        arguments.putString("totalproducts", totalProducts);
        arguments.putDouble("totalprice", totalPrice);
        fragmentConfirmOrder.setArguments(arguments);
        mainActivity.addFragment(fragmentConfirmOrder, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentConfirmOrder.class.getName());
    }

    /**
     * This method is callback method of super class, it re-applies the resume state of this fragment.
     **/
    @Override
    public void doWork() {
        onResumeData();
    }

    /**
     * This callback method is called to do initial creation of fragment.
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached here and used by every later callback, including those on
        // the bridge thread, so this fragment must be hosted by MainActivity.
        mainActivity = (MainActivity) getActivity();
        serverResponse = new ServerResponseVO();
        // A blank language object keeps mGetLanguage non-null until onCreateView replaces it with
        // the loaded language data.
        mGetLanguage = new GetLanguageData.GetLanguage();
        mPostParseGet = new PostParseGet(mainActivity);
        arguments = getArguments();
        if (arguments != null) {
            paymentUrl = this.arguments.getString(Tags.FINAL_ORDER_ID);
            requestString = this.arguments.getString(Tags.FINAL_REQUEST_STRING);
            orderNumber = this.arguments.getString(Tags.FINAL_ORDER_NUMBER);
            // PAYMENT_METHOD_VALUE is a static field in Tags, so any other code that reads it
            // after this fragment is created sees this value.
            Tags.PAYMENT_METHOD_VALUE = this.arguments.getString(Tags.PAYMENT_METHOD);
            amazonUrl =this.arguments.getString("amazon_after_loggedin_url");
            totalProducts = this.arguments.getString("totalproducts");
            totalPrice = this.arguments.getDouble("totalprice");
            url = this.arguments.getString("url");
            Utility.debugger("jvs load amazon_after_loggedin_url ..."+amazonUrl);
            Utility.debugger("jvs load mStringOrderId URL..." + paymentUrl);
            Utility.debugger("jvs mStringOrderNumber...." + orderNumber);
            Utility.debugger("jvs PaymentMethod...." + Tags.PAYMENT_METHOD_VALUE);
        }
        // Bundle.getString returns null for a missing key; normalizing that to an empty string
        // lets onCreateView choose paymentUrl without a null check on paymentUrl's path.
        if(url == null){
            url="";
        }

    }

    /**
     * This callback method is called to create view for fragment.
     **/
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_payment_webview_old, container, false);
        // Replaces the blank language object from onCreate with the stored language strings that
        // later messages and fragments use.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.fragment_payment_webview_webview_progressbar);

        webView = (WebView) fragmentView.findViewById(R.id.fragment_payment_webview_webview);
        // JavaScript must be enabled for the javascript: URL injected in onPageFinished and for
        // the HTMLOUT bridge; DOM storage and the app cache let the payment pages keep their own
        // state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(webViewClient);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Accepting third-party cookies is a per-WebView setting only from API 21; earlier
            // versions keep the CookieManager default.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // A non-empty url wins; for example, url "" with paymentUrl set loads paymentUrl.
        if(url != null && !url.equalsIgnoreCase("")) {
            webView.loadUrl(url);
        }else{
            webView.loadUrl(paymentUrl);
        }
        // Exposes WebAppInterface to page scripts as window.HTMLOUT, the name that the script
        // injected in onPageFinished calls.
        webView.addJavascriptInterface(new WebAppInterface(mainActivity), "HTMLOUT");

        return fragmentView;
    }


    /**
     * This callback method is called when the fragment's view is destroyed; it clears the webview cache.
     **/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing true also removes the disk cache files, not just the in-memory cache.
        webView.clearCache(true);

    }

    /**
     * This callback method is called when fragment is shown to user.
     **/
    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Hides the options bar and toolbar and stops the floating view service.
     **/
    public void onResumeData() {
        // INVISIBLE hides the bars but keeps their layout space, so the WebView does not shift.
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        mainActivity.toolbar.setVisibility(View.INVISIBLE);
        Activity activity = mainActivity;
        // Stops the floating overlay service while the payment page is shown; stopService only
        // returns false if the service is not running.
        activity.stopService(new Intent(activity, FloatingViewService.class));
    }

    /**
     * This class is custom class of WebViewClient class .
     * It is used for set client as our specific need(show hide progressabar etc.)
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clears the flag as soon as any navigation begins, so a body delivered mid-transition
            // is not treated as a store result.
            storePage = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Compares only the authority (host and port), ignoring case: a page at the same
            // authority as AllURL.NEW_CRM1_URL sets true, and any other host, or a URL without an
            // authority, sets false.
            storePage = Uri.parse(AllURL.NEW_CRM1_URL).getAuthority().equalsIgnoreCase(Uri.parse(url).getAuthority());
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Utility.debugger("jvs url..."+url);
            // A URL carrying paymentId= is hidden, so that return page is not displayed while its
            // body is processed.
            if( url.contains("paymentId=")){
                Utility.debugger("jvs url in iff...");
                webView.setVisibility(View.GONE);
            }else{
                Utility.debugger("jvs url in else...");
                webView.setVisibility(View.VISIBLE);
            }

            // Runs after each finished page and sends the first body element's innerHTML to
            // processHTML, so every completed navigation produces one processHTML call.
            webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Utility.debugger("jvs shouldOverrideUrlLoading....."+url);
            // Every link is loaded in this same WebView and true is returned, so navigation never
            // hands off to an external browser.
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * Bridge object whose annotated methods page JavaScript can call; these calls arrive on a
     * WebView background thread, not on the UI thread.
     */
    public class WebAppInterface {
        Context context;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            context = c;
        }

        /**
         * Receives the page body from the web page and handles login tokens and order results
         */
        @JavascriptInterface
        public void processHTML(String html) {
            Utility.debugger("jvs get toast..." + html);
            Utility.debugger("jvs get amazon_after_loggedin_url..."+amazonUrl);

            // A non-empty amazonUrl puts the handler in token mode: the order texts are not
            // checked, and a token object that parses returns before the JSON order step.
            if(amazonUrl != null  && !amazonUrl.equalsIgnoreCase("")){
                if(html.contains("access_token")){
                    Utility.debugger("jvs yes contain...");
                    // Starts two characters before the key so the opening brace and quote are
                    // included; for callback({"access_token":"a","expires_in":5}); the cut begins
                    // at {"access_token. Math.max keeps the start at 0 when the key falls within
                    // the first two characters.
                    String mString = html.substring(Math.max(0, html.indexOf("access_token") - 2));
                    Utility.debugger("jvs contain mString1...");
                    // Ends at the first ); after the key, which yields
                    // {"access_token":"a","expires_in":5}; without that marker the rest of the
                    // body is kept and the JSON parse decides.
                    int endIndex = mString.indexOf(");");
                    String finalString = endIndex >= 0 ? mString.substring(0, endIndex) : mString;
                    Utility.debugger("jvs contain finalString...");
                    try {
                        JSONObject jsonObject = new JSONObject(finalString);
                        Iterator<?> keys = jsonObject.keys();
                        // Each field becomes &key=value using the value's string form, for example
                        // &access_token=a&expires_in=5, in the order the JSONObject iterator
                        // yields the keys.
                        urlParams = new StringBuilder();
                        while(keys.hasNext() ){
                            String key = (String)keys.next();
                            Utility.debugger("jvs key...."+key);
                            try {
                                Object values = jsonObject.get(key);
                                Utility.debugger("jvs values....");
                                paramString = "&"+ key +"=" +values;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            urlParams.append(paramString);
                            Utility.debugger("jvs make URL..."+amazonUrl);
                        }

                        // The bridge runs off the UI thread, so the load is posted to the WebView;
                        // urlParams is read only when the Runnable runs.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(amazonUrl + urlParams.toString());
                            }
                        });

                        // Returning here skips the order-result parsing below for a token page.
                        return;

                    } catch (JSONException e) {
                        // A malformed token object falls through to the order-result step, where a
                        // body starting with { can still be parsed.
                        e.printStackTrace();
                    }


                }else{
                    Utility.debugger("jvs no contain...");
                }

            }else{
                Utility.debugger("jvs in elseeee contain...");
                // If the body contains any of these texts, the WebView is hidden by setting its
                // alpha to 0 on the UI thread, which leaves it laid out; other bodies leave it
                // unchanged.
                if(html.contains("Order Placed Successfully") ||
                        html.contains("Transaction has been declined") ||
                        html.contains("Order Cancelled")
                        || html.contains("order_number")){
                    Utility.debugger("jvs in elseeee contain000...");
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.setAlpha(0);
                            Utility.debugger("jvs comeeee...");
                        }
                    });
                }else{
                    Utility.debugger("jvs in elseeee contain111...");
                }
            }


            try {
                // Empty bodies are ignored; a body is parsed as an order result only if it starts
                // with { and came from a page on the store's host.
                if (!html.equalsIgnoreCase("")) {

                    if (html.startsWith("{") && storePage) {
                        Utility.debugger("jvs in iffff calleddd..." + html);
                        // Expects a data object holding msg and status, with an optional
                        // order_number; a missing data, msg or status throws JSONException, which
                        // reaches the catch below.
                        JSONObject orderObject = new JSONObject(html);

                        serverResponse.setMsg(orderObject.getJSONObject("data").getString("msg"));
                        serverResponse.setStatus(orderObject.getJSONObject("data").getString("status"));

                        if (orderObject.getJSONObject("data").has("order_number")) {
                            responseOrderNumber = orderObject.getJSONObject("data").getString("order_number");
                        } else {
                            responseOrderNumber = "";
                        }

                        // Stores the order number as the response data so the success screen can
                        // read it back from serverResponse.
                        serverResponse.setData(responseOrderNumber);
                        Utility.debugger("jvs set serverResponseVO...." + serverResponse.toString());


                        if (serverResponse != null && serverResponse.getStatus() != null) {
                            Utility.debugger("jvs serverResponseVO 00....");
                            Utility.debugger("jvs serverResponseVO msg...." + serverResponse.getMsg());
                            // Status "1" means success; any other value, such as "0", opens the
                            // confirmation screen with the server message as its title and the
                            // cancelled text as its message.
                            if (serverResponse.getStatus().equalsIgnoreCase("1")) {
                                // Binding the Handler to the main looper makes the fragment
                                // transaction run on the UI thread; sendEmptyMessage(1) delivers
                                // what == 1 to handleMessage.
                                new Handler(Looper.getMainLooper()) {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            Fragment fragmentOrderPlaced = new FragmentConfirmOrder();
                                            Bundle arguments = new Bundle();
                                            arguments.putString(Tags.FINAL_ORDER_ID, (String) serverResponse.getData());
                                            arguments.putString("codsuccess", mGetLanguage.getOrderconfirm());
                                            arguments.putString("totalproducts", totalProducts);
                                            arguments.putBoolean("codthankyou", true);
                                            arguments.putDouble("totalprice", totalPrice);
                                            arguments.putBoolean("final_order_status_code", true);
                                            fragmentOrderPlaced.setArguments(arguments);
                                            // The success screen is added under
                                            // Tags.TAG_FRAGMENT_PAYMENT_FINAL, while the failure
                                            // screen uses Tags.TAG_FRAGMENT_CONFIRMORDER.
                                            mainActivity.addFragment(fragmentOrderPlaced, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PAYMENT_FINAL);
                                        }
                                    }
                                }.sendEmptyMessage(1);
                            } else {
                                Utility.debugger("jvs payment webview in else....");
                                Fragment fragmentConfirmOrder = new FragmentConfirmOrder();
                                Bundle arguments = new Bundle();
                                arguments.putString("final_order_status_title", serverResponse.getMsg());
                                arguments.putString(Tags.FINAL_ORDER_ID, responseOrderNumber);
                                arguments.putString("final_order_status_msg", mGetLanguage.getTransactioncancelled());
                                arguments.putBoolean("final_order_status_code", true);
                                arguments.putString("totalproducts", totalProducts);
                                arguments.putDouble("totalprice", totalPrice);
                                fragmentConfirmOrder.setArguments(arguments);
                                mainActivity.addFragment(fragmentConfirmOrder, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_CONFIRMORDER);
                            }
                        } else {
                            Utility.debugger("jvs serverResponseVO else failed....");
                            Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                        }
                    }
                }
            } catch (Exception e) {
                // On any failure while parsing or routing, this restores full opacity and
                // visibility (undoing the alpha 0 set above) and shows the failed-to-place-order
                // message on the UI thread.
                e.printStackTrace();
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setAlpha(1);
                        webView.setVisibility(View.VISIBLE);
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                    }
                });
            }

        }
    }

}

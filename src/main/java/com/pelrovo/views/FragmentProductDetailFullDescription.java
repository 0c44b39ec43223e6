/*
 * Shows an HTML description from the fragment arguments inside a WebView, under a title bar that
 * is hidden when the fromabout argument is true. onCreate reads the HTML and two flags.
 * onCreateView and doWork both apply the same WebView settings and load the HTML with loadData.
 * DetailWebViewClient routes link taps to the dialer, a mail chooser, another app or a
 * MainActivity method. In setDrawerStatus, the fromMain flag decides whether the navigation drawer
 * is enabled.
 */
package com.pelrovo.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrovo.R;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.controllers.MainActivity;

public class FragmentProductDetailFullDescription extends CartFragments {
    public static final String FRAGMENT_ID = "34";
    private View fragmentView = null;
    private MainActivity mainActivity;
    Bundle arguments;
    private GetLanguageData.GetLanguage mGetLanguage;
    TextView titleView;
    WebView webView;
    PostParseGet postParseGet;

    String description = "";
    String title = "";
    /**
     * Read from the fromabout argument; true hides the title bar.
     */
    boolean fromAbout = false;
    /**
     * Read from the frommain argument; setDrawerStatus enables the drawer only when it is true.
     */
    boolean fromMain = false;

    public static FragmentProductDetailFullDescription newInstance() {
        FragmentProductDetailFullDescription fragment = new FragmentProductDetailFullDescription();
        return fragment;
    }

    /**
     * This method is callback method of super class, it re-applies the webview settings and reloads the description.
     **/
    @Override
    public void doWork() {
        // webView stays null until onCreateView runs, so doWork does nothing before the view
        // exists; after that it reloads description with the same settings as onCreateView.
        if (webView != null) {

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setHorizontalScrollBarEnabled(false);
            // The string is the page source itself, not an address; taps on links inside it go
            // through DetailWebViewClient.
            webView.loadData(description, "text/html", "UTF-8");
            webView.setWebViewClient(new DetailWebViewClient());
            webView.setHapticFeedbackEnabled(false);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        arguments = getArguments();
        mGetLanguage = new GetLanguageData.GetLanguage();

        if (arguments != null) {
            // The HTML is stored under a key equal to the app_name string resource, so the sender
            // must use that same resource text as the key.
            description = this.arguments.getString(getString(R.string.app_name));
            title = this.arguments.getString(Tags.TITLE_INTENT);
            fromAbout = this.arguments.getBoolean("fromabout");
            fromMain = this.arguments.getBoolean("frommain");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_full_description, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);

        titleView = (TextView) fragmentView.findViewById(R.id.fragment_full_description_textview_title);
        // The title text always comes from the language data's product-description label.
        titleView.setText(mGetLanguage.getProductdescription());

        webView = (WebView) fragmentView.findViewById(R.id.fragment_full_description_webview);

        if(fromAbout){
            titleView.setVisibility(View.GONE);
        }else {
            titleView.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadData(description, "text/html", "UTF-8");
        webView.setWebViewClient(new DetailWebViewClient());
        webView.setHapticFeedbackEnabled(false);
        // Consuming long clicks and disabling them keeps the WebView from starting text selection
        // or opening its context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webView.setLongClickable(false);

        return fragmentView;
    }

    /**
     * This callback method is called when the fragment's view is destroyed; it pauses and stops the webview.
     **/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            try {
                // WebView.onPause, which pauses the page's scripts and processing, is called
                // through reflection; every exception is swallowed, so a missing or failing method
                // never stops the teardown.
                Class.forName("android.webkit.WebView")
                        .getMethod("onPause", (Class[]) null)
                        .invoke(webView, (Object[]) null);

            } catch (Exception e) {
            }
            // clearView blanks the displayed content, and stopLoading cancels any load still in
            // progress.
            webView.clearView();
            webView.stopLoading();
        }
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
     * Hides the options bar of the main activity.
     **/
    public void onResumeData() {
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }
    @Override
    public void setDrawerStatus() {
        // Enables the drawer only when the screen was opened with frommain true; otherwise it is
        // disabled.
        if(fromMain) {
            mainActivity.enableDrawer();
        }else{
            mainActivity.disableDrawer();
        }
    }

    public class DetailWebViewClient extends WebViewClient {
        @Override()
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * This method is used to get the url from a webview link,and used
         * for open in particular webview page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Utility.debugger("jvs url...." + url);
            // The app handles only links that contain http or https, or that start with tel: or
            // mailto:; any other link returns false and loads inside the WebView.
            if (url.contains("http") || url.contains("https") || url.startsWith("tel:") || url.startsWith("mailto:"))
                if (url.startsWith("tel:")) {
                    // tel: links open the dialer with the number filled in but not yet dialed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // MailTo.parse splits the link into recipient, subject and body; for example,
                    // mailto:x?subject=Hi gives recipient x and subject Hi, which fill a send
                    // intent shown through a chooser.
                    MailTo mailTo = MailTo.parse(url);
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    email.setType("vnd.android.cursor.item/email");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                    email.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                    email.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                    startActivity(Intent.createChooser(email, "Send mail using..."));
                    return true;
                } else if (url.contains("whatsapp")) {
                    // Links containing the checked substring go to whatever app handles
                    // ACTION_VIEW for that URI.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return true;
                } else {
                    // Every other web link is passed to a MainActivity method instead, and
                    // returning true stops this WebView from loading it.
                    mainActivity.openYoutubeWebview(url);
                    return true;
                }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Load errors appear as a short toast with the WebView's description and its numeric
            // error code.
            Toast.makeText(getActivity(), description + " errorcode="
                    + errorCode, Toast.LENGTH_SHORT).show();
        }

    }
}

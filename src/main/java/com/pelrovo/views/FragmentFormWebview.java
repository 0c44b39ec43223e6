/*
 * Loads the URL given in its arguments into a WebView with JavaScript enabled, and stops loading
 * when the view is destroyed.
 */
package com.pelrovo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrovo.R;
import com.pelrovo.comman.utils.Utility;

/**
 * A product's form link (size or measurement form): shows the URL it is given.
 */
public class FragmentFormWebview extends NonCartFragment {

    View fragmentView;
    WebView webView;
    String mStringUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The URL is stored under the app-name string as its key; with no arguments it stays
            // "".
            mStringUrl = getArguments().getString(getString(R.string.app_name));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_form_webview, container, false);
        webView = (WebView) fragmentView.findViewById(R.id.fragment_form_webview_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        Utility.debugger("jvs web url..." + mStringUrl);
        webView.loadUrl(mStringUrl);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Halts any page load still running once the view is gone.
        webView.stopLoading();
    }
}

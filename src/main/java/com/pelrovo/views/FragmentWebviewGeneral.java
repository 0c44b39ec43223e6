/*
 * Shows one web page. The URL comes from the arguments under Tags.URL_GENERAL and stays empty when
 * there are none. It is logged through Utility.debugger and loaded with JavaScript enabled once
 * the view is built.
 */
package com.pelrovo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrovo.R;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.comman.utils.Utility;

/**
 * Web page of a banner or product with an external URL: shows the URL it is given.
 */
public class FragmentWebviewGeneral extends NonCartFragment {

    View fragmentView;
    WebView webView;
    String mStringUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStringUrl = getArguments().getString(Tags.URL_GENERAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_webview_general, container, false);
        webView = (WebView) fragmentView.findViewById(R.id.fragment_webview_general_webview);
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
        // Stops any page load still in progress once the view is torn down.
        webView.stopLoading();
    }
}

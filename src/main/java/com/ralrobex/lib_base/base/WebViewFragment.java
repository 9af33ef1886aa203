/*
 * Loads the url argument into the layout's WebView with JavaScript on. newInstance stores url,
 * path and rurl as fragment arguments, so they come back when the system recreates the fragment,
 * and getPath reads path from them.
 */
package com.ralrobex.lib_base.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrobex.lib_base.R;

import java.util.List;

/**
 * Shows a web page, as a tab or inside WebViewActivity.
 */
public class WebViewFragment extends BaseFragment {

    public WebView webView;

    public static WebViewFragment newInstance(String url, String path, String rurl) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("path", path);
        args.putString("rurl", rurl);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView(View contentView) {
        webView = contentView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        // getArguments is set only when newInstance built the fragment; a fragment created another
        // way has none.
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public String getPath() {
        return getArguments().getString("path");
    }
}

/*
 * Hosts a WebViewFragment built from the launching intent's url, path and rurl extras, and reports
 * the path extra as its own page path; it has no presenters.
 */
package com.ralrobex.lib_base.base;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.R;

import java.util.List;

/**
 * The web page that RouteNavigator.openWebView opens, with the extras it sends.
 */
@Route(path = "/base/webview_activity")
public class WebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // replace swaps out any fragment already in fl_container, and commitNow runs it at once,
        // so the fragment exists before initView returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, WebViewFragment.newInstance(getIntent().getStringExtra("url"),
                        getIntent().getStringExtra("path"), getIntent().getStringExtra("rurl")))
                .commitNow();
    }

    @Override
    public String getPath() {
        return getIntent().getStringExtra("path");
    }
}

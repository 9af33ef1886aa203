/*
 * Base screen that runs its setup in a fixed order in onCreate: layout, title lookup, presenters
 * attached, then initView, so initView can already use both tvTitle and the presenters. The same
 * presenter list is detached in onDestroy, before the rest of the teardown.
 */
package com.ralrobex.lib_base.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ralrobex.lib_base.R;

import java.util.List;

import app.base.IBaseView;

/**
 * A screen: sets its layout, attaches its presenters to it, binds the title text of layouts that
 * have one (tv_title) and calls initView; the presenters are detached on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Null on layouts that have no tv_title view, so subclasses check it before setting text.
     */
    protected TextView tvTitle;
    private List presenters;

    public abstract int getLayoutId();

    public abstract List initPresenter();

    public abstract void initView();

    /** The page's path for reports: the "rurl" it was opened with, unless the screen names its own. */
    public String getPath() {
        // An activity started without the extra gets "" rather than null.
        String rurl = getIntent().getStringExtra("rurl");
        return rurl == null ? "" : rurl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        tvTitle = findViewById(R.id.tv_title);
        presenters = initPresenter();
        Presenters.attach(presenters, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        Presenters.detach(presenters);
        super.onDestroy();
    }
}

/*
 * initView gets the page fragments from FragmentRouter, adds them all hidden with one tab view
 * each, then shows the first. showTab(int) keeps exactly one fragment visible and one tab
 * selected, tracked in current. RxBus events switch tabs by page path or re-post guide events, and
 * the subscription is disposed in onDestroy.
 */
package com.ralrobex.module_main.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.module_main.R;

import java.util.List;

import app.main.FragmentRouter;
import io.reactivex.disposables.Disposable;

/**
 * The main screen: one tab per page of the configured page list (the review list in review
 * mode), switched from the tab bar or by the tabs' RxBus events.
 */
@Route(path = "/main/main_activity")
public class MainActivity extends BaseActivity {

    /**
     * Tab order: tab view i in tabBar belongs to fragment i.
     */
    public List<BaseFragment> fragments;
    public LinearLayout tabBar;
    /**
     * -1 until the first showTab, so that call has nothing to hide.
     */
    public int current = -1;
    private Disposable rxBus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The rurl extra, which SplashActivity passes on, goes to FragmentRouter together with
        // this activity.
        fragments = FragmentRouter.createFragmentList(this, getIntent().getStringExtra("rurl"));
        tabBar = findViewById(R.id.ll_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            // Every page is added once and kept alive; switching only hides and shows, so each
            // page keeps its state.
            transaction.add(R.id.fl_container, fragment).hide(fragment);
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabBar, false);
            // Looks up a string named tab_ plus the page path, e.g. tab_new_walk; getIdentifier
            // returns 0 when none exists, and the raw path becomes the label.
            int id = getResources().getIdentifier("tab_" + fragment.getPath(), "string", getPackageName());
            tab.setText(id != 0 ? getString(id) : fragment.getPath());
            final int index = i;
            tab.setOnClickListener(v -> showTab(index));
            tabBar.addView(tab);
        }
        // commitNow makes the fragments present before showTab(0) shows one.
        transaction.commitNow();
        // An empty page list makes showTab(0) return without showing anything.
        showTab(0);
        // Subscribed last, so events only arrive once the tabs exist.
        rxBus = RxBus.getDefault().subscribe(this::onRxBusEvent);
    }

    public void showTab(int index) {
        // Taps on the current tab and out-of-range indexes are ignored.
        if (index == current || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
            tabBar.getChildAt(current).setSelected(false);
        }
        transaction.show(fragments.get(index)).commitNow();
        tabBar.getChildAt(index).setSelected(true);
        current = index;
    }

    /** Shows the tab whose page has this path, if there is one. */
    private void showTab(String path) {
        for (int i = 0; i < fragments.size(); i++) {
            // Every matching page is shown in turn, so with duplicate paths the last one stays
            // visible; an unknown path changes nothing.
            if (path.equals(fragments.get(i).getPath())) {
                showTab(i);
            }
        }
    }

    private void onRxBusEvent(String name, Object data) {
        switch (name) {
            case "to_review_wifi_test":
                showTab("review_wifi_test");
                break;
            case "to_new_walk":
                showTab("new_walk");
                break;
            case "main_show_function_guide":
                // Fans the guide request out as two events, show_wifi_guide then
                // show_free_wifi_guide, both carrying the same data; this activity receives them
                // too but has no case for them.
                RxBus.getDefault().post("show_wifi_guide", data);
                RxBus.getDefault().post("show_free_wifi_guide", data);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops RxBus from calling back into this destroyed activity.
        if (rxBus != null) {
            rxBus.dispose();
        }
        super.onDestroy();
    }

    @Override
    public String getPath() {
        return "main";
    }
}

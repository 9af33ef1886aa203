/*
 * Base fragment that ties its presenters and its optional RxBus subscription to the view's
 * lifetime, not the fragment's. Both start in onViewCreated and end in onDestroyView, so a view
 * rebuilt from the back stack gets a fresh presenter list and a new subscription.
 */
package com.ralrobex.lib_base.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.lib_common.rxbus.RxBus;

import java.util.List;

import app.base.IBaseView;
import io.reactivex.disposables.Disposable;

/**
 * A page: inflates its layout, attaches its presenters before initView, and tells the page when
 * it becomes visible (onVisible, onFragmentResume) or leaves (onFragmentPause), counting both the
 * activity's resume/pause and tab switches (hide/show). A page whose useRxBus() is true gets
 * every RxBus event in onRxBusEvent while its view exists.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    private List presenters;
    private Disposable rxBus;

    public abstract int getLayoutId();

    public abstract List initPresenter();

    public abstract void initView(View contentView);

    public abstract String getPath();

    public void loadData() {
    }

    public boolean useRxBus() {
        return false;
    }

    public void onRxBusEvent(String name, Object data) {
    }

    public void onVisible() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenters are attached before initView so views can use them at once, and loadData runs
        // last, when views, presenters and the subscription are all in place.
        presenters = initPresenter();
        Presenters.attach(presenters, this);
        initView(view);
        if (useRxBus()) {
            rxBus = RxBus.getDefault().subscribe(this::onRxBusEvent);
        }
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab gets no resume callbacks here; onHiddenChanged reports it later, when it is
        // shown.
        if (!isHidden()) {
            onFragmentResume();
            onVisible();
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: only a visible page is paused, so each onFragmentResume has exactly
        // one matching onFragmentPause.
        if (!isHidden()) {
            onFragmentPause();
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show while the fragment is not resumed is ignored, because onResume and
        // onPause report it instead. For example, a page hidden while paused gets nothing from
        // onResume, since isHidden is true.
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onFragmentPause();
        } else {
            onFragmentResume();
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        // rxBus stays null when useRxBus is false, so the null check keeps pages without RxBus
        // safe here.
        if (rxBus != null) {
            rxBus.dispose();
        }
        // The presenters are detached before super.onDestroyView runs.
        Presenters.detach(presenters);
        super.onDestroyView();
    }
}

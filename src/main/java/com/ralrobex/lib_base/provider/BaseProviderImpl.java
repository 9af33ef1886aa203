/*
 * Router-registered base provider: init does nothing, and getActivity returns whatever activity
 * ActivityTracker's singleton currently holds.
 */
package com.ralrobex.lib_base.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.base.BaseProvider;

import app.lib.base.manager.ActivityTracker;

@Route(path = "/base/baseservice")
public class BaseProviderImpl implements BaseProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public Activity getActivity() {
        return ActivityTracker.getInstance().getActivity();
    }
}

/*
 * ARouter service with a single hook that is called when a page starts.
 */
package com.provider.lib_provider.stat;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface StatProvider extends IProvider {

    void onPageStart();
}

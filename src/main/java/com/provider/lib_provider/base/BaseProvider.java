/*
 * ARouter service interface whose implementations hand out the activity currently on top.
 */
package com.provider.lib_provider.base;

import android.app.Activity;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseProvider extends IProvider {

    /** The activity on top. */
    Activity getActivity();
}

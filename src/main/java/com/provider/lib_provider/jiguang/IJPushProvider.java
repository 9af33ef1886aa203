/*
 * ARouter service interface adding no methods to IProvider's own init.
 */
package com.provider.lib_provider.jiguang;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IJPushProvider extends IProvider {
}

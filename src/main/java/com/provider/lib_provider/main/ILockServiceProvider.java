/*
 * ARouter service interface adding no methods to IProvider's own init.
 */
package com.provider.lib_provider.main;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILockServiceProvider extends IProvider {
}

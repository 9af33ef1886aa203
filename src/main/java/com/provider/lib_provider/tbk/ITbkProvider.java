/*
 * ARouter service interface adding no methods to IProvider's own init.
 */
package com.provider.lib_provider.tbk;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ITbkProvider extends IProvider {
}

/*
 * Read-only view, through ARouter, of the logged-in session's uid, token and username.
 */
package com.provider.lib_provider.login;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginInfoProvider extends IProvider {

    String getUid();

    String getToken();

    String getUsername();
}

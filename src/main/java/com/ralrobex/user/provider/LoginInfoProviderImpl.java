/*
 * Reads the current LoginInfoBean from LoginInfoManager on every call, so values follow login and
 * logout without caching here; a null bean and a null field both come back as an empty string.
 */
package com.ralrobex.user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;

import app.lib.data.LoginInfoManager;

/**
 * The login session; each value is empty while nobody is logged in.
 */
@Route(path = "/login/logininfoservice")
public class LoginInfoProviderImpl implements LoginInfoProvider {

    @Override
    public void init(Context context) {
    }

    /**
     * Maps null to an empty string, so these getters never return null.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String getUid() {
        // Fetched per call, so a session change shows on the next call.
        LoginInfoBean info = LoginInfoManager.getLoginInfo();
        return info == null ? "" : orEmpty(info.uid);
    }

    @Override
    public String getToken() {
        LoginInfoBean info = LoginInfoManager.getLoginInfo();
        return info == null ? "" : orEmpty(info.token);
    }

    @Override
    public String getUsername() {
        LoginInfoBean info = LoginInfoManager.getLoginInfo();
        return info == null ? "" : orEmpty(info.username);
    }
}

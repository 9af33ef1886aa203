/*
 * Stores the login bean as Gson JSON under one preference key and reads it back.
 */
package app.lib.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;

import app.net.SpUtils;

/**
 * The login session, kept across starts; null until a login.
 */
public class LoginInfoManager {

    public static LoginInfoBean getLoginInfo() {
        // An absent key reads as the default "", which the next line turns into null.
        String json = (String) SpUtils.get(null, "sp_login_info", "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginInfoBean.class);
    }

    public static void saveLoginInfo(LoginInfoBean bean) {
        // Saving null writes "", so the next read returns null and the session counts as cleared.
        SpUtils.put(null, "sp_login_info", bean == null ? "" : new Gson().toJson(bean));
    }
}

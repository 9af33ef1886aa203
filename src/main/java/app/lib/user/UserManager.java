/*
 * Keeps the user bean in a static field backed by Gson JSON in preferences. Both methods lock on
 * the class, so a read never sees a half-done set.
 */
package app.lib.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.UserBean;

import app.net.SpUtils;

/**
 * The signed-in user, kept across starts; null until the server has sent one.
 */
public class UserManager {

    private static UserBean user;

    public static synchronized UserBean getUser() {
        // Preferences are read only while nothing is cached; an empty stored string leaves the
        // field null, and the next call tries again.
        if (user == null) {
            String json = (String) SpUtils.get(null, "sp_user", "");
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, UserBean.class);
            }
        }
        return user;
    }

    public static synchronized void setUser(UserBean bean) {
        user = bean;
        // The field changes before the write, and getUser returns the cached field without
        // rereading, so the new user is visible at once.
        SpUtils.put(null, "sp_user", bean == null ? "" : new Gson().toJson(bean));
    }
}

/*
 * Routed provider that answers user queries from the user object held by UserManager. Only
 * getMallRole and getUid check hasNoUser and return "" when no user is stored; the other getters
 * read the user directly, so callers check hasNoUser first. updateUserInfo replaces the stored
 * user with one parsed from JSON and posts a "user_info_updated" event on RxBus so listeners can
 * read the new values.
 */
package com.ralrobex.user.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.UserBean;
import com.provider.lib_provider.user.IUserInfoProvider;

import com.google.gson.Gson;
import app.lib.user.UserManager;

@Route(path = "/user/user_service")
public class UserInfoProviderImp implements IUserInfoProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getQrCodeUrl() {
        return UserManager.getUser().qrCode;
    }

    @Override
    public String getBirthday() {
        return UserManager.getUser().birthday;
    }

    @Override
    public int getCoin() {
        return UserManager.getUser().coin;
    }

    @Override
    public String getMobile() {
        return UserManager.getUser().mobile;
    }

    @Override
    public String getMallRole() {
        // hasNoUser is true only when no user is stored, so the result is "" and the user is never
        // dereferenced in that case.
        return hasNoUser() ? "" : UserManager.getUser().mallRole;
    }

    @Override
    public String getNickname() {
        String nick = UserManager.getUser().nickname;
        // A null or empty nickname comes back as "", so callers can pass it straight to a text
        // view.
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    @Override
    public String getAvatar() {
        return UserManager.getUser().avatar;
    }

    @Override
    public void updateUserInfo(String userJson) {
        // The parsed bean replaces the whole stored user, so fields missing from the JSON take
        // their default values.
        UserManager.setUser(new Gson().fromJson(userJson, UserBean.class));
        // Posted after setUser, so listeners reading the provider on this event see the new user.
        RxBus.getDefault().post("user_info_updated",null);
    }

    @Override
    public String getSex() {
        return UserManager.getUser().sex;
    }

    @Override
    public String getUid() {
        // Ads ask for the uid before any user is stored (the splash ad on a first start): "" then.
        return hasNoUser() ? "" : UserManager.getUser().uid;
    }

    @Override
    public double getMoney() {
        return UserManager.getUser().money;
    }

    @Override
    public double getCoinCost() {
        return UserManager.getUser().coinCost;
    }

    @Override
    public boolean hasNoUser() {
        return UserManager.getUser() == null;
    }

    @Override
    public String getRegion() {
        return UserManager.getUser().region;
    }

    @Override
    public String getInvitationCode() {
        return UserManager.getUser().invitation;
    }

}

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
    public String getRealName() {
        return UserManager.getUser().qrCode;
    }

    @Override
    public String getAvatarUrl() {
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
    public String getEmail() {
        // isVip is true only when no user is stored, so the result is "" and the user is never
        // dereferenced in that case.
        return isVip() ? "" : UserManager.getUser().mallRole;
    }

    @Override
    public String getGender() {
        String nick = UserManager.getUser().nickname;
        // Never returns null: an empty or missing nickname becomes "".
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    @Override
    public String getBirthday() {
        return UserManager.getUser().avatar;
    }

    @Override
    public void updateUserInfo(String nickname) {
        // the argument is the user as JSON
        UserManager.setUser(new Gson().fromJson(nickname, UserBean.class));
        // Listeners on "user_info_updated" are told after the new user has been stored.
        RxBus.getDefault().post("user_info_updated",null);
    }

    @Override
    public String getCountry() {
        return UserManager.getUser().sex;
    }

    @Override
    public String getUid() {
        // Ads ask for the uid before any user is stored (the splash ad on a first start): "" then.
        return isVip() ? "" : UserManager.getUser().uid;
    }

    @Override
    public double getMoney() {
        return UserManager.getUser().money;
    }

    @Override
    public double getScore() {
        return UserManager.getUser().coinCost;
    }

    @Override
    public boolean isVip() {
        // True exactly when UserManager holds no user.
        return UserManager.getUser() == null;
    }

    @Override
    public String getVipExpireTime() {
        return UserManager.getUser().region;
    }

    @Override
    public String getCity() {
        return UserManager.getUser().invitation;
    }

}

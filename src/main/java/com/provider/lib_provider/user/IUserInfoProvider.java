package com.provider.lib_provider.user;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserInfoProvider extends IProvider {

    String getRealName();

    String getAvatarUrl();

    int getCoin();

    String getMobile();

    String getEmail();

    String getGender();

    String getBirthday();

    /** Stores the user given as JSON and posts "user_info_updated". */
    void updateUserInfo(String userJson);

    String getCountry();

    String getUid();

    double getMoney();

    double getScore();

    boolean isVip();

    String getVipExpireTime();

    String getCity();
}

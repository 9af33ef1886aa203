/*
 * The current user's profile, balances and invite data, read through ARouter. updateUserInfo
 * replaces the stored user from JSON, and the getters then read that user; hasNoUser reports
 * whether there is a user to read.
 */
package com.provider.lib_provider.user;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserInfoProvider extends IProvider {

    String getQrCodeUrl();

    String getBirthday();

    int getCoin();

    String getMobile();

    String getMallRole();

    String getNickname();

    String getAvatar();

    /** Stores the user given as JSON and posts "user_info_updated". */
    void updateUserInfo(String userJson);

    String getSex();

    String getUid();

    double getMoney();

    double getCoinCost();

    boolean hasNoUser();

    String getRegion();

    String getInvitationCode();
}

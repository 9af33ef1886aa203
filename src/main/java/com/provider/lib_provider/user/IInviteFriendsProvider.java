/*
 * ARouter service that starts a friend invite from the given page path.
 */
package com.provider.lib_provider.user;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IInviteFriendsProvider extends IProvider {

    void sendInvite(String pagePath);
}

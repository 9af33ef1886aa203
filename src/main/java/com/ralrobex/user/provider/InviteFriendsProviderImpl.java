/*
 * Routed provider that asks the server for the invite style and opens the matching invite screen.
 * A style of 100 opens the returned red-packet URL in a web view, 0 opens the first invite
 * activity, and any other value opens the second, each passing the caller's page path. A request
 * failure shows its message as a toast.
 */
package com.ralrobex.user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.user.ui.InviteFriendsActivity;
import com.ralrobex.user.ui.InviteFriendsActivity2;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.provider.lib_provider.user.IInviteFriendsProvider;

import app.lib.base.manager.ActivityTracker;
import app.router.RouteNavigator;
import app.net.ToastUtils;

@Route(path = "/user/invite_friends_service")
public class InviteFriendsProviderImpl implements IInviteFriendsProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void sendInvite(String pagePath) {
        ApiHelper.toSubscribe(ApiHelper.getRequest().invite(), inviteBean -> {
            if (inviteBean.inviteStyle == 100) {
                RouteNavigator.openWebView(inviteBean.redPacketUrl, "", "");
            } else if (inviteBean.inviteStyle == 0) {
                // The activity is started from the tracker's current activity, not from the
                // caller, so it works wherever sendInvite is called from.
                InviteFriendsActivity.start(ActivityTracker.getInstance().getActivity(), pagePath);
            } else {
                InviteFriendsActivity2.start(ActivityTracker.getInstance().getActivity(), pagePath);
            }
        }, e -> ToastUtils.show(e.getMessage()));
    }
}

/*
 * Handles the invite page task: it reports a go_invite click tagged with the task's rewardType,
 * then opens the invite-friends screen with the caller's pageSource.
 */
package com.beltevio.lib_task.router;

import app.router.ProviderLocator;
import app.router.RouteNavigator;

import java.util.HashMap;

/**
 * 打开 邀请页面
 */
public class PageInviteTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String pageSource){
        ProviderLocator.getReportServiceProvider().reportClick(new HashMap<String, String>(){{
            put("path","tasks");
            put("slot_id", "go_invite");
            // The bean must already have been copied in by BasePageTaskRouter, and getTask must
            // return non-null.
            put("invite_type", getmTaskRouterBean().getTask().rewardType);
        }});
        RouteNavigator.openInviteFriends(pageSource);
    }
}

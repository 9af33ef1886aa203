/*
 * Task action that opens the free-purchase page through RouteNavigator, whatever page the tap came
 * from.
 */
package com.beltevio.lib_task.router;

import app.router.RouteNavigator;

/**
 * 打开 免费购买 页面
 */
public class PageFreeBuyTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String pageSource){
        // pageSource is not passed on; an empty string is sent instead.
        RouteNavigator.openFreePurchase("");
    }
}

/*
 * Handles the index page task by asking the main provider to reload the main screen; pageSource is
 * ignored.
 */
package com.beltevio.lib_task.router;

import app.router.ProviderLocator;

/**
 * 打开 卡包 页面
 */
public class PageCardTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String pageSource){
        ProviderLocator.getMainProvider().reloadMain();
    }
}

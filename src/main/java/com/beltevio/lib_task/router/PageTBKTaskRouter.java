/*
 * Handles the tbk_index task by calling onMainReady on the main provider; pageSource is ignored.
 */
package com.beltevio.lib_task.router;

import app.router.ProviderLocator;

/**
 * 打开 淘宝 页面
 */
public class PageTBKTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String pageSource){
        ProviderLocator.getMainProvider().onMainReady();
    }
}

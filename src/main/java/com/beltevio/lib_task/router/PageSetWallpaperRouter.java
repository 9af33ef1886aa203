/*
 * Handles the set_wallpaper task by asking the main provider to open page 4003 from the base
 * provider's current activity; if no main provider is available, nothing happens.
 */
package com.beltevio.lib_task.router;

import com.provider.lib_provider.main.MainProvider;

import app.router.ProviderLocator;

/**
 *  选择壁纸 页面
 */
public class PageSetWallpaperRouter extends BasePageTaskRouter {

    @Override
    public void finish(String pageSource) {
        MainProvider mainProvider = ProviderLocator.getMainProvider();
        if (mainProvider != null) {
            mainProvider.openPage(ProviderLocator.getBaseProvider().getActivity(), 4003);
        }
    }
}

/*
 * Router-registered main provider: two ways of bringing up the main activity, and the live
 * wallpaper chooser preset to MyWallpaperService, whose result returns to the calling activity's
 * onActivityResult with the given request code.
 */
package com.ralrobex.module_main.provider;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.main.MainProvider;
import com.ralrobex.module_main.wallpaper.MyWallpaperService;

import app.lib.main.wallpaper.WallpaperUtils;
import app.router.RoutePaths;

@Route(path = "/main/main_service")
public class MainProviderImpl implements MainProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void reloadMain() {
        // NEW_TASK with CLEAR_TASK discards the whole task and starts a fresh main activity, so
        // its initView runs again.
        ARouter.getInstance().build(RoutePaths.MAIN_ACTIVITY)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void onMainReady() {
        // CLEAR_TOP with SINGLE_TOP closes screens above a running main activity and delivers the
        // intent to it without recreating it.
        ARouter.getInstance().build(RoutePaths.MAIN_ACTIVITY)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    @Override
    public void openPage(Activity activity, int requestCode) {
        // openPage only opens the wallpaper chooser, passing requestCode through.
        setWallpaper(activity, requestCode);
    }

    @Override
    public boolean isWallpaperSet(Context context) {
        return WallpaperUtils.isWallpaperSet(context);
    }

    @Override
    public void setWallpaper(Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Preselects MyWallpaperService in the system's live wallpaper preview.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, MyWallpaperService.class));
        activity.startActivityForResult(intent, requestCode);
    }
}

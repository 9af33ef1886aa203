/*
 * Lets other modules drive the main screen and the wallpaper flow through ARouter. openPage and
 * setWallpaper take the calling activity and a request code, so the result comes back to that
 * activity.
 */
package com.provider.lib_provider.main;

import android.app.Activity;
import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface MainProvider extends IProvider {

    /** Rebuilds the main screen. */
    void reloadMain();

    /** Brings the main screen back to the front. */
    void onMainReady();

    /** Opens the wallpaper chooser for a result. */
    void openPage(Activity activity, int requestCode);

    boolean isWallpaperSet(Context context);

    void setWallpaper(Activity activity, int requestCode);
}

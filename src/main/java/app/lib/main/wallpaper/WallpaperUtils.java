/*
 * Tells whether the running live wallpaper is MyWallpaperService.
 */
package app.lib.main.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import com.ralrobex.module_main.wallpaper.MyWallpaperService;

public class WallpaperUtils {

    /** True when the live wallpaper in use is this app's. */
    public static boolean isWallpaperSet(Context context) {
        // getWallpaperInfo returns null for a static image wallpaper, which counts as not set.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // The full class name is compared, so a service with the same simple name in another
        // package does not match.
        return info != null && MyWallpaperService.class.getName().equals(info.getServiceName());
    }
}

/*
 * Builds the event parameter map for the wallpaper guide's back action, keyed by that activity's
 * path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiWallpaperGuideActivity;

import java.util.HashMap;

public class WifiWallpaperBackParams extends HashMap<String, String> {
    public final WifiWallpaperGuideActivity activity;

    public WifiWallpaperBackParams(WifiWallpaperGuideActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "back");
    }
}

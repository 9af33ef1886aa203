/*
 * Builds the event parameter map for the wallpaper guide's set action, keyed by that activity's
 * path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiWallpaperGuideActivity;

import java.util.HashMap;

public class WifiWallpaperSetParams extends HashMap<String, String> {
    public final WifiWallpaperGuideActivity activity;

    public WifiWallpaperSetParams(WifiWallpaperGuideActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "set");
    }
}

/*
 * Builds the event parameter map for WifiFragment's speed slot from the fragment's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment;

import java.util.HashMap;

public class WifiSpeedParams extends HashMap<String, String> {
    public final WifiFragment fragment;

    public WifiSpeedParams(WifiFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "speed");
    }
}

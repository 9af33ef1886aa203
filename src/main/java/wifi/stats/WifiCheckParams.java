/*
 * Builds the event parameter map for the wifi screen's check slot from the fragment's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment;

import java.util.HashMap;

public class WifiCheckParams extends HashMap<String, String> {
    public final WifiFragment fragment;

    public WifiCheckParams(WifiFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "check");
    }
}

/*
 * Builds the check-slot event map for the guide, with path fixed at "wifi_guide" instead of the
 * fragment's own path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment;

import java.util.HashMap;

public class WifiGuideParams extends HashMap<String, String> {
    public final WifiFragment fragment;

    public WifiGuideParams(WifiFragment fragment) {
        this.fragment = fragment;
        put("path", "wifi_guide");
        put("slot_id", "check");
    }
}

/*
 * Builds the operations-slot event map for WifiFragment2 with position fixed at "1", unlike the
 * per-entry map, which takes the position as an argument.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2OperationsParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;

    public WifiFragment2OperationsParams(WifiFragment2 fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "operations");
        put("position", "1");
    }
}

/*
 * Builds the event parameter map for WifiFragment's remind slot from the fragment's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment;

import java.util.HashMap;

public class WifiRemindParams extends HashMap<String, String> {
    public final WifiFragment fragment;

    public WifiRemindParams(WifiFragment fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "remind");
    }
}

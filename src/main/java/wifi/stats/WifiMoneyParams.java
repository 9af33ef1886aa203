/*
 * Builds the event parameter map for WifiFragment's money slot from the fragment's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment;

import java.util.HashMap;

public class WifiMoneyParams extends HashMap<String, String> {
    public final WifiFragment fragment;

    public WifiMoneyParams(WifiFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "money");
    }
}

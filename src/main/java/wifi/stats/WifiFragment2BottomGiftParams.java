/*
 * Builds the event parameter map for WifiFragment2's bottom gift slot from the fragment's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2BottomGiftParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;

    public WifiFragment2BottomGiftParams(WifiFragment2 fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "bottom_gift");
    }
}

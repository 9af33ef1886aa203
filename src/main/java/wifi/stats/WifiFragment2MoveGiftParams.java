/*
 * Builds the event parameter map for WifiFragment2's move gift slot from the fragment's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2MoveGiftParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;

    public WifiFragment2MoveGiftParams(WifiFragment2 fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "move_gift");
    }
}

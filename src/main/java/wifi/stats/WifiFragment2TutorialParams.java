/*
 * Builds the event parameter map for WifiFragment2's money-making tutorial slot from the
 * fragment's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2TutorialParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;

    public WifiFragment2TutorialParams(WifiFragment2 fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "make_money_tutorial");
    }
}

/*
 * Builds the walk_button event map for WifiFragment2 with the status label 我知道了, which sets it
 * apart from the other walk_button events.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2KnowParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;

    public WifiFragment2KnowParams(WifiFragment2 fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "我知道了");
    }
}

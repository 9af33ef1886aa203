/*
 * Builds the walk_button event map for WifiFragment2 with the status label 现金豆加速, which sets it
 * apart from the other walk_button events.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2SpeedUpParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;

    public WifiFragment2SpeedUpParams(WifiFragment2 fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "现金豆加速");
    }
}

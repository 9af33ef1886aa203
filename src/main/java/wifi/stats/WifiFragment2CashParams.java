/*
 * Builds the walk_button event map for WifiFragment2. The status label 领取现金豆 sets this event apart
 * from the other walk_button events.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2CashParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;

    public WifiFragment2CashParams(WifiFragment2 fragment) {
        this.fragment = fragment;

        put("path", fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "领取现金豆");
    }
}

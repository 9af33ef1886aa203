/*
 * Builds the event map for WifiFragment's newcomer banner, with a status that depends on the
 * newcomer layout's tag.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment;

import java.util.HashMap;

public class WifiFragmentRewardParams extends HashMap<String, String> {
    public final WifiFragment fragment;

    public WifiFragmentRewardParams(WifiFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "new_0.3_banner");
        // The tag must already hold a Boolean, because the cast unboxes it: true gives 可领取 and
        // false gives 倒计时.
        put("status", ((boolean) fragment.newcomerLayout.getTag()) ? "可领取" : "倒计时");
    }
}

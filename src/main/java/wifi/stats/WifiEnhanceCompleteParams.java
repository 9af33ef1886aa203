/*
 * Builds the event parameter map for the enhance result screen's back action, keyed by that
 * activity's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiEnhanceCompleteActivity;

import java.util.HashMap;

public class WifiEnhanceCompleteParams extends HashMap<String, String> {
    public final WifiEnhanceCompleteActivity activity;

    public WifiEnhanceCompleteParams(WifiEnhanceCompleteActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "result_back");
    }
}

/*
 * Builds the event parameter map for the test result screen's back action, keyed by that
 * activity's path.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiTestCompleteActivity;

import java.util.HashMap;

public class WifiTestCompleteParams extends HashMap<String, String> {
    public final WifiTestCompleteActivity activity;

    public WifiTestCompleteParams(WifiTestCompleteActivity activity) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "result_back");
    }
}

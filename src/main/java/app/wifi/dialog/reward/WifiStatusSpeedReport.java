/*
 * Holds the report fields for the Wi-Fi status activity's "speed" slot, keyed with the activity's
 * path.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.WifiStatusDialogActivity;

import java.util.HashMap;

public class WifiStatusSpeedReport extends HashMap<String, String> {

    public final WifiStatusDialogActivity activity;

    public WifiStatusSpeedReport(WifiStatusDialogActivity activity) {
        super();
        this.activity = activity;
        // The path is captured at construction, and the slot is fixed.
        put("path", activity.getPath());
        put("slot_id", "speed");
    }
}

/*
 * Holds the report fields for closing the float buoy reward dialog: the activity's path, and
 * "close" as the slot.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.FloatBuoyRewardDialogActivity;

import java.util.HashMap;

public class FloatBuoyCloseReport extends HashMap<String, String> {

    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyCloseReport(FloatBuoyRewardDialogActivity activity) {
        super();
        this.activity = activity;
        // The path is captured when the report is built.
        put("path", activity.getPath());
        put("slot_id", "close");
    }
}

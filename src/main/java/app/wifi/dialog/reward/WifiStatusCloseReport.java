/*
 * Holds the report fields for closing the Wi-Fi status dialog: the activity's path, and "close" as
 * the slot.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.WifiStatusDialogActivity;

import java.util.HashMap;

public class WifiStatusCloseReport extends HashMap<String, String> {

    public final WifiStatusDialogActivity activity;

    public WifiStatusCloseReport(WifiStatusDialogActivity activity) {
        super();
        this.activity = activity;
        // The path is read once, when the report is constructed.
        put("path", activity.getPath());
        put("slot_id", "close");
    }
}

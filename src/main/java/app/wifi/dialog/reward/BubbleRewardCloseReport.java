/*
 * Holds the report fields for closing the bubble reward dialog: the activity's path, and "close"
 * as the slot.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.BubbleRewardDialogActivity;

import java.util.HashMap;

public class BubbleRewardCloseReport extends HashMap<String, String> {

    public final BubbleRewardDialogActivity activity;

    public BubbleRewardCloseReport(BubbleRewardDialogActivity activity) {
        super();
        this.activity = activity;
        // The path is read once here, so later path changes on the activity are not reflected in
        // this map.
        put("path", activity.getPath());
        put("slot_id", "close");
    }
}

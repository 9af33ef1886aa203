/*
 * Holds the report fields for closing the countdown tips dialog with its close button.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.CountdownTipsDialog;

import java.util.HashMap;

public class CountdownTipsCloseButtonReport extends HashMap<String, String> {

    public final CountdownTipsDialog dialog;
    public final boolean accelerable;

    public CountdownTipsCloseButtonReport(CountdownTipsDialog dialog, boolean accelerable) {
        super();
        this.dialog = dialog;
        this.accelerable = accelerable;
        put("path", dialog.getPath());
        put("slot_id", "page");
        // The status uses the same two accelerate labels as the center-button report, chosen by
        // the accelerable flag.
        put("status", !accelerable ? "不可加速" : "可加速");
        put("close_type", "关闭按钮");
        put("action", "300");
    }
}

/*
 * Holds the report fields for closing the free Wi-Fi guide dialog: the dialog's path, and "close"
 * as the slot.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.FreeWifiGuideDialog;

import java.util.HashMap;

public class FreeWifiGuideCloseReport extends HashMap<String, String> {

    public final FreeWifiGuideDialog dialog;

    public FreeWifiGuideCloseReport(FreeWifiGuideDialog dialog) {
        super();
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "close");
    }
}

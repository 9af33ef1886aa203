/*
 * Holds the report fields for the free Wi-Fi guide dialog's "free_access" slot, together with the
 * dialog's path.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.FreeWifiGuideDialog;

import java.util.HashMap;

public class FreeWifiGuideAccessReport extends HashMap<String, String> {

    public final FreeWifiGuideDialog dialog;

    public FreeWifiGuideAccessReport(FreeWifiGuideDialog dialog) {
        super();
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "free_access");
    }
}

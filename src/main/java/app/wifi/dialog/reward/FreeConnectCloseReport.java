/*
 * Holds the report fields for closing the free connect Wi-Fi dialog: the dialog's path, and
 * "close" as the slot.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.FreeConnectWifiDialog;

import java.util.HashMap;

public class FreeConnectCloseReport extends HashMap<String, String> {

    public final FreeConnectWifiDialog dialog;

    public FreeConnectCloseReport(FreeConnectWifiDialog dialog) {
        super();
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "close");
    }
}

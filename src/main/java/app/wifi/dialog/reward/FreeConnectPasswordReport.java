/*
 * Holds the report fields for the free connect dialog's "password" slot, keyed with the dialog's
 * current path.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.FreeConnectWifiDialog;

import java.util.HashMap;

public class FreeConnectPasswordReport extends HashMap<String, String> {

    public final FreeConnectWifiDialog dialog;

    public FreeConnectPasswordReport(FreeConnectWifiDialog dialog) {
        super();
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "password");
    }
}

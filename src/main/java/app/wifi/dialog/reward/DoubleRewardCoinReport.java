/*
 * Holds the report fields for the double reward activity's coin-double slot: path, slot, type
 * label and coin amount.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.DoubleRewardDialogActivity;

import java.util.HashMap;

public class DoubleRewardCoinReport extends HashMap<String, String> {

    public final DoubleRewardDialogActivity activity;

    public DoubleRewardCoinReport(DoubleRewardDialogActivity activity) {
        super();
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "coin_double");
        put("type", "现金豆");
        // The coin count is stored as decimal text, so 50 becomes "50". A null reward would make
        // this constructor throw.
        put("value", String.valueOf(DoubleRewardDialogActivity.getReward(activity).coin));
    }
}

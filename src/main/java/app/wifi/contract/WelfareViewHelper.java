/*
 * Static helpers that take a welfare view together with either daily sign data or an error.
 */
package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.main.DailySignBean;

public final class WelfareViewHelper {

    public static void reportDailySignLoaded(WelfareContract.WelfareView v, DailySignBean data) {
        // Intentionally empty.
    }

    public static void reportWelfareError(WelfareContract.WelfareView v, Throwable e) {
        // Intentionally empty.
    }
}

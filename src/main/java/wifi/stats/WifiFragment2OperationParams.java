/*
 * Builds the event map for one entry in WifiFragment2's operations slot. It records the entry's
 * list position together with the ad's title, info, id and link.
 */
package wifi.stats;

import com.ralrobex.beltevio_api.bean.AdInfo;
import com.dalsanex.module_wifi.ui.WifiFragment2;

import java.util.HashMap;

public class WifiFragment2OperationParams extends HashMap<String, String> {
    public final WifiFragment2 fragment;
    public final int position;
    public final AdInfo info;

    public WifiFragment2OperationParams(WifiFragment2 fragment, int position, AdInfo info) {
        this.fragment = fragment;
        this.position = position;
        this.info = info;

        put("path", fragment.getPath());
        put("slot_id", "operations");
        put("type", "玩转现金豆");
        // The position is stored as its decimal string; info must not be null, because all four of
        // its fields are read here.
        put("position", String.valueOf(position));
        put("title_value", info.title);
        put("info_value", info.info);
        put("Operationsid", info.adId);
        put("link", info.url);
    }
}

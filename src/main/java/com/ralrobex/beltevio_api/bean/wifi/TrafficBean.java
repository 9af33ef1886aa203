/*
 * One app's data-use row, sortable by its total bytes.
 */
package com.ralrobex.beltevio_api.bean.wifi;

import android.graphics.drawable.Drawable;

/**
 * One app's mobile data use; the biggest user sorts first.
 */
public class TrafficBean implements Comparable<TrafficBean> {
    public int uid;
    public long txBytes;
    public long rxBytes;
    public String appName;
    public Drawable appIcon;

    @Override
    public int compareTo(TrafficBean o) {
        // The comparison is reversed: this row at 200 bytes against one at 500 gives 1, so 500
        // sorts first.
        return Long.compare(o.txBytes + o.rxBytes, txBytes + rxBytes);
    }
}

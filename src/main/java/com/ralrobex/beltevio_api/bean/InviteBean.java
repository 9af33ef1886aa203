/*
 * Filled by Gson from the data of the user/invite answer. All fields are public and mutable.
 * ShareBean's getters return the same public fields, so reading a value either way gives the same
 * result, and nothing checks it for null.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * How to invite: 100 opens the red-packet web page, 0 the invite page, other values the second
 * invite page; ShareBean is what the share sheet sends.
 */
public class InviteBean extends BaseBean {
    public int inviteStyle;
    public String redPacketUrl;

    public static class ShareBean {
        public String title;
        public String desc;
        public String url;
        public String icon;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }
    }
}

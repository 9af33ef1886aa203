/*
 * Gson target of wallet/index1: the user and the newcomer withdrawal offer, which stays null when
 * the answer omits it.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class WalletIndexBean extends BaseBean {
    public UserBean user;
    public NoviceOccupy noviceOccupy;

    /** The newcomer withdrawal: its cash and the seconds left until it can be taken. */
    public static class NoviceOccupy {
        public String cash;
        public int remainTime;
    }
}

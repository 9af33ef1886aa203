/*
 * Gson target of wallet/withdrawProgress; progress is a whole percent and reads 0 when absent.
 */
package com.ralrobex.beltevio_api.bean.wallet;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The daily withdrawal progress: percent reached towards the cash amount.
 */
public class WithdrawProgressBean extends BaseBean {
    public int progress;
    public String cash;
}

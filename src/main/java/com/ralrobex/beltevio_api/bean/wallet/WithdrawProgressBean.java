package com.ralrobex.beltevio_api.bean.wallet;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The daily withdrawal progress; the app reads none of its fields yet.
 */
public class WithdrawProgressBean extends BaseBean {
}

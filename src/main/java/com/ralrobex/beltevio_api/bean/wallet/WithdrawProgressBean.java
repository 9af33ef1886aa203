package com.ralrobex.beltevio_api.bean.wallet;

import com.ralrobex.lib_common.base.BaseBean;

public class WithdrawProgressBean extends BaseBean {
    public int progress;
    public String cash;
}

package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

public class BubbleReportBean extends BaseBean {
    public UserBean user;
    public int coin;
}

package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.lib_common.base.BaseBean;

public class LoadWalkBean extends BaseBean {
    public int step;
    public int coin;
}

package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The walk page's data; the app reads none of its fields yet.
 */
public class LoadWalkBean extends BaseBean {
}

package com.ralrobex.beltevio_api.bean.main;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The floating gift's settings; the app reads none of its fields yet.
 */
public class GlobalFlatConf extends BaseBean {
}

package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The answer to a reported bubble; the app reads none of its fields yet.
 */
public class BubbleReportBean extends BaseBean {
}

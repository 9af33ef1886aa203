/*
 * Gson target of step/bubbleReport. As with any int field here, coin reads as 0 when the answer
 * leaves it out.
 */
package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

/**
 * The answer to a claimed bubble: the updated user, the coins it gave and the reward popup's ad scene.
 */
public class BubbleReportBean extends BaseBean {
    public UserBean user;
    public int coin;
    public String sceneId;
}

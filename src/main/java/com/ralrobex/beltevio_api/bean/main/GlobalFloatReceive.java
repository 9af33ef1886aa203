/*
 * Gson target of main/globalFloatReceive: the updated user, the coin count and an ad scene.
 */
package com.ralrobex.beltevio_api.bean.main;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

public class GlobalFloatReceive extends BaseBean {
    public UserBean user;
    public int coin;
    public String sceneId;
}

/*
 * Gson target of user/roleSetting, which carries only the returned user.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class RoleBean extends BaseBean {
    public UserBean user;
}

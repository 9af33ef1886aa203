/*
 * Gson target of user/loginByThird. It has plain public fields with no checks, and any key the
 * answer lacks stays null.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The login session: who is logged in and the token the server gave.
 */
public class LoginInfoBean extends BaseBean {
    public String uid;
    public String token;
    public String username;
    public String mallRole;
}

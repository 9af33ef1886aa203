/*
 * Gson target of user/roleList: each Role holds an icon, a name and a value.
 */
package com.ralrobex.beltevio_api.bean.tbk;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

public class RoleListBean extends BaseBean {
    public List<Role> roleList;

    public static class Role {
        public String icon;
        public String name;
        public String value;
    }
}

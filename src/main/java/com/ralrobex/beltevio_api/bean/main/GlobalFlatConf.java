package com.ralrobex.beltevio_api.bean.main;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The floating gift: whether it shows, its reward and its ad scenes.
 */
public class GlobalFlatConf extends BaseBean {
    public boolean show;
    public int coin;
    public String flowSceneId;
    public String videoSceneId;
}

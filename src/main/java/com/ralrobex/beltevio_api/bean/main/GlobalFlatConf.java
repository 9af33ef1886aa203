/*
 * Gson target of main/globalFloatConf; show stays false when the answer omits it.
 */
package com.ralrobex.beltevio_api.bean.main;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * The floating gift's settings: whether it shows today and the ad scenes of its dialog.
 */
public class GlobalFlatConf extends BaseBean {
    public boolean show;
    public String flowSceneId;
    public String videoSceneId;
}

/*
 * Gson target of wifi/adPosition; each field names a server ad scene for a video or feed ad.
 */
package com.ralrobex.beltevio_api.bean.wifi;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * Ad scenes of the enhance and speed-test flows.
 */
public class GetWifiAdPositionBean extends BaseBean {
    public String adSceneIdWifiCheckVideo;
    public String adSceneIdWifiCheckedFlow;
    public String adSceneIdWifiSpeedCheckVideo;
    public String adSceneIdWifiSpeedCheckFlow;
}

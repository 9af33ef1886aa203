/*
 * Gson target of step/load. A missing numeric key reads as 0 and a missing operations list reads
 * as null, so callers check the list before they iterate it.
 */
package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.beltevio_api.bean.AdInfo;
import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

/**
 * The walk page's data: the steps exchanged so far, the current bubble (its coin and the seconds
 * until it can be claimed), whether a video can speed it up, the page's ad scenes and its
 * operations entries.
 */
public class LoadWalkBean extends BaseBean {
    public int step;
    public String bubbleId;
    public int coin;
    public int remainTime;
    public boolean accelerable;
    public String videoSceneId;
    public String flowSceneId;
    public List<AdInfo> operations;
}

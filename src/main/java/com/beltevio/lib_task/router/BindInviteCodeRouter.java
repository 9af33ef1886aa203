/*
 * Handles the invite_code bind task: it first records a click report with path tasks and slot
 * invite_code, then posts task_fill_invite_code on RxBus with a null payload; pageSource is
 * unused.
 */
package com.beltevio.lib_task.router;

import com.ralrobex.lib_common.rxbus.RxBus;

import app.router.ProviderLocator;

import java.util.HashMap;

/**
 * 填写邀请码
 */
public class BindInviteCodeRouter extends BaseBindTaskRouter {
    @Override
    public void finish(String pageSource) {
        ProviderLocator.getReportServiceProvider().reportClick(new HashMap<String, String>() {{
            put("path", "tasks");
            put("slot_id", "invite_code");
        }});
        RxBus.getDefault().post("task_fill_invite_code", null);
    }
}

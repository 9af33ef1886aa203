/*
 * Posts the "to_new_walk" event on the default RxBus with no payload; pageSource is ignored.
 */
package com.beltevio.lib_task.router;

import com.ralrobex.lib_common.rxbus.RxBus;

/**
 * 打开 走路 页面: the main screen switches to the walk tab.
 */
public class PageNewTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String pageSource) {
        RxBus.getDefault().post("to_new_walk", null);
    }
}

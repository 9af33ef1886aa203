/*
 * Handles the wechat bind task by posting a bind_wechat event with a null payload on RxBus, always
 * from the main thread.
 */
package com.beltevio.lib_task.router;

import android.os.Handler;
import android.os.Looper;

import com.ralrobex.lib_common.rxbus.RxBus;

/**
 * 绑定微信
 */
public class BindWeChatTaskRouter extends BaseBindTaskRouter {

    @Override
    public void finish(String pageSource) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {//主线程
            RxBus.getDefault().post("bind_wechat", null);
        } else {
            // Off the main thread the post is queued on the main looper, so it runs later, not
            // before finish returns.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> RxBus.getDefault().post("bind_wechat", null));
        }
    }
}

/*
 * Sends a bind task on to a concrete router chosen by the bean's router string. finish looks the
 * key up in the static map and creates that class by reflection. It hands the new router the same
 * TaskRouterBean, then calls its finish with the unchanged pageSource.
 */
package com.beltevio.lib_task.router;

import com.beltevio.lib_task.TaskRouterBean;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 带绑定的任务的路由的基类
 */
public class BaseBindTaskRouter extends BaseTaskRouter {
    public static HashMap<String, Class<? extends BaseBindTaskRouter>> taskRouterMap = new HashMap<>();

    static {
        taskRouterMap.put("wechat", BindWeChatTaskRouter.class);
        taskRouterMap.put("invite_code", BindInviteCodeRouter.class);
    }

    @Override
    public void finish(String pageSource) {
        // mTaskRouterBean must be set before finish, since getRouter is called on it without a
        // check; a key with no entry does nothing.
        TaskRouterBean taskRouterBean = getmTaskRouterBean();
        String router = taskRouterBean.getRouter();
        Class<? extends BaseBindTaskRouter> taskRouter = taskRouterMap.get(router);
        if (taskRouter != null) {
            try {
                // The class needs a public no-argument constructor; any reflection failure is
                // printed and swallowed, so the caller sees no error.
                BaseBindTaskRouter pageTaskRouter = taskRouter.newInstance();
                Method setmTaskRouterBean = taskRouter.getMethod("setmTaskRouterBean", TaskRouterBean.class);
                setmTaskRouterBean.invoke(pageTaskRouter, taskRouterBean);
                pageTaskRouter.finish(pageSource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

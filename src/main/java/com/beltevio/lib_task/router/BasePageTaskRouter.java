/*
 * Sends a page task on to a concrete router by looking up the bean's router string in the static
 * map. It creates that class by reflection, copies the same TaskRouterBean onto it through its
 * setter, and calls its finish with the caller's pageSource. Keys must match exactly. Because
 * taskRouterMap is public and static, entries put in by other code are dispatched the same way.
 */
package com.beltevio.lib_task.router;

import com.beltevio.lib_task.TaskRouterBean;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 带页面打开的路由的基类
 */
public class BasePageTaskRouter extends BaseTaskRouter {
    public static HashMap<String, Class<? extends BasePageTaskRouter>> taskRouterMap = new HashMap<>();

    static {
        taskRouterMap.put("index", PageCardTaskRouter.class);
        taskRouterMap.put("invite", PageInviteTaskRouter.class);
        taskRouterMap.put("tbk_index", PageTBKTaskRouter.class);
        taskRouterMap.put("free_buy", PageFreeBuyTaskRouter.class);
        taskRouterMap.put("new_walk", PageNewTaskRouter.class);
        taskRouterMap.put("set_wallpaper", PageSetWallpaperRouter.class);
    }

    @Override
    public void finish(String pageSource) {
        // mTaskRouterBean must be set before finish is called; an unknown router key silently does
        // nothing.
        TaskRouterBean taskRouterBean = getmTaskRouterBean();
        String router = taskRouterBean.getRouter();
        Class<? extends BasePageTaskRouter> taskRouter = taskRouterMap.get(router);
        if (taskRouter != null) {
            try {
                // Needs a public no-argument constructor; any failure while creating, configuring
                // or running the router is printed and swallowed.
                BasePageTaskRouter pageTaskRouter = taskRouter.newInstance();
                Method setmTaskRouterBean = taskRouter.getMethod("setmTaskRouterBean", TaskRouterBean.class);
                setmTaskRouterBean.invoke(pageTaskRouter, taskRouterBean);
                pageTaskRouter.finish(pageSource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

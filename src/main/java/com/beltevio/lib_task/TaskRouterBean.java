/*
 * A plain data holder: its public fields can be set directly or read through the getters.
 */
package com.beltevio.lib_task;

/**
 * What the task routers dispatch on: the router key (e.g. "index", "wechat") and the task itself.
 */
public class TaskRouterBean {
    public String router;
    public Task task;

    public static class Task {
        /** The task's reward kind, reported with the invite task. */
        public String rewardType;
    }

    public String getRouter() {
        return router;
    }

    public Task getTask() {
        return task;
    }
}

/*
 * Holds the TaskRouterBean that the page and bind routers share; the dispatching base classes read
 * it here and copy it onto each concrete router they create.
 */
package com.beltevio.lib_task.router;

import com.beltevio.lib_task.ITaskRouter;
import com.beltevio.lib_task.TaskRouterBean;

public abstract class BaseTaskRouter implements ITaskRouter {
    public TaskRouterBean mTaskRouterBean;

    public TaskRouterBean getmTaskRouterBean() {
        return mTaskRouterBean;
    }

    public void setmTaskRouterBean(TaskRouterBean mTaskRouterBean) {
        this.mTaskRouterBean = mTaskRouterBean;
    }
}

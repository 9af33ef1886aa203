/*
 * One action per task kind, triggered with the name of the page the tap came from.
 */
package com.beltevio.lib_task;

/**
 * A task's action, run when its button is tapped; pageSource is the page the tap came from.
 */
public interface ITaskRouter {
    void finish(String pageSource);
}

/*
 * Holds only the nested TaskProgress: one step's claim flags, its reward text and its image, as
 * the server sends them.
 */
package com.ralrobex.beltevio_api.bean;

/**
 * A staged task; TaskStepLayout shows its steps.
 */
public class AppTaskBean {

    public static class TaskProgress {
        /** 0: the step can't be received; 1: it can. */
        public int isCanReceive;
        /** 0: button hidden; 1: can be received; other: received. */
        public int isReceive;
        public String reward;
        public String img;
    }
}

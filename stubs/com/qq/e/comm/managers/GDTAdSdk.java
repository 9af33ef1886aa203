package com.qq.e.comm.managers;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls.
 */
public class GDTAdSdk {

    /**
     * Empty in this stub, whereas the GDT SDK sets itself up here.
     */
    public static void init(android.content.Context context) {
    }
}

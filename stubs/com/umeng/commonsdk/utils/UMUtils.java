package com.umeng.commonsdk.utils;

/*
 * Stand-in for the Umeng analytics, share and sign-in SDK, which is not served and is not rebuilt
 * here: only the members the app calls. Sharing reports success at once; sign-in authorizes this
 * device's local account; no share app counts as installed.
 */
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class UMUtils {

    /** True in the app's main process, the one named after its package. */
    public static boolean isMainProgress(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}

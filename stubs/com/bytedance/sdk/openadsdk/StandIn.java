package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the Pangle ad SDK, which is not served and is not rebuilt here: only the members
 * the app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a code id that starts with "fail" fails to load.
 */
import android.os.Handler;
import android.os.Looper;

/** Runs the stand-in's callbacks on the main thread, as the SDK does. */
final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /**
     * Here null or "fail" ids fail, while the SDK's server decides fill.
     */
    static boolean fails(String codeId) {
        return codeId == null || codeId.startsWith("fail");
    }

    private StandIn() {
    }
}

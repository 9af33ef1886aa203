package com.bytedance.msdk.api;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Main-thread callbacks, failing ids, load info and the placeholder creative of the stand-in. */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /**
     * Null or any id starting with "fail" fails here, while the real SDK decides fill from its
     * server and not from the id.
     */
    public static boolean fails(String unitId) {
        return unitId == null || unitId.startsWith("fail");
    }

    public static AdError noAd(String unitId) {
        return new AdError(20005, "no ad for " + unitId);
    }

    /** What was tried for the unit: one line per network. */
    public static List<String> loadInfo(String unitId) {
        List<String> info = new ArrayList<>();
        info.add("gromore " + unitId + (fails(unitId) ? " failed" : " loaded"));
        return info;
    }

    public static View adView(Context context, String unitId) {
        TextView view = new TextView(context);
        view.setText("Ad " + unitId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF283593);
        view.setMinHeight(120);
        return view;
    }

    private StandIn() {
    }
}

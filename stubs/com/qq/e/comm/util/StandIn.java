package com.qq.e.comm.util;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a position id that starts with "fail" gets no ad.
 */
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Main-thread callbacks, failing ids and the placeholder creative of the stand-in. */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static boolean fails(String posId) {
        return posId == null || posId.startsWith("fail");
    }

    public static AdError noAd(String posId) {
        return new AdError(5004, "no ad for " + posId);
    }

    public static View adView(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("Ad " + posId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF00695C);
        view.setMinHeight(120);
        return view;
    }

    private StandIn() {
    }
}

package com.bytedance.msdk.api;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

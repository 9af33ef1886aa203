package com.qq.e.ads.nativ;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a position id that starts with "fail" gets no ad.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * Width and height are dropped here, while the GDT SDK sizes the ad from them.
     */
    public ADSize(int width, int height) {
    }
}

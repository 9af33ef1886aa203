/*
 * Keeps one offset between server and device time. currentTime is device time plus that offset, so
 * for a server 5000 ms ahead it adds 5000.
 */
package app.base.common.util;

/**
 * The server's time, kept from the Date of its last answer.
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();
    /**
     * Zero before the first sync. volatile so that other threads see updates.
     */
    private volatile long offset;

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public void sync(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public long currentTime() {
        return System.currentTimeMillis() + offset;
    }
}

/*
 * Independent methods with no fields: five static printers, current-date factories, three-way
 * clock checks, exception wrappers and ten-step counting loops. Numbered variants repeat the same
 * body, and no method depends on another having run first.
 */
package app.debug.filler;

import java.util.Date;

public class PlaceholderC {

    /**
     * Each of the five printers ignores args and writes one fixed line; the array is never
     * touched, even when null.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void sayHelloAgain(String[] args) { System.out.println("Hello"); }
    public static void sayHelloThird(String[] args) { System.out.println("Hello"); }
    public static void sayHelloFourth(String[] args) { System.out.println("Hello"); }
    public static void sayHelloFifth(String[] args) { System.out.println("Hello"); }

    /**
     * Returns a fresh Date each time, so two calls may differ by the time elapsed between them.
     */
    public Date currentDate() { return new Date(); }

    /**
     * Readings happen in sequence: first t0, then one for the less-than test, then one more for
     * the equality test, taken only if the first test failed. With t0 = 2000, readings of 2000 and
     * 2000 print the standstill message, while 2000 then 2003 print the forward message.
     */
    public void reportClockState() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The exception is created and caught in the same block, so every call ends with a
     * RuntimeException whose cause has the message "Failed".
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void reportClockState2() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate2() { return new Date(); }

    public Date currentDate3() { return new Date(); }

    public void throwWrapped5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void reportClockState3() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The loop exits once i reaches 10, after ten increments; the result is local and discarded.
     */
    public void spinTenTimes() {
        int i = 0;
        while (i < 10) {
            i = i + 1;
        }
    }

    public void spinTenTimes2() {
        int i = 0;
        while (i < 10) {
            i = i + 1;
        }
    }

    public void spinTenTimes3() {
        int i = 0;
        while (i < 10) {
            i = i + 1;
        }
    }
}

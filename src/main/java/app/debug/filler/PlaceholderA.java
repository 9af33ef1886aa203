/*
 * Small self-contained routines for console output, the system clock and exceptions, with no
 * fields and no calls between them. The static printers write a fixed line, and the clock methods
 * compare successive readings of System.currentTimeMillis. The date methods return a new Date for
 * the current instant, and the throw methods always end in an unchecked exception. Since nothing
 * is shared, the methods can run in any order.
 */
package app.debug.filler;

import java.util.Date;

public class PlaceholderA {

    /**
     * args is ignored, so both static printers output the same line whether or not args is null.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void sayHelloAgain(String[] args) { System.out.println("Hello"); }

    /**
     * Each condition takes a fresh clock reading, so up to three readings are compared. With t0 =
     * 1000, a second reading of 1000 fails the first test. If the third reading is then 1001, the
     * method prints the forward message even though the second reading had matched t0.
     */
    public void reportClockState() {
        long t0 = System.currentTimeMillis();
        // This branch runs only if the wall clock was set back between readings, since
        // currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way check as reportClockState; the numbered variants below repeat it.
     */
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

    /**
     * Each call allocates a new Date, so a caller can modify the result without affecting other
     * calls.
     */
    public Date currentDate() { return new Date(); }

    public Date currentDate2() { return new Date(); }

    /**
     * Wrapping the checked Exception in a RuntimeException lets the method omit a throws clause.
     * Callers receive the RuntimeException with the "Failed" exception as its cause.
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate3() { return new Date(); }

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

    public Date currentDate4() { return new Date(); }

    public void reportClockState4() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate5() { return new Date(); }

    public Date currentDate6() { return new Date(); }

    public void reportClockState5() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void reportClockState6() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void reportClockState7() {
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
     * The loop runs ten iterations and stops with i at 10; nothing is returned or stored.
     */
    public void spinTenTimes() {
        int i = 0;
        while (i < 10) {
            i = i + 1;
        }
    }
}

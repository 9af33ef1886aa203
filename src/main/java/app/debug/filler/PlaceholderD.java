/*
 * Stateless routines that print fixed text, read the clock, build Date objects, throw wrapped
 * exceptions and count to ten. Numbered copies share identical bodies, and no method reads or
 * writes shared state.
 */
package app.debug.filler;

import java.util.Date;

public class PlaceholderD {

    /**
     * The three static printers write the same line and never read args.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void sayHelloAgain(String[] args) { System.out.println("Hello"); }
    public static void sayHelloThird(String[] args) { System.out.println("Hello"); }

    /**
     * Catching the checked Exception and rethrowing it wrapped keeps the signature free of throws.
     * Callers always get a RuntimeException carrying the original exception as its cause.
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate() { return new Date(); }

    public Date currentDate2() { return new Date(); }

    /**
     * The equality test uses a newer reading than the less-than test. For t0 = 100, a reading of
     * 99 reports a backwards clock, and readings of 100 then 100 report standstill. Any later
     * third reading reports forward movement.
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

    public Date currentDate3() { return new Date(); }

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

    public Date currentDate5() { return new Date(); }

    public void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate6() { return new Date(); }

    public Date currentDate7() { return new Date(); }

    public void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten increments take i from 0 to 10, and nothing leaves the method.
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

    public void spinTenTimes4() {
        int i = 0;
        while (i < 10) {
            i = i + 1;
        }
    }
}

/*
 * Static console printers, clock comparisons, current-date factories, exception wrappers and
 * counting loops, all independent of one another. No fields are held and no method calls another.
 * Several methods repeat the same body under numbered names, so a change to one copy does not
 * reach the others.
 */
package app.debug.filler;

import java.util.Date;

public class PlaceholderB {

    /**
     * The three static printers ignore args and write the same single line to standard output.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void sayHelloAgain(String[] args) { System.out.println("Hello"); }
    public static void sayHelloThird(String[] args) { System.out.println("Hello"); }

    /**
     * t0 is read once, then the if and the else-if each read the clock again. If the second
     * reading is below t0, the clock moved backwards; if the third equals t0, no millisecond has
     * passed. Otherwise, for example with t0 = 500 and a third reading of 502, the forward message
     * prints.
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
     * Returns a new Date on each call, holding the instant of the call in milliseconds.
     */
    public Date currentDate() { return new Date(); }

    /**
     * Always throws: the checked Exception is caught immediately and rethrown as the cause of a
     * RuntimeException, so no throws declaration is needed.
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

    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped5() {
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

    public Date currentDate2() { return new Date(); }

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

    public Date currentDate3() { return new Date(); }

    public void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts i from 0 to 10 in ten steps and discards it; spinTenTimes2 through spinTenTimes4 have
     * identical bodies.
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

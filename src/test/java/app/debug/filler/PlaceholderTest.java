/*
 * Checks each public method of four classes by reflection, choosing the check from the method's
 * name prefix. Methods that print are judged by their captured standard output. Methods that
 * return or throw are judged by their result or by the exception's cause chain. Every method must
 * also be static exactly when it is a sayHello one. The final count pins each class to twenty
 * public methods.
 */
package app.debug.filler;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.Test;

/** Every public method of the four placeholder classes, grouped by what its name says it does. */
public class PlaceholderTest {
    /**
     * reportClockState may print any one of these lines, because its output depends on how the
     * clock behaves between its reads.
     */
    private static final List<String> CLOCK_LINES = Arrays.asList(
            "Time travelling, woo hoo!", "Time stood still!", "Ok, time still moving forward");

    @Test
    public void everyMethodDoesWhatItsNameSays() throws Exception {
        int checked = 0;
        for (Class<?> c : new Class<?>[]{PlaceholderA.class, PlaceholderB.class, PlaceholderC.class, PlaceholderD.class}) {
            // Each class needs a no-argument constructor. One instance serves all of that class's
            // instance methods.
            Object target = c.getDeclaredConstructor().newInstance();
            for (Method m : c.getDeclaredMethods()) {
                // Non-public methods are neither checked nor counted, so private helpers don't
                // affect the total of 80.
                if (!Modifier.isPublic(m.getModifiers())) continue;
                String name = c.getSimpleName() + "." + m.getName();
                boolean isStatic = Modifier.isStatic(m.getModifiers());
                if (m.getName().startsWith("sayHello")) {
                    // The target is null, so the method has to be static (this is enforced below).
                    // It takes exactly one argument, and null is passed for it.
                    assertEquals(name, "Hello", printed(m, null, new Object[]{null}));
                } else if (m.getName().startsWith("reportClockState")) {
                    assertTrue(name, CLOCK_LINES.contains(printed(m, target, new Object[0])));
                } else if (m.getName().startsWith("currentDate")) {
                    // The dates are bounded by wall-clock readings taken before the first call and
                    // after the second. assertNotSame requires a new Date object on each call.
                    long before = System.currentTimeMillis();
                    Date first = (Date) m.invoke(target);
                    Date second = (Date) m.invoke(target);
                    assertNotSame(name, first, second);
                    assertTrue(name, first.getTime() >= before && second.getTime() <= System.currentTimeMillis());
                } else if (m.getName().startsWith("throwWrapped")) {
                    // Reflection wraps whatever the method throws in InvocationTargetException.
                    // The cause must be exactly RuntimeException, not a subclass, and that
                    // exception's own cause must carry the message "Failed".
                    try {
                        m.invoke(target);
                        fail(name + " returned");
                    } catch (InvocationTargetException e) {
                        assertEquals(name, RuntimeException.class, e.getCause().getClass());
                        assertEquals(name, "Failed", e.getCause().getCause().getMessage());
                    }
                } else if (m.getName().startsWith("spinTenTimes")) {
                    // The output is trimmed, so a method that prints only whitespace still passes
                    // as printing nothing.
                    assertEquals(name, "", printed(m, target, new Object[0]));
                } else {
                    fail("unexpected method " + name);
                }
                // Every method except the sayHello ones must be an instance method.
                assertEquals(name, m.getName().startsWith("sayHello"), isStatic);
                checked++;
            }
        }
        // Twenty methods per class times four classes. A method with an unknown name has already
        // failed inside the loop.
        assertEquals(20 * 4, checked);
    }

    /**
     * Swaps System.out for a buffer and restores it in finally, even if the call throws. Trimming
     * drops println's line end, so println("Hello") yields "Hello".
     */
    private static String printed(Method m, Object target, Object[] args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            m.invoke(target, args);
        } finally {
            System.setOut(old);
        }
        return buf.toString("UTF-8").trim();
    }
}

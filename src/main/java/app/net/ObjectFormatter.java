/*
 * Formats any object as its class name followed by its toString.
 */
package app.net;

/**
 * A loaded ad object as text for the load report.
 */
public class ObjectFormatter {

    public static String format(Object object) {
        // An Integer 5 gives "java.lang.Integer 5", and null gives an empty string.
        return object == null ? "" : object.getClass().getName() + " " + object;
    }
}

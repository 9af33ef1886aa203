/*
 * Declares a single-method generic consumer that takes one value per call.
 */
package app.observer;

public interface Sink<T> {
    void accept(T t);
}

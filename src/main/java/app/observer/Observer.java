/*
 * Declares a generic callback contract for values, errors and completion.
 */
package app.observer;

public interface Observer<T> {
    void onNext(T value);
    void onError(T error);
    void complete();
}

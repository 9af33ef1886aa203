/*
 * Lifecycle contract every presenter implements. BasePresenter supplies both methods.
 */
package app.base;

/**
 * A presenter is attached to its view before the view's initView and detached, with its work
 * disposed, when the view is destroyed.
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}

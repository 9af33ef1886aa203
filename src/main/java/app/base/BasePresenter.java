/*
 * Base for presenters. attachView stores the view in a public field that subclasses read,
 * addDisposable collects each subscription, and detachView drops both.
 */
package app.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view (null once detached, so late replies are dropped) and the requests in
 * flight, which detachView disposes.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    public V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // clear disposes the subscriptions but keeps the container usable, so the presenter can be
        // attached again later.
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}

/*
 * A single PublishSubject carries name and data pairs: post wraps them in a two-element array and
 * subscribe unwraps them for a BiConsumer, returning the Disposable the caller must dispose.
 */
package com.ralrobex.lib_common.rxbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide named events. A post reaches every subscriber at once, on the posting thread.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets several threads post at once; a subscriber only gets events posted after
     * it subscribed.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(String name, Object data) {
        bus.onNext(new Object[]{name, data});
    }

    public Disposable subscribe(BiConsumer<String, Object> receiver) {
        return bus.subscribe(e -> receiver.accept((String) e[0], e[1]));
    }
}

/*
 * Static helpers for the list a screen returns from initPresenter: attach hands every presenter
 * the view, detach drops it again, and a null list does nothing.
 */
package com.ralrobex.lib_base.base;

import java.util.List;

import app.base.IBasePresenter;
import app.base.IBaseView;

/**
 * Attaches a screen's presenters to it and detaches them when it goes away.
 */
class Presenters {

    @SuppressWarnings("unchecked")
    static void attach(List presenters, IBaseView view) {
        if (presenters != null) {
            // Each element is cast to IBasePresenter, so any other object in the list throws
            // ClassCastException.
            for (Object p : presenters) {
                ((IBasePresenter) p).attachView(view);
            }
        }
    }

    static void detach(List presenters) {
        if (presenters != null) {
            for (Object p : presenters) {
                ((IBasePresenter) p).detachView();
            }
        }
    }
}

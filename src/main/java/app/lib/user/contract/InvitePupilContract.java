/*
 * Declares the request for the invited-friends list, one page at a time, and the two view
 * callbacks that answer it.
 */
package app.lib.user.contract;

import com.ralrobex.beltevio_api.bean.InvitePupilListBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

/**
 * The invited friends ("pupils") that InvitePupilAdapter lists, a page at a time.
 */
public interface InvitePupilContract {

    interface View extends IBaseView {
        /**
         * page echoes the number passed to loadPupilList, so answers for different pages can be
         * told apart.
         */
        void showPupilList(int page, InvitePupilListBean bean);

        void showPupilError(Throwable throwable);
    }

    interface Presenter extends IBasePresenter<View> {
        /** Pages count from 1. */
        void loadPupilList(int page);
    }
}

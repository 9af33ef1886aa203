/*
 * Declares one request for the invite rules and the two view callbacks that answer it, with the
 * data or with the error.
 */
package app.lib.user.contract;

import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface InviteRewardContract {

    interface View extends IBaseView {
        void showIntroduce(InviteIntroduceBean bean);

        void showError(Throwable throwable);
    }

    interface Presenter extends IBasePresenter<View> {
        /** Loads the invite rules; answers through showIntroduce or showError. */
        void inviteIntroduce();
    }
}

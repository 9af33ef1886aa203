/*
 * Declares the third-party login request and the view callbacks that report the returned session
 * or a failure message.
 */
package app.lib.user.contract;

import com.ralrobex.beltevio_api.bean.LoginInfoBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface LoginContract {

    interface View extends IBaseView {
        void onSuccess(LoginInfoBean loginInfoBean);

        /**
         * msg is null when the error carries no message.
         */
        void onFailure(String msg);
    }

    interface Presenter extends IBasePresenter<View> {
        /** Detaches the view if it is the one attached. */
        void detachView(View view);

        /** Logs in with a third-party account; loginType "1" is WeChat, gender "0" unknown, "1" male, "2" female. */
        void loginByThird(String accessToken, String openId, String nickName, String loginType, String avatarUrl, String gender);
    }
}

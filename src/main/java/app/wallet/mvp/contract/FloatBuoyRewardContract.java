/*
 * Declares the reward request and the two callbacks that return the granted coin bean or the
 * error.
 */
package app.wallet.mvp.contract;

import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface FloatBuoyRewardContract {

    interface View extends IBaseView {
        void getCoinSuccess(WithdrawGetCoinBean bean);

        void getCoinError(Throwable throwable);
    }

    interface Presenter extends IBasePresenter<View> {
        /** Opens the red envelope once its video was watched. */
        void requestReward();
    }
}

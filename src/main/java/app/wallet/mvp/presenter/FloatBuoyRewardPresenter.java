/*
 * Calls receiveRedEnvelope and forwards the returned coin bean or the error to the attached view;
 * the subscription is handed to addDisposable.
 */
package app.wallet.mvp.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.wallet.mvp.contract.FloatBuoyRewardContract;

public class FloatBuoyRewardPresenter extends BasePresenter<FloatBuoyRewardContract.View> implements FloatBuoyRewardContract.Presenter {

    @Override
    public void requestReward() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().receiveRedEnvelope(),
                data -> {
                    // Each callback checks the view, which may be detached before the response
                    // arrives; the result is then dropped.
                    if (view != null) {
                        view.getCoinSuccess(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.getCoinError(e);
                    }
                }));
    }
}

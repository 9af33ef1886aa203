/*
 * Loads welfare data and daily sign data with two independent requests, forwarding each result or
 * error to the view only while one is set.
 */
package app.wifi.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.wifi.contract.WelfareContract;

public class WelfarePresenterImpl extends BasePresenter<WelfareContract.WelfareView> implements WelfareContract.WelfarePresenter {

    @Override
    public void loadWelfare() {
        // Nothing is cached, so every call issues a fresh request.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().welfare(),
                data -> {
                    if (view != null) {
                        view.onWelfareLoaded(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.onWelfareError(e);
                    }
                }));
    }

    @Override
    public void loadDailySign() {
        // The two loads share no state, so they may be called in any order or at the same time.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().dailySign(),
                data -> {
                    if (view != null) {
                        view.onDailySignLoaded(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.onDailySignError(e);
                    }
                }));
    }
}

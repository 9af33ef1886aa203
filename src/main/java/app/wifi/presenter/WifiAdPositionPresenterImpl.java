/*
 * Requests the Wi-Fi ad position and passes the result or error to the view, skipping delivery
 * when no view is set at answer time.
 */
package app.wifi.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.wifi.contract.WifiAdPositionContract;

public class WifiAdPositionPresenterImpl extends BasePresenter<WifiAdPositionContract.WifiAdPositionView> implements WifiAdPositionContract.WifiAdPositionPresenter {
    @Override
    public void getWifiAdPosition() {
        // The request takes no arguments, and its subscription is handed to addDisposable.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().getWifiAdPosition(),
                data -> {
                    if (view != null) {
                        view.onWifiAdPositionLoaded(data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onWifiAdPositionError(e);
                    }
                }));
    }
}

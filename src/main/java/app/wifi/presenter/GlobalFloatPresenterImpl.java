/*
 * Makes the same global float receive request as GlobalConfigPresenterImpl and reports the result
 * or error to the view, when one is set.
 */
package app.wifi.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.wifi.contract.GlobalFloatContract;

public class GlobalFloatPresenterImpl extends BasePresenter<GlobalFloatContract.GlobalFloatView> implements GlobalFloatContract.GlobalFloatPresenter {
    @Override
    public void globalFloatReceive() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatReceive(),
                data -> {
                    // The view is read when the answer arrives, so a view cleared in the meantime
                    // gets nothing.
                    if (view != null) {
                        view.onGlobalFloatReceived(data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onGlobalFloatError(e);
                    }
                }));
    }
}

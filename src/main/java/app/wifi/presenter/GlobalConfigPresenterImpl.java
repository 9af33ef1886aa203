/*
 * Issues the global float configuration and global float receive requests independently. Each
 * result or error goes to the matching view callback, but only while a view is set.
 */
package app.wifi.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.wifi.contract.GlobalConfigContract;

public class GlobalConfigPresenterImpl extends BasePresenter<GlobalConfigContract.GlobalConfigView> implements GlobalConfigContract.GlobalConfigPresenter {

    @Override
    public void globalFloatConf() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatConf(),
                data -> {
                    // The view is checked inside the callbacks rather than before sending, because
                    // it may be null by the time the answer arrives.
                    if (view != null) {
                        view.onGlobalFloatConfLoaded(data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onGlobalFloatConfError(e);
                    }
                }));
    }

    /**
     * This request takes no arguments and shares no state with globalFloatConf, so the two may run
     * in either order.
     */
    @Override
    public void globalFloatReceive() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatReceive(),
                data -> {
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

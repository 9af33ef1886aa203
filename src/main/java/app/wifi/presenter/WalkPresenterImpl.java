/*
 * Serves the walk screen. Four methods each send one server request and forward its result or
 * error to the matching view callback, and checkWifiState reports the connection state. Every
 * callback first checks that a view is set, since answers can arrive after it is cleared.
 */
package app.wifi.presenter;

import android.content.Context;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.net.NetworkMonitor;
import app.wifi.contract.WalkContract;

public class WalkPresenterImpl extends BasePresenter<WalkContract.WalkView> implements WalkContract.WalkPresenter {

    @Override
    public void loadWalk() {
        // Request subscriptions are handed to addDisposable, as in the other methods here.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().loadWalk(),
                data -> {
                    if (view != null) {
                        view.onWalkLoaded(data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onWalkError(e);
                    }
                }));
    }

    @Override
    public void loadWalletIndex() {
        // Uses the same walletIndex1 request as WifiPresenterImpl.loadWalletIndex.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walletIndex1(),
                data -> {
                    if (view != null) {
                        view.onWalletIndexLoaded(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.onWalletIndexError(e);
                    }
                }));
    }

    @Override
    public void bubbleToSpeed() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().bubbleToSpeed(),
                data -> {
                    if (view != null) {
                        view.onBubbleToSpeedLoaded(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.onBubbleToSpeedError(e);
                    }
                }));
    }

    @Override
    public void checkWifiState(Context context) {
        // Each call registers a new listener with NetworkMonitor. The listener forwards later
        // changes, and the boolean that addListener returns serves as the current state.
        boolean wifi = NetworkMonitor.getInstance().addListener(context, new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                if (view != null) {
                    view.onWifiStateChanged(isConnected);
                }
            }
        });
        // The current state is pushed at once, so the view need not wait for the first change.
        if (view != null) {
            view.onWifiStateChanged(wifi);
        }
    }

    @Override
    public void loadWithdrawProgress() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().dailyWithdrawGetProgress(),
                data -> {
                    if (view != null) {
                        view.onWithdrawProgressLoaded(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.onWithdrawProgressError(e);
                    }
                }));
    }
}

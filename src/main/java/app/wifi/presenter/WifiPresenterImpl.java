/*
 * Drives the Wi-Fi screen: server loads for the wallet, Wi-Fi data and bubbles, plus a local coin
 * pool. loadWifi sets the pool cap from the response and starts a one-second counter. The counter
 * restores its last saved value, grows by one per tick up to the cap, and saves each value.
 * collectPoolBubble claims the counted coins and subtracts them once the server accepts.
 */
package app.wifi.presenter;

import android.content.Context;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.net.NetworkMonitor;
import app.net.SpUtils;
import app.wifi.contract.WifiContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiPresenterImpl extends BasePresenter<WifiContract.WifiView> implements WifiContract.WifiPresenter {

    /**
     * Pool cap used until a loadWifi response replaces it with wifiPool.maxCoin; the running
     * counter reads it on every tick.
     */
    public int poolCoinLimit = 2400;
    public int currentCoin;
    /**
     * Ensures only one counter timer starts; nothing in this class sets it back to false.
     */
    public AtomicBoolean timerStarted = new AtomicBoolean(false);

    @Override
    public void loadWalletIndex() {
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
    public void checkWifiState(Context context) {
        boolean wifi = NetworkMonitor.getInstance().addListener(context, new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean isConnected) {
                if (view != null) {
                    view.onWifiStateChanged(isConnected);
                }
            }
        });
        if (view != null) {
            view.onWifiStateChanged(wifi);
        }
    }

    @Override
    public void loadRandomBubble(int pos, String index, int coin) {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().getRandomBubble(ApiHelper.getText(new HashMap<String, Object>() {
                    {
                        put("index", index);
                        put("coin", coin);
                    }
                })),
                data -> {
                    if (view != null) {
                        view.onRandomBubbleLoaded(pos, data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onRandomBubbleError(pos, e);
                    }
                }));
    }

    @Override
    public void loadWifi() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().loadWifi(),
                data -> {
                    // The cap is set before startCoinGeneration so the first ticks use the
                    // server's value; later loads only update the cap, since the timer starts
                    // once.
                    poolCoinLimit = data.wifiPool.maxCoin;
                    startCoinGeneration();
                    if (view != null) {
                        view.onWifiLoaded(data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onWifiLoadError(e);
                    }
                }));
    }

    @Override
    public void startCoinGeneration() {
        if (timerStarted.compareAndSet(false, true)) {
            // Resumes from the last saved count, or 0 if none was saved.
            currentCoin = (int) SpUtils.get(null, "sp_last_wifi_generated_coin", 0);
            notifyCoin(currentCoin);
            // One more coin every second, capped at the pool limit
            addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            // For example, with cap 2400 and count 2399, one tick gives 2400 and
                            // later ticks stay there; if the cap drops to 1000 while the count is
                            // 1500, the next tick gives 1000.
                            currentCoin = Math.min(poolCoinLimit, currentCoin + 1);
                            notifyCoin(currentCoin);
                        }
                    }));
        }
    }

    private void notifyCoin(int coin) {
        if (view != null) {
            view.onCoinGenerated(poolCoinLimit, coin);
            // The count is saved only when a view is set, so ticks with no view advance the count
            // without storing it.
            SpUtils.put(null, "sp_last_wifi_generated_coin", coin);
        }
    }

    @Override
    public void collectPoolBubble() {
        // The count is snapshotted because ticks keep adding to it during the request.
        int coin = currentCoin;
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().getPoolBubble(ApiHelper.getText(new HashMap<String, Object>() {
                    {
                        put("coin", coin);
                    }
                })), data -> {
                    // Only the claimed amount is removed, keeping coins added in the meantime: a
                    // snapshot of 300 with a count of 302 on success leaves 2. The result is
                    // floored at 0.
                    currentCoin = Math.max(0, currentCoin - coin);
                    if (view != null) {
                        view.onPoolBubbleLoaded(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.onPoolBubbleError(e);
                    }
                }));
    }
}

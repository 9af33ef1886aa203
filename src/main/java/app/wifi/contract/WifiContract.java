/*
 * Pairs the Wi-Fi screen's view with its presenter. Besides the server loads, the presenter runs a
 * local coin counter, reported through onCoinGenerated, and watches the connection through
 * onWifiStateChanged.
 */
package app.wifi.contract;

import android.content.Context;

import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.wifi.GetPoolBubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.GetRandomBubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.LoadWifiBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface WifiContract {

    interface WifiView extends IBaseView {
        void onWalletIndexLoaded(WalletIndexBean data);

        void onWalletIndexError(Throwable e);

        void onWifiLoaded(LoadWifiBean data);

        void onWifiLoadError(Throwable e);

        void onWifiStateChanged(boolean connected);

        /**
         * Receives the pool's cap and current count; WifiPresenterImpl calls it when the counter
         * starts and on each one-second tick while a view is set.
         */
        void onCoinGenerated(int poolCoinLimit, int currentCoin);

        void onPoolBubbleLoaded(GetPoolBubbleBean data);

        void onPoolBubbleError(Throwable e);

        void onRandomBubbleLoaded(int position, GetRandomBubbleBean data);

        void onRandomBubbleError(int position, Throwable e);
    }

    interface WifiPresenter extends IBasePresenter<WifiView> {
        void loadWalletIndex();

        void loadWifi();

        void checkWifiState(Context context);

        void startCoinGeneration();

        /**
         * The position is not sent to the server; it is handed back in the matching loaded or
         * error callback so the caller can tell which bubble answered.
         */
        void loadRandomBubble(int position, String index, int coin);

        void collectPoolBubble();
    }
}

/*
 * Pairs the walk screen's view with its presenter. Each presenter call loads one piece of server
 * data (walk state, wallet index, bubble-to-speed, withdraw progress), and the view gets a
 * matching loaded or error callback. The Wi-Fi check is the exception: it reports a connection
 * state now and again on later changes.
 */
package app.wifi.contract;

import android.content.Context;

import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.ralrobex.beltevio_api.bean.step.LoadWalkBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface WalkContract {

    interface WalkView extends IBaseView {
        void onWalkLoaded(LoadWalkBean data);

        void onWalkError(Throwable e);

        void onWalletIndexLoaded(WalletIndexBean data);

        void onWalletIndexError(Throwable e);

        void onBubbleToSpeedLoaded(BaseBean data);

        void onBubbleToSpeedError(Throwable e);

        void onWifiStateChanged(boolean connected);

        void onWithdrawProgressLoaded(WithdrawProgressBean data);

        void onWithdrawProgressError(Throwable e);
    }

    interface WalkPresenter extends IBasePresenter<WalkView> {
        void loadWalk();

        void loadWalletIndex();

        void bubbleToSpeed();

        void checkWifiState(Context context);

        void loadWithdrawProgress();
    }
}

/*
 * Pairs a view that receives the Wi-Fi ad position or its error with a presenter that requests
 * that position.
 */
package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public class WifiAdPositionContract {

    public interface WifiAdPositionView extends IBaseView {

        void onWifiAdPositionLoaded(GetWifiAdPositionBean data);

        void onWifiAdPositionError(Throwable e);
    }

    public interface WifiAdPositionPresenter extends IBasePresenter<WifiAdPositionView> {
        void getWifiAdPosition();
    }
}

package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public class WifiAdConfigContract {

    /**
     * Besides load and error, the view receives progress updates with a price and tagged text
     * events.
     */
    public interface WifiAdConfigView extends IBaseView {

        void onWifiAdPositionLoaded(GetWifiAdPositionBean data);

        void onWifiAdError(Throwable e);

        void onWifiAdProgress(boolean preload, float price);

        void onWifiAdEvent(String tag, String text);
    }

    public interface WifiAdConfigPresenter extends IBasePresenter<WifiAdConfigView> {

        void loadWifiAdDelay(long delay);

        void getWifiAdPosition();
    }
}

package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public class WifiAdConfigContract {

    /**
     * Besides the ad position and its error, the view receives the speed test's progress and the
     * ping's delay and jitter.
     */
    public interface WifiAdConfigView extends IBaseView {

        void onWifiAdPositionLoaded(GetWifiAdPositionBean data);

        void onWifiAdError(Throwable e);

        void onSpeedTestProgress(boolean finished, float speed);

        void onPingResult(String delay, String jitter);
    }

    public interface WifiAdConfigPresenter extends IBasePresenter<WifiAdConfigView> {

        void startSpeedTest(long pingDelay);

        void getWifiAdPosition();
    }
}

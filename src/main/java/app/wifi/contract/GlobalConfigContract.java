/*
 * Pairs a view with a presenter for two independent server calls: loading the global float
 * configuration and receiving the global float. Each call is answered by its own success or error
 * callback.
 */
package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.main.GlobalFlatConf;
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface GlobalConfigContract {
    interface GlobalConfigView extends IBaseView {

        void onGlobalFloatConfLoaded(GlobalFlatConf data);
        void onGlobalFloatConfError(Throwable e);

        void onGlobalFloatReceived(GlobalFloatReceive data);
        void onGlobalFloatError(Throwable e);

    }

    interface GlobalConfigPresenter extends IBasePresenter<GlobalConfigView> {

        void globalFloatConf();
        void globalFloatReceive();
    }
}

/*
 * Pairs a view with a presenter that only receives the global float, delivering either the result
 * or the error.
 */
package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface GlobalFloatContract {

    interface GlobalFloatView extends IBaseView {

        void onGlobalFloatReceived(GlobalFloatReceive data);

        void onGlobalFloatError(Throwable e);
    }

    interface GlobalFloatPresenter extends IBasePresenter<GlobalFloatView> {

        void globalFloatReceive();
    }
}

/*
 * Pairs a view with a presenter for two separate loads, welfare data and daily sign data. Each
 * load is answered by its own success or error callback.
 */
package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.task.WelfareBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface WelfareContract {

    interface WelfareView extends IBaseView {

        void onWelfareLoaded(WelfareBean data);

        void onWelfareError(Throwable e);

        void onDailySignLoaded(DailySignBean data);

        void onDailySignError(Throwable e);
    }

    interface WelfarePresenter extends IBasePresenter<WelfareView> {

        void loadWelfare();

        void loadDailySign();
    }
}

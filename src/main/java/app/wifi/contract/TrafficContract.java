/*
 * Pairs a view that receives a list of per-app traffic entries with a presenter that loads them
 * for a context and a time range.
 */
package app.wifi.contract;

import android.content.Context;

import com.ralrobex.beltevio_api.bean.wifi.TrafficBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

import java.util.List;

public interface TrafficContract {

    interface TrafficView extends IBaseView {
        void onTrafficLoaded(List<TrafficBean> data);
    }

    interface TrafficPresenter extends IBasePresenter<TrafficView> {
        void loadTraffic(Context context, long startTime, long endTime);
    }
}

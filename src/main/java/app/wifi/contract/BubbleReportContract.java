/*
 * Pairs a view that receives a bubble report's result or error with a presenter that reports one
 * bubble by its id.
 */
package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public interface BubbleReportContract {

    interface BubbleReportView extends IBaseView {
        void onBubbleReported(BubbleReportBean data);

        void onBubbleReportError(Throwable e);
    }

    interface BubbleReportPresenter extends IBasePresenter<BubbleReportView> {
        void bubbleReport(String bubbleId);
    }
}

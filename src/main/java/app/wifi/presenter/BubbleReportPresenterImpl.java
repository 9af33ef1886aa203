/*
 * Sends one bubble report request and forwards the server's answer to the view, skipping the
 * callback when no view is set.
 */
package app.wifi.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.wifi.contract.BubbleReportContract;

import java.util.HashMap;

public class BubbleReportPresenterImpl extends BasePresenter<BubbleReportContract.BubbleReportView> implements BubbleReportContract.BubbleReportPresenter {

    @Override
    public void bubbleReport(String bubbleId) {
        // The id goes into a one-entry map built by an anonymous HashMap subclass, which
        // ApiHelper.getText turns into the request argument; the subscription is handed to
        // addDisposable.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().bubbleReport(ApiHelper.getText(new HashMap<String, Object>() {
                    {
                        put("bubbleId", bubbleId);
                    }
                })),
                data -> {
                    if (view != null) {
                        view.onBubbleReported(data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onBubbleReportError(e);
                    }
                }));
    }
}

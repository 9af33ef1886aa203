/*
 * Sends an X2 bubble request with index, coin and ticket, and forwards the result or error to the
 * view when one is set.
 */
package app.wifi.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.wifi.contract.X2BubbleContract;

import java.util.HashMap;

public class X2BubblePresenterImpl extends BasePresenter<X2BubbleContract.X2BubbleView> implements X2BubbleContract.X2BubblePresenter {

    @Override
    public void requestX2Bubble(String index, int coin, String ticket) {
        // All three arguments go into one map that ApiHelper.getText turns into the request
        // argument; HashMap accepts null values, so nulls are put in as given.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().getX2Bubble(ApiHelper.getText(new HashMap<String, Object>() {
                    {
                        put("index", index);
                        put("coin", coin);
                        put("ticket", ticket);
                    }
                })),
                data -> {
                    if (view != null) {
                        view.onX2BubbleLoaded(data);
                    }
                }, e -> {
                    if (view != null) {
                        view.onX2BubbleError(e);
                    }
                }));
    }
}

/*
 * Pairs a view that receives an X2 bubble result or error with a presenter that requests it by
 * index, coin amount and ticket.
 */
package app.wifi.contract;

import com.ralrobex.beltevio_api.bean.wifi.GetX2BubbleBean;

import app.base.IBasePresenter;
import app.base.IBaseView;

public class X2BubbleContract {

    public interface X2BubbleView extends IBaseView {

        void onX2BubbleLoaded(GetX2BubbleBean data);

        void onX2BubbleError(Throwable e);
    }

    public interface X2BubblePresenter extends IBasePresenter<X2BubbleView> {
        void requestX2Bubble(String index, int coin, String ticket);
    }
}

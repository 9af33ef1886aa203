/*
 * Fetches the invite rules once per call and forwards the bean or the error to the attached view;
 * the subscription is handed to addDisposable.
 */
package app.lib.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.BasePresenter;
import app.lib.user.contract.InviteRewardContract;

public class InviteRewardPresenter extends BasePresenter<InviteRewardContract.View> implements InviteRewardContract.Presenter {

    @Override
    public void inviteIntroduce() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().inviteIntroduce(),
                data -> {
                    // Both callbacks check the view, since it may be detached while the request is
                    // pending.
                    if (view != null) {
                        view.showIntroduce(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.showError(e);
                    }
                }));
    }
}

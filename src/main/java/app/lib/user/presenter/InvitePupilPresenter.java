/*
 * Requests one page of invited friends and hands the result, together with its page number, to the
 * attached view.
 */
package app.lib.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.base.BasePresenter;
import app.lib.user.contract.InvitePupilContract;

public class InvitePupilPresenter extends BasePresenter<InvitePupilContract.View> implements InvitePupilContract.Presenter {

    @Override
    public void loadPupilList(int page) {
        Map<String, Object> params = new HashMap<>();
        // The page goes in as an Integer under "page", and ApiHelper.getText converts the map for
        // the request.
        params.put("page", page);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().invitePupilList(ApiHelper.getText(params)),
                data -> {
                    // A view that is detached before the response arrives gets neither callback.
                    if (view != null) {
                        view.showPupilList(page, data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.showPupilError(e);
                    }
                }));
    }
}

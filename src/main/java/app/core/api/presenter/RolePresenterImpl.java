/*
 * Sends both role requests through ApiHelper and hands each reply to the attached view. Every
 * subscription is registered with addDisposable, so detachView cancels it.
 */
package app.core.api.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.base.BasePresenter;
import app.core.api.contract.RoleContract;

public class RolePresenterImpl extends BasePresenter<RoleContract.RoleView> implements RoleContract.RolePresenter {

    @Override
    public void roleList() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().roleList(),
                data -> {
                    // The view is null after detachView, so a reply that arrives after the screen
                    // is gone is dropped instead of touching a destroyed view.
                    if (view != null) {
                        view.roleListSuccess(data);
                    }
                },
                e -> {
                    if (view != null) {
                        // Only the exception's message reaches the view, and that message can be
                        // null for exceptions built without one.
                        view.roleListError(e.getMessage());
                    }
                }));
    }

    @Override
    public void roleSetting(String role) {
        Map<String, Object> params = new HashMap<>();
        // The role is sent as a one-entry map under the key "role", passed through
        // ApiHelper.getText to build the request argument.
        params.put("role", role);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().roleSetting(ApiHelper.getText(params)),
                data -> {
                    if (view != null) {
                        view.roleSettingSuccess(data);
                    }
                },
                e -> {
                    if (view != null) {
                        view.roleSettingError(e.getMessage());
                    }
                }));
    }
}

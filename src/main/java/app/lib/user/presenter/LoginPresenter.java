/*
 * Sends a third-party login and reports the session bean or the error message to the attached
 * view. The detachView overload lets a screen detach only itself.
 */
package app.lib.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.base.BasePresenter;
import app.lib.user.contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void detachView(LoginContract.View view) {
        // This is a reference comparison: if another view has been attached since, a late call
        // from the old view leaves the new one in place.
        if (this.view == view) {
            detachView();
        }
    }

    @Override
    public void loginByThird(String accessToken, String openId, String nickName, String loginType, String avatarUrl, String gender) {
        // All six values go in as given, nulls included, and ApiHelper.getText converts the map
        // for the request.
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("openId", openId);
        params.put("nickName", nickName);
        params.put("loginType", loginType);
        params.put("avatarUrl", avatarUrl);
        params.put("gender", gender);
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().loginByThird(ApiHelper.getText(params)),
                data -> {
                    if (view != null) {
                        view.onSuccess(data);
                    }
                },
                e -> {
                    if (view != null) {
                        // Only the message is passed on, and it is null for exceptions created
                        // without one.
                        view.onFailure(e.getMessage());
                    }
                }));
    }
}

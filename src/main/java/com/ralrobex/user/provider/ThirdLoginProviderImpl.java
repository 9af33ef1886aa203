/*
 * Runs a third-party login in two stages. First the share SDK authorizes on the chosen platform;
 * its onComplete shows a loading dialog and passes the returned uid, token, name, avatar and
 * mapped gender to the login presenter. Second, the presenter reports to a view built here, which
 * saves the login info and the login type on success. The caller's callback gets success(), or
 * onError with code 1 for a server login failure, 2 for an authorization error and 3 for a
 * cancelled authorization.
 */
package com.ralrobex.user.provider;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.user.R;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.provider.lib_provider.user.IThirdLoginProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.lib.base.manager.ActivityTracker;
import app.base.BaseApp;
import app.net.Logger;
import app.net.SpUtils;
import app.net.ToastUtils;
import app.lib.common.share.AuthListener;
import app.lib.user.contract.LoginContract;
import app.lib.user.presenter.LoginPresenter;
import app.lib.data.LoginInfoManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@Route(path = "/user/third_login_service")
public class ThirdLoginProviderImpl implements IThirdLoginProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void login(Activity activity, String shareMediaName, final LoginCallback loginCallback) {
        // valueOf throws IllegalArgumentException when the name matches no SHARE_MEDIA constant,
        // before any request starts.
        SHARE_MEDIA shareMedia = SHARE_MEDIA.valueOf(shareMediaName);
        // The callback is held until the login ends, so an inline callback that nothing else holds
        // still gets the result.
        final AtomicReference<IThirdLoginProvider.LoginCallback> callbackRef = new AtomicReference<>(loginCallback);

        final LoginContract.Presenter presenter = new LoginPresenter();
        // The view detaches itself from the presenter on both outcomes, so each login call uses
        // its presenter once.
        presenter.attachView(new LoginContract.View() {
            @Override
            public void onSuccess(LoginInfoBean loginInfoBean) {
                presenter.detachView(this);
                // WEIXIN maps to "1" and every other platform to "2", the same mapping that is
                // sent to the server below.
                SpUtils.put(BaseApp.getInstance(), "loginType", shareMedia == SHARE_MEDIA.WEIXIN ? "1" : "2");

                LoginInfoManager.saveLoginInfo(loginInfoBean);
                IThirdLoginProvider.LoginCallback callback = callbackRef.get();
                Logger.log(" ---- 第三方登录成功 listener "+callback);
                if (callback != null) {
                    callback.success();
                }
                // Hides the dialog shown in onComplete; it is hidden after the callback has run.
                LoadingDialog.hide();
            }

            @Override
            public void onFailure(String msg) {
                presenter.detachView(this);
                IThirdLoginProvider.LoginCallback callback = callbackRef.get();
                Logger.log(" ---- 第三方登录失败 listener "+callback);
                if (callback != null) {
                    callback.onError(1, msg);
                }
                LoadingDialog.hide();
            }
        });

        // Only this authorization starts the flow; the presenter's login request is sent from its
        // onComplete.
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new AuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                super.onComplete(platform, action, data);

                // The dialog attaches to the tracker's current activity, which may differ from the
                // one passed in; it is shown only when that activity is an AppCompatActivity.
                Activity activity = ActivityTracker.getInstance().getActivity();
                if (activity instanceof AppCompatActivity) {
                    LoadingDialog.show(((AppCompatActivity) activity).getSupportFragmentManager());
                }

                ToastUtils.show(BaseApp.getInstance().getString(R.string.authorized_success));
                Logger.log("授权成功"+ data);

                // Values are read by the SDK's map keys; a missing key gives null, which is passed
                // on as it is.
                String openId = data.get("uid");
                String accessToken = data.get("accessToken");
                String nickName = data.get("name");
                String loginType = platform == SHARE_MEDIA.WEIXIN ? "1": "2";
                String avatarUrl = data.get("iconurl");
                String sex = data.get("gender");
                // empty -> "0", male ("男") -> "1", anything else -> "2"
                String gender = TextUtils.isEmpty(sex) ? "0" : "男".equals(sex) ? "1" : "2";
                presenter.loginByThird(accessToken, openId, nickName, loginType, avatarUrl, gender);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                IThirdLoginProvider.LoginCallback callback = callbackRef.get();
                if (callback != null) {
                    // The cancel and error paths never show the loading dialog, so they have
                    // nothing to hide.
                    callback.onError(3, BaseApp.getInstance().getString(com.ralrobex.lib_common.R.string.cancelled_authorization));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                IThirdLoginProvider.LoginCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onError(2, BaseApp.getInstance().getString(com.ralrobex.lib_common.R.string.failed_authorization)+t.getMessage());
                }
            }
        });
    }
}

/*
 * Third-party login through ARouter: login starts it for a share-media name and reports the
 * outcome once, through success or onError with a code and a message.
 */
package com.provider.lib_provider.user;

import android.app.Activity;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface IThirdLoginProvider extends IProvider {

    void login(Activity activity, String shareMediaName, LoginCallback callback);

    interface LoginCallback {
        void success();

        void onError(int code, String msg);
    }
}

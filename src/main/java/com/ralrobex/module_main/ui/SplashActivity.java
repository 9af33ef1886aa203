package com.ralrobex.module_main.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.module_main.R;

import java.util.List;

import app.router.RoutePaths;

/**
 * The launcher: opens the main screen, passing on the page that sent the user here ("rurl").
 */
@Route(path = "/main/splash_activity")
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        openMain();
    }

    private void openMain() {
        ARouter.getInstance().build(RoutePaths.MAIN_ACTIVITY)
                .withString("rurl", getIntent().getStringExtra("rurl"))
                .navigation(this);
        finish();
    }

    @Override
    public String getPath() {
        return "splash";
    }
}

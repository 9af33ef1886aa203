/*
 * initView requests the splash scene's ad group through AdReporter; only the first group is turned
 * into a SplashAd, loaded into fl_splash with tv_skip as its skip view. Every ending, a failed
 * request, no ad, dismissal or an ad error, goes to openMain, which starts the main activity and
 * finishes.
 */
package com.ralrobex.module_main.ui;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.module_main.R;

import java.util.List;

import ad.splash.SplashAd;
import ad.tracking.AdGroupCallback;
import ad.tracking.AdReporter;
import adapi.listener.SplashAdListener;
import app.ad.AdFactory;
import app.router.RoutePaths;

/**
 * The launcher: shows the splash ad of its scene, then opens the main screen once the ad is
 * dismissed or fails, passing on the page that sent the user here ("rurl").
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
        AdReporter.requestAdGroup("splash", new AdGroupCallback() {
            @Override
            public void onSuccess(AdGroupBean bean) {
                // A null or empty group list, or a null from AdFactory, skips the ad.
                SplashAd ad = bean.adGroupList == null || bean.adGroupList.isEmpty() ? null : AdFactory.createSplashAd(bean.adGroupList.get(0));
                if (ad == null) {
                    openMain();
                    return;
                }
                TextView skip = findViewById(R.id.tv_skip);
                ad.setListener(new SplashAdListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The skip text stays hidden until the first tick.
                        skip.setVisibility(View.VISIBLE);
                        // Rounds up to whole seconds: 4001 ms shows 5, 4000 ms shows 4, and 1 ms
                        // shows 1.
                        skip.setText(getString(R.string.skip, (millisUntilFinished + 999) / 1000));
                    }

                    @Override
                    public void onDismissed() {
                        openMain();
                    }

                    @Override
                    public void onError() {
                        openMain();
                    }
                });
                ad.load(SplashActivity.this, findViewById(R.id.fl_splash), skip);
            }

            @Override
            public void onError(Throwable throwable) {
                openMain();
            }
        });
    }

    private void openMain() {
        // After the first call has run finish, isFinishing is true, so a later callback, or one
        // after the user left, starts nothing.
        if (isFinishing()) {
            return;
        }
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

/*
 * Runs once per process in onCreate. It stores the instance for getInstance, registers the
 * activity tracker, collects route groups from two generated roots, registers each with
 * LogisticsCenter, and then starts ARouter, the ad SDKs and Umeng in that order.
 */
package app.base;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;

import app.lib.base.manager.ActivityTracker;
import app.umeng.UmengInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: tracks the activity on top, hands ARouter the generated route groups (its own
 * and ARouter's), so routes and providers resolve also where ARouter cannot scan the APK's dex
 * files, and initialises ARouter, the ad SDKs and Umeng.
 */
public class BaseApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // Both roots load into one HashMap, so a later root overwrites an earlier one for the same
        // group name.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                // Each group class is instantiated reflectively. Any failure becomes a
                // RuntimeException, so a broken route group stops startup instead of silently
                // leaving routes missing.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // init starts ARouter's interceptor service, which is one of the routes registered above
        ARouter.init(this);
        TTAdSdk.init(this);
        GMMediationAdSdk.initialize(this);
        GDTAdSdk.init(this);
        UmengInitializer.init(this);
    }
}

/*
 * Gives typed access to the feature services that modules register with ARouter, so callers work
 * with lib_provider interfaces instead of concrete classes. Each static getter passes one
 * RoutePaths constant to RouteNavigator.findService, which builds a postcard and navigates it. The
 * getter's declared return type fixes the generic type, so the cast is checked where the result is
 * returned here. No state is kept in this class. A getter yields null when no module has
 * registered the path, which is why openMainAfterNewDevice checks the stat provider before using
 * it.
 */
package app.router;

import com.provider.lib_provider.base.BaseProvider;
import com.provider.lib_provider.calendar_reminder.ICalendarProvider;
import com.provider.lib_provider.common_ad.ICommonAdProvider;
import com.provider.lib_provider.getui.IGetuiProvider;
import com.provider.lib_provider.jiguang.IJPushProvider;
import com.provider.lib_provider.login.IConstProvider;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.main.ILockServiceProvider;
import com.provider.lib_provider.main.MainProvider;
import com.provider.lib_provider.oaid.IOAIDProvider;
import com.provider.lib_provider.push.PushProvider;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.stat.StatProvider;
import com.provider.lib_provider.step.IStepProvider;
import com.provider.lib_provider.tbk.ITbkProvider;
import com.provider.lib_provider.tts_bd.ITtsProvider;
import com.provider.lib_provider.user.IInviteFriendsProvider;
import com.provider.lib_provider.user.IThirdLoginProvider;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.provider.lib_provider.wifi.IWifiProvider;

/**
 * 获取具体功能Provider
 */
public class ProviderLocator {

    //-------------------------------------------------------------------------------
    //base module
    //-------------------------------------------------------------------------------

    public static BaseProvider getBaseProvider() {
        // Because findService's cast is erased, a registered class that does not implement
        // BaseProvider fails with a ClassCastException on this return, not inside findService.
        return RouteNavigator.findService(RoutePaths.BASE_SERVICE);
    }


    //-------------------------------------------------------------------------------
    //calendar module
    //-------------------------------------------------------------------------------

    public static ICalendarProvider getCalendarProvider() {
        // Nothing is cached in this class; every call goes through ARouter's route table again, so
        // callers may keep the returned object.
        return RouteNavigator.findService(RoutePaths.CALENDAR_PROVIDER);
    }

    //-------------------------------------------------------------------------------
    //common_ad module
    //-------------------------------------------------------------------------------

    public static ICommonAdProvider getCommonAdProvider() {
        return RouteNavigator.findService(RoutePaths.COMMON_AD_PROVIDER);
    }


    //-------------------------------------------------------------------------------
    //const module
    //-------------------------------------------------------------------------------

    public static IConstProvider getConstProvider() {
        // The interface lives in the login package, but only the path string decides which
        // implementation is found.
        return RouteNavigator.findService(RoutePaths.CONST_PROVIDER);
    }

    //-------------------------------------------------------------------------------
    //getui module
    //-------------------------------------------------------------------------------

    public static IGetuiProvider getGetuiProvider() {
        return RouteNavigator.findService(RoutePaths.GETUI_PROVIDER);
    }

    //-------------------------------------------------------------------------------
    //invite friends module
    //-------------------------------------------------------------------------------

    public static IInviteFriendsProvider getInviteFriendsProvider() {
        // This path sits in the /user route group, not a separate invite group;
        // RouteNavigator.openInviteFriends calls sendInvite on this result directly.
        return RouteNavigator.findService(RoutePaths.INVITE_FRIENDS_SERVICE);
    }

    //-------------------------------------------------------------------------------
    //jpush module
    //-------------------------------------------------------------------------------

    public static IJPushProvider getJPushProvider() {
        return RouteNavigator.findService(RoutePaths.JPUSH_PROVIDER);
    }


    //-------------------------------------------------------------------------------
    //lock provider locator
    //-------------------------------------------------------------------------------

    public static ILockServiceProvider getLockServiceProvider() {
        // The lock service is resolved from the /main group even though it has its own section
        // heading.
        return RouteNavigator.findService(RoutePaths.MAIN_LOCK_SERVICE);
    }

    //-------------------------------------------------------------------------------
    //login module
    //-------------------------------------------------------------------------------

    public static LoginInfoProvider getLoginInfoProvider() {
        return RouteNavigator.findService(RoutePaths.LOGIN_INFO_SERVICE);
    }

    //-------------------------------------------------------------------------------
    //main provider locator
    //-------------------------------------------------------------------------------

    public static MainProvider getMainProvider() {
        return RouteNavigator.findService(RoutePaths.MAIN_SERVICE);
    }

    /**
     * Placed under the main heading but resolves the separate /oaid path.
     */
    public static IOAIDProvider getOaidProvider() {
        return RouteNavigator.findService(RoutePaths.OAID_PROVIDER);
    }


    //-------------------------------------------------------------------------------
    //um module
    //-------------------------------------------------------------------------------

    public static PushProvider getPushProvider() {
        // The push provider is looked up through UM_SERVICE, the constant listed under the push
        // section of RoutePaths.
        return RouteNavigator.findService(RoutePaths.UM_SERVICE);
    }

    //-------------------------------------------------------------------------------
    //report module
    //-------------------------------------------------------------------------------

    public static ReportServiceProvider getReportServiceProvider() {
        return RouteNavigator.findService(RoutePaths.REPORT_SERVICE);
    }

    //-------------------------------------------------------------------------------
    //stat module
    //-------------------------------------------------------------------------------

    public static StatProvider getStatProvider() {
        // This result may be null, and openMainAfterNewDevice checks for that before calling
        // onPageStart.
        return RouteNavigator.findService(RoutePaths.STAT_SERVICE);
    }


    /**
     * The /step group also holds the welfare center page and the walking fragments, so this
     * service shares a group with pages.
     */
    public static IStepProvider getStepProvider() {
        return RouteNavigator.findService(RoutePaths.STEP_PROVIDER);
    }

    public static ITbkProvider getTbkProvider() {
        // The tbk route group is spelled /tbks in RoutePaths, and lookups must use that exact
        // string.
        return RouteNavigator.findService(RoutePaths.TBK_PROVIDER);
    }

    //-------------------------------------------------------------------------------
    //third provider
    //-------------------------------------------------------------------------------
    public static IThirdLoginProvider getThirdLoginProvider() {
        // Third-party login and the user info service below both resolve from the /user group.
        return RouteNavigator.findService(RoutePaths.THIRD_LOGIN_SERVICE);
    }

    //-------------------------------------------------------------------------------
    //tts module
    //-------------------------------------------------------------------------------

    public static ITtsProvider getTtsProvider() {
        return RouteNavigator.findService(RoutePaths.TTS_PROVIDER);
    }

    //-------------------------------------------------------------------------------
    //user module
    //-------------------------------------------------------------------------------

    public static IUserInfoProvider getUserInfoProvider() {
        return RouteNavigator.findService(RoutePaths.USER_SERVICE);
    }

    //-------------------------------------------------------------------------------
    //wifi module
    //-------------------------------------------------------------------------------

    public static IWifiProvider getWifiProvider() {
        // The wifi provider shares the /wifi group with the wifi pages, fragments and several
        // review fragments.
        return RouteNavigator.findService(RoutePaths.WIFI_PROVIDER);
    }
}
